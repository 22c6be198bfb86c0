/*
 * Abstract binding for the SparkCash payment card that holds six view references and the bound
 * SparkCashPaymentItem. Factories without a component use DataBindingUtil's default component and
 * forward to deprecated overloads. Those overloads pass R.layout.item_spark_cash_payment_card to
 * ViewDataBinding's inflate or bind helpers. Subclasses implement setItem, while getItem reads the
 * shared mItem field.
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
import io.qualedor.repo.data.sparkcash.SparkCashPaymentItem;

public abstract class ItemSparkCashPaymentCardBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imgPayment;
    @NonNull
    public final com.google.android.material.card.MaterialCardView paymentCV;
    @NonNull
    public final TextView txtAmount;
    @NonNull
    public final TextView txtDate;
    @NonNull
    public final TextView txtDescription;
    @NonNull
    public final TextView txtName;
    /**
     * Holds the last item given to setItem, or null before any call.
     */
    @Bindable
    protected SparkCashPaymentItem mItem;

    /**
     * The subclass passes views already resolved from its bindings array. This constructor stores
     * them in parameter order and forwards the local field count to the base class.
     */
    protected ItemSparkCashPaymentCardBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView imgPayment,
        com.google.android.material.card.MaterialCardView paymentCV, TextView txtAmount,
        TextView txtDate, TextView txtDescription, TextView txtName) {
        super(_bindingComponent, _root, _localFieldCount);
    this.imgPayment = imgPayment;
    this.paymentCV = paymentCV;
    this.txtAmount = txtAmount;
    this.txtDate = txtDate;
    this.txtDescription = txtDescription;
    this.txtName = txtName;
    }
    @SuppressWarnings("unchecked")
    public abstract void setItem(@Nullable SparkCashPaymentItem item);

    @Nullable
    public SparkCashPaymentItem getItem() {
        return mItem;
    }

    @NonNull
    public static ItemSparkCashPaymentCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload with the default component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSparkCashPaymentCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new view is added to root. Otherwise root, when not null,
        // only supplies layout parameters.
        return ViewDataBinding.<ItemSparkCashPaymentCardBinding>inflateInternal(inflater, R.layout.item_spark_cash_payment_card, root, attachToRoot, component);
    }
    @NonNull
    public static ItemSparkCashPaymentCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component to the detached-inflate overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSparkCashPaymentCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // The null parent and false flag give a detached view with no parent layout parameters.
        return ViewDataBinding.<ItemSparkCashPaymentCardBinding>inflateInternal(inflater, R.layout.item_spark_cash_payment_card, null, false, component);
    }
    @NonNull
    public static ItemSparkCashPaymentCardBinding bind(@NonNull View view) {
        // Default-component form of the bind below.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSparkCashPaymentCardBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Expects the root view of an inflated item_spark_cash_payment_card and casts the base
        // bind result to this type.
        return (ItemSparkCashPaymentCardBinding)bind(component, view, R.layout.item_spark_cash_payment_card);
    }
}
