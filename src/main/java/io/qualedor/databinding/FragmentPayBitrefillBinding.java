/*
 * Wraps the fragment_pay_bitrefill layout, whose root is a MaterialCardView, and exposes 27 views
 * as typed public fields: buttons, radio buttons, text views, Lottie animations, nested cards and
 * layouts, and two SecondaryGradientTextView fields. inflate creates the hierarchy and hands it to
 * bind. bind checks 26 child views by ID and takes the root itself as relLayoutMain. It then
 * either builds the complete binding through the private constructor or throws an exception naming
 * the first absent view. The class only holds references; it sets no text, visibility, animation
 * state or listeners.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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

public final class FragmentPayBitrefillBinding implements ViewBinding {
  /**
   * Private root card. relLayoutMain exposes the same MaterialCardView publicly, and getRoot
   * returns it under the ViewBinding contract.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView accountBalanceTV;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final MaterialButton btnOpenGiftUrl;

  @NonNull
  public final LinearLayout confirmPaymentLL;

  @NonNull
  public final RelativeLayout layoutAmountBalance;

  /**
   * Several containers are MaterialCardView like the root, but each of them is a descendant found
   * by its own ID, unlike relLayoutMain.
   */
  @NonNull
  public final MaterialCardView layoutBtcConversion;

  @NonNull
  public final RelativeLayout layoutCashBack;

  @NonNull
  public final MaterialCardView layoutConfirmPayment;

  @NonNull
  public final MaterialCardView layoutDescription;

  @NonNull
  public final MaterialCardView layoutPaymentSuccess;

  /**
   * Both Lottie views are required children; this class never starts, stops or loads their
   * animations.
   */
  @NonNull
  public final LottieAnimationView lottieAnimationLoader;

  @NonNull
  public final LottieAnimationView lottieSuccess;

  @NonNull
  public final SecondaryGradientTextView paymentCurrency;

  @NonNull
  public final LinearLayout paymentSuccessLL;

  @NonNull
  public final MaterialCardView relLayoutMain;

  @NonNull
  public final TextView rewardTV;

  @NonNull
  public final LinearLayout rewardsLL;

  @NonNull
  public final RelativeLayout selectPaymentRL;

  /**
   * The two radio buttons are separate required views, and this class keeps no selection state
   * between them.
   */
  @NonNull
  public final RadioButton sparkRB;

  @NonNull
  public final RadioButton strikeRB;

  /**
   * The text fields from here down are plain TextView except txtReceiveAmount, so bind accepts any
   * TextView subclass under those IDs.
   */
  @NonNull
  public final TextView txtAmountSent;

  @NonNull
  public final TextView txtCashbackAmount;

  @NonNull
  public final TextView txtConversionAmount;

  @NonNull
  public final TextView txtPaymentDescription;

  @NonNull
  public final SecondaryGradientTextView txtReceiveAmount;

  @NonNull
  public final TextView txtSentToBtcAddress;

  /**
   * Private so instances come only from bind, which supplies 28 non-null views in exactly this
   * parameter order. Adding a view means updating the field, this list, the assignments and bind's
   * constructor call together.
   */
  private FragmentPayBitrefillBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView accountBalanceTV, @NonNull MaterialButton btnClose,
      @NonNull MaterialButton btnConfirm, @NonNull MaterialButton btnOpenGiftUrl,
      @NonNull LinearLayout confirmPaymentLL, @NonNull RelativeLayout layoutAmountBalance,
      @NonNull MaterialCardView layoutBtcConversion, @NonNull RelativeLayout layoutCashBack,
      @NonNull MaterialCardView layoutConfirmPayment, @NonNull MaterialCardView layoutDescription,
      @NonNull MaterialCardView layoutPaymentSuccess,
      @NonNull LottieAnimationView lottieAnimationLoader, @NonNull LottieAnimationView lottieSuccess,
      @NonNull SecondaryGradientTextView paymentCurrency,
      @NonNull LinearLayout paymentSuccessLL, @NonNull MaterialCardView relLayoutMain,
      @NonNull TextView rewardTV, @NonNull LinearLayout rewardsLL,
      @NonNull RelativeLayout selectPaymentRL, @NonNull RadioButton sparkRB,
      @NonNull RadioButton strikeRB, @NonNull TextView txtAmountSent,
      @NonNull TextView txtCashbackAmount, @NonNull TextView txtConversionAmount,
      @NonNull TextView txtPaymentDescription, @NonNull SecondaryGradientTextView txtReceiveAmount,
      @NonNull TextView txtSentToBtcAddress) {
    // Each argument is stored unchanged; nothing is checked here because bind has already rejected
    // nulls.
    this.rootView = rootView;
    this.accountBalanceTV = accountBalanceTV;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.btnOpenGiftUrl = btnOpenGiftUrl;
    this.confirmPaymentLL = confirmPaymentLL;
    this.layoutAmountBalance = layoutAmountBalance;
    this.layoutBtcConversion = layoutBtcConversion;
    this.layoutCashBack = layoutCashBack;
    this.layoutConfirmPayment = layoutConfirmPayment;
    this.layoutDescription = layoutDescription;
    this.layoutPaymentSuccess = layoutPaymentSuccess;
    this.lottieAnimationLoader = lottieAnimationLoader;
    this.lottieSuccess = lottieSuccess;
    this.paymentCurrency = paymentCurrency;
    this.paymentSuccessLL = paymentSuccessLL;
    this.relLayoutMain = relLayoutMain;
    this.rewardTV = rewardTV;
    this.rewardsLL = rewardsLL;
    this.selectPaymentRL = selectPaymentRL;
    this.sparkRB = sparkRB;
    this.strikeRB = strikeRB;
    this.txtAmountSent = txtAmountSent;
    this.txtCashbackAmount = txtCashbackAmount;
    this.txtConversionAmount = txtConversionAmount;
    this.txtPaymentDescription = txtPaymentDescription;
    this.txtReceiveAmount = txtReceiveAmount;
    this.txtSentToBtcAddress = txtSentToBtcAddress;
  }

  /**
   * Returns the card typed as MaterialCardView, narrowing the View return type of ViewBinding.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root card's layout params from the XML are not applied and
   * the view is left unattached.
   */
  @NonNull
  public static FragmentPayBitrefillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayBitrefillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off here, so the inflater returns the card itself, and a given parent
    // only supplies layout params until addView attaches the card. A null parent with
    // attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_pay_bitrefill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayBitrefillBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view, leaving its ID in "id" for the error message.
    int id;
    // Lookups run in the same order as the fields, and when several views are missing only the
    // first one in this sequence is reported. For example, lottieSuccess would be named ahead of
    // txtReceiveAmount.
    missingId: {
      id = R.id.accountBalanceTV;
      TextView accountBalanceTV = ViewBindings.findChildViewById(rootView, id);
      if (accountBalanceTV == null) {
        break missingId;
      }

      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnOpenGiftUrl;
      MaterialButton btnOpenGiftUrl = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenGiftUrl == null) {
        break missingId;
      }

      id = R.id.confirmPaymentLL;
      LinearLayout confirmPaymentLL = ViewBindings.findChildViewById(rootView, id);
      if (confirmPaymentLL == null) {
        break missingId;
      }

      id = R.id.layoutAmountBalance;
      RelativeLayout layoutAmountBalance = ViewBindings.findChildViewById(rootView, id);
      if (layoutAmountBalance == null) {
        break missingId;
      }

      id = R.id.layoutBtcConversion;
      MaterialCardView layoutBtcConversion = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtcConversion == null) {
        break missingId;
      }

      id = R.id.layoutCashBack;
      RelativeLayout layoutCashBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutCashBack == null) {
        break missingId;
      }

      id = R.id.layoutConfirmPayment;
      MaterialCardView layoutConfirmPayment = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirmPayment == null) {
        break missingId;
      }

      id = R.id.layoutDescription;
      MaterialCardView layoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescription == null) {
        break missingId;
      }

      id = R.id.layoutPaymentSuccess;
      MaterialCardView layoutPaymentSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentSuccess == null) {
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

      id = R.id.paymentCurrency;
      // Assigned to the subclass type, so a view under this ID that is not a
      // SecondaryGradientTextView fails here with ClassCastException rather than with the
      // missing-view message.
      SecondaryGradientTextView paymentCurrency = ViewBindings.findChildViewById(rootView, id);
      if (paymentCurrency == null) {
        break missingId;
      }

      id = R.id.paymentSuccessLL;
      LinearLayout paymentSuccessLL = ViewBindings.findChildViewById(rootView, id);
      if (paymentSuccessLL == null) {
        break missingId;
      }

      // The root doubles as relLayoutMain with no lookup, so id still holds paymentSuccessLL's ID
      // until the next assignment. This is harmless because no break can occur between the two.
      MaterialCardView relLayoutMain = (MaterialCardView) rootView;

      id = R.id.rewardTV;
      TextView rewardTV = ViewBindings.findChildViewById(rootView, id);
      if (rewardTV == null) {
        break missingId;
      }

      id = R.id.rewardsLL;
      LinearLayout rewardsLL = ViewBindings.findChildViewById(rootView, id);
      if (rewardsLL == null) {
        break missingId;
      }

      id = R.id.selectPaymentRL;
      RelativeLayout selectPaymentRL = ViewBindings.findChildViewById(rootView, id);
      if (selectPaymentRL == null) {
        break missingId;
      }

      id = R.id.sparkRB;
      RadioButton sparkRB = ViewBindings.findChildViewById(rootView, id);
      if (sparkRB == null) {
        break missingId;
      }

      id = R.id.strikeRB;
      RadioButton strikeRB = ViewBindings.findChildViewById(rootView, id);
      if (strikeRB == null) {
        break missingId;
      }

      id = R.id.txtAmountSent;
      TextView txtAmountSent = ViewBindings.findChildViewById(rootView, id);
      if (txtAmountSent == null) {
        break missingId;
      }

      id = R.id.txtCashbackAmount;
      TextView txtCashbackAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtCashbackAmount == null) {
        break missingId;
      }

      id = R.id.txtConversionAmount;
      TextView txtConversionAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtConversionAmount == null) {
        break missingId;
      }

      id = R.id.txtPaymentDescription;
      TextView txtPaymentDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentDescription == null) {
        break missingId;
      }

      id = R.id.txtReceiveAmount;
      // The same subclass cast applies here as for paymentCurrency.
      SecondaryGradientTextView txtReceiveAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtReceiveAmount == null) {
        break missingId;
      }

      id = R.id.txtSentToBtcAddress;
      TextView txtSentToBtcAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtSentToBtcAddress == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded. The root is cast to MaterialCardView again for
      // rootView, so it is the same object as relLayoutMain.
      return new FragmentPayBitrefillBinding((MaterialCardView) rootView, accountBalanceTV, btnClose,
          btnConfirm, btnOpenGiftUrl, confirmPaymentLL, layoutAmountBalance, layoutBtcConversion,
          layoutCashBack, layoutConfirmPayment, layoutDescription, layoutPaymentSuccess,
          lottieAnimationLoader, lottieSuccess, paymentCurrency, paymentSuccessLL, relLayoutMain,
          rewardTV, rewardsLL, selectPaymentRL, sparkRB, strikeRB, txtAmountSent, txtCashbackAmount,
          txtConversionAmount, txtPaymentDescription, txtReceiveAmount, txtSentToBtcAddress);
    }
    // id holds the ID set just before the failing lookup, and getResourceName renders it in
    // package:type/name form. The NullPointerException message therefore names the missing view,
    // ending in id/btnConfirm when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
