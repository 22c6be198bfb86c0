/*
 * Binds the views of the fragment_pay layout to typed, final fields so callers can reach each one
 * without their own findViewById calls. The inflate overloads build the tree from
 * R.layout.fragment_pay, optionally attach it to a parent, and pass its root to bind; bind can
 * also be called directly on a tree inflated elsewhere. bind looks up each required descendant by
 * id in a fixed order, stops at the first one that is absent and throws a NullPointerException
 * naming it, and otherwise hands every view to the private constructor. The root must be a
 * MaterialCardView and is exposed both through getRoot and as relLayoutMain. An instance holds
 * only view references and nothing else.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import io.qualedor.R;
import io.qualedor.widget.SecondaryGradientTextView;
import io.qualedor.widget.numPad.NumPad;

/**
 * Instances can't change after construction, since every field is final and the constructor is
 * private; bind, called directly or through either inflate overload, is the only path that creates
 * one.
 */
public final class FragmentPayBinding implements ViewBinding {
    /**
     * Root of the bound tree, kept private and exposed through getRoot; bind stores this same
     * object in relLayoutMain as well.
     */
    @NonNull
    private final MaterialCardView rootView;

    /**
     * The first view bind resolves; when it is absent the error names addressET and none of the
     * later lookups run.
     */
    @NonNull
    public final EditText addressET;

    @NonNull
    public final RelativeLayout backArrow;

    @NonNull
    public final TextView barTitle;

    /**
     * Typed as a plain TextView even though it shares the ET suffix with the EditText fields;
     * because EditText extends TextView, either class in the layout passes the cast in bind.
     */
    @NonNull
    public final TextView btcAddressConfirmET;

    @NonNull
    public final MaterialButton btnClose;

    @NonNull
    public final MaterialButton btnConfirm;

    @NonNull
    public final MaterialButton btnConfirmLn;

    @NonNull
    public final MaterialButton btnNextStep1;

    @NonNull
    public final MaterialButton btnNextStep2;

    @NonNull
    public final MaterialButton btnOpenGiftUrl;

    /**
     * Declared as a MaterialCardView rather than a MaterialButton, so any click handling is
     * attached to the card; the layout view with this id must be a MaterialCardView or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final MaterialCardView btnUseMaxAmount;

    @NonNull
    public final MaterialCardView confirmDescriptionCV;

    @NonNull
    public final LinearLayout confirmPaymentLL;

    @NonNull
    public final RelativeLayout exit;

    @NonNull
    public final ImageView imgBarcodeRead;

    @NonNull
    public final RelativeLayout layoutAmountBalance;

    @NonNull
    public final RelativeLayout layoutBalance;

    @NonNull
    public final MaterialCardView layoutBtcConversion;

    @NonNull
    public final RelativeLayout layoutConfirmBalance;

    @NonNull
    public final RelativeLayout layoutConfirmPayment;

    @NonNull
    public final MaterialCardView layoutDescription;

    @NonNull
    public final MaterialCardView layoutFee;

    @NonNull
    public final MaterialCardView layoutFeeConfirm;

    @NonNull
    public final LinearLayout layoutNotes;

    @NonNull
    public final RelativeLayout layoutPaymentSuccess;

    @NonNull
    public final RelativeLayout layoutScan;

    @NonNull
    public final RelativeLayout layoutSearch;

    @NonNull
    public final RelativeLayout layoutStep1;

    @NonNull
    public final RelativeLayout layoutStep2;

    @NonNull
    public final LinearLayout layoutStep2Bottom;

    @NonNull
    public final RelativeLayout layoutStep3;

    @NonNull
    public final RelativeLayout layoutTopBar;

    @NonNull
    public final TextView lblSendTo;

    @NonNull
    public final TextView lblTo;

    @NonNull
    public final LottieAnimationView lottieAnimationLoader;

    @NonNull
    public final LottieAnimationView lottieSuccess;

    @NonNull
    public final MaterialCardView materialCardBackgroundShort;

    /**
     * The only field typed as Material's TextInputEditText; addressET uses plain EditText, so the
     * two need different layout classes to bind.
     */
    @NonNull
    public final TextInputEditText notesET;

