/*
 * Binds the fragment_contact_support layout: it holds a final reference to the root and to each
 * named child view, so callers read fields instead of repeating lookups. Both inflate overloads
 * build the tree and pass it to bind. bind resolves the ids in a fixed order and calls the private
 * constructor only when every one was found. The first lookup that returns null ends binding with
 * a NullPointerException that names that id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.qualedor.R;

public final class FragmentContactSupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backArrow;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final MaterialButton btnRoadmap;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final RelativeLayout exit;

  @NonNull
  public final TextInputLayout firstNameIL;

  @NonNull
  public final TextInputEditText issueTitleET;

  @NonNull
  public final MaterialCardView layoutHelpItems;

  @NonNull
  public final RelativeLayout layoutTopBar;

  @NonNull
  public final TextInputEditText notesET;

  @NonNull
  public final TextInputLayout pageDescriptionIL;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot() return the
   * same object.
   */
  @NonNull
  public final LinearLayout relLayoutMain;

  @NonNull
  public final LinearLayout step1LL;

  /**
   * Private so that bind is its only caller, and bind reaches it only after every lookup has
   * returned non-null, which is what keeps the NonNull fields true.
   */
  private FragmentContactSupportBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backArrow, @NonNull TextView barTitle,
      @NonNull MaterialButton btnRoadmap, @NonNull MaterialButton btnSubmit,
      @NonNull RelativeLayout exit, @NonNull TextInputLayout firstNameIL,
      @NonNull TextInputEditText issueTitleET, @NonNull MaterialCardView layoutHelpItems,
      @NonNull RelativeLayout layoutTopBar, @NonNull TextInputEditText notesET,
      @NonNull TextInputLayout pageDescriptionIL, @NonNull LinearLayout relLayoutMain,
      @NonNull LinearLayout step1LL) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.barTitle = barTitle;
    this.btnRoadmap = btnRoadmap;
    this.btnSubmit = btnSubmit;
    this.exit = exit;
    this.firstNameIL = firstNameIL;
    this.issueTitleET = issueTitleET;
    this.layoutHelpItems = layoutHelpItems;
    this.layoutTopBar = layoutTopBar;
    this.notesET = notesET;
    this.pageDescriptionIL = pageDescriptionIL;
    this.relLayoutMain = relLayoutMain;
    this.step1LL = step1LL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no LayoutParams from a container; whatever adds it later
    // supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true LayoutInflater would return the parent
    // instead of the layout root. Here the parent only supplies LayoutParams and addView below
    // does the attaching. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_contact_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactSupportBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the error path below; reaching the return
    // means all lookups succeeded.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id of the view
      // that was missing.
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

      id = R.id.btnRoadmap;
      MaterialButton btnRoadmap = ViewBindings.findChildViewById(rootView, id);
      if (btnRoadmap == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.exit;
      RelativeLayout exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.firstNameIL;
      TextInputLayout firstNameIL = ViewBindings.findChildViewById(rootView, id);
      if (firstNameIL == null) {
        break missingId;
      }

      id = R.id.issueTitleET;
      TextInputEditText issueTitleET = ViewBindings.findChildViewById(rootView, id);
      if (issueTitleET == null) {
        break missingId;
      }

      id = R.id.layoutHelpItems;
      MaterialCardView layoutHelpItems = ViewBindings.findChildViewById(rootView, id);
      if (layoutHelpItems == null) {
        break missingId;
      }

      id = R.id.layoutTopBar;
      RelativeLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.notesET;
      TextInputEditText notesET = ViewBindings.findChildViewById(rootView, id);
      if (notesET == null) {
        break missingId;
      }

      id = R.id.pageDescriptionIL;
      TextInputLayout pageDescriptionIL = ViewBindings.findChildViewById(rootView, id);
      if (pageDescriptionIL == null) {
        break missingId;
      }

      // A cast, not a search: a root that is not a LinearLayout throws ClassCastException here
      // instead of the missing-view error.
      LinearLayout relLayoutMain = (LinearLayout) rootView;

      id = R.id.step1LL;
      LinearLayout step1LL = ViewBindings.findChildViewById(rootView, id);
      if (step1LL == null) {
        break missingId;
      }

      return new FragmentContactSupportBinding((LinearLayout) rootView, backArrow, barTitle,
          btnRoadmap, btnSubmit, exit, firstNameIL, issueTitleET, layoutHelpItems, layoutTopBar,
          notesET, pageDescriptionIL, relLayoutMain, step1LL);
    }
    // Example: if backArrow is found but barTitle is not, id still holds R.id.barTitle, and the
    // message ends with that id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
