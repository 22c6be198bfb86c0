/*
 * Groups the views of the fragment_pay_me_with_crypto layout into one object with a typed field
 * for each. The two inflate methods both end in bind, and bind can also be called on a root that
 * was inflated elsewhere. bind looks up each required id under the root in a fixed order. It stops
 * at the first id it cannot find and throws, so any object it returns has every field set.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.qualedor.R;

public final class FragmentPayMeWithCryptoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final RadioButton darkModeRB;

  @NonNull
  public final RelativeLayout exit;

  @NonNull
  public final RelativeLayout layoutTopBar;

  @NonNull
  public final RadioButton lightModeRB;

  /**
   * Refers to the same view as rootView, not to a child found by id, so it is the object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout relLayoutMain;

  @NonNull
  public final LinearLayout step1LL;

  @NonNull
  public final TextView txtCopyCode;

  @NonNull
  public final TextView txtHtmlCode;

  private FragmentPayMeWithCryptoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backArrow, @NonNull TextView barTitle,
      @NonNull RadioButton darkModeRB, @NonNull RelativeLayout exit,
      @NonNull RelativeLayout layoutTopBar, @NonNull RadioButton lightModeRB,
      @NonNull LinearLayout relLayoutMain, @NonNull LinearLayout step1LL,
      @NonNull TextView txtCopyCode, @NonNull TextView txtHtmlCode) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.barTitle = barTitle;
    this.darkModeRB = darkModeRB;
    this.exit = exit;
    this.layoutTopBar = layoutTopBar;
    this.lightModeRB = lightModeRB;
    this.relLayoutMain = relLayoutMain;
    this.step1LL = step1LL;
    this.txtCopyCode = txtCopyCode;
    this.txtHtmlCode = txtHtmlCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayMeWithCryptoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayMeWithCryptoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, which is what bind needs. The parent, when given, still supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.fragment_pay_me_with_crypto, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayMeWithCryptoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks run in this order, so when several views are missing only the first is
      // reported. For example, with both barTitle and exit absent, id still holds R.id.barTitle
      // when the block is left, and the message names barTitle.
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

      id = R.id.darkModeRB;
      RadioButton darkModeRB = ViewBindings.findChildViewById(rootView, id);
      if (darkModeRB == null) {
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

      id = R.id.lightModeRB;
      RadioButton lightModeRB = ViewBindings.findChildViewById(rootView, id);
      if (lightModeRB == null) {
        break missingId;
      }

      // No lookup is needed because this is the root itself, which cannot be missing, and id is
      // left as it was.
      LinearLayout relLayoutMain = (LinearLayout) rootView;

      id = R.id.step1LL;
      LinearLayout step1LL = ViewBindings.findChildViewById(rootView, id);
      if (step1LL == null) {
        break missingId;
      }

      id = R.id.txtCopyCode;
      TextView txtCopyCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCopyCode == null) {
        break missingId;
      }

      id = R.id.txtHtmlCode;
      TextView txtHtmlCode = ViewBindings.findChildViewById(rootView, id);
      if (txtHtmlCode == null) {
        break missingId;
      }

      return new FragmentPayMeWithCryptoBinding((LinearLayout) rootView, backArrow, barTitle,
          darkModeRB, exit, layoutTopBar, lightModeRB, relLayoutMain, step1LL, txtCopyCode,
          txtHtmlCode);
    }
    // id holds the value set just before the lookup that failed, and getResourceName turns it into
    // the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
