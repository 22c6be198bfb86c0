/*
 * Exposes the views of the item_reward_payment_card layout, three TextViews and a RelativeLayout,
 * as typed fields, and holds the RewardPaymentItem bound to it. Every inflate and bind overload
 * goes to ViewDataBinding with the item_reward_payment_card layout id. The subclass returned hands
 * the located views to the constructor and implements setItem.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.qualedor.R;
import io.qualedor.repo.data.RewardPaymentItem;

public abstract class ItemRewardPaymentCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountTV;

  @NonNull
  public final RelativeLayout layoutPaymentDetails;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtTime;

  /**
   * Set through setItem and read back unchanged by getItem; it is null until set.
   */
  @Bindable
  protected RewardPaymentItem mItem;

  /**
   * amountTV, txtStatus and txtTime are all TextViews, so their position in this parameter list
   * alone decides which field receives which view.
   */
  protected ItemRewardPaymentCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amountTV, RelativeLayout layoutPaymentDetails, TextView txtStatus, TextView txtTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountTV = amountTV;
    this.layoutPaymentDetails = layoutPaymentDetails;
    this.txtStatus = txtStatus;
    this.txtTime = txtTime;
  }

  public abstract void setItem(@Nullable RewardPaymentItem item);

  @Nullable
  public RewardPaymentItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemRewardPaymentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. attachToRoot true adds the view to root; false only
    // borrows root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRewardPaymentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRewardPaymentCardBinding>inflateInternal(inflater, R.layout.item_reward_payment_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRewardPaymentCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRewardPaymentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attach, so the result is a detached view.
    return ViewDataBinding.<ItemRewardPaymentCardBinding>inflateInternal(inflater, R.layout.item_reward_payment_card, null, false, component);
  }

  @NonNull
  public static ItemRewardPaymentCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRewardPaymentCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view of this layout, and casts the result to this class.
    return (ItemRewardPaymentCardBinding)bind(component, view, R.layout.item_reward_payment_card);
  }
}
