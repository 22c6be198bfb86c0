/*
 * Abstract data-binding base for the roadmap layout that holds its six id-bearing views as public
 * final fields. The inflate and bind overloads without a component argument fetch
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take one.
 * Those overloads hand the activity_roadmap layout id to ViewDataBinding.inflateInternal or to
 * ViewDataBinding.bind. The subclass ActivityRoadmapBindingImpl fills the fields through the
 * protected constructor.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import io.qualedor.R;

public abstract class ActivityRoadmapBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final RelativeLayout exit;

  @NonNull
  public final MaterialCardView layoutAddNew;

  @NonNull
  public final RelativeLayout layoutTopBar;

  @NonNull
  public final RecyclerView roadmapRV;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the subclass passes 0 because the
   * layout observes no fields.
   */
  protected ActivityRoadmapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout backArrow, TextView barTitle, RelativeLayout exit,
      MaterialCardView layoutAddNew, RelativeLayout layoutTopBar, RecyclerView roadmapRV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backArrow = backArrow;
    this.barTitle = barTitle;
    this.exit = exit;
    this.layoutAddNew = layoutAddNew;
    this.layoutTopBar = layoutTopBar;
    this.roadmapRV = roadmapRV;
  }

  @NonNull
  public static ActivityRoadmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRoadmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is passed explicitly so that ViewDataBinding can inflate activity_roadmap and
    // build the matching binding.
    return ViewDataBinding.<ActivityRoadmapBinding>inflateInternal(inflater, R.layout.activity_roadmap, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRoadmapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRoadmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a container this overload inflates detached, passing null and false just as
    // inflate(inflater, null, false) would.
    return ViewDataBinding.<ActivityRoadmapBinding>inflateInternal(inflater, R.layout.activity_roadmap, null, false, component);
  }

  @NonNull
  public static ActivityRoadmapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRoadmapBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the view and the layout id to ViewDataBinding.bind and casts the result to this type.
    return (ActivityRoadmapBinding)bind(component, view, R.layout.activity_roadmap);
  }
}
