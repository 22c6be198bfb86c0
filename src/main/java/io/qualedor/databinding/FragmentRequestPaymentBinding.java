/*
 * Looks up the views of the fragment_request_payment layout once and keeps them in typed final
 * fields, so callers reach each view without searching again. Both inflate overloads lead to bind,
 * and bind leads to the private constructor. bind checks every required id in a fixed order and
 * stops at the first one it can't find, throwing a NullPointerException that names that resource.
 * When every lookup succeeds, bind builds an instance whose fields hold those views for as long as
 * the binding lives. getRoot hands the card at the top of the tree to whoever shows it.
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
import androidx.camera.view.PreviewView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;

import io.qualedor.R;
import io.qualedor.widget.SecondaryGradientTextView;
import io.qualedor.widget.numPad.NumPad;

/**
 * Instances come only from bind, because the constructor is private and both inflate overloads end
 * in bind. Each field is final and set once, so a binding always points at the views of the one
 * tree it was built from. Inflating again gives a new instance with new views.
 */
public final class FragmentRequestPaymentBinding implements ViewBinding {
  /**
   * rootView stays private and is reached through getRoot, which ViewBinding requires. Its
   * declared type pins the layout root to a MaterialCardView, and bind casts to that type without
   * an instanceof check.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final TextView btcAddressUrl;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final MaterialButton btnNextStep1;

  @NonNull
  public final MaterialButton btnNextStep2;

  @NonNull
  public final ExtendedFloatingActionButton btnShareLink;

  @NonNull
  public final RelativeLayout exit;

  @NonNull
  public final RelativeLayout layoutBalance;

  @NonNull
  public final MaterialCardView layoutBtcConversion;

  @NonNull
  public final RelativeLayout layoutConfirmBalance;

  @NonNull
  public final MaterialCardView layoutFee;

  @NonNull
  public final MaterialCardView layoutFinalUsername;

  @NonNull
  public final LinearLayout layoutNotes;

  @NonNull
  public final LinearLayout layoutPaymentNeedPay;

  @NonNull
  public final LinearLayout layoutScan;

  /**
   * layoutStep1, layoutStep2, layoutStep3, layoutStepConfirm and layoutSuccess are all required
   * here. A layout that drops any of these ids makes bind throw, even if callers never touch that
   * view.
   */
  @NonNull
  public final RelativeLayout layoutStep1;

  @NonNull
  public final LinearLayout layoutStep1Bottom;

  @NonNull
  public final RelativeLayout layoutStep2;

  @NonNull
  public final LinearLayout layoutStep2Bottom;

  @NonNull
  public final RelativeLayout layoutStep3;

  @NonNull
  public final RelativeLayout layoutStepConfirm;

  @NonNull
  public final RelativeLayout layoutSuccess;

  @NonNull
  public final RelativeLayout layoutTopBar;

  @NonNull
  public final LottieAnimationView lottieAnimationLoader;

  @NonNull
  public final LottieAnimationView lottieSuccess;

  @NonNull
  public final MaterialCardView materialCardBackgroundShort;

  @NonNull
  public final TextInputEditText notesET;

  /**
   * NumPad comes from the app's own widget package. bind assigns the found view to a NumPad local,
   * so a view of another class under this id throws ClassCastException instead of reaching the
   * null check.
   */
  @NonNull
  public final NumPad numPad;

  /**
   * paymentCurrency, txtConfirmAmount, txtConfirmAmountCurrency and txtReceiveAmount are typed as
   * SecondaryGradientTextView. The view under each of these ids must be that class, or a subclass
   * of it, for bind to succeed.
   */
  @NonNull
  public final SecondaryGradientTextView paymentCurrency;

  @NonNull
  public final LinearLayout paymentSuccessLL;

  /**
   * Only a reference to the CameraX PreviewView is kept. This class starts no camera and attaches
   * no use case to it.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ImageView qrCodeIV;

  /**
   * relLayoutMain and rootView hold the same object, because bind passes the cast root for both. A
   * change made through either reference affects the one card.
   */
  @NonNull
  public final MaterialCardView relLayoutMain;

  @NonNull
  public final TextView sendOnlyBtc;

