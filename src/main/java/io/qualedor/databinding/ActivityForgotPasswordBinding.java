/*
 * Gives typed access to the views of the activity_forgot_password layout, whose root is a
 * RelativeLayout. Either inflate overload builds the view tree and hands its root to bind. bind
 * finds each required child by id and returns an instance holding them, or throws if one is
 * absent. The constructor is private, so bind is the only way instances are made, and no field
 * changes after that.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.qualedor.R;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final TextInputEditText emailET;

  @NonNull
  public final TextInputLayout emailIL;

  @NonNull
  public final LottieAnimationView lottieAnimationLoader;

  /**
   * Holds what LayoutTopStandardBarBinding.bind returned for the view with id topBar, not that
   * view itself.
   */
  @NonNull
  public final LayoutTopStandardBarBinding topBar;

  private ActivityForgotPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnSend, @NonNull TextInputEditText emailET,
      @NonNull TextInputLayout emailIL, @NonNull LottieAnimationView lottieAnimationLoader,
      @NonNull LayoutTopStandardBarBinding topBar) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.emailET = emailET;
    this.emailIL = emailIL;
    this.lottieAnimationLoader = lottieAnimationLoader;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching: a non-null parent still supplies the root's layout params,
    // while addView does the attaching, so root is the inflated view and not the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnSend;
      // Lookups run in this order and stop at the first null; if btnSend is found but emailET is
      // not, id still holds R.id.emailET when the block is left, so the message names emailET and
      // the later views are never searched.
      MaterialButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.emailET;
      TextInputEditText emailET = ViewBindings.findChildViewById(rootView, id);
      if (emailET == null) {
        break missingId;
      }

      id = R.id.emailIL;
      TextInputLayout emailIL = ViewBindings.findChildViewById(rootView, id);
      if (emailIL == null) {
        break missingId;
      }

      id = R.id.lottieAnimationLoader;
      LottieAnimationView lottieAnimationLoader = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationLoader == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      LayoutTopStandardBarBinding binding_topBar = LayoutTopStandardBarBinding.bind(topBar);

      // The cast needs a RelativeLayout root; any other root type throws ClassCastException here
      // even after every child was found.
      return new ActivityForgotPasswordBinding((RelativeLayout) rootView, btnSend, emailET, emailIL,
          lottieAnimationLoader, binding_topBar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
