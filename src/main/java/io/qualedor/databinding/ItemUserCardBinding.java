/*
 * Gives callers typed access to a user row's profile image and username text, and holds the User
 * assigned to it. The inflate overloads build a row from R.layout.item_user_card, attached to a
 * parent or standalone. The bind overloads wrap a view already inflated from that layout. Each
 * overload returns the concrete binding created through ViewDataBinding, and the User reaches the
 * row only through the abstract setItem.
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
import io.qualedor.repo.data.User;

/**
 * Data binding base for a user search result: picture and username.
 */
public abstract class ItemUserCardBinding extends ViewDataBinding {
  /**
   * Public so callers can load the picture themselves; the matching subclass writes to neither
   * view.
   */
  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final TextView txtUsername;

  @Bindable
  protected User mItem;

  /**
   * The subclass passes these from binding slots 1 and 2, in this order.
   */
  protected ItemUserCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ImageView imgProfile, @NonNull TextView txtUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgProfile = imgProfile;
    this.txtUsername = txtUsername;
  }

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
  public static ItemUserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemUserCardBinding>inflateInternal(inflater, R.layout.item_user_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUserCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemUserCardBinding>inflateInternal(inflater, R.layout.item_user_card, null, false, component);
  }

  /**
   * The view must come from item_user_card, because the result is cast to this type.
   */
  public static ItemUserCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemUserCardBinding)bind(component, view, R.layout.item_user_card);
  }
}
