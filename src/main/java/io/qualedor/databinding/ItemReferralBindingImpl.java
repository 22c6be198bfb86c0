/*
 * Concrete referral binding. It finds the root RelativeLayout and seven named views in an inflated
 * tree, assigns them to the base class fields, and keeps a dirty flag that says whether a rebind
 * is due. The constructor maps the tree into eight slots, tags the root and requests a first
 * rebind. setVariable and setItem only store the ReferralsDetail, and executeBindings only clears
 * the flag, so this class writes no referral data to the views.
 */
package io.qualedor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.qualedor.R;

public class ItemReferralBindingImpl extends ItemReferralBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow the order of this map, from mainLL at 1 through satsEarnedTV at 7. Slot 0
        // is the root, so mapBindings needs 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainLL, 1);
        sViewsWithIds.put(R.id.emailTV, 2);
        sViewsWithIds.put(R.id.phoneNumberTV, 3);
        sViewsWithIds.put(R.id.optionsLL, 4);
        sViewsWithIds.put(R.id.phoneVerifiedCheck, 5);
        sViewsWithIds.put(R.id.spend100Check, 6);
        sViewsWithIds.put(R.id.satsEarnedTV, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemReferralBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemReferralBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. For example, emailTV
        // comes from slot 2 and mainLL from slot 1, while satsEarnedTV is slot 7 and spend100Check
        // slot 6.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RadioButton) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is reset before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single set bit is enough for hasPendingBindings to return true until the next
                // executeBindings.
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
        // Variable id 1 is the item. A value that is not a ReferralsDetail throws
        // ClassCastException, null is stored, and any other id leaves state alone and returns
        // false.
        if (1 == variableId) {
            setItem((io.qualedor.repo.data.ReferralsDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable io.qualedor.repo.data.ReferralsDetail Item) {
        // Only the field changes: no flag is set and no rebind is requested.
        this.mItem = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no field change ever marks the binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
