/*
 * Binds the fragment_purchase_giftcard layout to typed fields, so the purchase screen's buttons,
 * texts, cards, checkbox and Lottie animations can be reached directly. Control runs from either
 * inflate overload into bind. bind resolves every child by id in a fixed order, takes the
 * LinearLayout root itself for relLayoutMain, and only then calls the private constructor. Because
 * the constructor is reached only after every lookup succeeds, no field of a built instance is
 * null, and each stays fixed for the binding's life since all are final. A layout missing any
 * child makes bind throw, naming the first absent id it checked.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

/**
 * Implements ViewBinding so code that handles bindings in general can reach the root through
 * getRoot without knowing this layout.
 */
public final class FragmentPurchaseGiftcardBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores this same view in relLayoutMain as well.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final TextView btcAddressUrl;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final MaterialButton btnPayWithWallet;

  @NonNull
  public final TextView cardAmountTV;

  @NonNull
  public final TextView cardDummyNumberTV;

  @NonNull
  public final TextView cardNumberDisplayTV;

  @NonNull
  public final LinearLayout confirmPaymentLL;

  @NonNull
  public final TextView currencyTV;

  @NonNull
  public final RelativeLayout exit;

  @NonNull
  public final MaterialCardView giftCardCV;

  @NonNull
  public final RelativeLayout layoutCashBack;

  @NonNull
  public final MaterialCardView layoutConfirmPayment;

  @NonNull
  public final LinearLayout layoutPaymentOptions;

  @NonNull
  public final RelativeLayout layoutTopBar;

  @NonNull
  public final MaterialCardView layoutWaitingForPayment;

  @NonNull
  public final ImageView logoIV;

  @NonNull
  public final MaterialCardView paymentMethodCV;

  @NonNull
  public final ImageView paymentMethodIV;

  @NonNull
  public final LottieAnimationView purchasingGiftCardLottie;

  @NonNull
  public final LinearLayout relLayoutMain;

  @NonNull
  public final TextView rewardTV;

  @NonNull
  public final LinearLayout rewardsLL;

  @NonNull
  public final RelativeLayout selectPaymentMethod;

  @NonNull
  public final TextView selectPaymentMethodIV;

  @NonNull
  public final TextView sparksAccountBalanceTV;

  @NonNull
  public final CheckBox sparksCB;

  @NonNull
  public final MaterialCardView toPayCV;

  @NonNull
  public final TextView toPayTV;

  @NonNull
  public final TextView txtCashbackAmount;

  @NonNull
  public final TextView txtCopyAddress;

  @NonNull
  public final TextView waitingForPaymentDescriptionTV;

  @NonNull
  public final LottieAnimationView waitingForPaymentSpinner;

  @NonNull
  public final TextView waitingForPaymentTV;

  /**
   * Private and called only from bind, which passes arguments in the same order as these
   * parameters. Many parameters share a type, such as TextView or MaterialCardView, so two swapped
   * arguments would still compile but put views in the wrong fields.
   */
  private FragmentPurchaseGiftcardBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backArrow, @NonNull TextView barTitle,
      @NonNull TextView btcAddressUrl, @NonNull MaterialButton btnConfirm,
      @NonNull MaterialButton btnPayWithWallet, @NonNull TextView cardAmountTV,
      @NonNull TextView cardDummyNumberTV, @NonNull TextView cardNumberDisplayTV,
      @NonNull LinearLayout confirmPaymentLL, @NonNull TextView currencyTV,
      @NonNull RelativeLayout exit, @NonNull MaterialCardView giftCardCV,
      @NonNull RelativeLayout layoutCashBack, @NonNull MaterialCardView layoutConfirmPayment,
      @NonNull LinearLayout layoutPaymentOptions, @NonNull RelativeLayout layoutTopBar,
      @NonNull MaterialCardView layoutWaitingForPayment, @NonNull ImageView logoIV,
      @NonNull MaterialCardView paymentMethodCV, @NonNull ImageView paymentMethodIV,
      @NonNull LottieAnimationView purchasingGiftCardLottie,
      @NonNull LinearLayout relLayoutMain, @NonNull TextView rewardTV,
      @NonNull LinearLayout rewardsLL, @NonNull RelativeLayout selectPaymentMethod,
      @NonNull TextView selectPaymentMethodIV, @NonNull TextView sparksAccountBalanceTV,
      @NonNull CheckBox sparksCB, @NonNull MaterialCardView toPayCV, @NonNull TextView toPayTV,
      @NonNull TextView txtCashbackAmount, @NonNull TextView txtCopyAddress,
      @NonNull TextView waitingForPaymentDescriptionTV,
      @NonNull LottieAnimationView waitingForPaymentSpinner,
      @NonNull TextView waitingForPaymentTV) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.barTitle = barTitle;
    this.btcAddressUrl = btcAddressUrl;
    this.btnConfirm = btnConfirm;
    this.btnPayWithWallet = btnPayWithWallet;
    this.cardAmountTV = cardAmountTV;
    this.cardDummyNumberTV = cardDummyNumberTV;
    this.cardNumberDisplayTV = cardNumberDisplayTV;
    this.confirmPaymentLL = confirmPaymentLL;
    this.currencyTV = currencyTV;
    this.exit = exit;
    this.giftCardCV = giftCardCV;
    this.layoutCashBack = layoutCashBack;
    this.layoutConfirmPayment = layoutConfirmPayment;
    this.layoutPaymentOptions = layoutPaymentOptions;
    this.layoutTopBar = layoutTopBar;
    this.layoutWaitingForPayment = layoutWaitingForPayment;
    this.logoIV = logoIV;
    this.paymentMethodCV = paymentMethodCV;
    this.paymentMethodIV = paymentMethodIV;
    this.purchasingGiftCardLottie = purchasingGiftCardLottie;
    this.relLayoutMain = relLayoutMain;
    this.rewardTV = rewardTV;
    this.rewardsLL = rewardsLL;
    this.selectPaymentMethod = selectPaymentMethod;
    this.selectPaymentMethodIV = selectPaymentMethodIV;
    this.sparksAccountBalanceTV = sparksAccountBalanceTV;
    this.sparksCB = sparksCB;
    this.toPayCV = toPayCV;
    this.toPayTV = toPayTV;
    this.txtCashbackAmount = txtCashbackAmount;
    this.txtCopyAddress = txtCopyAddress;
    this.waitingForPaymentDescriptionTV = waitingForPaymentDescriptionTV;
    this.waitingForPaymentSpinner = waitingForPaymentSpinner;
    this.waitingForPaymentTV = waitingForPaymentTV;
  }

  /**
   * Returns LinearLayout, narrower than the View declared by ViewBinding, so callers can treat the
   * root as a LinearLayout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchaseGiftcardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root is neither attached to a container nor
    // given layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchaseGiftcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The inflater still uses parent, when given, to create the
    // root's layout params, and it returns the inflated root itself rather than the parent. bind
    // needs that root to find the children and to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_purchase_giftcard, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it right away.
    if (attachToParent) {
      parent.addView(root);
    }
    // By this point the root is already attached if that was asked for, so bind only has to look
    // up children and never changes the view tree.
    return bind(root);
  }

  @NonNull
  public static FragmentPurchaseGiftcardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // Each failed check breaks out with id set to the view just looked up. If logoIV is absent,
    // the lookups from backArrow through layoutWaitingForPayment succeed, id becomes R.id.logoIV,
    // and the message names logoIV even if later views such as toPayTV are also missing.
    missingId: {
      id = R.id.backArrow;
      // findChildViewById searches below the root, not the root itself, and casts its generic
      // result to the declared type. A view that has this id but is not a RelativeLayout therefore
      // throws ClassCastException here rather than reaching the null check.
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

      id = R.id.btnConfirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnPayWithWallet;
      MaterialButton btnPayWithWallet = ViewBindings.findChildViewById(rootView, id);
      if (btnPayWithWallet == null) {
        break missingId;
      }

      id = R.id.cardAmountTV;
      TextView cardAmountTV = ViewBindings.findChildViewById(rootView, id);
      if (cardAmountTV == null) {
        break missingId;
      }

      id = R.id.cardDummyNumberTV;
      TextView cardDummyNumberTV = ViewBindings.findChildViewById(rootView, id);
      if (cardDummyNumberTV == null) {
        break missingId;
      }

      id = R.id.cardNumberDisplayTV;
      TextView cardNumberDisplayTV = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberDisplayTV == null) {
        break missingId;
      }

      id = R.id.confirmPaymentLL;
      LinearLayout confirmPaymentLL = ViewBindings.findChildViewById(rootView, id);
      if (confirmPaymentLL == null) {
        break missingId;
      }

      id = R.id.currencyTV;
      TextView currencyTV = ViewBindings.findChildViewById(rootView, id);
      if (currencyTV == null) {
        break missingId;
      }

      id = R.id.exit;
      RelativeLayout exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.giftCardCV;
      MaterialCardView giftCardCV = ViewBindings.findChildViewById(rootView, id);
      if (giftCardCV == null) {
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

      id = R.id.layoutPaymentOptions;
      LinearLayout layoutPaymentOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentOptions == null) {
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

      id = R.id.logoIV;
      ImageView logoIV = ViewBindings.findChildViewById(rootView, id);
      if (logoIV == null) {
        break missingId;
      }

      id = R.id.paymentMethodCV;
      MaterialCardView paymentMethodCV = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodCV == null) {
        break missingId;
      }

      id = R.id.paymentMethodIV;
      ImageView paymentMethodIV = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodIV == null) {
        break missingId;
      }

      id = R.id.purchasingGiftCardLottie;
      LottieAnimationView purchasingGiftCardLottie = ViewBindings.findChildViewById(rootView, id);
      if (purchasingGiftCardLottie == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, so it is cast directly. A root that is not
      // a LinearLayout throws ClassCastException here, but only if all the lookups before it
      // succeeded.
      LinearLayout relLayoutMain = (LinearLayout) rootView;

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

      id = R.id.selectPaymentMethod;
      RelativeLayout selectPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (selectPaymentMethod == null) {
        break missingId;
      }

      id = R.id.selectPaymentMethodIV;
      TextView selectPaymentMethodIV = ViewBindings.findChildViewById(rootView, id);
      if (selectPaymentMethodIV == null) {
        break missingId;
      }

      id = R.id.sparksAccountBalanceTV;
      TextView sparksAccountBalanceTV = ViewBindings.findChildViewById(rootView, id);
      if (sparksAccountBalanceTV == null) {
        break missingId;
      }

      id = R.id.sparksCB;
      // The same cast rule holds for each lookup: a non-CheckBox view with this id fails here,
      // while an absent one breaks out with id set to R.id.sparksCB.
      CheckBox sparksCB = ViewBindings.findChildViewById(rootView, id);
      if (sparksCB == null) {
        break missingId;
      }

      id = R.id.toPayCV;
      MaterialCardView toPayCV = ViewBindings.findChildViewById(rootView, id);
      if (toPayCV == null) {
        break missingId;
      }

      id = R.id.toPayTV;
      TextView toPayTV = ViewBindings.findChildViewById(rootView, id);
      if (toPayTV == null) {
        break missingId;
      }

      id = R.id.txtCashbackAmount;
      TextView txtCashbackAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtCashbackAmount == null) {
        break missingId;
      }

      id = R.id.txtCopyAddress;
      TextView txtCopyAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtCopyAddress == null) {
        break missingId;
      }

      id = R.id.waitingForPaymentDescriptionTV;
      TextView waitingForPaymentDescriptionTV = ViewBindings.findChildViewById(rootView, id);
      if (waitingForPaymentDescriptionTV == null) {
        break missingId;
      }

      id = R.id.waitingForPaymentSpinner;
      LottieAnimationView waitingForPaymentSpinner = ViewBindings.findChildViewById(rootView, id);
      if (waitingForPaymentSpinner == null) {
        break missingId;
      }

      id = R.id.waitingForPaymentTV;
      TextView waitingForPaymentTV = ViewBindings.findChildViewById(rootView, id);
      if (waitingForPaymentTV == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view. The root is passed both as rootView and
      // as relLayoutMain, and the argument order must match the constructor's parameter list.
      return new FragmentPurchaseGiftcardBinding((LinearLayout) rootView, backArrow, barTitle,
          btcAddressUrl, btnConfirm, btnPayWithWallet, cardAmountTV, cardDummyNumberTV,
          cardNumberDisplayTV, confirmPaymentLL, currencyTV, exit, giftCardCV, layoutCashBack,
          layoutConfirmPayment, layoutPaymentOptions, layoutTopBar, layoutWaitingForPayment, logoIV,
          paymentMethodCV, paymentMethodIV, purchasingGiftCardLottie, relLayoutMain, rewardTV,
          rewardsLL, selectPaymentMethod, selectPaymentMethodIV, sparksAccountBalanceTV, sparksCB,
          toPayCV, toPayTV, txtCashbackAmount, txtCopyAddress, waitingForPaymentDescriptionTV,
          waitingForPaymentSpinner, waitingForPaymentTV);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry, so the
    // message names the layout entry a maintainer can search for.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException instead of returning null, so a layout without a required
    // view fails when bind is called rather than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
