/*
 * Declares the binding type for a row built from R.layout.item_paywall, holding the PaywallItem it
 * shows. It exposes no child views as fields, so callers change the row's content only by setting
 * the item. The inflate overloads create a new row, either attached to a parent or standalone. The
 * bind overloads wrap a view already inflated from that layout, and every overload returns the
 * concrete binding made through ViewDataBinding.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.qualedor.R;
import io.qualedor.repo.data.PaywallItem;

/**
 * Data binding base for a payment page row; its views are filled from the item.
 */
public abstract class ItemPaywallBinding extends ViewDataBinding {
  @Bindable
  protected PaywallItem mItem;

  protected ItemPaywallBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * ItemPaywallBindingImpl implements this by recording the change and scheduling a rebind that
   * writes the item's page title.
   */
  public abstract void setItem(@Nullable PaywallItem item);

  /**
   * Returns the last item set, or null before the first setItem.
   */
  @Nullable
  public PaywallItem getItem() {
    return mItem;
  }

  /**
   * With attachToRoot true the row is added to root; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static ItemPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPaywallBinding>inflateInternal(inflater, R.layout.item_paywall, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPaywallBinding>inflateInternal(inflater, R.layout.item_paywall, null, false, component);
  }

  /**
   * The view must come from item_paywall, because the result is cast to this type.
   */
  public static ItemPaywallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPaywallBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPaywallBinding)bind(component, view, R.layout.item_paywall);
  }
}
