/*
 * Holds typed references to the sign-up onboarding screen: the create-account, login, Apple and
 * Google sign-in buttons, and a nested binding for the top bar. Either inflate overload inflates
 * the sign-up layout and hands its root to bind. bind finds each view by id in a fixed order and
 * stops at the first one that is missing. It wraps the top bar's view in a
 * LayoutTopStandardBarBinding, so callers reach that bar's children through topBar. A returned
 * object holds no null field, and its root must be a RelativeLayout.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.qualedor.R;

public final class ActivityOnboardingSignupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnCreateAccount;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final Button btnSignInWithApple;

  @NonNull
  public final Button btnSignInWithGoogle;

  @NonNull
  public final LayoutTopStandardBarBinding topBar;

  /**
   * Private; bind calls it only after every required view, including the nested top bar binding,
   * has been obtained.
   */
  private ActivityOnboardingSignupBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnCreateAccount, @NonNull MaterialButton btnLogin,
      @NonNull Button btnSignInWithApple, @NonNull Button btnSignInWithGoogle,
      @NonNull LayoutTopStandardBarBinding topBar) {
    this.rootView = rootView;
    this.btnCreateAccount = btnCreateAccount;
    this.btnLogin = btnLogin;
    this.btnSignInWithApple = btnSignInWithApple;
    this.btnSignInWithGoogle = btnSignInWithGoogle;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingSignupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attaching is done
    // separately so that the root is what gets bound.
    View root = inflater.inflate(R.layout.activity_onboarding_signup, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingSignupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The first id missing in this order is the one named in the thrown message.
      id = R.id.btnCreateAccount;
      MaterialButton btnCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateAccount == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnSignInWithApple;
      Button btnSignInWithApple = ViewBindings.findChildViewById(rootView, id);
      if (btnSignInWithApple == null) {
        break missingId;
      }

      id = R.id.btnSignInWithGoogle;
      Button btnSignInWithGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnSignInWithGoogle == null) {
        break missingId;
      }

      id = R.id.topBar;
      // Looked up as a plain View because it is the root of an included layout, not one of this
      // screen's widgets.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Builds the top bar's own binding from the found view; topBar gives access to the bar's
      // children through that binding.
      LayoutTopStandardBarBinding binding_topBar = LayoutTopStandardBarBinding.bind(topBar);

      // The cast throws ClassCastException if bind was given a root that is not a RelativeLayout.
      return new ActivityOnboardingSignupBinding((RelativeLayout) rootView, btnCreateAccount,
          btnLogin, btnSignInWithApple, btnSignInWithGoogle, binding_topBar);
    }
    // The id still holds the lookup that failed, and getResourceName turns it into a readable
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
