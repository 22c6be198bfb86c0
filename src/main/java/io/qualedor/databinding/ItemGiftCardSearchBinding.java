/*
 * Declares the handles for a gift card search result: a MaterialCardView, a logo image and a name
 * TextView. It also declares a GiftCardItem slot that subclasses fill in setItem. The inflate
 * overloads resolve R.layout.item_gift_card_search through inflateInternal; those without a
 * component supply DataBindingUtil's default. The bind overloads turn an already inflated view of
 * that layout into a binding.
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
 * Data binding base for a gift card search result: logo and name.
 */
public abstract class ItemGiftCardSearchBinding extends ViewDataBinding {
  /**
   * Same handle name as in ItemGiftCardMainBinding, but a separate field in an unrelated class, so
   * code written for one type does not accept the other.
   */
  @NonNull
  public final MaterialCardView logoBackground;

  @NonNull
  public final ImageView logoIV;

  @NonNull
  public final TextView nameTV;

  /**
   * Shared with subclasses, which write it in setItem; getItem reads it back unchanged.
   */
  @Bindable
  protected GiftCardItem mItem;

  /**
   * Three view arguments in the order card, image, name; a subclass passes them from its array
   * slots 1 to 3.
   */
  protected ItemGiftCardSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull MaterialCardView logoBackground, @NonNull ImageView logoIV,
      @NonNull TextView nameTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoBackground = logoBackground;
    this.logoIV = logoIV;
    this.nameTV = nameTV;
  }

  public abstract void setItem(@Nullable GiftCardItem item);

  @Nullable
  public GiftCardItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemGiftCardSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which DataBindingUtil may leave null when none has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGiftCardSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root; false only borrows root's layout params.
    return ViewDataBinding.<ItemGiftCardSearchBinding>inflateInternal(inflater, R.layout.item_gift_card_search, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGiftCardSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGiftCardSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached view, the usual case when a list
    // adapter attaches rows itself.
    return ViewDataBinding.<ItemGiftCardSearchBinding>inflateInternal(inflater, R.layout.item_gift_card_search, null, false, component);
  }

  public static ItemGiftCardSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGiftCardSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the generic result; the cast fails if view belongs to a different layout's binding.
    return (ItemGiftCardSearchBinding)bind(component, view, R.layout.item_gift_card_search);
  }
}
