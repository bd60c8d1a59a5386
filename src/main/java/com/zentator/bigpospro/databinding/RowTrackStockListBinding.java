/*
 * Binds a row_track_stock_list layout: a LinearLayout row with a dataSearch container and eight
 * text views for branches, category, price, product name, quantity, SKU, size and temperature.
 * inflate builds the tree, and bind resolves each child by id one after another. It aborts on the
 * first miss with a NullPointerException that names it. llTrackStockList is the root itself, so it
 * and getRoot refer to one LinearLayout, and changes made through either apply to both.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class RowTrackStockListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dataSearch;

  @NonNull
  public final LinearLayout llTrackStockList;

  @NonNull
  public final TextView tvLBranches;

  @NonNull
  public final TextView tvLCategory;

  @NonNull
  public final TextView tvLPrice;

  @NonNull
  public final TextView tvLProductName;

  @NonNull
  public final TextView tvLQty;

  @NonNull
  public final TextView tvLSKU;

  @NonNull
  public final TextView tvLSize;

  @NonNull
  public final TextView tvLTemperature;

  /**
   * Private, and bind is its only caller. bind passes the root twice, once as rootView and once as
   * llTrackStockList.
   */
  private RowTrackStockListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dataSearch,
      @NonNull LinearLayout llTrackStockList, @NonNull TextView tvLBranches,
      @NonNull TextView tvLCategory, @NonNull TextView tvLPrice, @NonNull TextView tvLProductName,
      @NonNull TextView tvLQty, @NonNull TextView tvLSKU, @NonNull TextView tvLSize,
      @NonNull TextView tvLTemperature) {
    this.rootView = rootView;
    this.dataSearch = dataSearch;
    this.llTrackStockList = llTrackStockList;
    this.tvLBranches = tvLBranches;
    this.tvLCategory = tvLCategory;
    this.tvLPrice = tvLPrice;
    this.tvLProductName = tvLProductName;
    this.tvLQty = tvLQty;
    this.tvLSKU = tvLSKU;
    this.tvLSize = tvLSize;
    this.tvLTemperature = tvLTemperature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTrackStockListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTrackStockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params, because attach is false. When attachToParent is
    // true, addView runs on parent, so a null parent then throws.
    View root = inflater.inflate(R.layout.row_track_stock_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTrackStockListBinding bind(@NonNull View rootView) {
    int id;
    // All nine child lookups must succeed. id records whichever one is being checked, so a layout
    // lacking only tvLSize reports R.id.tvLSize even though the earlier lookups succeeded.
    missingId: {
      id = R.id.dataSearch;
      LinearLayout dataSearch = ViewBindings.findChildViewById(rootView, id);
      if (dataSearch == null) {
        break missingId;
      }

      // Cast rather than searched, because the root is not among the views findChildViewById
      // visits. The cast throws ClassCastException if the layout root is not a LinearLayout.
      LinearLayout llTrackStockList = (LinearLayout) rootView;

      id = R.id.tvLBranches;
      TextView tvLBranches = ViewBindings.findChildViewById(rootView, id);
      if (tvLBranches == null) {
        break missingId;
      }

      id = R.id.tvLCategory;
      TextView tvLCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvLCategory == null) {
        break missingId;
      }

      id = R.id.tvLPrice;
      TextView tvLPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLPrice == null) {
        break missingId;
      }

      id = R.id.tvLProductName;
      TextView tvLProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvLProductName == null) {
        break missingId;
      }

      id = R.id.tvLQty;
      TextView tvLQty = ViewBindings.findChildViewById(rootView, id);
      if (tvLQty == null) {
        break missingId;
      }

      id = R.id.tvLSKU;
      TextView tvLSKU = ViewBindings.findChildViewById(rootView, id);
      if (tvLSKU == null) {
        break missingId;
      }

      id = R.id.tvLSize;
      TextView tvLSize = ViewBindings.findChildViewById(rootView, id);
      if (tvLSize == null) {
        break missingId;
      }

      id = R.id.tvLTemperature;
      TextView tvLTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvLTemperature == null) {
        break missingId;
      }

      // The same root object is passed as both rootView and llTrackStockList.
      return new RowTrackStockListBinding((LinearLayout) rootView, dataSearch, llTrackStockList,
          tvLBranches, tvLCategory, tvLPrice, tvLProductName, tvLQty, tvLSKU, tvLSize,
          tvLTemperature);
    }
    // Reached only through a break. The message is built from the resource name of the id that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
