/*
 * Declares the binding type for a waitlist row built from R.layout.item_waitlist_user_card,
 * holding the User it represents. It exposes no child views, so callers can reach the row's
 * content only through the root view. The inflate overloads create the row, attached to a parent
 * or standalone, and the bind overloads wrap a view already inflated from that layout. Each
 * overload returns the concrete binding created through ViewDataBinding.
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
import io.qualedor.repo.data.User;

/**
 * Data binding base for a waitlist user row; it binds no views.
 */
public abstract class ItemWaitlistUserCardBinding extends ViewDataBinding {
  @Bindable
  protected User mItem;

  protected ItemWaitlistUserCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass keeps the User for getItem without scheduling a rebind.
   */
  public abstract void setItem(@Nullable User item);

  /**
   * Returns the last User set, or null before the first setItem.
   */
  @Nullable
  public User getItem() {
    return mItem;
  }

  /**
   * With attachToRoot true the row is added to root; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static ItemWaitlistUserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWaitlistUserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWaitlistUserCardBinding>inflateInternal(inflater, R.layout.item_waitlist_user_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWaitlistUserCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWaitlistUserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemWaitlistUserCardBinding>inflateInternal(inflater, R.layout.item_waitlist_user_card, null, false, component);
  }

  /**
   * The view must come from item_waitlist_user_card, because the result is cast to this type.
   */
  public static ItemWaitlistUserCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWaitlistUserCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemWaitlistUserCardBinding)bind(component, view, R.layout.item_waitlist_user_card);
  }
}
