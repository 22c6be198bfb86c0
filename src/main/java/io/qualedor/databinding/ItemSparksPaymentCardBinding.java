/*
 * Abstract binding for the Sparks payment card that holds five view references and the bound
 * SparksPaymentItem. Overloads without a component argument fill in DataBindingUtil's default and
 * forward to deprecated ones. Those pass R.layout.item_sparks_payment_card to ViewDataBinding's
 * inflate or bind helpers. Subclasses implement setItem, and getItem returns mItem.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.qualedor.R;
import io.qualedor.repo.data.SparksPaymentItem;

public abstract class ItemSparksPaymentCardBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imgPayment;
    @NonNull
    public final com.google.android.material.card.MaterialCardView paymentCV;
    @NonNull
    public final TextView txtAmount;
    @NonNull
    public final TextView txtDate;
    @NonNull
    public final TextView txtName;
    /**
     * Null until a subclass setItem stores a value.
     */
    @Bindable
    protected SparksPaymentItem mItem;

    /**
     * Views come in already looked up by the subclass. They are stored here, and the local field
     * count goes to the base class.
     */
    protected ItemSparksPaymentCardBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView imgPayment,
        com.google.android.material.card.MaterialCardView paymentCV, TextView txtAmount,
        TextView txtDate, TextView txtName) {
        super(_bindingComponent, _root, _localFieldCount);
    this.imgPayment = imgPayment;
    this.paymentCV = paymentCV;
    this.txtAmount = txtAmount;
    this.txtDate = txtDate;
    this.txtName = txtName;
    }
    @SuppressWarnings("unchecked")
    public abstract void setItem(@Nullable SparksPaymentItem item);

    @Nullable
    public SparksPaymentItem getItem() {
        return mItem;
    }

    @NonNull
    public static ItemSparksPaymentCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and defers to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSparksPaymentCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the view to root. False uses root, if any, only for layout
        // parameters.
        return ViewDataBinding.<ItemSparksPaymentCardBinding>inflateInternal(inflater, R.layout.item_sparks_payment_card, root, attachToRoot, component);
    }
    @NonNull
    public static ItemSparksPaymentCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Default-component shortcut for the detached inflate.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSparksPaymentCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given, so the view is detached.
        return ViewDataBinding.<ItemSparksPaymentCardBinding>inflateInternal(inflater, R.layout.item_sparks_payment_card, null, false, component);
    }
    @NonNull
    public static ItemSparksPaymentCardBinding bind(@NonNull View view) {
        // Default-component shortcut for bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSparksPaymentCardBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Expects the root of an inflated item_sparks_payment_card and casts the base result to
        // this type.
        return (ItemSparksPaymentCardBinding)bind(component, view, R.layout.item_sparks_payment_card);
    }
}
