/*
 * Binds the B-layout product item, a RelativeLayout root holding an image, a sold-out image, a
 * SquareRelativeLayout container, a ProductPriceAutoFitTextView price text and a name text.
 * inflate builds the views from the layout resource and passes the root to bind. bind finds each
 * child below the root in field order and stores the root a second time as rlBProduct. The holder
 * is fixed after construction; callers change only the views it points to.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;
import com.zentator.bigpospro.util.ProductPriceAutoFitTextView;
import com.zentator.bigpospro.util.SquareRelativeLayout;

public final class ListItemProductsBlayoutBinding implements ViewBinding {
  /**
   * Shared with rlBProduct: both fields refer to the one inflated RelativeLayout, so a change made
   * through either is seen through the other.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgProdcutBLayout;

  @NonNull
  public final ImageView imgSoldOutProduct;

  @NonNull
  public final SquareRelativeLayout llProduct;

  @NonNull
  public final RelativeLayout rlBProduct;

  @NonNull
  public final ProductPriceAutoFitTextView tvPriceBLayout;

  @NonNull
  public final TextView tvProductNameB;

  private ListItemProductsBlayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgProdcutBLayout, @NonNull ImageView imgSoldOutProduct,
      @NonNull SquareRelativeLayout llProduct, @NonNull RelativeLayout rlBProduct,
      @NonNull ProductPriceAutoFitTextView tvPriceBLayout, @NonNull TextView tvProductNameB) {
    this.rootView = rootView;
    this.imgProdcutBLayout = imgProdcutBLayout;
    this.imgSoldOutProduct = imgSoldOutProduct;
    this.llProduct = llProduct;
    this.rlBProduct = rlBProduct;
    this.tvPriceBLayout = tvPriceBLayout;
    this.tvProductNameB = tvProductNameB;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the inflater builds no layout parameters for the root, so the layout's own
   * size attributes on the root are not applied; use the three-argument form where sizing matters.
   */
  @NonNull
  public static ListItemProductsBlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProductsBlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_products_blayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProductsBlayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.imgProdcutBLayout;
      ImageView imgProdcutBLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgProdcutBLayout == null) {
        break missingId;
      }

      id = R.id.imgSoldOutProduct;
      ImageView imgSoldOutProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgSoldOutProduct == null) {
        break missingId;
      }

      id = R.id.llProduct;
      SquareRelativeLayout llProduct = ViewBindings.findChildViewById(rootView, id);
      if (llProduct == null) {
        break missingId;
      }

      // Cast from the root rather than searched, because it is the root; id still holds
      // R.id.llProduct here, but it is overwritten before the next check, so it is never reported
      // for this field.
      RelativeLayout rlBProduct = (RelativeLayout) rootView;

      id = R.id.tvPriceBLayout;
      // Price and name lookups come last. For example, if every view but tvProductNameB is
      // present, the five earlier views are found and then dropped, and the message names
      // tvProductNameB.
      ProductPriceAutoFitTextView tvPriceBLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceBLayout == null) {
        break missingId;
      }

      id = R.id.tvProductNameB;
      TextView tvProductNameB = ViewBindings.findChildViewById(rootView, id);
      if (tvProductNameB == null) {
        break missingId;
      }

      return new ListItemProductsBlayoutBinding((RelativeLayout) rootView, imgProdcutBLayout,
          imgSoldOutProduct, llProduct, rlBProduct, tvPriceBLayout, tvProductNameB);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
