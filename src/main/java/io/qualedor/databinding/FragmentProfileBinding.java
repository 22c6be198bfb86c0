/*
 * Holds direct references to the required views of the fragment_profile layout, so callers reach
 * them without repeated id lookups. Either inflate overload builds the layout and hands its root
 * to bind. A caller that already has the inflated tree can call bind directly. bind looks up each
 * child by id, casts the root to SwipeRefreshLayout and passes everything to the private
 * constructor. An instance exists only after every lookup succeeded, so each public field is
 * non-null for its whole life; a missing child makes bind throw instead of returning a partial
 * binding.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import io.qualedor.R;
import io.qualedor.widget.SecondaryGradientTextView;
import io.qualedor.widget.shimmerText.ShimmerTextView;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind stores the same view here and in pullToRefresh.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final MaterialButton btnInviteFriends;

  @NonNull
  public final MaterialButton btnLogout;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final LinearLayout layoutAccount;

  @NonNull
  public final LinearLayout layoutAcceptBitcoin;

  @NonNull
  public final MaterialCardView layoutImg;

  @NonNull
  public final RelativeLayout layoutLogout;

  @NonNull
  public final RelativeLayout layoutNoImg;

  @NonNull
  public final LinearLayout layoutNotifications;

  @NonNull
  public final LinearLayout layoutSecurity;

  @NonNull
  public final LinearLayout layoutSupport;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final RelativeLayout profileRL;

  /**
   * Not found by id: bind fills it by casting the root itself, so it and rootView refer to one
   * view.
   */
  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final LinearLayout statusLL;

  @NonNull
  public final TextView tasksAmount;

  @NonNull
  public final SecondaryGradientTextView txtProfileImg;

  @NonNull
  public final ShimmerTextView txtSparkStatus;

  @NonNull
  public final TextView txtUsername;

  /**
   * Private, so bind is the only way to build an instance; it stores what it is given without
   * checks and relies on bind to pass non-null views.
   */
  private FragmentProfileBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull MaterialButton btnInviteFriends, @NonNull MaterialButton btnLogout,
      @NonNull ImageView imgProfile, @NonNull LinearLayout layoutAccount,
      @NonNull LinearLayout layoutAcceptBitcoin,
      @NonNull MaterialCardView layoutImg, @NonNull RelativeLayout layoutLogout,
      @NonNull RelativeLayout layoutNoImg, @NonNull LinearLayout layoutNotifications,
      @NonNull LinearLayout layoutSecurity, @NonNull LinearLayout layoutSupport,
      @NonNull LinearLayout layoutTop, @NonNull RelativeLayout profileRL,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull LinearLayout statusLL,
      @NonNull TextView tasksAmount, @NonNull SecondaryGradientTextView txtProfileImg,
      @NonNull ShimmerTextView txtSparkStatus, @NonNull TextView txtUsername) {
    this.rootView = rootView;
    this.btnInviteFriends = btnInviteFriends;
    this.btnLogout = btnLogout;
    this.imgProfile = imgProfile;
    this.layoutAccount = layoutAccount;
    this.layoutAcceptBitcoin = layoutAcceptBitcoin;
    this.layoutImg = layoutImg;
    this.layoutLogout = layoutLogout;
    this.layoutNoImg = layoutNoImg;
    this.layoutNotifications = layoutNotifications;
    this.layoutSecurity = layoutSecurity;
    this.layoutSupport = layoutSupport;
    this.layoutTop = layoutTop;
    this.profileRL = profileRL;
    this.pullToRefresh = pullToRefresh;
    this.statusLL = statusLL;
    this.tasksAmount = tasksAmount;
    this.txtProfileImg = txtProfileImg;
    this.txtSparkStatus = txtSparkStatus;
    this.txtUsername = txtUsername;
  }

  /**
   * Narrows the return type from View to SwipeRefreshLayout, so callers can use refresh features
   * without a cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build the root's layout
    // params from parent, and the return value stays the inflated root rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // break missingId leaves this block and skips the return, so control reaches the throw with id
    // still holding the failed lookup; if btnLogout is absent, id is R.id.btnLogout when the block
    // ends.
    missingId: {
      id = R.id.btnInviteFriends;
      // findChildViewById searches the root's descendants but not the root itself, and its generic
      // result is cast to the declared type, so a view with this id but another class fails here
      // with ClassCastException.
      MaterialButton btnInviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteFriends == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      MaterialButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.layoutAccount;
      LinearLayout layoutAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccount == null) {
        break missingId;
      }

      id = R.id.layoutAcceptBitcoin;
      LinearLayout layoutAcceptBitcoin = ViewBindings.findChildViewById(rootView, id);
      if (layoutAcceptBitcoin == null) {
        break missingId;
      }

      id = R.id.layoutImg;
      MaterialCardView layoutImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutImg == null) {
        break missingId;
      }

      id = R.id.layoutLogout;
      RelativeLayout layoutLogout = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogout == null) {
        break missingId;
      }

      id = R.id.layoutNoImg;
      RelativeLayout layoutNoImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoImg == null) {
        break missingId;
      }

      id = R.id.layoutNotifications;
      LinearLayout layoutNotifications = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotifications == null) {
        break missingId;
      }

      id = R.id.layoutSecurity;
      LinearLayout layoutSecurity = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecurity == null) {
        break missingId;
      }

      id = R.id.layoutSupport;
      LinearLayout layoutSupport = ViewBindings.findChildViewById(rootView, id);
      if (layoutSupport == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.profileRL;
      RelativeLayout profileRL = ViewBindings.findChildViewById(rootView, id);
      if (profileRL == null) {
        break missingId;
      }

      // Cast rather than looked up, because findChildViewById skips the root; a root of another
      // class throws ClassCastException here, but only after the earlier lookups succeeded.
      SwipeRefreshLayout pullToRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.statusLL;
      LinearLayout statusLL = ViewBindings.findChildViewById(rootView, id);
      if (statusLL == null) {
        break missingId;
      }

      id = R.id.tasksAmount;
      TextView tasksAmount = ViewBindings.findChildViewById(rootView, id);
      if (tasksAmount == null) {
        break missingId;
      }

      id = R.id.txtProfileImg;
      SecondaryGradientTextView txtProfileImg = ViewBindings.findChildViewById(rootView, id);
      if (txtProfileImg == null) {
        break missingId;
      }

      id = R.id.txtSparkStatus;
      ShimmerTextView txtSparkStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtSparkStatus == null) {
        break missingId;
      }

      id = R.id.txtUsername;
      TextView txtUsername = ViewBindings.findChildViewById(rootView, id);
      if (txtUsername == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the root is passed twice, as rootView and as
      // pullToRefresh.
      return new FragmentProfileBinding((SwipeRefreshLayout) rootView, btnInviteFriends, btnLogout,
          imgProfile, layoutAccount, layoutAcceptBitcoin, layoutImg, layoutLogout, layoutNoImg, layoutNotifications,
          layoutSecurity, layoutSupport, layoutTop, profileRL, pullToRefresh, statusLL, tasksAmount,
          txtProfileImg, txtSparkStatus, txtUsername);
    }
    // getResourceName gives the full name in the form package:id/entry, so the message shows a
    // readable id instead of its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
