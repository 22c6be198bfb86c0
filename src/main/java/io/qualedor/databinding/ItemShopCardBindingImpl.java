/*
 * Binds the shop card layout to a ShopItem. The public constructor maps the view tree into a
 * six-slot array. The private constructor passes slots 1 to 5 to the superclass fields and keeps
 * slot 0 as the root LinearLayout. setItem only stores the item, and executeBindings only resets
 * the dirty flags, so the views are left as the layout defines them.
 */
package io.qualedor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.qualedor.R;

public class ItemShopCardBindingImpl extends ItemShopCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots follow insertion order from 1 upward; slot 0 belongs to the root.
        sViewsWithIds.put(R.id.layoutImgShop, 1);
        sViewsWithIds.put(R.id.imgShop, 2);
        sViewsWithIds.put(R.id.txtShopTitle, 3);
        sViewsWithIds.put(R.id.txtDescription, 4);
        sViewsWithIds.put(R.id.lightningAccepted, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * All bits set at start, so hasPendingBindings is true until invalidateAll overwrites this.
     */
    private long mDirtyFlags = -1L;

    public ItemShopCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots are one root plus the five ids above. A new id in sViewsWithIds must raise this
        // count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemShopCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass expects imgShop first, so slot 2 is passed before layoutImgShop in slot
        // 1. lightningAccepted comes from slot 5, txtDescription from slot 4 and txtShopTitle from
        // slot 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after all views are stored, since it schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only accepted variable; other ids return false. A value of the wrong type
        // throws ClassCastException at the cast.
        if (1 == variableId) {
            setItem((io.qualedor.data.ShopItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable io.qualedor.data.ShopItem Item) {
        this.mItem = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
