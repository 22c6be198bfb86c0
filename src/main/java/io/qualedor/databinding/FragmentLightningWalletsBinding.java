/*
 * Binds the fragment_lightning_wallets layout, a top bar and the walletsRV RecyclerView, to typed
 * fields. Both inflate variants funnel into bind, which resolves each view by id. bind throws on
 * the first absent view and otherwise builds the instance through the private constructor.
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

public final class FragmentLightningWalletsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final RelativeLayout layoutTopBar;

  @NonNull
  public final LinearLayout relLayoutMain;

  /**
   * bind only locates this view and sets no adapter or layout manager on it, so the caller must
   * configure it before items show.
   */
  @NonNull
  public final RecyclerView walletsRV;

  private FragmentLightningWalletsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backArrow, @NonNull TextView barTitle,
      @NonNull RelativeLayout layoutTopBar, @NonNull LinearLayout relLayoutMain,
      @NonNull RecyclerView walletsRV) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.barTitle = barTitle;
    this.layoutTopBar = layoutTopBar;
    this.relLayoutMain = relLayoutMain;
    // Fields are assigned once here and are final, so a binding keeps pointing at the same views
    // for its whole life.
    this.walletsRV = walletsRV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLightningWalletsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLightningWalletsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. When attachToParent is true, addView below requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_lightning_wallets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLightningWalletsBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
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

      // The cast comes before the walletsRV lookup, so a root of the wrong type throws
      // ClassCastException before walletsRV is checked.
      LinearLayout relLayoutMain = (LinearLayout) rootView;

      id = R.id.walletsRV;
      RecyclerView walletsRV = ViewBindings.findChildViewById(rootView, id);
      if (walletsRV == null) {
        break missingId;
      }

      return new FragmentLightningWalletsBinding((LinearLayout) rootView, backArrow, barTitle,
          layoutTopBar, relLayoutMain, walletsRV);
    }
    // For an absent walletsRV, id still holds R.id.walletsRV, and it is resolved here to the name
    // "<package>:id/walletsRV" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
