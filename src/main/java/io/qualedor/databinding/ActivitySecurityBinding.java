/*
 * Holds typed references to the views of the activity_security layout, so callers avoid repeated
 * lookups. An instance comes only from inflate or bind. inflate builds the view tree and passes
 * its root to bind. bind finds each required child by ID and hands all of them, with the root, to
 * the private constructor. Every reference is final and set once, so a binding stays tied to the
 * single view tree it was built from.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.qualedor.R;

public final class ActivitySecurityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final TextInputEditText currentPasswordET;

  @NonNull
  public final TextInputLayout currentPasswordIL;

  @NonNull
  public final TextInputEditText emailET;

  @NonNull
  public final TextInputLayout emailIL;

  @NonNull
  public final TextInputEditText newPasswordET;

  @NonNull
  public final TextInputLayout newPasswordIL;

  @NonNull
  public final LinearLayout step1LL;

  @NonNull
  public final TextView txtSignInProviderMessage;

  private ActivitySecurityBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout backArrow,
      @NonNull MaterialButton btnSave, @NonNull TextInputEditText currentPasswordET,
      @NonNull TextInputLayout currentPasswordIL, @NonNull TextInputEditText emailET,
      @NonNull TextInputLayout emailIL, @NonNull TextInputEditText newPasswordET,
      @NonNull TextInputLayout newPasswordIL, @NonNull LinearLayout step1LL,
      @NonNull TextView txtSignInProviderMessage) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.btnSave = btnSave;
    this.currentPasswordET = currentPasswordET;
    this.currentPasswordIL = currentPasswordIL;
    this.emailET = emailET;
    this.emailIL = emailIL;
    this.newPasswordET = newPasswordET;
    this.newPasswordIL = newPasswordIL;
    this.step1LL = step1LL;
    this.txtSignInProviderMessage = txtSignInProviderMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container; use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root itself rather than the
    // parent. A non-null parent still supplies layout params for the root, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_security, parent, false);
    // Passing true needs a non-null parent; with a null parent, addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecurityBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding exactly the ID
    // that was not found. Lookups run in field order and stop at the first miss. For example, if
    // btnSave is absent, the message names btnSave's resource and the eight later views are never
    // searched.
    missingId: {
      id = R.id.backArrow;
      RelativeLayout backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.currentPasswordET;
      TextInputEditText currentPasswordET = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordET == null) {
        break missingId;
      }

      id = R.id.currentPasswordIL;
      TextInputLayout currentPasswordIL = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordIL == null) {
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

      id = R.id.newPasswordET;
      TextInputEditText newPasswordET = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordET == null) {
        break missingId;
      }

      id = R.id.newPasswordIL;
      TextInputLayout newPasswordIL = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordIL == null) {
        break missingId;
      }

      id = R.id.step1LL;
      LinearLayout step1LL = ViewBindings.findChildViewById(rootView, id);
      if (step1LL == null) {
        break missingId;
      }

      id = R.id.txtSignInProviderMessage;
      TextView txtSignInProviderMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtSignInProviderMessage == null) {
        break missingId;
      }

      // Reached only when all ten children were found. The cast requires the layout root to be a
      // LinearLayout; any other root type throws ClassCastException here.
      return new ActivitySecurityBinding((LinearLayout) rootView, backArrow, btnSave,
          currentPasswordET, currentPasswordIL, emailET, emailIL, newPasswordET, newPasswordIL,
          step1LL, txtSignInProviderMessage);
    }
    // Turns the numeric ID into its full package:type/entry resource name, so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
