/*
 * Exposes the views of the item_roadmap_card layout, a NonScrollListView and two TextViews, as
 * typed fields, and holds the RoadmapItem bound to it. The inflate and bind overloads all go to
 * ViewDataBinding with the item_roadmap_card layout id. They return a subclass that supplies the
 * views and implements setItem.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.qualedor.R;
import io.qualedor.data.RoadmapItem;
import io.qualedor.widget.NonScrollListView;

public abstract class ItemRoadmapCardBinding extends ViewDataBinding {
  @NonNull
  public final NonScrollListView featuredLV;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtVersion;

  /**
   * Holds what setItem last stored; getItem returns it, and it is null until set.
   */
  @Bindable
  protected RoadmapItem mItem;

  /**
   * txtStatus and txtVersion share the TextView type, so only the parameter order ties each field
   * to the right view.
   */
  protected ItemRoadmapCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NonScrollListView featuredLV, TextView txtStatus, TextView txtVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.featuredLV = featuredLV;
    this.txtStatus = txtStatus;
    this.txtVersion = txtVersion;
  }

  public abstract void setItem(@Nullable RoadmapItem item);

  @Nullable
  public RoadmapItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemRoadmapCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false the view is not added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRoadmapCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRoadmapCardBinding>inflateInternal(inflater, R.layout.item_roadmap_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRoadmapCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRoadmapCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attach, so the view is returned detached.
    return ViewDataBinding.<ItemRoadmapCardBinding>inflateInternal(inflater, R.layout.item_roadmap_card, null, false, component);
  }

  @NonNull
  public static ItemRoadmapCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRoadmapCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view of this layout, and casts the result to this type.
    return (ItemRoadmapCardBinding)bind(component, view, R.layout.item_roadmap_card);
  }
}