    /**
     * NumPad is a project class, so the layout must put R.id.numPad on a NumPad or a subclass of
     * it.
     */
    @NonNull
    public final NumPad numPad;

    @NonNull
    public final TextView paymentCurrency;

    @NonNull
    public final LinearLayout paymentSuccessLL;

    /**
     * CameraX PreviewView found by id like the other views; bind only stores the reference and
     * starts no camera, so any camera setup is left to whoever uses the binding.
     */
    @NonNull
    public final PreviewView previewView;

    /**
     * Not looked up by id: bind casts the root itself into this field, so relLayoutMain and
     * getRoot() return the same object on every instance.
     */
    @NonNull
    public final MaterialCardView relLayoutMain;

    @NonNull
    public final LinearLayout step1LL;

    @NonNull
    public final LinearLayout step2LL;

    @NonNull
    public final LinearLayout step3LL;

    /**
     * This field, txtConfirmAmount, txtConfirmAmountCurrency and txtReceiveAmount use the
     * project's SecondaryGradientTextView; a plain TextView with one of these ids makes bind throw
     * ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final SecondaryGradientTextView txtAmountBalance;

    @NonNull
    public final TextView txtAmountSent;

    @NonNull
    public final TextView txtAmountToPay;

    @NonNull
    public final TextView txtAmountToPayConfirm;

    @NonNull
    public final SecondaryGradientTextView txtConfirmAmount;

    @NonNull
    public final SecondaryGradientTextView txtConfirmAmountCurrency;

    @NonNull
    public final TextView txtConfirmDescription;

    @NonNull
    public final TextView txtConversionAmount;

    @NonNull
    public final TextView txtFee;

    @NonNull
    public final TextView txtNetworkFee;

    @NonNull
    public final TextView txtNetworkFeeConfirm;

    @NonNull
    public final TextView txtPaymentDescription;

    @NonNull
    public final SecondaryGradientTextView txtReceiveAmount;

    @NonNull
    public final TextView txtSentToBtcAddress;

    @NonNull
    public final TextView txtTotalAmount;

    @NonNull
    public final TextView txtTotalAmountConfirm;

    /**
     * bind sets nothing on this RecyclerView, so any adapter or layout manager it needs must be
     * attached after binding.
     */
    @NonNull
    public final RecyclerView usersRV;

