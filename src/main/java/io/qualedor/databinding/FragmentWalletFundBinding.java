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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import io.qualedor.R;
import io.qualedor.widget.SecondaryGradientTextView;
import io.qualedor.widget.numPad.NumPad;

/**
 * Instances can only come from bind, directly or through inflate, because the constructor is
 * private; ViewBinding lets generic code reach the root through getRoot.
 */
public final class FragmentWalletFundBinding implements ViewBinding {
  /**
   * Holds the top of the inflated tree, cast to MaterialCardView in bind; the same object is
   * stored in relLayoutMain.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Each public field is final and set once by the constructor. The binding holds strong
   * references to these views, so keeping the binding alive after its layout is discarded also
   * keeps the whole view tree in memory.
   */
  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final TextView btcAddressUrl;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final TextView btnChangeWallet;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final MaterialButton btnConfirmDeposit;

  @NonNull
  public final MaterialButton btnNextStep1;

  @NonNull
  public final MaterialButton btnPayWithWallet;

  @NonNull
  public final RelativeLayout exit;

  @NonNull
  public final RelativeLayout layoutBalance;

  @NonNull
  public final MaterialCardView layoutBtcConversion;

  @NonNull
  public final LinearLayout layoutPaymentNeedPay;

  @NonNull
  public final MaterialCardView layoutStep1;

  @NonNull
  public final LinearLayout layoutStep1Bottom;

  @NonNull
  public final MaterialCardView layoutStep2;

  @NonNull
  public final LinearLayout layoutStep2Bottom;

  @NonNull
  public final MaterialCardView layoutSuccess;

  @NonNull
  public final RelativeLayout layoutTopBar;

  @NonNull
  public final MaterialCardView layoutWaitingForPayment;

  @NonNull
  public final LottieAnimationView lottieAnimationLoader;

  @NonNull
  public final LottieAnimationView lottieSuccess;

  /**
   * A project widget rather than a framework one. The untyped lookup in bind is assigned to this
   * type, so the layout must declare a compatible class or that assignment fails with
   * ClassCastException.
   */
  @NonNull
  public final NumPad numPad;

  @NonNull
  public final TextView paymentCurrency;

  @NonNull
  public final LinearLayout paymentSuccessLL;

  @NonNull
  public final ImageView qrCodeIV;

  /**
   * Not found by id: bind assigns the root view itself here, so this field and getRoot return the
   * same card.
   */
  @NonNull
  public final MaterialCardView relLayoutMain;

  @NonNull
  public final ImageView selectedWalletIV;

  @NonNull
  public final LinearLayout step1LL;

  @NonNull
  public final LinearLayout step2LL;

  @NonNull
  public final LinearLayout stepConfirmLL;

  @NonNull
  public final TextView txtAmountSent;

  @NonNull
  public final TextView txtConversionAmount;

  @NonNull
  public final TextView txtCopyAddress;

  @NonNull
  public final SecondaryGradientTextView txtFundAmount;

  @NonNull
  public final TextView txtPaymentPaidIn;

  @NonNull
  public final SecondaryGradientTextView txtReceiveAmount;

  @NonNull
  public final TextView walletNameTV;

