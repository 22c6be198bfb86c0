/*
 * Binds the activity_learn_about_sparks layout, a LinearLayout root with five required children,
 * to final fields. Inflation runs through bind, which finds each child by id and builds the object
 * only if none is missing. A missing child ends the search at that view, and a
 * NullPointerException naming it is thrown.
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

public final class ActivityLearnAboutSparksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final MaterialCardView btnEarn;

  @NonNull
  public final MaterialCardView btnRedeem;

  @NonNull
  public final LinearLayout layoutWalletOptions;

  @NonNull
  public final TextView sparksBalanceTV;

  private ActivityLearnAboutSparksBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backArrow, @NonNull MaterialCardView btnEarn,
      @NonNull MaterialCardView btnRedeem, @NonNull LinearLayout layoutWalletOptions,
      @NonNull TextView sparksBalanceTV) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.btnEarn = btnEarn;
    this.btnRedeem = btnRedeem;
    this.layoutWalletOptions = layoutWalletOptions;
    this.sparksBalanceTV = sparksBalanceTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLearnAboutSparksBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attachment, so the returned
    // root is not yet in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLearnAboutSparksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns the layout root itself and not the parent, which is
    // what bind needs. The parent, when given, still sets the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_learn_about_sparks, parent, false);
    // Attaching requires a non-null parent. Passing true with null fails on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLearnAboutSparksBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.backArrow;
      RelativeLayout backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.btnEarn;
      MaterialCardView btnEarn = ViewBindings.findChildViewById(rootView, id);
      if (btnEarn == null) {
        break missingId;
      }

      id = R.id.btnRedeem;
      MaterialCardView btnRedeem = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeem == null) {
        break missingId;
      }

      id = R.id.layoutWalletOptions;
      LinearLayout layoutWalletOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutWalletOptions == null) {
        break missingId;
      }

      id = R.id.sparksBalanceTV;
      TextView sparksBalanceTV = ViewBindings.findChildViewById(rootView, id);
      if (sparksBalanceTV == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws
      // ClassCastException instead of returning a binding.
      return new ActivityLearnAboutSparksBinding((LinearLayout) rootView, backArrow, btnEarn,
          btnRedeem, layoutWalletOptions, sparksBalanceTV);
    }
    // Resolves the id of the failed lookup to its package:type/entry resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
