/*
 * Wraps an inflated layout_bitcoin_qr tree and gives callers typed references to its five child
 * views. Both inflate overloads end in bind. bind looks up each required id below the root in a
 * fixed order and builds the binding only when every lookup succeeds. If one fails, it throws with
 * the resource name of the first id it could not find. The fields are final, so a binding stays
 * tied to the one tree it was built from.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.qualedor.R;

/**
 * Binds layout_bitcoin_qr, the on-chain deposit page: QR code, address, copy and share.
 */
public final class LayoutBitcoinQrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btcAddressUrl;

  @NonNull
  public final MaterialButton btnShareLink;

  @NonNull
  public final ImageView learnAboutBitcoinAddressQrCode;

  @NonNull
  public final ImageView qrCodeIV;

  @NonNull
  public final TextView txtCopyLink;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private LayoutBitcoinQrBinding(@NonNull LinearLayout rootView, @NonNull TextView btcAddressUrl,
      @NonNull MaterialButton btnShareLink, @NonNull ImageView learnAboutBitcoinAddressQrCode,
      @NonNull ImageView qrCodeIV, @NonNull TextView txtCopyLink) {
    this.rootView = rootView;
    this.btcAddressUrl = btcAddressUrl;
    this.btnShareLink = btnShareLink;
    this.learnAboutBitcoinAddressQrCode = learnAboutBitcoinAddressQrCode;
    this.qrCodeIV = qrCodeIV;
    this.txtCopyLink = txtCopyLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBitcoinQrBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBitcoinQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed the parent but told not to attach, so the parent still supplies
    // layout params. Attaching is then done by hand, which keeps the returned root the inflated
    // layout rather than the parent.
    View root = inflater.inflate(R.layout.layout_bitcoin_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBitcoinQrBinding bind(@NonNull View rootView) {
    // Always holds the id being looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.btcAddressUrl;
      // ViewBindings.findChildViewById searches the views below rootView and never matches
      // rootView itself.
      TextView btcAddressUrl = ViewBindings.findChildViewById(rootView, id);
      if (btcAddressUrl == null) {
        break missingId;
      }

      id = R.id.btnShareLink;
      MaterialButton btnShareLink = ViewBindings.findChildViewById(rootView, id);
      if (btnShareLink == null) {
        break missingId;
      }

      id = R.id.learnAboutBitcoinAddressQrCode;
      ImageView learnAboutBitcoinAddressQrCode = ViewBindings.findChildViewById(rootView, id);
      if (learnAboutBitcoinAddressQrCode == null) {
        break missingId;
      }

      id = R.id.qrCodeIV;
      ImageView qrCodeIV = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeIV == null) {
        break missingId;
      }

      id = R.id.txtCopyLink;
      TextView txtCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (txtCopyLink == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LayoutBitcoinQrBinding((LinearLayout) rootView, btcAddressUrl, btnShareLink,
          learnAboutBitcoinAddressQrCode, qrCodeIV, txtCopyLink);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
