/*
 * Gives typed access to the views of the activity_giftcard_purchased layout, whose root is a
 * RelativeLayout. Inflating builds the tree and hands its root to bind. bind fetches 13 required
 * children by id in field order and either returns an instance holding them or throws, naming the
 * first one absent. The private constructor leaves bind as the only source of instances.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import io.qualedor.R;

public final class ActivityGiftcardPurchasedBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView barcodeCV;

  @NonNull
  public final TextView barcodeValueTV;

  @NonNull
  public final MaterialButton btnClose;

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
  public final MaterialCardView giftCardCV;

  @NonNull
  public final ImageView logoIV;

  @NonNull
  public final TextView termsTV;

  /**
   * Called only from bind, after every lookup has returned non-null.
   */
  private ActivityGiftcardPurchasedBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView barcodeCV, @NonNull TextView barcodeValueTV,
      @NonNull MaterialButton btnClose, @NonNull MaterialButton btnRedeem,
      @NonNull MaterialButton btnShare, @NonNull TextView cardAmountTV,
      @NonNull MaterialCardView codeCV, @NonNull TextView codeTypeTV,
      @NonNull TextView codeValueTV, @NonNull TextView currencyTV,
      @NonNull MaterialCardView giftCardCV, @NonNull ImageView logoIV, @NonNull TextView termsTV) {
    this.rootView = rootView;
    this.barcodeCV = barcodeCV;
    this.barcodeValueTV = barcodeValueTV;
    this.btnClose = btnClose;
    this.btnRedeem = btnRedeem;
    this.btnShare = btnShare;
    this.cardAmountTV = cardAmountTV;
    this.codeCV = codeCV;
    this.codeTypeTV = codeTypeTV;
    this.codeValueTV = codeValueTV;
    this.currencyTV = currencyTV;
    this.giftCardCV = giftCardCV;
    this.logoIV = logoIV;
    this.termsTV = termsTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiftcardPurchasedBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent no layout params come from a container and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftcardPurchasedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated root, not the parent; the
    // parent, if given, still supplies layout params, and addView attaches the root only when
    // asked.
    View root = inflater.inflate(R.layout.activity_giftcard_purchased, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiftcardPurchasedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.barcodeCV;
      // The return type is inferred from this variable, so a view with this id but another class
      // fails at the assignment with ClassCastException rather than reaching the null check.
      MaterialCardView barcodeCV = ViewBindings.findChildViewById(rootView, id);
      if (barcodeCV == null) {
        break missingId;
      }

      id = R.id.barcodeValueTV;
      TextView barcodeValueTV = ViewBindings.findChildViewById(rootView, id);
      if (barcodeValueTV == null) {
        break missingId;
      }

      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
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
      // Lookups stop at the first null; with the five views above present but cardAmountTV absent,
      // id holds R.id.cardAmountTV on leaving the block, and codeCV through termsTV are not
      // searched.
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

      id = R.id.giftCardCV;
      MaterialCardView giftCardCV = ViewBindings.findChildViewById(rootView, id);
      if (giftCardCV == null) {
        break missingId;
      }

      id = R.id.logoIV;
      ImageView logoIV = ViewBindings.findChildViewById(rootView, id);
      if (logoIV == null) {
        break missingId;
      }

      id = R.id.termsTV;
      TextView termsTV = ViewBindings.findChildViewById(rootView, id);
      if (termsTV == null) {
        break missingId;
      }

      // Arguments bind by position; the three MaterialButtons, three MaterialCardViews and six
      // TextViews could be swapped among themselves without a compile error, so the order must
      // follow the constructor. The cast needs a RelativeLayout root.
      return new ActivityGiftcardPurchasedBinding((RelativeLayout) rootView, barcodeCV,
          barcodeValueTV, btnClose, btnRedeem, btnShare, cardAmountTV, codeCV, codeTypeTV,
          codeValueTV, currencyTV, giftCardCV, logoIV, termsTV);
    }
    // Reached only by a break; the last id tried becomes its full resource name in the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
