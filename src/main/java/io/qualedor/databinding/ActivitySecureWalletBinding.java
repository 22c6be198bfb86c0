/*
 * Binds the secure-wallet layout. Its RelativeLayout root holds a terms checkbox, a next button, a
 * CountryCodePicker, policy and terms links, a top bar, a terms text and a phone-number field.
 * Callers use inflate, which loads the layout detached, optionally adds it to the parent, and then
 * runs bind. Callers may also pass an existing root straight to bind. bind resolves all eight
 * children in a fixed order and builds an instance only when every one exists. The first null
 * lookup jumps out of the labelled block, and the lookup's id is turned into a resource name for
 * the thrown NullPointerException.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.hbb20.CountryCodePicker;

import io.qualedor.R;

public final class ActivitySecureWalletBinding implements ViewBinding {
  /**
   * Returned by getRoot as the RelativeLayout type, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCheckBox agreeToTermsCB;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final TextView goToPolicy;

  @NonNull
  public final TextView goToTerms;

  @NonNull
  public final RelativeLayout layoutTopBar;

  @NonNull
  public final TextView txtMainTermsConditions;

  @NonNull
  public final EditText txtPhoneNumber;

  /**
   * Private, so the only way to obtain an instance is through bind, after every view has been
   * checked.
   */
  private ActivitySecureWalletBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCheckBox agreeToTermsCB, @NonNull MaterialButton btnNext,
      @NonNull CountryCodePicker ccp, @NonNull TextView goToPolicy, @NonNull TextView goToTerms,
      @NonNull RelativeLayout layoutTopBar, @NonNull TextView txtMainTermsConditions,
      @NonNull EditText txtPhoneNumber) {
    this.rootView = rootView;
    this.agreeToTermsCB = agreeToTermsCB;
    this.btnNext = btnNext;
    this.ccp = ccp;
    this.goToPolicy = goToPolicy;
    this.goToTerms = goToTerms;
    this.layoutTopBar = layoutTopBar;
    this.txtMainTermsConditions = txtMainTermsConditions;
    this.txtPhoneNumber = txtPhoneNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching; the caller is responsible for placing
   * the returned root.
   */
  @NonNull
  public static ActivitySecureWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecureWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the root view itself; attaching, if
    // wanted, happens through addView below.
    View root = inflater.inflate(R.layout.activity_secure_wallet, parent, false);
    // A true flag with a null parent would call addView on null, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecureWalletBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the id of the first missing view.
    int id;
    // Each step first stores the id and then looks it up, so that on a break, id holds exactly the
    // id that was not found.
    missingId: {
      id = R.id.agreeToTermsCB;
      MaterialCheckBox agreeToTermsCB = ViewBindings.findChildViewById(rootView, id);
      if (agreeToTermsCB == null) {
        break missingId;
      }

      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ccp;
      // The phone-number country picker is looked up like any other view; the generic
      // findChildViewById call infers CountryCodePicker from the assignment.
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.goToPolicy;
      TextView goToPolicy = ViewBindings.findChildViewById(rootView, id);
      if (goToPolicy == null) {
        break missingId;
      }

      id = R.id.goToTerms;
      TextView goToTerms = ViewBindings.findChildViewById(rootView, id);
      if (goToTerms == null) {
        break missingId;
      }

      id = R.id.layoutTopBar;
      RelativeLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.txtMainTermsConditions;
      TextView txtMainTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (txtMainTermsConditions == null) {
        break missingId;
      }

      id = R.id.txtPhoneNumber;
      EditText txtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneNumber == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; a different root type fails with
      // ClassCastException after all eight lookups succeed.
      return new ActivitySecureWalletBinding((RelativeLayout) rootView, agreeToTermsCB, btnNext,
          ccp, goToPolicy, goToTerms, layoutTopBar, txtMainTermsConditions, txtPhoneNumber);
    }
    // Resolves the failing id to a name like "io.qualedor:id/txtPhoneNumber" so the exception
    // points at the layout entry to fix.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resolved resource name, so the exception text
    // changes with the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
