/*
 * Holds typed references to the views of the activity_wallet_withdraw layout, so callers do not
 * look each one up by id. Both inflate methods inflate that layout and pass its root to bind. A
 * caller with a root that is already inflated can call bind directly. bind finds every required
 * child under the root, wraps the topBar view in a LayoutTopStandardBarBinding, and passes all of
 * them to the private constructor, so an instance exists only once every view has been found. The
 * fields are final and set once, and getRoot returns the root that bind received.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import io.qualedor.R;
import io.qualedor.widget.SecondaryGradientTextView;
import io.qualedor.widget.numPad.NumPad;

/**
 * Implements ViewBinding, so code written against any binding can reach the inflated root through
 * getRoot. The named views are public final fields.
 */
public final class ActivityWalletWithdrawBinding implements ViewBinding {
  /**
   * The root of the inflated layout, kept private and reached through getRoot. bind casts it to
   * RelativeLayout, so a root of another type fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addressTV;

  @NonNull
  public final TextView amountWithdrawSuccessTV;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final MaterialButton btnNext;

  /**
   * Typed as MaterialCardView rather than a button. A click listener attaches to it as to any
   * view.
   */
  @NonNull
  public final MaterialCardView btnUseMaxAmount;

  @NonNull
  public final LinearLayout enterTransferAmountLL;

  @NonNull
  public final LinearLayout feeAmountLL;

  @NonNull
  public final SecondaryGradientTextView finalPaymentCurrencyTV;

  @NonNull
  public final RelativeLayout layoutBalance;

  @NonNull
  public final MaterialCardView layoutBtcConversion;

  @NonNull
  public final MaterialCardView layoutFee;

  @NonNull
  public final LinearLayout layoutPaymentSuccess;

  @NonNull
  public final LottieAnimationView lottieSuccess;

  @NonNull
  public final TextView networkFeeTV;

  @NonNull
  public final TextView networkFeeTVUSD;

  @NonNull
  public final NumPad numPad;

  @NonNull
  public final SecondaryGradientTextView paymentCurrency;

  @NonNull
  public final LinearLayout paymentSuccessLL;

  @NonNull
  public final LinearLayout step3LL;

  /**
   * The binding of an included layout rather than a plain view. Its own views are reached through
   * its fields, and its root is the view that bind found under R.id.topBar.
   */
  @NonNull
  public final LayoutTopStandardBarBinding topBar;

  @NonNull
  public final TextView totalAmountTV;

  @NonNull
  public final TextView totalAmountUSDTV;

  @NonNull
  public final TextView txtConversionAmount;

  @NonNull
  public final SecondaryGradientTextView txtFinalReceiveAmount;

  @NonNull
  public final SecondaryGradientTextView txtReceiveAmount;

  @NonNull
  public final TextView withdrawAmount;

