/*
 * Holds direct, typed references to the views of the fragment_learn_more_details layout, so
 * callers need no lookups by id. A caller either inflates the layout through one of the two
 * inflate methods or passes an already inflated root to bind. Both paths end in bind, which finds
 * each required view, wraps seven included sheets in their own binding types, and hands everything
 * to the private constructor. The fields are final and do not change after construction, and
 * getRoot returns the top LinearLayout.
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

import io.qualedor.R;

public final class FragmentLearnMoreDetailsBinding implements ViewBinding {
  /**
   * Top-level view of the layout; getRoot exposes it, and relLayoutMain refers to the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final RelativeLayout exit;

  @NonNull
  public final RelativeLayout layoutTopBar;

  /**
   * Built by handing the view found under R.id.learnAboutEarnSparks to that binding's own bind, so
   * its inner views are reached through this field rather than by id.
   */
  @NonNull
  public final LayoutSheetLearnaboutEarnSparksBinding learnAboutEarnSparks;

  @NonNull
  public final LayoutSheetLearnaboutRedeemSparksBinding learnAboutRedeemSparks;

  @NonNull
  public final LinearLayout relLayoutMain;

  @NonNull
  public final LayoutSheetLearnaboutBitcoinOptionsBinding sheetLearnAboutBitcoinOptions;

  @NonNull
  public final LayoutSheetLearnaboutLightningBinding sheetLearnAboutLightning;

  @NonNull
  public final LayoutSheetLearnaboutLnurlBinding sheetLearnAboutLnurl;

  /**
   * This field and the one below share a binding type, so one sheet layout is included twice under
   * two ids and each field addresses its own copy.
   */
  @NonNull
  public final LayoutSheetLearnaboutOnchainAddressBinding sheetLearnAboutOnChainAddress;

  @NonNull
  public final LayoutSheetLearnaboutOnchainAddressBinding sheetLearnAboutOnChainBicoinAddress;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null and
   * the instance is complete once built.
   */
  private FragmentLearnMoreDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backArrow, @NonNull TextView barTitle, @NonNull RelativeLayout exit,
      @NonNull RelativeLayout layoutTopBar,
      @NonNull LayoutSheetLearnaboutEarnSparksBinding learnAboutEarnSparks,
      @NonNull LayoutSheetLearnaboutRedeemSparksBinding learnAboutRedeemSparks,
      @NonNull LinearLayout relLayoutMain,
      @NonNull LayoutSheetLearnaboutBitcoinOptionsBinding sheetLearnAboutBitcoinOptions,
      @NonNull LayoutSheetLearnaboutLightningBinding sheetLearnAboutLightning,
      @NonNull LayoutSheetLearnaboutLnurlBinding sheetLearnAboutLnurl,
      @NonNull LayoutSheetLearnaboutOnchainAddressBinding sheetLearnAboutOnChainAddress,
      @NonNull LayoutSheetLearnaboutOnchainAddressBinding sheetLearnAboutOnChainBicoinAddress) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.barTitle = barTitle;
    this.exit = exit;
    this.layoutTopBar = layoutTopBar;
    this.learnAboutEarnSparks = learnAboutEarnSparks;
    this.learnAboutRedeemSparks = learnAboutRedeemSparks;
    this.relLayoutMain = relLayoutMain;
    this.sheetLearnAboutBitcoinOptions = sheetLearnAboutBitcoinOptions;
    this.sheetLearnAboutLightning = sheetLearnAboutLightning;
    this.sheetLearnAboutLnurl = sheetLearnAboutLnurl;
    this.sheetLearnAboutOnChainAddress = sheetLearnAboutOnChainAddress;
    this.sheetLearnAboutOnChainBicoinAddress = sheetLearnAboutOnChainBicoinAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLearnMoreDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearnMoreDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the root; the inflater is told not
    // to attach, and attaching is done by hand below. When attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_learn_more_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLearnMoreDetailsBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // Each lookup first stores its id in id, so after a break that variable still names the absent
    // view. Checks run top to bottom, so the first missing view decides the message even if later
    // ones are also absent.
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

      id = R.id.layoutTopBar;
      RelativeLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.learnAboutEarnSparks;
      View learnAboutEarnSparks = ViewBindings.findChildViewById(rootView, id);
      if (learnAboutEarnSparks == null) {
        break missingId;
      }
      // The outer lookup only proves that the include's root exists; the nested bind then resolves
      // the sheet's own children from that root.
      LayoutSheetLearnaboutEarnSparksBinding binding_learnAboutEarnSparks = LayoutSheetLearnaboutEarnSparksBinding.bind(learnAboutEarnSparks);

      id = R.id.learnAboutRedeemSparks;
      View learnAboutRedeemSparks = ViewBindings.findChildViewById(rootView, id);
      if (learnAboutRedeemSparks == null) {
        break missingId;
      }
      LayoutSheetLearnaboutRedeemSparksBinding binding_learnAboutRedeemSparks = LayoutSheetLearnaboutRedeemSparksBinding.bind(learnAboutRedeemSparks);

      // This view is not looked up, because the root itself is this LinearLayout. A root of any
      // other type makes this cast throw ClassCastException before the remaining sheets are
      // checked.
      LinearLayout relLayoutMain = (LinearLayout) rootView;

      id = R.id.sheetLearnAboutBitcoinOptions;
      View sheetLearnAboutBitcoinOptions = ViewBindings.findChildViewById(rootView, id);
      if (sheetLearnAboutBitcoinOptions == null) {
        break missingId;
      }
      LayoutSheetLearnaboutBitcoinOptionsBinding binding_sheetLearnAboutBitcoinOptions = LayoutSheetLearnaboutBitcoinOptionsBinding.bind(sheetLearnAboutBitcoinOptions);

      id = R.id.sheetLearnAboutLightning;
      View sheetLearnAboutLightning = ViewBindings.findChildViewById(rootView, id);
      if (sheetLearnAboutLightning == null) {
        break missingId;
      }
      LayoutSheetLearnaboutLightningBinding binding_sheetLearnAboutLightning = LayoutSheetLearnaboutLightningBinding.bind(sheetLearnAboutLightning);

      id = R.id.sheetLearnAboutLnurl;
      View sheetLearnAboutLnurl = ViewBindings.findChildViewById(rootView, id);
      if (sheetLearnAboutLnurl == null) {
        break missingId;
      }
      LayoutSheetLearnaboutLnurlBinding binding_sheetLearnAboutLnurl = LayoutSheetLearnaboutLnurlBinding.bind(sheetLearnAboutLnurl);

      id = R.id.sheetLearnAboutOnChainAddress;
      View sheetLearnAboutOnChainAddress = ViewBindings.findChildViewById(rootView, id);
      if (sheetLearnAboutOnChainAddress == null) {
        break missingId;
      }
      LayoutSheetLearnaboutOnchainAddressBinding binding_sheetLearnAboutOnChainAddress = LayoutSheetLearnaboutOnchainAddressBinding.bind(sheetLearnAboutOnChainAddress);

      // Second copy of the on-chain address sheet, bound separately so it does not share views
      // with the first copy.
      id = R.id.sheetLearnAboutOnChainBicoinAddress;
      View sheetLearnAboutOnChainBicoinAddress = ViewBindings.findChildViewById(rootView, id);
      if (sheetLearnAboutOnChainBicoinAddress == null) {
        break missingId;
      }
      LayoutSheetLearnaboutOnchainAddressBinding binding_sheetLearnAboutOnChainBicoinAddress = LayoutSheetLearnaboutOnchainAddressBinding.bind(sheetLearnAboutOnChainBicoinAddress);

      return new FragmentLearnMoreDetailsBinding((LinearLayout) rootView, backArrow, barTitle,
          exit, layoutTopBar, binding_learnAboutEarnSparks, binding_learnAboutRedeemSparks,
          relLayoutMain, binding_sheetLearnAboutBitcoinOptions, binding_sheetLearnAboutLightning,
          binding_sheetLearnAboutLnurl, binding_sheetLearnAboutOnChainAddress,
          binding_sheetLearnAboutOnChainBicoinAddress);
    }
    // getResourceName turns the numeric id back into its package:type/entry form. For example, an
    // absent exit view leaves id at R.id.exit and produces a message ending in
    // "<package>:id/exit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
