/*
 * Declares, on top of ViewDataBinding, a typed final field for each id'd view of the paywall-add
 * screen: the form inputs, logo picker, currency selector, save button, and the success card with
 * its animation. The inflate and bind overloads are its entry points. Overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent() and delegate to the overloads
 * that take one. Those reach ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * paywall-add layout id. The protected constructor is how a concrete subclass, such as
 * ActivityPaywallAddBindingImpl, hands over the views it found; each field is assigned once there.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.qualedor.R;

/**
 * Abstract: instances come from inflate or bind, which return the concrete subclass the data
 * binding library creates for this layout.
 */
public abstract class ActivityPaywallAddBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText amountToPayET;

  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final ExtendedFloatingActionButton btnUploadLogo;

  @NonNull
  public final AppCompatSpinner currentSelector;

  @NonNull
  public final MaterialCheckBox darkModeCB;

  @NonNull
  public final RelativeLayout exit;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextInputEditText itemSkuET;

  @NonNull
  public final TextInputEditText itemWebsiteLinkET;

  @NonNull
  public final MaterialCardView layoutAddNew;

  @NonNull
  public final LinearLayout layoutCurrency;

  @NonNull
  public final MaterialCardView layoutLogo;

  @NonNull
  public final MaterialCardView layoutSuccess;

  @NonNull
  public final RelativeLayout layoutTopBar;

  @NonNull
  public final LottieAnimationView lottieSuccess;

  @NonNull
  public final TextInputEditText notesET;

  @NonNull
  public final TextInputLayout pageDescriptionIL;

  @NonNull
  public final TextInputEditText pageSloganET;

  @NonNull
  public final TextInputLayout pageSloganIL;

  @NonNull
  public final TextInputEditText pageTitleET;

  @NonNull
  public final TextInputLayout pageTitleIL;

  @NonNull
  public final LinearLayout paymentSuccessLL;

  @NonNull
  public final LinearLayout stepAddNewLL;

  @NonNull
  public final NestedScrollView stepAddNewSV;

  @NonNull
  public final TextView txtAmountSent;

  @NonNull
  public final TextView txtPaymentPageUrl;

  @NonNull
  public final MaterialCheckBox userEnterAmountCB;

  /**
   * The view arguments must follow the field order, because each one is stored in the field of the
   * same name. _localFieldCount goes to ViewDataBinding; ActivityPaywallAddBindingImpl passes 0.
   */
  protected ActivityPaywallAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText amountToPayET, RelativeLayout backArrow, MaterialButton btnClose,
      MaterialButton btnSave, ExtendedFloatingActionButton btnUploadLogo,
      AppCompatSpinner currentSelector, MaterialCheckBox darkModeCB, RelativeLayout exit,
      ImageView imgLogo, TextInputEditText itemSkuET, TextInputEditText itemWebsiteLinkET,
      MaterialCardView layoutAddNew, LinearLayout layoutCurrency, MaterialCardView layoutLogo,
      MaterialCardView layoutSuccess, RelativeLayout layoutTopBar,
      LottieAnimationView lottieSuccess, TextInputEditText notesET,
      TextInputLayout pageDescriptionIL, TextInputEditText pageSloganET,
      TextInputLayout pageSloganIL, TextInputEditText pageTitleET, TextInputLayout pageTitleIL,
      LinearLayout paymentSuccessLL, LinearLayout stepAddNewLL, NestedScrollView stepAddNewSV,
      TextView txtAmountSent, TextView txtPaymentPageUrl, MaterialCheckBox userEnterAmountCB) {
    // ViewDataBinding keeps the binding component and the root; the view fields are set only after
    // this call returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.amountToPayET = amountToPayET;
    this.backArrow = backArrow;
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.btnUploadLogo = btnUploadLogo;
    this.currentSelector = currentSelector;
    this.darkModeCB = darkModeCB;
    this.exit = exit;
    this.imgLogo = imgLogo;
    this.itemSkuET = itemSkuET;
    this.itemWebsiteLinkET = itemWebsiteLinkET;
    this.layoutAddNew = layoutAddNew;
    this.layoutCurrency = layoutCurrency;
    this.layoutLogo = layoutLogo;
    this.layoutSuccess = layoutSuccess;
    this.layoutTopBar = layoutTopBar;
    this.lottieSuccess = lottieSuccess;
    this.notesET = notesET;
    this.pageDescriptionIL = pageDescriptionIL;
    this.pageSloganET = pageSloganET;
    this.pageSloganIL = pageSloganIL;
    this.pageTitleET = pageTitleET;
    this.pageTitleIL = pageTitleIL;
    this.paymentSuccessLL = paymentSuccessLL;
    this.stepAddNewLL = stepAddNewLL;
    this.stepAddNewSV = stepAddNewSV;
    this.txtAmountSent = txtAmountSent;
    this.txtPaymentPageUrl = txtPaymentPageUrl;
    this.userEnterAmountCB = userEnterAmountCB;
  }

  @NonNull
  public static ActivityPaywallAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPaywallAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the paywall-add layout and returns its binding; the type argument
    // states the expected result type, so no cast is needed.
    return ViewDataBinding.<ActivityPaywallAddBinding>inflateInternal(inflater, R.layout.activity_paywall_add, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPaywallAddBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form: it delegates to the overload that inflates with a null root and no
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPaywallAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means the layout gets no parent layout params, and false means it is not
    // attached.
    return ViewDataBinding.<ActivityPaywallAddBinding>inflateInternal(inflater, R.layout.activity_paywall_add, null, false, component);
  }

  public static ActivityPaywallAddBinding bind(@NonNull View view) {
    // Binds to a view that has already been inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaywallAddBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind is declared to return ViewDataBinding, so the result is cast to this
    // layout's type.
    return (ActivityPaywallAddBinding)bind(component, view, R.layout.activity_paywall_add);
  }
}
