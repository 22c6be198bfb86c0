/*
 * Binds the fragment_fund_rewards layout to typed, non-null view references, including a title of
 * the app's own SecondaryGradientTextView class and a name text and image for the fund. Both
 * inflate overloads create the tree and pass it to bind, and bind may also be applied to a tree
 * inflated elsewhere. bind resolves each required descendant in a fixed order and only then calls
 * the private constructor, so a built instance never has a null field. The root is a LinearLayout,
 * and the same object is exposed both by getRoot and by relLayoutMain.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import io.qualedor.R;
import io.qualedor.widget.SecondaryGradientTextView;

public final class FragmentFundRewardsBinding implements ViewBinding {
  /**
   * Same object as relLayoutMain; kept private and reached through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backArrow;

  /**
   * Declared as the app's own text view subclass, so bind needs the layout to use that exact class
   * for the cast to succeed.
   */
  @NonNull
  public final SecondaryGradientTextView barTitle;

  @NonNull
  public final RelativeLayout exit;

  @NonNull
  public final TextView fundNameTV;

  @NonNull
  public final ImageView fundTypeIV;

  @NonNull
  public final LinearLayout goToTransferBitcoinWallet;

  @NonNull
  public final LinearLayout goToWyre;

  @NonNull
  public final MaterialCardView layoutStep1;

  @NonNull
  public final RelativeLayout layoutTopBar;

  /**
   * Set in bind from the root itself, not from a child search.
   */
  @NonNull
  public final LinearLayout relLayoutMain;

  @NonNull
  public final LinearLayout step1LL;

  /**
   * Private, so bind is the only way in, and it checks every argument before calling.
   */
  private FragmentFundRewardsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backArrow, @NonNull SecondaryGradientTextView barTitle,
      @NonNull RelativeLayout exit, @NonNull TextView fundNameTV, @NonNull ImageView fundTypeIV,
      @NonNull LinearLayout goToTransferBitcoinWallet, @NonNull LinearLayout goToWyre,
      @NonNull MaterialCardView layoutStep1, @NonNull RelativeLayout layoutTopBar,
      @NonNull LinearLayout relLayoutMain, @NonNull LinearLayout step1LL) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.barTitle = barTitle;
    this.exit = exit;
    this.fundNameTV = fundNameTV;
    this.fundTypeIV = fundTypeIV;
    this.goToTransferBitcoinWallet = goToTransferBitcoinWallet;
    this.goToWyre = goToWyre;
    this.layoutStep1 = layoutStep1;
    this.layoutTopBar = layoutTopBar;
    this.relLayoutMain = relLayoutMain;
    this.step1LL = step1LL;
  }

  /**
   * Returns the LinearLayout root with its narrowed type, as the ViewBinding contract requires.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFundRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root starts with no container layout
    // params.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentFundRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields layout params suited to that parent.
    // Attaching by hand afterwards keeps the returned view the layout root rather than the parent,
    // which bind depends on.
    View root = inflater.inflate(R.layout.fragment_fund_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first missing child, or ClassCastException at the cast
   * when the nine earlier lookups succeed but rootView is not a LinearLayout.
   */
  @NonNull
  public static FragmentFundRewardsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // Each step writes id before its lookup, so a break carries out the failing id. With
    // fundNameTV and goToWyre both absent, the message names fundNameTV because it is checked
    // first.
    missingId: {
      id = R.id.backArrow;
      // Looks only among descendants of rootView; a null result means no match and triggers the
      // break.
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

      id = R.id.fundNameTV;
      TextView fundNameTV = ViewBindings.findChildViewById(rootView, id);
      if (fundNameTV == null) {
        break missingId;
      }

      id = R.id.fundTypeIV;
      ImageView fundTypeIV = ViewBindings.findChildViewById(rootView, id);
      if (fundTypeIV == null) {
        break missingId;
      }

      id = R.id.goToTransferBitcoinWallet;
      LinearLayout goToTransferBitcoinWallet = ViewBindings.findChildViewById(rootView, id);
      if (goToTransferBitcoinWallet == null) {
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

      // The root is this view itself, so it is cast instead of looked up; a descendant search
      // would not return the root.
      LinearLayout relLayoutMain = (LinearLayout) rootView;

      id = R.id.step1LL;
      LinearLayout step1LL = ViewBindings.findChildViewById(rootView, id);
      if (step1LL == null) {
        break missingId;
      }

      // Runs only after all ten child lookups succeed; rootView fills both the root and the
      // relLayoutMain slots.
      return new FragmentFundRewardsBinding((LinearLayout) rootView, backArrow, barTitle, exit,
          fundNameTV, fundTypeIV, goToTransferBitcoinWallet, goToWyre, layoutStep1, layoutTopBar,
          relLayoutMain, step1LL);
    }
    // Converts the numeric id into its package:type/entry name, such as io.qualedor:id/goToWyre,
    // for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
