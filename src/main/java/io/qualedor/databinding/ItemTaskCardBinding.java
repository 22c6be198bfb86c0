/*
 * Abstract binding for the task card layout that holds seven view references, including two
 * MaterialCardViews, and the bound TaskDetail. Each factory without a component argument
 * substitutes DataBindingUtil's default and forwards to a deprecated overload. That overload hands
 * R.layout.item_task_card to ViewDataBinding's inflate or bind helpers. Subclasses implement
 * setItem, and getItem returns whatever mItem last stored.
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
import io.qualedor.repo.data.TaskDetail;

public abstract class ItemTaskCardBinding extends ViewDataBinding {

    @NonNull
    public final TextView descriptionTV;
    @NonNull
    public final ImageView logoIV;
    @NonNull
    public final com.google.android.material.card.MaterialCardView mainCard;
    @NonNull
    public final com.google.android.material.card.MaterialCardView statusCard;
    @NonNull
    public final ImageView statusIV;
    @NonNull
    public final TextView statusTV;
    @NonNull
    public final TextView titleTV;
    /**
     * Null until setItem runs; getItem returns this reference unchanged.
     */
    @Bindable
    protected TaskDetail mItem;

    /**
     * The subclass resolves all seven views beforehand, so this constructor only stores them in
     * parameter order and passes the local field count upward.
     */
    protected ItemTaskCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView descriptionTV, ImageView logoIV,
        com.google.android.material.card.MaterialCardView mainCard,
        com.google.android.material.card.MaterialCardView statusCard, ImageView statusIV,
        TextView statusTV, TextView titleTV) {
        super(_bindingComponent, _root, _localFieldCount);
    this.descriptionTV = descriptionTV;
    this.logoIV = logoIV;
    this.mainCard = mainCard;
    this.statusCard = statusCard;
    this.statusIV = statusIV;
    this.statusTV = statusTV;
    this.titleTV = titleTV;
    }
    @SuppressWarnings("unchecked")
    public abstract void setItem(@Nullable TaskDetail item);

    @Nullable
    public TaskDetail getItem() {
        return mItem;
    }

    @NonNull
    public static ItemTaskCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemTaskCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated view is added to root. When it is false, root
        // only lends layout parameters when not null.
        return ViewDataBinding.<ItemTaskCardBinding>inflateInternal(inflater, R.layout.item_task_card, root, attachToRoot, component);
    }
    @NonNull
    public static ItemTaskCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Default-component shortcut for the detached inflate.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemTaskCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with attach false yields a detached view without parent layout parameters.
        return ViewDataBinding.<ItemTaskCardBinding>inflateInternal(inflater, R.layout.item_task_card, null, false, component);
    }
    @NonNull
    public static ItemTaskCardBinding bind(@NonNull View view) {
        // Default-component shortcut for bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemTaskCardBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated item_task_card; the base bind result is cast to
        // this type.
        return (ItemTaskCardBinding)bind(component, view, R.layout.item_task_card);
    }
}