  @NonNull
  public final TextView withdrawAmountUSD;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor only stores them.
   */
  private ActivityWalletWithdrawBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addressTV, @NonNull TextView amountWithdrawSuccessTV,
      @NonNull MaterialButton btnClose, @NonNull MaterialButton btnConfirm,
      @NonNull MaterialButton btnNext, @NonNull MaterialCardView btnUseMaxAmount,
      @NonNull LinearLayout enterTransferAmountLL, @NonNull LinearLayout feeAmountLL,
      @NonNull SecondaryGradientTextView finalPaymentCurrencyTV,
      @NonNull RelativeLayout layoutBalance, @NonNull MaterialCardView layoutBtcConversion,
      @NonNull MaterialCardView layoutFee, @NonNull LinearLayout layoutPaymentSuccess,
      @NonNull LottieAnimationView lottieSuccess, @NonNull TextView networkFeeTV,
      @NonNull TextView networkFeeTVUSD, @NonNull NumPad numPad,
      @NonNull SecondaryGradientTextView paymentCurrency, @NonNull LinearLayout paymentSuccessLL,
      @NonNull LinearLayout step3LL, @NonNull LayoutTopStandardBarBinding topBar,
      @NonNull TextView totalAmountTV, @NonNull TextView totalAmountUSDTV,
      @NonNull TextView txtConversionAmount,
      @NonNull SecondaryGradientTextView txtFinalReceiveAmount,
      @NonNull SecondaryGradientTextView txtReceiveAmount, @NonNull TextView withdrawAmount,
      @NonNull TextView withdrawAmountUSD) {
    this.rootView = rootView;
    this.addressTV = addressTV;
    this.amountWithdrawSuccessTV = amountWithdrawSuccessTV;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.btnNext = btnNext;
    this.btnUseMaxAmount = btnUseMaxAmount;
    this.enterTransferAmountLL = enterTransferAmountLL;
    this.feeAmountLL = feeAmountLL;
    this.finalPaymentCurrencyTV = finalPaymentCurrencyTV;
    this.layoutBalance = layoutBalance;
    this.layoutBtcConversion = layoutBtcConversion;
    this.layoutFee = layoutFee;
    this.layoutPaymentSuccess = layoutPaymentSuccess;
    this.lottieSuccess = lottieSuccess;
    this.networkFeeTV = networkFeeTV;
    this.networkFeeTVUSD = networkFeeTVUSD;
    this.numPad = numPad;
    this.paymentCurrency = paymentCurrency;
    this.paymentSuccessLL = paymentSuccessLL;
    this.step3LL = step3LL;
    this.topBar = topBar;
    this.totalAmountTV = totalAmountTV;
    this.totalAmountUSDTV = totalAmountUSDTV;
    this.txtConversionAmount = txtConversionAmount;
    this.txtFinalReceiveAmount = txtFinalReceiveAmount;
    this.txtReceiveAmount = txtReceiveAmount;
    this.withdrawAmount = withdrawAmount;
    this.withdrawAmountUSD = withdrawAmountUSD;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, matching the cast in bind, so callers
   * can use RelativeLayout methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With a null parent, LayoutInflater cannot build
   * layout params for the root, so the root's layout_ attributes take effect only once it is added
   * to a container.
   */
  @NonNull
  public static ActivityWalletWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. parent still supplies layout
    // params, and the separate addView keeps root as the inflated layout, so bind receives it
    // rather than the parent that attaching inflation would return.
    View root = inflater.inflate(R.layout.activity_wallet_withdraw, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException. When it is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates nothing. Each call builds a new binding object over the existing views under
   * rootView.
   */
  @NonNull
  public static ActivityWalletWithdrawBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding the id of the lookup that failed,
    // and the code after the block turns that id into the error message. Lookups run in the order
    // below and stop at the first missing view.
    missingId: {
      id = R.id.addressTV;
      // findChildViewById returns null when no view under rootView has this id. The generic return
      // is cast to the declared type, so a view of another class under this id fails with a
      // ClassCastException.
      TextView addressTV = ViewBindings.findChildViewById(rootView, id);
      if (addressTV == null) {
        break missingId;
      }

      id = R.id.amountWithdrawSuccessTV;
      TextView amountWithdrawSuccessTV = ViewBindings.findChildViewById(rootView, id);
      if (amountWithdrawSuccessTV == null) {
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

      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        // Example: if the layout lacks both btnNext and numPad, this break is taken first, id
        // equals R.id.btnNext, and the exception names only btnNext. The missing numPad is
        // reported only after btnNext is present.
        break missingId;
      }

      id = R.id.btnUseMaxAmount;
      MaterialCardView btnUseMaxAmount = ViewBindings.findChildViewById(rootView, id);
      if (btnUseMaxAmount == null) {
        break missingId;
      }

      id = R.id.enterTransferAmountLL;
      LinearLayout enterTransferAmountLL = ViewBindings.findChildViewById(rootView, id);
      if (enterTransferAmountLL == null) {
        break missingId;
      }

      id = R.id.feeAmountLL;
      LinearLayout feeAmountLL = ViewBindings.findChildViewById(rootView, id);
      if (feeAmountLL == null) {
        break missingId;
      }

      id = R.id.finalPaymentCurrencyTV;
      SecondaryGradientTextView finalPaymentCurrencyTV = ViewBindings.findChildViewById(rootView, id);
      if (finalPaymentCurrencyTV == null) {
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

      id = R.id.layoutFee;
      MaterialCardView layoutFee = ViewBindings.findChildViewById(rootView, id);
      if (layoutFee == null) {
        break missingId;
      }

      id = R.id.layoutPaymentSuccess;
      LinearLayout layoutPaymentSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentSuccess == null) {
        break missingId;
      }

      id = R.id.lottieSuccess;
      LottieAnimationView lottieSuccess = ViewBindings.findChildViewById(rootView, id);
      if (lottieSuccess == null) {
        break missingId;
      }

      id = R.id.networkFeeTV;
      TextView networkFeeTV = ViewBindings.findChildViewById(rootView, id);
      if (networkFeeTV == null) {
        break missingId;
      }

      id = R.id.networkFeeTVUSD;
      TextView networkFeeTVUSD = ViewBindings.findChildViewById(rootView, id);
      if (networkFeeTVUSD == null) {
        break missingId;
      }

      id = R.id.numPad;
      NumPad numPad = ViewBindings.findChildViewById(rootView, id);
      if (numPad == null) {
        break missingId;
      }

      id = R.id.paymentCurrency;
      SecondaryGradientTextView paymentCurrency = ViewBindings.findChildViewById(rootView, id);
      if (paymentCurrency == null) {
        break missingId;
      }

      id = R.id.paymentSuccessLL;
      LinearLayout paymentSuccessLL = ViewBindings.findChildViewById(rootView, id);
      if (paymentSuccessLL == null) {
        break missingId;
      }

      id = R.id.step3LL;
      LinearLayout step3LL = ViewBindings.findChildViewById(rootView, id);
      if (step3LL == null) {
        break missingId;
      }

      id = R.id.topBar;
      // Looked up as a plain View because it is the root of an included layout. The checks on its
      // children are left to LayoutTopStandardBarBinding.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Binds the included layout's views relative to topBar, so they are looked up inside that
      // subtree. The lookups after this line run only once this call returns.
      LayoutTopStandardBarBinding binding_topBar = LayoutTopStandardBarBinding.bind(topBar);

      id = R.id.totalAmountTV;
      TextView totalAmountTV = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountTV == null) {
        break missingId;
      }

      id = R.id.totalAmountUSDTV;
      TextView totalAmountUSDTV = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountUSDTV == null) {
        break missingId;
      }

      id = R.id.txtConversionAmount;
      TextView txtConversionAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtConversionAmount == null) {
        break missingId;
      }

      id = R.id.txtFinalReceiveAmount;
      SecondaryGradientTextView txtFinalReceiveAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtFinalReceiveAmount == null) {
        break missingId;
      }

      id = R.id.txtReceiveAmount;
      SecondaryGradientTextView txtReceiveAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtReceiveAmount == null) {
        break missingId;
      }

      id = R.id.withdrawAmount;
      TextView withdrawAmount = ViewBindings.findChildViewById(rootView, id);
      if (withdrawAmount == null) {
        break missingId;
      }

      id = R.id.withdrawAmountUSD;
      TextView withdrawAmountUSD = ViewBindings.findChildViewById(rootView, id);
      if (withdrawAmountUSD == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeed. The arguments are positional and many share a
      // type, so swapping two TextViews here would compile but put each view in the wrong field.
      return new ActivityWalletWithdrawBinding((RelativeLayout) rootView, addressTV,
          amountWithdrawSuccessTV, btnClose, btnConfirm, btnNext, btnUseMaxAmount,
          enterTransferAmountLL, feeAmountLL, finalPaymentCurrencyTV, layoutBalance,
          layoutBtcConversion, layoutFee, layoutPaymentSuccess, lottieSuccess, networkFeeTV,
          networkFeeTVUSD, numPad, paymentCurrency, paymentSuccessLL, step3LL, binding_topBar,
          totalAmountTV, totalAmountUSDTV, txtConversionAmount, txtFinalReceiveAmount,
          txtReceiveAmount, withdrawAmount, withdrawAmountUSD);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name of the
    // form package:type/entry, for example ending in id/btnNext. It throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor inflate declares it. The failure
    // surfaces at whichever call inflated or bound the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
