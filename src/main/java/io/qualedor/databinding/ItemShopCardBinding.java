/*
 * Abstract binding for the shop card layout that holds five view references and the bound
 * ShopItem, with static factories that build it. Each factory without a component argument fills
 * in DataBindingUtil's default component and forwards to its deprecated twin. That twin hands
 * R.layout.item_shop_card to ViewDataBinding's inflate or bind helpers. Subclasses provide
 * setItem, and getItem returns whatever mItem last held.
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
import io.qualedor.data.ShopItem;

public abstract class ItemShopCardBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imgShop;
    @NonNull
    public final com.google.android.material.card.MaterialCardView layoutImgShop;
    @NonNull
    public final ImageView lightningAccepted;
    @NonNull
    public final TextView txtDescription;
    @NonNull
    public final TextView txtShopTitle;
    /**
     * Null until setItem stores a value; getItem hands back this reference as is.
     */
    @Bindable
    protected ShopItem mItem;

    /**
     * The subclass resolves the views before calling in. This constructor only passes the local
     * field count to the base class and stores each view.
     */
    protected ItemShopCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imgShop, com.google.android.material.card.MaterialCardView layoutImgShop,
        ImageView lightningAccepted, TextView txtDescription, TextView txtShopTitle) {
        super(_bindingComponent, _root, _localFieldCount);
    this.imgShop = imgShop;
    this.layoutImgShop = layoutImgShop;
    this.lightningAccepted = lightningAccepted;
    this.txtDescription = txtDescription;
    this.txtShopTitle = txtShopTitle;
    }
    @SuppressWarnings("unchecked")
    public abstract void setItem(@Nullable ShopItem item);

    @Nullable
    public ShopItem getItem() {
        return mItem;
    }

    @NonNull
    public static ItemShopCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component so callers need not pass one; the result is the same as the
        // four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemShopCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated layout is added to root. When it is false, root,
        // if given, only supplies layout parameters.
        return ViewDataBinding.<ItemShopCardBinding>inflateInternal(inflater, R.layout.item_shop_card, root, attachToRoot, component);
    }
    @NonNull
    public static ItemShopCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemShopCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes no parent, so the inflated view is detached and gets no parent layout parameters.
        return ViewDataBinding.<ItemShopCardBinding>inflateInternal(inflater, R.layout.item_shop_card, null, false, component);
    }
    @NonNull
    public static ItemShopCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemShopCardBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of an inflated item_shop_card; the base bind result
        // is cast to this type.
        return (ItemShopCardBinding)bind(component, view, R.layout.item_shop_card);
    }
}
