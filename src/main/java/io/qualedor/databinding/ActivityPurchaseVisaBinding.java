/*
 * Gives the purchase-amount screen typed access to nine child views inside a NestedScrollView
 * root. Among them are an amount field, a max-amount chip, a custom number pad and a review
 * button. Construction always goes through bind: the inflate overloads inflate the layout
 * detached, optionally add it to the parent, and then call bind. bind checks the children one by
 * one in a fixed order, stops at the first absent one, and reports its resource name in a
 * NullPointerException.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

import io.qualedor.R;
import io.qualedor.widget.numPad.NumPad;

public final class ActivityPurchaseVisaBinding implements ViewBinding {
  /**
   * The scroll view is the layout's root and is what getRoot returns; it is not one of the
   * looked-up children.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout amountLL;

  @NonNull
  public final RelativeLayout backArrow;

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
  public final LinearLayout layoutBottom;

  /**
   * NumPad is the app's own widget class. It is found by id like the platform views, so a layout
   * that uses a different type under this id fails at the typed assignment in bind.
   */
  @NonNull
  public final NumPad numPad;

  /**
   * Several parameters share a type: backArrow and exit are both RelativeLayout, and amountLL and
   * layoutBottom are both LinearLayout. The order here must match the argument order in bind,
   * since a swap would still compile and bind the wrong view.
   */
  private ActivityPurchaseVisaBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout amountLL, @NonNull RelativeLayout backArrow,
      @NonNull MaterialButton btnReview, @NonNull Chip chipMaxAmount, @NonNull TextView countryTV,
      @NonNull RelativeLayout exit, @NonNull EditText giftCardAmountET,
      @NonNull LinearLayout layoutBottom, @NonNull NumPad numPad) {
    this.rootView = rootView;
    this.amountLL = amountLL;
    this.backArrow = backArrow;
    this.btnReview = btnReview;
    this.chipMaxAmount = chipMaxAmount;
    this.countryTV = countryTV;
    this.exit = exit;
    this.giftCardAmountET = giftCardAmountET;
    this.layoutBottom = layoutBottom;
    this.numPad = numPad;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseVisaBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseVisaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the layout root rather than
    // the parent. Attachment, when requested, happens on the next line.
    View root = inflater.inflate(R.layout.activity_purchase_visa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseVisaBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. For example, a layout missing only chipMaxAmount passes the
    // first three checks and breaks with id equal to R.id.chipMaxAmount, skipping the remaining
    // five lookups.
    missingId: {
      id = R.id.amountLL;
      LinearLayout amountLL = ViewBindings.findChildViewById(rootView, id);
      if (amountLL == null) {
        break missingId;
      }

      id = R.id.backArrow;
      RelativeLayout backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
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
      EditText giftCardAmountET = ViewBindings.findChildViewById(rootView, id);
      if (giftCardAmountET == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.numPad;
      NumPad numPad = ViewBindings.findChildViewById(rootView, id);
      if (numPad == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view given to bind is not a
      // NestedScrollView. Arguments are passed in the constructor's parameter order.
      return new ActivityPurchaseVisaBinding((NestedScrollView) rootView, amountLL, backArrow,
          btnReview, chipMaxAmount, countryTV, exit, giftCardAmountET, layoutBottom, numPad);
    }
    // Converting the id to its resource name lets the error identify the view by name rather than
    // by its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
