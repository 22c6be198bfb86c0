/*
 * Declares, on top of ViewDataBinding, a typed final field for each id'd view of the paywall
 * detail screen. These are the top bar with its back, exit and title views, the edit and delete
 * buttons, the preview text, and the share, QR code, PDF and crypto-payment cards. The static
 * inflate and bind overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the overloads that take one. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the paywall-detail layout id. A
 * concrete subclass creates instances and supplies the views through the protected constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import io.qualedor.R;

/**
 * Abstract: callers get instances from inflate or bind, which return the concrete subclass made
 * for this layout.
 */
public abstract class ActivityPaywallDetailBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final ExtendedFloatingActionButton btnEdit;

  @NonNull
  public final RelativeLayout exit;

  @NonNull
  public final MaterialCardView layoutGeneratePdfPage;

  @NonNull
  public final MaterialCardView layoutGenerateQrCode;

  @NonNull
  public final MaterialCardView layoutMain;

  @NonNull
  public final MaterialCardView layoutPayMeWithCrypto;

  @NonNull
  public final MaterialCardView layoutShareLink;

  @NonNull
  public final RelativeLayout layoutTopBar;

  @NonNull
  public final TextView previewPageTV;

  @NonNull
  public final LinearLayout stepAddNewLL;

  /**
   * The view arguments are stored by name into matching fields, so a subclass must pass them in
   * this order; _localFieldCount goes to ViewDataBinding.
   */
  protected ActivityPaywallDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout backArrow, TextView barTitle, MaterialButton btnDelete,
      ExtendedFloatingActionButton btnEdit, RelativeLayout exit,
      MaterialCardView layoutGeneratePdfPage, MaterialCardView layoutGenerateQrCode,
      MaterialCardView layoutMain, MaterialCardView layoutPayMeWithCrypto,
      MaterialCardView layoutShareLink, RelativeLayout layoutTopBar, TextView previewPageTV,
      LinearLayout stepAddNewLL) {
    // The base class keeps the component and root before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.backArrow = backArrow;
    this.barTitle = barTitle;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.exit = exit;
    this.layoutGeneratePdfPage = layoutGeneratePdfPage;
    this.layoutGenerateQrCode = layoutGenerateQrCode;
    this.layoutMain = layoutMain;
    this.layoutPayMeWithCrypto = layoutPayMeWithCrypto;
    this.layoutShareLink = layoutShareLink;
    this.layoutTopBar = layoutTopBar;
    this.previewPageTV = previewPageTV;
    this.stepAddNewLL = stepAddNewLL;
  }

  @NonNull
  public static ActivityPaywallDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil.setDefaultComponent last set, or null if
    // it was never called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPaywallDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the paywall-detail layout and, when attachToRoot is true, adds it
    // to root.
    return ViewDataBinding.<ActivityPaywallDetailBinding>inflateInternal(inflater, R.layout.activity_paywall_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPaywallDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent by delegating to the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPaywallDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the layout is inflated alone, without container layout params.
    return ViewDataBinding.<ActivityPaywallDetailBinding>inflateInternal(inflater, R.layout.activity_paywall_detail, null, false, component);
  }

  public static ActivityPaywallDetailBinding bind(@NonNull View view) {
    // For a view that was already inflated from this layout, such as an activity's content view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaywallDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind is declared to return the base type.
    return (ActivityPaywallDetailBinding)bind(component, view, R.layout.activity_paywall_detail);
  }
}
