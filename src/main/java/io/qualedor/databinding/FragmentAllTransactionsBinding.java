/*
 * Gives typed access to the views of the fragment_all_transactions layout under a LinearLayout
 * root: top bar pieces, a step card, a RecyclerView for payments and a ShimmerFrameLayout. The
 * constructor is private, so instances come only from bind, called directly or through either
 * inflate overload. bind resolves each child in turn and stops at the first null, turning that ID
 * into a NullPointerException message. A returned binding therefore has every field set.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

import io.qualedor.R;
import io.qualedor.widget.SecondaryGradientTextView;

public final class FragmentAllTransactionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final SecondaryGradientTextView barTitle;

  @NonNull
  public final RelativeLayout exit;

  @NonNull
  public final MaterialCardView layoutStep1;

  @NonNull
  public final RelativeLayout layoutTopBar;

  @NonNull
  public final RecyclerView paymentsRV;

  /**
   * Holds the root view, not a separate child, and is identical to rootView.
   */
  @NonNull
  public final LinearLayout relLayoutMain;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final LinearLayout step1LL;

  private FragmentAllTransactionsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backArrow, @NonNull SecondaryGradientTextView barTitle,
      @NonNull RelativeLayout exit, @NonNull MaterialCardView layoutStep1,
      @NonNull RelativeLayout layoutTopBar, @NonNull RecyclerView paymentsRV,
      @NonNull LinearLayout relLayoutMain, @NonNull ShimmerFrameLayout shimmer,
      @NonNull LinearLayout step1LL) {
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
  public static FragmentAllTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must place the returned root into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root rather than parent. parent only supplies layout
    // params here.
    View root = inflater.inflate(R.layout.fragment_all_transactions, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllTransactionsBinding bind(@NonNull View rootView) {
    // Every required child view must exist; otherwise the first missing ID is reported.
    int id;
    // Each lookup first stores its ID in id. Example: if the six views through paymentsRV are
    // found but shimmer is absent, the break leaves id equal to R.id.shimmer.
    missingId: {
      id = R.id.backArrow;
      RelativeLayout backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.barTitle;
      SecondaryGradientTextView barTitle = ViewBindings.findChildViewById(rootView, id);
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

      // The root is reused as relLayoutMain without a lookup, so a non-LinearLayout root throws
      // ClassCastException here instead of a missing-ID error.
      LinearLayout relLayoutMain = (LinearLayout) rootView;

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.step1LL;
      LinearLayout step1LL = ViewBindings.findChildViewById(rootView, id);
      if (step1LL == null) {
        break missingId;
      }

      // rootView is cast again for the root field. It and relLayoutMain are the same object, and
      // the argument order must match the constructor's parameters.
      return new FragmentAllTransactionsBinding((LinearLayout) rootView, backArrow, barTitle, exit,
          layoutStep1, layoutTopBar, paymentsRV, relLayoutMain, shimmer, step1LL);
    }
    // Reached only through a break, with id naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
