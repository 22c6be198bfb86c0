/*
 * Binds the activity_visacard_purchased layout, whose root is a LinearLayout, to eight typed
 * child-view fields. inflate loads the layout, adds it to a parent if asked, and passes the root
 * to bind. bind looks up each child by ID and constructs the binding only after every lookup has
 * returned a view. A missing child ends binding with a NullPointerException naming that view's
 * resource. The private constructor only stores the views it is given.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.qualedor.R;
import io.qualedor.widget.GradientTextView;

public final class ActivityVisacardPurchasedBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike the other fields it is not looked up by ID but is the view passed
   * to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final MaterialButton btnView;

  @NonNull
  public final GradientTextView cardAmountTV;

  @NonNull
  public final RelativeLayout exit;

  @NonNull
  public final RelativeLayout layoutCashBack;

  @NonNull
  public final TextView txtCashbackAmount;

  @NonNull
  public final TextView txtQualeDorReward;

  private ActivityVisacardPurchasedBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backArrow, @NonNull MaterialButton btnClose,
      @NonNull MaterialButton btnView, @NonNull GradientTextView cardAmountTV,
      @NonNull RelativeLayout exit, @NonNull RelativeLayout layoutCashBack,
      @NonNull TextView txtCashbackAmount, @NonNull TextView txtQualeDorReward) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.btnClose = btnClose;
    this.btnView = btnView;
    this.cardAmountTV = cardAmountTV;
    this.exit = exit;
    this.layoutCashBack = layoutCashBack;
    this.txtCashbackAmount = txtCashbackAmount;
    this.txtQualeDorReward = txtQualeDorReward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVisacardPurchasedBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root comes back detached and has no layout
    // params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisacardPurchasedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always refused here and done by addView below instead; parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_visacard_purchased, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisacardPurchasedBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so after a failed lookup it still names the view that was
    // missing.
    int id;
    // Any null lookup breaks out of this labelled block, past the return, to the exception; the
    // first missing ID in lookup order is the one reported.
    missingId: {
      id = R.id.backArrow;
      RelativeLayout backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnView;
      MaterialButton btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.cardAmountTV;
      GradientTextView cardAmountTV = ViewBindings.findChildViewById(rootView, id);
      if (cardAmountTV == null) {
        break missingId;
      }

      id = R.id.exit;
      RelativeLayout exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.layoutCashBack;
      RelativeLayout layoutCashBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutCashBack == null) {
        break missingId;
      }

      id = R.id.txtCashbackAmount;
      TextView txtCashbackAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtCashbackAmount == null) {
        break missingId;
      }

      id = R.id.txtQualeDorReward;
      TextView txtQualeDorReward = ViewBindings.findChildViewById(rootView, id);
      if (txtQualeDorReward == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all eight lookups succeed, and throws
      // ClassCastException if bind was given a root of another type.
      return new ActivityVisacardPurchasedBinding((LinearLayout) rootView, backArrow, btnClose,
          btnView, cardAmountTV, exit, layoutCashBack, txtCashbackAmount, txtQualeDorReward);
    }
    // Example: without txtCashbackAmount, the lookups for backArrow through layoutCashBack pass,
    // the break leaves id at R.id.txtCashbackAmount, and the message ends with that resource's
    // full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
