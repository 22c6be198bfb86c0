/*
 * Holds typed references to the views of the fragment_won_reward layout, whose root is a
 * MaterialCardView. Both inflate overloads inflate the layout without attaching it, add it to the
 * parent only when asked, and pass the root to bind. bind finds each required child by id and
 * builds the holder, or throws a NullPointerException naming the first id it could not find.
 * Callers then reach the views through the public fields and through getRoot.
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
import com.google.android.material.card.MaterialCardView;

import io.qualedor.R;

public final class FragmentWonRewardBinding implements ViewBinding {
  /**
   * Holds the same object as relLayoutMain, because bind passes the root view for both.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final RelativeLayout exit;

  @NonNull
  public final RelativeLayout layoutPaymentSuccess;

  @NonNull
  public final RelativeLayout layoutTopBar;

  @NonNull
  public final LinearLayout paymentSuccessLL;

  @NonNull
  public final MaterialCardView relLayoutMain;

  @NonNull
  public final TextView satsWonTV;

  private FragmentWonRewardBinding(@NonNull MaterialCardView rootView,
      @NonNull RelativeLayout backArrow, @NonNull TextView barTitle,
      @NonNull MaterialButton btnClose, @NonNull RelativeLayout exit,
      @NonNull RelativeLayout layoutPaymentSuccess, @NonNull RelativeLayout layoutTopBar,
      @NonNull LinearLayout paymentSuccessLL, @NonNull MaterialCardView relLayoutMain,
      @NonNull TextView satsWonTV) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.barTitle = barTitle;
    this.btnClose = btnClose;
    this.exit = exit;
    this.layoutPaymentSuccess = layoutPaymentSuccess;
    this.layoutTopBar = layoutTopBar;
    this.paymentSuccessLL = paymentSuccessLL;
    this.relLayoutMain = relLayoutMain;
    this.satsWonTV = satsWonTV;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWonRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build the root's layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWonRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and applies attachToParent by hand below. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_won_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWonRewardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name
    int id;
    // Each lookup sets id before it searches and breaks out of this block on null, so after the
    // block id names the first view that was not found. Example: if backArrow and barTitle are
    // found but btnClose is not, id equals R.id.btnClose when control reaches the throw.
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

      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.exit;
      RelativeLayout exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.layoutPaymentSuccess;
      RelativeLayout layoutPaymentSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentSuccess == null) {
        break missingId;
      }

      id = R.id.layoutTopBar;
      RelativeLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.paymentSuccessLL;
      LinearLayout paymentSuccessLL = ViewBindings.findChildViewById(rootView, id);
      if (paymentSuccessLL == null) {
        break missingId;
      }

      // The root itself is exposed as relLayoutMain. This cast throws ClassCastException if the
      // layout root is not a MaterialCardView.
      MaterialCardView relLayoutMain = (MaterialCardView) rootView;

      id = R.id.satsWonTV;
      TextView satsWonTV = ViewBindings.findChildViewById(rootView, id);
      if (satsWonTV == null) {
        break missingId;
      }

      return new FragmentWonRewardBinding((MaterialCardView) rootView, backArrow, barTitle,
          btnClose, exit, layoutPaymentSuccess, layoutTopBar, paymentSuccessLL, relLayoutMain,
          satsWonTV);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
