/*
 * Binds the product-detail list item, which holds a group-name text and a nested RecyclerView,
 * rvProductVariation. inflate creates the views from the layout resource, and bind locates the two
 * children below the root and keeps them with the root. bind only finds the RecyclerView and
 * configures nothing on it.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class ListItemProductDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvProductVariation;

  @NonNull
  public final TextView tvGroupName;

  private ListItemProductDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvProductVariation, @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.rvProductVariation = rvProductVariation;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_product_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProductDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.rvProductVariation;
      RecyclerView rvProductVariation = ViewBindings.findChildViewById(rootView, id);
      if (rvProductVariation == null) {
        break missingId;
      }

      // The resource id here is tv_group_name, spelled differently from the field, so searching
      // layouts for the field name will not find it.
      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      return new ListItemProductDetailBinding((LinearLayout) rootView, rvProductVariation,
          tvGroupName);
    }
    // If rvProductVariation is missing, the message names that id and tv_group_name is never
    // checked; only the first gap is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
