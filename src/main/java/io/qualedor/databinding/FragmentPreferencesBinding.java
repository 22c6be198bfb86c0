/*
 * Binds the views of the fragment_preferences layout, whose root is a MaterialCardView, to typed
 * final fields. Among them are three MaterialCheckBox views. An inflate overload builds the tree
 * and calls bind. bind finds seven descendants by id, reuses the root as relLayoutMain, and throws
 * a NullPointerException naming the first missing id if any lookup fails.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

import io.qualedor.R;

/**
 * Instances come only from bind, through the private constructor, and every field is final.
 */
public final class FragmentPreferencesBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final RelativeLayout exit;

  @NonNull
  public final RelativeLayout layoutTopBar;

  @NonNull
  public final LinearLayout layoutVisa;

  @NonNull
  public final MaterialCheckBox myGiftCardsCB;

  @NonNull
  public final MaterialCheckBox pushNotificationCB;

  /**
   * Same object as rootView, assigned by a cast in bind rather than by an id search.
   */
  @NonNull
  public final MaterialCardView relLayoutMain;

  @NonNull
  public final MaterialCheckBox visaDebitCB;

  private FragmentPreferencesBinding(@NonNull MaterialCardView rootView,
      @NonNull RelativeLayout backArrow, @NonNull RelativeLayout exit,
      @NonNull RelativeLayout layoutTopBar, @NonNull LinearLayout layoutVisa,
      @NonNull MaterialCheckBox myGiftCardsCB, @NonNull MaterialCheckBox pushNotificationCB,
      @NonNull MaterialCardView relLayoutMain, @NonNull MaterialCheckBox visaDebitCB) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.exit = exit;
    this.layoutTopBar = layoutTopBar;
    this.layoutVisa = layoutVisa;
    this.myGiftCardsCB = myGiftCardsCB;
    this.pushNotificationCB = pushNotificationCB;
    this.relLayoutMain = relLayoutMain;
    this.visaDebitCB = visaDebitCB;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * The root is inflated without a parent, so it gets no layout params from one.
   */
  @NonNull
  public static FragmentPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_preferences, parent, false);
    // Attaches by hand after inflating with attachToRoot false; parent must be non-null on this
    // path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a MaterialCardView whose descendants carry every id searched below.
   */
  @NonNull
  public static FragmentPreferencesBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.backArrow;
      RelativeLayout backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.exit;
      RelativeLayout exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.layoutTopBar;
      RelativeLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.layoutVisa;
      LinearLayout layoutVisa = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisa == null) {
        break missingId;
      }

      id = R.id.myGiftCardsCB;
      MaterialCheckBox myGiftCardsCB = ViewBindings.findChildViewById(rootView, id);
      if (myGiftCardsCB == null) {
        break missingId;
      }

      id = R.id.pushNotificationCB;
      MaterialCheckBox pushNotificationCB = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationCB == null) {
        break missingId;
      }

      // The cast runs after six lookups, so a root of the wrong type fails with ClassCastException
      // only when those views exist; visaDebitCB is still looked up after it.
      MaterialCardView relLayoutMain = (MaterialCardView) rootView;

      id = R.id.visaDebitCB;
      MaterialCheckBox visaDebitCB = ViewBindings.findChildViewById(rootView, id);
      if (visaDebitCB == null) {
        break missingId;
      }

      // The three MaterialCheckBox arguments share a type, as do the three RelativeLayout ones, so
      // argument order must match the constructor exactly.
      return new FragmentPreferencesBinding((MaterialCardView) rootView, backArrow, exit,
          layoutTopBar, layoutVisa, myGiftCardsCB, pushNotificationCB, relLayoutMain, visaDebitCB);
    }
    // Example: if only visaDebitCB is absent, every earlier lookup and the cast succeed, id is
    // R.id.visaDebitCB at the break, and its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
