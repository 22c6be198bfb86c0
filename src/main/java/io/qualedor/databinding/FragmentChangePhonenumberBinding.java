/*
 * Binds the views of the phone-number-change layout, including a custom SmsConfirmationView,
 * resend and update controls and a message text, to final fields. Callers get an instance from
 * inflate, which inflates R.layout.fragment_change_phonenumber and delegates to bind, or from bind
 * on an existing tree. bind checks all five looked-up views before calling the private
 * constructor, and the object holds only these references afterwards.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.qualedor.R;
import io.qualedor.widget.sms.SmsConfirmationView;

public final class FragmentChangePhonenumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnResendCode;

  @NonNull
  public final MaterialButton btnUpdate;

  /**
   * Not looked up; bind sets it to the root view, so it and rootView are one object.
   */
  @NonNull
  public final LinearLayout relLayoutMain;

  @NonNull
  public final SmsConfirmationView smsCodeView;

  @NonNull
  public final TextView txtMessageSent;

  @NonNull
  public final LinearLayout verifyLL;

  private FragmentChangePhonenumberBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnResendCode, @NonNull MaterialButton btnUpdate,
      @NonNull LinearLayout relLayoutMain, @NonNull SmsConfirmationView smsCodeView,
      @NonNull TextView txtMessageSent, @NonNull LinearLayout verifyLL) {
    this.rootView = rootView;
    this.btnResendCode = btnResendCode;
    this.btnUpdate = btnUpdate;
    this.relLayoutMain = relLayoutMain;
    this.smsCodeView = smsCodeView;
    this.txtMessageSent = txtMessageSent;
    this.verifyLL = verifyLL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePhonenumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since the root is added to it with addView
   * after inflation rather than by the inflater.
   */
  @NonNull
  public static FragmentChangePhonenumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_change_phonenumber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns only if every ID resolves under rootView; otherwise it throws a NullPointerException
   * naming the first missing ID in lookup order. A root that is not a LinearLayout fails at the
   * cast instead.
   */
  @NonNull
  public static FragmentChangePhonenumberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnResendCode;
      TextView btnResendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnResendCode == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      MaterialButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      LinearLayout relLayoutMain = (LinearLayout) rootView;

      // The layout ID sms_code_view differs in form from the field name smsCodeView; the lookup
      // uses the ID, so an error for this view names sms_code_view.
      id = R.id.sms_code_view;
      SmsConfirmationView smsCodeView = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeView == null) {
        break missingId;
      }

      id = R.id.txtMessageSent;
      TextView txtMessageSent = ViewBindings.findChildViewById(rootView, id);
      if (txtMessageSent == null) {
        break missingId;
      }

      id = R.id.verifyLL;
      LinearLayout verifyLL = ViewBindings.findChildViewById(rootView, id);
      if (verifyLL == null) {
        break missingId;
      }

      return new FragmentChangePhonenumberBinding((LinearLayout) rootView, btnResendCode, btnUpdate,
          relLayoutMain, smsCodeView, txtMessageSent, verifyLL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
