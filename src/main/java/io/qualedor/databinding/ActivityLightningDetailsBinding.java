/*
 * Binds the activity_lightning_details layout, whose root is a SwipeRefreshLayout, to final fields
 * for its eight child views and the root. bind checks the children by id one after another and
 * stops at the first one missing. pullToRefresh is not looked up at all; it is the root view
 * itself, so it and getRoot() return the same object. Both inflate overloads end in bind, and only
 * fully resolved bindings are returned.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.qualedor.R;

public final class ActivityLightningDetailsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final Button btnReceive;

  @NonNull
  public final Button btnRequest;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final RelativeLayout layoutBalance;

  @NonNull
  public final TextView paymentCurrency;

  /**
   * Not a child view: bind assigns it the root, so refresh listeners set here apply to the whole
   * screen.
   */
  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final TextView txtLightingWalletBalance;

  private ActivityLightningDetailsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RelativeLayout backArrow, @NonNull TextView barTitle, @NonNull Button btnReceive,
      @NonNull Button btnRequest, @NonNull Button btnSend, @NonNull RelativeLayout layoutBalance, @NonNull TextView paymentCurrency,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull TextView txtLightingWalletBalance) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.barTitle = barTitle;
    this.btnReceive = btnReceive;
    this.btnRequest = btnRequest;
    this.btnSend = btnSend;
    this.layoutBalance = layoutBalance;
    this.paymentCurrency = paymentCurrency;
    this.pullToRefresh = pullToRefresh;
    this.txtLightingWalletBalance = txtLightingWalletBalance;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLightningDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLightningDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent. The parent
    // only contributes layout parameters.
    View root = inflater.inflate(R.layout.activity_lightning_details, parent, false);
    // A null parent with attachToParent true throws here, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLightningDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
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

      id = R.id.btnReceive;
      Button btnReceive = ViewBindings.findChildViewById(rootView, id);
      if (btnReceive == null) {
        break missingId;
      }

      id = R.id.btnRequest;
      Button btnRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnRequest == null) {
        break missingId;
      }

      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.layoutBalance;
      RelativeLayout layoutBalance = ViewBindings.findChildViewById(rootView, id);
      if (layoutBalance == null) {
        break missingId;
      }

      id = R.id.paymentCurrency;
      TextView paymentCurrency = ViewBindings.findChildViewById(rootView, id);
      if (paymentCurrency == null) {
        break missingId;
      }

      // Takes the root directly without an id lookup, so this field can never be the cause of a
      // missing-view error. The cast throws ClassCastException if the root is not a
      // SwipeRefreshLayout.
      SwipeRefreshLayout pullToRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.txtLightingWalletBalance;
      TextView txtLightingWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtLightingWalletBalance == null) {
        break missingId;
      }

      // Casts rootView to SwipeRefreshLayout a second time for the root field. Both fields end up
      // holding the same instance.
      return new ActivityLightningDetailsBinding((SwipeRefreshLayout) rootView, backArrow, barTitle,
          btnReceive, btnRequest, btnSend, layoutBalance, paymentCurrency, pullToRefresh, txtLightingWalletBalance);
    }
    // The id still holds the last lookup attempted. For example, if only txtLightingWalletBalance
    // is absent, the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
