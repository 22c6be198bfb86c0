/*
 * Holds typed references to a profile-editing layout under a LinearLayout root: a back control, a
 * save button, a country code picker, name and phone fields, and a step container. Callers either
 * inflate through an inflate overload or call bind on an existing view, and both paths end in
 * bind. bind resolves the six children in declaration order and throws a NullPointerException
 * naming the first one it cannot find.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.hbb20.CountryCodePicker;

import io.qualedor.R;

public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final EditText displayNameET;

  @NonNull
  public final EditText phoneET;

  @NonNull
  public final LinearLayout step1LL;

  /**
   * Private, so that instances only come from bind after all six children have been found.
   */
  private ActivityProfileBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout backArrow,
      @NonNull MaterialButton btnSave, @NonNull CountryCodePicker ccp,
      @NonNull EditText displayNameET, @NonNull EditText phoneET, @NonNull LinearLayout step1LL) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.btnSave = btnSave;
    this.ccp = ccp;
    this.displayNameET = displayNameET;
    this.phoneET = phoneET;
    this.step1LL = step1LL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is applied by hand after inflation rather than passed to the inflater, so root is
    // always the inflated layout itself. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for all six null checks; only a complete set of views
    // reaches the return.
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

      id = R.id.ccp;
      // The lookup's generic result is converted to CountryCodePicker at this assignment. If the
      // view with this id has another class, this throws ClassCastException instead of breaking
      // out.
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.displayNameET;
      EditText displayNameET = ViewBindings.findChildViewById(rootView, id);
      if (displayNameET == null) {
        break missingId;
      }

      id = R.id.phoneET;
      EditText phoneET = ViewBindings.findChildViewById(rootView, id);
      if (phoneET == null) {
        break missingId;
      }

      id = R.id.step1LL;
      LinearLayout step1LL = ViewBindings.findChildViewById(rootView, id);
      if (step1LL == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, matching the layout's root element, or the cast throws.
      return new ActivityProfileBinding((LinearLayout) rootView, backArrow, btnSave, ccp,
          displayNameET, phoneET, step1LL);
    }
    // Reached only through a break, when id still holds the id that was just searched for and not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
