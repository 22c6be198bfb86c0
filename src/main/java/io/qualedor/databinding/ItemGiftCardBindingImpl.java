/*
 * Concrete holder for item_gift_card, whose root is a LinearLayout kept as mboundView0.
 * mapBindings fills a five-slot array with the root and four children with ids, which the
 * constructor passes to the base class before scheduling a first rebind. mDirtyFlags, guarded by
 * this object's lock, is set by invalidateAll, read by hasPendingBindings and cleared by
 * executeBindings. setItem only stores the GiftCardItem, and no observable fields are tracked.
 */
package io.qualedor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import io.qualedor.R;
import io.qualedor.repo.data.giftcards.GiftCardItem;

public class ItemGiftCardBindingImpl extends ItemGiftCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots in the mapBindings array: logoBackground 1, logoIV 2, nameTV 3 and percentTV 4; slot 0
    // is the root.
    sViewsWithIds.put(R.id.logoBackground, 1);
    sViewsWithIds.put(R.id.logoIV, 2);
    sViewsWithIds.put(R.id.nameTV, 3);
    sViewsWithIds.put(R.id.percentTV, 4);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public ItemGiftCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Length 5 is the root plus four mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemGiftCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, in line with onFieldChange returning false for everything.
    super(bindingComponent, root, 0
        , (com.google.android.material.card.MaterialCardView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    // This cast throws ClassCastException if the layout root is not a LinearLayout.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs after the field initializer, so mDirtyFlags drops to 0x2 and a binding stays pending
    // until executeBindings.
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
      setItem((GiftCardItem) variable);
    }
    else {
      // Any id other than 1 returns false, telling the caller that the variable is not part of
      // this layout.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable GiftCardItem Item) {
    // Only the field is written; no dirty bit is set and no rebind is requested.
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
