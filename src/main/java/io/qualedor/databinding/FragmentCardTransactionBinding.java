/*
 * Holds typed references to the views of the card-transaction layout: a top bar with its back
 * arrow and title, and four text views. inflate builds R.layout.fragment_card_transaction and
 * passes the root to bind, which looks up every child by ID and only then calls the private
 * constructor. The object cannot change after construction and does nothing beyond exposing the
 * views.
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

import io.qualedor.R;

public final class FragmentCardTransactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final RelativeLayout layoutTopBar;

  /**
   * Same object as rootView, since bind assigns the root to both.
   */
  @NonNull
  public final LinearLayout relLayoutMain;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtConfirmAmount;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtTotalAmount;

  private FragmentCardTransactionBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backArrow, @NonNull TextView barTitle,
      @NonNull RelativeLayout layoutTopBar, @NonNull LinearLayout relLayoutMain,
      @NonNull TextView txtAmount, @NonNull TextView txtConfirmAmount, @NonNull TextView txtDate,
      @NonNull TextView txtTotalAmount) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.barTitle = barTitle;
    this.layoutTopBar = layoutTopBar;
    this.relLayoutMain = relLayoutMain;
    this.txtAmount = txtAmount;
    this.txtConfirmAmount = txtConfirmAmount;
    this.txtDate = txtDate;
    this.txtTotalAmount = txtTotalAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated against parent only for layout params; attachment, when requested, is
   * done separately with addView, so parent must not be null if attachToParent is true.
   */
  @NonNull
  public static FragmentCardTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_card_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first missing ID, which is reported by name in a
   * NullPointerException; the root must be a LinearLayout for the casts to succeed.
   */
  @NonNull
  public static FragmentCardTransactionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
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

      id = R.id.layoutTopBar;
      RelativeLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }

      // The root doubles as relLayoutMain, so this step needs no lookup and can fail only through
      // the cast.
      LinearLayout relLayoutMain = (LinearLayout) rootView;

      id = R.id.txtAmount;
      TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtConfirmAmount;
      TextView txtConfirmAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtConfirmAmount == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtTotalAmount;
      TextView txtTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalAmount == null) {
        break missingId;
      }

      return new FragmentCardTransactionBinding((LinearLayout) rootView, backArrow, barTitle,
          layoutTopBar, relLayoutMain, txtAmount, txtConfirmAmount, txtDate, txtTotalAmount);
    }
    // Reached only through a break, with id left at the lookup that failed; the message carries
    // that ID's full resource name, such as one ending in :id/txtDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
