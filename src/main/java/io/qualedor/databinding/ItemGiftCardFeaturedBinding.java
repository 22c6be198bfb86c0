/*
 * Declares the view handles and the item slot for the featured gift card layout, plus static
 * factories that build a binding from that layout. The overloads without a component fill in
 * DataBindingUtil's default component and forward to the deprecated overloads. Those overloads
 * call inflateInternal with R.layout.item_gift_card_featured. The bind overloads wrap a view that
 * has already been inflated, by the same route. Subclasses supply setItem, and getItem returns
 * whatever was last stored in mItem.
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
import io.qualedor.repo.data.giftcards.GiftCardItem;

/**
 * Data binding base for a featured gift card: a picture and the cash-back percentage.
 */
public abstract class ItemGiftCardFeaturedBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view a subclass looked up by id; it is not
   * reassigned afterwards.
   */
  @NonNull
  public final ImageView giftCardIV;

  @NonNull
  public final TextView percentTV;

  @Bindable
  protected GiftCardItem mItem;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, passed unchanged to
   * ViewDataBinding.
   */
  protected ItemGiftCardFeaturedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ImageView giftCardIV, @NonNull TextView percentTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftCardIV = giftCardIV;
    this.percentTV = percentTV;
  }

  public abstract void setItem(@Nullable GiftCardItem item);

  @Nullable
  public GiftCardItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemGiftCardFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGiftCardFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params, and the inflated view is added to it only when attachToRoot is
    // true.
    return ViewDataBinding.<ItemGiftCardFeaturedBinding>inflateInternal(inflater, R.layout.item_gift_card_featured, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGiftCardFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGiftCardFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root view is detached, so the caller
    // must add it to a hierarchy.
    return ViewDataBinding.<ItemGiftCardFeaturedBinding>inflateInternal(inflater, R.layout.item_gift_card_featured, null, false, component);
  }

  public static ItemGiftCardFeaturedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGiftCardFeaturedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an item_gift_card_featured layout; the layout id
    // tells ViewDataBinding.bind which binding class to create.
    return (ItemGiftCardFeaturedBinding)bind(component, view, R.layout.item_gift_card_featured);
  }
}
