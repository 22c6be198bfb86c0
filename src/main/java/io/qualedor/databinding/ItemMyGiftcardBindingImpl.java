/*
 * Binds item_my_giftcard by filling a ten-slot array from the view tree in one pass. Nine views go
 * to the parent by slot number, and the root LinearLayout is kept here. A long of dirty flags,
 * read and written under the binding's lock, records whether a rebind is pending. The constructor
 * ends by invalidating, so a new binding starts with work queued until executeBindings clears it.
 */
package io.qualedor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.qualedor.R;

public class ItemMyGiftcardBindingImpl extends ItemMyGiftcardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 9 in the order listed. Changing a number here requires the
        // matching bindings index in the private constructor to change too.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutOpenGiftCard, 1);
        sViewsWithIds.put(R.id.logoBackground, 2);
        sViewsWithIds.put(R.id.logoIV, 3);
        sViewsWithIds.put(R.id.txtDate, 4);
        sViewsWithIds.put(R.id.txtName, 5);
        sViewsWithIds.put(R.id.layoutText, 6);
        sViewsWithIds.put(R.id.amountTV, 7);
        sViewsWithIds.put(R.id.btnMarkAsUsed, 8);
        sViewsWithIds.put(R.id.btnMarkAsActive, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemMyGiftcardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemMyGiftcardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, amountTV is put at slot 7, so bindings[7] is the first view argument.
        // btnMarkAsActive is slot 9 and btnMarkAsUsed slot 8, which is why those two appear
        // reversed relative to the id table.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Any id other than 1 returns false, reporting that this binding did not take the
        // variable.
        if (1 == variableId) {
            setItem((io.qualedor.repo.data.giftcards.MyGiftCardItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable io.qualedor.repo.data.giftcards.MyGiftCardItem Item) {
        this.mItem = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock pairs with the locked read in hasPendingBindings, so that read
        // sees zero once this has run. No view is written here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
