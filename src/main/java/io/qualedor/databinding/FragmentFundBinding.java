/*
 * Gives typed, non-null references to the views of the fragment_fund layout, so callers do not
 * have to look them up by id. Both inflate overloads build the view tree and pass it to bind. bind
 * can also be called directly on a tree that was inflated elsewhere. bind is the only path to the
 * private constructor, so every instance holds all eleven public views, and a layout that lacks
 * one fails at bind time rather than at first use. All fields are final, and getRoot returns the
 * card at the top of the tree.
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

public final class FragmentFundBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed through getRoot; bind stores the same object in
   * relLayoutMain.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final RelativeLayout exit;

  @NonNull
  public final LinearLayout goToPartner;

  @NonNull
  public final LinearLayout goToReceiveBitcoin;

  @NonNull
  public final LinearLayout goToTransferStrike;

  @NonNull
  public final LinearLayout goToTransferWallet;

  @NonNull
  public final MaterialCardView layoutStep1;

  @NonNull
  public final RelativeLayout layoutTopBar;

  /**
   * Holds the root itself rather than a descendant, so this field and getRoot return one view.
   */
  @NonNull
  public final MaterialCardView relLayoutMain;

  @NonNull
  public final LinearLayout step1LL;

  /**
   * Private so that instances come only from bind, which has already rejected every null argument.
   */
  private FragmentFundBinding(@NonNull MaterialCardView rootView, @NonNull RelativeLayout backArrow,
      @NonNull TextView barTitle, @NonNull RelativeLayout exit, @NonNull LinearLayout goToPartner,
      @NonNull LinearLayout goToReceiveBitcoin, @NonNull LinearLayout goToTransferStrike,
      @NonNull LinearLayout goToTransferWallet, @NonNull MaterialCardView layoutStep1,
      @NonNull RelativeLayout layoutTopBar, @NonNull MaterialCardView relLayoutMain,
      @NonNull LinearLayout step1LL) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.barTitle = barTitle;
    this.exit = exit;
    this.goToPartner = goToPartner;
    this.goToReceiveBitcoin = goToReceiveBitcoin;
    this.goToTransferStrike = goToTransferStrike;
    this.goToTransferWallet = goToTransferWallet;
    this.layoutStep1 = layoutStep1;
    this.layoutTopBar = layoutTopBar;
    this.relLayoutMain = relLayoutMain;
    this.step1LL = step1LL;
  }

  /**
   * Narrows the ViewBinding return type to MaterialCardView, so callers get the card without a
   * cast.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFundBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root receives no layout params from a container, which suits
    // content that is set directly or attached later.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because addView is then
   * called on it.
   */
  @NonNull
  public static FragmentFundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params that match the
    // parent's type. Attachment is then done by hand, so bind always receives the layout's own
    // root and never the parent.
    View root = inflater.inflate(R.layout.fragment_fund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException naming the first absent id. If the nine lookups before the
   * cast all succeed but rootView is not a MaterialCardView, the cast fails with
   * ClassCastException.
   */
  @NonNull
  public static FragmentFundBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // id is overwritten before each lookup, so a break leaves it holding the id that failed.
    // Lookups run alphabetically, so if both barTitle and exit are absent, only barTitle is
    // reported.
    missingId: {
      id = R.id.backArrow;
      // The search covers only views below rootView and yields null when nothing matches; a null
      // result jumps straight to the exception after the block.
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

      id = R.id.goToPartner;
      LinearLayout goToPartner = ViewBindings.findChildViewById(rootView, id);
      if (goToPartner == null) {
        break missingId;
      }

      id = R.id.goToReceiveBitcoin;
      LinearLayout goToReceiveBitcoin = ViewBindings.findChildViewById(rootView, id);
      if (goToReceiveBitcoin == null) {
        break missingId;
      }

      id = R.id.goToTransferStrike;
      LinearLayout goToTransferStrike = ViewBindings.findChildViewById(rootView, id);
      if (goToTransferStrike == null) {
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

      // The root is relLayoutMain itself, so it is cast rather than searched, since a child lookup
      // does not examine the root.
      MaterialCardView relLayoutMain = (MaterialCardView) rootView;

      id = R.id.step1LL;
      LinearLayout step1LL = ViewBindings.findChildViewById(rootView, id);
      if (step1LL == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; rootView is passed twice, once as the root and
      // once as relLayoutMain.
      return new FragmentFundBinding((MaterialCardView) rootView, backArrow, barTitle, exit,
          goToPartner, goToReceiveBitcoin, goToTransferStrike, goToTransferWallet, layoutStep1,
          layoutTopBar, relLayoutMain, step1LL);
    }
    // getResourceName returns the package:type/entry form, for example io.qualedor:id/step1LL,
    // which tells the reader which view the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is partly built on this path, because the constructor is never reached once any
    // lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
