/*
 * Binds the two required views of the activity_create_wallet layout: btnCreateWallet and
 * layoutTopBar. inflate creates the tree and calls bind. bind finds both by id, or throws naming
 * the first one missing, before constructing the binding around the root.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.qualedor.R;

public final class ActivityCreateWalletBinding implements ViewBinding {
  /**
   * The root passed to bind; the cast there requires the layout's root to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnCreateWallet;

  @NonNull
  public final RelativeLayout layoutTopBar;

  private ActivityCreateWalletBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnCreateWallet, @NonNull RelativeLayout layoutTopBar) {
    this.rootView = rootView;
    this.btnCreateWallet = btnCreateWallet;
    this.layoutTopBar = layoutTopBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach; the caller adds getRoot() to the screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the new root. Attaching is done only by addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_create_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateWalletBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // If btnCreateWallet is missing, the exception names it, and layoutTopBar is never looked
      // up.
      id = R.id.btnCreateWallet;
      MaterialButton btnCreateWallet = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateWallet == null) {
        break missingId;
      }

      id = R.id.layoutTopBar;
      RelativeLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }

      // Reached only after both lookups found their views.
      return new ActivityCreateWalletBinding((RelativeLayout) rootView, btnCreateWallet,
          layoutTopBar);
    }
    // id still holds whichever lookup failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
