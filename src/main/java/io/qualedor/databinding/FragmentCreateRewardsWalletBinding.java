/*
 * Binds the fragment_create_rewards_wallet layout with the same steps as the other bindings:
 * inflate builds the tree, bind finds each named child in field order and throws at the first one
 * missing, and the private constructor stores the results. It holds two RelativeLayouts, a card, a
 * top bar, a title of a project text-view class and the root.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import io.qualedor.R;
import io.qualedor.widget.SecondaryGradientTextView;

public final class FragmentCreateRewardsWalletBinding implements ViewBinding {
  /**
   * Exposed through getRoot and again, as the same object, through relLayoutMain.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final SecondaryGradientTextView barTitle;

  @NonNull
  public final RelativeLayout exit;

  @NonNull
  public final MaterialCardView layoutStep1;

  @NonNull
  public final RelativeLayout layoutTopBar;

  @NonNull
  public final LinearLayout relLayoutMain;

  /**
   * Called only by bind, once every lookup has found its view.
   */
  private FragmentCreateRewardsWalletBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backArrow, @NonNull SecondaryGradientTextView barTitle,
      @NonNull RelativeLayout exit, @NonNull MaterialCardView layoutStep1,
      @NonNull RelativeLayout layoutTopBar, @NonNull LinearLayout relLayoutMain) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.barTitle = barTitle;
    this.exit = exit;
    this.layoutStep1 = layoutStep1;
    this.layoutTopBar = layoutTopBar;
    this.relLayoutMain = relLayoutMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateRewardsWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root is created detached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateRewardsWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false, so the layout root rather than the parent is returned and passed to bind.
    // addView below attaches it when asked and throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_create_rewards_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateRewardsWalletBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks here to the error path, with id still holding the id that failed.
    missingId: {
      id = R.id.backArrow;
      RelativeLayout backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.barTitle;
      SecondaryGradientTextView barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }

      id = R.id.exit;
      RelativeLayout exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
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

      // The root is cast, not searched for, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-id error.
      LinearLayout relLayoutMain = (LinearLayout) rootView;

      return new FragmentCreateRewardsWalletBinding((LinearLayout) rootView, backArrow, barTitle,
          exit, layoutStep1, layoutTopBar, relLayoutMain);
    }
    // Example: with backArrow present and barTitle absent, id is R.id.barTitle, and the message
    // ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
