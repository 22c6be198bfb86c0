/*
 * Declares the handles for a gift card tile in the full list: a MaterialCardView, a logo image and
 * two TextViews. It also declares a GiftCardItem slot that subclasses fill through setItem. Static
 * inflate overloads without a component add DataBindingUtil's default component and forward to
 * inflateInternal with R.layout.item_gift_card_main. The bind overloads wrap a view that is
 * already inflated.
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

/**
 * Data binding base for a gift card tile in the full list: logo, name and percentage.
 */
public abstract class ItemGiftCardMainBinding extends ViewDataBinding {
  /**
   * Typed as MaterialCardView rather than View, so callers can use card-specific setters on it
   * directly.
   */
  @NonNull
  public final MaterialCardView logoBackground;

  @NonNull
  public final ImageView logoIV;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final TextView percentTV;

  @Bindable
  protected GiftCardItem mItem;

  /**
   * The order of the view parameters must match the subclass's call: card, image, name text,
   * percent text. nameTV and percentTV share a type, so swapping those two arguments would still
   * compile.
   */
  protected ItemGiftCardMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull MaterialCardView logoBackground, @NonNull ImageView logoIV, @NonNull TextView nameTV,
      @NonNull TextView percentTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoBackground = logoBackground;
    this.logoIV = logoIV;
    this.nameTV = nameTV;
    this.percentTV = percentTV;
  }

  public abstract void setItem(@Nullable GiftCardItem item);

  @Nullable
  public GiftCardItem getItem() {
    // Returns null until a subclass's setItem has stored an item.
    return mItem;
  }

  @NonNull
  public static ItemGiftCardMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGiftCardMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is already typed as ItemGiftCardMainBinding, so callers get the four handles
    // without a cast.
    return ViewDataBinding.<ItemGiftCardMainBinding>inflateInternal(inflater, R.layout.item_gift_card_main, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGiftCardMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGiftCardMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the view has no layout params from a container until it is
    // added to one.
    return ViewDataBinding.<ItemGiftCardMainBinding>inflateInternal(inflater, R.layout.item_gift_card_main, null, false, component);
  }

  public static ItemGiftCardMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGiftCardMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_gift_card_main layout for the cast to succeed.
    return (ItemGiftCardMainBinding)bind(component, view, R.layout.item_gift_card_main);
  }
}
