/*
 * Holds typed references to the views of the fragment_active_giftcards layout: a RecyclerView, a
 * search text field and the LinearLayout root. Callers get an instance from inflate, which
 * inflates the layout and hands its root to bind, or from bind on a view that is already inflated.
 * bind looks up each child by ID and either builds the object or throws with the name of the
 * missing ID.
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

import com.google.android.material.textfield.TextInputEditText;

import io.qualedor.R;

public final class FragmentActiveGiftcardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView giftCardsRV;

  @NonNull
  public final LinearLayout relLayoutMain;

  @NonNull
  public final TextInputEditText searchTI;

  private FragmentActiveGiftcardsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView giftCardsRV, @NonNull LinearLayout relLayoutMain,
      @NonNull TextInputEditText searchTI) {
    this.rootView = rootView;
    this.giftCardsRV = giftCardsRV;
    this.relLayoutMain = relLayoutMain;
    this.searchTI = searchTI;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActiveGiftcardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActiveGiftcardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply the root's layout_* attributes as the parent's layout
    // params. Passing false makes inflate return the layout root rather than the parent, so bind
    // always receives the layout root, and attaching is done explicitly below. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_active_giftcards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActiveGiftcardsBinding bind(@NonNull View rootView) {
    // Every required child view must exist; otherwise the first missing ID is reported.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the ID that failed.
    missingId: {
      id = R.id.giftCardsRV;
      RecyclerView giftCardsRV = ViewBindings.findChildViewById(rootView, id);
      if (giftCardsRV == null) {
        break missingId;
      }

      // No lookup is needed here: this field is the root itself, cast to LinearLayout.
      LinearLayout relLayoutMain = (LinearLayout) rootView;

      id = R.id.searchTI;
      TextInputEditText searchTI = ViewBindings.findChildViewById(rootView, id);
      if (searchTI == null) {
        break missingId;
      }

      return new FragmentActiveGiftcardsBinding((LinearLayout) rootView, giftCardsRV,
          relLayoutMain, searchTI);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
