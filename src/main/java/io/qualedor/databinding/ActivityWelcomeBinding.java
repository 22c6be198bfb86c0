/*
 * Gives typed access to the six required views of the activity_welcome layout, whose root is a
 * RelativeLayout. Both inflate methods inflate the layout and then call bind on its root. bind
 * looks the views up one by one and, if any is absent, throws a NullPointerException naming the
 * first missing id. When all are present, it builds a binding whose public final fields and
 * getRoot refer to them for the life of that binding object.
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

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnGetStarted;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutMain;

  /**
   * Typed MaterialCardView, so bind's lookup fails with a ClassCastException if the layout places
   * a different view class under this id.
   */
  @NonNull
  public final MaterialCardView layoutSplashScreenMessage;

  /**
   * A LottieAnimationView. The binding only exposes it; starting or stopping its animation is left
   * to the caller.
   */
  @NonNull
  public final LottieAnimationView lottieAnimationLoader;

  @NonNull
  public final TextView splashScreenMessageTV;

  /**
   * Private, so instances exist only through bind, after each argument has passed a null check
   * there.
   */
  private ActivityWelcomeBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnGetStarted, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout layoutMain, @NonNull MaterialCardView layoutSplashScreenMessage,
      @NonNull LottieAnimationView lottieAnimationLoader, @NonNull TextView splashScreenMessageTV) {
    this.rootView = rootView;
    this.btnGetStarted = btnGetStarted;
    this.layoutBottom = layoutBottom;
    this.layoutMain = layoutMain;
    this.layoutSplashScreenMessage = layoutSplashScreenMessage;
    this.lottieAnimationLoader = lottieAnimationLoader;
    this.splashScreenMessageTV = splashScreenMessageTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is the layout's root rather than the parent. When
    // attachToParent is true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each of the six lookups, so a break leaves the failing id for the
    // message after the block. Example: with layoutMain and splashScreenMessageTV both absent, the
    // break after layoutMain is taken, and the message names layoutMain only.
    missingId: {
      id = R.id.btnGetStarted;
      MaterialButton btnGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (btnGetStarted == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutMain;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layoutSplashScreenMessage;
      MaterialCardView layoutSplashScreenMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutSplashScreenMessage == null) {
        break missingId;
      }

      id = R.id.lottieAnimationLoader;
      LottieAnimationView lottieAnimationLoader = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationLoader == null) {
        break missingId;
      }

      id = R.id.splashScreenMessageTV;
      TextView splashScreenMessageTV = ViewBindings.findChildViewById(rootView, id);
      if (splashScreenMessageTV == null) {
        break missingId;
      }

      // Reached only when all six views were found. The cast requires the root to be a
      // RelativeLayout. The arguments follow the constructor's parameter order, which a reordering
      // there must match.
      return new ActivityWelcomeBinding((RelativeLayout) rootView, btnGetStarted, layoutBottom,
          layoutMain, layoutSplashScreenMessage, lottieAnimationLoader, splashScreenMessageTV);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry name of the
    // missing id, and throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates out of bind and inflate to whichever code inflated or bound the
    // layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
