/*
 * Wraps an inflated layout_sheet_learnabout_lightning tree and exposes the learnMore button and
 * the main container. bind looks up learnMore first and then main. It builds the binding only if
 * both exist below the root, and otherwise throws naming the first missing id.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.qualedor.R;

/**
 * Binds the Lightning address sheet; main stays hidden until the host shows it.
 */
public final class LayoutSheetLearnaboutLightningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton learnMore;

  @NonNull
  public final LinearLayout main;

  /**
   * Private; bind calls it only once learnMore and main have both been found.
   */
  private LayoutSheetLearnaboutLightningBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton learnMore, @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.learnMore = learnMore;
    this.main = main;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSheetLearnaboutLightningBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, the root is detached and lacks container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSheetLearnaboutLightningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached to here; addView attaches only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_sheet_learnabout_lightning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSheetLearnaboutLightningBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the exception below names whichever of the two views was
    // absent.
    int id;
    missingId: {
      id = R.id.learnMore;
      // Searched among descendants of rootView, never the root itself.
      MaterialButton learnMore = ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
        break missingId;
      }

      id = R.id.main;
      LinearLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutSheetLearnaboutLightningBinding((LinearLayout) rootView, learnMore, main);
    }
    // If learnMore is missing, main is never checked, so only learnMore is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
