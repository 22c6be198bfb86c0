/*
 * Declares the data-binding holder for the item_entry_option layout: three TextViews, a
 * RelativeLayout and a bindable EntryOption. Every inflate overload funnels into
 * ViewDataBinding.inflateInternal with that layout id. The bind overloads pass the view to
 * ViewDataBinding.bind and cast the result. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). How setItem stores the option is left to the subclass.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.qualedor.R;
import io.qualedor.repo.data.EntryOption;

public abstract class ItemEntryOptionBinding extends ViewDataBinding {
  @NonNull
  public final TextView entryAmount;

  /**
   * In ItemEntryOptionBindingImpl this is the layout root itself, taken from bindings[0].
   */
  @NonNull
  public final RelativeLayout layoutMain;

  @NonNull
  public final TextView txtSats;

  @NonNull
  public final TextView txtUsdAmount;

  /**
   * Read by getItem. It stays null until a subclass's setItem assigns it.
   */
  @Bindable
  protected EntryOption mItem;

  protected ItemEntryOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull TextView entryAmount, @NonNull RelativeLayout layoutMain, @NonNull TextView txtSats,
      @NonNull TextView txtUsdAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.entryAmount = entryAmount;
    this.layoutMain = layoutMain;
    this.txtSats = txtSats;
    this.txtUsdAmount = txtUsdAmount;
  }

  /**
   * ItemEntryOptionBindingImpl implements this as a plain assignment.
   */
  public abstract void setItem(@Nullable EntryOption item);

  @Nullable
  public EntryOption getItem() {
    return mItem;
  }

  @NonNull
  public static ItemEntryOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, root must be non-null so that inflateInternal can attach the
    // view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEntryOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEntryOptionBinding>inflateInternal(inflater, R.layout.item_entry_option, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEntryOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEntryOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemEntryOptionBinding>inflateInternal(inflater, R.layout.item_entry_option, null, false, component);
  }

  public static ItemEntryOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEntryOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to come from item_entry_option.
    return (ItemEntryOptionBinding)bind(component, view, R.layout.item_entry_option);
  }
}
