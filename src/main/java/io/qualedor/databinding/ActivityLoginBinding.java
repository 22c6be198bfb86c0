/*
 * Binds the activity_login layout, a RelativeLayout root, to nine child views and one nested
 * binding for an included top bar. bind finds each child by id in field order. For topBar it hands
 * the found view to LayoutTopStandardBarBinding.bind, so the field holds a binding rather than a
 * View. The inflate overloads produce the tree and pass it to bind; the private constructor runs
 * only after every lookup succeeds.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.qualedor.R;

public final class ActivityLoginBinding implements ViewBinding {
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
  public final TextInputEditText emailET;

  @NonNull
  public final TextInputLayout emailIL;

  @NonNull
  public final TextInputEditText passwordET;

  @NonNull
  public final TextInputLayout passwordIL;

  /**
   * Holds the binding of the included top bar layout. The bar's own views are reached through this
   * object, not through fields here.
   */
  @NonNull
  public final LayoutTopStandardBarBinding topBar;

  @NonNull
  public final TextView txtForgotPassword;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnCreateAccount, @NonNull MaterialButton btnLogin,
      @NonNull Button btnSignInWithApple, @NonNull Button btnSignInWithGoogle,
      @NonNull TextInputEditText emailET, @NonNull TextInputLayout emailIL,
      @NonNull TextInputEditText passwordET, @NonNull TextInputLayout passwordIL,
      @NonNull LayoutTopStandardBarBinding topBar, @NonNull TextView txtForgotPassword) {
    this.rootView = rootView;
    this.btnCreateAccount = btnCreateAccount;
    this.btnLogin = btnLogin;
    this.btnSignInWithApple = btnSignInWithApple;
    this.btnSignInWithGoogle = btnSignInWithGoogle;
    this.emailET = emailET;
    this.emailIL = emailIL;
    this.passwordET = passwordET;
    this.passwordIL = passwordIL;
    this.topBar = topBar;
    this.txtForgotPassword = txtForgotPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the returned view so bind searches the right tree.
    // Any attachment happens just below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // A true flag requires a non-null parent; with null this call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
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

      id = R.id.passwordET;
      TextInputEditText passwordET = ViewBindings.findChildViewById(rootView, id);
      if (passwordET == null) {
        break missingId;
      }

      id = R.id.passwordIL;
      TextInputLayout passwordIL = ViewBindings.findChildViewById(rootView, id);
      if (passwordIL == null) {
        break missingId;
      }

      id = R.id.topBar;
      // Looked up as a plain View because the id belongs to an included layout's root. Its typed
      // children are bound in the next step.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Runs only after the null check passes, so the nested bind always receives an existing
      // view. Any failure inside it comes from LayoutTopStandardBarBinding, not from the
      // missing-id path here.
      LayoutTopStandardBarBinding binding_topBar = LayoutTopStandardBarBinding.bind(topBar);

      id = R.id.txtForgotPassword;
      TextView txtForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtForgotPassword == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout. Another type throws ClassCastException
      // after all lookups have succeeded.
      return new ActivityLoginBinding((RelativeLayout) rootView, btnCreateAccount, btnLogin,
          btnSignInWithApple, btnSignInWithGoogle, emailET, emailIL, passwordET, passwordIL,
          binding_topBar, txtForgotPassword);
    }
    // Resolves the failing id, for example to io.qualedor:id/emailIL, so the exception names the
    // exact view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