  @NonNull
  public final LinearLayout step1LL;

  @NonNull
  public final NestedScrollView step1SV;

  @NonNull
  public final LinearLayout step2LL;

  @NonNull
  public final LinearLayout step3LL;

  @NonNull
  public final LinearLayout stepConfirmLL;

  /**
   * The switch is stored with no listener attached. Nothing in this class reads or sets its
   * checked state.
   */
  @NonNull
  public final SwitchMaterial switchUseLightning;

  @NonNull
  public final TextView txtAmountSent;

  @NonNull
  public final SecondaryGradientTextView txtConfirmAmount;

  @NonNull
  public final SecondaryGradientTextView txtConfirmAmountCurrency;

  @NonNull
  public final TextView txtConfirmDescription;

  @NonNull
  public final TextView txtConversionAmount;

  @NonNull
  public final ExtendedFloatingActionButton txtCopyAddress;

  @NonNull
  public final TextView txtFinalUsernameView;

  @NonNull
  public final TextView txtPaymentPaidIn;

  @NonNull
  public final SecondaryGradientTextView txtReceiveAmount;

  @NonNull
  public final TextView txtRequestLinkDetails;

  @NonNull
  public final TextView txtSentToBtcAddress;

  /**
   * The parameters follow the field order, and the call at the end of bind must pass views in
   * exactly this order. Many parameters share a type, such as TextView, RelativeLayout or
   * LinearLayout. Swapping two of the same type still compiles but silently wires a view to the
   * wrong field.
   */
  private FragmentRequestPaymentBinding(@NonNull MaterialCardView rootView,
      @NonNull RelativeLayout backArrow, @NonNull TextView barTitle, @NonNull TextView btcAddressUrl,
      @NonNull MaterialButton btnClose, @NonNull MaterialButton btnConfirm,
      @NonNull MaterialButton btnNextStep1, @NonNull MaterialButton btnNextStep2,
      @NonNull ExtendedFloatingActionButton btnShareLink, @NonNull RelativeLayout exit,
      @NonNull RelativeLayout layoutBalance, @NonNull MaterialCardView layoutBtcConversion,
      @NonNull RelativeLayout layoutConfirmBalance, @NonNull MaterialCardView layoutFee,
      @NonNull MaterialCardView layoutFinalUsername, @NonNull LinearLayout layoutNotes,
      @NonNull LinearLayout layoutPaymentNeedPay, @NonNull LinearLayout layoutScan,
      @NonNull RelativeLayout layoutStep1, @NonNull LinearLayout layoutStep1Bottom,
      @NonNull RelativeLayout layoutStep2, @NonNull LinearLayout layoutStep2Bottom,
      @NonNull RelativeLayout layoutStep3, @NonNull RelativeLayout layoutStepConfirm,
      @NonNull RelativeLayout layoutSuccess, @NonNull RelativeLayout layoutTopBar,
      @NonNull LottieAnimationView lottieAnimationLoader, @NonNull LottieAnimationView lottieSuccess,
      @NonNull MaterialCardView materialCardBackgroundShort, @NonNull TextInputEditText notesET,
      @NonNull NumPad numPad, @NonNull SecondaryGradientTextView paymentCurrency,
      @NonNull LinearLayout paymentSuccessLL, @NonNull PreviewView previewView,
      @NonNull ImageView qrCodeIV, @NonNull MaterialCardView relLayoutMain,
      @NonNull TextView sendOnlyBtc, @NonNull LinearLayout step1LL,
      @NonNull NestedScrollView step1SV, @NonNull LinearLayout step2LL,
      @NonNull LinearLayout step3LL, @NonNull LinearLayout stepConfirmLL,
      @NonNull SwitchMaterial switchUseLightning, @NonNull TextView txtAmountSent,
      @NonNull SecondaryGradientTextView txtConfirmAmount,
      @NonNull SecondaryGradientTextView txtConfirmAmountCurrency,
      @NonNull TextView txtConfirmDescription, @NonNull TextView txtConversionAmount,
      @NonNull ExtendedFloatingActionButton txtCopyAddress,
      @NonNull TextView txtFinalUsernameView, @NonNull TextView txtPaymentPaidIn,
      @NonNull SecondaryGradientTextView txtReceiveAmount,
      @NonNull TextView txtRequestLinkDetails, @NonNull TextView txtSentToBtcAddress) {
    // No null checks happen here. The @NonNull promise on each field rests on bind having left
    // early for any missing view, so any new caller of this constructor must guarantee the same.
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.barTitle = barTitle;
    this.btcAddressUrl = btcAddressUrl;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.btnNextStep1 = btnNextStep1;
    this.btnNextStep2 = btnNextStep2;
    this.btnShareLink = btnShareLink;
    this.exit = exit;
    this.layoutBalance = layoutBalance;
    this.layoutBtcConversion = layoutBtcConversion;
    this.layoutConfirmBalance = layoutConfirmBalance;
    this.layoutFee = layoutFee;
    this.layoutFinalUsername = layoutFinalUsername;
    this.layoutNotes = layoutNotes;
    this.layoutPaymentNeedPay = layoutPaymentNeedPay;
    this.layoutScan = layoutScan;
    this.layoutStep1 = layoutStep1;
    this.layoutStep1Bottom = layoutStep1Bottom;
    this.layoutStep2 = layoutStep2;
    this.layoutStep2Bottom = layoutStep2Bottom;
    this.layoutStep3 = layoutStep3;
    this.layoutStepConfirm = layoutStepConfirm;
    this.layoutSuccess = layoutSuccess;
    this.layoutTopBar = layoutTopBar;
    this.lottieAnimationLoader = lottieAnimationLoader;
    this.lottieSuccess = lottieSuccess;
    this.materialCardBackgroundShort = materialCardBackgroundShort;
    this.notesET = notesET;
    this.numPad = numPad;
    this.paymentCurrency = paymentCurrency;
    this.paymentSuccessLL = paymentSuccessLL;
    this.previewView = previewView;
    this.qrCodeIV = qrCodeIV;
    this.relLayoutMain = relLayoutMain;
    this.sendOnlyBtc = sendOnlyBtc;
    this.step1LL = step1LL;
    this.step1SV = step1SV;
    this.step2LL = step2LL;
    this.step3LL = step3LL;
    this.stepConfirmLL = stepConfirmLL;
    this.switchUseLightning = switchUseLightning;
    this.txtAmountSent = txtAmountSent;
    this.txtConfirmAmount = txtConfirmAmount;
    this.txtConfirmAmountCurrency = txtConfirmAmountCurrency;
    this.txtConfirmDescription = txtConfirmDescription;
    this.txtConversionAmount = txtConversionAmount;
    this.txtCopyAddress = txtCopyAddress;
    this.txtFinalUsernameView = txtFinalUsernameView;
    this.txtPaymentPaidIn = txtPaymentPaidIn;
    this.txtReceiveAmount = txtReceiveAmount;
    this.txtRequestLinkDetails = txtRequestLinkDetails;
    this.txtSentToBtcAddress = txtSentToBtcAddress;
  }

