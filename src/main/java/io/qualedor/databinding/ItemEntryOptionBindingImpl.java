/*
 * Concrete holder for item_entry_option. The root view doubles as layoutMain, so unlike the other
 * card holders it keeps no separate root field. mapBindings fills a four-slot array; the
 * constructor passes the slots to the base class and then schedules a first rebind. mDirtyFlags,
 * guarded by this object's lock, is set by invalidateAll, read by hasPendingBindings and cleared
 * by executeBindings. setItem stores the EntryOption only.
 */
package io.qualedor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.qualedor.R;
import io.qualedor.repo.data.EntryOption;

public class ItemEntryOptionBindingImpl extends ItemEntryOptionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers for mapBindings: entryAmount lands in bindings[1], txtSats in bindings[2] and
    // txtUsdAmount in bindings[3].
    sViewsWithIds.put(R.id.entryAmount, 1);
    sViewsWithIds.put(R.id.txtSats, 2);
    sViewsWithIds.put(R.id.txtUsdAmount, 3);
  }

  public ItemEntryOptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Array length 4 is the root at slot 0 plus three mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemEntryOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows the base constructor, not slot order: the root in bindings[0] goes in
    // second, as layoutMain.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    // The root tag is cleared through layoutMain, because layoutMain is the root.
    this.layoutMain.setTag(null);
    setRootTag(root);
    // Runs after the field initializer, leaving mDirtyFlags at 0x2, so a binding is pending from
    // construction on.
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
    // 1 is the id of the item variable
    if (1 == variableId) {
      setItem((EntryOption) variable);
    }
    else {
      // Ids other than 1 return false to show that the variable does not belong to this layout.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable EntryOption Item) {
    // Only assigns the field; no dirty bit is set and no rebind is requested.
    this.mItem = Item;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * All bits are set until the constructor's invalidateAll overwrites this value.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
