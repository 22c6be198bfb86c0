/*
 * Gives typed handles to nine views of the item_my_giftcard layout, plus a nullable MyGiftCardItem
 * variable. The views are text views, two LinearLayouts, a MaterialCardView and an ImageView. A
 * concrete subclass supplies them, already found in the inflated tree, to the constructor, which
 * keeps them in final fields. The inflate overloads create a new tree and the bind overloads wrap
 * an existing one; all of them pass R.layout.item_my_giftcard to ViewDataBinding.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import io.qualedor.R;
import io.qualedor.repo.data.giftcards.MyGiftCardItem;

public abstract class ItemMyGiftcardBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountTV;

  @NonNull
  public final TextView btnMarkAsActive;

  @NonNull
  public final TextView btnMarkAsUsed;

  @NonNull
  public final LinearLayout layoutOpenGiftCard;

  @NonNull
  public final LinearLayout layoutText;

  @NonNull
  public final MaterialCardView logoBackground;

  @NonNull
  public final ImageView logoIV;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtName;

  @Bindable
  protected MyGiftCardItem mItem;

  /**
   * The parameters run alphabetically from amountTV to txtName. A subclass must pass views in
   * exactly this order, because several share the TextView type and a swapped pair would still
   * compile.
   */
  protected ItemMyGiftcardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amountTV, TextView btnMarkAsActive, TextView btnMarkAsUsed,
      LinearLayout layoutOpenGiftCard, LinearLayout layoutText, MaterialCardView logoBackground,
      ImageView logoIV, TextView txtDate, TextView txtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountTV = amountTV;
    this.btnMarkAsActive = btnMarkAsActive;
    this.btnMarkAsUsed = btnMarkAsUsed;
    this.layoutOpenGiftCard = layoutOpenGiftCard;
    this.layoutText = layoutText;
    this.logoBackground = logoBackground;
    this.logoIV = logoIV;
    this.txtDate = txtDate;
    this.txtName = txtName;
  }

  public abstract void setItem(@Nullable MyGiftCardItem item);

  @Nullable
  public MyGiftCardItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemMyGiftcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component. The returned binding's root becomes a child of
    // root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyGiftcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemMyGiftcardBinding>inflateInternal(inflater, R.layout.item_my_giftcard, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemMyGiftcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyGiftcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Creates a detached tree, so the caller must attach the root to a parent before it appears on
    // screen.
    return ViewDataBinding.<ItemMyGiftcardBinding>inflateInternal(inflater, R.layout.item_my_giftcard, null, false, bindingComponent);
  }

  public static ItemMyGiftcardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyGiftcardBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ItemMyGiftcardBinding)bind(bindingComponent, view, R.layout.item_my_giftcard);
  }
}
