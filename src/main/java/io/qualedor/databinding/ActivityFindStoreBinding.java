/*
 * Binds the four required views of the activity_find_store layout: a back control, a RecyclerView,
 * a LinearLayout and a text input. inflate builds the tree and passes its root to bind. bind
 * resolves the ids in order and throws for the first one missing. Otherwise it stores the
 * references through the private constructor, and callers reach them through the public fields.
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

import com.google.android.material.textfield.TextInputEditText;

import io.qualedor.R;

public final class ActivityFindStoreBinding implements ViewBinding {
  /**
   * The view bind received, cast to LinearLayout; the layout's root must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backArrow;

  /**
   * Only the reference is held; this class attaches no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView searchGiftCardsRV;

  @NonNull
  public final LinearLayout searchLL;

  /**
   * The binding does not watch this field's text; any listener must be added by the caller.
   */
  @NonNull
  public final TextInputEditText searchTI;

  private ActivityFindStoreBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backArrow, @NonNull RecyclerView searchGiftCardsRV,
      @NonNull LinearLayout searchLL, @NonNull TextInputEditText searchTI) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.searchGiftCardsRV = searchGiftCardsRV;
    this.searchLL = searchLL;
    this.searchTI = searchTI;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached until the caller places getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false keeps the return value equal to the new root. A true attachToParent
    // paired with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_find_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindStoreBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookup order fixes which id is reported. If searchLL and searchTI are both absent, only
      // searchLL is named.
      id = R.id.backArrow;
      RelativeLayout backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.searchGiftCardsRV;
      RecyclerView searchGiftCardsRV = ViewBindings.findChildViewById(rootView, id);
      if (searchGiftCardsRV == null) {
        break missingId;
      }

      id = R.id.searchLL;
      LinearLayout searchLL = ViewBindings.findChildViewById(rootView, id);
      if (searchLL == null) {
        break missingId;
      }

      id = R.id.searchTI;
      TextInputEditText searchTI = ViewBindings.findChildViewById(rootView, id);
      if (searchTI == null) {
        break missingId;
      }

      // Built only after all four views were found; the arguments follow the constructor's
      // parameter order.
      return new ActivityFindStoreBinding((LinearLayout) rootView, backArrow, searchGiftCardsRV,
          searchLL, searchTI);
    }
    // id holds the id of the lookup that returned null, turned here into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
