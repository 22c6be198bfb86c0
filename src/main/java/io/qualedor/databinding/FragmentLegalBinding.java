/*
 * Gives typed access to the views of the fragment_legal layout: a top bar group with back arrow,
 * title and exit, a help card, and privacy and terms rows. inflate builds the view tree and then
 * calls bind. bind finds each required view by id, fails on the first absent one, and passes the
 * results to the private constructor. A caller that already holds an inflated root can call bind
 * directly.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import io.qualedor.R;

public final class FragmentLegalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final RelativeLayout exit;

  @NonNull
  public final MaterialCardView layoutHelpItems;

  @NonNull
  public final RelativeLayout layoutPrivacy;

  @NonNull
  public final RelativeLayout layoutTerms;

  @NonNull
  public final RelativeLayout layoutTopBar;

  /**
   * Same object as rootView, obtained by casting the root rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout relLayoutMain;

  /**
   * Reached only from bind, once every view has been found.
   */
  private FragmentLegalBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout backArrow,
      @NonNull TextView barTitle, @NonNull RelativeLayout exit,
      @NonNull MaterialCardView layoutHelpItems, @NonNull RelativeLayout layoutPrivacy,
      @NonNull RelativeLayout layoutTerms, @NonNull RelativeLayout layoutTopBar,
      @NonNull LinearLayout relLayoutMain) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.barTitle = barTitle;
    this.exit = exit;
    this.layoutHelpItems = layoutHelpItems;
    this.layoutPrivacy = layoutPrivacy;
    this.layoutTerms = layoutTerms;
    this.layoutTopBar = layoutTopBar;
    this.relLayoutMain = relLayoutMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLegalBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is passed here, the inflater never attaches the root itself. Calling with
    // attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_legal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLegalBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // When all seven lookups succeed, the block runs straight through to the return. Any break
    // skips the return and falls to the exception, with id still set to the lookup that failed.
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

      id = R.id.exit;
      RelativeLayout exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.layoutHelpItems;
      MaterialCardView layoutHelpItems = ViewBindings.findChildViewById(rootView, id);
      if (layoutHelpItems == null) {
        break missingId;
      }

      id = R.id.layoutPrivacy;
      RelativeLayout layoutPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacy == null) {
        break missingId;
      }

      id = R.id.layoutTerms;
      RelativeLayout layoutTerms = ViewBindings.findChildViewById(rootView, id);
      if (layoutTerms == null) {
        break missingId;
      }

      id = R.id.layoutTopBar;
      RelativeLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all id lookups
      // have passed.
      LinearLayout relLayoutMain = (LinearLayout) rootView;

      return new FragmentLegalBinding((LinearLayout) rootView, backArrow, barTitle, exit,
          layoutHelpItems, layoutPrivacy, layoutTerms, layoutTopBar, relLayoutMain);
    }
    // For example, if layoutTerms is absent, id still equals R.id.layoutTerms and the message ends
    // with "<package>:id/layoutTerms".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
