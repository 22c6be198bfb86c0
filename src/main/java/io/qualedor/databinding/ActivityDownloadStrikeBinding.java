/*
 * Binds the three required views of the activity_download_strike layout: backArrow,
 * btnDownloadStrike and strikeDescription. inflate creates the tree and calls bind. bind looks up
 * each view by id in that order, stops at the first absent one and throws with its name. Otherwise
 * it builds the binding around the root, which getRoot returns.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import io.qualedor.R;

public final class ActivityDownloadStrikeBinding implements ViewBinding {
  /**
   * The view passed to bind, cast there to RelativeLayout, so a different root type fails with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backArrow;

  /**
   * Typed as ExtendedFloatingActionButton, so the view found under this id must be that class or a
   * subclass.
   */
  @NonNull
  public final ExtendedFloatingActionButton btnDownloadStrike;

  @NonNull
  public final TextView strikeDescription;

  private ActivityDownloadStrikeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backArrow,
      @NonNull ExtendedFloatingActionButton btnDownloadStrike,
      @NonNull TextView strikeDescription) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.btnDownloadStrike = btnDownloadStrike;
    this.strikeDescription = strikeDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadStrikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach; getRoot() must be added to a hierarchy by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadStrikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the new root. If attaching is requested, addView below
    // does it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_download_strike, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadStrikeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.backArrow;
      RelativeLayout backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      // Reached only if backArrow was found. If this lookup fails, id names btnDownloadStrike and
      // strikeDescription is not searched.
      id = R.id.btnDownloadStrike;
      ExtendedFloatingActionButton btnDownloadStrike = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadStrike == null) {
        break missingId;
      }

      id = R.id.strikeDescription;
      TextView strikeDescription = ViewBindings.findChildViewById(rootView, id);
      if (strikeDescription == null) {
        break missingId;
      }

      // All three lookups returned views, so the @NonNull constructor parameters are satisfied.
      return new ActivityDownloadStrikeBinding((RelativeLayout) rootView, backArrow,
          btnDownloadStrike, strikeDescription);
    }
    // Converts the id of the failed lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
