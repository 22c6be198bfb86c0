/*
 * Binds the activity_spark_cash_webview layout: a LinearLayout root holding a WebView, a
 * LinearLayout, an extended floating action button and a RelativeLayout. inflate creates the tree
 * and delegates to bind. bind requires all four children and throws a NullPointerException naming
 * the first one it cannot find.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import io.qualedor.R;

public final class ActivitySparkCashWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final ExtendedFloatingActionButton btnVerify;

  @NonNull
  public final LinearLayout verificationView;

  @NonNull
  public final WebView webView;

  private ActivitySparkCashWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backArrow, @NonNull ExtendedFloatingActionButton btnVerify,
      @NonNull LinearLayout verificationView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.btnVerify = btnVerify;
    this.verificationView = verificationView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySparkCashWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySparkCashWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root; a given parent only provides
    // layout params until the optional addView below.
    View root = inflater.inflate(R.layout.activity_spark_cash_webview, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySparkCashWebviewBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in the order backArrow, btnVerify, verificationView, webView. If both
    // btnVerify and webView are missing, the message names btnVerify, because the break happens at
    // the first failure and id still holds that ID.
    missingId: {
      id = R.id.backArrow;
      RelativeLayout backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.btnVerify;
      ExtendedFloatingActionButton btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.verificationView;
      LinearLayout verificationView = ViewBindings.findChildViewById(rootView, id);
      if (verificationView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only with all four children found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivitySparkCashWebviewBinding((LinearLayout) rootView, backArrow, btnVerify,
          verificationView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
