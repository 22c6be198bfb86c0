/*
 * Binds the SparkCash payment card layout to a SparkCashPaymentItem. The public constructor maps
 * the tree into seven slots. The private constructor spreads slots 1 to 6 over the superclass view
 * fields and keeps slot 0 as the root LinearLayout. setItem only stores the item and
 * executeBindings only clears the flags, so no view text or image is set from the item here.
 */
package io.qualedor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.qualedor.R;

public class ItemSparkCashPaymentCardBindingImpl extends ItemSparkCashPaymentCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Ids take slots 1 to 6 in this order; slot 0 is the root.
        sViewsWithIds.put(R.id.paymentCV, 1);
        sViewsWithIds.put(R.id.imgPayment, 2);
        sViewsWithIds.put(R.id.txtDate, 3);
        sViewsWithIds.put(R.id.txtName, 4);
        sViewsWithIds.put(R.id.txtDescription, 5);
        sViewsWithIds.put(R.id.txtAmount, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Every bit set at construction, so pending work is reported before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ItemSparkCashPaymentCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots are the root plus six ids. The count must grow with sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemSparkCashPaymentCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order differs from slot order: imgPayment from slot 2, paymentCV from slot 1,
        // txtAmount from slot 6, txtDate from slot 3, txtDescription from slot 5, and txtName from
        // slot 4. Swapping two casts here would bind the wrong TextView to a field without any
        // error.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must come after the view fields are set, as it requests a rebind.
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
        // Only variable id 1 is recognised; others return false. A value of the wrong type fails
        // the cast.
        if (1 == variableId) {
            setItem((io.qualedor.repo.data.sparkcash.SparkCashPaymentItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable io.qualedor.repo.data.sparkcash.SparkCashPaymentItem Item) {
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
