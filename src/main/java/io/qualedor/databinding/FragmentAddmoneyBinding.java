/*
 * Binds the fragment_addmoney layout to a set of typed view fields under a LinearLayout root: a
 * top bar with backArrow, exit and a title, the goToBtc and goToWyre LinearLayouts, and a step
 * card. inflate inflates the layout and passes its root to bind. bind resolves eight child views
 * by ID in field order, reuses the root as relLayoutMain, and builds the instance only after every
 * lookup has succeeded. Callers then read the public final fields and getRoot.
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

import com.google.android.material.card.MaterialCardView;

import io.qualedor.R;

public final class FragmentAddmoneyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final RelativeLayout exit;

  @NonNull
  public final LinearLayout goToBtc;

  @NonNull
  public final LinearLayout goToWyre;

  @NonNull
  public final MaterialCardView layoutStep1;

  @NonNull
  public final RelativeLayout layoutTopBar;

  /**
   * Same object as rootView, so anything set through either field affects one view.
   */
  @NonNull
  public final LinearLayout relLayoutMain;

  @NonNull
  public final LinearLayout step1LL;

  private FragmentAddmoneyBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backArrow, @NonNull TextView barTitle,
      @NonNull RelativeLayout exit, @NonNull LinearLayout goToBtc,
      @NonNull LinearLayout goToWyre, @NonNull MaterialCardView layoutStep1,
      @NonNull RelativeLayout layoutTopBar, @NonNull LinearLayout relLayoutMain,
      @NonNull LinearLayout step1LL) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.barTitle = barTitle;
    this.exit = exit;
    this.goToBtc = goToBtc;
    this.goToWyre = goToWyre;
    this.layoutStep1 = layoutStep1;
    this.layoutTopBar = layoutTopBar;
    this.relLayoutMain = relLayoutMain;
    this.step1LL = step1LL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddmoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes get no parent layout params. A container that
    // adds this root later supplies its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddmoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root instead of parent, so bind is given the right
    // view. Attaching happens explicitly on the next lines.
    View root = inflater.inflate(R.layout.fragment_addmoney, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddmoneyBinding bind(@NonNull View rootView) {
    // Every required child view must exist; otherwise the first missing ID is reported.
    int id;
    // Example: if backArrow resolves but barTitle does not, id still holds R.id.barTitle when the
    // break lands below, and that name goes into the exception message.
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

      id = R.id.goToBtc;
      LinearLayout goToBtc = ViewBindings.findChildViewById(rootView, id);
      if (goToBtc == null) {
        break missingId;
      }

      id = R.id.goToWyre;
      LinearLayout goToWyre = ViewBindings.findChildViewById(rootView, id);
      if (goToWyre == null) {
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

      // Not looked up: the root view itself serves as this field, so the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout relLayoutMain = (LinearLayout) rootView;

      id = R.id.step1LL;
      LinearLayout step1LL = ViewBindings.findChildViewById(rootView, id);
      if (step1LL == null) {
        break missingId;
      }

      return new FragmentAddmoneyBinding((LinearLayout) rootView, backArrow, barTitle, exit, goToBtc,
          goToWyre, layoutStep1, layoutTopBar, relLayoutMain, step1LL);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
