/*
 * Gives typed handles to the views of the item_moon_transaction_card layout, plus a nullable
 * PaywithMoonCardTransaction variable. The views are one image, one MaterialCardView and three
 * text views. A concrete subclass finds them and passes them to the constructor, which stores each
 * in a final field. The static inflate and bind overloads all funnel into ViewDataBinding with
 * this layout's resource id.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import io.qualedor.R;
import io.qualedor.repo.data.paywithmoon.PaywithMoonCardTransaction;

public abstract class ItemMoonTransactionCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgPayment;

  @NonNull
  public final MaterialCardView paymentCV;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtName;

  @Bindable
  protected PaywithMoonCardTransaction mItem;

  /**
   * _localFieldCount is handed unchanged to ViewDataBinding, where it sizes the parent's table of
   * watched observable fields.
   */
  protected ItemMoonTransactionCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgPayment, MaterialCardView paymentCV, TextView txtAmount,
      TextView txtDate, TextView txtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgPayment = imgPayment;
    this.paymentCV = paymentCV;
    this.txtAmount = txtAmount;
    this.txtDate = txtDate;
    this.txtName = txtName;
  }

  public abstract void setItem(@Nullable PaywithMoonCardTransaction item);

  @Nullable
  public PaywithMoonCardTransaction getItem() {
    // Returns null until a transaction has been stored, and again after setItem(null).
    return mItem;
  }

  @NonNull
  public static ItemMoonTransactionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the library's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMoonTransactionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemMoonTransactionCardBinding>inflateInternal(inflater, R.layout.item_moon_transaction_card, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemMoonTransactionCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root view are not turned into layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMoonTransactionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemMoonTransactionCardBinding>inflateInternal(inflater, R.layout.item_moon_transaction_card, null, false, bindingComponent);
  }

  public static ItemMoonTransactionCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMoonTransactionCardBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of an inflated item_moon_transaction_card, because the shared bind
    // result is cast to this type.
    return (ItemMoonTransactionCardBinding)bind(bindingComponent, view, R.layout.item_moon_transaction_card);
  }
}
