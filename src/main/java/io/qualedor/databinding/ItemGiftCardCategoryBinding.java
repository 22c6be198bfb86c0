/*
 * Abstract binding for the item_gift_card_category layout. It holds one bindable
 * GiftCardCategoryItem, which a subclass stores through setItem. The inflate overloads go through
 * ViewDataBinding.inflateInternal, and bind uses the layout id to bind an existing view. Both use
 * DataBindingUtil's default component unless the caller passes one.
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
import io.qualedor.data.GiftCardCategoryItem;

/**
 * Data binding base for a gift card category tile; it binds no views.
 */
public abstract class ItemGiftCardCategoryBinding extends ViewDataBinding {
  @Bindable
  protected GiftCardCategoryItem mItem;

  protected ItemGiftCardCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable GiftCardCategoryItem item);

  @Nullable
  public GiftCardCategoryItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemGiftCardCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGiftCardCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater: with attachToRoot false, root only supplies
    // layout params.
    return ViewDataBinding.<ItemGiftCardCategoryBinding>inflateInternal(inflater, R.layout.item_gift_card_category, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGiftCardCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGiftCardCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is inflated detached and gets no parent layout params.
    return ViewDataBinding.<ItemGiftCardCategoryBinding>inflateInternal(inflater, R.layout.item_gift_card_category, null, false, component);
  }

  public static ItemGiftCardCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGiftCardCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_gift_card_category.
    return (ItemGiftCardCategoryBinding)bind(component, view, R.layout.item_gift_card_category);
  }
}
