/*
 * Binds the activity_visa_detail layout to typed view fields. inflate loads the layout and hands
 * its root to bind. bind looks up each required child by ID in a fixed order and builds the
 * binding only when every one is found. The root is a SwipeRefreshLayout and is held twice: as the
 * private rootView returned by getRoot, and as the public pullToRefresh field, so both refer to
 * one object. All fields are final and set once by the private constructor, so instances come only
 * from inflate or bind.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import io.qualedor.R;
import io.qualedor.widget.WrapContentHeightViewPager;

public final class ActivityVisaDetailBinding implements ViewBinding {
  /**
   * Same instance as pullToRefresh; kept private and exposed only through getRoot.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final MaterialButton btnCreateNewCard;

  @NonNull
  public final MaterialButton btnGenerateCard;

  @NonNull
  public final RelativeLayout exit;

  @NonNull
  public final MaterialCardView giftCardCV;

  @NonNull
  public final LinearLayout layoutComingSoon;

  @NonNull
  public final LinearLayout layoutVisaCards;

  @NonNull
  public final TextView linkToTermsConditionsTV;

  @NonNull
  public final ImageView logoIV;

  /**
   * Not found by ID lookup; bind assigns the root view itself here.
   */
  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final WrapContentHeightViewPager viewPager;

  private ActivityVisaDetailBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RelativeLayout backArrow, @NonNull TextView barTitle,
      @NonNull MaterialButton btnCreateNewCard, @NonNull MaterialButton btnGenerateCard,
      @NonNull RelativeLayout exit, @NonNull MaterialCardView giftCardCV,
      @NonNull LinearLayout layoutComingSoon, @NonNull LinearLayout layoutVisaCards,
      @NonNull TextView linkToTermsConditionsTV, @NonNull ImageView logoIV,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull TabLayout tabLayout,
      @NonNull WrapContentHeightViewPager viewPager) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.barTitle = barTitle;
    this.btnCreateNewCard = btnCreateNewCard;
    this.btnGenerateCard = btnGenerateCard;
    this.exit = exit;
    this.giftCardCV = giftCardCV;
    this.layoutComingSoon = layoutComingSoon;
    this.layoutVisaCards = layoutVisaCards;
    this.linkToTermsConditionsTV = linkToTermsConditionsTV;
    this.logoIV = logoIV;
    this.pullToRefresh = pullToRefresh;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the returned root has no parent-derived
   * layout params and is detached; the caller places getRoot() itself, for example with
   * setContentView.
   */
  @NonNull
  public static ActivityVisaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout params suit that container, but always passes false for
    // attaching, so the root is added only by the addView step below; when attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_visa_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisaDetailBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; a failed lookup breaks out with this left at that
    // ID, which the error message then names.
    int id;
    // Each absent view breaks out of this labelled block, skipping the constructor and falling
    // through to the exception; the lookups run in order, so only the first missing ID is
    // reported.
    missingId: {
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

      id = R.id.btnCreateNewCard;
      MaterialButton btnCreateNewCard = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateNewCard == null) {
        break missingId;
      }

      id = R.id.btnGenerateCard;
      MaterialButton btnGenerateCard = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerateCard == null) {
        break missingId;
      }

      id = R.id.exit;
      RelativeLayout exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.giftCardCV;
      MaterialCardView giftCardCV = ViewBindings.findChildViewById(rootView, id);
      if (giftCardCV == null) {
        break missingId;
      }

      id = R.id.layoutComingSoon;
      LinearLayout layoutComingSoon = ViewBindings.findChildViewById(rootView, id);
      if (layoutComingSoon == null) {
        break missingId;
      }

      id = R.id.layoutVisaCards;
      LinearLayout layoutVisaCards = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisaCards == null) {
        break missingId;
      }

      id = R.id.linkToTermsConditionsTV;
      TextView linkToTermsConditionsTV = ViewBindings.findChildViewById(rootView, id);
      if (linkToTermsConditionsTV == null) {
        break missingId;
      }

      id = R.id.logoIV;
      ImageView logoIV = ViewBindings.findChildViewById(rootView, id);
      if (logoIV == null) {
        break missingId;
      }

      // The root view itself is the pull-to-refresh layout
      SwipeRefreshLayout pullToRefresh = (SwipeRefreshLayout) rootView;

      // Runs only after the cast to SwipeRefreshLayout has succeeded, so a root of another type
      // fails with ClassCastException before the tab and pager lookups happen.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      WrapContentHeightViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The same root is cast again for rootView, so getRoot() and pullToRefresh return one
      // object.
      return new ActivityVisaDetailBinding((SwipeRefreshLayout) rootView, backArrow, barTitle,
          btnCreateNewCard, btnGenerateCard, exit, giftCardCV, layoutComingSoon, layoutVisaCards,
          linkToTermsConditionsTV, logoIV, pullToRefresh, tabLayout, viewPager);
    }
    // Example: if layoutVisaCards is absent, id still holds R.id.layoutVisaCards, getResourceName
    // turns it into its full package:type/entry string, and the thrown NullPointerException
    // carries that text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
