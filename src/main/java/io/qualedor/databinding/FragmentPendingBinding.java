/*
 * Binds the views of the fragment_pending layout, whose root is a MaterialCardView, to typed final
 * fields. An inflate overload builds the tree and calls bind. bind finds eight descendant views by
 * id in field order and reuses the root itself as relLayoutMain. It then either returns a new
 * binding or throws a NullPointerException naming the first id it could not find.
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

/**
 * Holds no state besides the view references that the private constructor sets once, and only bind
 * creates instances.
 */
public final class FragmentPendingBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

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

  @NonNull
  public final RecyclerView paymentsRV;

  /**
   * The same object as rootView and getRoot, taken by casting the root rather than by an id
   * search.
   */
  @NonNull
  public final MaterialCardView relLayoutMain;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final LinearLayout step1LL;

  private FragmentPendingBinding(@NonNull MaterialCardView rootView,
      @NonNull RelativeLayout backArrow, @NonNull TextView barTitle, @NonNull RelativeLayout exit,
      @NonNull MaterialCardView layoutStep1, @NonNull RelativeLayout layoutTopBar,
      @NonNull RecyclerView paymentsRV, @NonNull MaterialCardView relLayoutMain,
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
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static FragmentPendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pending, parent, false);
    // parent must be non-null when attachToParent is true; the view is added before bind runs, so
    // a failing bind leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a MaterialCardView; otherwise the cast below throws ClassCastException, but
   * only after the first six lookups have succeeded.
   */
  @NonNull
  public static FragmentPendingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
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

      // Searched lookups skip the root itself, so the root is cast and used directly.
      MaterialCardView relLayoutMain = (MaterialCardView) rootView;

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

      // backArrow, exit and layoutTopBar share the RelativeLayout type, so their order here must
      // match the constructor, or views land in the wrong fields without a compile error.
      return new FragmentPendingBinding((MaterialCardView) rootView, backArrow, barTitle, exit,
          layoutStep1, layoutTopBar, paymentsRV, relLayoutMain, shimmer, step1LL);
    }
    // Reached only through a break; id then holds the first lookup that returned null, for example
    // R.id.shimmer when every view before it was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
