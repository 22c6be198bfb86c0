/*
 * Wraps the fragment_my_visacards layout, a LinearLayout root holding a ShimmerFrameLayout and a
 * RecyclerView, and exposes them as typed fields. inflate always routes through bind, which either
 * returns a full binding or throws when a required child is missing.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import io.qualedor.R;

public final class FragmentMyVisacardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root instead of looking it up by ID.
   */
  @NonNull
  public final LinearLayout relLayoutMain;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final RecyclerView visaCardsRV;

  private FragmentMyVisacardsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout relLayoutMain, @NonNull ShimmerFrameLayout shimmer,
      @NonNull RecyclerView visaCardsRV) {
    this.rootView = rootView;
    this.relLayoutMain = relLayoutMain;
    this.shimmer = shimmer;
    this.visaCardsRV = visaCardsRV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyVisacardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyVisacardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attachment happens through addView, so bind
    // receives the inflated root; a null parent with attachToParent true throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_my_visacards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyVisacardsBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view, leaving its ID in "id" for the error message.
    int id;
    missingId: {
      // Taken before any lookup and without setting id, so a root that is not a LinearLayout
      // raises ClassCastException rather than the missing-view message.
      LinearLayout relLayoutMain = (LinearLayout) rootView;

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.visaCardsRV;
      RecyclerView visaCardsRV = ViewBindings.findChildViewById(rootView, id);
      if (visaCardsRV == null) {
        break missingId;
      }

      return new FragmentMyVisacardsBinding((LinearLayout) rootView, relLayoutMain, shimmer,
          visaCardsRV);
    }
    // Reached only on a break, when id holds the ID of shimmer or visaCardsRV, whichever was
    // checked first and found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
