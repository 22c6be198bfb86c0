/*
 * Wraps the fragment_bitcoin_qr layout under a LinearLayout root: an ImageView, a TabLayout and a
 * WrapContentHeightViewPager from the app's widget package. inflate builds the view tree and
 * passes its root to bind. bind finds the three children by ID and fails with the resource name of
 * the first one not found.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import io.qualedor.R;
import io.qualedor.widget.WrapContentHeightViewPager;

public final class FragmentBitcoinQrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView learnAboutBitcoinAddressQrCode;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final WrapContentHeightViewPager viewPager;

  private FragmentBitcoinQrBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView learnAboutBitcoinAddressQrCode, @NonNull TabLayout tabLayout,
      @NonNull WrapContentHeightViewPager viewPager) {
    this.rootView = rootView;
    this.learnAboutBitcoinAddressQrCode = learnAboutBitcoinAddressQrCode;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBitcoinQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBitcoinQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root instead of parent. The root is then attached only
    // when asked, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bitcoin_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBitcoinQrBinding bind(@NonNull View rootView) {
    // Every required child view must exist; otherwise the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.learnAboutBitcoinAddressQrCode;
      ImageView learnAboutBitcoinAddressQrCode = ViewBindings.findChildViewById(rootView, id);
      if (learnAboutBitcoinAddressQrCode == null) {
        break missingId;
      }

      // The field is tabLayout but the layout ID is tab_layout, so renaming either side must keep
      // this lookup in step.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The ID is view_pager while the field is viewPager. The assignment casts to
      // WrapContentHeightViewPager and throws ClassCastException if the layout declares another
      // class.
      id = R.id.view_pager;
      WrapContentHeightViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // No field in this binding aliases the root. The cast to LinearLayout throws
      // ClassCastException if bind is handed a root of another type.
      return new FragmentBitcoinQrBinding((LinearLayout) rootView, learnAboutBitcoinAddressQrCode,
          tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
