/*
 * Gives callers typed access to a pending order row's amount, description, fee and name text
 * views, and holds the PendingOrderItem assigned to it. The inflate overloads build a row from
 * R.layout.item_pending_order_card, attached to a parent or standalone. The bind overloads wrap a
 * view already inflated from that layout. Every overload returns the concrete binding created
 * through ViewDataBinding, and the item reaches the row only through the abstract setItem.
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
import io.qualedor.repo.data.PendingOrderItem;

/**
 * Data binding base for a pending order row.
 */
public abstract class ItemPendingOrderCardBinding extends ViewDataBinding {
  /**
   * Public so callers can write the amount text themselves; the matching subclass fills none of
   * these four views.
   */
  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtFee;

  @NonNull
  public final TextView txtName;

  @Bindable
  protected PendingOrderItem mItem;

  /**
   * Stores the four views in parameter order; the subclass passes them from binding slots 1 to 4.
   * Reordering the parameters would swap which view each field names.
   */
  protected ItemPendingOrderCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull TextView txtAmount, @NonNull TextView txtDescription, @NonNull TextView txtFee,
      @NonNull TextView txtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtAmount = txtAmount;
    this.txtDescription = txtDescription;
    this.txtFee = txtFee;
    this.txtName = txtName;
  }

  /**
   * The subclass stores the item without scheduling a rebind.
   */
  public abstract void setItem(@Nullable PendingOrderItem item);

  /**
   * Returns the last item set, or null before the first setItem.
   */
  @Nullable
  public PendingOrderItem getItem() {
    return mItem;
  }

  /**
   * With attachToRoot true the row is added to root; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static ItemPendingOrderCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPendingOrderCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPendingOrderCardBinding>inflateInternal(inflater, R.layout.item_pending_order_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPendingOrderCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPendingOrderCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPendingOrderCardBinding>inflateInternal(inflater, R.layout.item_pending_order_card, null, false, component);
  }

  /**
   * The view must come from item_pending_order_card, because the result is cast to this type.
   */
  public static ItemPendingOrderCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPendingOrderCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPendingOrderCardBinding)bind(component, view, R.layout.item_pending_order_card);
  }
}
