/*
 * Declares the binding type for a card tile built from R.layout.item_visa_card, holding the
 * VisaCardItem it represents. It has no view fields, so callers can reach the tile's children only
 * through the root view. The inflate overloads create the tile, attached to a parent or
 * standalone, and the bind overloads wrap a view already inflated from that layout. Every overload
 * returns the concrete binding produced through ViewDataBinding.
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
import io.qualedor.data.VisaCardItem;

/**
 * Data binding base for a prepaid card tile; it binds no views.
 */
public abstract class ItemVisaCardBinding extends ViewDataBinding {
  @Bindable
  protected VisaCardItem mItem;

  protected ItemVisaCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass only stores the item; no rebind is scheduled.
   */
  public abstract void setItem(@Nullable VisaCardItem item);

  /**
   * Returns the last item set, or null before the first setItem.
   */
  @Nullable
  public VisaCardItem getItem() {
    return mItem;
  }

  /**
   * With attachToRoot true the tile is added to root; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static ItemVisaCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVisaCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVisaCardBinding>inflateInternal(inflater, R.layout.item_visa_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVisaCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVisaCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVisaCardBinding>inflateInternal(inflater, R.layout.item_visa_card, null, false, component);
  }

  /**
   * The view must come from item_visa_card, because the result is cast to this type.
   */
  public static ItemVisaCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVisaCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemVisaCardBinding)bind(component, view, R.layout.item_visa_card);
  }
}
