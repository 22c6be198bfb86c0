/*
 * Gives typed handles to the four text views of the item_my_visa_card layout and to a nullable
 * PaywithMoonCard variable. The static factories inflate or wrap that layout through
 * ViewDataBinding. That call returns a concrete subclass, which has located the views and passed
 * them to the constructor. The item is kept in the protected mItem field, which getItem reads and
 * the subclass's setItem writes.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.qualedor.R;
import io.qualedor.repo.data.paywithmoon.PaywithMoonCard;

public abstract class ItemMyVisaCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView cardAmountTV;

  @NonNull
  public final TextView cardNumberTV;

  @NonNull
  public final TextView cvvTV;

  @NonNull
  public final TextView expTV;

  @Bindable
  protected PaywithMoonCard mItem;

  /**
   * All four views are TextViews, so callers must match the parameter order exactly. A swapped
   * argument still compiles but leaves a field pointing at the wrong view.
   */
  protected ItemMyVisaCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cardAmountTV, TextView cardNumberTV, TextView cvvTV, TextView expTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardAmountTV = cardAmountTV;
    this.cardNumberTV = cardNumberTV;
    this.cvvTV = cvvTV;
    this.expTV = expTV;
  }

  public abstract void setItem(@Nullable PaywithMoonCard item);

  @Nullable
  public PaywithMoonCard getItem() {
    return mItem;
  }

  @NonNull
  public static ItemMyVisaCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Shorthand for the four-argument overload, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyVisaCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemMyVisaCardBinding>inflateInternal(inflater, R.layout.item_my_visa_card, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemMyVisaCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyVisaCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemMyVisaCardBinding>inflateInternal(inflater, R.layout.item_my_visa_card, null, false, bindingComponent);
  }

  public static ItemMyVisaCardBinding bind(@NonNull View view) {
    // The view must be the root inflated from item_my_visa_card. It is bound using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyVisaCardBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ItemMyVisaCardBinding)bind(bindingComponent, view, R.layout.item_my_visa_card);
  }
}
