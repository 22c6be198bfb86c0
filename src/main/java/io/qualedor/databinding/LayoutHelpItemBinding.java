/*
 * Abstract data-binding type for layout_help_item. It keeps the bound HelpItem in mItem and leaves
 * setItem to the implementation, which stores the item and schedules a rebind. Every inflate and
 * bind overload ends in ViewDataBinding with R.layout.layout_help_item. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.qualedor.R;
import io.qualedor.data.HelpItem;

/**
 * Data binding base for a help topic row; its title and description come from the item.
 */
public abstract class LayoutHelpItemBinding extends ViewDataBinding {
  /**
   * Marked Bindable, so notifyPropertyChanged(BR.item) can reach observers of this property; it
   * stays null until setItem runs.
   */
  @Bindable
  protected HelpItem mItem;

  protected LayoutHelpItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * An implementation has to store the item, mark it dirty and request a rebind; null is allowed
   * and clears the row's text.
   */
  public abstract void setItem(@Nullable HelpItem item);

  @Nullable
  public HelpItem getItem() {
    // Returns the last item passed to setItem, which may not be on screen yet, because views are
    // written in a later binding pass.
    return mItem;
  }

  @NonNull
  public static LayoutHelpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHelpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaches it to root only when attachToRoot is true, and
    // returns the binding created for it.
    return ViewDataBinding.<LayoutHelpItemBinding>inflateInternal(inflater, R.layout.layout_help_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHelpItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHelpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated row gets no layout params from a container and is not
    // attached.
    return ViewDataBinding.<LayoutHelpItemBinding>inflateInternal(inflater, R.layout.layout_help_item, null, false, component);
  }

  public static LayoutHelpItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHelpItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The framework picks the binding class from the layout id. The result is cast to this base
    // type, so the view has to come from layout_help_item.
    return (LayoutHelpItemBinding)bind(component, view, R.layout.layout_help_item);
  }
}
