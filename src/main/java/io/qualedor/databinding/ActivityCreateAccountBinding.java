/*
 * Binds the nine required views of the activity_create_account layout. For email, password and
 * password confirmation, it binds both an edit field and the TextInputLayout around it. Either
 * inflate builds the tree and calls bind. bind resolves each id in order and throws, naming the
 * first id it cannot find. Only a complete set of views reaches the private constructor, so every
 * public field is non-null once a binding exists.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.qualedor.R;

public final class ActivityCreateAccountBinding implements ViewBinding {
  /**
   * The view bind received, cast to RelativeLayout. A layout whose root is another type throws
   * ClassCastException in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final MaterialButton btnCreateAccount;

  /**
   * The edit field and its enclosing TextInputLayout are bound separately. Callers read text from
   * the ET fields and can set hints or errors on the IL fields.
   */
  @NonNull
  public final TextInputEditText confirmPasswordET;

  @NonNull
  public final TextInputLayout confirmPasswordIL;

  @NonNull
  public final TextInputEditText emailET;

  @NonNull
  public final TextInputLayout emailIL;

  @NonNull
  public final RelativeLayout layoutTopBar;

  @NonNull
  public final TextInputEditText passwordET;

  @NonNull
  public final TextInputLayout passwordIL;

  /**
   * Several parameters share a type: three TextInputEditText, three TextInputLayout and two
   * RelativeLayout besides the root. Swapping two same-typed arguments would compile and silently
   * bind the wrong view, so bind must pass them in exactly this order.
   */
  private ActivityCreateAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backArrow, @NonNull MaterialButton btnCreateAccount,
      @NonNull TextInputEditText confirmPasswordET, @NonNull TextInputLayout confirmPasswordIL,
      @NonNull TextInputEditText emailET, @NonNull TextInputLayout emailIL,
      @NonNull RelativeLayout layoutTopBar, @NonNull TextInputEditText passwordET,
      @NonNull TextInputLayout passwordIL) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.btnCreateAccount = btnCreateAccount;
    this.confirmPasswordET = confirmPasswordET;
    this.confirmPasswordIL = confirmPasswordIL;
    this.emailET = emailET;
    this.emailIL = emailIL;
    this.layoutTopBar = layoutTopBar;
    this.passwordET = passwordET;
    this.passwordIL = passwordIL;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller places getRoot() in a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Passing true would make inflate return parent, and bind would
    // then search the parent's tree instead of the new root.
    View root = inflater.inflate(R.layout.activity_create_account, parent, false);
    // Attaches only on request. A true flag with a null parent throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateAccountBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups follow the order of the fields. If emailET and passwordIL are both missing, the
      // loop stops at emailET, and that is the only id reported.
      id = R.id.backArrow;
      RelativeLayout backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.btnCreateAccount;
      MaterialButton btnCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateAccount == null) {
        break missingId;
      }

      id = R.id.confirmPasswordET;
      TextInputEditText confirmPasswordET = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordET == null) {
        break missingId;
      }

      id = R.id.confirmPasswordIL;
      TextInputLayout confirmPasswordIL = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordIL == null) {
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

      id = R.id.layoutTopBar;
      RelativeLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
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

      // Every lookup succeeded, so all nine views are present and are passed in constructor order.
      return new ActivityCreateAccountBinding((RelativeLayout) rootView, backArrow,
          btnCreateAccount, confirmPasswordET, confirmPasswordIL, emailET, emailIL, layoutTopBar,
          passwordET, passwordIL);
    }
    // The id left over from the failed step is converted to its resource name, so the message
    // identifies the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
