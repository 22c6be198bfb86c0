/*
 * Binds the activity_verify_email layout. inflate builds the tree and bind collects four direct
 * views plus an included top bar. The view found for the bar is handed to
 * LayoutTopStandardBarBinding.bind, so the topBar field exposes a nested binding rather than a raw
 * view. A missing id raises a NullPointerException naming it, and the root must be a
 * RelativeLayout for the final cast.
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

public final class ActivityVerifyEmailBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialButton btnDone;

    @NonNull
    public final MaterialButton btnLogout;

    @NonNull
    public final LinearLayout layoutResendEmail;

    @NonNull
    public final LottieAnimationView lottieAnimationLoader;

    /**
     * Nested binding for the included bar; the bar's own children are reached through this object,
     * not through fields of this class.
     */
    @NonNull
    public final LayoutTopStandardBarBinding topBar;

    /**
     * Private; only bind calls it, passing the nested bar binding it has already built.
     */
    private ActivityVerifyEmailBinding(@NonNull RelativeLayout rootView,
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
    public static ActivityVerifyEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the root itself. attachToParent true calls parent.addView, so a
     * null parent is rejected there with NullPointerException.
     */
    @NonNull
    public static ActivityVerifyEmailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_verify_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVerifyEmailBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its resource name.
        int id;
        // Lookups go in the order btnDone, btnLogout, layoutResendEmail, lottieAnimationLoader,
        // topBar; the first null leaves the block with id still set to it.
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
            // Found as a plain View, so no type check happens on this assignment; only presence
            // matters before the nested bind.
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            // Runs only once the bar view was found, so the nested bind never receives null. Any
            // exception it throws leaves this method uncaught.
            LayoutTopStandardBarBinding binding_topBar = LayoutTopStandardBarBinding.bind(topBar);

            return new ActivityVerifyEmailBinding((RelativeLayout) rootView, btnDone, btnLogout,
                    layoutResendEmail, lottieAnimationLoader, binding_topBar);
        }
        // The message names the id from the failed lookup; with the bar absent, it ends in
        // id/topBar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
