/*
 * Binds the views of the choose-bank layout to typed fields, with a RelativeLayout root and a
 * nested binding for the swipe-down element at the top. inflate builds
 * R.layout.fragment_choose_bank and hands the root to bind. bind looks up eleven plain views, then
 * the topSwipe view, which it wraps in its own LayoutSwipeDownBottomSheetBinding before calling
 * the private constructor. Nothing changes after construction.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.qualedor.R;

public final class FragmentChooseBankBinding implements ViewBinding {
  /**
   * Here the root is a RelativeLayout, matched by getRoot's return type and the casts in bind; it
   * is also the object stored in relLayoutMain.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final MaterialButton btnStart;

  @NonNull
  public final ImageView cashCheckIV;

  @NonNull
  public final RelativeLayout exit;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutSelect;

  @NonNull
  public final RelativeLayout layoutSelectCash;

  @NonNull
  public final RelativeLayout layoutTopBar;

  @NonNull
  public final TextView paymentMethodDescription;

  @NonNull
  public final TextView paymentMethodDescription2;

  @NonNull
  public final RelativeLayout relLayoutMain;

  /**
   * Holds a binding object for the included layout, not the View itself; its root is the view
   * found under the topSwipe ID.
   */
  @NonNull
  public final LayoutSwipeDownBottomSheetBinding topSwipe;

  private FragmentChooseBankBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backArrow, @NonNull TextView barTitle,
      @NonNull MaterialButton btnStart, @NonNull ImageView cashCheckIV, @NonNull RelativeLayout exit,
      @NonNull RelativeLayout layoutBottom, @NonNull LinearLayout layoutSelect,
      @NonNull RelativeLayout layoutSelectCash, @NonNull RelativeLayout layoutTopBar,
      @NonNull TextView paymentMethodDescription, @NonNull TextView paymentMethodDescription2,
      @NonNull RelativeLayout relLayoutMain,
      @NonNull LayoutSwipeDownBottomSheetBinding topSwipe) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.barTitle = barTitle;
    this.btnStart = btnStart;
    this.cashCheckIV = cashCheckIV;
    this.exit = exit;
    this.layoutBottom = layoutBottom;
    this.layoutSelect = layoutSelect;
    this.layoutSelectCash = layoutSelectCash;
    this.layoutTopBar = layoutTopBar;
    this.paymentMethodDescription = paymentMethodDescription;
    this.paymentMethodDescription2 = paymentMethodDescription2;
    this.relLayoutMain = relLayoutMain;
    this.topSwipe = topSwipe;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params for the inflated root; it must be non-null when attachToParent
   * is true, as addView is called on it.
   */
  @NonNull
  public static FragmentChooseBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_choose_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup must succeed in order; the first missing ID ends the block and is reported.
   * rootView must be a RelativeLayout, otherwise the cast throws a ClassCastException before
   * topSwipe is looked up.
   */
  @NonNull
  public static FragmentChooseBankBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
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

      id = R.id.btnStart;
      MaterialButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.cashCheckIV;
      ImageView cashCheckIV = ViewBindings.findChildViewById(rootView, id);
      if (cashCheckIV == null) {
        break missingId;
      }

      id = R.id.exit;
      RelativeLayout exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutSelect;
      LinearLayout layoutSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect == null) {
        break missingId;
      }

      id = R.id.layoutSelectCash;
      RelativeLayout layoutSelectCash = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectCash == null) {
        break missingId;
      }

      id = R.id.layoutTopBar;
      RelativeLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.paymentMethodDescription;
      TextView paymentMethodDescription = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodDescription == null) {
        break missingId;
      }

      id = R.id.paymentMethodDescription2;
      TextView paymentMethodDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodDescription2 == null) {
        break missingId;
      }

      // The root is cast and used as relLayoutMain, so this field needs no lookup and never sets
      // id.
      RelativeLayout relLayoutMain = (RelativeLayout) rootView;

      // Found as a plain View; its typed children come from the nested binding built next, and a
      // missing topSwipe is reported like any other ID.
      id = R.id.topSwipe;
      View topSwipe = ViewBindings.findChildViewById(rootView, id);
      if (topSwipe == null) {
        break missingId;
      }
      // The nested bind is called only after the null check above, so it always gets a real view;
      // its result, not the raw View, goes to the constructor.
      LayoutSwipeDownBottomSheetBinding binding_topSwipe = LayoutSwipeDownBottomSheetBinding.bind(topSwipe);

      return new FragmentChooseBankBinding((RelativeLayout) rootView, backArrow, barTitle, btnStart,
          cashCheckIV, exit, layoutBottom, layoutSelect, layoutSelectCash, layoutTopBar,
          paymentMethodDescription, paymentMethodDescription2, relLayoutMain, binding_topSwipe);
    }
    // id still holds the ID from the failed lookup, so the exception names that view, for example
    // one ending in :id/topSwipe if the included element is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
