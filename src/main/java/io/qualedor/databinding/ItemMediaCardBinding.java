/*
 * Gives typed access to the views of the item_media_card layout and to one nullable NewsItem
 * variable. Every static inflate and bind overload ends in ViewDataBinding's inflateInternal or
 * bind with R.layout.item_media_card. Those calls return a concrete subclass that fills the four
 * final view fields once, in the constructor. The item is held in mItem, which getItem reads and
 * only the subclass's setItem writes.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.qualedor.R;
import io.qualedor.data.NewsItem;

public abstract class ItemMediaCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgMedia;

  @NonNull
  public final ImageView imgRead;

  @NonNull
  public final TextView txtMediaTitle;

  @NonNull
  public final TextView txtReadTime;

  @Bindable
  protected NewsItem mItem;

  /**
   * Called from a subclass with views it has already found in the inflated tree. Each reference is
   * stored as passed and, being final, is never reassigned.
   */
  protected ItemMediaCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgMedia, ImageView imgRead, TextView txtMediaTitle, TextView txtReadTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgMedia = imgMedia;
    this.imgRead = imgRead;
    this.txtMediaTitle = txtMediaTitle;
    this.txtReadTime = txtReadTime;
  }

  public abstract void setItem(@Nullable NewsItem item);

  @Nullable
  public NewsItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemMediaCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. When attachToRoot is false, root only supplies layout
    // parameters and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMediaCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemMediaCardBinding>inflateInternal(inflater, R.layout.item_media_card, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemMediaCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMediaCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<ItemMediaCardBinding>inflateInternal(inflater, R.layout.item_media_card, null, false, bindingComponent);
  }

  public static ItemMediaCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMediaCardBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must come from item_media_card, because the shared bind result is cast to this
    // type.
    return (ItemMediaCardBinding)bind(bindingComponent, view, R.layout.item_media_card);
  }
}
