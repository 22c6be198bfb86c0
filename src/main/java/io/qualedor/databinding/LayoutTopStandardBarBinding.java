/*
 * Declares the data-binding type for the layout_top_standard_bar layout, holding the back arrow
 * container, the title text view and the top bar container. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and both bind overloads end in
 * ViewDataBinding.bind. Overloads without a component argument fill it with
 * DataBindingUtil.getDefaultComponent().
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.qualedor.R;
import io.qualedor.widget.SecondaryGradientTextView;

public abstract class LayoutTopStandardBarBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final SecondaryGradientTextView barTitle;

  @NonNull
  public final LinearLayout layoutTopBar;

  /**
   * Subclasses pass in views already found in the inflated tree; _localFieldCount tells the base
   * class how many observable fields it should track.
   */
  protected LayoutTopStandardBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout backArrow, SecondaryGradientTextView barTitle, LinearLayout layoutTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backArrow = backArrow;
    this.barTitle = barTitle;
    this.layoutTopBar = layoutTopBar;
  }

  @NonNull
  public static LayoutTopStandardBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, so the view is inflated with no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutTopStandardBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTopStandardBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the data binding framework
    // builds for it; the type argument only fixes the static return type.
    return ViewDataBinding.<LayoutTopStandardBarBinding>inflateInternal(inflater, R.layout.layout_top_standard_bar, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutTopStandardBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated view is returned on its own and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<LayoutTopStandardBarBinding>inflateInternal(inflater, R.layout.layout_top_standard_bar, null, false, component);
  }

  public static LayoutTopStandardBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTopStandardBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from layout_top_standard_bar, since the layout id decides
    // which binding class the framework creates.
    return (LayoutTopStandardBarBinding)bind(component, view, R.layout.layout_top_standard_bar);
  }
}
