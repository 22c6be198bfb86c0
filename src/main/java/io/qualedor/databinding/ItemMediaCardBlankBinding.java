/*
 * Binding base for item_media_card_blank, a layout that exposes no views by id. The class
 * therefore holds only the nullable NewsItem variable and the factories. Every inflate and bind
 * overload reaches ViewDataBinding with R.layout.item_media_card_blank, and getItem reads the
 * protected field that the subclass's setItem writes.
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
import io.qualedor.data.NewsItem;

public abstract class ItemMediaCardBlankBinding extends ViewDataBinding {
  @Bindable
  protected NewsItem mItem;

  /**
   * Takes no view arguments, so only the component, root and observed-field count reach
   * ViewDataBinding.
   */
  protected ItemMediaCardBlankBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable NewsItem item);

  @Nullable
  public NewsItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemMediaCardBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. The inflated view is added to root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMediaCardBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemMediaCardBlankBinding>inflateInternal(inflater, R.layout.item_media_card_blank, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemMediaCardBlankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMediaCardBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemMediaCardBlankBinding>inflateInternal(inflater, R.layout.item_media_card_blank, null, false, bindingComponent);
  }

  public static ItemMediaCardBlankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMediaCardBlankBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The caller supplies a view inflated from item_media_card_blank, and the shared bind result
    // is narrowed to this type.
    return (ItemMediaCardBlankBinding)bind(bindingComponent, view, R.layout.item_media_card_blank);
  }
}
