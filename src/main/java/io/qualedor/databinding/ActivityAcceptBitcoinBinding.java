/*
 * Binds the required views of the activity_accept_bitcoin layout to final fields, so callers get
 * typed references instead of searching by id. Both inflate overloads build the view tree and pass
 * its root to bind. bind looks up each required child by id, and builds the binding only if every
 * lookup succeeds. A caller that inflated the tree itself can call bind directly. Every field
 * points into that one tree for the life of the object.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.qualedor.R;

public final class ActivityAcceptBitcoinBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the view it is given to
   * LinearLayout, so a layout with any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final MaterialButton btnAddNew;

  @NonNull
  public final ImageView learnAboutBitcoinOptions;

  /**
   * Only the reference is stored; this class sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView paymentPagesRV;

  @NonNull
  public final LinearLayout step1LL;

  private ActivityAcceptBitcoinBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backArrow, @NonNull MaterialButton btnAddNew,
      @NonNull ImageView learnAboutBitcoinOptions, @NonNull RecyclerView paymentPagesRV,
      @NonNull LinearLayout step1LL) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.btnAddNew = btnAddNew;
    this.learnAboutBitcoinOptions = learnAboutBitcoinOptions;
    this.paymentPagesRV = paymentPagesRV;
    this.step1LL = step1LL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAcceptBitcoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent-derived layout params and stays
    // detached until the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAcceptBitcoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the addView below is the only place the root is attached.
    // The parent is still passed so the root's layout params are generated for it. If
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_accept_bitcoin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAcceptBitcoinBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the id that failed.
      // For example, if backArrow is found but btnAddNew is absent, id equals R.id.btnAddNew and
      // learnAboutBitcoinOptions is never searched.
      id = R.id.backArrow;
      RelativeLayout backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.btnAddNew;
      MaterialButton btnAddNew = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNew == null) {
        break missingId;
      }

      id = R.id.learnAboutBitcoinOptions;
      ImageView learnAboutBitcoinOptions = ViewBindings.findChildViewById(rootView, id);
      if (learnAboutBitcoinOptions == null) {
        break missingId;
      }

      id = R.id.paymentPagesRV;
      RecyclerView paymentPagesRV = ViewBindings.findChildViewById(rootView, id);
      if (paymentPagesRV == null) {
        break missingId;
      }

      id = R.id.step1LL;
      LinearLayout step1LL = ViewBindings.findChildViewById(rootView, id);
      if (step1LL == null) {
        break missingId;
      }

      return new ActivityAcceptBitcoinBinding((LinearLayout) rootView, backArrow, btnAddNew,
          learnAboutBitcoinOptions, paymentPagesRV, step1LL);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // readable view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
