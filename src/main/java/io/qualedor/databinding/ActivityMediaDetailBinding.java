/*
 * Binds the activity_media_detail layout, a RelativeLayout root with an image, four text views and
 * an included top bar, to final fields. bind looks up each view by id in field order and stops at
 * the first one missing. The top bar is passed on to LayoutTopStandardBarBinding.bind, so its
 * field holds a nested binding. Both inflate overloads produce the tree and finish in bind.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.qualedor.R;

public final class ActivityMediaDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView graphicIV;

  /**
   * The included bar's views are reached through this nested binding rather than through separate
   * fields here.
   */
  @NonNull
  public final LayoutTopStandardBarBinding topBar;

  @NonNull
  public final TextView txtAuthor;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTitle;

  private ActivityMediaDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView graphicIV, @NonNull LayoutTopStandardBarBinding topBar,
      @NonNull TextView txtAuthor, @NonNull TextView txtDate, @NonNull TextView txtDescription,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.graphicIV = graphicIV;
    this.topBar = topBar;
    this.txtAuthor = txtAuthor;
    this.txtDate = txtDate;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses false so that inflate returns the layout root. The parent only provides layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_media_detail, parent, false);
    // Attaching with a null parent throws here, so callers passing true must supply one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.graphicIV;
      ImageView graphicIV = ViewBindings.findChildViewById(rootView, id);
      if (graphicIV == null) {
        break missingId;
      }

      id = R.id.topBar;
      // Fetched as a plain View because it is the root of an included layout. Its children are
      // bound in the next step.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Reached only after the null check, so the nested bind never receives null. Failures inside
      // it do not go through the missing-id path below.
      LayoutTopStandardBarBinding binding_topBar = LayoutTopStandardBarBinding.bind(topBar);

      id = R.id.txtAuthor;
      TextView txtAuthor = ViewBindings.findChildViewById(rootView, id);
      if (txtAuthor == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Requires a RelativeLayout root, otherwise ClassCastException is thrown after all six
      // lookups succeed.
      return new ActivityMediaDetailBinding((RelativeLayout) rootView, graphicIV, binding_topBar,
          txtAuthor, txtDate, txtDescription, txtTitle);
    }
    // Names the first absent view. For example, with graphicIV missing, the later lookups never
    // run and only graphicIV is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
