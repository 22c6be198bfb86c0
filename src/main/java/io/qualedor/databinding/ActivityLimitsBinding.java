/*
 * Binds the activity_limits layout, a LinearLayout root with two required children, to final
 * fields. Inflation ends in bind, which checks backArrow and then step1LL by id before building
 * the object.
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

import io.qualedor.R;

public final class ActivityLimitsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final LinearLayout step1LL;

  private ActivityLimitsBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout backArrow,
      @NonNull LinearLayout step1LL) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.step1LL = step1LL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLimitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLimitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root is returned for bind. The parent, if present,
    // only sets layout parameters.
    View root = inflater.inflate(R.layout.activity_limits, parent, false);
    // Needs a non-null parent when the flag is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLimitsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.backArrow;
      RelativeLayout backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.step1LL;
      LinearLayout step1LL = ViewBindings.findChildViewById(rootView, id);
      if (step1LL == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast requires a LinearLayout root.
      return new ActivityLimitsBinding((LinearLayout) rootView, backArrow, step1LL);
    }
    // If backArrow is missing, step1LL is never checked, and the message names only backArrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
