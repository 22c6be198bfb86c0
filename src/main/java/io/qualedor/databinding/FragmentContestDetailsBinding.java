/*
 * Binds the fragment_contest_details layout to one final field per named child view, among them a
 * check box, a RecyclerView, image views, card views, a ScrollView, an animation view and a text
 * view of a project widget class. inflate builds the tree and passes it to bind. bind looks the
 * ids up one at a time in the same order as the fields, stops at the first one not found, and
 * builds the object only when every lookup succeeded. The root is stored twice, as rootView behind
 * getRoot and as relLayoutMain. Nothing here sets text, adapters, listeners or visibility; the
 * views reach calling code as they were inflated.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

import io.qualedor.R;
import io.qualedor.widget.GradientTextView;

public final class FragmentContestDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same LinearLayout is also exposed as relLayoutMain.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addFundsTV;

  @NonNull
  public final MaterialCheckBox agreeToTermsCB;

  @NonNull
  public final RelativeLayout backArrow;

  /**
   * Typed as the project's GradientTextView, so the view under this id must be that class for bind
   * to succeed.
   */
  @NonNull
  public final GradientTextView barTitle;

  @NonNull
  public final TextView barTitlePresents;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final MaterialButton btnDonate;

  @NonNull
  public final MaterialButton btnEnterNow;

  @NonNull
  public final TextView currentWalletBalanceTV;

  /**
   * Found and typed here only; this class attaches no adapter, so what the list shows depends on
   * calling code.
   */
  @NonNull
  public final RecyclerView entryOptionsRV;

  @NonNull
  public final RelativeLayout exit;

  @NonNull
  public final TextView goToTerms;

  /**
   * Found only; no image is loaded into it here.
   */
  @NonNull
  public final ImageView imgContestBanner;

  @NonNull
  public final ImageView imgEnterContestBanner;

  @NonNull
  public final MaterialCardView layoutEntryDetails;

  @NonNull
  public final LinearLayout layoutMainTermsConditions;

  /**
   * layoutStep1, layoutStep2 and layoutSuccess are separate MaterialCardView lookups, and bind
   * fails if any one of them is absent.
   */
  @NonNull
  public final MaterialCardView layoutStep1;

  @NonNull
  public final MaterialCardView layoutStep2;

  @NonNull
  public final MaterialCardView layoutSuccess;

  @NonNull
  public final RelativeLayout layoutTopBar;

  /**
   * Held as a LottieAnimationView; whether or when it plays is left to calling code.
   */
  @NonNull
  public final LottieAnimationView lottieSuccess;

  @NonNull
  public final LinearLayout paymentSuccessLL;

  @NonNull
  public final TextView readMoreTV;

  /**
   * The root itself, not a child found by id; see the cast in bind.
   */
  @NonNull
  public final LinearLayout relLayoutMain;

  @NonNull
  public final LinearLayout step1LL;

  /**
   * Typed as a ScrollView, so the layout must use that class under this id or bind throws a
   * ClassCastException.
   */
  @NonNull
  public final ScrollView step2CV;

  @NonNull
  public final LinearLayout step2LL;

  @NonNull
  public final TextView txtAmountSent;

  @NonNull
  public final TextView txtContestCloseDate;

  @NonNull
  public final TextView txtContestTitle;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtEnterContestTitle;

  @NonNull
  public final TextView txtEnteredAmount;

  @NonNull
  public final TextView txtMainTermsConditions;

  @NonNull
  public final TextView txtNumberOfEntries;

  @NonNull
  public final TextView txtYourDonation;

  /**
   * Private and reached only from bind after every id lookup has returned a view, so no argument
   * arriving here is null; the first argument and relLayoutMain are the same root object.
   */
  private FragmentContestDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView addFundsTV,
      @NonNull MaterialCheckBox agreeToTermsCB, @NonNull RelativeLayout backArrow,
      @NonNull GradientTextView barTitle, @NonNull TextView barTitlePresents,
      @NonNull MaterialButton btnClose, @NonNull MaterialButton btnDonate,
      @NonNull MaterialButton btnEnterNow, @NonNull TextView currentWalletBalanceTV,
      @NonNull RecyclerView entryOptionsRV, @NonNull RelativeLayout exit,
      @NonNull TextView goToTerms, @NonNull ImageView imgContestBanner,
      @NonNull ImageView imgEnterContestBanner, @NonNull MaterialCardView layoutEntryDetails,
      @NonNull LinearLayout layoutMainTermsConditions, @NonNull MaterialCardView layoutStep1,
      @NonNull MaterialCardView layoutStep2, @NonNull MaterialCardView layoutSuccess,
      @NonNull RelativeLayout layoutTopBar, @NonNull LottieAnimationView lottieSuccess,
      @NonNull LinearLayout paymentSuccessLL, @NonNull TextView readMoreTV,
      @NonNull LinearLayout relLayoutMain, @NonNull LinearLayout step1LL,
      @NonNull ScrollView step2CV, @NonNull LinearLayout step2LL, @NonNull TextView txtAmountSent,
      @NonNull TextView txtContestCloseDate, @NonNull TextView txtContestTitle,
      @NonNull TextView txtDescription, @NonNull TextView txtEnterContestTitle,
      @NonNull TextView txtEnteredAmount, @NonNull TextView txtMainTermsConditions,
      @NonNull TextView txtNumberOfEntries, @NonNull TextView txtYourDonation) {
    // Plain assignments in parameter order; the constructor does no checking of its own and relies
    // on bind for that.
    this.rootView = rootView;
    this.addFundsTV = addFundsTV;
    this.agreeToTermsCB = agreeToTermsCB;
    this.backArrow = backArrow;
    this.barTitle = barTitle;
    this.barTitlePresents = barTitlePresents;
    this.btnClose = btnClose;
    this.btnDonate = btnDonate;
    this.btnEnterNow = btnEnterNow;
    this.currentWalletBalanceTV = currentWalletBalanceTV;
    this.entryOptionsRV = entryOptionsRV;
    this.exit = exit;
    this.goToTerms = goToTerms;
    this.imgContestBanner = imgContestBanner;
    this.imgEnterContestBanner = imgEnterContestBanner;
    this.layoutEntryDetails = layoutEntryDetails;
    this.layoutMainTermsConditions = layoutMainTermsConditions;
    this.layoutStep1 = layoutStep1;
    this.layoutStep2 = layoutStep2;
    this.layoutSuccess = layoutSuccess;
    this.layoutTopBar = layoutTopBar;
    this.lottieSuccess = lottieSuccess;
    this.paymentSuccessLL = paymentSuccessLL;
    this.readMoreTV = readMoreTV;
    this.relLayoutMain = relLayoutMain;
    this.step1LL = step1LL;
    this.step2CV = step2CV;
    this.step2LL = step2LL;
    this.txtAmountSent = txtAmountSent;
    this.txtContestCloseDate = txtContestCloseDate;
    this.txtContestTitle = txtContestTitle;
    this.txtDescription = txtDescription;
    this.txtEnterContestTitle = txtEnterContestTitle;
    this.txtEnteredAmount = txtEnteredAmount;
    this.txtMainTermsConditions = txtMainTermsConditions;
    this.txtNumberOfEntries = txtNumberOfEntries;
    this.txtYourDonation = txtYourDonation;
  }

  /**
   * Satisfies ViewBinding, returning the root with the narrower LinearLayout type so callers need
   * no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContestDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is left detached and receives no container LayoutParams until something
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContestDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false so that inflate returns the layout's own root, which bind needs; with true,
    // LayoutInflater would hand back the parent. When a parent is given, it is used only to build
    // the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_contest_details, parent, false);
    // Attached by hand after inflation; parent must be non-null whenever this is true, or addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, as long as it has this layout's ids with the same
   * view classes.
   */
  @NonNull
  public static FragmentContestDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the block so the error path can read the last id tried.
    int id;
    // Every null lookup breaks out of this labelled block; the only exit that produces a binding
    // is the return at its end.
    missingId: {
      // Each step assigns id before searching, so a break always leaves id naming the missing
      // view; views after it are never searched.
      id = R.id.addFundsTV;
      TextView addFundsTV = ViewBindings.findChildViewById(rootView, id);
      if (addFundsTV == null) {
        break missingId;
      }

      id = R.id.agreeToTermsCB;
      MaterialCheckBox agreeToTermsCB = ViewBindings.findChildViewById(rootView, id);
      if (agreeToTermsCB == null) {
        break missingId;
      }

      id = R.id.backArrow;
      RelativeLayout backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.barTitle;
      // The lookup's generic result takes its type from this variable, so a view of another class
      // under this id fails with a ClassCastException, not the missing-view message.
      GradientTextView barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }

      id = R.id.barTitlePresents;
      TextView barTitlePresents = ViewBindings.findChildViewById(rootView, id);
      if (barTitlePresents == null) {
        break missingId;
      }

      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnDonate;
      MaterialButton btnDonate = ViewBindings.findChildViewById(rootView, id);
      if (btnDonate == null) {
        break missingId;
      }

      id = R.id.btnEnterNow;
      MaterialButton btnEnterNow = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterNow == null) {
        break missingId;
      }

      id = R.id.currentWalletBalanceTV;
      TextView currentWalletBalanceTV = ViewBindings.findChildViewById(rootView, id);
      if (currentWalletBalanceTV == null) {
        break missingId;
      }

      id = R.id.entryOptionsRV;
      // Any single missing view, even one the calling code never touches, stops the whole binding.
      RecyclerView entryOptionsRV = ViewBindings.findChildViewById(rootView, id);
      if (entryOptionsRV == null) {
        break missingId;
      }

      id = R.id.exit;
      RelativeLayout exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.goToTerms;
      TextView goToTerms = ViewBindings.findChildViewById(rootView, id);
      if (goToTerms == null) {
        break missingId;
      }

      id = R.id.imgContestBanner;
      ImageView imgContestBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgContestBanner == null) {
        break missingId;
      }

      id = R.id.imgEnterContestBanner;
      ImageView imgEnterContestBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgEnterContestBanner == null) {
        break missingId;
      }

      id = R.id.layoutEntryDetails;
      MaterialCardView layoutEntryDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutEntryDetails == null) {
        break missingId;
      }

      id = R.id.layoutMainTermsConditions;
      LinearLayout layoutMainTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainTermsConditions == null) {
        break missingId;
      }

      id = R.id.layoutStep1;
      MaterialCardView layoutStep1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep1 == null) {
        break missingId;
      }

      id = R.id.layoutStep2;
      MaterialCardView layoutStep2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep2 == null) {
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

      id = R.id.paymentSuccessLL;
      LinearLayout paymentSuccessLL = ViewBindings.findChildViewById(rootView, id);
      if (paymentSuccessLL == null) {
        break missingId;
      }

      id = R.id.readMoreTV;
      TextView readMoreTV = ViewBindings.findChildViewById(rootView, id);
      if (readMoreTV == null) {
        break missingId;
      }

      // A cast of the root rather than a lookup, so it needs no null check; a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout relLayoutMain = (LinearLayout) rootView;

      // Lookups resume after the cast; the cast itself cannot break out of the block.
      id = R.id.step1LL;
      LinearLayout step1LL = ViewBindings.findChildViewById(rootView, id);
      if (step1LL == null) {
        break missingId;
      }

      id = R.id.step2CV;
      ScrollView step2CV = ViewBindings.findChildViewById(rootView, id);
      if (step2CV == null) {
        break missingId;
      }

      id = R.id.step2LL;
      LinearLayout step2LL = ViewBindings.findChildViewById(rootView, id);
      if (step2LL == null) {
        break missingId;
      }

      id = R.id.txtAmountSent;
      TextView txtAmountSent = ViewBindings.findChildViewById(rootView, id);
      if (txtAmountSent == null) {
        break missingId;
      }

      id = R.id.txtContestCloseDate;
      TextView txtContestCloseDate = ViewBindings.findChildViewById(rootView, id);
      if (txtContestCloseDate == null) {
        break missingId;
      }

      id = R.id.txtContestTitle;
      TextView txtContestTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtContestTitle == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtEnterContestTitle;
      TextView txtEnterContestTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtEnterContestTitle == null) {
        break missingId;
      }

      id = R.id.txtEnteredAmount;
      TextView txtEnteredAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtEnteredAmount == null) {
        break missingId;
      }

      id = R.id.txtMainTermsConditions;
      TextView txtMainTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (txtMainTermsConditions == null) {
        break missingId;
      }

      id = R.id.txtNumberOfEntries;
      TextView txtNumberOfEntries = ViewBindings.findChildViewById(rootView, id);
      if (txtNumberOfEntries == null) {
        break missingId;
      }

      id = R.id.txtYourDonation;
      TextView txtYourDonation = ViewBindings.findChildViewById(rootView, id);
      if (txtYourDonation == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the root is cast again for the rootView argument,
      // giving the same object as relLayoutMain.
      return new FragmentContestDetailsBinding((LinearLayout) rootView, addFundsTV,
          agreeToTermsCB, backArrow, barTitle, barTitlePresents, btnClose, btnDonate, btnEnterNow,
          currentWalletBalanceTV, entryOptionsRV, exit, goToTerms, imgContestBanner,
          imgEnterContestBanner, layoutEntryDetails, layoutMainTermsConditions, layoutStep1,
          layoutStep2, layoutSuccess, layoutTopBar, lottieSuccess, paymentSuccessLL, readMoreTV,
          relLayoutMain, step1LL, step2CV, step2LL, txtAmountSent, txtContestCloseDate,
          txtContestTitle, txtDescription, txtEnterContestTitle, txtEnteredAmount,
          txtMainTermsConditions, txtNumberOfEntries, txtYourDonation);
    }
    // Example: if addFundsTV through readMoreTV are all found but step1LL is not, id holds
    // R.id.step1LL, and getResourceName gives its full name in package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying that name, so the failing id can be read straight
    // from the exception message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
