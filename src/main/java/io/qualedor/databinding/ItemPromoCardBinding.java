/*
 * Exposes the views of the item_promo_card layout, a logo ImageView, a MaterialCardView and two
 * TextViews, as typed fields, and holds the PromoItem bound to it. Every inflate and bind overload
 * resolves to ViewDataBinding with the item_promo_card layout id. The concrete subclass returned
 * supplies the views to the constructor and implements setItem.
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
import io.qualedor.data.PromoItem;

public abstract class ItemPromoCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView logoIV;

  @NonNull
  public final MaterialCardView promoCard;

  @NonNull
  public final TextView subtitleTV;

  @NonNull
  public final TextView titleTV;

  /**
   * The last value given to setItem, returned by getItem; it is null until one is set.
   */
  @Bindable
  protected PromoItem mItem;

  /**
   * The four views arrive in the order logo, card, subtitle, title. subtitleTV and titleTV share a
   * type, so only this order decides which field gets which view. Each is final and set only here.
   */
  protected ItemPromoCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logoIV, MaterialCardView promoCard, TextView subtitleTV, TextView titleTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoIV = logoIV;
    this.promoCard = promoCard;
    this.subtitleTV = subtitleTV;
    this.titleTV = titleTV;
  }

  public abstract void setItem(@Nullable PromoItem item);

  @Nullable
  public PromoItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemPromoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component. attachToRoot decides whether the new view is added to
    // root or root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPromoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPromoCardBinding>inflateInternal(inflater, R.layout.item_promo_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPromoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPromoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated view has no layout parameters from one until it is
    // attached.
    return ViewDataBinding.<ItemPromoCardBinding>inflateInternal(inflater, R.layout.item_promo_card, null, false, component);
  }

  @NonNull
  public static ItemPromoCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPromoCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that already holds this layout, and casts the general result down to this type.
    return (ItemPromoCardBinding)bind(component, view, R.layout.item_promo_card);
  }
}
