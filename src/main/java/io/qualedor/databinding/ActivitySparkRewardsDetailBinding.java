/*
 * Holds typed references to the nine required children of the activity_spark_rewards_detail layout
 * and its LinearLayout root. inflate creates the view tree and delegates to bind. bind looks up
 * each child by ID in a fixed order; it either builds the binding through the private constructor
 * or throws a NullPointerException naming the first missing view.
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

import com.facebook.shimmer.ShimmerFrameLayout;

import io.qualedor.R;

public final class ActivitySparkRewardsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backArrow;

  /**
   * The view at R.id.btnLearnMore must be a TextView or a subclass, since bind assigns the lookup
   * result to this type and a different view class would throw ClassCastException there.
   */
  @NonNull
  public final TextView btnLearnMore;

  /**
   * Same type rule as btnLearnMore: the view at R.id.btnRedeem must be a TextView or a subclass.
   */
  @NonNull
  public final TextView btnRedeem;

  @NonNull
  public final RelativeLayout layoutBalance;

  @NonNull
  public final TextView paymentCurrency;

  @NonNull
  public final RecyclerView paymentsRV;

  @NonNull
  public final TextView rewardsDescriptionTV;

  /**
   * Found as a child by ID like the other views, so the layout must contain a ShimmerFrameLayout
   * with R.id.shimmer somewhere below the root.
   */
  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final TextView txtSparksBalance;

  private ActivitySparkRewardsDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backArrow, @NonNull TextView btnLearnMore,
      @NonNull TextView btnRedeem, @NonNull RelativeLayout layoutBalance,
      @NonNull TextView paymentCurrency, @NonNull RecyclerView paymentsRV,
      @NonNull TextView rewardsDescriptionTV, @NonNull ShimmerFrameLayout shimmer,
      @NonNull TextView txtSparksBalance) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.btnLearnMore = btnLearnMore;
    this.btnRedeem = btnRedeem;
    this.layoutBalance = layoutBalance;
    this.paymentCurrency = paymentCurrency;
    this.paymentsRV = paymentsRV;
    this.rewardsDescriptionTV = rewardsDescriptionTV;
    this.shimmer = shimmer;
    this.txtSparksBalance = txtSparksBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySparkRewardsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySparkRewardsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the LinearLayout root, not the parent; the
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_spark_rewards_detail, parent, false);
    // Requesting attachment with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySparkRewardsDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID to id before searching, so a break carries the failing ID out of the
    // block. For example, a layout lacking paymentsRV fails at the sixth lookup, and
    // rewardsDescriptionTV, shimmer and txtSparksBalance are never searched.
    missingId: {
      id = R.id.backArrow;
      RelativeLayout backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.btnLearnMore;
      TextView btnLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnLearnMore == null) {
        break missingId;
      }

      id = R.id.btnRedeem;
      TextView btnRedeem = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeem == null) {
        break missingId;
      }

      id = R.id.layoutBalance;
      RelativeLayout layoutBalance = ViewBindings.findChildViewById(rootView, id);
      if (layoutBalance == null) {
        break missingId;
      }

      id = R.id.paymentCurrency;
      TextView paymentCurrency = ViewBindings.findChildViewById(rootView, id);
      if (paymentCurrency == null) {
        break missingId;
      }

      id = R.id.paymentsRV;
      RecyclerView paymentsRV = ViewBindings.findChildViewById(rootView, id);
      if (paymentsRV == null) {
        break missingId;
      }

      id = R.id.rewardsDescriptionTV;
      TextView rewardsDescriptionTV = ViewBindings.findChildViewById(rootView, id);
      if (rewardsDescriptionTV == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.txtSparksBalance;
      TextView txtSparksBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtSparksBalance == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new ActivitySparkRewardsDetailBinding((LinearLayout) rootView, backArrow, btnLearnMore,
          btnRedeem, layoutBalance, paymentCurrency, paymentsRV, rewardsDescriptionTV, shimmer,
          txtSparksBalance);
    }
    // Resolves the failing ID to its package:type/entry name so the message identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
