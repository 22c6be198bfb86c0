/*
 * Binds the gift-card search layout, whose root is a LinearLayout. It exposes the search field,
 * back arrow, search button and results list as non-null fields. inflate loads the layout
 * detached, adds it to the parent only when asked, and then calls bind. bind looks up the four
 * views in order and builds the binding only when all are present. Otherwise it throws
 * NullPointerException with the resource name of the first missing view.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import io.qualedor.R;

public final class ActivitySearchGiftcardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText autoCompleteSearch;

  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final MaterialCardView btnSearch;

  @NonNull
  public final RecyclerView giftCardsRV;

  private ActivitySearchGiftcardsBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText autoCompleteSearch, @NonNull RelativeLayout backArrow,
      @NonNull MaterialCardView btnSearch, @NonNull RecyclerView giftCardsRV) {
    this.rootView = rootView;
    this.autoCompleteSearch = autoCompleteSearch;
    this.backArrow = backArrow;
    this.btnSearch = btnSearch;
    this.giftCardsRV = giftCardsRV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchGiftcardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchGiftcardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the call returns the layout root, which bind needs,
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_search_giftcards, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchGiftcardsBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the id of the first missing view.
    int id;
    // Lookup order matters: if both autoCompleteSearch and giftCardsRV were absent, the error
    // would name autoCompleteSearch.
    missingId: {
      id = R.id.autoCompleteSearch;
      TextInputEditText autoCompleteSearch = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteSearch == null) {
        break missingId;
      }

      id = R.id.backArrow;
      RelativeLayout backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      MaterialCardView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.giftCardsRV;
      RecyclerView giftCardsRV = ViewBindings.findChildViewById(rootView, id);
      if (giftCardsRV == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySearchGiftcardsBinding((LinearLayout) rootView, autoCompleteSearch,
          backArrow, btnSearch, giftCardsRV);
    }
    // Maps the numeric id to its full resource name so that the message identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
