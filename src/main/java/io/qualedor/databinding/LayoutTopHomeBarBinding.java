/*
 * Abstract data-binding type for layout_top_home_bar. It declares no variables. Every inflate and
 * bind overload reaches ViewDataBinding with R.layout.layout_top_home_bar, and the overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.qualedor.R;

/**
 * Data binding base for the home top bar; it has no variable and binds no views.
 */
public abstract class LayoutTopHomeBarBinding extends ViewDataBinding {
  /**
   * Passes the binding component, the root view and the number of observed fields to
   * ViewDataBinding; the implementation passes zero fields.
   */
  protected LayoutTopHomeBarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutTopHomeBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTopHomeBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaches it to root only if attachToRoot is true, and
    // returns its binding.
    return ViewDataBinding.<LayoutTopHomeBarBinding>inflateInternal(inflater, R.layout.layout_top_home_bar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTopHomeBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, which ends in inflateInternal with no parent and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTopHomeBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the inflated bar is returned detached and without container layout
    // params.
    return ViewDataBinding.<LayoutTopHomeBarBinding>inflateInternal(inflater, R.layout.layout_top_home_bar, null, false, component);
  }

  public static LayoutTopHomeBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTopHomeBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The framework chooses the binding class from the layout id, and the result is cast to this
    // base type, so the view must come from layout_top_home_bar.
    return (LayoutTopHomeBarBinding)bind(component, view, R.layout.layout_top_home_bar);
  }
}
