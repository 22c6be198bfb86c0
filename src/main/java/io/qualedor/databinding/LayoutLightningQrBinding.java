/*
 * Wraps an inflated layout_lightning_qr tree and gives callers typed references to its six child
 * views. The inflate overloads both finish in bind. bind looks up btcAddressUrl, btnShareLink,
 * learnAboutLightningAddress, lightningAddressTV, qrCodeIV and txtCopyLink in that order. It
 * returns a binding only if all six exist, and otherwise throws with the resource name of the
 * first id it could not find.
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
 * Binds layout_lightning_qr, the Lightning receive page: address, LNURL, QR code, copy and share.
 */
public final class LayoutLightningQrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btcAddressUrl;

  @NonNull
  public final MaterialButton btnShareLink;

  @NonNull
  public final ImageView learnAboutLightningAddress;

  @NonNull
  public final TextView lightningAddressTV;

  @NonNull
  public final ImageView qrCodeIV;

  @NonNull
  public final TextView txtCopyLink;

  /**
   * Private, so only bind builds instances, and only after each of the six views has been found.
   */
  private LayoutLightningQrBinding(@NonNull LinearLayout rootView, @NonNull TextView btcAddressUrl,
      @NonNull MaterialButton btnShareLink, @NonNull ImageView learnAboutLightningAddress,
      @NonNull TextView lightningAddressTV, @NonNull ImageView qrCodeIV,
      @NonNull TextView txtCopyLink) {
    this.rootView = rootView;
    this.btcAddressUrl = btcAddressUrl;
    this.btnShareLink = btnShareLink;
    this.learnAboutLightningAddress = learnAboutLightningAddress;
    this.lightningAddressTV = lightningAddressTV;
    this.qrCodeIV = qrCodeIV;
    this.txtCopyLink = txtCopyLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLightningQrBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLightningQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent shapes the layout params, and
    // attaching happens by hand below, so the returned root is always the inflated layout itself.
    View root = inflater.inflate(R.layout.layout_lightning_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLightningQrBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when a lookup breaks out, id names exactly the view that was
    // absent.
    int id;
    missingId: {
      id = R.id.btcAddressUrl;
      // findChildViewById searches only below rootView; an id placed on the root itself would
      // count as missing.
      TextView btcAddressUrl = ViewBindings.findChildViewById(rootView, id);
      if (btcAddressUrl == null) {
        break missingId;
      }

      id = R.id.btnShareLink;
      MaterialButton btnShareLink = ViewBindings.findChildViewById(rootView, id);
      if (btnShareLink == null) {
        break missingId;
      }

      id = R.id.learnAboutLightningAddress;
      ImageView learnAboutLightningAddress = ViewBindings.findChildViewById(rootView, id);
      if (learnAboutLightningAddress == null) {
        break missingId;
      }

      // Lookups stop at the first absent view, so the error names only that one even if later
      // views are also missing.
      id = R.id.lightningAddressTV;
      TextView lightningAddressTV = ViewBindings.findChildViewById(rootView, id);
      if (lightningAddressTV == null) {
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

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is any
      // other view type.
      return new LayoutLightningQrBinding((LinearLayout) rootView, btcAddressUrl, btnShareLink,
          learnAboutLightningAddress, lightningAddressTV, qrCodeIV, txtCopyLink);
    }
    // Only reachable via break missingId. getResourceName maps the numeric id to its resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
