/*
 * Binds the roadmap card layout to a RoadmapItem. The public constructor maps the inflated tree
 * into a four-slot array. The private constructor then gives slots 1 to 3 to the superclass view
 * fields and keeps slot 0 as the root layout. setVariable routes variable id 1 to setItem, which
 * only stores the item. executeBindings only clears the dirty flags, so no view is written from
 * the item here.
 */
package io.qualedor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.qualedor.R;

public class ItemRoadmapCardBindingImpl extends ItemRoadmapCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each id names its slot in the bindings array. Slot 0 is kept for the root, so these ids
        // take slots 1 to 3.
        sViewsWithIds.put(R.id.txtVersion, 1);
        sViewsWithIds.put(R.id.txtStatus, 2);
        sViewsWithIds.put(R.id.featuredLV, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Starts with every bit set, so the binding reports pending work until invalidateAll replaces
     * the value.
     */
    private long mDirtyFlags = -1L;

    public ItemRoadmapCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 counts the root in slot 0 plus the three ids above. An id added to
        // sViewsWithIds needs this count raised with it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemRoadmapCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: featuredLV from slot 3,
        // then txtStatus from slot 2, then txtVersion from slot 1. A local field count of 0 means
        // no observable is tracked, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (io.qualedor.widget.NonScrollListView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is assigned, because it requests a rebind.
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
        // Only id 1 is accepted and any other id returns false. A value that is not a RoadmapItem
        // fails the cast with ClassCastException.
        if (1 == variableId) {
            setItem((io.qualedor.data.RoadmapItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable io.qualedor.data.RoadmapItem Item) {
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