    /**
     * Only bind calls this, after every lookup succeeded, so each argument is non-null. Arguments
     * are positional; adding a view means inserting it at the same place here, in the field list
     * and in the call in bind, or two views of the same type can silently trade places.
     */
    private FragmentPayBinding(@NonNull MaterialCardView rootView, @NonNull EditText addressET,
            @NonNull RelativeLayout backArrow, @NonNull TextView barTitle,
            @NonNull TextView btcAddressConfirmET, @NonNull MaterialButton btnClose,
            @NonNull MaterialButton btnConfirm, @NonNull MaterialButton btnConfirmLn,
            @NonNull MaterialButton btnNextStep1, @NonNull MaterialButton btnNextStep2,
            @NonNull MaterialButton btnOpenGiftUrl, @NonNull MaterialCardView btnUseMaxAmount,
            @NonNull MaterialCardView confirmDescriptionCV, @NonNull LinearLayout confirmPaymentLL,
            @NonNull RelativeLayout exit, @NonNull ImageView imgBarcodeRead,
            @NonNull RelativeLayout layoutAmountBalance, @NonNull RelativeLayout layoutBalance,
            @NonNull MaterialCardView layoutBtcConversion,
            @NonNull RelativeLayout layoutConfirmBalance,
            @NonNull RelativeLayout layoutConfirmPayment,
            @NonNull MaterialCardView layoutDescription, @NonNull MaterialCardView layoutFee,
            @NonNull MaterialCardView layoutFeeConfirm, @NonNull LinearLayout layoutNotes,
            @NonNull RelativeLayout layoutPaymentSuccess, @NonNull RelativeLayout layoutScan,
            @NonNull RelativeLayout layoutSearch, @NonNull RelativeLayout layoutStep1,
            @NonNull RelativeLayout layoutStep2, @NonNull LinearLayout layoutStep2Bottom,
            @NonNull RelativeLayout layoutStep3, @NonNull RelativeLayout layoutTopBar,
            @NonNull TextView lblSendTo, @NonNull TextView lblTo,
            @NonNull LottieAnimationView lottieAnimationLoader,
            @NonNull LottieAnimationView lottieSuccess,
            @NonNull MaterialCardView materialCardBackgroundShort,
            @NonNull TextInputEditText notesET, @NonNull NumPad numPad,
            @NonNull TextView paymentCurrency, @NonNull LinearLayout paymentSuccessLL,
            @NonNull PreviewView previewView, @NonNull MaterialCardView relLayoutMain,
            @NonNull LinearLayout step1LL, @NonNull LinearLayout step2LL,
            @NonNull LinearLayout step3LL, @NonNull SecondaryGradientTextView txtAmountBalance,
            @NonNull TextView txtAmountSent, @NonNull TextView txtAmountToPay,
            @NonNull TextView txtAmountToPayConfirm,
            @NonNull SecondaryGradientTextView txtConfirmAmount,
            @NonNull SecondaryGradientTextView txtConfirmAmountCurrency,
            @NonNull TextView txtConfirmDescription, @NonNull TextView txtConversionAmount,
            @NonNull TextView txtFee, @NonNull TextView txtNetworkFee, @NonNull TextView txtNetworkFeeConfirm,
            @NonNull TextView txtPaymentDescription,
            @NonNull SecondaryGradientTextView txtReceiveAmount,
            @NonNull TextView txtSentToBtcAddress, @NonNull TextView txtTotalAmount,
            @NonNull TextView txtTotalAmountConfirm, @NonNull RecyclerView usersRV) {
        // Plain stores of each reference with no further checks; the non-null guarantee on every
        // field comes from bind, not from here.
        this.rootView = rootView;
        this.addressET = addressET;
        this.backArrow = backArrow;
        this.barTitle = barTitle;
        this.btcAddressConfirmET = btcAddressConfirmET;
        this.btnClose = btnClose;
        this.btnConfirm = btnConfirm;
        this.btnConfirmLn = btnConfirmLn;
        this.btnNextStep1 = btnNextStep1;
        this.btnNextStep2 = btnNextStep2;
        this.btnOpenGiftUrl = btnOpenGiftUrl;
        this.btnUseMaxAmount = btnUseMaxAmount;
        this.confirmDescriptionCV = confirmDescriptionCV;
        this.confirmPaymentLL = confirmPaymentLL;
        this.exit = exit;
        this.imgBarcodeRead = imgBarcodeRead;
        this.layoutAmountBalance = layoutAmountBalance;
        this.layoutBalance = layoutBalance;
        this.layoutBtcConversion = layoutBtcConversion;
        this.layoutConfirmBalance = layoutConfirmBalance;
        this.layoutConfirmPayment = layoutConfirmPayment;
        this.layoutDescription = layoutDescription;
        this.layoutFee = layoutFee;
        this.layoutFeeConfirm = layoutFeeConfirm;
        this.layoutNotes = layoutNotes;
        this.layoutPaymentSuccess = layoutPaymentSuccess;
        this.layoutScan = layoutScan;
        this.layoutSearch = layoutSearch;
        this.layoutStep1 = layoutStep1;
        this.layoutStep2 = layoutStep2;
        this.layoutStep2Bottom = layoutStep2Bottom;
        this.layoutStep3 = layoutStep3;
        this.layoutTopBar = layoutTopBar;
        this.lblSendTo = lblSendTo;
        this.lblTo = lblTo;
        this.lottieAnimationLoader = lottieAnimationLoader;
        this.lottieSuccess = lottieSuccess;
        this.materialCardBackgroundShort = materialCardBackgroundShort;
        this.notesET = notesET;
        this.numPad = numPad;
        this.paymentCurrency = paymentCurrency;
        this.paymentSuccessLL = paymentSuccessLL;
        this.previewView = previewView;
        this.relLayoutMain = relLayoutMain;
        this.step1LL = step1LL;
        this.step2LL = step2LL;
        this.step3LL = step3LL;
        this.txtAmountBalance = txtAmountBalance;
        this.txtAmountSent = txtAmountSent;
        this.txtAmountToPay = txtAmountToPay;
        this.txtAmountToPayConfirm = txtAmountToPayConfirm;
        this.txtConfirmAmount = txtConfirmAmount;
        this.txtConfirmAmountCurrency = txtConfirmAmountCurrency;
        this.txtConfirmDescription = txtConfirmDescription;
        this.txtConversionAmount = txtConversionAmount;
        this.txtFee = txtFee;
        this.txtNetworkFee = txtNetworkFee;
        this.txtNetworkFeeConfirm = txtNetworkFeeConfirm;
        this.txtPaymentDescription = txtPaymentDescription;
        this.txtReceiveAmount = txtReceiveAmount;
        this.txtSentToBtcAddress = txtSentToBtcAddress;
        this.txtTotalAmount = txtTotalAmount;
        this.txtTotalAmountConfirm = txtTotalAmountConfirm;
        this.usersRV = usersRV;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower MaterialCardView return type, so callers get
     * the card without a cast.
     */
    @Override
    @NonNull
    public MaterialCardView getRoot() {
        // Returns the same reference on each call, the exact view that was passed to bind.
        return rootView;
    }

    /**
     * Convenience form for a detached tree: passing a null parent and false leaves the returned
     * root with no parent and no layout params taken from a container.
     */
    @NonNull
    public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because the attach step calls
     * parent.addView without a null check.
     */
    @NonNull
    public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater, even when attaching: supplying parent still lets
        // the inflater build layout params for the root from it, and with false the call returns
        // the inflated root instead of the parent, which is the view bind must receive.
        View root = inflater.inflate(R.layout.fragment_pay, parent, false);
        // Attaching happens before bind, so if a required view is missing the exception is thrown
        // after the tree has already been added to the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any exception from bind propagates unchanged out of both inflate overloads.
        return bind(root);
    }

