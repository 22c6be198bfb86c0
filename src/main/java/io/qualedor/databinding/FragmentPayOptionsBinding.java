/*
 * Gives typed access to the views of the fragment_pay_options layout, whose root is a
 * MaterialCardView. Inflating goes through the three-argument inflate, which always ends in bind.
 * bind finds each required child by id, in a fixed order. Either it builds the object with every
 * field filled, or it throws on the first missing id, naming it. The root is kept privately and
 * exposed through getRoot.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import io.qualedor.R;

public final class FragmentPayOptionsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final RelativeLayout exit;

  @NonNull
  public final LinearLayout goToPayLightning;

  @NonNull
  public final LinearLayout goToSendToFriend;

  @NonNull
  public final LinearLayout goToShopInStore;

  /**
   * A child found by id, unlike relLayoutMain, so it is a different view from the root even though
   * both are MaterialCardView.
   */
  @NonNull
  public final MaterialCardView layoutStep1;

  @NonNull
  public final RelativeLayout layoutTopBar;

  /**
   * Holds the same instance as rootView; bind fills it with the cast root, not with a lookup.
   */
  @NonNull
  public final MaterialCardView relLayoutMain;

  @NonNull
  public final LinearLayout step1LL;

  private FragmentPayOptionsBinding(@NonNull MaterialCardView rootView,
      @NonNull RelativeLayout backArrow, @NonNull TextView barTitle, @NonNull RelativeLayout exit,
      @NonNull LinearLayout goToPayLightning, @NonNull LinearLayout goToSendToFriend,
      @NonNull LinearLayout goToShopInStore, @NonNull MaterialCardView layoutStep1,
      @NonNull RelativeLayout layoutTopBar, @NonNull MaterialCardView relLayoutMain,
      @NonNull LinearLayout step1LL) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.barTitle = barTitle;
    this.exit = exit;
    this.goToPayLightning = goToPayLightning;
    this.goToSendToFriend = goToSendToFriend;
    this.goToShopInStore = goToShopInStore;
    this.layoutStep1 = layoutStep1;
    this.layoutTopBar = layoutTopBar;
    this.relLayoutMain = relLayoutMain;
    this.step1LL = step1LL;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching, so the result has
    // no parent and no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when the caller wants attaching. That way inflate hands back the layout
    // root itself, not the parent, and the parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_pay_options, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent set to true ends here in NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup first sets id, then tests the result, so id always names the view that was
      // being looked for when the block is left.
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

      id = R.id.exit;
      RelativeLayout exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      // The three goTo views are all required, so a layout without any one of them fails in bind.
      id = R.id.goToPayLightning;
      LinearLayout goToPayLightning = ViewBindings.findChildViewById(rootView, id);
      if (goToPayLightning == null) {
        break missingId;
      }

      id = R.id.goToSendToFriend;
      LinearLayout goToSendToFriend = ViewBindings.findChildViewById(rootView, id);
      if (goToSendToFriend == null) {
        break missingId;
      }

      id = R.id.goToShopInStore;
      LinearLayout goToShopInStore = ViewBindings.findChildViewById(rootView, id);
      if (goToShopInStore == null) {
        break missingId;
      }

      id = R.id.layoutStep1;
      MaterialCardView layoutStep1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep1 == null) {
        break missingId;
      }

      id = R.id.layoutTopBar;
      RelativeLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }

      // The only field not found through findChildViewById, so it needs no null check and does not
      // change id.
      MaterialCardView relLayoutMain = (MaterialCardView) rootView;

      id = R.id.step1LL;
      LinearLayout step1LL = ViewBindings.findChildViewById(rootView, id);
      if (step1LL == null) {
        break missingId;
      }

      return new FragmentPayOptionsBinding((MaterialCardView) rootView, backArrow, barTitle, exit,
          goToPayLightning, goToSendToFriend, goToShopInStore, layoutStep1, layoutTopBar,
          relLayoutMain, step1LL);
    }
    // Only reached through a break. id then holds the identifier of the first missing view in
    // lookup order, for example R.id.goToSendToFriend when that view and step1LL are both absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the full resource name that getResourceName returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
