/*
 * Binds the product grid item: inflate builds the layout, and bind collects a SquareCardLayout
 * card, a sold-out image, the product image, the name text and a ProductPriceAutoFitTextView for
 * the price. All of these are found below the root, and the root itself is exposed again as
 * rlProduct. Because the card and the price text are custom classes, bind needs the layout to
 * declare those exact types at these ids.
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
import com.zentator.bigpospro.util.ProductPriceAutoFitTextView;
import com.zentator.bigpospro.util.SquareCardLayout;

public final class ListItemProductsBinding implements ViewBinding {
  /**
   * The same object as rlProduct; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SquareCardLayout cardviewProducts;

  @NonNull
  public final ImageView imgSoldOutSLayoutProduct;

  @NonNull
  public final ImageView ivProductImage;

  @NonNull
  public final LinearLayout rlProduct;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final ProductPriceAutoFitTextView tvProductPrice;

  private ListItemProductsBinding(@NonNull LinearLayout rootView,
      @NonNull SquareCardLayout cardviewProducts, @NonNull ImageView imgSoldOutSLayoutProduct,
      @NonNull ImageView ivProductImage, @NonNull LinearLayout rlProduct,
      @NonNull TextView tvProductName, @NonNull ProductPriceAutoFitTextView tvProductPrice) {
    this.rootView = rootView;
    this.cardviewProducts = cardviewProducts;
    this.imgSoldOutSLayoutProduct = imgSoldOutSLayoutProduct;
    this.ivProductImage = ivProductImage;
    this.rlProduct = rlProduct;
    this.tvProductName = tvProductName;
    this.tvProductPrice = tvProductPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false so that bind receives the item root rather than the
   * parent, which the inflater returns when it attaches; attaching is then done by hand, only when
   * requested.
   */
  @NonNull
  public static ListItemProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProductsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.cardviewProducts;
      // The generic lookup is cast to the declared type at this assignment, so a view of another
      // class at this id throws ClassCastException instead of being treated as missing.
      SquareCardLayout cardviewProducts = ViewBindings.findChildViewById(rootView, id);
      if (cardviewProducts == null) {
        break missingId;
      }

      id = R.id.imgSoldOutSLayoutProduct;
      ImageView imgSoldOutSLayoutProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgSoldOutSLayoutProduct == null) {
        break missingId;
      }

      id = R.id.iv_product_image;
      ImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImage == null) {
        break missingId;
      }

      // rlProduct is the root cast again, placed between lookups; it sets no id, and id is
      // overwritten before the next check.
      LinearLayout rlProduct = (LinearLayout) rootView;

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_product_price;
      ProductPriceAutoFitTextView tvProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPrice == null) {
        break missingId;
      }

      return new ListItemProductsBinding((LinearLayout) rootView, cardviewProducts,
          imgSoldOutSLayoutProduct, ivProductImage, rlProduct, tvProductName, tvProductPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
