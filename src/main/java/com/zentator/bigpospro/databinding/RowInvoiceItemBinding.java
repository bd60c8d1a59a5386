/*
 * Gives typed access to the invoice line-item row: a LinearLayout root holding a SquareCardLayout,
 * an ImageView, a nested LinearLayout and ten TextViews. The inflate overloads build
 * row_invoice_item and pass its root to bind. bind checks the thirteen children in field order and
 * only then constructs the binding. A missing child aborts with a NullPointerException carrying
 * its resource name. A root that is not a LinearLayout aborts with a ClassCastException at the
 * final cast.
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
import com.zentator.bigpospro.util.SquareCardLayout;

public final class RowInvoiceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the project's SquareCardLayout; if the view under R.id.cardImage is some other class,
   * assigning the lookup result in bind throws ClassCastException.
   */
  @NonNull
  public final SquareCardLayout cardImage;

  @NonNull
  public final ImageView imgProduct;

  @NonNull
  public final LinearLayout llNameQty;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvDiscountStrikPrice;

  @NonNull
  public final TextView tvInvoiceNo;

  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvPoints;

  /**
   * Distinct from tvProductprice; the two ids differ only in letter case, so use the exact name
   * when setting text.
   */
  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductQty;

  @NonNull
  public final TextView tvProductprice;

  @NonNull
  public final TextView tvVariation;

  private RowInvoiceItemBinding(@NonNull LinearLayout rootView,
      @NonNull SquareCardLayout cardImage, @NonNull ImageView imgProduct,
      @NonNull LinearLayout llNameQty, @NonNull TextView tvDiscountPrice,
      @NonNull TextView tvDiscountStrikPrice, @NonNull TextView tvInvoiceNo,
      @NonNull TextView tvNotes, @NonNull TextView tvPoints, @NonNull TextView tvPrice,
      @NonNull TextView tvProductName, @NonNull TextView tvProductQty,
      @NonNull TextView tvProductprice, @NonNull TextView tvVariation) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.imgProduct = imgProduct;
    this.llNameQty = llNameQty;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvDiscountStrikPrice = tvDiscountStrikPrice;
    this.tvInvoiceNo = tvInvoiceNo;
    this.tvNotes = tvNotes;
    this.tvPoints = tvPoints;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.tvProductQty = tvProductQty;
    this.tvProductprice = tvProductprice;
    this.tvVariation = tvVariation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowInvoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached row with no parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowInvoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root that bind expects; a parent is
    // attached afterwards only on request.
    View root = inflater.inflate(R.layout.row_invoice_item, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowInvoiceItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // No field here refers to the root, so each of the thirteen fields needs its own successful
      // lookup.
      id = R.id.cardImage;
      SquareCardLayout cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.imgProduct;
      ImageView imgProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct == null) {
        break missingId;
      }

      id = R.id.llNameQty;
      LinearLayout llNameQty = ViewBindings.findChildViewById(rootView, id);
      if (llNameQty == null) {
        break missingId;
      }

      id = R.id.tvDiscountPrice;
      TextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      // Like every lookup in this block, a null result here skips all later searches and goes
      // straight to the exception.
      id = R.id.tvDiscountStrikPrice;
      TextView tvDiscountStrikPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountStrikPrice == null) {
        break missingId;
      }

      id = R.id.tvInvoiceNo;
      TextView tvInvoiceNo = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceNo == null) {
        break missingId;
      }

      id = R.id.tvNotes;
      TextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tvPoints;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvProductQty;
      TextView tvProductQty = ViewBindings.findChildViewById(rootView, id);
      if (tvProductQty == null) {
        break missingId;
      }

      id = R.id.tvProductprice;
      TextView tvProductprice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductprice == null) {
        break missingId;
      }

      id = R.id.tvVariation;
      TextView tvVariation = ViewBindings.findChildViewById(rootView, id);
      if (tvVariation == null) {
        break missingId;
      }

      // The root is cast only here, after all thirteen lookups, so a wrong root type surfaces only
      // when every child was found.
      return new RowInvoiceItemBinding((LinearLayout) rootView, cardImage, imgProduct, llNameQty,
          tvDiscountPrice, tvDiscountStrikPrice, tvInvoiceNo, tvNotes, tvPoints, tvPrice,
          tvProductName, tvProductQty, tvProductprice, tvVariation);
    }
    // Resolves the failing id to its package:type/entry name for the message; this happens only on
    // the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
