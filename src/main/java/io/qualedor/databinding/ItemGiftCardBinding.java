/*
 * Declares the data-binding holder for the item_gift_card layout: a MaterialCardView, an
 * ImageView, two TextViews and a bindable GiftCardItem. Each inflate overload leads to
 * ViewDataBinding.inflateInternal with item_gift_card. The bind overloads call
 * ViewDataBinding.bind with the same layout id and cast the result. Where no component is given,
 * DataBindingUtil.getDefaultComponent() is passed. setItem is left to the subclass.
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

import com.google.android.material.card.MaterialCardView;

import io.qualedor.R;
import io.qualedor.repo.data.giftcards.GiftCardItem;

public abstract class ItemGiftCardBinding extends ViewDataBinding {
  /**
   * Bound from slot 1 of the array built in ItemGiftCardBindingImpl; it is a child view, not the
   * root.
   */
  @NonNull
  public final MaterialCardView logoBackground;

  @NonNull
  public final ImageView logoIV;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final TextView percentTV;

  /**
   * Backing field for getItem. It stays null until a subclass's setItem runs.
   */
  @Bindable
  protected GiftCardItem mItem;

  protected ItemGiftCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull MaterialCardView logoBackground, @NonNull ImageView logoIV, @NonNull TextView nameTV,
      @NonNull TextView percentTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoBackground = logoBackground;
    this.logoIV = logoIV;
    this.nameTV = nameTV;
    this.percentTV = percentTV;
  }

  /**
   * ItemGiftCardBindingImpl implements this as a bare assignment.
   */
  public abstract void setItem(@Nullable GiftCardItem item);

  @Nullable
  public GiftCardItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, root must be non-null so that inflateInternal can attach the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGiftCardBinding>inflateInternal(inflater, R.layout.item_gift_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGiftCardBinding>inflateInternal(inflater, R.layout.item_gift_card, null, false, component);
  }

  public static ItemGiftCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGiftCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_gift_card.
    return (ItemGiftCardBinding)bind(component, view, R.layout.item_gift_card);
  }
}
