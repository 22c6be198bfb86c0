/*
 * Binds the paywall detail layout to typed view references for a data-binding layout that has no
 * bound variables or expressions. A static table maps thirteen view ids to slots 1 to 13 of an
 * array that the public constructor fills by walking the inflated tree. The private constructor
 * hands those slots to the superclass and keeps slot 0 as the root. One dirty-flag word tracks
 * whether a rebind is pending: invalidateAll sets it, and executeBindings clears it without
 * touching any view.
 */
package io.qualedor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.qualedor.R;

public class ActivityPaywallDetailBindingImpl extends ActivityPaywallDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the indices the private constructor reads. For example,
        // R.id.btnDelete maps to 13, so bindings[13] is cast to MaterialButton. There are no
        // included layouts, so sIncludes stays null.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutTopBar, 1);
        sViewsWithIds.put(R.id.backArrow, 2);
        sViewsWithIds.put(R.id.exit, 3);
        sViewsWithIds.put(R.id.barTitle, 4);
        sViewsWithIds.put(R.id.layoutMain, 5);
        sViewsWithIds.put(R.id.stepAddNewLL, 6);
        sViewsWithIds.put(R.id.btnEdit, 7);
        sViewsWithIds.put(R.id.previewPageTV, 8);
        sViewsWithIds.put(R.id.layoutShareLink, 9);
        sViewsWithIds.put(R.id.layoutGenerateQrCode, 10);
        sViewsWithIds.put(R.id.layoutGeneratePdfPage, 11);
        sViewsWithIds.put(R.id.layoutPayMeWithCrypto, 12);
        sViewsWithIds.put(R.id.btnDelete, 13);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityPaywallDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 14 covers slot 0 for the root plus the thirteen mapped ids, so any slot index above
        // 13 would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityPaywallDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches, which matches
        // onFieldChange returning false. The casts follow the superclass parameter order, not slot
        // order, so the two sides must stay aligned or the types break.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[11]
            , (com.google.android.material.card.MaterialCardView) bindings[10]
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[12]
            , (com.google.android.material.card.MaterialCardView) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            );
        // Slot 0 holds the root LinearLayout. Its tag is cleared before setRootTag stores this
        // binding on the root view, so the binding can later be found from the view.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This runs after every field is assigned, so the first rebind request sees a fully built
        // object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use. Setting it marks a full rebind as pending before
                // requestRebind schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set and nothing is stored, so callers get true whatever
        // they pass.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock ends the pending state. There are no expressions, so no view
            // is updated here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
