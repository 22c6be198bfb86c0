/*
 * Declares the data-binding holder for the item_featured_card layout: an ImageView, a TextView and
 * a bindable FeaturedItem. All inflate overloads reach ViewDataBinding.inflateInternal with
 * item_featured_card. Both bind overloads call ViewDataBinding.bind with that layout id and cast.
 * Overloads lacking a component argument supply DataBindingUtil.getDefaultComponent(). The
 * subclass defines setItem.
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
import io.qualedor.data.FeaturedItem;

public abstract class ItemFeaturedCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mediaImg;

  @NonNull
  public final TextView txtTitle;

  /**
   * Returned by getItem. It is null until a subclass's setItem assigns it.
   */
  @Bindable
  protected FeaturedItem mItem;

  protected ItemFeaturedCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ImageView mediaImg, @NonNull TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mediaImg = mediaImg;
    this.txtTitle = txtTitle;
  }

  /**
   * ItemFeaturedCardBindingImpl only assigns the value.
   */
  public abstract void setItem(@Nullable FeaturedItem item);

  @Nullable
  public FeaturedItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemFeaturedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot set to true needs a non-null root, since inflateInternal attaches the view to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeaturedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFeaturedCardBinding>inflateInternal(inflater, R.layout.item_featured_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFeaturedCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeaturedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFeaturedCardBinding>inflateInternal(inflater, R.layout.item_featured_card, null, false, component);
  }

  public static ItemFeaturedCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFeaturedCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_featured_card.
    return (ItemFeaturedCardBinding)bind(component, view, R.layout.item_featured_card);
  }
}
