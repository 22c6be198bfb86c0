/*
 * Binds the rewards-withdraw layout to typed fields. The inflate methods load the layout without
 * attaching it, add it to the parent only on request, and then call bind. bind looks up each
 * required child by id in a fixed order and passes them to the private constructor, so every
 * public field of an instance is non-null. The first absent view ends the lookups and becomes a
 * NullPointerException naming that view. The topBar entry is found as a plain view and wrapped in
 * its own LayoutTopStandardBarBinding, so its children are reached through that nested binding.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import io.qualedor.R;

public final class ActivityRewardsWithdrawBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the NestedScrollView type instead
   * of a plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextInputEditText accountNumberET;

  @NonNull
  public final EditText addressET;

  @NonNull
  public final LinearLayout bankAccountLL;

  @NonNull
  public final RadioButton bankAccountRB;

  @NonNull
  public final MaterialButton btnWalletNext;

  @NonNull
  public final LinearLayout btnWithdrawToQualeDor;

  @NonNull
  public final ImageView imgBarcodeRead;

  @NonNull
  public final LinearLayout layoutScanQrCode;

  @NonNull
  public final LinearLayout mainLL;

  @NonNull
  public final MaterialCardView materialCardBackgroundShort;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final LinearLayout scanLL;

  /**
   * A nested binding, not a view; callers reach the top bar's children through its own fields.
   */
  @NonNull
  public final LayoutTopStandardBarBinding topBar;

  @NonNull
  public final LinearLayout walletAddressLL;

  @NonNull
  public final RadioButton walletRB;

  @NonNull
  public final RadioButton walletQualeDorRB;

  @NonNull
  public final TextView walletTypeLabelTV;

  @NonNull
  public final TextView walletTypeTV;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private ActivityRewardsWithdrawBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputEditText accountNumberET, @NonNull EditText addressET,
      @NonNull LinearLayout bankAccountLL, @NonNull RadioButton bankAccountRB,
      @NonNull MaterialButton btnWalletNext, @NonNull LinearLayout btnWithdrawToQualeDor,
      @NonNull ImageView imgBarcodeRead, @NonNull LinearLayout layoutScanQrCode,
      @NonNull LinearLayout mainLL, @NonNull MaterialCardView materialCardBackgroundShort,
      @NonNull PreviewView previewView, @NonNull LinearLayout scanLL,
      @NonNull LayoutTopStandardBarBinding topBar, @NonNull LinearLayout walletAddressLL,
      @NonNull RadioButton walletRB, @NonNull RadioButton walletQualeDorRB,
      @NonNull TextView walletTypeLabelTV, @NonNull TextView walletTypeTV) {
    this.rootView = rootView;
    this.accountNumberET = accountNumberET;
    this.addressET = addressET;
    this.bankAccountLL = bankAccountLL;
    this.bankAccountRB = bankAccountRB;
    this.btnWalletNext = btnWalletNext;
    this.btnWithdrawToQualeDor = btnWithdrawToQualeDor;
    this.imgBarcodeRead = imgBarcodeRead;
    this.layoutScanQrCode = layoutScanQrCode;
    this.mainLL = mainLL;
    this.materialCardBackgroundShort = materialCardBackgroundShort;
    this.previewView = previewView;
    this.scanLL = scanLL;
    this.topBar = topBar;
    this.walletAddressLL = walletAddressLL;
    this.walletRB = walletRB;
    this.walletQualeDorRB = walletQualeDorRB;
    this.walletTypeLabelTV = walletTypeLabelTV;
    this.walletTypeTV = walletTypeTV;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent to build layout params for the root, so root layout
   * attributes are not applied until the view is added somewhere.
   */
  @NonNull
  public static ActivityRewardsWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardsWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because inflating with attach set to true returns
    // the parent instead of the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_rewards_withdraw, parent, false);
    // Passing true with a null parent reaches addView on null, so attaching requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardsWithdrawBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the id of the first missing view.
    int id;
    // The lookups run in this fixed order, so when several views are missing, the exception names
    // only the first of them in this sequence.
    missingId: {
      id = R.id.accountNumberET;
      TextInputEditText accountNumberET = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberET == null) {
        break missingId;
      }

      id = R.id.addressET;
      EditText addressET = ViewBindings.findChildViewById(rootView, id);
      if (addressET == null) {
        break missingId;
      }

      id = R.id.bankAccountLL;
      LinearLayout bankAccountLL = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountLL == null) {
        break missingId;
      }

      id = R.id.bankAccountRB;
      RadioButton bankAccountRB = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountRB == null) {
        break missingId;
      }

      id = R.id.btnWalletNext;
      MaterialButton btnWalletNext = ViewBindings.findChildViewById(rootView, id);
      if (btnWalletNext == null) {
        break missingId;
      }

      id = R.id.btnWithdrawToQualeDor;
      LinearLayout btnWithdrawToQualeDor = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdrawToQualeDor == null) {
        break missingId;
      }

      id = R.id.imgBarcodeRead;
      ImageView imgBarcodeRead = ViewBindings.findChildViewById(rootView, id);
      if (imgBarcodeRead == null) {
        break missingId;
      }

      id = R.id.layoutScanQrCode;
      LinearLayout layoutScanQrCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutScanQrCode == null) {
        break missingId;
      }

      id = R.id.mainLL;
      LinearLayout mainLL = ViewBindings.findChildViewById(rootView, id);
      if (mainLL == null) {
        break missingId;
      }

      id = R.id.materialCardBackgroundShort;
      MaterialCardView materialCardBackgroundShort = ViewBindings.findChildViewById(rootView, id);
      if (materialCardBackgroundShort == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.scanLL;
      LinearLayout scanLL = ViewBindings.findChildViewById(rootView, id);
      if (scanLL == null) {
        break missingId;
      }

      id = R.id.topBar;
      // Fetched as a plain View because only its binding is kept; the typed wrapper is built right
      // after the null check.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested binding is created before walletAddressLL
      // and the later views are checked.
      LayoutTopStandardBarBinding binding_topBar = LayoutTopStandardBarBinding.bind(topBar);

      id = R.id.walletAddressLL;
      LinearLayout walletAddressLL = ViewBindings.findChildViewById(rootView, id);
      if (walletAddressLL == null) {
        break missingId;
      }

      id = R.id.walletRB;
      RadioButton walletRB = ViewBindings.findChildViewById(rootView, id);
      if (walletRB == null) {
        break missingId;
      }

      id = R.id.walletQualeDorRB;
      RadioButton walletQualeDorRB = ViewBindings.findChildViewById(rootView, id);
      if (walletQualeDorRB == null) {
        break missingId;
      }

      id = R.id.walletTypeLabelTV;
      TextView walletTypeLabelTV = ViewBindings.findChildViewById(rootView, id);
      if (walletTypeLabelTV == null) {
        break missingId;
      }

      id = R.id.walletTypeTV;
      TextView walletTypeTV = ViewBindings.findChildViewById(rootView, id);
      if (walletTypeTV == null) {
        break missingId;
      }

      // Casts the root to NestedScrollView; a layout whose root is another type fails here with
      // ClassCastException, even after every child was found.
      return new ActivityRewardsWithdrawBinding((NestedScrollView) rootView, accountNumberET,
          addressET, bankAccountLL, bankAccountRB, btnWalletNext, btnWithdrawToQualeDor,
          imgBarcodeRead, layoutScanQrCode, mainLL, materialCardBackgroundShort, previewView,
          scanLL, binding_topBar, walletAddressLL, walletRB, walletQualeDorRB, walletTypeLabelTV,
          walletTypeTV);
    }
    // Turns the numeric id into its resource name so the error names the absent view, for example
    // "io.qualedor:id/walletTypeTV".
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException, so a missing view surfaces the same way as a null dereference
    // would.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
