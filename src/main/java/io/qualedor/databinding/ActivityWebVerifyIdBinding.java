/*
 * Gives typed access to the five required views of the activity_web_verify_id layout: the same set
 * as activity_web plus a view with id exit, under a LinearLayout root. Both inflate methods
 * inflate the layout and pass the root to bind. bind looks each view up under the root in a fixed
 * order, then either constructs the binding or throws a NullPointerException naming the first id
 * not found.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.qualedor.R;

public final class ActivityWebVerifyIdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final TextView barTitle;

  /**
   * The only view this binding has beyond those in ActivityWebBinding. It is required, so a layout
   * without it cannot be bound.
   */
  @NonNull
  public final RelativeLayout exit;

  @NonNull
  public final RelativeLayout layoutTopBar;

  @NonNull
  public final WebView webView;

  private ActivityWebVerifyIdBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backArrow, @NonNull TextView barTitle, @NonNull RelativeLayout exit,
      @NonNull RelativeLayout layoutTopBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.barTitle = barTitle;
    this.exit = exit;
    this.layoutTopBar = layoutTopBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebVerifyIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebVerifyIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params and never attaches during inflation. The root returned
    // here is the layout's own root, which bind expects.
    View root = inflater.inflate(R.layout.activity_web_verify_id, parent, false);
    // With attachToParent true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebVerifyIdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run backArrow, barTitle, exit, layoutTopBar, webView. The first one that returns
    // null ends the block with id still set to its id, so only that view appears in the error.
    missingId: {
      id = R.id.backArrow;
      RelativeLayout backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.barTitle;
      TextView barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }

      id = R.id.exit;
      RelativeLayout exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.layoutTopBar;
      RelativeLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds. The cast requires the inflated root to be a
      // LinearLayout.
      return new ActivityWebVerifyIdBinding((LinearLayout) rootView, backArrow, barTitle, exit,
          layoutTopBar, webView);
    }
    // Turns the failing id into its full resource name. For example, a layout lacking only exit
    // produces a message ending in id/exit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
