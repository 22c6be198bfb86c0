/*
 * Concrete holder for item_featured_card. mapBindings gathers the root and the two children with
 * ids; the constructor passes the children up, keeps the root as mboundView0 and schedules a first
 * rebind. mDirtyFlags, read and written under this object's lock, is set by invalidateAll, checked
 * by hasPendingBindings and zeroed by executeBindings. setItem stores the FeaturedItem only, and
 * no observable fields are watched.
 */
package io.qualedor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.qualedor.R;
import io.qualedor.data.FeaturedItem;

public class ItemFeaturedCardBindingImpl extends ItemFeaturedCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Maps each id to its slot in the mapBindings array: mediaImg to 1 and txtTitle to 2, with 0
    // holding the root.
    sViewsWithIds.put(R.id.mediaImg, 1);
    sViewsWithIds.put(R.id.txtTitle, 2);
  }
  @NonNull
  private final RelativeLayout mboundView0;

  public ItemFeaturedCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Length 3 holds the root plus two mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemFeaturedCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields; onFieldChange accordingly watches nothing.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs after the field initializer, so mDirtyFlags ends at 0x2 and hasPendingBindings is true
    // until executeBindings runs.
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
      setItem((FeaturedItem) variable);
    }
    else {
      // Other ids yield false so the caller learns that this layout lacks the variable.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable FeaturedItem Item) {
    // Stores the item without setting a dirty bit or requesting a rebind.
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
   * Every bit is set until the constructor's invalidateAll replaces this value.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
