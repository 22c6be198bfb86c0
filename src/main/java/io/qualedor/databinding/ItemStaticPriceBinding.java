/*
 * Looks up the static price layout's views without data binding, through a bind step shared by
 * both inflate overloads. inflate builds the view tree and then bind checks that the required
 * TextView exists before building the holder.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.qualedor.R;

public final class ItemStaticPriceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final TextView staticPriceTV;

  private ItemStaticPriceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout parentLayout, @NonNull TextView staticPriceTV) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.staticPriceTV = staticPriceTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStaticPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStaticPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false, so parent only supplies layout parameters, and the view is then
    // added by hand when attachToParent is true.
    View root = inflater.inflate(R.layout.item_static_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStaticPriceBinding bind(@NonNull View rootView) {
    // The root itself serves as parentLayout, so parentLayout and rootView refer to the same view.
    RelativeLayout parentLayout = (RelativeLayout) rootView;

    // Searches the root's descendants for staticPriceTV and returns null when none matches.
    TextView staticPriceTV = ViewBindings.findChildViewById(rootView, R.id.staticPriceTV);
    if (staticPriceTV == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.staticPriceTV);
      // A layout without staticPriceTV fails here with the full resource name in the message,
      // rather than leaving a null field.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemStaticPriceBinding((RelativeLayout) rootView, parentLayout,
        staticPriceTV);
  }
}
