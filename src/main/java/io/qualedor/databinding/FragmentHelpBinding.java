/*
 * Wraps the fragment_help layout in typed, non-null references: a top bar, three cards, a
 * description text and a RecyclerView. Each inflate overload inflates the layout and hands its
 * root to bind, which can also be called on its own. bind checks each required child in turn and
 * builds the instance only when all are present, so callers can use every field without null
 * checks. The root LinearLayout is reachable both through getRoot and through relLayoutMain.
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

import com.google.android.material.card.MaterialCardView;

import io.qualedor.R;

public final class FragmentHelpBinding implements ViewBinding {
  /**
   * Private root reference returned by getRoot; the same object as relLayoutMain.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final RelativeLayout exit;

  @NonNull
  public final MaterialCardView layoutHelpDetails;

  @NonNull
  public final MaterialCardView layoutHelpItems;

  @NonNull
  public final MaterialCardView layoutLegal;

  @NonNull
  public final RelativeLayout layoutTopBar;

  /**
   * Typed as RecyclerView, so callers can set an adapter and a layout manager without a cast; bind
   * itself configures neither.
   */
  @NonNull
  public final RecyclerView recyclerViewHelpDocs;

  /**
   * Filled from the root view in bind, not from a child lookup.
   */
  @NonNull
  public final LinearLayout relLayoutMain;

  @NonNull
  public final TextView txtDescription;

  /**
   * Private, so bind is the only caller, and it passes only references it has already checked.
   */
  private FragmentHelpBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout backArrow,
      @NonNull TextView barTitle, @NonNull RelativeLayout exit,
      @NonNull MaterialCardView layoutHelpDetails, @NonNull MaterialCardView layoutHelpItems,
      @NonNull MaterialCardView layoutLegal, @NonNull RelativeLayout layoutTopBar,
      @NonNull RecyclerView recyclerViewHelpDocs, @NonNull LinearLayout relLayoutMain,
      @NonNull TextView txtDescription) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.barTitle = barTitle;
    this.exit = exit;
    this.layoutHelpDetails = layoutHelpDetails;
    this.layoutHelpItems = layoutHelpItems;
    this.layoutLegal = layoutLegal;
    this.layoutTopBar = layoutTopBar;
    this.recyclerViewHelpDocs = recyclerViewHelpDocs;
    this.relLayoutMain = relLayoutMain;
    this.txtDescription = txtDescription;
  }

  /**
   * Narrows the ViewBinding result to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attachment leave the root without container layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only while attachToParent is false; otherwise addView runs on null.
   */
  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent for layout params while leaving attachment for the next step ensures the
    // returned view is the layout root, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing child produces a NullPointerException naming it. A root that is not a LinearLayout
   * passes the first eight lookups and then fails the cast with ClassCastException.
   */
  @NonNull
  public static FragmentHelpBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // Because id is set just before each lookup, a break leaves it holding the failing id. With
    // layoutLegal and txtDescription both absent, layoutLegal is the one reported.
    missingId: {
      id = R.id.backArrow;
      // Searches descendants only, so the root's own id is never matched here.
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

      id = R.id.layoutHelpDetails;
      MaterialCardView layoutHelpDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutHelpDetails == null) {
        break missingId;
      }

      id = R.id.layoutHelpItems;
      MaterialCardView layoutHelpItems = ViewBindings.findChildViewById(rootView, id);
      if (layoutHelpItems == null) {
        break missingId;
      }

      id = R.id.layoutLegal;
      MaterialCardView layoutLegal = ViewBindings.findChildViewById(rootView, id);
      if (layoutLegal == null) {
        break missingId;
      }

      id = R.id.layoutTopBar;
      RelativeLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewHelpDocs;
      RecyclerView recyclerViewHelpDocs = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHelpDocs == null) {
        break missingId;
      }

      // The root is cast into relLayoutMain, since a child search does not include the root.
      LinearLayout relLayoutMain = (LinearLayout) rootView;

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      // Reached after all nine child lookups succeed; rootView appears twice, once as the root and
      // once as relLayoutMain.
      return new FragmentHelpBinding((LinearLayout) rootView, backArrow, barTitle, exit,
          layoutHelpDetails, layoutHelpItems, layoutLegal, layoutTopBar, recyclerViewHelpDocs,
          relLayoutMain, txtDescription);
    }
    // getResourceName gives a form such as io.qualedor:id/txtDescription, so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
