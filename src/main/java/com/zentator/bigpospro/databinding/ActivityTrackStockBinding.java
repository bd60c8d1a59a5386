/*
 * Keeps typed references to the views of the activity_track_stock layout so callers can reach them
 * without repeated lookups. Both inflate methods end in bind, and bind can also be given a root
 * that was inflated elsewhere. bind looks up each required child by id, stops at the first one not
 * found and throws, and otherwise hands the views to the private constructor, which stores them in
 * final fields. The root must be a LinearLayout, and it is exposed both through getRoot and as
 * llStock.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.zentator.bigpospro.util.CustomEditText;

/**
 * Objects are created only by bind, after every lookup has passed, so each public field is
 * non-null once an instance exists.
 */
public final class ActivityTrackStockBinding implements ViewBinding {
  /**
   * The inflated layout root returned by getRoot; it is the same object as llStock.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout branchView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final CustomEditText edtSearchStock;

  @NonNull
  public final TextView icDropDown;

  @NonNull
  public final RelativeLayout llHearder;

  /**
   * Not found by id: bind assigns the root itself here, so llStock and getRoot() are the same
   * view.
   */
  @NonNull
  public final LinearLayout llStock;

  @NonNull
  public final TextView noData;

  @NonNull
  public final RecyclerView recStockList;

  @NonNull
  public final RelativeLayout rlSearchinvoice;

  @NonNull
  public final TextView tvBranch;

  @NonNull
  public final TextView tvBranches;

  @NonNull
  public final ImageView tvCancelDialog;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView tvSKU;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final ImageView tvsearchclose;

  /**
   * Called only from bind, after each argument has been null-checked; the parameter order must
   * match the call in bind, so adding a view means changing both places.
   */
  private ActivityTrackStockBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout branchView, @NonNull Button btnSearch,
      @NonNull CustomEditText edtSearchStock, @NonNull TextView icDropDown,
      @NonNull RelativeLayout llHearder, @NonNull LinearLayout llStock, @NonNull TextView noData,
      @NonNull RecyclerView recStockList, @NonNull RelativeLayout rlSearchinvoice,
      @NonNull TextView tvBranch, @NonNull TextView tvBranches, @NonNull ImageView tvCancelDialog,
      @NonNull TextView tvCategory, @NonNull TextView tvDialogTitle, @NonNull TextView tvPrice,
      @NonNull TextView tvProductName, @NonNull TextView tvQty, @NonNull TextView tvSKU,
      @NonNull TextView tvSize, @NonNull TextView tvTemperature, @NonNull ImageView tvsearchclose) {
    this.rootView = rootView;
    this.branchView = branchView;
    this.btnSearch = btnSearch;
    this.edtSearchStock = edtSearchStock;
    this.icDropDown = icDropDown;
    this.llHearder = llHearder;
    this.llStock = llStock;
    this.noData = noData;
    this.recStockList = recStockList;
    this.rlSearchinvoice = rlSearchinvoice;
    this.tvBranch = tvBranch;
    this.tvBranches = tvBranches;
    this.tvCancelDialog = tvCancelDialog;
    this.tvCategory = tvCategory;
    this.tvDialogTitle = tvDialogTitle;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.tvQty = tvQty;
    this.tvSKU = tvSKU;
    this.tvSize = tvSize;
    this.tvTemperature = tvTemperature;
    this.tvsearchclose = tvsearchclose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityTrackStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it
   * directly; a null parent with false is fine.
   */
  @NonNull
  public static ActivityTrackStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build the root's layout
    // params from parent, and makes inflate return the layout root rather than parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.activity_track_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws rather than returning null when the layout lacks a required id, so callers never get a
   * partly filled binding.
   */
  @NonNull
  public static ActivityTrackStockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id before searching, so after a break, id holds the first view that was
    // not found; the checks run in the order shown, so if tvQty and tvSKU were both absent, tvQty
    // would be reported.
    missingId: {
      id = R.id.branch_view;
      RelativeLayout branchView = ViewBindings.findChildViewById(rootView, id);
      if (branchView == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.edtSearchStock;
      CustomEditText edtSearchStock = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchStock == null) {
        break missingId;
      }

      id = R.id.ic_drop_down;
      TextView icDropDown = ViewBindings.findChildViewById(rootView, id);
      if (icDropDown == null) {
        break missingId;
      }

      id = R.id.ll_hearder;
      RelativeLayout llHearder = ViewBindings.findChildViewById(rootView, id);
      if (llHearder == null) {
        break missingId;
      }

      // This cast throws ClassCastException, not the NullPointerException below, if the root is
      // not a LinearLayout.
      LinearLayout llStock = (LinearLayout) rootView;

      id = R.id.noData;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.recStockList;
      RecyclerView recStockList = ViewBindings.findChildViewById(rootView, id);
      if (recStockList == null) {
        break missingId;
      }

      id = R.id.rlSearchinvoice;
      RelativeLayout rlSearchinvoice = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchinvoice == null) {
        break missingId;
      }

      id = R.id.tvBranch;
      TextView tvBranch = ViewBindings.findChildViewById(rootView, id);
      if (tvBranch == null) {
        break missingId;
      }

      id = R.id.tvBranches;
      TextView tvBranches = ViewBindings.findChildViewById(rootView, id);
      if (tvBranches == null) {
        break missingId;
      }

      id = R.id.tvCancelDialog;
      ImageView tvCancelDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelDialog == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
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

      id = R.id.tvQty;
      TextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tvSKU;
      TextView tvSKU = ViewBindings.findChildViewById(rootView, id);
      if (tvSKU == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tvTemperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tvsearchclose;
      ImageView tvsearchclose = ViewBindings.findChildViewById(rootView, id);
      if (tvsearchclose == null) {
        break missingId;
      }

      return new ActivityTrackStockBinding((LinearLayout) rootView, branchView, btnSearch,
          edtSearchStock, icDropDown, llHearder, llStock, noData, recStockList, rlSearchinvoice,
          tvBranch, tvBranches, tvCancelDialog, tvCategory, tvDialogTitle, tvPrice, tvProductName,
          tvQty, tvSKU, tvSize, tvTemperature, tvsearchclose);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // layout id instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
