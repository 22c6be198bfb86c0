/*
 * Holds typed references to the views of the fragment_paywall_edit layout, so callers can reach
 * them without searching by id again. Either inflate overload builds the view tree from that
 * layout and hands its root to bind. bind looks up 30 descendant views by id, casts the root
 * itself to LinearLayout, and passes everything to the private constructor. The object holds no
 * state beyond these final references, each set once. If any required id is not found under the
 * root, bind throws a NullPointerException naming the first missing id, and no binding is created.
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
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.qualedor.R;

/**
 * Implements ViewBinding, so code that knows only the interface can still call getRoot; every
 * public field is final and is assigned once in the constructor.
 */
public final class FragmentPaywallEditBinding implements ViewBinding {
  /**
   * The inflated root; bind stores this same object again in relLayoutMain.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText amountToPayET;

  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final ExtendedFloatingActionButton btnUploadLogo;

  @NonNull
  public final AppCompatSpinner currentSelector;

  @NonNull
  public final MaterialCheckBox darkModeCB;

  @NonNull
  public final RelativeLayout exit;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextInputEditText itemSkuET;

  @NonNull
  public final TextInputEditText itemWebsiteLinkET;

  @NonNull
  public final MaterialCardView layoutAddNew;

  @NonNull
  public final LinearLayout layoutCurrency;

  @NonNull
  public final MaterialCardView layoutLogo;

  @NonNull
  public final MaterialCardView layoutSuccess;

  @NonNull
  public final RelativeLayout layoutTopBar;

  @NonNull
  public final LottieAnimationView lottieSuccess;

  @NonNull
  public final TextInputEditText notesET;

  @NonNull
  public final TextInputLayout pageDescriptionIL;

  @NonNull
  public final TextInputEditText pageSloganET;

  @NonNull
  public final TextInputLayout pageSloganIL;

  @NonNull
  public final TextInputEditText pageTitleET;

  @NonNull
  public final TextInputLayout pageTitleIL;

  @NonNull
  public final LinearLayout paymentSuccessLL;

  /**
   * Refers to the same LinearLayout as rootView, because bind casts the root instead of searching
   * for it.
   */
  @NonNull
  public final LinearLayout relLayoutMain;

  @NonNull
  public final LinearLayout stepAddNewLL;

  @NonNull
  public final NestedScrollView stepAddNewSV;

  @NonNull
  public final TextView txtAmountSent;

  @NonNull
  public final TextView txtPaymentPageUrl;

  @NonNull
  public final MaterialCheckBox userEnterAmountCB;

