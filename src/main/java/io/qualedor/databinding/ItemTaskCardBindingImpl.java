/*
 * Maps the task card's root and seven id-tagged child views into an eight-slot array and hands the
 * children to ItemTaskCardBinding. The children are a text view, an image view, two
 * MaterialCardViews, another image view and two text views. After that the binding holds the
 * TaskDetail given to setItem and keeps one flag word for pending rebinds. Both invalidateAll and
 * executeBindings change only that word.
 */
package io.qualedor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.qualedor.R;
import io.qualedor.repo.data.TaskDetail;

/**
 * Concrete binding for item_task_card with a LinearLayout root; it stores the task but writes
 * nothing to the views.
 */
public class ItemTaskCardBindingImpl extends ItemTaskCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids are numbered in alphabetical order from 1 to 7, and each number is both the slot in the
   * bindings array and the position among the base constructor's view arguments.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.descriptionTV, 1);
    sViewsWithIds.put(R.id.logoIV, 2);
    sViewsWithIds.put(R.id.mainCard, 3);
    sViewsWithIds.put(R.id.statusCard, 4);
    sViewsWithIds.put(R.id.statusIV, 5);
    sViewsWithIds.put(R.id.statusTV, 6);
    sViewsWithIds.put(R.id.titleTV, 7);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public ItemTaskCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the root at 0 plus the seven mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ItemTaskCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view type declared in the layout; for example, if statusCard were
    // not a MaterialCardView, construction would fail with ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (com.google.android.material.card.MaterialCardView) bindings[3]
        , (com.google.android.material.card.MaterialCardView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's plain tag; setRootTag then attaches this binding to the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves the flags at 0x2, so a rebind is pending right after construction.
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

  /**
   * Only variable id 1 is accepted, and a value that is not a TaskDetail throws
   * ClassCastException; any other id returns false.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (1 == variableId) {
      setItem((TaskDetail) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Keeps the task for getItem but sets no flag, so no rebind follows from this call.
   */
  @Override
  public void setItem(@Nullable TaskDetail Item) {
    this.mItem = Item;
  }

  /**
   * Clearing the flags is the whole pass; hasPendingBindings turns false afterwards.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /**
   * Always false, since the local field count passed to the base class is 0.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * The all-ones start is replaced by 0x2 before the constructor returns.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
