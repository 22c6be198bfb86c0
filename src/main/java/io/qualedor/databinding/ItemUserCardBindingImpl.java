/*
 * Maps the user row's root and its two id-tagged views into a three-slot array and passes the
 * image and text views to the base class. Construction ends by marking the row dirty and
 * requesting a rebind. A later executeBindings just clears the flag word. setItem keeps the User
 * for getItem without affecting those flags.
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
import io.qualedor.repo.data.User;

/**
 * Concrete binding for item_user_card with a LinearLayout root; it stores the item but writes
 * nothing to the views.
 */
public class ItemUserCardBindingImpl extends ItemUserCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Profile image goes to slot 1 and username to slot 2; slot 0 is the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imgProfile, 1);
    sViewsWithIds.put(R.id.txtUsername, 2);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public ItemUserCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root plus the two mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemUserCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A view of another type at either id would throw ClassCastException on these casts.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's plain tag; setRootTag then attaches this binding to the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any earlier flags with 0x2, so hasPendingBindings is true until the next
        // executeBindings.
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
   * Only variable id 1 is accepted and cast to User; any other id returns false and leaves the
   * item unchanged.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (1 == variableId) {
      setItem((User) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable User Item) {
    this.mItem = Item;
  }

  @Override
  protected void executeBindings() {
    // Setting 0 marks the pass as done for hasPendingBindings.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Replaced by 0x2 when the constructor calls invalidateAll.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
