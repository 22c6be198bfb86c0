/*
 * Binds the views of the card-combine-balance layout to typed, final fields so callers reach them
 * without repeated lookups. Callers either call inflate, which builds
 * R.layout.fragment_card_combine_balance and hands the root to bind, or call bind directly on a
 * view tree they already have. bind resolves every required child by ID and only then builds the
 * instance through the private constructor, so a finished object never holds a missing view. The
 * instance keeps nothing beyond these references and does no work after construction.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import io.qualedor.R;

public final class FragmentCardCombineBalanceBinding implements ViewBinding {
  /**
   * Top-level LinearLayout of the layout; it is the same object as relLayoutMain, because bind
   * passes the root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final TextView btnChangeCard;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final MaterialButton btnCombine;

  @NonNull
  public final TextView cardFromBalanceTV;

  @NonNull
  public final TextView fromCardLast4FTV;

  @NonNull
  public final MaterialCardView layoutCombine;

  @NonNull
  public final MaterialCardView layoutSuccess;

  @NonNull
  public final RelativeLayout layoutTopBar;

  @NonNull
  public final LottieAnimationView lottieSuccess;

  @NonNull
  public final TextView newCardBalanceTV;

  @NonNull
  public final TextView nextCardBalanceTV;

  @NonNull
  public final TextView nextCardLast4TV;

  @NonNull
  public final LinearLayout paymentSuccessLL;

  @NonNull
  public final LinearLayout relLayoutMain;

  @NonNull
  public final TextView txtAmountSent;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is a non-null view
   * from the same tree.
   */
  private FragmentCardCombineBalanceBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backArrow, @NonNull TextView barTitle,
      @NonNull TextView btnChangeCard, @NonNull MaterialButton btnClose,
      @NonNull MaterialButton btnCombine, @NonNull TextView cardFromBalanceTV,
      @NonNull TextView fromCardLast4FTV, @NonNull MaterialCardView layoutCombine,
      @NonNull MaterialCardView layoutSuccess, @NonNull RelativeLayout layoutTopBar,
      @NonNull LottieAnimationView lottieSuccess, @NonNull TextView newCardBalanceTV,
      @NonNull TextView nextCardBalanceTV, @NonNull TextView nextCardLast4TV,
      @NonNull LinearLayout paymentSuccessLL, @NonNull LinearLayout relLayoutMain,
      @NonNull TextView txtAmountSent) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.barTitle = barTitle;
    this.btnChangeCard = btnChangeCard;
    this.btnClose = btnClose;
    this.btnCombine = btnCombine;
    this.cardFromBalanceTV = cardFromBalanceTV;
    this.fromCardLast4FTV = fromCardLast4FTV;
    this.layoutCombine = layoutCombine;
    this.layoutSuccess = layoutSuccess;
    this.layoutTopBar = layoutTopBar;
    this.lottieSuccess = lottieSuccess;
    this.newCardBalanceTV = newCardBalanceTV;
    this.nextCardBalanceTV = nextCardBalanceTV;
    this.nextCardLast4TV = nextCardLast4TV;
    this.paymentSuccessLL = paymentSuccessLL;
    this.relLayoutMain = relLayoutMain;
    this.txtAmountSent = txtAmountSent;
  }

  /**
   * Returns the view callers place on screen; every public field is this view or one of its
   * descendants.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentCardCombineBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call below throws a NullPointerException.
   */
  @NonNull
  public static FragmentCardCombineBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root that suit the parent's
    // type, while false stops the inflater from attaching it, so attachment happens only in the
    // step below.
    View root = inflater.inflate(R.layout.fragment_card_combine_balance, parent, false);
    // Attaching here rather than through the inflater keeps root as the layout's own top view
    // instead of the parent, which bind needs in order to search its children and cast it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child in a fixed order and fails on the first one absent; if the layout
   * lacks both backArrow and barTitle, only backArrow is named. rootView must be a LinearLayout,
   * or the casts below throw a ClassCastException.
   */
  @NonNull
  public static FragmentCardCombineBalanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it, with id
    // still holding the ID that was not found; the return at its end is reached only when every
    // lookup succeeded.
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

      id = R.id.btnChangeCard;
      TextView btnChangeCard = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeCard == null) {
        break missingId;
      }

      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnCombine;
      MaterialButton btnCombine = ViewBindings.findChildViewById(rootView, id);
      if (btnCombine == null) {
        break missingId;
      }

      id = R.id.cardFromBalanceTV;
      TextView cardFromBalanceTV = ViewBindings.findChildViewById(rootView, id);
      if (cardFromBalanceTV == null) {
        break missingId;
      }

      id = R.id.fromCardLast4FTV;
      TextView fromCardLast4FTV = ViewBindings.findChildViewById(rootView, id);
      if (fromCardLast4FTV == null) {
        break missingId;
      }

      id = R.id.layoutCombine;
      MaterialCardView layoutCombine = ViewBindings.findChildViewById(rootView, id);
      if (layoutCombine == null) {
        break missingId;
      }

      id = R.id.layoutSuccess;
      MaterialCardView layoutSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuccess == null) {
        break missingId;
      }

      id = R.id.layoutTopBar;
      RelativeLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.lottieSuccess;
      LottieAnimationView lottieSuccess = ViewBindings.findChildViewById(rootView, id);
      if (lottieSuccess == null) {
        break missingId;
      }

      id = R.id.newCardBalanceTV;
      TextView newCardBalanceTV = ViewBindings.findChildViewById(rootView, id);
      if (newCardBalanceTV == null) {
        break missingId;
      }

      id = R.id.nextCardBalanceTV;
      TextView nextCardBalanceTV = ViewBindings.findChildViewById(rootView, id);
      if (nextCardBalanceTV == null) {
        break missingId;
      }

      id = R.id.nextCardLast4TV;
      TextView nextCardLast4TV = ViewBindings.findChildViewById(rootView, id);
      if (nextCardLast4TV == null) {
        break missingId;
      }

      id = R.id.paymentSuccessLL;
      LinearLayout paymentSuccessLL = ViewBindings.findChildViewById(rootView, id);
      if (paymentSuccessLL == null) {
        break missingId;
      }

      // relLayoutMain is not searched for: it is the root itself, cast rather than looked up, so
      // it can never be reported missing and leaves id unchanged.
      LinearLayout relLayoutMain = (LinearLayout) rootView;

      id = R.id.txtAmountSent;
      TextView txtAmountSent = ViewBindings.findChildViewById(rootView, id);
      if (txtAmountSent == null) {
        break missingId;
      }

      return new FragmentCardCombineBalanceBinding((LinearLayout) rootView, backArrow, barTitle,
          btnChangeCard, btnClose, btnCombine, cardFromBalanceTV, fromCardLast4FTV, layoutCombine,
          layoutSuccess, layoutTopBar, lottieSuccess, newCardBalanceTV, nextCardBalanceTV,
          nextCardLast4TV, paymentSuccessLL, relLayoutMain, txtAmountSent);
    }
    // getResourceName turns the numeric ID into its full name of the form package:id/entry, so a
    // missing text view gives a message ending in :id/txtAmountSent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
