/*
 * Binds a row_switch row: a LinearLayout root, also exposed as llSwitchView, a status image and a
 * name text view. inflate creates the row and passes it to bind, which looks up the image and the
 * text by id, casts the root, and throws naming the first child that is missing.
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

public final class RowSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSwitchStatus;

  /**
   * Same view as rootView; bind assigns it by casting the root.
   */
  @NonNull
  public final LinearLayout llSwitchView;

  @NonNull
  public final TextView tvSwitchName;

  private RowSwitchBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSwitchStatus,
      @NonNull LinearLayout llSwitchView, @NonNull TextView tvSwitchName) {
    this.rootView = rootView;
    this.imgSwitchStatus = imgSwitchStatus;
    this.llSwitchView = llSwitchView;
    this.tvSwitchName = tvSwitchName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true the view is added by
    // hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSwitchBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.imgSwitchStatus;
      ImageView imgSwitchStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgSwitchStatus == null) {
        break missingId;
      }

      // The cast runs after imgSelectedStatus-style lookup of imgSwitchStatus succeeds; a root
      // that is not a LinearLayout throws ClassCastException here, before tvSwitchName is looked
      // up.
      LinearLayout llSwitchView = (LinearLayout) rootView;

      id = R.id.tvSwitchName;
      TextView tvSwitchName = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchName == null) {
        break missingId;
      }

      return new RowSwitchBinding((LinearLayout) rootView, imgSwitchStatus, llSwitchView,
          tvSwitchName);
    }
    // Example: with imgSwitchStatus present but tvSwitchName absent, id was last set to
    // R.id.tvSwitchName, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
