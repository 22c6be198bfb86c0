/*
 * Binds the gift-card terms layout, a LinearLayout root containing a NestedScrollView and two
 * TextViews. inflate creates the tree and hands the root to bind. bind looks up three children by
 * id and uses the root itself as relLayoutMain, and a missing child raises a NullPointerException
 * naming its resource.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.qualedor.R;

public final class FragmentTermsGiftcardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedScrollView confirmPaymentLL;

  @NonNull
  public final TextView descriptionTV;

  /**
   * Holds the same view as rootView, not a child found by lookup.
   */
  @NonNull
  public final LinearLayout relLayoutMain;

  @NonNull
  public final TextView titleTV;

  private FragmentTermsGiftcardBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView confirmPaymentLL, @NonNull TextView descriptionTV,
      @NonNull LinearLayout relLayoutMain, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.confirmPaymentLL = confirmPaymentLL;
    this.descriptionTV = descriptionTV;
    this.relLayoutMain = relLayoutMain;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsGiftcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsGiftcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root that bind expects. Attaching is done
    // explicitly below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_terms_giftcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsGiftcardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirmPaymentLL;
      NestedScrollView confirmPaymentLL = ViewBindings.findChildViewById(rootView, id);
      if (confirmPaymentLL == null) {
        break missingId;
      }

      id = R.id.descriptionTV;
      TextView descriptionTV = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTV == null) {
        break missingId;
      }

      // There is no lookup here, so this step cannot fail. id stays at R.id.descriptionTV until
      // the titleTV step reassigns it.
      LinearLayout relLayoutMain = (LinearLayout) rootView;

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a LinearLayout.
      return new FragmentTermsGiftcardBinding((LinearLayout) rootView, confirmPaymentLL,
          descriptionTV, relLayoutMain, titleTV);
    }
    // This line is reached only after a break. For example, when only the title view is absent, id
    // is R.id.titleTV and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
