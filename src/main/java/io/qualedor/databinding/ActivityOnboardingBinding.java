/*
 * Holds typed references to the onboarding screen's views: the next button, the bottom and content
 * containers, the page pager and the tab indicator. The inflate overloads inflate the onboarding
 * layout, optionally attach it to a parent, and pass the root to bind. bind looks up each child by
 * id and builds the object only when all five are found. A returned binding therefore never holds
 * a null view, and its root must be a RelativeLayout because bind casts it.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import io.qualedor.R;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutOnboarding;

  @NonNull
  public final ViewPager screenPager;

  @NonNull
  public final TabLayout tabIndicator;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * lookup has succeeded.
   */
  private ActivityOnboardingBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull RelativeLayout layoutBottom,
      @NonNull RelativeLayout layoutOnboarding, @NonNull ViewPager screenPager,
      @NonNull TabLayout tabIndicator) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.layoutBottom = layoutBottom;
    this.layoutOnboarding = layoutOnboarding;
    this.screenPager = screenPager;
    this.tabIndicator = tabIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view that was passed to bind, which is the inflated layout's top element.
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent is passed only so the root gets layout params
    // built for it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order, so the error names the first missing view; if btnNext and
      // screenPager were both absent, the message would name btnNext.
      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutOnboarding;
      RelativeLayout layoutOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (layoutOnboarding == null) {
        break missingId;
      }

      id = R.id.screenPager;
      ViewPager screenPager = ViewBindings.findChildViewById(rootView, id);
      if (screenPager == null) {
        break missingId;
      }

      // The layout id is tab_indicator, while the field it fills is tabIndicator.
      id = R.id.tab_indicator;
      TabLayout tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new ActivityOnboardingBinding((RelativeLayout) rootView, btnNext, layoutBottom,
          layoutOnboarding, screenPager, tabIndicator);
    }
    // getResourceName gives the full package:type/entry name, so the message says exactly which id
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