  /**
   * Only bind calls this, and only after every lookup succeeded; it just stores references. Many
   * parameters share a type, so swapping two arguments, for example two TextViews, would still
   * compile but wire the wrong widget to a field.
   */
  private FragmentWalletFundBinding(@NonNull MaterialCardView rootView,
      @NonNull RelativeLayout backArrow, @NonNull TextView barTitle,
      @NonNull TextView btcAddressUrl, @NonNull MaterialButton btnCancel,
      @NonNull TextView btnChangeWallet, @NonNull MaterialButton btnClose,
      @NonNull MaterialButton btnConfirmDeposit, @NonNull MaterialButton btnNextStep1,
      @NonNull MaterialButton btnPayWithWallet, @NonNull RelativeLayout exit,
      @NonNull RelativeLayout layoutBalance, @NonNull MaterialCardView layoutBtcConversion,
      @NonNull LinearLayout layoutPaymentNeedPay, @NonNull MaterialCardView layoutStep1,
      @NonNull LinearLayout layoutStep1Bottom, @NonNull MaterialCardView layoutStep2,
      @NonNull LinearLayout layoutStep2Bottom, @NonNull MaterialCardView layoutSuccess,
      @NonNull RelativeLayout layoutTopBar, @NonNull MaterialCardView layoutWaitingForPayment,
      @NonNull LottieAnimationView lottieAnimationLoader, @NonNull LottieAnimationView lottieSuccess,
      @NonNull NumPad numPad, @NonNull TextView paymentCurrency,
      @NonNull LinearLayout paymentSuccessLL, @NonNull ImageView qrCodeIV,
      @NonNull MaterialCardView relLayoutMain, @NonNull ImageView selectedWalletIV,
      @NonNull LinearLayout step1LL, @NonNull LinearLayout step2LL,
      @NonNull LinearLayout stepConfirmLL, @NonNull TextView txtAmountSent,
      @NonNull TextView txtConversionAmount, @NonNull TextView txtCopyAddress,
      @NonNull SecondaryGradientTextView txtFundAmount, @NonNull TextView txtPaymentPaidIn,
      @NonNull SecondaryGradientTextView txtReceiveAmount, @NonNull TextView walletNameTV) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.barTitle = barTitle;
    this.btcAddressUrl = btcAddressUrl;
    this.btnCancel = btnCancel;
    this.btnChangeWallet = btnChangeWallet;
    this.btnClose = btnClose;
    this.btnConfirmDeposit = btnConfirmDeposit;
    this.btnNextStep1 = btnNextStep1;
    this.btnPayWithWallet = btnPayWithWallet;
    this.exit = exit;
    this.layoutBalance = layoutBalance;
    this.layoutBtcConversion = layoutBtcConversion;
    this.layoutPaymentNeedPay = layoutPaymentNeedPay;
    this.layoutStep1 = layoutStep1;
    this.layoutStep1Bottom = layoutStep1Bottom;
    this.layoutStep2 = layoutStep2;
    this.layoutStep2Bottom = layoutStep2Bottom;
    this.layoutSuccess = layoutSuccess;
    this.layoutTopBar = layoutTopBar;
    this.layoutWaitingForPayment = layoutWaitingForPayment;
    this.lottieAnimationLoader = lottieAnimationLoader;
    this.lottieSuccess = lottieSuccess;
    this.numPad = numPad;
    this.paymentCurrency = paymentCurrency;
    this.paymentSuccessLL = paymentSuccessLL;
    this.qrCodeIV = qrCodeIV;
    this.relLayoutMain = relLayoutMain;
    this.selectedWalletIV = selectedWalletIV;
    this.step1LL = step1LL;
    this.step2LL = step2LL;
    this.stepConfirmLL = stepConfirmLL;
    this.txtAmountSent = txtAmountSent;
    this.txtConversionAmount = txtConversionAmount;
    this.txtCopyAddress = txtCopyAddress;
    this.txtFundAmount = txtFundAmount;
    this.txtPaymentPaidIn = txtPaymentPaidIn;
    this.txtReceiveAmount = txtReceiveAmount;
    this.walletNameTV = walletNameTV;
  }

  /**
   * Returns the outermost card of the layout, the view a host adds to its hierarchy.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters declared on the root element are not resolved
   * against any container; the three-argument form is needed when a parent is known.
   */
  @NonNull
  public static FragmentWalletFundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletFundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, because an attaching
    // inflate returns the parent. Adding the view afterwards keeps root pointing at the layout's
    // own top view, which bind must receive.
    View root = inflater.inflate(R.layout.fragment_wallet_fund, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be called on a tree that was inflated elsewhere, provided its root is a
   * MaterialCardView and every required id exists beneath it. The lookup order decides which id
   * gets reported: if both btnClose and qrCodeIV were absent, btnClose would be named because it
   * is checked first.
   */
  @NonNull
  public static FragmentWalletFundBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // The return inside this block is reached only when every lookup succeeded, so leaving the
    // block always means id holds a failed id.
    missingId: {
      id = R.id.backArrow;
      // findChildViewById searches the views below the root, not the root itself, and returns null
      // when nothing carries the id.
      RelativeLayout backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.barTitle;
      TextView barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }

      id = R.id.btcAddressUrl;
      TextView btcAddressUrl = ViewBindings.findChildViewById(rootView, id);
      if (btcAddressUrl == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnChangeWallet;
      TextView btnChangeWallet = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeWallet == null) {
        break missingId;
      }

      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnConfirmDeposit;
      MaterialButton btnConfirmDeposit = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmDeposit == null) {
        break missingId;
      }

      id = R.id.btnNextStep1;
      MaterialButton btnNextStep1 = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep1 == null) {
        break missingId;
      }

      id = R.id.btnPayWithWallet;
      MaterialButton btnPayWithWallet = ViewBindings.findChildViewById(rootView, id);
      if (btnPayWithWallet == null) {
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

      id = R.id.layoutBtcConversion;
      MaterialCardView layoutBtcConversion = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtcConversion == null) {
        break missingId;
      }

      id = R.id.layoutPaymentNeedPay;
      LinearLayout layoutPaymentNeedPay = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentNeedPay == null) {
        break missingId;
      }

      id = R.id.layoutStep1;
      MaterialCardView layoutStep1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep1 == null) {
        break missingId;
      }

      id = R.id.layoutStep1Bottom;
      LinearLayout layoutStep1Bottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep1Bottom == null) {
        break missingId;
      }

      id = R.id.layoutStep2;
      MaterialCardView layoutStep2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep2 == null) {
        break missingId;
      }

      id = R.id.layoutStep2Bottom;
      LinearLayout layoutStep2Bottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep2Bottom == null) {
        break missingId;
      }

      id = R.id.layoutSuccess;
      MaterialCardView layoutSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuccess == null) {
        break missingId;
      }

      id = R.id.layoutTopBar;
      RelativeLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.layoutWaitingForPayment;
      MaterialCardView layoutWaitingForPayment = ViewBindings.findChildViewById(rootView, id);
      if (layoutWaitingForPayment == null) {
        break missingId;
      }

      id = R.id.lottieAnimationLoader;
      LottieAnimationView lottieAnimationLoader = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationLoader == null) {
        break missingId;
      }

      id = R.id.lottieSuccess;
      LottieAnimationView lottieSuccess = ViewBindings.findChildViewById(rootView, id);
      if (lottieSuccess == null) {
        break missingId;
      }

      id = R.id.numPad;
      NumPad numPad = ViewBindings.findChildViewById(rootView, id);
      if (numPad == null) {
        break missingId;
      }

      id = R.id.paymentCurrency;
      TextView paymentCurrency = ViewBindings.findChildViewById(rootView, id);
      if (paymentCurrency == null) {
        break missingId;
      }

      id = R.id.paymentSuccessLL;
      LinearLayout paymentSuccessLL = ViewBindings.findChildViewById(rootView, id);
      if (paymentSuccessLL == null) {
        break missingId;
      }

      id = R.id.qrCodeIV;
      ImageView qrCodeIV = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeIV == null) {
        break missingId;
      }

      // The root is cast instead of looked up, and id is left unchanged. A root of another type
      // therefore throws ClassCastException here, not the missing-view error.
      MaterialCardView relLayoutMain = (MaterialCardView) rootView;

      id = R.id.selectedWalletIV;
      ImageView selectedWalletIV = ViewBindings.findChildViewById(rootView, id);
      if (selectedWalletIV == null) {
        break missingId;
      }

      id = R.id.step1LL;
      LinearLayout step1LL = ViewBindings.findChildViewById(rootView, id);
      if (step1LL == null) {
        break missingId;
      }

      id = R.id.step2LL;
      LinearLayout step2LL = ViewBindings.findChildViewById(rootView, id);
      if (step2LL == null) {
        break missingId;
      }

      id = R.id.stepConfirmLL;
      LinearLayout stepConfirmLL = ViewBindings.findChildViewById(rootView, id);
      if (stepConfirmLL == null) {
        break missingId;
      }

      id = R.id.txtAmountSent;
      TextView txtAmountSent = ViewBindings.findChildViewById(rootView, id);
      if (txtAmountSent == null) {
        break missingId;
      }

      id = R.id.txtConversionAmount;
      TextView txtConversionAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtConversionAmount == null) {
        break missingId;
      }

      id = R.id.txtCopyAddress;
      TextView txtCopyAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtCopyAddress == null) {
        break missingId;
      }

      id = R.id.txtFundAmount;
      SecondaryGradientTextView txtFundAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtFundAmount == null) {
        break missingId;
      }

      id = R.id.txtPaymentPaidIn;
      TextView txtPaymentPaidIn = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentPaidIn == null) {
        break missingId;
      }

      id = R.id.txtReceiveAmount;
      SecondaryGradientTextView txtReceiveAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtReceiveAmount == null) {
        break missingId;
      }

      id = R.id.walletNameTV;
      TextView walletNameTV = ViewBindings.findChildViewById(rootView, id);
      if (walletNameTV == null) {
        break missingId;
      }

      // The root is cast again for the constructor's first argument, so rootView and relLayoutMain
      // end up as the same object.
      return new FragmentWalletFundBinding((MaterialCardView) rootView, backArrow, barTitle,
          btcAddressUrl, btnCancel, btnChangeWallet, btnClose, btnConfirmDeposit, btnNextStep1,
          btnPayWithWallet, exit, layoutBalance, layoutBtcConversion, layoutPaymentNeedPay,
          layoutStep1, layoutStep1Bottom, layoutStep2, layoutStep2Bottom, layoutSuccess,
          layoutTopBar, layoutWaitingForPayment, lottieAnimationLoader, lottieSuccess, numPad,
          paymentCurrency, paymentSuccessLL, qrCodeIV, relLayoutMain, selectedWalletIV, step1LL,
          step2LL, stepConfirmLL, txtAmountSent, txtConversionAmount, txtCopyAddress, txtFundAmount,
          txtPaymentPaidIn, txtReceiveAmount, walletNameTV);
    }
    // getResourceName turns the integer into a package:type/entry name; a missing qrCodeIV would
    // read as io.qualedor:id/qrCodeIV.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time, with the view named, rather than later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
