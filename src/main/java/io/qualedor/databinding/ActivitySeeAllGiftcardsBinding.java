/*
 * Gives typed access to the four required children of the activity_see_all_giftcards layout, which
 * sit under a LinearLayout root. inflate creates the tree and delegates to bind. bind looks up
 * each child by ID and fails fast with a NullPointerException naming the first one that is absent.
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

public final class ActivitySeeAllGiftcardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView allGiftCardsRV;

  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final RelativeLayout exit;

  private ActivitySeeAllGiftcardsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView allGiftCardsRV, @NonNull RelativeLayout backArrow,
      @NonNull TextView barTitle, @NonNull RelativeLayout exit) {
    this.rootView = rootView;
    this.allGiftCardsRV = allGiftCardsRV;
    this.backArrow = backArrow;
    this.barTitle = barTitle;
    this.exit = exit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeeAllGiftcardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeeAllGiftcardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the layout root; the parent, if given, only
    // supplies layout params at this point.
    View root = inflater.inflate(R.layout.activity_see_all_giftcards, parent, false);
    // Attaching happens only on request, after inflation; passing true with a null parent throws
    // from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeeAllGiftcardsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves it pointing at the view
    // that was not found. For example, a layout without barTitle stops at the third lookup, and
    // exit is never checked.
    missingId: {
      id = R.id.allGiftCardsRV;
      RecyclerView allGiftCardsRV = ViewBindings.findChildViewById(rootView, id);
      if (allGiftCardsRV == null) {
        break missingId;
      }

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

      // All four lookups succeeded; the root must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ActivitySeeAllGiftcardsBinding((LinearLayout) rootView, allGiftCardsRV, backArrow,
          barTitle, exit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
