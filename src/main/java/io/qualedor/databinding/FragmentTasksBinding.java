/*
 * Binds the tasks layout. Both inflate methods create the tree and pass its root to bind, which
 * gathers seven required views. Six are found by id lookups under the root, and relLayoutMain is
 * the root itself, so rootView and relLayoutMain refer to the same LinearLayout. The first missing
 * child stops bind with a NullPointerException naming its resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.qualedor.R;

public final class FragmentTasksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout exit;

  @NonNull
  public final LinearLayout layoutTaskStatus;

  @NonNull
  public final RelativeLayout layoutTopBar;

  /**
   * This field holds the same object as rootView and getRoot's result, not a separate child.
   */
  @NonNull
  public final LinearLayout relLayoutMain;

  @NonNull
  public final TextView tasksAmount;

  @NonNull
  public final TextView tasksCompleted;

  @NonNull
  public final RecyclerView tasksRV;

  private FragmentTasksBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout exit,
      @NonNull LinearLayout layoutTaskStatus, @NonNull RelativeLayout layoutTopBar,
      @NonNull LinearLayout relLayoutMain, @NonNull TextView tasksAmount,
      @NonNull TextView tasksCompleted, @NonNull RecyclerView tasksRV) {
    this.rootView = rootView;
    this.exit = exit;
    this.layoutTaskStatus = layoutTaskStatus;
    this.layoutTopBar = layoutTopBar;
    this.relLayoutMain = relLayoutMain;
    this.tasksAmount = tasksAmount;
    this.tasksCompleted = tasksCompleted;
    this.tasksRV = tasksRV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTasksBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than parent, so bind receives the right
    // view. Attaching, when requested, is done below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTasksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before its lookup, so a break reports exactly the view that was missing.
      id = R.id.exit;
      RelativeLayout exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.layoutTaskStatus;
      LinearLayout layoutTaskStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutTaskStatus == null) {
        break missingId;
      }

      id = R.id.layoutTopBar;
      RelativeLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }

      // The root is taken directly, with no lookup or null check, so id is left at
      // R.id.layoutTopBar. The next step reassigns id before its own lookup, so a failure there is
      // still reported correctly.
      LinearLayout relLayoutMain = (LinearLayout) rootView;

      id = R.id.tasksAmount;
      TextView tasksAmount = ViewBindings.findChildViewById(rootView, id);
      if (tasksAmount == null) {
        break missingId;
      }

      id = R.id.tasksCompleted;
      TextView tasksCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tasksCompleted == null) {
        break missingId;
      }

      id = R.id.tasksRV;
      RecyclerView tasksRV = ViewBindings.findChildViewById(rootView, id);
      if (tasksRV == null) {
        break missingId;
      }

      // The same root object goes in twice: once as the binding root and once as relLayoutMain.
      return new FragmentTasksBinding((LinearLayout) rootView, exit, layoutTaskStatus, layoutTopBar,
          relLayoutMain, tasksAmount, tasksCompleted, tasksRV);
    }
    // This line is reached only through a break. For example, if only tasksRV is absent, id is
    // R.id.tasksRV and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
