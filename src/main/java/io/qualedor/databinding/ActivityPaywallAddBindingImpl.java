/*
 * Concrete binding for the paywall-add layout. A static table gives each id'd view a slot number.
 * The public constructor walks the view tree once with mapBindings to fill a 30-slot array, then
 * passes each slot to the base constructor as a typed view. The layout binds no variables, so no
 * view values are ever written here. The only mutable state is mDirtyFlags, read and written under
 * synchronized(this). invalidateAll sets it, hasPendingBindings reads it, and executeBindings
 * clears it. The constructor ends by calling invalidateAll, which sets the flag and requests a
 * rebind.
 */
package io.qualedor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.qualedor.R;

public class ActivityPaywallAddBindingImpl extends ActivityPaywallAddBinding  {

    /**
     * Null because this layout pulls in no included layouts that need their own bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 29 go to views with ids; slot 0 is kept for the root, so the array needs 30
        // entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutTopBar, 1);
        sViewsWithIds.put(R.id.backArrow, 2);
        sViewsWithIds.put(R.id.exit, 3);
        sViewsWithIds.put(R.id.layoutAddNew, 4);
        sViewsWithIds.put(R.id.stepAddNewSV, 5);
        sViewsWithIds.put(R.id.stepAddNewLL, 6);
        sViewsWithIds.put(R.id.layoutLogo, 7);
        sViewsWithIds.put(R.id.imgLogo, 8);
        sViewsWithIds.put(R.id.btnUploadLogo, 9);
        sViewsWithIds.put(R.id.pageTitleIL, 10);
        sViewsWithIds.put(R.id.pageTitleET, 11);
        sViewsWithIds.put(R.id.pageSloganIL, 12);
        sViewsWithIds.put(R.id.pageSloganET, 13);
        sViewsWithIds.put(R.id.pageDescriptionIL, 14);
        sViewsWithIds.put(R.id.notesET, 15);
        sViewsWithIds.put(R.id.darkModeCB, 16);
        sViewsWithIds.put(R.id.userEnterAmountCB, 17);
        sViewsWithIds.put(R.id.layoutCurrency, 18);
        sViewsWithIds.put(R.id.amountToPayET, 19);
        sViewsWithIds.put(R.id.currentSelector, 20);
        sViewsWithIds.put(R.id.itemSkuET, 21);
        sViewsWithIds.put(R.id.itemWebsiteLinkET, 22);
        sViewsWithIds.put(R.id.txtPaymentPageUrl, 23);
        sViewsWithIds.put(R.id.btnSave, 24);
        sViewsWithIds.put(R.id.layoutSuccess, 25);
        sViewsWithIds.put(R.id.paymentSuccessLL, 26);
        sViewsWithIds.put(R.id.lottieSuccess, 27);
        sViewsWithIds.put(R.id.txtAmountSent, 28);
        sViewsWithIds.put(R.id.btnClose, 29);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPaywallAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds each view listed in sViewsWithIds and stores it at that view's slot,
        // giving the Object array the private constructor reads from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityPaywallAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing is observed. Each cast reads the slot its id was
        // given; amountToPayET comes from bindings[19] because of put(R.id.amountToPayET, 19).
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[19]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[29]
            , (com.google.android.material.button.MaterialButton) bindings[24]
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[20]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[16]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[21]
            , (com.google.android.material.textfield.TextInputEditText) bindings[22]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (android.widget.LinearLayout) bindings[18]
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[25]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[27]
            , (com.google.android.material.textfield.TextInputEditText) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[23]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[17]
            );
        // Slot 0 holds the layout's root LinearLayout, which has no id entry in the table.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain view tag now that its slot has been filled.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so that it can be looked up again from that view.
        setRootTag(root);
        // Marks the binding dirty so that the first rebind pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, since there are no variables whose changes need their own
                // flags.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; until the constructor calls invalidateAll, the field
            // initializer leaves every bit set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole bind step, since the layout has no expressions to
            // evaluate.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks the binding dirty.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