    /**
     * Accepts any tree whose root is a MaterialCardView and whose descendants carry every required
     * id. Worked example: a tree with addressET but without backArrow leaves id at R.id.backArrow
     * when the second check breaks out, so the method throws with that id's name and no further
     * lookups run.
     */
    @NonNull
    public static FragmentPayBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so its value survives the break; after a break it
        // holds the id of the lookup that just failed, which the code after the block turns into a
        // name.
        int id;
        // Labeled block used for early exit: each failed lookup breaks to the end of the block and
        // skips the return, so control falls past the block only when a view is missing.
        missingId: {
            id = R.id.addressET;
            // findChildViewById searches only the root's descendants and returns null when none
            // has the id; its generic result is cast to EditText at this assignment, so a view of
            // another class with this id throws ClassCastException here rather than taking the
            // null branch.
            EditText addressET = ViewBindings.findChildViewById(rootView, id);
            if (addressET == null) {
                break missingId;
            }

            // Reached only after addressET was found; the order of these checks decides which id
            // is reported when several are absent, namely the first one in this sequence.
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

            id = R.id.btcAddressConfirmET;
            TextView btcAddressConfirmET = ViewBindings.findChildViewById(rootView, id);
            if (btcAddressConfirmET == null) {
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

            id = R.id.btnConfirmLn;
            MaterialButton btnConfirmLn = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirmLn == null) {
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

            id = R.id.btnOpenGiftUrl;
            MaterialButton btnOpenGiftUrl = ViewBindings.findChildViewById(rootView, id);
            if (btnOpenGiftUrl == null) {
                break missingId;
            }

            id = R.id.btnUseMaxAmount;
            MaterialCardView btnUseMaxAmount = ViewBindings.findChildViewById(rootView, id);
            if (btnUseMaxAmount == null) {
                break missingId;
            }

            id = R.id.confirmDescriptionCV;
            MaterialCardView confirmDescriptionCV = ViewBindings.findChildViewById(rootView, id);
            if (confirmDescriptionCV == null) {
                break missingId;
            }

            id = R.id.confirmPaymentLL;
            LinearLayout confirmPaymentLL = ViewBindings.findChildViewById(rootView, id);
            if (confirmPaymentLL == null) {
                break missingId;
            }

            id = R.id.exit;
            RelativeLayout exit = ViewBindings.findChildViewById(rootView, id);
            if (exit == null) {
                break missingId;
            }

            id = R.id.imgBarcodeRead;
            ImageView imgBarcodeRead = ViewBindings.findChildViewById(rootView, id);
            if (imgBarcodeRead == null) {
                break missingId;
            }

            // Each block repeats one pattern: assign id, look up, break on null. Keeping the
            // assignment before the lookup is what lets the throw below report the id that
            // actually failed.
            id = R.id.layoutAmountBalance;
            RelativeLayout layoutAmountBalance = ViewBindings.findChildViewById(rootView, id);
            if (layoutAmountBalance == null) {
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

            id = R.id.layoutConfirmPayment;
            RelativeLayout layoutConfirmPayment = ViewBindings.findChildViewById(rootView, id);
            if (layoutConfirmPayment == null) {
                break missingId;
            }

            id = R.id.layoutDescription;
            MaterialCardView layoutDescription = ViewBindings.findChildViewById(rootView, id);
            if (layoutDescription == null) {
                break missingId;
            }

            id = R.id.layoutFee;
            MaterialCardView layoutFee = ViewBindings.findChildViewById(rootView, id);
            if (layoutFee == null) {
                break missingId;
            }

            id = R.id.layoutFeeConfirm;
            MaterialCardView layoutFeeConfirm = ViewBindings.findChildViewById(rootView, id);
            if (layoutFeeConfirm == null) {
                break missingId;
            }

            id = R.id.layoutNotes;
            LinearLayout layoutNotes = ViewBindings.findChildViewById(rootView, id);
            if (layoutNotes == null) {
                break missingId;
            }

            id = R.id.layoutPaymentSuccess;
            RelativeLayout layoutPaymentSuccess = ViewBindings.findChildViewById(rootView, id);
            if (layoutPaymentSuccess == null) {
                break missingId;
            }

            id = R.id.layoutScan;
            RelativeLayout layoutScan = ViewBindings.findChildViewById(rootView, id);
            if (layoutScan == null) {
                break missingId;
            }

            id = R.id.layoutSearch;
            RelativeLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
            if (layoutSearch == null) {
                break missingId;
            }

            id = R.id.layoutStep1;
            RelativeLayout layoutStep1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutStep1 == null) {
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

            id = R.id.layoutTopBar;
            RelativeLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
            if (layoutTopBar == null) {
                break missingId;
            }

            id = R.id.lblSendTo;
            TextView lblSendTo = ViewBindings.findChildViewById(rootView, id);
            if (lblSendTo == null) {
                break missingId;
            }

            id = R.id.lblTo;
            TextView lblTo = ViewBindings.findChildViewById(rootView, id);
            if (lblTo == null) {
                break missingId;
            }

            // Lottie views are found like any other view; bind does not load or play an animation
            // on either of them.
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
            TextView paymentCurrency = ViewBindings.findChildViewById(rootView, id);
            if (paymentCurrency == null) {
                break missingId;
            }

            id = R.id.paymentSuccessLL;
            LinearLayout paymentSuccessLL = ViewBindings.findChildViewById(rootView, id);
            if (paymentSuccessLL == null) {
                break missingId;
            }

            // Required like every other lookup, so a tree without a PreviewView under this id
            // can't be bound by this class at all.
            id = R.id.previewView;
            PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
            if (previewView == null) {
                break missingId;
            }

            // The root is cast rather than searched, because findChildViewById looks only below
            // the root and would never match the root's own id. A root that isn't a
            // MaterialCardView throws ClassCastException here, after all the lookups above have
            // already succeeded.
            MaterialCardView relLayoutMain = (MaterialCardView) rootView;

            // The id variable still holds R.id.previewView until this assignment; that is
            // harmless, since the cast above either succeeds or throws and can never break out of
            // the block.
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

            id = R.id.step3LL;
            LinearLayout step3LL = ViewBindings.findChildViewById(rootView, id);
            if (step3LL == null) {
                break missingId;
            }

            id = R.id.txtAmountBalance;
            SecondaryGradientTextView txtAmountBalance = ViewBindings.findChildViewById(rootView, id);
            if (txtAmountBalance == null) {
                break missingId;
            }

            id = R.id.txtAmountSent;
            TextView txtAmountSent = ViewBindings.findChildViewById(rootView, id);
            if (txtAmountSent == null) {
                break missingId;
            }

            id = R.id.txtAmountToPay;
            TextView txtAmountToPay = ViewBindings.findChildViewById(rootView, id);
            if (txtAmountToPay == null) {
                break missingId;
            }

            id = R.id.txtAmountToPayConfirm;
            TextView txtAmountToPayConfirm = ViewBindings.findChildViewById(rootView, id);
            if (txtAmountToPayConfirm == null) {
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

            id = R.id.txtFee;
            TextView txtFee = ViewBindings.findChildViewById(rootView, id);
            if (txtFee == null) {
                break missingId;
            }

            id = R.id.txtNetworkFee;
            TextView txtNetworkFee = ViewBindings.findChildViewById(rootView, id);
            if (txtNetworkFee == null) {
                break missingId;
            }

            id = R.id.txtNetworkFeeConfirm;
            TextView txtNetworkFeeConfirm = ViewBindings.findChildViewById(rootView, id);
            if (txtNetworkFeeConfirm == null) {
                break missingId;
            }

            id = R.id.txtPaymentDescription;
            TextView txtPaymentDescription = ViewBindings.findChildViewById(rootView, id);
            if (txtPaymentDescription == null) {
                break missingId;
            }

            id = R.id.txtReceiveAmount;
            SecondaryGradientTextView txtReceiveAmount = ViewBindings.findChildViewById(rootView, id);
            if (txtReceiveAmount == null) {
                break missingId;
            }

            id = R.id.txtSentToBtcAddress;
            TextView txtSentToBtcAddress = ViewBindings.findChildViewById(rootView, id);
            if (txtSentToBtcAddress == null) {
                break missingId;
            }

            id = R.id.txtTotalAmount;
            TextView txtTotalAmount = ViewBindings.findChildViewById(rootView, id);
            if (txtTotalAmount == null) {
                break missingId;
            }

            id = R.id.txtTotalAmountConfirm;
            TextView txtTotalAmountConfirm = ViewBindings.findChildViewById(rootView, id);
            if (txtTotalAmountConfirm == null) {
                break missingId;
            }

            // The last lookup: if only this view is missing, every earlier view was found and then
            // discarded, and the message names usersRV.
            id = R.id.usersRV;
            RecyclerView usersRV = ViewBindings.findChildViewById(rootView, id);
            if (usersRV == null) {
                break missingId;
            }

            // Reached only when no check broke out, so every argument is non-null; the root is
            // cast a second time for the rootView parameter, giving the same object relLayoutMain
            // already holds.
            return new FragmentPayBinding((MaterialCardView) rootView, addressET, backArrow, barTitle,
                    btcAddressConfirmET, btnClose, btnConfirm, btnConfirmLn, btnNextStep1,
                    btnNextStep2, btnOpenGiftUrl, btnUseMaxAmount, confirmDescriptionCV,
                    confirmPaymentLL, exit, imgBarcodeRead, layoutAmountBalance, layoutBalance,
                    layoutBtcConversion, layoutConfirmBalance, layoutConfirmPayment,
                    layoutDescription, layoutFee, layoutFeeConfirm, layoutNotes,
                    layoutPaymentSuccess, layoutScan, layoutSearch, layoutStep1, layoutStep2,
                    layoutStep2Bottom, layoutStep3, layoutTopBar, lblSendTo, lblTo,
                    lottieAnimationLoader, lottieSuccess, materialCardBackgroundShort, notesET,
                    numPad, paymentCurrency, paymentSuccessLL, previewView, relLayoutMain,
                    step1LL, step2LL, step3LL, txtAmountBalance, txtAmountSent, txtAmountToPay,
                    txtAmountToPayConfirm, txtConfirmAmount, txtConfirmAmountCurrency,
                    txtConfirmDescription, txtConversionAmount, txtFee, txtNetworkFee, txtNetworkFeeConfirm,
                    txtPaymentDescription, txtReceiveAmount, txtSentToBtcAddress, txtTotalAmount,
                    txtTotalAmountConfirm, usersRV);
        }
        // getResourceName turns the numeric id into its full name in package:type/entry form, so
        // the message shows the id's name rather than a raw integer; for an id these resources
        // don't know, this call would itself throw Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as an unchecked NullPointerException, so neither bind nor inflate declares an
        // exception; with backArrow absent, as in the example above, the message is the fixed
        // prefix followed by the full resource name of R.id.backArrow.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
