/*
 * Concrete binding for the top bar layout, which finds its three views in one pass and has no
 * variables or expressions to evaluate. A dirty-flag word, guarded by the object's own lock,
 * records that a rebind is pending. The constructor sets it through invalidateAll, and
 * executeBindings clears it without updating any view.
 */
package io.qualedor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.qualedor.R;
import io.qualedor.widget.SecondaryGradientTextView;

public class LayoutTopStandardBarBindingImpl extends LayoutTopStandardBarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps view ids to slots in the bindings array: backArrow goes to 1 and barTitle to 2, while
    // slot 0 is left for the root view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.backArrow, 1);
    sViewsWithIds.put(R.id.barTitle, 2);
  }

  /**
   * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
   * invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  public LayoutTopStandardBarBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the tree once and fills a three-slot array, one slot per bound view
    // including the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LayoutTopStandardBarBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields means no observable objects are watched, which matches onFieldChange
    // returning false.
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[1]
        , (SecondaryGradientTextView) bindings[2]
        , (LinearLayout) bindings[0]
        );
    // Clearing the root's tag drops the tag used while mapping; setRootTag then attaches this
    // binding to the root view.
    this.layoutTopBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag used; setting it and requesting a rebind schedules
        // executeBindings.
        mDirtyFlags = 0x1L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any variable id is reported as set, and nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only the pending flag is cleared; no view is changed.
      mDirtyFlags = 0;
    }
  }
}
