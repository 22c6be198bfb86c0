/*
 * Concrete reward payment card binding. It locates the root LinearLayout, the details
 * RelativeLayout and three TextViews in an inflated tree, and keeps a dirty flag marking a pending
 * rebind. The constructor maps five slots, hands four to the base class, tags the root and
 * requests a rebind. Storing the item and running executeBindings change only fields and the flag,
 * not what the views show.
 */
package io.qualedor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.qualedor.R;

public class ItemRewardPaymentCardBindingImpl extends ItemRewardPaymentCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, then layoutPaymentDetails 1, txtStatus 2, txtTime 3 and amountTV 4,
        // hence an array of 5.
        sViewsWithIds.put(R.id.layoutPaymentDetails, 1);
        sViewsWithIds.put(R.id.txtStatus, 2);
        sViewsWithIds.put(R.id.txtTime, 3);
        sViewsWithIds.put(R.id.amountTV, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemRewardPaymentCardBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemRewardPaymentCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // amountTV is listed first for the base constructor, yet it is read from slot 4, the last
        // one in the map.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag so setRootTag can record this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writing 0x2 replaces the all-ones start value; any nonzero value counts as
                // pending.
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
        // Only id 1 is handled. A value that is not a RewardPaymentItem throws ClassCastException,
        // and other ids return false without changes.
        if (1 == variableId) {
            setItem((io.qualedor.repo.data.RewardPaymentItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable io.qualedor.repo.data.RewardPaymentItem Item) {
        this.mItem = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flag under the same lock that invalidateAll and hasPendingBindings take, so
        // those methods see the reset from any thread.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
