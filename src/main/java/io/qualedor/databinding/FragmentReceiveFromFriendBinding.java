/*
 * Holds typed references to the views of the fragment_receive_from_friend layout, built by inflate
 * or by bind on an existing root. Both inflate overloads create the layout detached from any
 * parent and pass its root to bind. bind looks up each of the nine child ids in turn and
 * constructs the instance only when all are present; the first absent id ends the search with a
 * NullPointerException naming it. The root must be a LinearLayout, which is checked by a cast only
 * after every lookup has succeeded.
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

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import io.qualedor.R;

public final class FragmentReceiveFromFriendBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind obtains it by casting the view it was given, not by an id
   * lookup.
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
  public final ExtendedFloatingActionButton btnCopyLink;

  @NonNull
  public final ExtendedFloatingActionButton btnShareLink;

  @NonNull
  public final RelativeLayout exit;

  @NonNull
  public final RelativeLayout layoutTopBar;

  @NonNull
  public final ImageView qrCodeIV;

  private FragmentReceiveFromFriendBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backArrow, @NonNull TextView barTitle,
      @NonNull TextView btcAddressUrl, @NonNull LinearLayout btcShareLL,
      @NonNull ExtendedFloatingActionButton btnCopyLink,
      @NonNull ExtendedFloatingActionButton btnShareLink, @NonNull RelativeLayout exit,
      @NonNull RelativeLayout layoutTopBar, @NonNull ImageView qrCodeIV) {
    // Private and called only from bind once all nine lookups have returned views, so every field
    // is non-null.
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.barTitle = barTitle;
    this.btcAddressUrl = btcAddressUrl;
    this.btcShareLL = btcShareLL;
    this.btnCopyLink = btnCopyLink;
    this.btnShareLink = btnShareLink;
    this.exit = exit;
    this.layoutTopBar = layoutTopBar;
    this.qrCodeIV = qrCodeIV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReceiveFromFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root comes back detached and the inflater generates no LayoutParams for
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReceiveFromFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root; attaching below appends it as
    // the parent's last child, and bind's lookups work the same either way.
    View root = inflater.inflate(R.layout.fragment_receive_from_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReceiveFromFriendBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the first view not found, and the
    // ids after it are never searched.
    int id;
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

      id = R.id.btnCopyLink;
      ExtendedFloatingActionButton btnCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyLink == null) {
        break missingId;
      }

      id = R.id.btnShareLink;
      ExtendedFloatingActionButton btnShareLink = ViewBindings.findChildViewById(rootView, id);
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

      // The LinearLayout cast runs only after all lookups succeed, so a root of another class
      // throws ClassCastException here rather than the missing-id exception.
      return new FragmentReceiveFromFriendBinding((LinearLayout) rootView, backArrow, barTitle,
          btcAddressUrl, btcShareLL, btnCopyLink, btnShareLink, exit, layoutTopBar, qrCodeIV);
    }
    // The id becomes its resource name, so a missing qrCodeIV gives a message ending in
    // id/qrCodeIV, and throwing keeps any partly bound instance from reaching the caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
