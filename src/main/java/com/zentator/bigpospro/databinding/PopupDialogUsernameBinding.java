/*
 * Binds the popup_dialog_username layout, giving callers its LinearLayout root, an arrow image and
 * a Spinner. inflate produces the view tree, and bind finds image_arrow and spUsername by id. If
 * either is missing, bind throws with the resource name of whichever is missing first. linearRoot
 * is the root itself, not a separate child.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class PopupDialogUsernameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final LinearLayout linearRoot;

  @NonNull
  public final Spinner spUsername;

  private PopupDialogUsernameBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageArrow,
      @NonNull LinearLayout linearRoot, @NonNull Spinner spUsername) {
    this.rootView = rootView;
    this.imageArrow = imageArrow;
    this.linearRoot = linearRoot;
    this.spUsername = spUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDialogUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDialogUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent only supplies layout params. The root is attached below when
    // requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_dialog_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDialogUsernameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The field imageArrow comes from the id image_arrow, so the two are spelled differently.
      id = R.id.image_arrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      // No lookup is made here because the root is reused; a root that is not a LinearLayout fails
      // with ClassCastException.
      LinearLayout linearRoot = (LinearLayout) rootView;

      id = R.id.spUsername;
      Spinner spUsername = ViewBindings.findChildViewById(rootView, id);
      if (spUsername == null) {
        break missingId;
      }

      // rootView and linearRoot end up as the same object.
      return new PopupDialogUsernameBinding((LinearLayout) rootView, imageArrow, linearRoot,
          spUsername);
    }
    // Example: if spUsername is absent, id holds R.id.spUsername when the block exits, so the
    // message names the spinner rather than the arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
