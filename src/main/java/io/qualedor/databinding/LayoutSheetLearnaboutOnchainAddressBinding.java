/*
 * Wraps an inflated layout_sheet_learnabout_onchain_address tree. Either inflate overload ends in
 * bind, which needs a LinearLayout with id main below the root and throws naming that id if it is
 * absent.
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

import io.qualedor.R;

/**
 * Binds a learn-about sheet; main stays hidden until the host shows it.
 */
public final class LayoutSheetLearnaboutOnchainAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout main;

  /**
   * Private, so instances exist only after bind has found main.
   */
  private LayoutSheetLearnaboutOnchainAddressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.main = main;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSheetLearnaboutOnchainAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSheetLearnaboutOnchainAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params but is not attached to by the inflater; addView attaches
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_sheet_learnabout_onchain_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSheetLearnaboutOnchainAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.main;
      // Only descendants of rootView are searched; an id on the root itself would not be found.
      LinearLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a LinearLayout.
      return new LayoutSheetLearnaboutOnchainAddressBinding((LinearLayout) rootView, main);
    }
    // Reached only when main was not found; getResourceName supplies its readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
