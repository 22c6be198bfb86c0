/*
 * Exposes the eight required views of the activity_confirm_identity layout as final fields.
 * Inflation goes through inflate, which hands the new root to bind. bind searches for each id in a
 * fixed order and stops at the first view it cannot find. When all are found, the private
 * constructor stores the references. Callers then reach the views through the fields and the root
 * through getRoot.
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

import io.qualedor.R;

public final class ActivityConfirmIdentityBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final TextView btnBack;

  /**
   * These three LinearLayout fields are separate sections of one layout. The binding holds them
   * all at once; whatever hides or shows them is left to callers.
   */
  @NonNull
  public final LinearLayout layoutMobileAuth;

  @NonNull
  public final LinearLayout layoutResendEmail;

  @NonNull
  public final LinearLayout layoutSendLink;

  @NonNull
  public final TextView resendLinkTV;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView verificationNumberTV;

  /**
   * Only bind calls this, after every lookup has succeeded. The constructor stores the references
   * and performs no checks of its own.
   */
  private ActivityConfirmIdentityBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backArrow, @NonNull TextView btnBack,
      @NonNull LinearLayout layoutMobileAuth, @NonNull LinearLayout layoutResendEmail,
      @NonNull LinearLayout layoutSendLink, @NonNull TextView resendLinkTV,
      @NonNull RelativeLayout topBar, @NonNull TextView verificationNumberTV) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.btnBack = btnBack;
    this.layoutMobileAuth = layoutMobileAuth;
    this.layoutResendEmail = layoutResendEmail;
    this.layoutSendLink = layoutSendLink;
    this.resendLinkTV = resendLinkTV;
    this.topBar = topBar;
    this.verificationNumberTV = verificationNumberTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root stays detached, and its root-level layout attributes are
    // not applied against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so inflate returns the new root rather than the parent. Attaching
    // happens only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_confirm_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmIdentityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Each id is written just before its lookup. When break leaves the block, id therefore names
      // the view that was null, not one that was found.
      id = R.id.backArrow;
      RelativeLayout backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.layoutMobileAuth;
      LinearLayout layoutMobileAuth = ViewBindings.findChildViewById(rootView, id);
      if (layoutMobileAuth == null) {
        break missingId;
      }

      id = R.id.layoutResendEmail;
      LinearLayout layoutResendEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutResendEmail == null) {
        break missingId;
      }

      id = R.id.layoutSendLink;
      LinearLayout layoutSendLink = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendLink == null) {
        break missingId;
      }

      id = R.id.resendLinkTV;
      TextView resendLinkTV = ViewBindings.findChildViewById(rootView, id);
      if (resendLinkTV == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Checked last. If only this view is missing, all seven earlier lookups run before the
      // exception is thrown.
      id = R.id.verificationNumberTV;
      TextView verificationNumberTV = ViewBindings.findChildViewById(rootView, id);
      if (verificationNumberTV == null) {
        break missingId;
      }

      // All eight references are non-null at this point, and their argument order matches the
      // constructor's parameter order.
      return new ActivityConfirmIdentityBinding((LinearLayout) rootView, backArrow, btnBack,
          layoutMobileAuth, layoutResendEmail, layoutSendLink, resendLinkTV, topBar,
          verificationNumberTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException from bind, and no partially filled binding
    // is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