  /**
   * Returns the card that bind received as its root, the same object as relLayoutMain. This is the
   * view a host adds or returns as its content.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach. The inflated root therefore gets no LayoutParams from a
   * parent, and the caller must add it to a container.
   */
  @NonNull
  public static FragmentRequestPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is optional only when attachToParent is false. With a parent and no attach, the
   * root still takes its layout params from that parent, but the caller adds it later.
   */
  @NonNull
  public static FragmentRequestPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout's own root instead
    // of the parent. That root is what bind casts to MaterialCardView. A non-null parent still
    // supplies LayoutParams through its generateLayoutParams.
    View root = inflater.inflate(R.layout.fragment_request_payment, parent, false);
    // If attachToParent is true, the parent must be non-null. For example, inflate(inflater, null,
    // true) throws NullPointerException at addView before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // addView happens before bind. If bind then throws for a missing view, the root stays attached
    // to the parent, and no binding is returned.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, not only one from inflate here. The root
   * must be a MaterialCardView. That cast runs only after the qrCodeIV lookup succeeds, so a wrong
   * root with backArrow missing reports a missing view, not ClassCastException.
   */
  @NonNull
  public static FragmentRequestPaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // A break from this labeled block skips the return and lands on the error lines after it. The
    // constructor runs only after a full pass with no break. Each view local lives inside the
    // block, so nothing half-found survives into the error path.
    missingId: {
      id = R.id.backArrow;
      // findChildViewById returns a generic type that is cast to the local's declared class on
      // assignment. The null check therefore catches only an absent id, while a view of the wrong
      // class fails with ClassCastException.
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

      id = R.id.btnNextStep1;
      MaterialButton btnNextStep1 = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep1 == null) {
        break missingId;
      }

