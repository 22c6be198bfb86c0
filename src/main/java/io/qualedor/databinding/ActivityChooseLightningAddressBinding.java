/*
 * Gives typed access to the four required views of the activity_choose_lightning_address layout.
 * inflate creates the tree and delegates to bind. bind checks btnFinish, layoutTopBar,
 * lightningAddressET and txtId in that order. It throws for the first one that is absent;
 * otherwise it wraps the root and the found views in a new binding.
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
import com.google.android.material.textfield.TextInputEditText;

import io.qualedor.R;

public final class ActivityChooseLightningAddressBinding implements ViewBinding {
  /**
   * Comes from the view passed to bind, which casts it, so the layout's root must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnFinish;

  @NonNull
  public final RelativeLayout layoutTopBar;

  /**
   * The binding only holds this field; reading or checking its text is left to callers.
   */
  @NonNull
  public final TextInputEditText lightningAddressET;

  @NonNull
  public final TextView txtId;

  private ActivityChooseLightningAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnFinish, @NonNull RelativeLayout layoutTopBar,
      @NonNull TextInputEditText lightningAddressET, @NonNull TextView txtId) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.layoutTopBar = layoutTopBar;
    this.lightningAddressET = lightningAddressET;
    this.txtId = txtId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseLightningAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent and attaches nothing. The caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseLightningAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is hard-coded false because passing true would make inflate return the parent instead
    // of the new root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_choose_lightning_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseLightningAddressBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing. With both
      // btnFinish and txtId absent, the message names btnFinish.
      id = R.id.btnFinish;
      MaterialButton btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.layoutTopBar;
      RelativeLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.lightningAddressET;
      TextInputEditText lightningAddressET = ViewBindings.findChildViewById(rootView, id);
      if (lightningAddressET == null) {
        break missingId;
      }

      id = R.id.txtId;
      TextView txtId = ViewBindings.findChildViewById(rootView, id);
      if (txtId == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views, so every constructor argument
      // meets its @NonNull mark.
      return new ActivityChooseLightningAddressBinding((RelativeLayout) rootView, btnFinish,
          layoutTopBar, lightningAddressET, txtId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
