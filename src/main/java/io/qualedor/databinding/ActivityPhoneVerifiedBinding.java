/*
 * Wraps the phone-verified layout, whose root is a RelativeLayout, in an object holding direct
 * references to its start button, two success sections and top bar. Both inflate overloads inflate
 * the layout and pass the root to bind. bind looks up each required child by id and throws if any
 * is absent, so every public field is non-null once an instance exists.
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

import com.google.android.material.button.MaterialButton;

import io.qualedor.R;

public final class ActivityPhoneVerifiedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnStart;

  @NonNull
  public final LinearLayout layoutSuccess;

  @NonNull
  public final LinearLayout layoutSuccessBottom;

  @NonNull
  public final RelativeLayout layoutTopBar;

  /**
   * Private, so that only bind can create an instance, and only after every lookup has succeeded.
   */
  private ActivityPhoneVerifiedBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnStart, @NonNull LinearLayout layoutSuccess,
      @NonNull LinearLayout layoutSuccessBottom, @NonNull RelativeLayout layoutTopBar) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.layoutSuccess = layoutSuccess;
    this.layoutSuccessBottom = layoutSuccessBottom;
    this.layoutTopBar = layoutTopBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneVerifiedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneVerifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the view. When attachToParent is true the view is added
    // on the next line, which needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.activity_phone_verified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneVerifiedBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id set to the first missing
    // view. For example, a layout lacking layoutSuccess exits with id equal to R.id.layoutSuccess,
    // and the two later lookups never run.
    missingId: {
      id = R.id.btnStart;
      MaterialButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.layoutSuccess;
      LinearLayout layoutSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuccess == null) {
        break missingId;
      }

      id = R.id.layoutSuccessBottom;
      LinearLayout layoutSuccessBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuccessBottom == null) {
        break missingId;
      }

      id = R.id.layoutTopBar;
      RelativeLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }

      // The cast assumes the given root is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityPhoneVerifiedBinding((RelativeLayout) rootView, btnStart, layoutSuccess,
          layoutSuccessBottom, layoutTopBar);
    }
    // The numeric id is turned into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
