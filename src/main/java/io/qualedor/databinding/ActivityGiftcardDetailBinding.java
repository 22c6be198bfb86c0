/*
 * Gives typed access to the views of the activity_giftcard_detail layout, whose root is a
 * LinearLayout. Inflating builds the tree and hands its root to bind. bind fetches 21 required
 * children by id, in the order the fields are declared, and either stores them in a new instance
 * or throws naming the first one absent. A NumPad from this project's widget package and a
 * RecyclerView are found the same way as the plain widgets. The constructor is private, so
 * instances come only from bind, and no field changes once set.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;

import io.qualedor.R;
import io.qualedor.widget.numPad.NumPad;

public final class ActivityGiftcardDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout amountLL;

  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final LinearLayout btnRedemptionInstructions;

  @NonNull
  public final LinearLayout btnRestrictions;

  @NonNull
  public final MaterialButton btnReview;

  @NonNull
  public final Chip chipMaxAmount;

  @NonNull
  public final TextView countryTV;

  @NonNull
  public final RelativeLayout exit;

  @NonNull
  public final EditText giftCardAmountET;

  @NonNull
  public final TextView giftCardShortDescriptionTV;

  @NonNull
  public final TextView giftCardTitleTV;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutOutOfStock;

  @NonNull
  public final LinearLayout layoutPriceInput;

  @NonNull
  public final MaterialCardView logoBackground;

  @NonNull
  public final ImageView logoIV;

  @NonNull
  public final NestedScrollView mainView;

  /**
   * NumPad is declared in io.qualedor.widget.numPad; this class only holds the reference and sets
   * nothing on it.
   */
  @NonNull
  public final NumPad numPad;

  @NonNull
  public final TextView percentTV;

  @NonNull
  public final RecyclerView staticPricesRV;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no field of a
   * built instance is null.
   */
  private ActivityGiftcardDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout amountLL, @NonNull RelativeLayout backArrow, @NonNull TextView barTitle,
      @NonNull LinearLayout btnRedemptionInstructions, @NonNull LinearLayout btnRestrictions,
      @NonNull MaterialButton btnReview, @NonNull Chip chipMaxAmount, @NonNull TextView countryTV,
      @NonNull RelativeLayout exit, @NonNull EditText giftCardAmountET,
      @NonNull TextView giftCardShortDescriptionTV, @NonNull TextView giftCardTitleTV,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutOutOfStock,
      @NonNull LinearLayout layoutPriceInput, @NonNull MaterialCardView logoBackground,
      @NonNull ImageView logoIV, @NonNull NestedScrollView mainView, @NonNull NumPad numPad,
      @NonNull TextView percentTV, @NonNull RecyclerView staticPricesRV) {
    this.rootView = rootView;
    this.amountLL = amountLL;
    this.backArrow = backArrow;
    this.barTitle = barTitle;
    this.btnRedemptionInstructions = btnRedemptionInstructions;
    this.btnRestrictions = btnRestrictions;
    this.btnReview = btnReview;
    this.chipMaxAmount = chipMaxAmount;
    this.countryTV = countryTV;
    this.exit = exit;
    this.giftCardAmountET = giftCardAmountET;
    this.giftCardShortDescriptionTV = giftCardShortDescriptionTV;
    this.giftCardTitleTV = giftCardTitleTV;
    this.layoutBottom = layoutBottom;
    this.layoutOutOfStock = layoutOutOfStock;
    this.layoutPriceInput = layoutPriceInput;
    this.logoBackground = logoBackground;
    this.logoIV = logoIV;
    this.mainView = mainView;
    this.numPad = numPad;
    this.percentTV = percentTV;
    this.staticPricesRV = staticPricesRV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiftcardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftcardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching so that the inflater returns the inflated root
    // rather than the parent; a non-null parent still supplies the root's layout params, and
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_giftcard_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiftcardDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.amountLL;
      // findChildViewById infers its return type from the variable, so a view that has this id but
      // a different class throws ClassCastException at the assignment instead of returning null.
      LinearLayout amountLL = ViewBindings.findChildViewById(rootView, id);
      if (amountLL == null) {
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

      id = R.id.btnRedemptionInstructions;
      LinearLayout btnRedemptionInstructions = ViewBindings.findChildViewById(rootView, id);
      if (btnRedemptionInstructions == null) {
        break missingId;
      }

      id = R.id.btnRestrictions;
      LinearLayout btnRestrictions = ViewBindings.findChildViewById(rootView, id);
      if (btnRestrictions == null) {
        break missingId;
      }

      id = R.id.btnReview;
      MaterialButton btnReview = ViewBindings.findChildViewById(rootView, id);
      if (btnReview == null) {
        break missingId;
      }

      id = R.id.chipMaxAmount;
      Chip chipMaxAmount = ViewBindings.findChildViewById(rootView, id);
      if (chipMaxAmount == null) {
        break missingId;
      }

      id = R.id.countryTV;
      TextView countryTV = ViewBindings.findChildViewById(rootView, id);
      if (countryTV == null) {
        break missingId;
      }

      id = R.id.exit;
      RelativeLayout exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.giftCardAmountET;
      // Lookups run top to bottom and stop at the first null; with everything up to
      // giftCardAmountET present but giftCardShortDescriptionTV absent, id holds
      // R.id.giftCardShortDescriptionTV when the block is left, and giftCardTitleTV through
      // staticPricesRV are never searched.
      EditText giftCardAmountET = ViewBindings.findChildViewById(rootView, id);
      if (giftCardAmountET == null) {
        break missingId;
      }

      id = R.id.giftCardShortDescriptionTV;
      TextView giftCardShortDescriptionTV = ViewBindings.findChildViewById(rootView, id);
      if (giftCardShortDescriptionTV == null) {
        break missingId;
      }

      id = R.id.giftCardTitleTV;
      TextView giftCardTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (giftCardTitleTV == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutOutOfStock;
      LinearLayout layoutOutOfStock = ViewBindings.findChildViewById(rootView, id);
      if (layoutOutOfStock == null) {
        break missingId;
      }

      id = R.id.layoutPriceInput;
      LinearLayout layoutPriceInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceInput == null) {
        break missingId;
      }

      id = R.id.logoBackground;
      MaterialCardView logoBackground = ViewBindings.findChildViewById(rootView, id);
      if (logoBackground == null) {
        break missingId;
      }

      id = R.id.logoIV;
      ImageView logoIV = ViewBindings.findChildViewById(rootView, id);
      if (logoIV == null) {
        break missingId;
      }

      id = R.id.mainView;
      NestedScrollView mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.numPad;
      NumPad numPad = ViewBindings.findChildViewById(rootView, id);
      if (numPad == null) {
        break missingId;
      }

      id = R.id.percentTV;
      TextView percentTV = ViewBindings.findChildViewById(rootView, id);
      if (percentTV == null) {
        break missingId;
      }

      id = R.id.staticPricesRV;
      // Last required view; only once it is found does the method reach the return below.
      RecyclerView staticPricesRV = ViewBindings.findChildViewById(rootView, id);
      if (staticPricesRV == null) {
        break missingId;
      }

      // Arguments are matched by position, and many share a type, such as the TextViews and
      // LinearLayouts, so swapping two would still compile but fill the wrong fields. The cast
      // needs a LinearLayout root.
      return new ActivityGiftcardDetailBinding((LinearLayout) rootView, amountLL, backArrow,
          barTitle, btnRedemptionInstructions, btnRestrictions, btnReview, chipMaxAmount,
          countryTV, exit, giftCardAmountET, giftCardShortDescriptionTV, giftCardTitleTV,
          layoutBottom, layoutOutOfStock, layoutPriceInput, logoBackground, logoIV, mainView,
          numPad, percentTV, staticPricesRV);
    }
    // Reached only by a break; getResourceName converts the last id tried into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
