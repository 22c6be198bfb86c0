/*
 * Declares the handles for a LightningWalletItem row, an image view and a name TextView, along
 * with the item slot that subclasses fill. The inflate overloads use
 * R.layout.item_lightning_wallet through inflateInternal, and those without a component add
 * DataBindingUtil's default component. The bind overloads produce the same binding type from a
 * view that is already inflated. getItem returns the last stored item, or null before any is set.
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
import io.qualedor.data.LightningWalletItem;

/**
 * Data binding base for a Lightning wallet row: logo and name.
 */
public abstract class ItemLightningWalletBinding extends ViewDataBinding {
  /**
   * Set once from the subclass's slot 1 cast.
   */
  @NonNull
  public final ImageView selectedWalletIV;

  /**
   * Set once from the subclass's slot 2 cast.
   */
  @NonNull
  public final TextView walletNameTV;

  /**
   * Holds a LightningWalletItem rather than a gift card type, so this binding cannot be handed the
   * items used by the gift card bindings.
   */
  @Bindable
  protected LightningWalletItem mItem;

  /**
   * The view handles are stored before any item is set, so they are usable as soon as the
   * constructor returns.
   */
  protected ItemLightningWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ImageView selectedWalletIV, @NonNull TextView walletNameTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectedWalletIV = selectedWalletIV;
    this.walletNameTV = walletNameTV;
  }

  public abstract void setItem(@Nullable LightningWalletItem item);

  @Nullable
  public LightningWalletItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemLightningWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps root and attachToRoot and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLightningWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLightningWalletBinding>inflateInternal(inflater, R.layout.item_lightning_wallet, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLightningWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLightningWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null as the parent, so no layout params come from a container.
    return ViewDataBinding.<ItemLightningWalletBinding>inflateInternal(inflater, R.layout.item_lightning_wallet, null, false, component);
  }

  public static ItemLightningWalletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLightningWalletBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id must match the view's layout, or the cast to ItemLightningWalletBinding fails.
    return (ItemLightningWalletBinding)bind(component, view, R.layout.item_lightning_wallet);
  }
}
