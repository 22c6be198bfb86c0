/*
 * Declares the handles for a PaymentItem row: an image view and four TextViews for the amount,
 * date, description and name. It also declares the item slot that subclasses fill through setItem.
 * The inflate overloads resolve R.layout.item_payment_card through inflateInternal, and those
 * without a component add DataBindingUtil's default. The bind overloads build the same binding
 * from a view that is already inflated.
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

import io.qualedor.R;
import io.qualedor.repo.data.PaymentItem;

/**
 * Data binding base for a payment row in the history.
 */
public abstract class ItemPaymentCardBinding extends ViewDataBinding {
  /**
   * Taken from the subclass's slot 1.
   */
  @NonNull
  public final ImageView imgPayment;

  /**
   * txtAmount, txtDate, txtDescription and txtName are all TextViews and arrive as consecutive
   * constructor arguments, so their order is not checked by type.
   */
  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtName;

  /**
   * Null until setItem runs; the subclass writes it and getItem returns it.
   */
  @Bindable
  protected PaymentItem mItem;

  /**
   * The view arguments follow alphabetical id order (amount, date, description, name after the
   * image), matching the slots 1 to 5 a subclass fills.
   */
  protected ItemPaymentCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ImageView imgPayment, @NonNull TextView txtAmount, @NonNull TextView txtDate,
      @NonNull TextView txtDescription, @NonNull TextView txtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgPayment = imgPayment;
    this.txtAmount = txtAmount;
    this.txtDate = txtDate;
    this.txtDescription = txtDescription;
    this.txtName = txtName;
  }

  public abstract void setItem(@Nullable PaymentItem item);

  @Nullable
  public PaymentItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemPaymentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards root and attachToRoot unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPaymentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflating with a non-null root and attachToRoot false gives the row its layout params
    // without attaching it.
    return ViewDataBinding.<ItemPaymentCardBinding>inflateInternal(inflater, R.layout.item_payment_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPaymentCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPaymentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the caller must attach the returned root view itself.
    return ViewDataBinding.<ItemPaymentCardBinding>inflateInternal(inflater, R.layout.item_payment_card, null, false, component);
  }

  public static ItemPaymentCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPaymentCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_payment_card layout, or the cast fails.
    return (ItemPaymentCardBinding)bind(component, view, R.layout.item_payment_card);
  }
}
