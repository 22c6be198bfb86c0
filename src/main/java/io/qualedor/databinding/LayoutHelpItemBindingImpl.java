/*
 * Concrete binding for layout_help_item: it collects three views from the tree, keeps them as
 * fields and writes HelpItem text into them. setItem and invalidateAll set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object lock and
 * writes the title and the HTML description when either bit is set. setVariable routes variable id
 * 1 to setItem and rejects all others.
 */
package io.qualedor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.qualedor.BR;
import io.qualedor.data.HelpItem;
import io.qualedor.extension.ViewExtensionsKt;

/**
 * Concrete binding for layout_help_item with a LinearLayout root; it writes the item's text into
 * the tagged views.
 */
public class LayoutHelpItemBindingImpl extends LayoutHelpItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView1;
  @NonNull
  private final TextView mboundView2;

  public LayoutHelpItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings gathers 3 views into an array indexed by their binding tags. The null include
    // and id tables mean the layout has no included layouts and no views looked up by id alone.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LayoutHelpItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means nothing observable is tracked, so onFieldChange has nothing to
    // handle.
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The binding tags have served mapBindings and are cleared. setRootTag then records this
    // binding on the root, so a later bind on the same view finds it.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Forces a first pass, so the views are written even if setItem is never called; with no item
    // both get null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the invalidate-all bit and 0x1 the item bit; executeBindings tests both with the
        // mask 0x3.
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
    // Any id other than 1 returns false, telling the caller this binding has no such variable.
    if (1 == variableId) {
      setItem((HelpItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable HelpItem Item) {
    this.mItem = Item;
    synchronized(this) {
      // OR keeps any bit already pending, such as 0x2 from invalidateAll.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Reading and resetting under the lock means a setItem that arrives during this pass sets a
      // fresh bit and triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    HelpItem item = mItem;
    // After setItem alone the flags are 0x1, and 0x1 & 0x3 = 1. After invalidateAll they are 0x2,
    // and 0x2 & 0x3 = 2. Both are nonzero, so both views are rewritten.
    if ((dirtyFlags & 0x3L) != 0) {
      // A null item writes null to both views, clearing the title and description left by a
      // previous item.
      TextViewBindingAdapter.setText(mboundView1, item != null ? item.getTitle() : null);
      ViewExtensionsKt.setHtmlText(mboundView2, item != null ? item.getDescription() : null);
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
