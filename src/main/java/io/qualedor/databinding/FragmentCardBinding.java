/*
 * Binds the fragment_card layout to six typed child views under a RelativeLayout root: two
 * MaterialButtons, two MaterialCardViews, a LinearLayout and a TextView. inflate produces the root
 * and passes it to bind. bind resolves the six IDs in order and either returns the filled binding
 * or throws with the resource name of the first missing ID. Views that are only hidden still
 * satisfy the lookup, but removing one from the layout makes bind throw.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import io.qualedor.R;

public final class FragmentCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnJoinWaitList;

  @NonNull
  public final MaterialButton btnLeaveWaitlist;

  @NonNull
  public final MaterialCardView joinWaitlistCV;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final MaterialCardView onWaitlistCV;

  @NonNull
  public final TextView positionDescriptionTV;

  private FragmentCardBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnJoinWaitList, @NonNull MaterialButton btnLeaveWaitlist,
      @NonNull MaterialCardView joinWaitlistCV, @NonNull LinearLayout layoutBottom,
      @NonNull MaterialCardView onWaitlistCV, @NonNull TextView positionDescriptionTV) {
    this.rootView = rootView;
    this.btnJoinWaitList = btnJoinWaitList;
    this.btnLeaveWaitlist = btnLeaveWaitlist;
    this.joinWaitlistCV = joinWaitlistCV;
    this.layoutBottom = layoutBottom;
    this.onWaitlistCV = onWaitlistCV;
    this.positionDescriptionTV = positionDescriptionTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container. The caller adds the returned root wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this layout's root instead of parent, so bind gets the view that
    // holds the expected IDs.
    View root = inflater.inflate(R.layout.fragment_card, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardBinding bind(@NonNull View rootView) {
    // Every required child view must exist; otherwise the first missing ID is reported.
    int id;
    // id is updated before each lookup. Example: if the first three views resolve and layoutBottom
    // is absent, id equals R.id.layoutBottom after the break.
    missingId: {
      id = R.id.btnJoinWaitList;
      MaterialButton btnJoinWaitList = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinWaitList == null) {
        break missingId;
      }

      id = R.id.btnLeaveWaitlist;
      MaterialButton btnLeaveWaitlist = ViewBindings.findChildViewById(rootView, id);
      if (btnLeaveWaitlist == null) {
        break missingId;
      }

      id = R.id.joinWaitlistCV;
      MaterialCardView joinWaitlistCV = ViewBindings.findChildViewById(rootView, id);
      if (joinWaitlistCV == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.onWaitlistCV;
      MaterialCardView onWaitlistCV = ViewBindings.findChildViewById(rootView, id);
      if (onWaitlistCV == null) {
        break missingId;
      }

      id = R.id.positionDescriptionTV;
      TextView positionDescriptionTV = ViewBindings.findChildViewById(rootView, id);
      if (positionDescriptionTV == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout. Arguments follow the
      // constructor's parameter order, and the two MaterialButtons and two MaterialCardViews must
      // not be swapped.
      return new FragmentCardBinding((RelativeLayout) rootView, btnJoinWaitList, btnLeaveWaitlist,
          joinWaitlistCV, layoutBottom, onWaitlistCV, positionDescriptionTV);
    }
    // The message carries the full resource name of the first ID that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
