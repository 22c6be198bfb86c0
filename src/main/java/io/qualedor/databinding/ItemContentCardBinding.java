/*
 * Declares the data-binding holder for the item_content_card layout: an ImageView, a TextView and
 * a bindable ContestItem. Every inflate overload ends in ViewDataBinding.inflateInternal with that
 * layout. Both bind overloads go through ViewDataBinding.bind with the same layout id and cast the
 * result. The overloads without a component argument pass DataBindingUtil.getDefaultComponent(). A
 * subclass supplies setItem, which decides how mItem is stored.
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
import io.qualedor.repo.data.ContestItem;

public abstract class ItemContentCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mediaImg;

  @NonNull
  public final TextView txtTitle;

  /**
   * Backing field for getItem. Only a subclass's setItem writes it, so it stays null until setItem
   * is called.
   */
  @Bindable
  protected ContestItem mItem;

  protected ItemContentCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ImageView mediaImg, @NonNull TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mediaImg = mediaImg;
    this.txtTitle = txtTitle;
  }

  /**
   * The subclass decides what storing an item involves. ItemContentCardBindingImpl only assigns
   * it.
   */
  public abstract void setItem(@Nullable ContestItem item);

  @Nullable
  public ContestItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemContentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot through lets inflateInternal attach the view to root, so root must be
    // non-null when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemContentCardBinding>inflateInternal(inflater, R.layout.item_content_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemContentCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemContentCardBinding>inflateInternal(inflater, R.layout.item_content_card, null, false, component);
  }

  public static ItemContentCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemContentCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to have been inflated from item_content_card.
    return (ItemContentCardBinding)bind(component, view, R.layout.item_content_card);
  }
}
