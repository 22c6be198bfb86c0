/*
 * Gives typed access to the views of the activity_spark_cash layout, whose root is a
 * SwipeRefreshLayout. inflate creates the tree and passes its root to bind. bind resolves twelve
 * children by ID in a fixed order, then builds the binding through the private constructor. The
 * root is held twice, as rootView returned by getRoot and as the public pullToRefresh field, and
 * both refer to one object. A missing child makes bind throw a NullPointerException that names its
 * resource.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

import io.qualedor.R;

public final class ActivitySparkCashBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final MaterialCardView btnBuy;

  @NonNull
  public final MaterialCardView btnDeposit;

  @NonNull
  public final RelativeLayout exit;

  @NonNull
  public final LinearLayout layoutPendingDepositBalance;

  @NonNull
  public final MaterialCardView layoutPendingDeposits;

  @NonNull
  public final LinearLayout layoutWalletOptions;

  @NonNull
  public final RecyclerView paymentsRV;

  @NonNull
  public final TextView pendingDepositBalanceTV;

  /**
   * Same instance as rootView; bind takes it from the root instead of finding it among the
   * children.
   */
  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final TextView sparkCashBalanceTV;

  private ActivitySparkCashBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RelativeLayout backArrow, @NonNull TextView barTitle,
      @NonNull MaterialCardView btnBuy, @NonNull MaterialCardView btnDeposit,
      @NonNull RelativeLayout exit, @NonNull LinearLayout layoutPendingDepositBalance,
      @NonNull MaterialCardView layoutPendingDeposits, @NonNull LinearLayout layoutWalletOptions,
      @NonNull RecyclerView paymentsRV, @NonNull TextView pendingDepositBalanceTV,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull ShimmerFrameLayout shimmer,
      @NonNull TextView sparkCashBalanceTV) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.barTitle = barTitle;
    this.btnBuy = btnBuy;
    this.btnDeposit = btnDeposit;
    this.exit = exit;
    this.layoutPendingDepositBalance = layoutPendingDepositBalance;
    this.layoutPendingDeposits = layoutPendingDeposits;
    this.layoutWalletOptions = layoutWalletOptions;
    this.paymentsRV = paymentsRV;
    this.pendingDepositBalanceTV = pendingDepositBalanceTV;
    this.pullToRefresh = pullToRefresh;
    this.shimmer = shimmer;
    this.sparkCashBalanceTV = sparkCashBalanceTV;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySparkCashBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySparkCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the SwipeRefreshLayout root rather than the parent;
    // attaching, if wanted, is done just below.
    View root = inflater.inflate(R.layout.activity_spark_cash, parent, false);
    // A true flag needs a non-null parent, or addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySparkCashBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first records its ID in id, so the break leaves the failing ID behind. For
    // example, if layoutPendingDeposits is missing, id was last set to R.id.layoutPendingDeposits,
    // every later lookup is skipped, and the message names that resource.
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

      id = R.id.btnBuy;
      MaterialCardView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btnDeposit;
      MaterialCardView btnDeposit = ViewBindings.findChildViewById(rootView, id);
      if (btnDeposit == null) {
        break missingId;
      }

      id = R.id.exit;
      RelativeLayout exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.layoutPendingDepositBalance;
      LinearLayout layoutPendingDepositBalance = ViewBindings.findChildViewById(rootView, id);
      if (layoutPendingDepositBalance == null) {
        break missingId;
      }

      id = R.id.layoutPendingDeposits;
      MaterialCardView layoutPendingDeposits = ViewBindings.findChildViewById(rootView, id);
      if (layoutPendingDeposits == null) {
        break missingId;
      }

      id = R.id.layoutWalletOptions;
      LinearLayout layoutWalletOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutWalletOptions == null) {
        break missingId;
      }

      id = R.id.paymentsRV;
      RecyclerView paymentsRV = ViewBindings.findChildViewById(rootView, id);
      if (paymentsRV == null) {
        break missingId;
      }

      id = R.id.pendingDepositBalanceTV;
      TextView pendingDepositBalanceTV = ViewBindings.findChildViewById(rootView, id);
      if (pendingDepositBalanceTV == null) {
        break missingId;
      }

      // The root is taken by a cast instead of findChildViewById, which searches only below the
      // view it is given and would not match the root itself. id is left unchanged here. Because
      // the cast sits mid-sequence, a root that is not a SwipeRefreshLayout throws
      // ClassCastException only after the first ten children have been found.
      SwipeRefreshLayout pullToRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.sparkCashBalanceTV;
      TextView sparkCashBalanceTV = ViewBindings.findChildViewById(rootView, id);
      if (sparkCashBalanceTV == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and again as pullToRefresh.
      return new ActivitySparkCashBinding((SwipeRefreshLayout) rootView, backArrow, barTitle,
          btnBuy, btnDeposit, exit, layoutPendingDepositBalance, layoutPendingDeposits,
          layoutWalletOptions, paymentsRV, pendingDepositBalanceTV, pullToRefresh, shimmer,
          sparkCashBalanceTV);
    }
    // Converts the last recorded ID into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
