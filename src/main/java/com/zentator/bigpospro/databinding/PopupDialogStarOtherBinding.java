/*
 * Binds the popup_dialog_star_other layout, whose root is a LinearLayout, and exposes an arrow
 * image and four printer-labelled text views. inflate creates the view tree and hands it to bind.
 * bind resolves the children in order and throws on the first one that is absent. linearRoot is
 * not a child: it is the same object as the root returned by getRoot, obtained by a cast instead
 * of a lookup.
 */
package com.zentator.bigpospro.databinding;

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

import com.zentator.bigpospro.R;

public final class PopupDialogStarOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageArrow;

  /**
   * Holds the root itself, so changes made through linearRoot and through getRoot affect the same
   * view.
   */
  @NonNull
  public final LinearLayout linearRoot;

  @NonNull
  public final TextView tvEpsonPrinter;

  @NonNull
  public final TextView tvLabelPrinter;

  @NonNull
  public final TextView tvOtherPrinter;

  @NonNull
  public final TextView tvStartPrinter;

  private PopupDialogStarOtherBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageArrow,
      @NonNull LinearLayout linearRoot, @NonNull TextView tvEpsonPrinter,
      @NonNull TextView tvLabelPrinter, @NonNull TextView tvOtherPrinter,
      @NonNull TextView tvStartPrinter) {
    this.rootView = rootView;
    this.imageArrow = imageArrow;
    this.linearRoot = linearRoot;
    this.tvEpsonPrinter = tvEpsonPrinter;
    this.tvLabelPrinter = tvLabelPrinter;
    this.tvOtherPrinter = tvOtherPrinter;
    this.tvStartPrinter = tvStartPrinter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDialogStarOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDialogStarOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.popup_dialog_star_other, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDialogStarOtherBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // On the first null lookup, control jumps past the return to the throw, with id naming that
    // view.
    missingId: {
      // The field imageArrow is bound from the id image_arrow, so the field name and the resource
      // id are spelled differently.
      id = R.id.image_arrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      // The root itself fills linearRoot, so there is no lookup or null check; a root that is not
      // a LinearLayout fails here with ClassCastException, after image_arrow has been found.
      LinearLayout linearRoot = (LinearLayout) rootView;

      id = R.id.tvEpsonPrinter;
      TextView tvEpsonPrinter = ViewBindings.findChildViewById(rootView, id);
      if (tvEpsonPrinter == null) {
        break missingId;
      }

      id = R.id.tvLabelPrinter;
      TextView tvLabelPrinter = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPrinter == null) {
        break missingId;
      }

      id = R.id.tvOtherPrinter;
      TextView tvOtherPrinter = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherPrinter == null) {
        break missingId;
      }

      id = R.id.tvStartPrinter;
      TextView tvStartPrinter = ViewBindings.findChildViewById(rootView, id);
      if (tvStartPrinter == null) {
        break missingId;
      }

      // rootView and linearRoot receive the same object, cast twice.
      return new PopupDialogStarOtherBinding((LinearLayout) rootView, imageArrow, linearRoot,
          tvEpsonPrinter, tvLabelPrinter, tvOtherPrinter, tvStartPrinter);
    }
    // Example: if tvLabelPrinter is absent, id still holds R.id.tvLabelPrinter, and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
