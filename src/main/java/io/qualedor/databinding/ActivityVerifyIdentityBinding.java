/*
 * Binds the activity_verify_identity layout to the same field names and types as the email
 * verification binding. inflate builds the tree from that resource and passes it to bind. bind
 * resolves two buttons, a resend container, a Lottie animation view and an included top bar,
 * wrapping the bar in LayoutTopStandardBarBinding. A missing id ends in a NullPointerException
 * naming it, and the root must be a RelativeLayout.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import io.qualedor.R;

public final class ActivityVerifyIdentityBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialButton btnDone;

    @NonNull
    public final MaterialButton btnLogout;

    /**
     * Although named for email resend, the id is looked up in activity_verify_identity, so that
     * layout must declare it too.
     */
    @NonNull
    public final LinearLayout layoutResendEmail;

    @NonNull
    public final LottieAnimationView lottieAnimationLoader;

    /**
     * Holds the nested binding built from the included bar view, not the bar view itself.
     */
    @NonNull
    public final LayoutTopStandardBarBinding topBar;

    /**
     * Only bind constructs instances, after all five lookups succeeded.
     */
    private ActivityVerifyIdentityBinding(@NonNull RelativeLayout rootView,
            @NonNull MaterialButton btnDone, @NonNull MaterialButton btnLogout,
            @NonNull LinearLayout layoutResendEmail,
            @NonNull LottieAnimationView lottieAnimationLoader,
            @NonNull LayoutTopStandardBarBinding topBar) {
        this.rootView = rootView;
        this.btnDone = btnDone;
        this.btnLogout = btnLogout;
        this.layoutResendEmail = layoutResendEmail;
        this.lottieAnimationLoader = lottieAnimationLoader;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVerifyIdentityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true adds the root with parent.addView after inflating, which needs a
     * non-null parent; the inflater call itself never attaches.
     */
    @NonNull
    public static ActivityVerifyIdentityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_verify_identity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVerifyIdentityBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its resource name.
        int id;
        // Each id is stored before its search, so a break leaves id pointing at the view that was
        // not found. Later views are then not searched at all.
        missingId: {
            id = R.id.btnDone;
            MaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }

            id = R.id.btnLogout;
            MaterialButton btnLogout = ViewBindings.findChildViewById(rootView, id);
            if (btnLogout == null) {
                break missingId;
            }

            id = R.id.layoutResendEmail;
            LinearLayout layoutResendEmail = ViewBindings.findChildViewById(rootView, id);
            if (layoutResendEmail == null) {
                break missingId;
            }

            id = R.id.lottieAnimationLoader;
            LottieAnimationView lottieAnimationLoader = ViewBindings.findChildViewById(rootView, id);
            if (lottieAnimationLoader == null) {
                break missingId;
            }

            id = R.id.topBar;
            // Kept as a plain View because it is only passed on to the nested bind; the included
            // layout's children are resolved there.
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            LayoutTopStandardBarBinding binding_topBar = LayoutTopStandardBarBinding.bind(topBar);

            // The RelativeLayout cast happens only after every child was found, so a wrong root
            // type surfaces as ClassCastException, not as a missing-view error.
            return new ActivityVerifyIdentityBinding((RelativeLayout) rootView, btnDone, btnLogout,
                    layoutResendEmail, lottieAnimationLoader, binding_topBar);
        }
        // If, for example, lottieAnimationLoader is absent, the message ends in
        // id/lottieAnimationLoader.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
