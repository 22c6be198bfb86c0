/*
 * Holds direct references to the views of the fragment_transfer layout, so callers can reach them
 * without repeated lookups. Either inflate overload builds the layout and hands its root to bind.
 * bind finds eleven required descendant views by id and throws a NullPointerException naming the
 * first one that is absent; otherwise it passes them all to the private constructor. No other
 * state is kept, and every field is fixed once bind returns.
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

public final class FragmentTransferBinding implements ViewBinding {
  /**
   * The layout's outermost view; it is never looked up by id and is exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final TextView btcAddressUrl;

  @NonNull
  public final LinearLayout btcShareLL;

  @NonNull
  public final MaterialButton btnShareLink;

  @NonNull
  public final RelativeLayout exit;

  @NonNull
  public final RelativeLayout layoutTopBar;

  @NonNull
  public final ImageView qrCodeIV;

  @NonNull
  public final TextView shareMessageTV;

  @NonNull
  public final TextView txtCopyLink;

  @NonNull
  public final TextView warningMessageTV;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the eleven public fields is
   * ever null.
   */
  private FragmentTransferBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backArrow, @NonNull TextView barTitle,
      @NonNull TextView btcAddressUrl, @NonNull LinearLayout btcShareLL,
      @NonNull MaterialButton btnShareLink, @NonNull RelativeLayout exit,
      @NonNull RelativeLayout layoutTopBar, @NonNull ImageView qrCodeIV,
      @NonNull TextView shareMessageTV, @NonNull TextView txtCopyLink,
      @NonNull TextView warningMessageTV) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.barTitle = barTitle;
    this.btcAddressUrl = btcAddressUrl;
    this.btcShareLL = btcShareLL;
    this.btnShareLink = btnShareLink;
    this.exit = exit;
    this.layoutTopBar = layoutTopBar;
    this.qrCodeIV = qrCodeIV;
    this.shareMessageTV = shareMessageTV;
    this.txtCopyLink = txtCopyLink;
    this.warningMessageTV = warningMessageTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout_width and layout_height are not turned into layout
    // parameters when the view is created.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root rather than the parent, which
    // is what bind needs; a given parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_transfer, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves the failing id behind; checks run in
      // this fixed order, so if barTitle and qrCodeIV were both absent, only barTitle would be
      // reported.
      id = R.id.backArrow;
      // findChildViewById searches only below rootView, and a view found under this id but of
      // another class throws ClassCastException on this assignment instead of reaching the
      // missing-view path.
      RelativeLayout backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.barTitle;
      TextView barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }

      id = R.id.btcAddressUrl;
      TextView btcAddressUrl = ViewBindings.findChildViewById(rootView, id);
      if (btcAddressUrl == null) {
        break missingId;
      }

      id = R.id.btcShareLL;
      LinearLayout btcShareLL = ViewBindings.findChildViewById(rootView, id);
      if (btcShareLL == null) {
        break missingId;
      }

      id = R.id.btnShareLink;
      MaterialButton btnShareLink = ViewBindings.findChildViewById(rootView, id);
      if (btnShareLink == null) {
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

      id = R.id.qrCodeIV;
      ImageView qrCodeIV = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeIV == null) {
        break missingId;
      }

      id = R.id.shareMessageTV;
      TextView shareMessageTV = ViewBindings.findChildViewById(rootView, id);
      if (shareMessageTV == null) {
        break missingId;
      }

      id = R.id.txtCopyLink;
      TextView txtCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (txtCopyLink == null) {
        break missingId;
      }

      id = R.id.warningMessageTV;
      TextView warningMessageTV = ViewBindings.findChildViewById(rootView, id);
      if (warningMessageTV == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, matching what getRoot returns.
      return new FragmentTransferBinding((LinearLayout) rootView, backArrow, barTitle, btcAddressUrl,
          btcShareLL, btnShareLink, exit, layoutTopBar, qrCodeIV, shareMessageTV, txtCopyLink,
          warningMessageTV);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
