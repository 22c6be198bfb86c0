/*
 * Holds a GiftCardCategoryItem for a layout whose only bound view is its LinearLayout root. The
 * public constructor has mapBindings fill a one-slot array. The private constructor takes the root
 * from slot 0, tags it and calls invalidateAll, which sets the dirty flags and asks for a rebind.
 * executeBindings later just clears those flags. setVariable and setItem only store the item; they
 * neither set a dirty flag nor request a rebind.
 */
package io.qualedor.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.qualedor.data.GiftCardCategoryItem;

/**
 * Concrete binding for item_gift_card_category with a LinearLayout root; it stores the item but
 * writes nothing to the views.
 */
public class ItemGiftCardCategoryBindingImpl extends ItemGiftCardCategoryBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;
  @NonNull
  private final LinearLayout mboundView0;

  public ItemGiftCardCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 1 holds only the root at index 0; with sIncludes and sViewsWithIds both null, no child
    // views are looked up.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ItemGiftCardCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's plain tag is cleared first, then setRootTag attaches this binding to the root so
    // the library can find it from the view later.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings report true until executeBindings resets the
        // flags to 0.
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
    // Only id 1 is accepted; the cast throws ClassCastException for an object of another type,
    // while null passes through and clears the item.
    if (1 == variableId) {
      setItem((GiftCardCategoryItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable GiftCardCategoryItem Item) {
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
   * The initializer runs after the super constructor returns, so all bits are set only until the
   * constructor body's invalidateAll overwrites them.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
