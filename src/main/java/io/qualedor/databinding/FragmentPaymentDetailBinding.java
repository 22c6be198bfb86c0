/*
 * Binds the fragment_payment_detail layout, whose root is a LinearLayout, into one object holding
 * a typed field for each view that the code uses. Inflation is done through the three-argument
 * inflate, which calls bind on the new root. bind can also be used directly on a root that already
 * exists. It searches below the root for each required id in a fixed order and collects the views
 * into locals. Only when every one of them is found does it pass them, in the constructor's
 * parameter order, to the private constructor. If one is missing, it throws and names that id.
 * Callers read the views through the public final fields and reach the root through getRoot.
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

import com.google.android.material.button.MaterialButton;

import io.qualedor.R;

public final class FragmentPaymentDetailBinding implements ViewBinding {
  /**
   * The inflated root, kept private and handed out by getRoot. It is the object bind cast to
   * LinearLayout, so the layout's root element has to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final TextView barTitle;

  /**
   * Both buttons are MaterialButton and are typed that way by bind, so a plain Button under these
   * ids would not fit the declared type.
   */
  @NonNull
  public final MaterialButton btnCancelPayment;

  @NonNull
  public final MaterialButton btnViewOnBlockchain;

  @NonNull
  public final RelativeLayout layoutCashBack;

  @NonNull
  public final LinearLayout layoutCode;

  @NonNull
  public final LinearLayout layoutPaymentNeedPay;

  @NonNull
  public final RelativeLayout layoutTopBar;

  @NonNull
  public final TextView lblID;

  /**
   * Typed as ImageView, the only image view bind looks up in this layout.
   */
  @NonNull
  public final ImageView qrCodeIV;

  /**
   * Set from the cast root rather than from a lookup, so it is the same instance as rootView and
   * always present.
   */
  @NonNull
  public final LinearLayout relLayoutMain;

  /**
   * From here on the fields are TextViews, filled in the order bind looks them up. Each one is
   * required just like the layouts and buttons above.
   */
  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtBtcAmount;

  @NonNull
  public final TextView txtCashbackAmount;

  @NonNull
  public final TextView txtConfirmAmount;

  @NonNull
  public final TextView txtCopyLink;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtId;

  @NonNull
  public final TextView txtPaymentPaidIn;

  @NonNull
  public final TextView txtReceiveCashBack;

  @NonNull
  public final TextView txtShareLink;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtTotalAmount;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only once all lookups
   * have succeeded. The parameters are positional and many share the TextView type. Reordering
   * them here without matching the call in bind would swap views silently rather than fail to
   * compile.
   */
  private FragmentPaymentDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backArrow, @NonNull TextView barTitle,
      @NonNull MaterialButton btnCancelPayment, @NonNull MaterialButton btnViewOnBlockchain,
      @NonNull RelativeLayout layoutCashBack, @NonNull LinearLayout layoutCode,
      @NonNull LinearLayout layoutPaymentNeedPay, @NonNull RelativeLayout layoutTopBar,
      @NonNull TextView lblID, @NonNull ImageView qrCodeIV, @NonNull LinearLayout relLayoutMain,
      @NonNull TextView txtAmount, @NonNull TextView txtBtcAmount,
      @NonNull TextView txtCashbackAmount, @NonNull TextView txtConfirmAmount,
      @NonNull TextView txtCopyLink, @NonNull TextView txtDate, @NonNull TextView txtDescription,
      @NonNull TextView txtId, @NonNull TextView txtPaymentPaidIn,
      @NonNull TextView txtReceiveCashBack, @NonNull TextView txtShareLink,
      @NonNull TextView txtStatus, @NonNull TextView txtTotalAmount) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.barTitle = barTitle;
    this.btnCancelPayment = btnCancelPayment;
    this.btnViewOnBlockchain = btnViewOnBlockchain;
    this.layoutCashBack = layoutCashBack;
    this.layoutCode = layoutCode;
    this.layoutPaymentNeedPay = layoutPaymentNeedPay;
    this.layoutTopBar = layoutTopBar;
    this.lblID = lblID;
    this.qrCodeIV = qrCodeIV;
    this.relLayoutMain = relLayoutMain;
    this.txtAmount = txtAmount;
    this.txtBtcAmount = txtBtcAmount;
    this.txtCashbackAmount = txtCashbackAmount;
    this.txtConfirmAmount = txtConfirmAmount;
    this.txtCopyLink = txtCopyLink;
    this.txtDate = txtDate;
    this.txtDescription = txtDescription;
    this.txtId = txtId;
    this.txtPaymentPaidIn = txtPaymentPaidIn;
    this.txtReceiveCashBack = txtReceiveCashBack;
    this.txtShareLink = txtShareLink;
    this.txtStatus = txtStatus;
    this.txtTotalAmount = txtTotalAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root cast in bind, typed as LinearLayout rather than View so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static FragmentPaymentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent set to false, so the root stays detached and has
    // no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. With false, inflate returns the
    // layout's root instead of the parent, and bind must receive that root. The parent, if any,
    // still sets the root's layout params.
    View root = inflater.inflate(R.layout.fragment_payment_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent. Passing null with attachToParent set to true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before every lookup, so when the block is left it names the view that was
      // not found. The order of these checks decides which one is reported when several are
      // missing; for example, with both layoutCode and txtDate absent, only layoutCode is named.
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

      id = R.id.btnCancelPayment;
      MaterialButton btnCancelPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelPayment == null) {
        break missingId;
      }

      id = R.id.btnViewOnBlockchain;
      MaterialButton btnViewOnBlockchain = ViewBindings.findChildViewById(rootView, id);
      if (btnViewOnBlockchain == null) {
        break missingId;
      }

      id = R.id.layoutCashBack;
      RelativeLayout layoutCashBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutCashBack == null) {
        break missingId;
      }

      id = R.id.layoutCode;
      LinearLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      id = R.id.layoutPaymentNeedPay;
      LinearLayout layoutPaymentNeedPay = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentNeedPay == null) {
        break missingId;
      }

      id = R.id.layoutTopBar;
      RelativeLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.lblID;
      TextView lblID = ViewBindings.findChildViewById(rootView, id);
      if (lblID == null) {
        break missingId;
      }

      id = R.id.qrCodeIV;
      ImageView qrCodeIV = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeIV == null) {
        break missingId;
      }

      // Uses the root directly, so no id is set and no null check is needed. The cast repeats the
      // one passed as rootView to the constructor.
      LinearLayout relLayoutMain = (LinearLayout) rootView;

      id = R.id.txtAmount;
      TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtBtcAmount;
      TextView txtBtcAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtBtcAmount == null) {
        break missingId;
      }

      id = R.id.txtCashbackAmount;
      TextView txtCashbackAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtCashbackAmount == null) {
        break missingId;
      }

      id = R.id.txtConfirmAmount;
      TextView txtConfirmAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtConfirmAmount == null) {
        break missingId;
      }

      id = R.id.txtCopyLink;
      TextView txtCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (txtCopyLink == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtId;
      TextView txtId = ViewBindings.findChildViewById(rootView, id);
      if (txtId == null) {
        break missingId;
      }

      id = R.id.txtPaymentPaidIn;
      TextView txtPaymentPaidIn = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentPaidIn == null) {
        break missingId;
      }

      id = R.id.txtReceiveCashBack;
      TextView txtReceiveCashBack = ViewBindings.findChildViewById(rootView, id);
      if (txtReceiveCashBack == null) {
        break missingId;
      }

      id = R.id.txtShareLink;
      TextView txtShareLink = ViewBindings.findChildViewById(rootView, id);
      if (txtShareLink == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // This is the last required lookup. Reaching the return below means all twenty-three
      // looked-up views were found.
      id = R.id.txtTotalAmount;
      TextView txtTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalAmount == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as relLayoutMain. The order of the
      // remaining arguments must match the constructor's parameters one for one.
      return new FragmentPaymentDetailBinding((LinearLayout) rootView, backArrow, barTitle,
          btnCancelPayment, btnViewOnBlockchain, layoutCashBack, layoutCode, layoutPaymentNeedPay,
          layoutTopBar, lblID, qrCodeIV, relLayoutMain, txtAmount, txtBtcAmount, txtCashbackAmount,
          txtConfirmAmount, txtCopyLink, txtDate, txtDescription, txtId, txtPaymentPaidIn,
          txtReceiveCashBack, txtShareLink, txtStatus, txtTotalAmount);
    }
    // Only reached through a break. For example, if qrCodeIV is absent, id equals R.id.qrCodeIV,
    // and getResourceName yields a full name ending in id/qrCodeIV.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying the resource name, so a missing view fails at bind
    // time instead of at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
