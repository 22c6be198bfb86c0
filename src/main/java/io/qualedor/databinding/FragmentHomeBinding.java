/*
 * Binds the fragment_home layout, whose root is a SwipeRefreshLayout, to nineteen typed, non-null
 * view references. These cover balance rows, error texts, status views, a promotions list and a
 * scroll container. Both inflate overloads inflate the layout and pass the root to bind, which can
 * also be called directly. bind performs eighteen descendant lookups and one cast of the root, and
 * reaches the private constructor only when every lookup has found its view. getRoot and
 * pullToRefresh therefore return the same object, so refresh state and listeners set through
 * either apply to one view.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import io.qualedor.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Private handle to the root; bind stores the same object in pullToRefresh.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView btnLightningWalletDetails;

  /**
   * bind finds errorCard, errorMessage and errorTitle whatever their visibility and does not
   * change it, so showing or hiding them is left to the caller.
   */
  @NonNull
  public final LinearLayout errorCard;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final TextView giftCardsAmountTV;

  @NonNull
  public final RelativeLayout layoutBalance;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final RelativeLayout myGiftCards;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView paymentCurrency;

  /**
   * Typed as RecyclerView so an adapter can be set directly; bind attaches none.
   */
  @NonNull
  public final RecyclerView promotionsRV;

  /**
   * The root view itself, cast in bind rather than found among its children.
   */
  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final RelativeLayout sparkRewards;

  @NonNull
  public final TextView sparksBalanceTV;

  @NonNull
  public final MaterialCardView statusCard;

  @NonNull
  public final ImageView statusIV;

  @NonNull
  public final TextView statusTV;

  @NonNull
  public final TextView txtViewDetail;

  @NonNull
  public final RelativeLayout visaDebit;

  /**
   * Private, so the only caller is bind, which checks each argument before the call.
   */
  private FragmentHomeBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView btnLightningWalletDetails, @NonNull LinearLayout errorCard,
      @NonNull TextView errorMessage, @NonNull TextView errorTitle,
      @NonNull TextView giftCardsAmountTV, @NonNull RelativeLayout layoutBalance,
      @NonNull LinearLayout layoutTop, @NonNull RelativeLayout myGiftCards,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView paymentCurrency,
      @NonNull RecyclerView promotionsRV, @NonNull SwipeRefreshLayout pullToRefresh,
      @NonNull RelativeLayout sparkRewards, @NonNull TextView sparksBalanceTV,
      @NonNull MaterialCardView statusCard, @NonNull ImageView statusIV,
      @NonNull TextView statusTV, @NonNull TextView txtViewDetail,
      @NonNull RelativeLayout visaDebit) {
    this.rootView = rootView;
    this.btnLightningWalletDetails = btnLightningWalletDetails;
    this.errorCard = errorCard;
    this.errorMessage = errorMessage;
    this.errorTitle = errorTitle;
    this.giftCardsAmountTV = giftCardsAmountTV;
    this.layoutBalance = layoutBalance;
    this.layoutTop = layoutTop;
    this.myGiftCards = myGiftCards;
    this.nestedScrollView = nestedScrollView;
    this.paymentCurrency = paymentCurrency;
    this.promotionsRV = promotionsRV;
    this.pullToRefresh = pullToRefresh;
    this.sparkRewards = sparkRewards;
    this.sparksBalanceTV = sparksBalanceTV;
    this.statusCard = statusCard;
    this.statusIV = statusIV;
    this.statusTV = statusTV;
    this.txtViewDetail = txtViewDetail;
    this.visaDebit = visaDebit;
  }

  /**
   * Returns the SwipeRefreshLayout root with its narrowed type, so callers need no cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root receives no container layout params.
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater a parent while keeping attachToRoot false produces matching layout
    // params. Attaching in the next step means bind always receives the layout root rather than
    // the parent view.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException naming the first missing child. A root that is not a
   * SwipeRefreshLayout passes the first eleven lookups and then fails the cast with
   * ClassCastException.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // id is written just before each lookup, so a break leaves the failing id in place for the
    // message.
    missingId: {
      id = R.id.btnLightningWalletDetails;
      // Matches only descendants of rootView; a null result ends the block through the break.
      TextView btnLightningWalletDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnLightningWalletDetails == null) {
        break missingId;
      }

      id = R.id.errorCard;
      LinearLayout errorCard = ViewBindings.findChildViewById(rootView, id);
      if (errorCard == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.errorTitle;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.giftCardsAmountTV;
      TextView giftCardsAmountTV = ViewBindings.findChildViewById(rootView, id);
      if (giftCardsAmountTV == null) {
        break missingId;
      }

      id = R.id.layoutBalance;
      RelativeLayout layoutBalance = ViewBindings.findChildViewById(rootView, id);
      if (layoutBalance == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.myGiftCards;
      RelativeLayout myGiftCards = ViewBindings.findChildViewById(rootView, id);
      if (myGiftCards == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.paymentCurrency;
      TextView paymentCurrency = ViewBindings.findChildViewById(rootView, id);
      if (paymentCurrency == null) {
        break missingId;
      }

      id = R.id.promotionsRV;
      RecyclerView promotionsRV = ViewBindings.findChildViewById(rootView, id);
      if (promotionsRV == null) {
        break missingId;
      }

      // Cast from the root instead of looked up, because a descendant search does not check
      // rootView itself. The cast sits among the lookups, so checks from sparkRewards onward run
      // only when the cast succeeds.
      SwipeRefreshLayout pullToRefresh = (SwipeRefreshLayout) rootView;

      // The remaining lookups follow the same alphabetical order, so with statusTV and visaDebit
      // both absent, only statusTV is reported.
      id = R.id.sparkRewards;
      RelativeLayout sparkRewards = ViewBindings.findChildViewById(rootView, id);
      if (sparkRewards == null) {
        break missingId;
      }

      id = R.id.sparksBalanceTV;
      TextView sparksBalanceTV = ViewBindings.findChildViewById(rootView, id);
      if (sparksBalanceTV == null) {
        break missingId;
      }

      id = R.id.statusCard;
      MaterialCardView statusCard = ViewBindings.findChildViewById(rootView, id);
      if (statusCard == null) {
        break missingId;
      }

      id = R.id.statusIV;
      ImageView statusIV = ViewBindings.findChildViewById(rootView, id);
      if (statusIV == null) {
        break missingId;
      }

      id = R.id.statusTV;
      TextView statusTV = ViewBindings.findChildViewById(rootView, id);
      if (statusTV == null) {
        break missingId;
      }

      id = R.id.txtViewDetail;
      TextView txtViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtViewDetail == null) {
        break missingId;
      }

      id = R.id.visaDebit;
      RelativeLayout visaDebit = ViewBindings.findChildViewById(rootView, id);
      if (visaDebit == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; rootView fills both the root slot and the
      // pullToRefresh slot.
      return new FragmentHomeBinding((SwipeRefreshLayout) rootView, btnLightningWalletDetails,
          errorCard, errorMessage, errorTitle, giftCardsAmountTV, layoutBalance, layoutTop,
          myGiftCards, nestedScrollView, paymentCurrency, promotionsRV, pullToRefresh, sparkRewards,
          sparksBalanceTV, statusCard, statusIV, statusTV, txtViewDetail, visaDebit);
    }
    // getResourceName returns the full package:type/entry name, for example
    // io.qualedor:id/visaDebit, for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    // The constructor is never reached on this path, so a failure produces no partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
