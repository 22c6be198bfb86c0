/*
 * Holds typed references to the views of the fragment_visa_cards layout, which has a LinearLayout
 * root. The inflate overloads build the layout and pass its root to bind. bind finds four
 * descendants by id and reports the first absent one through a NullPointerException; otherwise it
 * builds the binding. relLayoutMain and getRoot both yield the root view.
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

import io.qualedor.R;

public final class FragmentVisaCardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final RelativeLayout layoutTopBar;

  /**
   * Same instance as rootView; bind assigns it from the root rather than from an id lookup.
   */
  @NonNull
  public final LinearLayout relLayoutMain;

  @NonNull
  public final RecyclerView visaCardsRV;

  private FragmentVisaCardsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backArrow, @NonNull TextView barTitle,
      @NonNull RelativeLayout layoutTopBar, @NonNull LinearLayout relLayoutMain,
      @NonNull RecyclerView visaCardsRV) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.barTitle = barTitle;
    this.layoutTopBar = layoutTopBar;
    this.relLayoutMain = relLayoutMain;
    this.visaCardsRV = visaCardsRV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVisaCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVisaCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches here, so it returns the layout's root, which is what bind must
    // receive; the attach below needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_visa_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVisaCardsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are checked in this order and id keeps the last one tried, so the message names the
      // first missing view among the four.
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

      id = R.id.layoutTopBar;
      RelativeLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }

      // findChildViewById skips the root, hence the direct cast, which throws ClassCastException
      // if the root is not a LinearLayout.
      LinearLayout relLayoutMain = (LinearLayout) rootView;

      id = R.id.visaCardsRV;
      RecyclerView visaCardsRV = ViewBindings.findChildViewById(rootView, id);
      if (visaCardsRV == null) {
        break missingId;
      }

      return new FragmentVisaCardsBinding((LinearLayout) rootView, backArrow, barTitle,
          layoutTopBar, relLayoutMain, visaCardsRV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
