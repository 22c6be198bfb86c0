/*
 * Gives typed access to the views of the activity_invite layout: a root LinearLayout and seven
 * required children, held in final fields. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up each child by id in a fixed order and calls the private constructor
 * only once all of them are found. Callers that already hold an inflated tree can call bind
 * directly.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import io.qualedor.R;
import io.qualedor.widget.SecondaryGradientTextView;

public final class ActivityInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final MaterialCardView btnCopyReferralLink;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final TextView friendsInvitedTV;

  @NonNull
  public final TextView referSatsEarnedTV;

  @NonNull
  public final RecyclerView referralRV;

  @NonNull
  public final SecondaryGradientTextView shareLinkTV;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private ActivityInviteBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backArrow, @NonNull MaterialCardView btnCopyReferralLink,
      @NonNull MaterialButton btnShare, @NonNull TextView friendsInvitedTV,
      @NonNull TextView referSatsEarnedTV, @NonNull RecyclerView referralRV,
      @NonNull SecondaryGradientTextView shareLinkTV) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.btnCopyReferralLink = btnCopyReferralLink;
    this.btnShare = btnShare;
    this.friendsInvitedTV = friendsInvitedTV;
    this.referSatsEarnedTV = referSatsEarnedTV;
    this.referralRV = referralRV;
    this.shareLinkTV = shareLinkTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attaching. Passing true would make inflate return the parent
    // instead of the layout root, and bind would then search the wrong view. A non-null parent
    // still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_invite, parent, false);
    // A true flag with a null parent throws a NullPointerException here, so callers that attach
    // must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.backArrow;
      RelativeLayout backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.btnCopyReferralLink;
      MaterialCardView btnCopyReferralLink = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyReferralLink == null) {
        break missingId;
      }

      id = R.id.btnShare;
      MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.friendsInvitedTV;
      TextView friendsInvitedTV = ViewBindings.findChildViewById(rootView, id);
      if (friendsInvitedTV == null) {
        break missingId;
      }

      id = R.id.referSatsEarnedTV;
      TextView referSatsEarnedTV = ViewBindings.findChildViewById(rootView, id);
      if (referSatsEarnedTV == null) {
        break missingId;
      }

      id = R.id.referralRV;
      RecyclerView referralRV = ViewBindings.findChildViewById(rootView, id);
      if (referralRV == null) {
        break missingId;
      }

      id = R.id.shareLinkTV;
      SecondaryGradientTextView shareLinkTV = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkTV == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after all seven lookups have passed.
      return new ActivityInviteBinding((LinearLayout) rootView, backArrow, btnCopyReferralLink,
          btnShare, friendsInvitedTV, referSatsEarnedTV, referralRV, shareLinkTV);
    }
    // Turns the numeric id into its full resource name, such as io.qualedor:id/btnShare when only
    // the share button is absent, so the exception names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
