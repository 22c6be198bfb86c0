/*
 * Inflates or wraps the fragment_my_giftcard_detail layout and exposes its child views as typed
 * final fields, so callers reach each view without their own ID lookups. Both inflate overloads
 * end in bind, which looks up every required child by ID and builds the single private
 * constructor's argument list. If any view is absent, bind throws instead of returning a partial
 * object. The root must be a LinearLayout, and that same object is returned by getRoot and stored
 * in relLayoutMain. The class sets no text, visibility or listeners; it only holds references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import io.qualedor.R;

public final class FragmentMyGiftcardDetailBinding implements ViewBinding {
  /**
   * Root of the layout; it is private so callers go through getRoot, though relLayoutMain holds
   * the same LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final MaterialCardView barcodeCV;

  @NonNull
  public final TextView barcodeValueTV;

  @NonNull
  public final MaterialButton btnRedeem;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final TextView cardAmountTV;

  @NonNull
  public final MaterialCardView codeCV;

  @NonNull
  public final TextView codeTypeTV;

  @NonNull
  public final TextView codeValueTV;

  @NonNull
  public final TextView currencyTV;

  @NonNull
  public final RelativeLayout exit;

  @NonNull
  public final MaterialCardView giftCardCV;

  @NonNull
  public final RelativeLayout layoutTopBar;

  @NonNull
  public final ImageView logoIV;

  @NonNull
  public final LinearLayout relLayoutMain;

  @NonNull
  public final TextView termsTV;

  private FragmentMyGiftcardDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backArrow, @NonNull TextView barTitle,
      @NonNull MaterialCardView barcodeCV, @NonNull TextView barcodeValueTV,
      @NonNull MaterialButton btnRedeem, @NonNull MaterialButton btnShare,
      @NonNull TextView cardAmountTV, @NonNull MaterialCardView codeCV,
      @NonNull TextView codeTypeTV, @NonNull TextView codeValueTV,
      @NonNull TextView currencyTV, @NonNull RelativeLayout exit,
      @NonNull MaterialCardView giftCardCV, @NonNull RelativeLayout layoutTopBar,
      @NonNull ImageView logoIV, @NonNull LinearLayout relLayoutMain, @NonNull TextView termsTV) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.barTitle = barTitle;
    this.barcodeCV = barcodeCV;
    this.barcodeValueTV = barcodeValueTV;
    this.btnRedeem = btnRedeem;
    this.btnShare = btnShare;
    this.cardAmountTV = cardAmountTV;
    this.codeCV = codeCV;
    this.codeTypeTV = codeTypeTV;
    this.codeValueTV = codeValueTV;
    this.currencyTV = currencyTV;
    this.exit = exit;
    this.giftCardCV = giftCardCV;
    this.layoutTopBar = layoutTopBar;
    this.logoIV = logoIV;
    this.relLayoutMain = relLayoutMain;
    this.termsTV = termsTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from the XML are not applied and the view
   * is left unattached.
   */
  @NonNull
  public static FragmentMyGiftcardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyGiftcardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach and the view is added afterwards, so the parent
    // only supplies layout params and bind receives the inflated root rather than the parent. With
    // attachToParent true and a null parent, the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_my_giftcard_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyGiftcardDetailBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view, leaving its ID in "id" for the error message.
    int id;
    // The order of lookups decides which ID is reported when several views are missing: if both
    // barTitle and termsTV are absent, the block breaks at barTitle and the message names only
    // that one.
    missingId: {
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

      id = R.id.barcodeCV;
      MaterialCardView barcodeCV = ViewBindings.findChildViewById(rootView, id);
      if (barcodeCV == null) {
        break missingId;
      }

      id = R.id.barcodeValueTV;
      TextView barcodeValueTV = ViewBindings.findChildViewById(rootView, id);
      if (barcodeValueTV == null) {
        break missingId;
      }

      id = R.id.btnRedeem;
      MaterialButton btnRedeem = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeem == null) {
        break missingId;
      }

      id = R.id.btnShare;
      MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.cardAmountTV;
      TextView cardAmountTV = ViewBindings.findChildViewById(rootView, id);
      if (cardAmountTV == null) {
        break missingId;
      }

      id = R.id.codeCV;
      MaterialCardView codeCV = ViewBindings.findChildViewById(rootView, id);
      if (codeCV == null) {
        break missingId;
      }

      id = R.id.codeTypeTV;
      TextView codeTypeTV = ViewBindings.findChildViewById(rootView, id);
      if (codeTypeTV == null) {
        break missingId;
      }

      id = R.id.codeValueTV;
      TextView codeValueTV = ViewBindings.findChildViewById(rootView, id);
      if (codeValueTV == null) {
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

      id = R.id.layoutTopBar;
      RelativeLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.logoIV;
      ImageView logoIV = ViewBindings.findChildViewById(rootView, id);
      if (logoIV == null) {
        break missingId;
      }

      // The root itself serves as relLayoutMain, so this line does not touch id. If the root is
      // not a LinearLayout, the cast throws ClassCastException instead of the missing-view error.
      LinearLayout relLayoutMain = (LinearLayout) rootView;

      id = R.id.termsTV;
      TextView termsTV = ViewBindings.findChildViewById(rootView, id);
      if (termsTV == null) {
        break missingId;
      }

      return new FragmentMyGiftcardDetailBinding((LinearLayout) rootView, backArrow, barTitle,
          barcodeCV, barcodeValueTV, btnRedeem, btnShare, cardAmountTV, codeCV, codeTypeTV,
          codeValueTV, currencyTV, exit, giftCardCV, layoutTopBar, logoIV, relLayoutMain, termsTV);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message shows
    // the view's resource name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
