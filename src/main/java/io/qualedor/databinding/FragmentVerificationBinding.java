/*
 * Holds typed references to the views of the fragment_verification layout, whose root is a
 * MaterialCardView. Either inflate overload builds the layout and passes its root to bind. bind
 * looks up twenty-one descendants by id in a fixed order and throws a NullPointerException naming
 * the first one missing; otherwise it hands them, with the root, to the private constructor. The
 * root is exposed twice, through getRoot and through the relLayoutMain field, and both refer to
 * the same object. Apart from these final references, no state is kept.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.qualedor.R;

public final class FragmentVerificationBinding implements ViewBinding {
  /**
   * The card at the top of the layout; it is the same instance as relLayoutMain.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextInputEditText addressET;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final ExtendedFloatingActionButton btnConfirm;

  @NonNull
  public final ExtendedFloatingActionButton btnContinue;

  @NonNull
  public final TextInputEditText cityET;

  @NonNull
  public final TextInputEditText dobET;

  @NonNull
  public final TextInputLayout dobIL;

  @NonNull
  public final TextInputEditText firstNameET;

  @NonNull
  public final TextInputEditText lastNameET;

  @NonNull
  public final RelativeLayout layoutEnterDobInfo;

  @NonNull
  public final NestedScrollView layoutEnterVerificationInfo;

  @NonNull
  public final RelativeLayout layoutLoading;

  @NonNull
  public final RelativeLayout layoutTopBar;

  @NonNull
  public final RelativeLayout layoutVerificationSuccess;

  @NonNull
  public final LottieAnimationView lottieSuccess;

  @NonNull
  public final LinearLayout paymentSuccessLL;

  @NonNull
  public final Spinner regionSpnr;

  /**
   * Not looked up by id: bind fills it with the root view, so it is always the object getRoot
   * returns.
   */
  @NonNull
  public final MaterialCardView relLayoutMain;

  @NonNull
  public final TextInputEditText startDobET;

  @NonNull
  public final TextInputLayout startDobIL;

  @NonNull
  public final TextInputEditText zipET;

  /**
   * Called only from bind once every lookup has succeeded, so none of the twenty-two public fields
   * is ever null.
   */
  private FragmentVerificationBinding(@NonNull MaterialCardView rootView,
      @NonNull TextInputEditText addressET, @NonNull TextView barTitle,
      @NonNull MaterialButton btnClose, @NonNull ExtendedFloatingActionButton btnConfirm,
      @NonNull ExtendedFloatingActionButton btnContinue, @NonNull TextInputEditText cityET,
      @NonNull TextInputEditText dobET, @NonNull TextInputLayout dobIL,
      @NonNull TextInputEditText firstNameET, @NonNull TextInputEditText lastNameET,
      @NonNull RelativeLayout layoutEnterDobInfo,
      @NonNull NestedScrollView layoutEnterVerificationInfo, @NonNull RelativeLayout layoutLoading,
      @NonNull RelativeLayout layoutTopBar, @NonNull RelativeLayout layoutVerificationSuccess,
      @NonNull LottieAnimationView lottieSuccess, @NonNull LinearLayout paymentSuccessLL,
      @NonNull Spinner regionSpnr, @NonNull MaterialCardView relLayoutMain,
      @NonNull TextInputEditText startDobET, @NonNull TextInputLayout startDobIL,
      @NonNull TextInputEditText zipET) {
    this.rootView = rootView;
    this.addressET = addressET;
    this.barTitle = barTitle;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.btnContinue = btnContinue;
    this.cityET = cityET;
    this.dobET = dobET;
    this.dobIL = dobIL;
    this.firstNameET = firstNameET;
    this.lastNameET = lastNameET;
    this.layoutEnterDobInfo = layoutEnterDobInfo;
    this.layoutEnterVerificationInfo = layoutEnterVerificationInfo;
    this.layoutLoading = layoutLoading;
    this.layoutTopBar = layoutTopBar;
    this.layoutVerificationSuccess = layoutVerificationSuccess;
    this.lottieSuccess = lottieSuccess;
    this.paymentSuccessLL = paymentSuccessLL;
    this.regionSpnr = regionSpnr;
    this.relLayoutMain = relLayoutMain;
    this.startDobET = startDobET;
    this.startDobIL = startDobIL;
    this.zipET = zipET;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_width and layout_height attributes are not turned into
    // layout parameters at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the card itself; attaching through
    // inflate would return the parent instead, which bind cannot use as the card.
    View root = inflater.inflate(R.layout.fragment_verification, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes this call throw, so callers must supply a
      // parent in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup first stores its id so that a break leaves the failing one behind. For
      // example, if cityET is absent, addressET through btnContinue are found, id becomes
      // R.id.cityET, and the message names cityET even if later views are missing too.
      id = R.id.addressET;
      // findChildViewById searches only below rootView, and a match of a different view class
      // throws ClassCastException on this assignment rather than taking the missing-view path.
      TextInputEditText addressET = ViewBindings.findChildViewById(rootView, id);
      if (addressET == null) {
        break missingId;
      }

      id = R.id.barTitle;
      TextView barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }

      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      ExtendedFloatingActionButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      ExtendedFloatingActionButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cityET;
      TextInputEditText cityET = ViewBindings.findChildViewById(rootView, id);
      if (cityET == null) {
        break missingId;
      }

      id = R.id.dobET;
      TextInputEditText dobET = ViewBindings.findChildViewById(rootView, id);
      if (dobET == null) {
        break missingId;
      }

      id = R.id.dobIL;
      TextInputLayout dobIL = ViewBindings.findChildViewById(rootView, id);
      if (dobIL == null) {
        break missingId;
      }

      id = R.id.firstNameET;
      TextInputEditText firstNameET = ViewBindings.findChildViewById(rootView, id);
      if (firstNameET == null) {
        break missingId;
      }

      id = R.id.lastNameET;
      TextInputEditText lastNameET = ViewBindings.findChildViewById(rootView, id);
      if (lastNameET == null) {
        break missingId;
      }

      id = R.id.layoutEnterDobInfo;
      RelativeLayout layoutEnterDobInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnterDobInfo == null) {
        break missingId;
      }

      id = R.id.layoutEnterVerificationInfo;
      NestedScrollView layoutEnterVerificationInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnterVerificationInfo == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      RelativeLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layoutTopBar;
      RelativeLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.layoutVerificationSuccess;
      RelativeLayout layoutVerificationSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerificationSuccess == null) {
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

      id = R.id.regionSpnr;
      Spinner regionSpnr = ViewBindings.findChildViewById(rootView, id);
      if (regionSpnr == null) {
        break missingId;
      }

      // The card is the root itself, which findChildViewById does not examine, so it is taken from
      // rootView directly; the cast throws ClassCastException if the layout's root is some other
      // view class.
      MaterialCardView relLayoutMain = (MaterialCardView) rootView;

      id = R.id.startDobET;
      TextInputEditText startDobET = ViewBindings.findChildViewById(rootView, id);
      if (startDobET == null) {
        break missingId;
      }

      id = R.id.startDobIL;
      TextInputLayout startDobIL = ViewBindings.findChildViewById(rootView, id);
      if (startDobIL == null) {
        break missingId;
      }

      id = R.id.zipET;
      TextInputEditText zipET = ViewBindings.findChildViewById(rootView, id);
      if (zipET == null) {
        break missingId;
      }

      // rootView and relLayoutMain are passed as the same object, keeping getRoot and the field in
      // step.
      return new FragmentVerificationBinding((MaterialCardView) rootView, addressET, barTitle,
          btnClose, btnConfirm, btnContinue, cityET, dobET, dobIL, firstNameET, lastNameET,
          layoutEnterDobInfo, layoutEnterVerificationInfo, layoutLoading, layoutTopBar,
          layoutVerificationSuccess, lottieSuccess, paymentSuccessLL, regionSpnr, relLayoutMain,
          startDobET, startDobIL, zipET);
    }
    // Only the break paths reach here; getResourceName gives the id's full resource name and
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as this NullPointerException carrying that name, so a binding with a
    // null field is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