  /**
   * Private, so bind is the only way to build an instance; the constructor does no checks of its
   * own and relies on bind having rejected every null lookup before calling it.
   */
  private FragmentPaywallEditBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText amountToPayET, @NonNull RelativeLayout backArrow,
      @NonNull TextView barTitle, @NonNull MaterialButton btnClose, @NonNull MaterialButton btnSave,
      @NonNull ExtendedFloatingActionButton btnUploadLogo,
      @NonNull AppCompatSpinner currentSelector, @NonNull MaterialCheckBox darkModeCB,
      @NonNull RelativeLayout exit, @NonNull ImageView imgLogo,
      @NonNull TextInputEditText itemSkuET, @NonNull TextInputEditText itemWebsiteLinkET,
      @NonNull MaterialCardView layoutAddNew, @NonNull LinearLayout layoutCurrency,
      @NonNull MaterialCardView layoutLogo, @NonNull MaterialCardView layoutSuccess,
      @NonNull RelativeLayout layoutTopBar, @NonNull LottieAnimationView lottieSuccess,
      @NonNull TextInputEditText notesET, @NonNull TextInputLayout pageDescriptionIL,
      @NonNull TextInputEditText pageSloganET, @NonNull TextInputLayout pageSloganIL,
      @NonNull TextInputEditText pageTitleET, @NonNull TextInputLayout pageTitleIL,
      @NonNull LinearLayout paymentSuccessLL, @NonNull LinearLayout relLayoutMain,
      @NonNull LinearLayout stepAddNewLL, @NonNull NestedScrollView stepAddNewSV,
      @NonNull TextView txtAmountSent, @NonNull TextView txtPaymentPageUrl,
      @NonNull MaterialCheckBox userEnterAmountCB) {
    this.rootView = rootView;
    this.amountToPayET = amountToPayET;
    this.backArrow = backArrow;
    this.barTitle = barTitle;
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.btnUploadLogo = btnUploadLogo;
    this.currentSelector = currentSelector;
    this.darkModeCB = darkModeCB;
    this.exit = exit;
    this.imgLogo = imgLogo;
    this.itemSkuET = itemSkuET;
    this.itemWebsiteLinkET = itemWebsiteLinkET;
    this.layoutAddNew = layoutAddNew;
    this.layoutCurrency = layoutCurrency;
    this.layoutLogo = layoutLogo;
    this.layoutSuccess = layoutSuccess;
    this.layoutTopBar = layoutTopBar;
    this.lottieSuccess = lottieSuccess;
    this.notesET = notesET;
    this.pageDescriptionIL = pageDescriptionIL;
    this.pageSloganET = pageSloganET;
    this.pageSloganIL = pageSloganIL;
    this.pageTitleET = pageTitleET;
    this.pageTitleIL = pageTitleIL;
    this.paymentSuccessLL = paymentSuccessLL;
    this.relLayoutMain = relLayoutMain;
    this.stepAddNewLL = stepAddNewLL;
    this.stepAddNewSV = stepAddNewSV;
    this.txtAmountSent = txtAmountSent;
    this.txtPaymentPageUrl = txtPaymentPageUrl;
    this.userEnterAmountCB = userEnterAmountCB;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the layout's real root
   * type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the root gets no
   * layout params from a parent until it is added to one.
   */
  @NonNull
  public static FragmentPaywallEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it.
   */
  @NonNull
  public static FragmentPaywallEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false keeps
    // the inflater from attaching, leaving that choice to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_paywall_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached when bind runs, so if bind throws for a missing id, the view
    // stays in parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree matches fragment_paywall_edit, including one inflated elsewhere;
   * rootView must be a LinearLayout, or the cast later in this method throws ClassCastException.
   */
  @NonNull
  public static FragmentPaywallEditBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break skips the return at the end of this block and falls through to the exception below,
    // so the block never completes normally.
    missingId: {
      id = R.id.amountToPayET;
      // findChildViewById searches below rootView, not rootView itself, and is generic, so a view
      // of another class under this id fails here with ClassCastException instead of producing
      // null.
      TextInputEditText amountToPayET = ViewBindings.findChildViewById(rootView, id);
      if (amountToPayET == null) {
        break missingId;
      }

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

      // Example: if both btnClose and notesET are absent, the break happens here with id equal to
      // R.id.btnClose, notesET is never searched, and only btnClose is named in the message.
      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The lookups follow the same order as the fields, so the id that gets reported is the
      // earliest missing one in that order.
      id = R.id.btnUploadLogo;
      ExtendedFloatingActionButton btnUploadLogo = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadLogo == null) {
        break missingId;
      }

      id = R.id.currentSelector;
      AppCompatSpinner currentSelector = ViewBindings.findChildViewById(rootView, id);
      if (currentSelector == null) {
        break missingId;
      }

      id = R.id.darkModeCB;
      MaterialCheckBox darkModeCB = ViewBindings.findChildViewById(rootView, id);
      if (darkModeCB == null) {
        break missingId;
      }

      id = R.id.exit;
      RelativeLayout exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.itemSkuET;
      TextInputEditText itemSkuET = ViewBindings.findChildViewById(rootView, id);
      if (itemSkuET == null) {
        break missingId;
      }

      id = R.id.itemWebsiteLinkET;
      TextInputEditText itemWebsiteLinkET = ViewBindings.findChildViewById(rootView, id);
      if (itemWebsiteLinkET == null) {
        break missingId;
      }

      id = R.id.layoutAddNew;
      MaterialCardView layoutAddNew = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddNew == null) {
        break missingId;
      }

      id = R.id.layoutCurrency;
      LinearLayout layoutCurrency = ViewBindings.findChildViewById(rootView, id);
      if (layoutCurrency == null) {
        break missingId;
      }

      id = R.id.layoutLogo;
      MaterialCardView layoutLogo = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogo == null) {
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

      id = R.id.lottieSuccess;
      LottieAnimationView lottieSuccess = ViewBindings.findChildViewById(rootView, id);
      if (lottieSuccess == null) {
        break missingId;
      }

      id = R.id.notesET;
      TextInputEditText notesET = ViewBindings.findChildViewById(rootView, id);
      if (notesET == null) {
        break missingId;
      }

      id = R.id.pageDescriptionIL;
      TextInputLayout pageDescriptionIL = ViewBindings.findChildViewById(rootView, id);
      if (pageDescriptionIL == null) {
        break missingId;
      }

      id = R.id.pageSloganET;
      TextInputEditText pageSloganET = ViewBindings.findChildViewById(rootView, id);
      if (pageSloganET == null) {
        break missingId;
      }

      id = R.id.pageSloganIL;
      TextInputLayout pageSloganIL = ViewBindings.findChildViewById(rootView, id);
      if (pageSloganIL == null) {
        break missingId;
      }

      id = R.id.pageTitleET;
      TextInputEditText pageTitleET = ViewBindings.findChildViewById(rootView, id);
      if (pageTitleET == null) {
        break missingId;
      }

      id = R.id.pageTitleIL;
      TextInputLayout pageTitleIL = ViewBindings.findChildViewById(rootView, id);
      if (pageTitleIL == null) {
        break missingId;
      }

      id = R.id.paymentSuccessLL;
      LinearLayout paymentSuccessLL = ViewBindings.findChildViewById(rootView, id);
      if (paymentSuccessLL == null) {
        break missingId;
      }

      // The root is reused instead of searched for, since the search covers only its descendants;
      // if the root is not a LinearLayout, this cast throws ClassCastException rather than the
      // missing-view exception.
      LinearLayout relLayoutMain = (LinearLayout) rootView;

      id = R.id.stepAddNewLL;
      LinearLayout stepAddNewLL = ViewBindings.findChildViewById(rootView, id);
      if (stepAddNewLL == null) {
        break missingId;
      }

      id = R.id.stepAddNewSV;
      NestedScrollView stepAddNewSV = ViewBindings.findChildViewById(rootView, id);
      if (stepAddNewSV == null) {
        break missingId;
      }

      id = R.id.txtAmountSent;
      TextView txtAmountSent = ViewBindings.findChildViewById(rootView, id);
      if (txtAmountSent == null) {
        break missingId;
      }

      id = R.id.txtPaymentPageUrl;
      TextView txtPaymentPageUrl = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentPageUrl == null) {
        break missingId;
      }

      // This is the last of the 30 lookups; getting past it means every local passed to the
      // constructor is non-null.
      id = R.id.userEnterAmountCB;
      MaterialCheckBox userEnterAmountCB = ViewBindings.findChildViewById(rootView, id);
      if (userEnterAmountCB == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; several parameters share a
      // type, for example backArrow, exit and layoutTopBar, so a swap would still compile but bind
      // the wrong views.
      return new FragmentPaywallEditBinding((LinearLayout) rootView, amountToPayET, backArrow,
          barTitle, btnClose, btnSave, btnUploadLogo, currentSelector, darkModeCB, exit, imgLogo,
          itemSkuET, itemWebsiteLinkET, layoutAddNew, layoutCurrency, layoutLogo, layoutSuccess,
          layoutTopBar, lottieSuccess, notesET, pageDescriptionIL, pageSloganET, pageSloganIL,
          pageTitleET, pageTitleIL, paymentSuccessLL, relLayoutMain, stepAddNewLL, stepAddNewSV,
          txtAmountSent, txtPaymentPageUrl, userEnterAmountCB);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, so the
    // message names the view in a readable way.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps the @NonNull contract of bind and of both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
