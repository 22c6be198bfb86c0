/*
 * Binds the activity_support layout to typed view references. inflate builds the view tree from
 * that resource and passes its root to bind. bind finds seven required children by id and stores
 * them, with the root, in final fields. A caller that already has the inflated tree can call bind
 * directly. A missing id ends in a NullPointerException naming it, and a root that is not a
 * LinearLayout fails the cast in bind. So the ids, view types and root type used here must agree
 * with the layout.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import io.qualedor.R;

public final class ActivitySupportBinding implements ViewBinding {
    /**
     * This is the same instance that getRoot returns; every child field below is a descendant of
     * it, so callers display or attach this view.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout backArrow;

    @NonNull
    public final TextView barTitle;

    @NonNull
    public final NestedScrollView layoutHelpDetails;

    @NonNull
    public final LinearLayout layoutHelpItems;

    @NonNull
    public final MaterialCardView layoutLegal;

    @NonNull
    public final RecyclerView recyclerViewHelpDocs;

    @NonNull
    public final TextView txtDescription;

    /**
     * Private, so instances come only from bind, and only after every lookup there has returned a
     * non-null view.
     */
    private ActivitySupportBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout backArrow,
            @NonNull TextView barTitle, @NonNull NestedScrollView layoutHelpDetails,
            @NonNull LinearLayout layoutHelpItems, @NonNull MaterialCardView layoutLegal,
            @NonNull RecyclerView recyclerViewHelpDocs, @NonNull TextView txtDescription) {
        this.rootView = rootView;
        this.backArrow = backArrow;
        this.barTitle = barTitle;
        this.layoutHelpDetails = layoutHelpDetails;
        this.layoutHelpItems = layoutHelpItems;
        this.layoutLegal = layoutLegal;
        this.recyclerViewHelpDocs = recyclerViewHelpDocs;
        this.txtDescription = txtDescription;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent layout params and stays detached until
     * the caller adds it somewhere.
     */
    @NonNull
    public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is passed to the inflater only so the root's layout params are built for it; the
     * inflater never attaches. If attachToParent is true, parent.addView attaches the root
     * instead, and a null parent then throws NullPointerException.
     */
    @NonNull
    public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_support, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A view found under a matching id but of another type makes its typed assignment throw
     * ClassCastException. The final cast of rootView to LinearLayout does the same for a root of
     * another type.
     */
    @NonNull
    public static ActivitySupportBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its resource name.
        int id;
        // Any failed lookup breaks straight to the throw below, skipping the return. id is
        // assigned before each search, so when the block is left it still holds the id that
        // failed.
        missingId: {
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

            id = R.id.layoutHelpDetails;
            NestedScrollView layoutHelpDetails = ViewBindings.findChildViewById(rootView, id);
            if (layoutHelpDetails == null) {
                break missingId;
            }

            id = R.id.layoutHelpItems;
            LinearLayout layoutHelpItems = ViewBindings.findChildViewById(rootView, id);
            if (layoutHelpItems == null) {
                break missingId;
            }

            id = R.id.layoutLegal;
            MaterialCardView layoutLegal = ViewBindings.findChildViewById(rootView, id);
            if (layoutLegal == null) {
                break missingId;
            }

            id = R.id.recyclerViewHelpDocs;
            RecyclerView recyclerViewHelpDocs = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewHelpDocs == null) {
                break missingId;
            }

            id = R.id.txtDescription;
            TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
            if (txtDescription == null) {
                break missingId;
            }

            return new ActivitySupportBinding((LinearLayout) rootView, backArrow, barTitle,
                    layoutHelpDetails, layoutHelpItems, layoutLegal, recyclerViewHelpDocs,
                    txtDescription);
        }
        // Converts the numeric id into its full resource name in package:id/name form; if only
        // txtDescription is absent, the message ends in id/txtDescription.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
