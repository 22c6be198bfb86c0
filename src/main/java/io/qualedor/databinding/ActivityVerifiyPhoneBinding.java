/*
 * Binds the activity_verifiy_phone layout. inflate builds the tree from that resource and hands
 * the root to bind. bind resolves six required children by id, including the custom
 * SmsConfirmationView, and keeps them in final public fields. Any missing id ends in a
 * NullPointerException naming it, and a root that is not a RelativeLayout fails the cast. So the
 * ids, view types and root type here must match the layout.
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

import com.google.android.material.button.MaterialButton;

import io.qualedor.R;
import io.qualedor.widget.sms.SmsConfirmationView;

public final class ActivityVerifiyPhoneBinding implements ViewBinding {
    /**
     * getRoot returns this same object; the six child fields all sit beneath it in the tree.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout backArrow;

    @NonNull
    public final MaterialButton btnNext;

    @NonNull
    public final TextView btnResendCode;

    @NonNull
    public final RelativeLayout layoutTopBar;

    @NonNull
    public final SmsConfirmationView smsCodeView;

    @NonNull
    public final TextView txtMessageSent;

    /**
     * Reached only from bind after every lookup succeeded, so no field here is ever null.
     */
    private ActivityVerifiyPhoneBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout backArrow, @NonNull MaterialButton btnNext,
            @NonNull TextView btnResendCode, @NonNull RelativeLayout layoutTopBar,
            @NonNull SmsConfirmationView smsCodeView, @NonNull TextView txtMessageSent) {
        this.rootView = rootView;
        this.backArrow = backArrow;
        this.btnNext = btnNext;
        this.btnResendCode = btnResendCode;
        this.layoutTopBar = layoutTopBar;
        this.smsCodeView = smsCodeView;
        this.txtMessageSent = txtMessageSent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVerifiyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater uses parent only for layout params and never attaches. When attachToParent is
     * true, the root is added with parent.addView, so parent must then be non-null.
     */
    @NonNull
    public static ActivityVerifiyPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_verifiy_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVerifiyPhoneBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its resource name.
        int id;
        // Checks run in a fixed order starting with backArrow. If several views are missing, only
        // the first one in this sequence is reported.
        missingId: {
            id = R.id.backArrow;
            RelativeLayout backArrow = ViewBindings.findChildViewById(rootView, id);
            if (backArrow == null) {
                break missingId;
            }

            id = R.id.btnNext;
            MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.btnResendCode;
            TextView btnResendCode = ViewBindings.findChildViewById(rootView, id);
            if (btnResendCode == null) {
                break missingId;
            }

            id = R.id.layoutTopBar;
            RelativeLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
            if (layoutTopBar == null) {
                break missingId;
            }

            // The layout id sms_code_view feeds the field smsCodeView. The view found there must
            // be an SmsConfirmationView, or the typed assignment throws ClassCastException.
            id = R.id.sms_code_view;
            SmsConfirmationView smsCodeView = ViewBindings.findChildViewById(rootView, id);
            if (smsCodeView == null) {
                break missingId;
            }

            id = R.id.txtMessageSent;
            TextView txtMessageSent = ViewBindings.findChildViewById(rootView, id);
            if (txtMessageSent == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only here, after all six children were found. A
            // root of another type therefore fails with ClassCastException rather than the
            // missing-view error.
            return new ActivityVerifiyPhoneBinding((RelativeLayout) rootView, backArrow, btnNext,
                    btnResendCode, layoutTopBar, smsCodeView, txtMessageSent);
        }
        // Turns the id left by the failed lookup into its resource name; if the code view is
        // absent, the message names sms_code_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
