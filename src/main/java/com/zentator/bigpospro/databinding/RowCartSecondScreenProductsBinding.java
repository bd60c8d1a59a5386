/*
 * Gives typed access to a second-screen cart product row: a RelativeLayout root with a
 * LinearLayout and eight TextViews for prices, notes, points, name, quantity and variation. Unlike
 * the row_cart_products binding, it has no delete or edit views and no SwipeRevealLayout. inflate
 * builds the tree and passes the root to bind, which resolves the children by id in order and
 * throws a NullPointerException naming the first missing one. rlProductinfo is not searched for:
 * it is the root itself.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

/**
 * A view Binding object that can be used to access elements in row_cart_second_screen_products.xml.
 */
public final class RowCartSecondScreenProductsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llCartItems;

  /**
   * The same object as rootView, taken from the root rather than found among its children.
   */
  @NonNull
  public final RelativeLayout rlProductinfo;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvDiscountStrikPrice;

  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductname;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView tvVariation;

  /**
   * Private; only bind constructs it, once every lookup has succeeded.
   */
  private RowCartSecondScreenProductsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llCartItems, @NonNull RelativeLayout rlProductinfo,
      @NonNull TextView tvDiscountPrice, @NonNull TextView tvDiscountStrikPrice,
      @NonNull TextView tvNotes, @NonNull TextView tvPoints, @NonNull TextView tvPrice,
      @NonNull TextView tvProductname, @NonNull TextView tvQty, @NonNull TextView tvVariation) {
    this.rootView = rootView;
    this.llCartItems = llCartItems;
    this.rlProductinfo = rlProductinfo;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvDiscountStrikPrice = tvDiscountStrikPrice;
    this.tvNotes = tvNotes;
    this.tvPoints = tvPoints;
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
  public static RowCartSecondScreenProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCartSecondScreenProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches through addView when asked; that path requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.row_cart_second_screen_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCartSecondScreenProductsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup, so on a break it names the missing view. The
      // fall-through after the block is the error path.
      id = R.id.llCartItems;
      LinearLayout llCartItems = ViewBindings.findChildViewById(rootView, id);
      if (llCartItems == null) {
        break missingId;
      }

      // This cast comes after the llCartItems lookup, so a root of the wrong type fails with
      // ClassCastException only when llCartItems is present.
      RelativeLayout rlProductinfo = (RelativeLayout) rootView;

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

      // rootView and rlProductinfo are the same RelativeLayout reference, cast twice.
      return new RowCartSecondScreenProductsBinding((RelativeLayout) rootView, llCartItems,
          rlProductinfo, tvDiscountPrice, tvDiscountStrikPrice, tvNotes, tvPoints, tvPrice,
          tvProductname, tvQty, tvVariation);
    }
    // getResourceName yields a package:type/entry name, for example one ending in
    // ":id/tvVariation" if that view was the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
