/*
 * Binds the dashboard screen's layout, a RelativeLayout root, to typed references for a camera
 * frame, category, sub-category, product and table lists, navigation icons, layout regions, an
 * empty-products label and a color view. inflate inflates the layout and passes the root to bind,
 * which can also be called on a tree that is already inflated. bind searches each child by id in a
 * fixed order and throws NullPointerException that names the first id it cannot find. rlDashBoard
 * is the root itself rather than a found child, so it and getRoot return the same object.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class ActivityDashboardBinding implements ViewBinding {
  /**
   * Held as a RelativeLayout, and bind casts the inflated root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout cameraFrame;

  @NonNull
  public final ImageView imgBackFromSubCat;

  @NonNull
  public final ImageView imgRefreshBTable;

  @NonNull
  public final ImageView ivOpenTableview;

  @NonNull
  public final LinearLayout llSubCategory;

  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final RelativeLayout llbottom;

  @NonNull
  public final RecyclerView rcvSubCategory;

  @NonNull
  public final RelativeLayout relSwipeProduct;

  @NonNull
  public final RelativeLayout rlBTable;

  @NonNull
  public final RelativeLayout rlDashBoard;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final RecyclerView rvTableblayout;

  @NonNull
  public final TextView tvNoproductmsg;

  /**
   * Typed as a plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View viewColor;

  private ActivityDashboardBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout cameraFrame, @NonNull ImageView imgBackFromSubCat,
      @NonNull ImageView imgRefreshBTable, @NonNull ImageView ivOpenTableview,
      @NonNull LinearLayout llSubCategory, @NonNull RelativeLayout llTop,
      @NonNull RelativeLayout llbottom, @NonNull RecyclerView rcvSubCategory,
      @NonNull RelativeLayout relSwipeProduct, @NonNull RelativeLayout rlBTable,
      @NonNull RelativeLayout rlDashBoard, @NonNull RecyclerView rvCategory,
      @NonNull RecyclerView rvProducts, @NonNull RecyclerView rvTableblayout,
      @NonNull TextView tvNoproductmsg, @NonNull View viewColor) {
    this.rootView = rootView;
    this.cameraFrame = cameraFrame;
    this.imgBackFromSubCat = imgBackFromSubCat;
    this.imgRefreshBTable = imgRefreshBTable;
    this.ivOpenTableview = ivOpenTableview;
    this.llSubCategory = llSubCategory;
    this.llTop = llTop;
    this.llbottom = llbottom;
    this.rcvSubCategory = rcvSubCategory;
    this.relSwipeProduct = relSwipeProduct;
    this.rlBTable = rlBTable;
    this.rlDashBoard = rlDashBoard;
    this.rvCategory = rvCategory;
    this.rvProducts = rvProducts;
    this.rvTableblayout = rvTableblayout;
    this.tvNoproductmsg = tvNoproductmsg;
    this.viewColor = viewColor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout parameters. The addView
    // call attaches only when asked, and it throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Each step assigns id before it searches, so a break leaves id at the failing id for the
    // message after the block.
    missingId: {
      id = R.id.cameraFrame;
      // The generic lookup casts to FrameLayout on assignment; a view of another class under this
      // id throws ClassCastException instead of being reported as missing.
      FrameLayout cameraFrame = ViewBindings.findChildViewById(rootView, id);
      if (cameraFrame == null) {
        break missingId;
      }

      id = R.id.imgBackFromSubCat;
      ImageView imgBackFromSubCat = ViewBindings.findChildViewById(rootView, id);
      if (imgBackFromSubCat == null) {
        break missingId;
      }

      id = R.id.imgRefreshBTable;
      ImageView imgRefreshBTable = ViewBindings.findChildViewById(rootView, id);
      if (imgRefreshBTable == null) {
        break missingId;
      }

      id = R.id.ivOpenTableview;
      ImageView ivOpenTableview = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenTableview == null) {
        break missingId;
      }

      id = R.id.llSubCategory;
      LinearLayout llSubCategory = ViewBindings.findChildViewById(rootView, id);
      if (llSubCategory == null) {
        break missingId;
      }

      // llTop is declared and cast as a RelativeLayout, so the layout must use that class for this
      // id.
      id = R.id.ll_top;
      RelativeLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.llbottom;
      RelativeLayout llbottom = ViewBindings.findChildViewById(rootView, id);
      if (llbottom == null) {
        break missingId;
      }

      id = R.id.rcvSubCategory;
      RecyclerView rcvSubCategory = ViewBindings.findChildViewById(rootView, id);
      if (rcvSubCategory == null) {
        break missingId;
      }

      id = R.id.relSwipeProduct;
      RelativeLayout relSwipeProduct = ViewBindings.findChildViewById(rootView, id);
      if (relSwipeProduct == null) {
        break missingId;
      }

      id = R.id.rlBTable;
      RelativeLayout rlBTable = ViewBindings.findChildViewById(rootView, id);
      if (rlBTable == null) {
        break missingId;
      }

      // The root is the dashboard container, so it is cast directly; the child search does not
      // match the root itself. This cast runs before the list lookups, so a root that is not a
      // RelativeLayout throws ClassCastException even if later ids are also absent.
      RelativeLayout rlDashBoard = (RelativeLayout) rootView;

      // Ids with underscores map to camel-case fields; only the id decides which view is found.
      id = R.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rv_products;
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }

      id = R.id.rvTableblayout;
      RecyclerView rvTableblayout = ViewBindings.findChildViewById(rootView, id);
      if (rvTableblayout == null) {
        break missingId;
      }

      id = R.id.tv_noproductmsg;
      TextView tvNoproductmsg = ViewBindings.findChildViewById(rootView, id);
      if (tvNoproductmsg == null) {
        break missingId;
      }

      id = R.id.viewColor;
      // This is the last lookup, so a layout that lacks only viewColor gets through every earlier
      // check before it fails here.
      View viewColor = ViewBindings.findChildViewById(rootView, id);
      if (viewColor == null) {
        break missingId;
      }

      // The same root is passed twice, as the root and as rlDashBoard, so both fields refer to one
      // object.
      return new ActivityDashboardBinding((RelativeLayout) rootView, cameraFrame, imgBackFromSubCat,
          imgRefreshBTable, ivOpenTableview, llSubCategory, llTop, llbottom, rcvSubCategory,
          relSwipeProduct, rlBTable, rlDashBoard, rvCategory, rvProducts, rvTableblayout,
          tvNoproductmsg, viewColor);
    }
    // getResourceName converts the numeric id into a package:id/name string, so the exception
    // message names the view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
