/*
 * Binds the activity_create_wyre_account layout: two edit fields, a button, and an included top
 * bar. The top bar is wrapped in its own binding object rather than a plain view. inflate builds
 * the tree and calls bind. bind finds the three direct views by id, then finds the included root
 * and passes it to LayoutTopStandardBarBinding.bind. Only after all of these steps does it
 * construct this binding, which exposes the nested binding through topBar.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import io.qualedor.R;

public final class ActivityCreateWyreAccountBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so the layout's root must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnCreateWallet;

  @NonNull
  public final TextInputEditText firstNameET;

  @NonNull
  public final TextInputEditText lastNameET;

  /**
   * Holds the result of LayoutTopStandardBarBinding.bind on the view with id topBar, not the view
   * itself.
   */
  @NonNull
  public final LayoutTopStandardBarBinding topBar;

  private ActivityCreateWyreAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnCreateWallet, @NonNull TextInputEditText firstNameET,
      @NonNull TextInputEditText lastNameET, @NonNull LayoutTopStandardBarBinding topBar) {
    this.rootView = rootView;
    this.btnCreateWallet = btnCreateWallet;
    this.firstNameET = firstNameET;
    this.lastNameET = lastNameET;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateWyreAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach; the caller is responsible for placing getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateWyreAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the new root. A true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_create_wyre_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateWyreAccountBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups run in this order. The first null stops the search, and its id appears in the
      // exception message.
      id = R.id.btnCreateWallet;
      MaterialButton btnCreateWallet = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateWallet == null) {
        break missingId;
      }

      id = R.id.firstNameET;
      TextInputEditText firstNameET = ViewBindings.findChildViewById(rootView, id);
      if (firstNameET == null) {
        break missingId;
      }

      id = R.id.lastNameET;
      TextInputEditText lastNameET = ViewBindings.findChildViewById(rootView, id);
      if (lastNameET == null) {
        break missingId;
      }

      id = R.id.topBar;
      // Looked up as a plain View because the nested binding, not this one, handles its concrete
      // type. This step only checks that the view is present.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The nested bind runs before the outer binding exists. No exception handling surrounds it,
      // so any exception it throws passes straight out of this bind.
      LayoutTopStandardBarBinding binding_topBar = LayoutTopStandardBarBinding.bind(topBar);

      // All three direct views and the nested binding are ready at this point.
      return new ActivityCreateWyreAccountBinding((RelativeLayout) rootView, btnCreateWallet,
          firstNameET, lastNameET, binding_topBar);
    }
    // Only failures of the four direct lookups reach here; failures inside the nested bind do not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
