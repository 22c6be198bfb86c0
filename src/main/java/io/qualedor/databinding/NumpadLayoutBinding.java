/*
 * Wraps the numpad_layout layout as a view binding, exposing the ten digit keys, the clear key,
 * the back key image and the root LinearLayout. The inflate overloads inflate without attaching,
 * optionally add the view to the parent, and hand it to bind. bind looks up each child by id in a
 * fixed order and builds the binding only when all twelve are found. The first missing one stops
 * the lookups, and its resource name goes into a NullPointerException.
 */
package io.qualedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.qualedor.R;

public final class NumpadLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNumpad0;

  @NonNull
  public final TextView btnNumpad1;

  @NonNull
  public final TextView btnNumpad2;

  @NonNull
  public final TextView btnNumpad3;

  @NonNull
  public final TextView btnNumpad4;

  @NonNull
  public final TextView btnNumpad5;

  @NonNull
  public final TextView btnNumpad6;

  @NonNull
  public final TextView btnNumpad7;

  @NonNull
  public final TextView btnNumpad8;

  @NonNull
  public final TextView btnNumpad9;

  @NonNull
  public final ImageView btnNumpadBack;

  @NonNull
  public final TextView btnNumpadClear;

  /**
   * Same object as the root view, exposed under the container's own name.
   */
  @NonNull
  public final LinearLayout numpadContainer;

  private NumpadLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNumpad0,
      @NonNull TextView btnNumpad1, @NonNull TextView btnNumpad2, @NonNull TextView btnNumpad3,
      @NonNull TextView btnNumpad4, @NonNull TextView btnNumpad5, @NonNull TextView btnNumpad6,
      @NonNull TextView btnNumpad7, @NonNull TextView btnNumpad8, @NonNull TextView btnNumpad9,
      @NonNull ImageView btnNumpadBack, @NonNull TextView btnNumpadClear,
      @NonNull LinearLayout numpadContainer) {
    this.rootView = rootView;
    this.btnNumpad0 = btnNumpad0;
    this.btnNumpad1 = btnNumpad1;
    this.btnNumpad2 = btnNumpad2;
    this.btnNumpad3 = btnNumpad3;
    this.btnNumpad4 = btnNumpad4;
    this.btnNumpad5 = btnNumpad5;
    this.btnNumpad6 = btnNumpad6;
    this.btnNumpad7 = btnNumpad7;
    this.btnNumpad8 = btnNumpad8;
    this.btnNumpad9 = btnNumpad9;
    this.btnNumpadBack = btnNumpadBack;
    this.btnNumpadClear = btnNumpadClear;
    this.numpadContainer = numpadContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumpadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumpadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params from it, while false keeps the view
    // detached until the explicit addView; attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.numpad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumpadLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // The labeled block replaces a chain of nested ifs: the return inside is reached only when
    // every lookup succeeds, so leaving the block always means a view was missing.
    missingId: {
      // id is reassigned before each lookup so it holds the id being searched for. For example, if
      // btnNumpad3 is absent, the break leaves id equal to R.id.btnNumpad3, and the lookups for
      // btnNumpad4 onward are skipped.
      id = R.id.btnNumpad0;
      // A null result means no view with this id was found, which triggers the break.
      TextView btnNumpad0 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumpad0 == null) {
        break missingId;
      }

      id = R.id.btnNumpad1;
      TextView btnNumpad1 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumpad1 == null) {
        break missingId;
      }

      id = R.id.btnNumpad2;
      TextView btnNumpad2 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumpad2 == null) {
        break missingId;
      }

      id = R.id.btnNumpad3;
      TextView btnNumpad3 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumpad3 == null) {
        break missingId;
      }

      id = R.id.btnNumpad4;
      TextView btnNumpad4 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumpad4 == null) {
        break missingId;
      }

      id = R.id.btnNumpad5;
      TextView btnNumpad5 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumpad5 == null) {
        break missingId;
      }

      id = R.id.btnNumpad6;
      TextView btnNumpad6 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumpad6 == null) {
        break missingId;
      }

      id = R.id.btnNumpad7;
      TextView btnNumpad7 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumpad7 == null) {
        break missingId;
      }

      id = R.id.btnNumpad8;
      TextView btnNumpad8 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumpad8 == null) {
        break missingId;
      }

      id = R.id.btnNumpad9;
      TextView btnNumpad9 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumpad9 == null) {
        break missingId;
      }

      id = R.id.btnNumpadBack;
      // The back key is an ImageView, unlike the other keys, so this lookup is typed differently.
      ImageView btnNumpadBack = ViewBindings.findChildViewById(rootView, id);
      if (btnNumpadBack == null) {
        break missingId;
      }

      id = R.id.btnNumpadClear;
      TextView btnNumpadClear = ViewBindings.findChildViewById(rootView, id);
      if (btnNumpadClear == null) {
        break missingId;
      }

      // The container is not looked up: it is the root itself, cast a second time, and a root that
      // is not a LinearLayout fails here with ClassCastException.
      LinearLayout numpadContainer = (LinearLayout) rootView;

      return new NumpadLayoutBinding((LinearLayout) rootView, btnNumpad0, btnNumpad1, btnNumpad2,
          btnNumpad3, btnNumpad4, btnNumpad5, btnNumpad6, btnNumpad7, btnNumpad8, btnNumpad9,
          btnNumpadBack, btnNumpadClear, numpadContainer);
    }
    // getResourceName turns the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
