/*
 * Binds the reward detail layout to final typed fields. The layout holds balance texts, two image
 * views, two extended action buttons, a RecyclerView of payments, a shimmer container and an
 * empty-state section. Its root is a SwipeRefreshLayout, and that same object is exposed twice:
 * through getRoot and as the pullToRefresh field. inflate always ends in bind, which walks the
 * twenty other children in a fixed order. bind returns a fully populated instance when every
 * lookup succeeds, and otherwise throws naming the first missing id.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import io.qualedor.R;

public final class ActivityRewardDetailBinding implements ViewBinding {
  /**
   * This is the same instance that pullToRefresh holds; both fields point to the root view.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final ImageView btcCoinIV;

  @NonNull
  public final ExtendedFloatingActionButton btnAddMoney;

  @NonNull
  public final ExtendedFloatingActionButton btnWithdraw;

  @NonNull
  public final RelativeLayout exit;

  @NonNull
  public final RelativeLayout layoutBalance;

  @NonNull
  public final RelativeLayout layoutPendingDeposits;

  @NonNull
  public final LinearLayout layoutWalletOptions;

  /**
   * A scroll container inside the refresh root, found by id like the other children.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout noTransactionsLL;

  @NonNull
  public final TextView paymentCurrency;

  /**
   * Only the RecyclerView reference is captured here. Nothing in this class sets its adapter or
   * layout manager.
   */
  @NonNull
  public final RecyclerView paymentsRV;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field can never be reported as
   * missing.
   */
  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final TextView rewardRateTV;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final TextView txtBalance;

  @NonNull
  public final TextView txtBalanceTitle;

  @NonNull
  public final TextView txtBalanceUSD;

  @NonNull
  public final ImageView usdcCoinIV;

  @NonNull
  public final RelativeLayout walletCard;

  /**
   * Twenty-two parameters, including six TextViews and five RelativeLayouts. The order here and
   * the argument order in bind must be kept aligned by hand, since a swap still compiles and
   * silently binds the wrong view.
   */
  private ActivityRewardDetailBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RelativeLayout backArrow, @NonNull TextView barTitle, @NonNull ImageView btcCoinIV,
      @NonNull ExtendedFloatingActionButton btnAddMoney,
      @NonNull ExtendedFloatingActionButton btnWithdraw, @NonNull RelativeLayout exit,
      @NonNull RelativeLayout layoutBalance, @NonNull RelativeLayout layoutPendingDeposits,
      @NonNull LinearLayout layoutWalletOptions, @NonNull NestedScrollView nestedScrollView,
      @NonNull LinearLayout noTransactionsLL, @NonNull TextView paymentCurrency,
      @NonNull RecyclerView paymentsRV, @NonNull SwipeRefreshLayout pullToRefresh,
      @NonNull TextView rewardRateTV, @NonNull ShimmerFrameLayout shimmer,
      @NonNull TextView txtBalance, @NonNull TextView txtBalanceTitle,
      @NonNull TextView txtBalanceUSD, @NonNull ImageView usdcCoinIV,
      @NonNull RelativeLayout walletCard) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.barTitle = barTitle;
    this.btcCoinIV = btcCoinIV;
    this.btnAddMoney = btnAddMoney;
    this.btnWithdraw = btnWithdraw;
    this.exit = exit;
    this.layoutBalance = layoutBalance;
    this.layoutPendingDeposits = layoutPendingDeposits;
    this.layoutWalletOptions = layoutWalletOptions;
    this.nestedScrollView = nestedScrollView;
    this.noTransactionsLL = noTransactionsLL;
    this.paymentCurrency = paymentCurrency;
    this.paymentsRV = paymentsRV;
    this.pullToRefresh = pullToRefresh;
    this.rewardRateTV = rewardRateTV;
    this.shimmer = shimmer;
    this.txtBalance = txtBalance;
    this.txtBalanceTitle = txtBalanceTitle;
    this.txtBalanceUSD = txtBalanceUSD;
    this.usdcCoinIV = usdcCoinIV;
    this.walletCard = walletCard;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root. If attachToParent is
    // true, a null parent makes the following addView fail.
    View root = inflater.inflate(R.layout.activity_reward_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so a break carries the first missing id out of the
    // block. For example, if only shimmer is absent, the checks from backArrow through
    // rewardRateTV pass, id becomes R.id.shimmer, and the break skips txtBalance onward.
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

      id = R.id.btcCoinIV;
      ImageView btcCoinIV = ViewBindings.findChildViewById(rootView, id);
      if (btcCoinIV == null) {
        break missingId;
      }

      id = R.id.btnAddMoney;
      // The add and withdraw buttons share a type, so only their ids tell them apart.
      ExtendedFloatingActionButton btnAddMoney = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMoney == null) {
        break missingId;
      }

      id = R.id.btnWithdraw;
      ExtendedFloatingActionButton btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.exit;
      RelativeLayout exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.layoutBalance;
      RelativeLayout layoutBalance = ViewBindings.findChildViewById(rootView, id);
      if (layoutBalance == null) {
        break missingId;
      }

      id = R.id.layoutPendingDeposits;
      RelativeLayout layoutPendingDeposits = ViewBindings.findChildViewById(rootView, id);
      if (layoutPendingDeposits == null) {
        break missingId;
      }

      id = R.id.layoutWalletOptions;
      LinearLayout layoutWalletOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutWalletOptions == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      // findChildViewById searches below the root and does not match the root itself. That is why
      // the refresh root gets a separate cast further down instead of a lookup.
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.noTransactionsLL;
      LinearLayout noTransactionsLL = ViewBindings.findChildViewById(rootView, id);
      if (noTransactionsLL == null) {
        break missingId;
      }

      id = R.id.paymentCurrency;
      TextView paymentCurrency = ViewBindings.findChildViewById(rootView, id);
      if (paymentCurrency == null) {
        break missingId;
      }

      id = R.id.paymentsRV;
      RecyclerView paymentsRV = ViewBindings.findChildViewById(rootView, id);
      if (paymentsRV == null) {
        break missingId;
      }

      // The root doubles as the refresh view, so no id is set or searched here, and id still holds
      // R.id.paymentsRV until the next step overwrites it. The cast throws ClassCastException if
      // the root is not a SwipeRefreshLayout.
      SwipeRefreshLayout pullToRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.rewardRateTV;
      TextView rewardRateTV = ViewBindings.findChildViewById(rootView, id);
      if (rewardRateTV == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.txtBalance;
      TextView txtBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtBalance == null) {
        break missingId;
      }

      id = R.id.txtBalanceTitle;
      TextView txtBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBalanceTitle == null) {
        break missingId;
      }

      id = R.id.txtBalanceUSD;
      TextView txtBalanceUSD = ViewBindings.findChildViewById(rootView, id);
      if (txtBalanceUSD == null) {
        break missingId;
      }

      id = R.id.usdcCoinIV;
      ImageView usdcCoinIV = ViewBindings.findChildViewById(rootView, id);
      if (usdcCoinIV == null) {
        break missingId;
      }

      // This is the last lookup. Once it passes, all twenty children are non-null and the
      // constructor can run.
      id = R.id.walletCard;
      RelativeLayout walletCard = ViewBindings.findChildViewById(rootView, id);
      if (walletCard == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and pullToRefresh end up as the
      // same object.
      return new ActivityRewardDetailBinding((SwipeRefreshLayout) rootView, backArrow, barTitle,
          btcCoinIV, btnAddMoney, btnWithdraw, exit, layoutBalance, layoutPendingDeposits,
          layoutWalletOptions, nestedScrollView, noTransactionsLL, paymentCurrency, paymentsRV,
          pullToRefresh, rewardRateTV, shimmer, txtBalance, txtBalanceTitle, txtBalanceUSD,
          usdcCoinIV, walletCard);
    }
    // Reached only through a break, when id names the first child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
