/*
 * Exposes the views of the item_referral layout, two LinearLayouts, three TextViews and two
 * RadioButtons, as typed fields, and holds the ReferralsDetail bound to it. The static inflate and
 * bind methods all call into ViewDataBinding with the item_referral layout id and return the
 * concrete subclass. That subclass passes the found views to the constructor and implements
 * setItem. Callers reach the views through these public fields.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.qualedor.R;
import io.qualedor.repo.data.ReferralsDetail;

public abstract class ItemReferralBinding extends ViewDataBinding {
  @NonNull
  public final TextView emailTV;

  @NonNull
  public final LinearLayout mainLL;

  @NonNull
  public final LinearLayout optionsLL;

  @NonNull
  public final TextView phoneNumberTV;

  @NonNull
  public final RadioButton phoneVerifiedCheck;

  @NonNull
  public final TextView satsEarnedTV;

  @NonNull
  public final RadioButton spend100Check;

  /**
   * The item last given to setItem, returned unchanged by getItem; it is null until set.
   */
  @Bindable
  protected ReferralsDetail mItem;

  /**
   * Seven views are taken in this parameter order. Several share a type, so a caller passing them
   * in another order would put views into the wrong fields without any cast failing.
   */
  protected ItemReferralBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emailTV, LinearLayout mainLL, LinearLayout optionsLL, TextView phoneNumberTV,
      RadioButton phoneVerifiedCheck, TextView satsEarnedTV, RadioButton spend100Check) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailTV = emailTV;
    this.mainLL = mainLL;
    this.optionsLL = optionsLL;
    this.phoneNumberTV = phoneNumberTV;
    this.phoneVerifiedCheck = phoneVerifiedCheck;
    this.satsEarnedTV = satsEarnedTV;
    this.spend100Check = spend100Check;
  }

  public abstract void setItem(@Nullable ReferralsDetail item);

  @Nullable
  public ReferralsDetail getItem() {
    return mItem;
  }

  @NonNull
  public static ItemReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only lends layout parameters and
    // the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReferralBinding>inflateInternal(inflater, R.layout.item_referral, root, attachToRoot, component);
  }

  @NonNull
  public static ItemReferralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the result starts detached.
    return ViewDataBinding.<ItemReferralBinding>inflateInternal(inflater, R.layout.item_referral, null, false, component);
  }

  @NonNull
  public static ItemReferralBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReferralBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from item_referral, and casts the result to this type.
    return (ItemReferralBinding)bind(component, view, R.layout.item_referral);
  }
}
