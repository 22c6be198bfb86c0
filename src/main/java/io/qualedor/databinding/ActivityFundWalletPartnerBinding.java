/*
 * Gives typed access to the views of the activity_fund_wallet_partner layout, whose root is a
 * LinearLayout. Inflating creates the view tree and passes its root to bind. bind fetches five
 * required children by id and either wraps them in a new instance or throws, naming the first one
 * that is absent.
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

public final class ActivityFundWalletPartnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final LinearLayout goToRamp;

  @NonNull
  public final LinearLayout goToWyre;

  @NonNull
  public final MaterialCardView layoutStep1;

  @NonNull
  public final LinearLayout step1LL;

  private ActivityFundWalletPartnerBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backArrow, @NonNull LinearLayout goToRamp,
      @NonNull LinearLayout goToWyre, @NonNull MaterialCardView layoutStep1,
      @NonNull LinearLayout step1LL) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.goToRamp = goToRamp;
    this.goToWyre = goToWyre;
    this.layoutStep1 = layoutStep1;
    this.step1LL = step1LL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFundWalletPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFundWalletPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only supplies layout params; attachToRoot stays false so the call
    // returns the inflated root, which addView then attaches when asked.
    View root = inflater.inflate(R.layout.activity_fund_wallet_partner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFundWalletPartnerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.backArrow;
      // Each lookup searches below rootView; with backArrow and goToRamp present but goToWyre
      // absent, the block is left with id set to R.id.goToWyre, and layoutStep1 and step1LL are
      // never searched.
      RelativeLayout backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.goToRamp;
      LinearLayout goToRamp = ViewBindings.findChildViewById(rootView, id);
      if (goToRamp == null) {
        break missingId;
      }

      id = R.id.goToWyre;
      LinearLayout goToWyre = ViewBindings.findChildViewById(rootView, id);
      if (goToWyre == null) {
        break missingId;
      }

      id = R.id.layoutStep1;
      MaterialCardView layoutStep1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep1 == null) {
        break missingId;
      }

      id = R.id.step1LL;
      LinearLayout step1LL = ViewBindings.findChildViewById(rootView, id);
      if (step1LL == null) {
        break missingId;
      }

      // Casting requires the root passed to bind to be a LinearLayout, or this throws
      // ClassCastException.
      return new ActivityFundWalletPartnerBinding((LinearLayout) rootView, backArrow, goToRamp,
          goToWyre, layoutStep1, step1LL);
    }
    // Only runs after a break; the value left in id is turned into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