      id = R.id.btnNextStep2;
      MaterialButton btnNextStep2 = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep2 == null) {
        break missingId;
      }

      id = R.id.btnShareLink;
      ExtendedFloatingActionButton btnShareLink = ViewBindings.findChildViewById(rootView, id);
      if (btnShareLink == null) {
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

      id = R.id.layoutConfirmBalance;
      RelativeLayout layoutConfirmBalance = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirmBalance == null) {
        break missingId;
      }

      id = R.id.layoutFee;
      MaterialCardView layoutFee = ViewBindings.findChildViewById(rootView, id);
      if (layoutFee == null) {
        break missingId;
      }

      id = R.id.layoutFinalUsername;
      MaterialCardView layoutFinalUsername = ViewBindings.findChildViewById(rootView, id);
      if (layoutFinalUsername == null) {
        break missingId;
      }

      id = R.id.layoutNotes;
      LinearLayout layoutNotes = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotes == null) {
        break missingId;
      }

      id = R.id.layoutPaymentNeedPay;
      LinearLayout layoutPaymentNeedPay = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentNeedPay == null) {
        break missingId;
      }

      id = R.id.layoutScan;
      LinearLayout layoutScan = ViewBindings.findChildViewById(rootView, id);
      if (layoutScan == null) {
        break missingId;
      }

      id = R.id.layoutStep1;
      RelativeLayout layoutStep1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep1 == null) {
        break missingId;
      }

      // layoutStep1Bottom and layoutStep2Bottom are checked separately from their step containers.
      // Each id must exist on its own for bind to go on.
      id = R.id.layoutStep1Bottom;
      LinearLayout layoutStep1Bottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep1Bottom == null) {
        break missingId;
      }

      id = R.id.layoutStep2;
      RelativeLayout layoutStep2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep2 == null) {
        break missingId;
      }

      id = R.id.layoutStep2Bottom;
      LinearLayout layoutStep2Bottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep2Bottom == null) {
        break missingId;
      }

      id = R.id.layoutStep3;
      RelativeLayout layoutStep3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep3 == null) {
        break missingId;
      }

      id = R.id.layoutStepConfirm;
      RelativeLayout layoutStepConfirm = ViewBindings.findChildViewById(rootView, id);
      if (layoutStepConfirm == null) {
        break missingId;
      }

      id = R.id.layoutSuccess;
      RelativeLayout layoutSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuccess == null) {
        break missingId;
      }

      id = R.id.layoutTopBar;
      RelativeLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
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

      id = R.id.materialCardBackgroundShort;
      MaterialCardView materialCardBackgroundShort = ViewBindings.findChildViewById(rootView, id);
      if (materialCardBackgroundShort == null) {
        break missingId;
      }

      // notesET is a TextInputEditText. Its text is not read or changed here.
      id = R.id.notesET;
      TextInputEditText notesET = ViewBindings.findChildViewById(rootView, id);
      if (notesET == null) {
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

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.qrCodeIV;
      ImageView qrCodeIV = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeIV == null) {
        break missingId;
      }

      // The root card is taken directly rather than looked up by id, because it is the tree's top
      // view itself. Its place in the order means a missing view listed before it is always
      // reported first.
      MaterialCardView relLayoutMain = (MaterialCardView) rootView;

      id = R.id.sendOnlyBtc;
      TextView sendOnlyBtc = ViewBindings.findChildViewById(rootView, id);
      if (sendOnlyBtc == null) {
        break missingId;
      }

      id = R.id.step1LL;
      LinearLayout step1LL = ViewBindings.findChildViewById(rootView, id);
      if (step1LL == null) {
        break missingId;
      }

      id = R.id.step1SV;
      NestedScrollView step1SV = ViewBindings.findChildViewById(rootView, id);
      if (step1SV == null) {
        break missingId;
      }

      id = R.id.step2LL;
      LinearLayout step2LL = ViewBindings.findChildViewById(rootView, id);
      if (step2LL == null) {
        break missingId;
      }

      id = R.id.step3LL;
      LinearLayout step3LL = ViewBindings.findChildViewById(rootView, id);
      if (step3LL == null) {
        break missingId;
      }

      id = R.id.stepConfirmLL;
      LinearLayout stepConfirmLL = ViewBindings.findChildViewById(rootView, id);
      if (stepConfirmLL == null) {
        break missingId;
      }

      // From here to the end, each lookup follows the same pattern. The first null breaks out, so
      // any view still unchecked never gets looked up.
      id = R.id.switchUseLightning;
      SwitchMaterial switchUseLightning = ViewBindings.findChildViewById(rootView, id);
      if (switchUseLightning == null) {
        break missingId;
      }

      id = R.id.txtAmountSent;
      TextView txtAmountSent = ViewBindings.findChildViewById(rootView, id);
      if (txtAmountSent == null) {
        break missingId;
      }

      id = R.id.txtConfirmAmount;
      SecondaryGradientTextView txtConfirmAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtConfirmAmount == null) {
        break missingId;
      }

      id = R.id.txtConfirmAmountCurrency;
      SecondaryGradientTextView txtConfirmAmountCurrency = ViewBindings.findChildViewById(rootView, id);
      if (txtConfirmAmountCurrency == null) {
        break missingId;
      }

      id = R.id.txtConfirmDescription;
      TextView txtConfirmDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtConfirmDescription == null) {
        break missingId;
      }

      id = R.id.txtConversionAmount;
      TextView txtConversionAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtConversionAmount == null) {
        break missingId;
      }

      id = R.id.txtCopyAddress;
      ExtendedFloatingActionButton txtCopyAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtCopyAddress == null) {
        break missingId;
      }

      id = R.id.txtFinalUsernameView;
      TextView txtFinalUsernameView = ViewBindings.findChildViewById(rootView, id);
      if (txtFinalUsernameView == null) {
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

      id = R.id.txtRequestLinkDetails;
      TextView txtRequestLinkDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtRequestLinkDetails == null) {
        break missingId;
      }

      id = R.id.txtSentToBtcAddress;
      TextView txtSentToBtcAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtSentToBtcAddress == null) {
        break missingId;
      }

      // Reaching this line means all the lookups before it returned non-null views. The cast of
      // rootView here repeats the earlier one and can't fail at this point.
      return new FragmentRequestPaymentBinding((MaterialCardView) rootView, backArrow, barTitle,
          btcAddressUrl, btnClose, btnConfirm, btnNextStep1, btnNextStep2, btnShareLink, exit,
          layoutBalance, layoutBtcConversion, layoutConfirmBalance, layoutFee, layoutFinalUsername,
          layoutNotes, layoutPaymentNeedPay, layoutScan, layoutStep1, layoutStep1Bottom,
          layoutStep2, layoutStep2Bottom, layoutStep3, layoutStepConfirm, layoutSuccess,
          layoutTopBar, lottieAnimationLoader, lottieSuccess, materialCardBackgroundShort, notesET,
          numPad, paymentCurrency, paymentSuccessLL, previewView, qrCodeIV, relLayoutMain,
          sendOnlyBtc, step1LL, step1SV, step2LL, step3LL, stepConfirmLL, switchUseLightning,
          txtAmountSent, txtConfirmAmount, txtConfirmAmountCurrency, txtConfirmDescription,
          txtConversionAmount, txtCopyAddress, txtFinalUsernameView, txtPaymentPaidIn,
          txtReceiveAmount, txtRequestLinkDetails, txtSentToBtcAddress);
    }
    // getResourceName turns the id recorded before the failed lookup into its package:type/entry
    // form. For example, a missing numPad yields a name ending in id/numPad. If both backArrow and
    // numPad are missing, only backArrow is named, since the block breaks at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so a caller either gets a complete binding or
    // an exception, never one with empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
