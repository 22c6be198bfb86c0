/*
 * Binds the activity_waiting_verification layout, whose root is a LinearLayout, to eight typed
 * child views, including a LottieAnimationView. inflate loads the layout and passes the root to
 * bind. bind fetches each child by ID in declaration order and returns a binding only when none is
 * missing; otherwise it throws a NullPointerException naming the first absent ID. Fields are final
 * and set once by the private constructor.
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

import com.airbnb.lottie.LottieAnimationView;

import io.qualedor.R;

public final class ActivityWaitingVerificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final TextView barTitle;

  /**
   * Typed as TextView, so the view with this ID must be a TextView or a subclass; any other type
   * fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final LinearLayout layoutResendEmail;

  @NonNull
  public final LottieAnimationView lottieAnimationLoader;

  @NonNull
  public final TextView resendLinkTV;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView verificationNumberTV;

  private ActivityWaitingVerificationBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backArrow, @NonNull TextView barTitle, @NonNull TextView btnLogout,
      @NonNull LinearLayout layoutResendEmail, @NonNull LottieAnimationView lottieAnimationLoader,
      @NonNull TextView resendLinkTV, @NonNull RelativeLayout topBar,
      @NonNull TextView verificationNumberTV) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.barTitle = barTitle;
    this.btnLogout = btnLogout;
    this.layoutResendEmail = layoutResendEmail;
    this.lottieAnimationLoader = lottieAnimationLoader;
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
  public static ActivityWaitingVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached, without container-derived layout
    // params, for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaitingVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView step below; when attachToParent is true a null parent would
    // throw there.
    View root = inflater.inflate(R.layout.activity_waiting_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaitingVerificationBinding bind(@NonNull View rootView) {
    // Keeps the most recent ID tried, which is the missing one whenever the labelled block is left
    // by a break.
    int id;
    // Each failed lookup breaks to the code after this block, so the constructor runs only when
    // all eight views were found.
    missingId: {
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

      id = R.id.btnLogout;
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.layoutResendEmail;
      LinearLayout layoutResendEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutResendEmail == null) {
        break missingId;
      }

      id = R.id.lottieAnimationLoader;
      LottieAnimationView lottieAnimationLoader = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationLoader == null) {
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

      id = R.id.verificationNumberTV;
      TextView verificationNumberTV = ViewBindings.findChildViewById(rootView, id);
      if (verificationNumberTV == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, after every lookup has succeeded; a root of another type
      // throws ClassCastException here.
      return new ActivityWaitingVerificationBinding((LinearLayout) rootView, backArrow, barTitle,
          btnLogout, layoutResendEmail, lottieAnimationLoader, resendLinkTV, topBar,
          verificationNumberTV);
    }
    // Example: if topBar is absent, id holds R.id.topBar at the break, getResourceName expands it
    // to its full package:type/entry name, and the exception message reports it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
