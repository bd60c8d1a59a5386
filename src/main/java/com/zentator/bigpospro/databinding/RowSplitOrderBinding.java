/*
 * Binds the row_split_order row to sixteen typed fields: ten text views (one of them the quantity
 * input), three images, two linear containers and one relative container. inflate creates the row
 * and routes it to bind, which resolves the children by id in declaration order and passes them to
 * the private constructor, so every field refers to a real view once an instance exists.
 * llSplitContainer is the root view itself rather than a child. The first absent child stops the
 * lookups with an exception naming its id.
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

public final class RowSplitOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, and bind looks it up as one, so code using this field sees only TextView
   * methods unless it casts.
   */
  @NonNull
  public final TextView edtQtyInput;

  @NonNull
  public final ImageView imgProduct;

  @NonNull
  public final ImageView imgProductDiscount;

  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final LinearLayout llCartItems;

  /**
   * The root itself, assigned in bind by a cast, not a separate child.
   */
  @NonNull
  public final LinearLayout llSplitContainer;

  @NonNull
  public final RelativeLayout relSplitContainer;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvDiscountStrikPrice;

  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvOriginalAmount;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductQty;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvVariation;

  private RowSplitOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView edtQtyInput,
      @NonNull ImageView imgProduct, @NonNull ImageView imgProductDiscount,
      @NonNull ImageView imgSelected, @NonNull LinearLayout llCartItems,
      @NonNull LinearLayout llSplitContainer, @NonNull RelativeLayout relSplitContainer,
      @NonNull TextView tvDiscountPrice, @NonNull TextView tvDiscountStrikPrice,
      @NonNull TextView tvNotes, @NonNull TextView tvOriginalAmount, @NonNull TextView tvPoints,
      @NonNull TextView tvProductName, @NonNull TextView tvProductQty,
      @NonNull TextView tvTotalPrice, @NonNull TextView tvVariation) {
    this.rootView = rootView;
    this.edtQtyInput = edtQtyInput;
    this.imgProduct = imgProduct;
    this.imgProductDiscount = imgProductDiscount;
    this.imgSelected = imgSelected;
    this.llCartItems = llCartItems;
    this.llSplitContainer = llSplitContainer;
    this.relSplitContainer = relSplitContainer;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvDiscountStrikPrice = tvDiscountStrikPrice;
    this.tvNotes = tvNotes;
    this.tvOriginalAmount = tvOriginalAmount;
    this.tvPoints = tvPoints;
    this.tvProductName = tvProductName;
    this.tvProductQty = tvProductQty;
    this.tvTotalPrice = tvTotalPrice;
    this.tvVariation = tvVariation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSplitOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSplitOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true the view is added by
    // hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_split_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSplitOrderBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      // First lookup; if it fails, id still holds R.id.edtQtyInput and the error below names it.
      id = R.id.edtQtyInput;
      TextView edtQtyInput = ViewBindings.findChildViewById(rootView, id);
      if (edtQtyInput == null) {
        break missingId;
      }

      id = R.id.imgProduct;
      ImageView imgProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct == null) {
        break missingId;
      }

      id = R.id.imgProductDiscount;
      ImageView imgProductDiscount = ViewBindings.findChildViewById(rootView, id);
      if (imgProductDiscount == null) {
        break missingId;
      }

      id = R.id.imgSelected;
      ImageView imgSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }

      id = R.id.llCartItems;
      LinearLayout llCartItems = ViewBindings.findChildViewById(rootView, id);
      if (llCartItems == null) {
        break missingId;
      }

      // Taken between lookups but needs no null check because it is the root; a root that is not a
      // LinearLayout throws ClassCastException here, after the five earlier children were already
      // found.
      LinearLayout llSplitContainer = (LinearLayout) rootView;

      // id is set afresh before each lookup, so the value left from llCartItems is never reported
      // for a later failure.
      id = R.id.relSplitContainer;
      RelativeLayout relSplitContainer = ViewBindings.findChildViewById(rootView, id);
      if (relSplitContainer == null) {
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

      id = R.id.tvNotes;
      TextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tvOriginalAmount;
      TextView tvOriginalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalAmount == null) {
        break missingId;
      }

      id = R.id.tvPoints;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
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

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // Last of the fifteen id lookups; reaching the constructor call means none of them returned
      // null.
      id = R.id.tvVariation;
      TextView tvVariation = ViewBindings.findChildViewById(rootView, id);
      if (tvVariation == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; many neighbours share the
      // TextView type, so swapping two would still compile and bind a field to the wrong view.
      return new RowSplitOrderBinding((LinearLayout) rootView, edtQtyInput, imgProduct,
          imgProductDiscount, imgSelected, llCartItems, llSplitContainer, relSplitContainer,
          tvDiscountPrice, tvDiscountStrikPrice, tvNotes, tvOriginalAmount, tvPoints,
          tvProductName, tvProductQty, tvTotalPrice, tvVariation);
    }
    // getResourceName turns the numeric id into package:type/entry form, e.g.
    // com.zentator.bigpospro:id/tvNotes, so the message names the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any binding object is built, so no caller ever holds an instance with some
    // fields unresolved.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
