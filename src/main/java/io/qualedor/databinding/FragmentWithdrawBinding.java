/*
 * Binds the fragment_withdraw layout, a MaterialCardView root, to typed fields for its top bar,
 * back arrow, exit, title, step card and two LinearLayout entries named goToRamp and
 * goToTransferWallet. inflate creates the view tree and calls bind, which looks up each child in a
 * fixed order. If any is missing, bind throws with that view's resource name; otherwise it builds
 * the binding through the private constructor. The root card is reused as relLayoutMain without a
 * lookup, so a successful binding never holds a null field.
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

/**
 * Created only through bind or inflate, because the constructor is private.
 */
public final class FragmentWithdrawBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final RelativeLayout exit;

  @NonNull
  public final LinearLayout goToRamp;

  @NonNull
  public final LinearLayout goToTransferWallet;

  @NonNull
  public final MaterialCardView layoutStep1;

  @NonNull
  public final RelativeLayout layoutTopBar;

  /**
   * Holds the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final MaterialCardView relLayoutMain;

  @NonNull
  public final LinearLayout step1LL;

  /**
   * Only bind calls this, after every lookup succeeded. Three RelativeLayout and three
   * LinearLayout parameters mean a swapped argument would compile but bind the wrong view.
   */
  private FragmentWithdrawBinding(@NonNull MaterialCardView rootView,
      @NonNull RelativeLayout backArrow, @NonNull TextView barTitle, @NonNull RelativeLayout exit,
      @NonNull LinearLayout goToRamp, @NonNull LinearLayout goToTransferWallet,
      @NonNull MaterialCardView layoutStep1, @NonNull RelativeLayout layoutTopBar,
      @NonNull MaterialCardView relLayoutMain, @NonNull LinearLayout step1LL) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.barTitle = barTitle;
    this.exit = exit;
    this.goToRamp = goToRamp;
    this.goToTransferWallet = goToTransferWallet;
    this.layoutStep1 = layoutStep1;
    this.layoutTopBar = layoutTopBar;
    this.relLayoutMain = relLayoutMain;
    this.step1LL = step1LL;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so bind is handed the layout root,
    // not the parent.
    View root = inflater.inflate(R.layout.fragment_withdraw, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithdrawBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // Only a run with every id present reaches the return inside the block; if goToRamp and
    // step1LL were both absent, goToRamp is reported because it is checked first.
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

      id = R.id.goToRamp;
      LinearLayout goToRamp = ViewBindings.findChildViewById(rootView, id);
      if (goToRamp == null) {
        break missingId;
      }

      id = R.id.goToTransferWallet;
      LinearLayout goToTransferWallet = ViewBindings.findChildViewById(rootView, id);
      if (goToTransferWallet == null) {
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

      // A cast, not a lookup: a root of another type throws ClassCastException here, and id keeps
      // the previous value unused.
      MaterialCardView relLayoutMain = (MaterialCardView) rootView;

      id = R.id.step1LL;
      LinearLayout step1LL = ViewBindings.findChildViewById(rootView, id);
      if (step1LL == null) {
        break missingId;
      }

      return new FragmentWithdrawBinding((MaterialCardView) rootView, backArrow, barTitle, exit,
          goToRamp, goToTransferWallet, layoutStep1, layoutTopBar, relLayoutMain, step1LL);
    }
    // Converts the numeric id into a readable package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
