/*
 * Binds the Sparks payment card layout to a SparksPaymentItem. The public constructor maps the
 * tree into six slots. The private constructor passes slots 1 to 5 to the superclass and keeps
 * slot 0 as the root LinearLayout. setItem only records the item and executeBindings only zeroes
 * the dirty flags, so the item does not reach the views here.
 */
package io.qualedor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.qualedor.R;

public class ItemSparksPaymentCardBindingImpl extends ItemSparksPaymentCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Five ids fill slots 1 to 5 in this order, leaving slot 0 for the root.
        sViewsWithIds.put(R.id.paymentCV, 1);
        sViewsWithIds.put(R.id.imgPayment, 2);
        sViewsWithIds.put(R.id.txtDate, 3);
        sViewsWithIds.put(R.id.txtName, 4);
        sViewsWithIds.put(R.id.txtAmount, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * All bits set, so pending bindings are reported until invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    public ItemSparksPaymentCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the root plus the five ids; it must grow with sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSparksPaymentCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Follows superclass order: imgPayment from slot 2, paymentCV from slot 1, txtAmount from
        // slot 5, txtDate from slot 3, and txtName from slot 4. A wrong index here still compiles
        // if the view types match.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Last step, after the views exist, because it schedules a rebind.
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
        // Accepts only id 1 and returns false for all others. A value of the wrong type throws at
        // the cast.
        if (1 == variableId) {
            setItem((io.qualedor.repo.data.SparksPaymentItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable io.qualedor.repo.data.SparksPaymentItem Item) {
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
