/*
 * Wraps one inflated row_search_products layout and exposes its image, cart-items container and
 * six text views as typed final fields. Callers either inflate through one of the two inflate
 * methods or pass an already inflated view to bind. Both routes end in bind, which looks up each
 * child by id and hands the results to the private constructor. If any required child is absent,
 * bind throws rather than returning a partial object, so every public field refers to a real view
 * once an instance exists.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class RowSearchProductsBinding implements ViewBinding {
  /**
   * Root of the row; it is kept private and reached through getRoot, while the child views are
   * public fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgProduct;

  @NonNull
  public final LinearLayout llCartItems;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvDiscountStrikPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductname;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView tvVariation;

  private RowSearchProductsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgProduct,
      @NonNull LinearLayout llCartItems, @NonNull TextView tvDiscountPrice,
      @NonNull TextView tvDiscountStrikPrice, @NonNull TextView tvPrice,
      @NonNull TextView tvProductname, @NonNull TextView tvQty, @NonNull TextView tvVariation) {
    this.rootView = rootView;
    this.imgProduct = imgProduct;
    this.llCartItems = llCartItems;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvDiscountStrikPrice = tvDiscountStrikPrice;
    this.tvPrice = tvPrice;
    this.tvProductname = tvProductname;
    this.tvQty = tvQty;
    this.tvVariation = tvVariation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSearchProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSearchProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only supplies layout params here; attaching is done by hand
    // below, and that step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.row_search_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSearchProductsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.imgProduct;
      // findChildViewById searches the views below rootView, so an id placed on the root itself
      // would not be found by this lookup.
      ImageView imgProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct == null) {
        break missingId;
      }

      id = R.id.llCartItems;
      LinearLayout llCartItems = ViewBindings.findChildViewById(rootView, id);
      if (llCartItems == null) {
        break missingId;
      }

      id = R.id.tvDiscountPrice;
      TextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tvDiscountStrikPrice;
      TextView tvDiscountStrikPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountStrikPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvProductname;
      TextView tvProductname = ViewBindings.findChildViewById(rootView, id);
      if (tvProductname == null) {
        break missingId;
      }

      id = R.id.tvQty;
      TextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tvVariation;
      TextView tvVariation = ViewBindings.findChildViewById(rootView, id);
      if (tvVariation == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all eight lookups have already succeeded.
      return new RowSearchProductsBinding((RelativeLayout) rootView, imgProduct, llCartItems,
          tvDiscountPrice, tvDiscountStrikPrice, tvPrice, tvProductname, tvQty, tvVariation);
    }
    // Lookups run in declared order, so id holds the first one that failed: if tvPrice is absent,
    // the four earlier views were found and the message names tvPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
