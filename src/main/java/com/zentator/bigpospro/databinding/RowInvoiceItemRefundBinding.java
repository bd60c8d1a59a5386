/*
 * Binds the refund variant of the invoice item row. Its LinearLayout root holds a
 * SquareCardLayout, a CheckBox, an ImageView, a nested LinearLayout and six TextViews. The inflate
 * overloads build row_invoice_item_refund and delegate to bind. bind searches the ten children in
 * field order and throws naming the first missing id. A non-LinearLayout root throws
 * ClassCastException only after all ten lookups succeed.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;
import com.zentator.bigpospro.util.SquareCardLayout;

/**
 * Instances are immutable holders; selection state lives in the CheckBox view itself, not in this
 * class.
 */
public final class RowInvoiceItemRefundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SquareCardLayout cardImage;

  /**
   * Holds the CheckBox exactly as found; bind reads no checked state and sets no listener.
   */
  @NonNull
  public final CheckBox cbSeletetItem;

  @NonNull
  public final ImageView imgRefundProduct;

  @NonNull
  public final LinearLayout llRefundQtyName;

  @NonNull
  public final TextView tvRefundNotes;

  @NonNull
  public final TextView tvRefundPrice;

  @NonNull
  public final TextView tvRefundProductName;

  @NonNull
  public final TextView tvRefundProductQty;

  @NonNull
  public final TextView tvRefundVariation;

  /**
   * Separate from tvRefundProductQty; the two ids differ in more than case, so check the layout
   * before choosing which one to update.
   */
  @NonNull
  public final TextView tvRefundqty;

  private RowInvoiceItemRefundBinding(@NonNull LinearLayout rootView,
      @NonNull SquareCardLayout cardImage, @NonNull CheckBox cbSeletetItem,
      @NonNull ImageView imgRefundProduct, @NonNull LinearLayout llRefundQtyName,
      @NonNull TextView tvRefundNotes, @NonNull TextView tvRefundPrice,
      @NonNull TextView tvRefundProductName, @NonNull TextView tvRefundProductQty,
      @NonNull TextView tvRefundVariation, @NonNull TextView tvRefundqty) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.cbSeletetItem = cbSeletetItem;
    this.imgRefundProduct = imgRefundProduct;
    this.llRefundQtyName = llRefundQtyName;
    this.tvRefundNotes = tvRefundNotes;
    this.tvRefundPrice = tvRefundPrice;
    this.tvRefundProductName = tvRefundProductName;
    this.tvRefundProductQty = tvRefundProductQty;
    this.tvRefundVariation = tvRefundVariation;
    this.tvRefundqty = tvRefundqty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowInvoiceItemRefundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowInvoiceItemRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent; the parent
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.row_invoice_item_refund, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowInvoiceItemRefundBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // R.id.cardImage is the same id that RowInvoiceItemBinding looks up, and ids are shared
      // across the app, so finding it does not show that the tree came from
      // row_invoice_item_refund.
      id = R.id.cardImage;
      SquareCardLayout cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      // If the CheckBox is absent, the message names cbSeletetItem even when later views are also
      // absent.
      id = R.id.cbSeletetItem;
      CheckBox cbSeletetItem = ViewBindings.findChildViewById(rootView, id);
      if (cbSeletetItem == null) {
        break missingId;
      }

      id = R.id.imgRefundProduct;
      ImageView imgRefundProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgRefundProduct == null) {
        break missingId;
      }

      id = R.id.llRefundQtyName;
      LinearLayout llRefundQtyName = ViewBindings.findChildViewById(rootView, id);
      if (llRefundQtyName == null) {
        break missingId;
      }

      id = R.id.tvRefundNotes;
      TextView tvRefundNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundNotes == null) {
        break missingId;
      }

      id = R.id.tvRefundPrice;
      TextView tvRefundPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundPrice == null) {
        break missingId;
      }

      id = R.id.tvRefundProductName;
      TextView tvRefundProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundProductName == null) {
        break missingId;
      }

      id = R.id.tvRefundProductQty;
      TextView tvRefundProductQty = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundProductQty == null) {
        break missingId;
      }

      id = R.id.tvRefundVariation;
      TextView tvRefundVariation = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundVariation == null) {
        break missingId;
      }

      id = R.id.tvRefundqty;
      TextView tvRefundqty = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundqty == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the root is cast here, so the type
      // check on it comes last.
      return new RowInvoiceItemRefundBinding((LinearLayout) rootView, cardImage, cbSeletetItem,
          imgRefundProduct, llRefundQtyName, tvRefundNotes, tvRefundPrice, tvRefundProductName,
          tvRefundProductQty, tvRefundVariation, tvRefundqty);
    }
    // The resource name is looked up only when a child is missing, so successful binds do no
    // string work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
