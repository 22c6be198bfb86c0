/*
 * Exposes the views of the item_pending_order_title_card layout, a title TextView and a
 * RecyclerView, as typed fields, and holds the PendingOrderItem bound to it. Every static inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or bind with that layout id. Those
 * calls return a concrete subclass whose constructor fills the fields and which implements
 * setItem.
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
import androidx.recyclerview.widget.RecyclerView;

import io.qualedor.R;
import io.qualedor.repo.data.PendingOrderItem;

public abstract class ItemPendingOrderTitleCardBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView paymentsRV;

  @NonNull
  public final TextView titleTV;

  /**
   * Holds the last item passed to setItem; getItem returns this reference unchanged, and it is
   * null until one is set.
   */
  @Bindable
  protected PendingOrderItem mItem;

  /**
   * Both view fields are assigned once here and are final, so they stay the same views for the
   * life of the binding.
   */
  protected ItemPendingOrderTitleCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView paymentsRV, TextView titleTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.paymentsRV = paymentsRV;
    this.titleTV = titleTV;
  }

  public abstract void setItem(@Nullable PendingOrderItem item);

  @Nullable
  public PendingOrderItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemPendingOrderTitleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot true the inflated view is added to
    // root; with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPendingOrderTitleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPendingOrderTitleCardBinding>inflateInternal(inflater, R.layout.item_pending_order_title_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPendingOrderTitleCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPendingOrderTitleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and without attaching, so the view gets no layout parameters
    // from a parent until it is added somewhere.
    return ViewDataBinding.<ItemPendingOrderTitleCardBinding>inflateInternal(inflater, R.layout.item_pending_order_title_card, null, false, component);
  }

  @NonNull
  public static ItemPendingOrderTitleCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPendingOrderTitleCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout, and casts the general result down to this
    // type.
    return (ItemPendingOrderTitleCardBinding)bind(component, view, R.layout.item_pending_order_title_card);
  }
}
