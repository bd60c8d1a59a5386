/*
 * Gives typed access to a cart product row: a SwipeRevealLayout root holding a FrameLayout, two
 * LinearLayouts, a RelativeLayout and ten TextViews. The TextViews cover delete and edit, prices,
 * notes, points, name, quantity and variation. inflate builds the tree and passes its root to
 * bind, which looks up each child by id in alphabetical field order and stops at the first missing
 * one with a NullPointerException naming it. swipeHeader is not looked up; it is the root cast to
 * SwipeRevealLayout, so it and getRoot refer to the same view.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;
import com.zentator.bigpospro.util.swipedelete.SwipeRevealLayout;

/**
 * A view Binding object that can be used to access elements in row_cart_products.xml.
 */
public final class RowCartProductsBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final FrameLayout frameForClickManage;

  @NonNull
  public final LinearLayout llCartItems;

  @NonNull
  public final LinearLayout llSwipeEditDelete;

  @NonNull
  public final RelativeLayout rlProductinfo;

  /**
   * The same object as rootView, exposed publicly while rootView is reachable only through
   * getRoot.
   */
  @NonNull
  public final SwipeRevealLayout swipeHeader;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvDiscountStrikPrice;

  @NonNull
  public final TextView tvEdit;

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
   * Private; bind is the only caller, and only after every lookup has returned non-null, so each
   * field holds a found view.
   */
  private RowCartProductsBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull FrameLayout frameForClickManage, @NonNull LinearLayout llCartItems,
      @NonNull LinearLayout llSwipeEditDelete, @NonNull RelativeLayout rlProductinfo,
      @NonNull SwipeRevealLayout swipeHeader, @NonNull TextView tvDelete,
      @NonNull TextView tvDiscountPrice, @NonNull TextView tvDiscountStrikPrice,
      @NonNull TextView tvEdit, @NonNull TextView tvNotes, @NonNull TextView tvPoints,
      @NonNull TextView tvPrice, @NonNull TextView tvProductname, @NonNull TextView tvQty,
      @NonNull TextView tvVariation) {
    this.rootView = rootView;
    this.frameForClickManage = frameForClickManage;
    this.llCartItems = llCartItems;
    this.llSwipeEditDelete = llSwipeEditDelete;
    this.rlProductinfo = rlProductinfo;
    this.swipeHeader = swipeHeader;
    this.tvDelete = tvDelete;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvDiscountStrikPrice = tvDiscountStrikPrice;
    this.tvEdit = tvEdit;
    this.tvNotes = tvNotes;
    this.tvPoints = tvPoints;
    this.tvPrice = tvPrice;
    this.tvProductname = tvProductname;
    this.tvQty = tvQty;
    this.tvVariation = tvVariation;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached.
   */
  @NonNull
  public static RowCartProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCartProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation. When attachToParent is true
    // the root is added with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_cart_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCartProductsBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a break the code below knows which
    // view was missing.
    int id;
    missingId: {
      // Lookups run in a fixed order and the first null ends the search. If both tvNotes and tvQty
      // are absent, the exception names only tvNotes.
      id = R.id.frameForClickManage;
      FrameLayout frameForClickManage = ViewBindings.findChildViewById(rootView, id);
      if (frameForClickManage == null) {
        break missingId;
      }

      id = R.id.llCartItems;
      LinearLayout llCartItems = ViewBindings.findChildViewById(rootView, id);
      if (llCartItems == null) {
        break missingId;
      }

      id = R.id.llSwipeEditDelete;
      LinearLayout llSwipeEditDelete = ViewBindings.findChildViewById(rootView, id);
      if (llSwipeEditDelete == null) {
        break missingId;
      }

      id = R.id.rlProductinfo;
      RelativeLayout rlProductinfo = ViewBindings.findChildViewById(rootView, id);
      if (rlProductinfo == null) {
        break missingId;
      }

      // This cast comes after four lookups. A root that is not a SwipeRevealLayout passes those
      // checks and then fails here with ClassCastException, not the missing-view error.
      SwipeRevealLayout swipeHeader = (SwipeRevealLayout) rootView;

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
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

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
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

      // The root is cast a second time for the rootView argument, so the rootView and swipeHeader
      // arguments are the same reference.
      return new RowCartProductsBinding((SwipeRevealLayout) rootView, frameForClickManage,
          llCartItems, llSwipeEditDelete, rlProductinfo, swipeHeader, tvDelete, tvDiscountPrice,
          tvDiscountStrikPrice, tvEdit, tvNotes, tvPoints, tvPrice, tvProductname, tvQty,
          tvVariation);
    }
    // getResourceName maps the numeric id to its package:type/entry name, so the message ends in
    // something like ":id/tvQty".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
