/*
 * Ties the shop layout, rooted in a RelativeLayout, to twenty-seven typed fields, including
 * several RecyclerViews, ShimmerFrameLayouts, a search input and a WebView. Both inflate methods
 * build the tree and pass its root to bind. bind resolves every required child by id in a fixed
 * order and builds the binding only if all of them are found. The first missing child ends the
 * search with a NullPointerException naming that child's resource, so a returned binding never
 * holds a null field.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import io.qualedor.R;

public final class FragmentShopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView allGiftCardsRV;

  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final TextView btnLoadAll;

  @NonNull
  public final MaterialCardView btnMyGiftCards;

  @NonNull
  public final RecyclerView ecommerceGiftCardsRV;

  @NonNull
  public final RecyclerView featuredGiftCardsRV;

  @NonNull
  public final RecyclerView foodGiftCardsRV;

  @NonNull
  public final NestedScrollView layoutSparkGiftCards;

  @NonNull
  public final LinearLayout layoutTopBar;

  @NonNull
  public final TextView lightningWalletBalanceTV;

  @NonNull
  public final LinearLayout mainLL;

  @NonNull
  public final RecyclerView searchGiftCardsRV;

  @NonNull
  public final LinearLayout searchLL;

  @NonNull
  public final TextInputEditText searchTI;

  @NonNull
  public final TextView seeAllEcommerceTV;

  @NonNull
  public final TextView seeAllEntertainmentTV;

  @NonNull
  public final TextView seeAllFoodTV;

  @NonNull
  public final TextView seeAllTravelTV;

  @NonNull
  public final ShimmerFrameLayout shimmerFeatured;

  @NonNull
  public final ShimmerFrameLayout shimmerFun;

  @NonNull
  public final ShimmerFrameLayout shimmerHungry;

  @NonNull
  public final ShimmerFrameLayout shimmerShopping;

  @NonNull
  public final ShimmerFrameLayout shimmerTravel;

  @NonNull
  public final RecyclerView subscriptionGiftCardsRV;

  @NonNull
  public final RecyclerView travelGiftCardsRV;

  @NonNull
  public final WebView webView;

  /**
   * Being private, the constructor is reached only from bind, which has null-checked every
   * argument. Parameters come in the same alphabetical order in which bind looks them up.
   */
  private FragmentShopBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView allGiftCardsRV, @NonNull RelativeLayout backArrow,
      @NonNull TextView barTitle, @NonNull TextView btnLoadAll,
      @NonNull MaterialCardView btnMyGiftCards, @NonNull RecyclerView ecommerceGiftCardsRV,
      @NonNull RecyclerView featuredGiftCardsRV, @NonNull RecyclerView foodGiftCardsRV,
      @NonNull NestedScrollView layoutSparkGiftCards, @NonNull LinearLayout layoutTopBar,
      @NonNull TextView lightningWalletBalanceTV, @NonNull LinearLayout mainLL,
      @NonNull RecyclerView searchGiftCardsRV, @NonNull LinearLayout searchLL,
      @NonNull TextInputEditText searchTI, @NonNull TextView seeAllEcommerceTV,
      @NonNull TextView seeAllEntertainmentTV, @NonNull TextView seeAllFoodTV,
      @NonNull TextView seeAllTravelTV, @NonNull ShimmerFrameLayout shimmerFeatured,
      @NonNull ShimmerFrameLayout shimmerFun, @NonNull ShimmerFrameLayout shimmerHungry,
      @NonNull ShimmerFrameLayout shimmerShopping, @NonNull ShimmerFrameLayout shimmerTravel,
      @NonNull RecyclerView subscriptionGiftCardsRV, @NonNull RecyclerView travelGiftCardsRV,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.allGiftCardsRV = allGiftCardsRV;
    this.backArrow = backArrow;
    this.barTitle = barTitle;
    this.btnLoadAll = btnLoadAll;
    this.btnMyGiftCards = btnMyGiftCards;
    this.ecommerceGiftCardsRV = ecommerceGiftCardsRV;
    this.featuredGiftCardsRV = featuredGiftCardsRV;
    this.foodGiftCardsRV = foodGiftCardsRV;
    this.layoutSparkGiftCards = layoutSparkGiftCards;
    this.layoutTopBar = layoutTopBar;
    this.lightningWalletBalanceTV = lightningWalletBalanceTV;
    this.mainLL = mainLL;
    this.searchGiftCardsRV = searchGiftCardsRV;
    this.searchLL = searchLL;
    this.searchTI = searchTI;
    this.seeAllEcommerceTV = seeAllEcommerceTV;
    this.seeAllEntertainmentTV = seeAllEntertainmentTV;
    this.seeAllFoodTV = seeAllFoodTV;
    this.seeAllTravelTV = seeAllTravelTV;
    this.shimmerFeatured = shimmerFeatured;
    this.shimmerFun = shimmerFun;
    this.shimmerHungry = shimmerHungry;
    this.shimmerShopping = shimmerShopping;
    this.shimmerTravel = shimmerTravel;
    this.subscriptionGiftCardsRV = subscriptionGiftCardsRV;
    this.travelGiftCardsRV = travelGiftCardsRV;
    this.webView = webView;
  }

  /**
   * Returns the RelativeLayout narrowed from the View that the interface requires, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and stays detached until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, and bind
    // depends on that. A non-null parent still shapes the layout params, and attaching is done
    // explicitly below only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this label skips to the error lines after it. id always holds the id of the
    // lookup that just failed, because it is assigned before each search.
    missingId: {
      // Lookups follow the alphabetical order of the field names, and the first null ends the
      // block. If both barTitle and webView were absent, only barTitle would be reported, because
      // it is checked third and webView last.
      id = R.id.allGiftCardsRV;
      RecyclerView allGiftCardsRV = ViewBindings.findChildViewById(rootView, id);
      if (allGiftCardsRV == null) {
        break missingId;
      }

      id = R.id.backArrow;
      RelativeLayout backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.barTitle;
      TextView barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }

      id = R.id.btnLoadAll;
      TextView btnLoadAll = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadAll == null) {
        break missingId;
      }

      id = R.id.btnMyGiftCards;
      MaterialCardView btnMyGiftCards = ViewBindings.findChildViewById(rootView, id);
      if (btnMyGiftCards == null) {
        break missingId;
      }

      id = R.id.ecommerceGiftCardsRV;
      RecyclerView ecommerceGiftCardsRV = ViewBindings.findChildViewById(rootView, id);
      if (ecommerceGiftCardsRV == null) {
        break missingId;
      }

      id = R.id.featuredGiftCardsRV;
      RecyclerView featuredGiftCardsRV = ViewBindings.findChildViewById(rootView, id);
      if (featuredGiftCardsRV == null) {
        break missingId;
      }

      id = R.id.foodGiftCardsRV;
      RecyclerView foodGiftCardsRV = ViewBindings.findChildViewById(rootView, id);
      if (foodGiftCardsRV == null) {
        break missingId;
      }

      id = R.id.layoutSparkGiftCards;
      // A NestedScrollView is fetched like any other child; its own descendants such as the
      // RecyclerViews are found separately, since each lookup searches under the root.
      NestedScrollView layoutSparkGiftCards = ViewBindings.findChildViewById(rootView, id);
      if (layoutSparkGiftCards == null) {
        break missingId;
      }

      id = R.id.layoutTopBar;
      LinearLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.lightningWalletBalanceTV;
      TextView lightningWalletBalanceTV = ViewBindings.findChildViewById(rootView, id);
      if (lightningWalletBalanceTV == null) {
        break missingId;
      }

      id = R.id.mainLL;
      LinearLayout mainLL = ViewBindings.findChildViewById(rootView, id);
      if (mainLL == null) {
        break missingId;
      }

      id = R.id.searchGiftCardsRV;
      RecyclerView searchGiftCardsRV = ViewBindings.findChildViewById(rootView, id);
      if (searchGiftCardsRV == null) {
        break missingId;
      }

      id = R.id.searchLL;
      LinearLayout searchLL = ViewBindings.findChildViewById(rootView, id);
      if (searchLL == null) {
        break missingId;
      }

      id = R.id.searchTI;
      // The result is assigned straight to TextInputEditText because findChildViewById returns a
      // generic type inferred from the variable.
      TextInputEditText searchTI = ViewBindings.findChildViewById(rootView, id);
      if (searchTI == null) {
        break missingId;
      }

      id = R.id.seeAllEcommerceTV;
      TextView seeAllEcommerceTV = ViewBindings.findChildViewById(rootView, id);
      if (seeAllEcommerceTV == null) {
        break missingId;
      }

      id = R.id.seeAllEntertainmentTV;
      TextView seeAllEntertainmentTV = ViewBindings.findChildViewById(rootView, id);
      if (seeAllEntertainmentTV == null) {
        break missingId;
      }

      id = R.id.seeAllFoodTV;
      TextView seeAllFoodTV = ViewBindings.findChildViewById(rootView, id);
      if (seeAllFoodTV == null) {
        break missingId;
      }

      id = R.id.seeAllTravelTV;
      TextView seeAllTravelTV = ViewBindings.findChildViewById(rootView, id);
      if (seeAllTravelTV == null) {
        break missingId;
      }

      id = R.id.shimmerFeatured;
      ShimmerFrameLayout shimmerFeatured = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFeatured == null) {
        break missingId;
      }

      id = R.id.shimmerFun;
      ShimmerFrameLayout shimmerFun = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFun == null) {
        break missingId;
      }

      id = R.id.shimmerHungry;
      ShimmerFrameLayout shimmerHungry = ViewBindings.findChildViewById(rootView, id);
      if (shimmerHungry == null) {
        break missingId;
      }

      id = R.id.shimmerShopping;
      ShimmerFrameLayout shimmerShopping = ViewBindings.findChildViewById(rootView, id);
      if (shimmerShopping == null) {
        break missingId;
      }

      id = R.id.shimmerTravel;
      ShimmerFrameLayout shimmerTravel = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTravel == null) {
        break missingId;
      }

      id = R.id.subscriptionGiftCardsRV;
      RecyclerView subscriptionGiftCardsRV = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionGiftCardsRV == null) {
        break missingId;
      }

      id = R.id.travelGiftCardsRV;
      RecyclerView travelGiftCardsRV = ViewBindings.findChildViewById(rootView, id);
      if (travelGiftCardsRV == null) {
        break missingId;
      }

      id = R.id.webView;
      // This is the last of the twenty-seven checks, so passing it means every earlier lookup
      // succeeded.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, which throws ClassCastException if the layout's
      // top view has a different type.
      return new FragmentShopBinding((RelativeLayout) rootView, allGiftCardsRV, backArrow, barTitle,
          btnLoadAll, btnMyGiftCards, ecommerceGiftCardsRV, featuredGiftCardsRV, foodGiftCardsRV,
          layoutSparkGiftCards, layoutTopBar, lightningWalletBalanceTV, mainLL, searchGiftCardsRV,
          searchLL, searchTI, seeAllEcommerceTV, seeAllEntertainmentTV, seeAllFoodTV,
          seeAllTravelTV, shimmerFeatured, shimmerFun, shimmerHungry, shimmerShopping, shimmerTravel,
          subscriptionGiftCardsRV, travelGiftCardsRV, webView);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's non-null contract. If the id cannot be
    // resolved, getResourceName itself throws Resources.NotFoundException first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
