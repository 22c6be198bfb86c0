/*
 * Wraps the deposit rewards screen's view tree in one object that holds a typed reference to each
 * required child. Either inflate overload builds the tree from the layout and passes its root to
 * bind. bind looks up each child by id in a fixed order, casts the root to LinearLayout, and hands
 * every reference to the private constructor. The first id it cannot find stops the lookups and
 * raises an exception naming that id. All references are final, so the object stays tied to the
 * tree it was built from, and a new inflation needs a new binding.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import io.qualedor.R;
import io.qualedor.widget.SecondaryGradientTextView;

public final class FragmentDepositRewardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final SecondaryGradientTextView barTitle;

  @NonNull
  public final RelativeLayout exit;

  @NonNull
  public final LinearLayout goToBtc;

  @NonNull
  public final LinearLayout goToUSDC;

  @NonNull
  public final MaterialCardView layoutStep1;

  @NonNull
  public final RelativeLayout layoutTopBar;

  /**
   * This is the same object as the root view, because bind takes it from the root with a cast
   * instead of looking it up by id.
   */
  @NonNull
  public final LinearLayout relLayoutMain;

  @NonNull
  public final LinearLayout step1LL;

  private FragmentDepositRewardsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backArrow, @NonNull SecondaryGradientTextView barTitle,
      @NonNull RelativeLayout exit, @NonNull LinearLayout goToBtc, @NonNull LinearLayout goToUSDC,
      @NonNull MaterialCardView layoutStep1, @NonNull RelativeLayout layoutTopBar,
      @NonNull LinearLayout relLayoutMain, @NonNull LinearLayout step1LL) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.barTitle = barTitle;
    this.exit = exit;
    this.goToBtc = goToBtc;
    this.goToUSDC = goToUSDC;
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
  public static FragmentDepositRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false, so the parent only supplies layout params, and
   * the view is added by hand when asked. A null parent combined with attachToParent true throws
   * from addView.
   */
  @NonNull
  public static FragmentDepositRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_deposit_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDepositRewardsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The success path returns inside this block, so the code after it runs only through a break.
    // The checks run in field order, so only the first missing view is reported.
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

      id = R.id.goToBtc;
      LinearLayout goToBtc = ViewBindings.findChildViewById(rootView, id);
      if (goToBtc == null) {
        break missingId;
      }

      id = R.id.goToUSDC;
      LinearLayout goToUSDC = ViewBindings.findChildViewById(rootView, id);
      if (goToUSDC == null) {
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

      // There is no lookup here, so id keeps the previous id. If the root is not a LinearLayout,
      // this cast throws ClassCastException rather than the missing-view exception.
      LinearLayout relLayoutMain = (LinearLayout) rootView;

      id = R.id.step1LL;
      LinearLayout step1LL = ViewBindings.findChildViewById(rootView, id);
      if (step1LL == null) {
        break missingId;
      }

      return new FragmentDepositRewardsBinding((LinearLayout) rootView, backArrow, barTitle, exit,
          goToBtc, goToUSDC, layoutStep1, layoutTopBar, relLayoutMain, step1LL);
    }
    // getResourceName turns the int id into its package:id/name form. For example, if goToBtc is
    // the first view missing, the message ends in id/goToBtc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
