/*
 * Holds typed references to the views of the fragment_purchase_visa layout, so callers reach them
 * without repeated lookups. An instance comes from either inflate overload, which inflates the
 * layout and hands the new root to bind, or from calling bind on a root that is already inflated.
 * bind resolves each required id in a fixed order and builds the instance only once all have been
 * found. The first absent id stops the search and surfaces as a NullPointerException naming that
 * id. Every field is final and set once in the private constructor, so a binding never changes
 * which views it points to.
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

public final class FragmentPurchaseVisaBinding implements ViewBinding {
  /**
   * Root view of the inflated layout and the value getRoot returns; it is the same object stored
   * in relLayoutMain.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountBalanceTV;

  /**
   * The view with this id must be a MaterialCardView, since bind casts it to that type.
   */
  @NonNull
  public final MaterialCardView btnAddToGooglePay;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnCloseCard;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final TextView cardAmountPaidTV;

  @NonNull
  public final TextView cardAmountTV;

  @NonNull
  public final TextView cardNumberPaidTV;

  @NonNull
  public final TextView cardNumberTV;

  @NonNull
  public final LinearLayout confirmPaymentLL;

  @NonNull
  public final TextView cvvPaidTV;

  @NonNull
  public final TextView cvvTV;

  @NonNull
  public final TextView dateWillExpireOnTV;

  @NonNull
  public final TextView expPaidTV;

  @NonNull
  public final TextView expTV;

  @NonNull
  public final RelativeLayout layoutCashBack;

  @NonNull
  public final MaterialCardView layoutConfirmPayment;

  @NonNull
  public final MaterialCardView layoutPaid;

  @NonNull
  public final LinearLayout layoutPaymentNeedPay;

  @NonNull
  public final MaterialCardView layoutWaitingForPayment;

  @NonNull
  public final TextView lnbcAddressUrl;

  @NonNull
  public final LottieAnimationView lottieAnimationLoader;

  @NonNull
  public final LottieAnimationView lottieSuccess;

  @NonNull
  public final LinearLayout paidLL;

  /**
   * Filled from the root view itself rather than by an id lookup, so it always refers to the same
   * LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout relLayoutMain;

  @NonNull
  public final TextView rewardTV;

  @NonNull
  public final LinearLayout rewardsLL;

  @NonNull
  public final RelativeLayout selectPaymentRL;

  @NonNull
  public final TextView sparkCashBalanceTV;

  /**
   * sparkCashRB, sparkRB and strikeRB are held as independent fields; nothing in the binding
   * groups them or reads which one is checked.
   */
  @NonNull
  public final RadioButton sparkCashRB;

  @NonNull
  public final RadioButton sparkRB;

  @NonNull
  public final RadioButton strikeRB;

  @NonNull
  public final TextView txtCashbackAmount;

  @NonNull
  public final TextView txtCopyAddress;

  @NonNull
  public final TextView txtPaymentPaidIn;

  @NonNull
  public final LinearLayout waitingForPaymentLL;

  private FragmentPurchaseVisaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountBalanceTV, @NonNull MaterialCardView btnAddToGooglePay,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnCloseCard,
      @NonNull MaterialButton btnConfirm, @NonNull TextView cardAmountPaidTV,
      @NonNull TextView cardAmountTV, @NonNull TextView cardNumberPaidTV,
      @NonNull TextView cardNumberTV, @NonNull LinearLayout confirmPaymentLL,
      @NonNull TextView cvvPaidTV, @NonNull TextView cvvTV, @NonNull TextView dateWillExpireOnTV,
      @NonNull TextView expPaidTV, @NonNull TextView expTV, @NonNull RelativeLayout layoutCashBack,
      @NonNull MaterialCardView layoutConfirmPayment, @NonNull MaterialCardView layoutPaid,
      @NonNull LinearLayout layoutPaymentNeedPay, @NonNull MaterialCardView layoutWaitingForPayment,
      @NonNull TextView lnbcAddressUrl, @NonNull LottieAnimationView lottieAnimationLoader,
      @NonNull LottieAnimationView lottieSuccess, @NonNull LinearLayout paidLL,
      @NonNull LinearLayout relLayoutMain, @NonNull TextView rewardTV,
      @NonNull LinearLayout rewardsLL, @NonNull RelativeLayout selectPaymentRL,
      @NonNull TextView sparkCashBalanceTV, @NonNull RadioButton sparkCashRB,
      @NonNull RadioButton sparkRB, @NonNull RadioButton strikeRB,
      @NonNull TextView txtCashbackAmount, @NonNull TextView txtCopyAddress,
      @NonNull TextView txtPaymentPaidIn, @NonNull LinearLayout waitingForPaymentLL) {
    // The constructor is private and called only from bind after every lookup has returned a
    // non-null view, which is what makes the @NonNull annotations on the fields hold.
    this.rootView = rootView;
    this.accountBalanceTV = accountBalanceTV;
    this.btnAddToGooglePay = btnAddToGooglePay;
    this.btnCancel = btnCancel;
    this.btnCloseCard = btnCloseCard;
    this.btnConfirm = btnConfirm;
    this.cardAmountPaidTV = cardAmountPaidTV;
    this.cardAmountTV = cardAmountTV;
    this.cardNumberPaidTV = cardNumberPaidTV;
    this.cardNumberTV = cardNumberTV;
    this.confirmPaymentLL = confirmPaymentLL;
    this.cvvPaidTV = cvvPaidTV;
    this.cvvTV = cvvTV;
    this.dateWillExpireOnTV = dateWillExpireOnTV;
    this.expPaidTV = expPaidTV;
    this.expTV = expTV;
    this.layoutCashBack = layoutCashBack;
    this.layoutConfirmPayment = layoutConfirmPayment;
    this.layoutPaid = layoutPaid;
    this.layoutPaymentNeedPay = layoutPaymentNeedPay;
    this.layoutWaitingForPayment = layoutWaitingForPayment;
    this.lnbcAddressUrl = lnbcAddressUrl;
    this.lottieAnimationLoader = lottieAnimationLoader;
    this.lottieSuccess = lottieSuccess;
    this.paidLL = paidLL;
    this.relLayoutMain = relLayoutMain;
    this.rewardTV = rewardTV;
    this.rewardsLL = rewardsLL;
    this.selectPaymentRL = selectPaymentRL;
    this.sparkCashBalanceTV = sparkCashBalanceTV;
    this.sparkCashRB = sparkCashRB;
    this.sparkRB = sparkRB;
    this.strikeRB = strikeRB;
    this.txtCashbackAmount = txtCashbackAmount;
    this.txtCopyAddress = txtCopyAddress;
    this.txtPaymentPaidIn = txtPaymentPaidIn;
    this.waitingForPaymentLL = waitingForPaymentLL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Satisfies ViewBinding with a LinearLayout return type, so callers need no cast to use the
    // root as a LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentPurchaseVisaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is created unattached and, lacking a container, its XML layout
    // attributes are not turned into LayoutParams by the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchaseVisaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the inflater returns the layout's root rather than the
    // parent; the parent is still passed so the root gets LayoutParams generated for that
    // container.
    View root = inflater.inflate(R.layout.fragment_purchase_visa, parent, false);
    // Attaching is done by hand instead, appending the root as the parent's last child; bind works
    // the same either way because its lookups only search beneath the root.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if an id turns out to be missing the exception is thrown
    // while the root is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPurchaseVisaBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and updated before each lookup, so after a break it still
    // holds the id of the view that was not found.
    int id;
    // Any failed lookup breaks out of this block and skips the rest; the return at its end is
    // reached only when all lookups succeed. For example, if cvvTV is absent, lookups stop there
    // and the ids after it are never searched.
    missingId: {
      id = R.id.accountBalanceTV;
      // findChildViewById returns null when no view beneath rootView has the id; its result is
      // cast to the declared type at this assignment, so a view of another class carrying the same
      // id fails with ClassCastException instead of taking the missing-id path.
      TextView accountBalanceTV = ViewBindings.findChildViewById(rootView, id);
      if (accountBalanceTV == null) {
        break missingId;
      }

      id = R.id.btnAddToGooglePay;
      MaterialCardView btnAddToGooglePay = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToGooglePay == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnCloseCard;
      MaterialButton btnCloseCard = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseCard == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cardAmountPaidTV;
      TextView cardAmountPaidTV = ViewBindings.findChildViewById(rootView, id);
      if (cardAmountPaidTV == null) {
        break missingId;
      }

      id = R.id.cardAmountTV;
      TextView cardAmountTV = ViewBindings.findChildViewById(rootView, id);
      if (cardAmountTV == null) {
        break missingId;
      }

      id = R.id.cardNumberPaidTV;
      TextView cardNumberPaidTV = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberPaidTV == null) {
        break missingId;
      }

      id = R.id.cardNumberTV;
      TextView cardNumberTV = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberTV == null) {
        break missingId;
      }

      id = R.id.confirmPaymentLL;
      LinearLayout confirmPaymentLL = ViewBindings.findChildViewById(rootView, id);
      if (confirmPaymentLL == null) {
        break missingId;
      }

      id = R.id.cvvPaidTV;
      TextView cvvPaidTV = ViewBindings.findChildViewById(rootView, id);
      if (cvvPaidTV == null) {
        break missingId;
      }

      id = R.id.cvvTV;
      TextView cvvTV = ViewBindings.findChildViewById(rootView, id);
      if (cvvTV == null) {
        break missingId;
      }

      id = R.id.dateWillExpireOnTV;
      TextView dateWillExpireOnTV = ViewBindings.findChildViewById(rootView, id);
      if (dateWillExpireOnTV == null) {
        break missingId;
      }

      id = R.id.expPaidTV;
      TextView expPaidTV = ViewBindings.findChildViewById(rootView, id);
      if (expPaidTV == null) {
        break missingId;
      }

      id = R.id.expTV;
      TextView expTV = ViewBindings.findChildViewById(rootView, id);
      if (expTV == null) {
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

      id = R.id.layoutPaid;
      MaterialCardView layoutPaid = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaid == null) {
        break missingId;
      }

      id = R.id.layoutPaymentNeedPay;
      LinearLayout layoutPaymentNeedPay = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentNeedPay == null) {
        break missingId;
      }

      id = R.id.layoutWaitingForPayment;
      MaterialCardView layoutWaitingForPayment = ViewBindings.findChildViewById(rootView, id);
      if (layoutWaitingForPayment == null) {
        break missingId;
      }

      id = R.id.lnbcAddressUrl;
      TextView lnbcAddressUrl = ViewBindings.findChildViewById(rootView, id);
      if (lnbcAddressUrl == null) {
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

      id = R.id.paidLL;
      LinearLayout paidLL = ViewBindings.findChildViewById(rootView, id);
      if (paidLL == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a LinearLayout throws
      // ClassCastException here, but only after every lookup above has passed.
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

      id = R.id.selectPaymentRL;
      RelativeLayout selectPaymentRL = ViewBindings.findChildViewById(rootView, id);
      if (selectPaymentRL == null) {
        break missingId;
      }

      id = R.id.sparkCashBalanceTV;
      TextView sparkCashBalanceTV = ViewBindings.findChildViewById(rootView, id);
      if (sparkCashBalanceTV == null) {
        break missingId;
      }

      id = R.id.sparkCashRB;
      RadioButton sparkCashRB = ViewBindings.findChildViewById(rootView, id);
      if (sparkCashRB == null) {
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

      id = R.id.txtPaymentPaidIn;
      TextView txtPaymentPaidIn = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentPaidIn == null) {
        break missingId;
      }

      id = R.id.waitingForPaymentLL;
      LinearLayout waitingForPaymentLL = ViewBindings.findChildViewById(rootView, id);
      if (waitingForPaymentLL == null) {
        break missingId;
      }

      // Reached only with every view found; the root is cast again for the rootView argument, the
      // same object passed as relLayoutMain.
      return new FragmentPurchaseVisaBinding((LinearLayout) rootView, accountBalanceTV,
          btnAddToGooglePay, btnCancel, btnCloseCard, btnConfirm, cardAmountPaidTV, cardAmountTV,
          cardNumberPaidTV, cardNumberTV, confirmPaymentLL, cvvPaidTV, cvvTV, dateWillExpireOnTV,
          expPaidTV, expTV, layoutCashBack, layoutConfirmPayment, layoutPaid, layoutPaymentNeedPay,
          layoutWaitingForPayment, lnbcAddressUrl, lottieAnimationLoader, lottieSuccess, paidLL,
          relLayoutMain, rewardTV, rewardsLL, selectPaymentRL, sparkCashBalanceTV, sparkCashRB,
          sparkRB, strikeRB, txtCashbackAmount, txtCopyAddress, txtPaymentPaidIn,
          waitingForPaymentLL);
    }
    // getResourceName turns the numeric id into a readable name whose last part is id/ and the
    // entry, so a missing cvvTV yields a message ending in id/cvvTV.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no caller ever receives a binding with an unfilled field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
