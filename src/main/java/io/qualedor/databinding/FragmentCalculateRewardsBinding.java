/*
 * Maps the fragment_calculate_rewards layout onto typed fields under a LinearLayout root: three
 * EditText inputs, two MaterialButtons, several TextViews including a GradientTextView, and top
 * bar containers. bind checks thirteen child IDs in field order and reuses the root as
 * relLayoutMain. The first absent ID stops binding with a NullPointerException that names it. Both
 * inflate overloads only produce the root view and delegate to bind, so every instance passes
 * through the same checks.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.qualedor.R;
import io.qualedor.widget.GradientTextView;

public final class FragmentCalculateRewardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final EditText btcET;

  @NonNull
  public final MaterialButton btnCalculate;

  @NonNull
  public final MaterialButton btnDeposit;

  @NonNull
  public final RelativeLayout exit;

  @NonNull
  public final RelativeLayout layoutTopBar;

  @NonNull
  public final LinearLayout relLayoutMain;

  @NonNull
  public final TextView rewardsToEarnMonthlyTV;

  @NonNull
  public final TextView rewardsToEarnTV;

  /**
   * Typed as the app's GradientTextView. The lookup's assignment casts to this class, so the
   * layout must declare this exact type or a subclass.
   */
  @NonNull
  public final GradientTextView totalAmountEarnedTV;

  @NonNull
  public final EditText usdcET;

  @NonNull
  public final TextView usdcRewardsTV;

  @NonNull
  public final TextView yearDescriptionTV;

  @NonNull
  public final EditText yearsET;

  /**
   * Private, and called only by bind after all lookups succeed, so none of the fields below is
   * ever null.
   */
  private FragmentCalculateRewardsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backArrow, @NonNull EditText btcET,
      @NonNull MaterialButton btnCalculate, @NonNull MaterialButton btnDeposit,
      @NonNull RelativeLayout exit, @NonNull RelativeLayout layoutTopBar,
      @NonNull LinearLayout relLayoutMain, @NonNull TextView rewardsToEarnMonthlyTV,
      @NonNull TextView rewardsToEarnTV, @NonNull GradientTextView totalAmountEarnedTV,
      @NonNull EditText usdcET, @NonNull TextView usdcRewardsTV,
      @NonNull TextView yearDescriptionTV, @NonNull EditText yearsET) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.btcET = btcET;
    this.btnCalculate = btnCalculate;
    this.btnDeposit = btnDeposit;
    this.exit = exit;
    this.layoutTopBar = layoutTopBar;
    this.relLayoutMain = relLayoutMain;
    this.rewardsToEarnMonthlyTV = rewardsToEarnMonthlyTV;
    this.rewardsToEarnTV = rewardsToEarnTV;
    this.totalAmountEarnedTV = totalAmountEarnedTV;
    this.usdcET = usdcET;
    this.usdcRewardsTV = usdcRewardsTV;
    this.yearDescriptionTV = yearDescriptionTV;
    this.yearsET = yearsET;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalculateRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so no layout params are derived from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalculateRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root parent-based layout params but returns the layout
    // root itself, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_calculate_rewards, parent, false);
    if (attachToParent) {
      // Runs only for attachToParent true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalculateRewardsBinding bind(@NonNull View rootView) {
    // Every required child view must exist; otherwise the first missing ID is reported.
    int id;
    // Example: if btcET is found but btnCalculate is missing, id holds R.id.btnCalculate after the
    // break, and the exception names that resource.
    missingId: {
      id = R.id.backArrow;
      RelativeLayout backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.btcET;
      EditText btcET = ViewBindings.findChildViewById(rootView, id);
      if (btcET == null) {
        break missingId;
      }

      id = R.id.btnCalculate;
      MaterialButton btnCalculate = ViewBindings.findChildViewById(rootView, id);
      if (btnCalculate == null) {
        break missingId;
      }

      id = R.id.btnDeposit;
      MaterialButton btnDeposit = ViewBindings.findChildViewById(rootView, id);
      if (btnDeposit == null) {
        break missingId;
      }

      id = R.id.exit;
      RelativeLayout exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.layoutTopBar;
      RelativeLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }

      // This is the root itself, not a found child, so a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout relLayoutMain = (LinearLayout) rootView;

      id = R.id.rewardsToEarnMonthlyTV;
      TextView rewardsToEarnMonthlyTV = ViewBindings.findChildViewById(rootView, id);
      if (rewardsToEarnMonthlyTV == null) {
        break missingId;
      }

      id = R.id.rewardsToEarnTV;
      TextView rewardsToEarnTV = ViewBindings.findChildViewById(rootView, id);
      if (rewardsToEarnTV == null) {
        break missingId;
      }

      id = R.id.totalAmountEarnedTV;
      GradientTextView totalAmountEarnedTV = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountEarnedTV == null) {
        break missingId;
      }

      id = R.id.usdcET;
      EditText usdcET = ViewBindings.findChildViewById(rootView, id);
      if (usdcET == null) {
        break missingId;
      }

      id = R.id.usdcRewardsTV;
      TextView usdcRewardsTV = ViewBindings.findChildViewById(rootView, id);
      if (usdcRewardsTV == null) {
        break missingId;
      }

      id = R.id.yearDescriptionTV;
      TextView yearDescriptionTV = ViewBindings.findChildViewById(rootView, id);
      if (yearDescriptionTV == null) {
        break missingId;
      }

      id = R.id.yearsET;
      EditText yearsET = ViewBindings.findChildViewById(rootView, id);
      if (yearsET == null) {
        break missingId;
      }

      // The argument order must follow the constructor exactly. Four TextViews and three EditTexts
      // share types, so swapping two of them would still compile but bind the wrong views.
      return new FragmentCalculateRewardsBinding((LinearLayout) rootView, backArrow, btcET,
          btnCalculate, btnDeposit, exit, layoutTopBar, relLayoutMain, rewardsToEarnMonthlyTV,
          rewardsToEarnTV, totalAmountEarnedTV, usdcET, usdcRewardsTV, yearDescriptionTV, yearsET);
    }
    // id still holds the failing lookup's ID. getResourceName turns it into a readable resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
