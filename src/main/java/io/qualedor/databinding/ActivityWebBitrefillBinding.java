/*
 * Gives typed access to the four required views of the activity_web_bitrefill layout. The views
 * share their ids with the activity_web layout but differ in type: the root is a RelativeLayout
 * and layoutTopBar is a LinearLayout. The inflate methods inflate the layout and pass the root to
 * bind. bind looks up each view in a fixed order and throws a NullPointerException naming the
 * first id missing.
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

public final class ActivityWebBitrefillBinding implements ViewBinding {
  /**
   * A RelativeLayout, unlike the LinearLayout root of activity_web. bind's cast depends on this.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final TextView barTitle;

  /**
   * Typed LinearLayout here, though the same id is a RelativeLayout in ActivityWebBinding. Code
   * shared across both screens cannot assume one type.
   */
  @NonNull
  public final LinearLayout layoutTopBar;

  @NonNull
  public final WebView webView;

  private ActivityWebBitrefillBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backArrow, @NonNull TextView barTitle,
      @NonNull LinearLayout layoutTopBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.barTitle = barTitle;
    this.layoutTopBar = layoutTopBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBitrefillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBitrefillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind sees the inflated root and not the parent. Attaching is
    // done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_web_bitrefill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBitrefillBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id first, so leaving the block by break carries the id of the
    // failed lookup to the message built below.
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

      id = R.id.layoutTopBar;
      LinearLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all four views exist. The root must really be a RelativeLayout, or this
      // cast throws a ClassCastException.
      return new ActivityWebBitrefillBinding((RelativeLayout) rootView, backArrow, barTitle,
          layoutTopBar, webView);
    }
    // getResourceName expands the numeric id into its package:type/entry name, for example ending
    // in id/webView when only the web view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
