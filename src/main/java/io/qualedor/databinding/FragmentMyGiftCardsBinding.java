/*
 * Binds the fragment_my_gift_cards layout to typed fields: a top bar group, a MaterialCardView and
 * a LinearLayout named layoutStep1 and step1LL, the paymentsRV RecyclerView, and a
 * ShimmerFrameLayout. Inflation goes through bind, which looks up every view by id. bind stops at
 * the first absent view with a NullPointerException naming it, and otherwise builds the binding
 * through the private constructor. The fields do not change after construction, and getRoot
 * returns the top LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

import io.qualedor.R;

public final class FragmentMyGiftCardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final RelativeLayout exit;

  @NonNull
  public final MaterialCardView layoutStep1;

  @NonNull
  public final RelativeLayout layoutTopBar;

  /**
   * bind sets no adapter here; the list stays empty until the caller attaches one.
   */
  @NonNull
  public final RecyclerView paymentsRV;

  @NonNull
  public final LinearLayout relLayoutMain;

  /**
   * bind only finds this view and neither starts nor stops its shimmer, so any animation state is
   * left to the caller.
   */
  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final LinearLayout step1LL;

  /**
   * Only bind calls this, with every argument already checked for null.
   */
  private FragmentMyGiftCardsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backArrow, @NonNull TextView barTitle, @NonNull RelativeLayout exit,
      @NonNull MaterialCardView layoutStep1, @NonNull RelativeLayout layoutTopBar,
      @NonNull RecyclerView paymentsRV, @NonNull LinearLayout relLayoutMain,
      @NonNull ShimmerFrameLayout shimmer, @NonNull LinearLayout step1LL) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.barTitle = barTitle;
    this.exit = exit;
    this.layoutStep1 = layoutStep1;
    this.layoutTopBar = layoutTopBar;
    this.paymentsRV = paymentsRV;
    this.relLayoutMain = relLayoutMain;
    this.shimmer = shimmer;
    this.step1LL = step1LL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyGiftCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyGiftCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attachment happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_gift_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyGiftCardsBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // Lookups run in the order written. The first one that returns null leaves its id in id and
    // jumps past the return to the exception.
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

      id = R.id.exit;
      RelativeLayout exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.layoutStep1;
      MaterialCardView layoutStep1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep1 == null) {
        break missingId;
      }

      id = R.id.layoutTopBar;
      RelativeLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.paymentsRV;
      RecyclerView paymentsRV = ViewBindings.findChildViewById(rootView, id);
      if (paymentsRV == null) {
        break missingId;
      }

      // The root is the LinearLayout itself, so no lookup is needed. A different root type throws
      // ClassCastException here, before shimmer and step1LL are checked.
      LinearLayout relLayoutMain = (LinearLayout) rootView;

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.step1LL;
      // step1LL is checked last, so it is reported missing only when every other view was found.
      LinearLayout step1LL = ViewBindings.findChildViewById(rootView, id);
      if (step1LL == null) {
        break missingId;
      }

      return new FragmentMyGiftCardsBinding((LinearLayout) rootView, backArrow, barTitle, exit,
          layoutStep1, layoutTopBar, paymentsRV, relLayoutMain, shimmer, step1LL);
    }
    // For example, with shimmer absent, id equals R.id.shimmer and the exception text ends with
    // "<package>:id/shimmer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
