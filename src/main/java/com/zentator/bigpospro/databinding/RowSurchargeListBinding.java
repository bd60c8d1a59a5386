/*
 * Binds a row_surcharge_list row: a LinearLayout root, also exposed as llSurchargeListContainer, a
 * selection image and a surcharge-name text view. inflate creates the row and passes it to bind,
 * which looks up the image and the text by id and throws naming the first one missing.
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

public final class RowSurchargeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSelected;

  /**
   * Same view as rootView; bind assigns it by casting the root.
   */
  @NonNull
  public final LinearLayout llSurchargeListContainer;

  @NonNull
  public final TextView tvSurchargeName;

  private RowSurchargeListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSelected,
      @NonNull LinearLayout llSurchargeListContainer, @NonNull TextView tvSurchargeName) {
    this.rootView = rootView;
    this.imgSelected = imgSelected;
    this.llSurchargeListContainer = llSurchargeListContainer;
    this.tvSurchargeName = tvSurchargeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSurchargeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSurchargeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is added to it below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_surcharge_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSurchargeListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.imgSelected;
      ImageView imgSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }

      // The cast sits between the two lookups and needs no null check because it is the root; a
      // wrong root type throws ClassCastException only after imgSelected was found.
      LinearLayout llSurchargeListContainer = (LinearLayout) rootView;

      id = R.id.tvSurchargeName;
      TextView tvSurchargeName = ViewBindings.findChildViewById(rootView, id);
      if (tvSurchargeName == null) {
        break missingId;
      }

      return new RowSurchargeListBinding((LinearLayout) rootView, imgSelected,
          llSurchargeListContainer, tvSurchargeName);
    }
    // If imgSelected is missing, the message names it and tvSurchargeName is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
