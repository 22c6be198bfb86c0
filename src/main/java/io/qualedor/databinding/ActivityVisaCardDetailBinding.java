/*
 * Binds the activity_visa_card_detail layout, whose root is a SwipeRefreshLayout. inflate builds
 * the tree from that resource. bind resolves twelve required children by id and stores them in
 * final public fields. The root is also exposed as pullToRefresh, so getRoot and that field return
 * the same object. Lookups run in a fixed order, and the first missing id aborts with a
 * NullPointerException naming it; a root of another type fails its cast.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.qualedor.R;

public final class ActivityVisaCardDetailBinding implements ViewBinding {
    /**
     * Same instance as pullToRefresh; both getRoot and that field lead to the top of the tree.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final LinearLayout addToGooglePay;

    @NonNull
    public final RelativeLayout backArrow;

    @NonNull
    public final TextView barTitle;

    @NonNull
    public final TextView cardAmountTV;

    @NonNull
    public final TextView cardExpirationDateTV;

    @NonNull
    public final TextView cardNumberTV;

    @NonNull
    public final TextView cvvTV;

    @NonNull
    public final RelativeLayout exit;

    @NonNull
    public final TextView expTV;

    @NonNull
    public final LinearLayout goToRenewCard;

    @NonNull
    public final LinearLayout goToTransferBalance;

    /**
     * Not a child view: bind fills it with the root itself, so refresh state set through it
     * affects the whole screen's container.
     */
    @NonNull
    public final SwipeRefreshLayout pullToRefresh;

    @NonNull
    public final RecyclerView visaCardsRV;

    /**
     * Private; bind passes the root twice, once as rootView and once as pullToRefresh.
     */
    private ActivityVisaCardDetailBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull LinearLayout addToGooglePay, @NonNull RelativeLayout backArrow,
            @NonNull TextView barTitle, @NonNull TextView cardAmountTV,
            @NonNull TextView cardExpirationDateTV, @NonNull TextView cardNumberTV,
            @NonNull TextView cvvTV, @NonNull RelativeLayout exit, @NonNull TextView expTV,
            @NonNull LinearLayout goToRenewCard, @NonNull LinearLayout goToTransferBalance,
            @NonNull SwipeRefreshLayout pullToRefresh, @NonNull RecyclerView visaCardsRV) {
        this.rootView = rootView;
        this.addToGooglePay = addToGooglePay;
        this.backArrow = backArrow;
        this.barTitle = barTitle;
        this.cardAmountTV = cardAmountTV;
        this.cardExpirationDateTV = cardExpirationDateTV;
        this.cardNumberTV = cardNumberTV;
        this.cvvTV = cvvTV;
        this.exit = exit;
        this.expTV = expTV;
        this.goToRenewCard = goToRenewCard;
        this.goToTransferBalance = goToTransferBalance;
        this.pullToRefresh = pullToRefresh;
        this.visaCardsRV = visaCardsRV;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root stays detached and has no parent layout params until
     * the caller places it.
     */
    @NonNull
    public static ActivityVisaCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only shapes the root's layout params during inflation. Attaching is done afterwards
     * by addView when attachToParent is true, which then needs a non-null parent.
     */
    @NonNull
    public static ActivityVisaCardDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_visa_card_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every child must exist somewhere under the root with the expected type. A wrong type at a
     * matching id throws ClassCastException on its typed assignment instead of the missing-view
     * error.
     */
    @NonNull
    public static ActivityVisaCardDetailBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its resource name.
        int id;
        // Checks follow the order of the fields, from addToGooglePay to visaCardsRV, so with
        // several views absent the earliest one in that order is reported.
        missingId: {
            id = R.id.addToGooglePay;
            LinearLayout addToGooglePay = ViewBindings.findChildViewById(rootView, id);
            if (addToGooglePay == null) {
                break missingId;
            }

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

            id = R.id.cardAmountTV;
            TextView cardAmountTV = ViewBindings.findChildViewById(rootView, id);
            if (cardAmountTV == null) {
                break missingId;
            }

            id = R.id.cardExpirationDateTV;
            TextView cardExpirationDateTV = ViewBindings.findChildViewById(rootView, id);
            if (cardExpirationDateTV == null) {
                break missingId;
            }

            id = R.id.cardNumberTV;
            TextView cardNumberTV = ViewBindings.findChildViewById(rootView, id);
            if (cardNumberTV == null) {
                break missingId;
            }

            id = R.id.cvvTV;
            TextView cvvTV = ViewBindings.findChildViewById(rootView, id);
            if (cvvTV == null) {
                break missingId;
            }

            id = R.id.exit;
            RelativeLayout exit = ViewBindings.findChildViewById(rootView, id);
            if (exit == null) {
                break missingId;
            }

            id = R.id.expTV;
            TextView expTV = ViewBindings.findChildViewById(rootView, id);
            if (expTV == null) {
                break missingId;
            }

            id = R.id.goToRenewCard;
            LinearLayout goToRenewCard = ViewBindings.findChildViewById(rootView, id);
            if (goToRenewCard == null) {
                break missingId;
            }

            id = R.id.goToTransferBalance;
            LinearLayout goToTransferBalance = ViewBindings.findChildViewById(rootView, id);
            if (goToTransferBalance == null) {
                break missingId;
            }

            // The refresh layout is the root itself, and ViewBindings.findChildViewById searches
            // only views below the root. So it is cast here instead of looked up. This cast throws
            // ClassCastException for another root type before visaCardsRV is even checked, and it
            // does not change id.
            SwipeRefreshLayout pullToRefresh = (SwipeRefreshLayout) rootView;

            // Still checked after the root cast, so a missing list is reported under its own id,
            // visaCardsRV.
            id = R.id.visaCardsRV;
            RecyclerView visaCardsRV = ViewBindings.findChildViewById(rootView, id);
            if (visaCardsRV == null) {
                break missingId;
            }

            // Casts the same object again for rootView, so rootView and pullToRefresh end up as
            // one instance.
            return new ActivityVisaCardDetailBinding((SwipeRefreshLayout) rootView, addToGooglePay,
                    backArrow, barTitle, cardAmountTV, cardExpirationDateTV, cardNumberTV, cvvTV,
                    exit, expTV, goToRenewCard, goToTransferBalance, pullToRefresh, visaCardsRV);
        }
        // Uses the id from the lookup that failed; with only cvvTV absent, the message ends in
        // id/cvvTV.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
