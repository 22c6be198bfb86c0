/*
 * Wraps the earn screen's view tree, whose root is a SwipeRefreshLayout, in one object that holds
 * a typed, non-null reference to each required child. Either inflate overload builds the tree from
 * the layout and passes its root to bind, and bind can also be called on a tree that already
 * exists. bind looks up each child by id in field order and casts the root for the pull-to-refresh
 * field. It then passes every reference to the private constructor, whose parameter order it must
 * match. The first id not found stops the lookups and raises an exception that names the id. The
 * object keeps no other state; its references stay fixed to the tree it was built from.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import io.qualedor.R;
import io.qualedor.widget.GradientTextView;

public final class FragmentEarnBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It holds the same instance as pullToRefresh, because
   * bind passes the root for both.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView accountBalance;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final TextView beginningOfTheMonthDateTV;

  @NonNull
  public final MaterialCardView bitcoinRewards;

  @NonNull
  public final ImageView btcIV;

  @NonNull
  public final LinearLayout btcRewardsBalanceLL;

  @NonNull
  public final TextView btnCalculator;

  @NonNull
  public final TextView btnCalculatorStatus;

  @NonNull
  public final ExtendedFloatingActionButton btnContinue;

  @NonNull
  public final MaterialCardView btnInviteFriends;

  @NonNull
  public final TextView btnRefreshKycStatus;

  @NonNull
  public final ExtendedFloatingActionButton btnVerify;

  @NonNull
  public final Spinner countrySpnr;

  @NonNull
  public final TextView earnedAmountYesterdayTV;

  @NonNull
  public final TextView endOfTheMonthDateTV;

  @NonNull
  public final TextView inviteFriendsSatsEarnedTV;

  @NonNull
  public final LinearLayout inviteLL;

  @NonNull
  public final TextView kycStatus;

  @NonNull
  public final RelativeLayout layoutTaskStatus;

  @NonNull
  public final LinearLayout layoutWalletOptions;

  @NonNull
  public final TextView monthNameTV;

  @NonNull
  public final TextView monthRewardsTV;

  @NonNull
  public final TextView numberOfDaysUntilNextPayoutTV;

  /**
   * Not found by id: bind casts the root view itself to fill this field, so refreshing the root
   * and refreshing this field act on one widget.
   */
  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final TextView rateBTC;

  @NonNull
  public final TextView rateUSDC;

  @NonNull
  public final Spinner regionSpnr;

  @NonNull
  public final GradientTextView rewardsBalance;

  @NonNull
  public final TextView rewardsMonthDetails;

  @NonNull
  public final MaterialCardView sparkRewardsKyc;

  @NonNull
  public final LinearLayout sparkRewardsPlusLL;

  @NonNull
  public final TextView sparkRewardsStatus;

  @NonNull
  public final MaterialCardView sparkRewardsStatusView;

  @NonNull
  public final TextView txtBtcRewardsBalance;

  @NonNull
  public final TextView txtRewardsBalance;

  @NonNull
  public final ImageView usdcIV;

  @NonNull
  public final MaterialCardView usdcRewards;

  @NonNull
  public final LinearLayout usdcRewardsBalanceLL;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is ever null.
   * Many parameters share the type TextView. Swapping two of them in the call would still compile
   * but would silently bind the wrong views, so the argument order must follow the parameter list
   * exactly.
   */
  private FragmentEarnBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView accountBalance, @NonNull TextView barTitle,
      @NonNull TextView beginningOfTheMonthDateTV, @NonNull MaterialCardView bitcoinRewards,
      @NonNull ImageView btcIV, @NonNull LinearLayout btcRewardsBalanceLL,
      @NonNull TextView btnCalculator, @NonNull TextView btnCalculatorStatus,
      @NonNull ExtendedFloatingActionButton btnContinue, @NonNull MaterialCardView btnInviteFriends,
      @NonNull TextView btnRefreshKycStatus, @NonNull ExtendedFloatingActionButton btnVerify,
      @NonNull Spinner countrySpnr, @NonNull TextView earnedAmountYesterdayTV,
      @NonNull TextView endOfTheMonthDateTV, @NonNull TextView inviteFriendsSatsEarnedTV,
      @NonNull LinearLayout inviteLL, @NonNull TextView kycStatus,
      @NonNull RelativeLayout layoutTaskStatus, @NonNull LinearLayout layoutWalletOptions,
      @NonNull TextView monthNameTV, @NonNull TextView monthRewardsTV,
      @NonNull TextView numberOfDaysUntilNextPayoutTV,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull TextView rateBTC,
      @NonNull TextView rateUSDC, @NonNull Spinner regionSpnr,
      @NonNull GradientTextView rewardsBalance, @NonNull TextView rewardsMonthDetails,
      @NonNull MaterialCardView sparkRewardsKyc, @NonNull LinearLayout sparkRewardsPlusLL,
      @NonNull TextView sparkRewardsStatus, @NonNull MaterialCardView sparkRewardsStatusView,
      @NonNull TextView txtBtcRewardsBalance, @NonNull TextView txtRewardsBalance,
      @NonNull ImageView usdcIV, @NonNull MaterialCardView usdcRewards,
      @NonNull LinearLayout usdcRewardsBalanceLL) {
    this.rootView = rootView;
    this.accountBalance = accountBalance;
    this.barTitle = barTitle;
    this.beginningOfTheMonthDateTV = beginningOfTheMonthDateTV;
    this.bitcoinRewards = bitcoinRewards;
    this.btcIV = btcIV;
    this.btcRewardsBalanceLL = btcRewardsBalanceLL;
    this.btnCalculator = btnCalculator;
    this.btnCalculatorStatus = btnCalculatorStatus;
    this.btnContinue = btnContinue;
    this.btnInviteFriends = btnInviteFriends;
    this.btnRefreshKycStatus = btnRefreshKycStatus;
    this.btnVerify = btnVerify;
    this.countrySpnr = countrySpnr;
    this.earnedAmountYesterdayTV = earnedAmountYesterdayTV;
    this.endOfTheMonthDateTV = endOfTheMonthDateTV;
    this.inviteFriendsSatsEarnedTV = inviteFriendsSatsEarnedTV;
    this.inviteLL = inviteLL;
    this.kycStatus = kycStatus;
    this.layoutTaskStatus = layoutTaskStatus;
    this.layoutWalletOptions = layoutWalletOptions;
    this.monthNameTV = monthNameTV;
    this.monthRewardsTV = monthRewardsTV;
    this.numberOfDaysUntilNextPayoutTV = numberOfDaysUntilNextPayoutTV;
    this.pullToRefresh = pullToRefresh;
    this.rateBTC = rateBTC;
    this.rateUSDC = rateUSDC;
    this.regionSpnr = regionSpnr;
    this.rewardsBalance = rewardsBalance;
    this.rewardsMonthDetails = rewardsMonthDetails;
    this.sparkRewardsKyc = sparkRewardsKyc;
    this.sparkRewardsPlusLL = sparkRewardsPlusLL;
    this.sparkRewardsStatus = sparkRewardsStatus;
    this.sparkRewardsStatusView = sparkRewardsStatusView;
    this.txtBtcRewardsBalance = txtBtcRewardsBalance;
    this.txtRewardsBalance = txtRewardsBalance;
    this.usdcIV = usdcIV;
    this.usdcRewards = usdcRewards;
    this.usdcRewardsBalanceLL = usdcRewardsBalanceLL;
  }

  /**
   * The covariant return type narrows ViewBinding's View to SwipeRefreshLayout, so callers get the
   * refresh layout without a cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEarnBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, no parent supplies layout params and the tree is not attached.
    // The caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without adding the
    // view. The optional add below then decides attachment on its own.
    View root = inflater.inflate(R.layout.fragment_earn, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEarnBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The success path returns inside this block, so the throw after it is reached only through a
    // break. id then still holds the id that failed.
    missingId: {
      id = R.id.accountBalance;
      // findChildViewById is generic, and assigning its result to a TextView inserts a cast. A
      // view of another type under this id throws ClassCastException here, not the missing-view
      // exception.
      TextView accountBalance = ViewBindings.findChildViewById(rootView, id);
      if (accountBalance == null) {
        break missingId;
      }

      id = R.id.barTitle;
      TextView barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }

      id = R.id.beginningOfTheMonthDateTV;
      TextView beginningOfTheMonthDateTV = ViewBindings.findChildViewById(rootView, id);
      if (beginningOfTheMonthDateTV == null) {
        break missingId;
      }

      id = R.id.bitcoinRewards;
      MaterialCardView bitcoinRewards = ViewBindings.findChildViewById(rootView, id);
      if (bitcoinRewards == null) {
        break missingId;
      }

      id = R.id.btcIV;
      ImageView btcIV = ViewBindings.findChildViewById(rootView, id);
      if (btcIV == null) {
        break missingId;
      }

      id = R.id.btcRewardsBalanceLL;
      LinearLayout btcRewardsBalanceLL = ViewBindings.findChildViewById(rootView, id);
      if (btcRewardsBalanceLL == null) {
        break missingId;
      }

      id = R.id.btnCalculator;
      TextView btnCalculator = ViewBindings.findChildViewById(rootView, id);
      if (btnCalculator == null) {
        break missingId;
      }

      id = R.id.btnCalculatorStatus;
      TextView btnCalculatorStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnCalculatorStatus == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      // This lookup succeeds only if the view under btnContinue is an ExtendedFloatingActionButton
      // or a subclass. The same type rule applies to btnVerify below.
      ExtendedFloatingActionButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnInviteFriends;
      MaterialCardView btnInviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteFriends == null) {
        break missingId;
      }

      id = R.id.btnRefreshKycStatus;
      TextView btnRefreshKycStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshKycStatus == null) {
        break missingId;
      }

      id = R.id.btnVerify;
      ExtendedFloatingActionButton btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.countrySpnr;
      // The Spinner type is checked at assignment. A different widget under countrySpnr fails with
      // a cast error rather than the missing-view exception.
      Spinner countrySpnr = ViewBindings.findChildViewById(rootView, id);
      if (countrySpnr == null) {
        break missingId;
      }

      id = R.id.earnedAmountYesterdayTV;
      TextView earnedAmountYesterdayTV = ViewBindings.findChildViewById(rootView, id);
      if (earnedAmountYesterdayTV == null) {
        break missingId;
      }

      id = R.id.endOfTheMonthDateTV;
      TextView endOfTheMonthDateTV = ViewBindings.findChildViewById(rootView, id);
      if (endOfTheMonthDateTV == null) {
        break missingId;
      }

      id = R.id.inviteFriendsSatsEarnedTV;
      TextView inviteFriendsSatsEarnedTV = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsSatsEarnedTV == null) {
        break missingId;
      }

      id = R.id.inviteLL;
      LinearLayout inviteLL = ViewBindings.findChildViewById(rootView, id);
      if (inviteLL == null) {
        break missingId;
      }

      id = R.id.kycStatus;
      TextView kycStatus = ViewBindings.findChildViewById(rootView, id);
      if (kycStatus == null) {
        break missingId;
      }

      // For example, if layoutTaskStatus is absent, the eighteen earlier lookups succeed, id
      // becomes R.id.layoutTaskStatus, and the exception names it. The nineteen later lookups are
      // skipped.
      id = R.id.layoutTaskStatus;
      RelativeLayout layoutTaskStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutTaskStatus == null) {
        break missingId;
      }

      id = R.id.layoutWalletOptions;
      LinearLayout layoutWalletOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutWalletOptions == null) {
        break missingId;
      }

      id = R.id.monthNameTV;
      TextView monthNameTV = ViewBindings.findChildViewById(rootView, id);
      if (monthNameTV == null) {
        break missingId;
      }

      id = R.id.monthRewardsTV;
      TextView monthRewardsTV = ViewBindings.findChildViewById(rootView, id);
      if (monthRewardsTV == null) {
        break missingId;
      }

      id = R.id.numberOfDaysUntilNextPayoutTV;
      TextView numberOfDaysUntilNextPayoutTV = ViewBindings.findChildViewById(rootView, id);
      if (numberOfDaysUntilNextPayoutTV == null) {
        break missingId;
      }

      // The root is taken directly, not looked up, so id is left unchanged. A root that is not a
      // SwipeRefreshLayout throws ClassCastException here.
      SwipeRefreshLayout pullToRefresh = (SwipeRefreshLayout) rootView;

      // Lookups resume after the root cast and go on in field order to the end of the list.
      id = R.id.rateBTC;
      TextView rateBTC = ViewBindings.findChildViewById(rootView, id);
      if (rateBTC == null) {
        break missingId;
      }

      id = R.id.rateUSDC;
      TextView rateUSDC = ViewBindings.findChildViewById(rootView, id);
      if (rateUSDC == null) {
        break missingId;
      }

      id = R.id.regionSpnr;
      Spinner regionSpnr = ViewBindings.findChildViewById(rootView, id);
      if (regionSpnr == null) {
        break missingId;
      }

      id = R.id.rewardsBalance;
      // GradientTextView is a widget type of its own. The view under this id must be that class or
      // a subclass for the assignment's cast to succeed.
      GradientTextView rewardsBalance = ViewBindings.findChildViewById(rootView, id);
      if (rewardsBalance == null) {
        break missingId;
      }

      id = R.id.rewardsMonthDetails;
      TextView rewardsMonthDetails = ViewBindings.findChildViewById(rootView, id);
      if (rewardsMonthDetails == null) {
        break missingId;
      }

      id = R.id.sparkRewardsKyc;
      MaterialCardView sparkRewardsKyc = ViewBindings.findChildViewById(rootView, id);
      if (sparkRewardsKyc == null) {
        break missingId;
      }

      id = R.id.sparkRewardsPlusLL;
      LinearLayout sparkRewardsPlusLL = ViewBindings.findChildViewById(rootView, id);
      if (sparkRewardsPlusLL == null) {
        break missingId;
      }

      id = R.id.sparkRewardsStatus;
      TextView sparkRewardsStatus = ViewBindings.findChildViewById(rootView, id);
      if (sparkRewardsStatus == null) {
        break missingId;
      }

      id = R.id.sparkRewardsStatusView;
      MaterialCardView sparkRewardsStatusView = ViewBindings.findChildViewById(rootView, id);
      if (sparkRewardsStatusView == null) {
        break missingId;
      }

      id = R.id.txtBtcRewardsBalance;
      TextView txtBtcRewardsBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtBtcRewardsBalance == null) {
        break missingId;
      }

      id = R.id.txtRewardsBalance;
      TextView txtRewardsBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtRewardsBalance == null) {
        break missingId;
      }

      id = R.id.usdcIV;
      ImageView usdcIV = ViewBindings.findChildViewById(rootView, id);
      if (usdcIV == null) {
        break missingId;
      }

      id = R.id.usdcRewards;
      MaterialCardView usdcRewards = ViewBindings.findChildViewById(rootView, id);
      if (usdcRewards == null) {
        break missingId;
      }

      // This is the last check. Passing it means all thirty-seven id lookups found a view, so the
      // constructor receives no nulls.
      id = R.id.usdcRewardsBalanceLL;
      LinearLayout usdcRewardsBalanceLL = ViewBindings.findChildViewById(rootView, id);
      if (usdcRewardsBalanceLL == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as pullToRefresh, which keeps
      // the two fields on the same instance.
      return new FragmentEarnBinding((SwipeRefreshLayout) rootView, accountBalance, barTitle,
          beginningOfTheMonthDateTV, bitcoinRewards, btcIV, btcRewardsBalanceLL, btnCalculator,
          btnCalculatorStatus, btnContinue, btnInviteFriends, btnRefreshKycStatus, btnVerify,
          countrySpnr, earnedAmountYesterdayTV, endOfTheMonthDateTV, inviteFriendsSatsEarnedTV,
          inviteLL, kycStatus, layoutTaskStatus, layoutWalletOptions, monthNameTV, monthRewardsTV,
          numberOfDaysUntilNextPayoutTV, pullToRefresh, rateBTC, rateUSDC, regionSpnr,
          rewardsBalance, rewardsMonthDetails, sparkRewardsKyc, sparkRewardsPlusLL,
          sparkRewardsStatus, sparkRewardsStatusView, txtBtcRewardsBalance, txtRewardsBalance,
          usdcIV, usdcRewards, usdcRewardsBalanceLL);
    }
    // getResourceName turns the int id into its package:id/name text. For a missing usdcIV, the
    // message ends in id/usdcIV, which names the view to restore in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
