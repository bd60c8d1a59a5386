/*
 * Binds the popup_dialog_table_options layout to one object that holds its LinearLayout root and
 * twenty-six public view fields: three ImageViews, twelve LinearLayouts and eleven TextViews.
 * inflate builds the view tree and passes it to bind. bind looks up twenty-five of those fields by
 * id, while linearRoot is the root itself, taken by a cast. The lookups run in a fixed order and
 * stop at the first missing view, which is reported by its resource name. Once built, the instance
 * never changes which views it refers to.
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

public final class PopupDialogTableOptionsBinding implements ViewBinding {
  /**
   * The view handed to bind; linearRoot refers to this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivOpenOrder;

  @NonNull
  public final ImageView ivSaveOrder;

  @NonNull
  public final ImageView ivSplitOrder;

  @NonNull
  public final LinearLayout linearRoot;

  @NonNull
  public final LinearLayout llAddAppointment;

  @NonNull
  public final LinearLayout llExpressCheckout;

  @NonNull
  public final LinearLayout llGenerateQrMenu;

  @NonNull
  public final LinearLayout llGuestCheck;

  @NonNull
  public final LinearLayout llItemPromotion;

  @NonNull
  public final LinearLayout llItemVoucher;

  @NonNull
  public final LinearLayout llOpenOrder;

  @NonNull
  public final LinearLayout llSaveOrder;

  @NonNull
  public final LinearLayout llSplitOrder;

  /**
   * llopentable and llreprint are bound from R.id.llopentable and R.id.llreprint, so renaming
   * either id in the layout means changing this lookup to match.
   */
  @NonNull
  public final LinearLayout llopentable;

  @NonNull
  public final LinearLayout llreprint;

  @NonNull
  public final TextView tvAddAppointment;

  @NonNull
  public final TextView tvExpressCheckout;

  @NonNull
  public final TextView tvGenerateQrMenu;

  @NonNull
  public final TextView tvGuestCheck;

  @NonNull
  public final TextView tvItemPromotion;

  @NonNull
  public final TextView tvItemVoucher;

  @NonNull
  public final TextView tvOpenOrder;

  @NonNull
  public final TextView tvOpenTable;

  @NonNull
  public final TextView tvReprint;

  @NonNull
  public final TextView tvSaveOrder;

  @NonNull
  public final TextView tvSplitOrder;

  /**
   * Takes all twenty-seven views by position; many share a type, so swapping two arguments of the
   * same type would still compile but bind the wrong view.
   */
  private PopupDialogTableOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivOpenOrder, @NonNull ImageView ivSaveOrder,
      @NonNull ImageView ivSplitOrder, @NonNull LinearLayout linearRoot,
      @NonNull LinearLayout llAddAppointment, @NonNull LinearLayout llExpressCheckout,
      @NonNull LinearLayout llGenerateQrMenu, @NonNull LinearLayout llGuestCheck,
      @NonNull LinearLayout llItemPromotion, @NonNull LinearLayout llItemVoucher,
      @NonNull LinearLayout llOpenOrder, @NonNull LinearLayout llSaveOrder,
      @NonNull LinearLayout llSplitOrder, @NonNull LinearLayout llopentable,
      @NonNull LinearLayout llreprint, @NonNull TextView tvAddAppointment,
      @NonNull TextView tvExpressCheckout, @NonNull TextView tvGenerateQrMenu,
      @NonNull TextView tvGuestCheck, @NonNull TextView tvItemPromotion,
      @NonNull TextView tvItemVoucher, @NonNull TextView tvOpenOrder, @NonNull TextView tvOpenTable,
      @NonNull TextView tvReprint, @NonNull TextView tvSaveOrder, @NonNull TextView tvSplitOrder) {
    this.rootView = rootView;
    this.ivOpenOrder = ivOpenOrder;
    this.ivSaveOrder = ivSaveOrder;
    this.ivSplitOrder = ivSplitOrder;
    this.linearRoot = linearRoot;
    this.llAddAppointment = llAddAppointment;
    this.llExpressCheckout = llExpressCheckout;
    this.llGenerateQrMenu = llGenerateQrMenu;
    this.llGuestCheck = llGuestCheck;
    this.llItemPromotion = llItemPromotion;
    this.llItemVoucher = llItemVoucher;
    this.llOpenOrder = llOpenOrder;
    this.llSaveOrder = llSaveOrder;
    this.llSplitOrder = llSplitOrder;
    this.llopentable = llopentable;
    this.llreprint = llreprint;
    this.tvAddAppointment = tvAddAppointment;
    this.tvExpressCheckout = tvExpressCheckout;
    this.tvGenerateQrMenu = tvGenerateQrMenu;
    this.tvGuestCheck = tvGuestCheck;
    this.tvItemPromotion = tvItemPromotion;
    this.tvItemVoucher = tvItemVoucher;
    this.tvOpenOrder = tvOpenOrder;
    this.tvOpenTable = tvOpenTable;
    this.tvReprint = tvReprint;
    this.tvSaveOrder = tvSaveOrder;
    this.tvSplitOrder = tvSplitOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDialogTableOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params derived from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDialogTableOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachment is asked for, it happens through addView,
    // so the same root object reaches bind in both cases.
    View root = inflater.inflate(R.layout.popup_dialog_table_options, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can bind any view tree that carries these ids, not only one produced by inflate, but its root
   * must be a LinearLayout.
   */
  @NonNull
  public static PopupDialogTableOptionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any check lands after this block with id still set to the view that was not
    // found; the return inside is reached only when all twenty-five lookups succeed.
    missingId: {
      id = R.id.ivOpenOrder;
      ImageView ivOpenOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenOrder == null) {
        break missingId;
      }

      id = R.id.ivSaveOrder;
      ImageView ivSaveOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveOrder == null) {
        break missingId;
      }

      id = R.id.ivSplitOrder;
      ImageView ivSplitOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivSplitOrder == null) {
        break missingId;
      }

      // linearRoot needs no lookup or null check because it is the root; a root that is not a
      // LinearLayout fails here with ClassCastException, after the three images have been found.
      LinearLayout linearRoot = (LinearLayout) rootView;

      // The row layouts are checked before the text views, so a layout missing both a row and a
      // label reports the row.
      id = R.id.llAddAppointment;
      LinearLayout llAddAppointment = ViewBindings.findChildViewById(rootView, id);
      if (llAddAppointment == null) {
        break missingId;
      }

      id = R.id.llExpressCheckout;
      LinearLayout llExpressCheckout = ViewBindings.findChildViewById(rootView, id);
      if (llExpressCheckout == null) {
        break missingId;
      }

      id = R.id.llGenerateQrMenu;
      LinearLayout llGenerateQrMenu = ViewBindings.findChildViewById(rootView, id);
      if (llGenerateQrMenu == null) {
        break missingId;
      }

      id = R.id.llGuestCheck;
      LinearLayout llGuestCheck = ViewBindings.findChildViewById(rootView, id);
      if (llGuestCheck == null) {
        break missingId;
      }

      id = R.id.llItemPromotion;
      LinearLayout llItemPromotion = ViewBindings.findChildViewById(rootView, id);
      if (llItemPromotion == null) {
        break missingId;
      }

      id = R.id.llItemVoucher;
      LinearLayout llItemVoucher = ViewBindings.findChildViewById(rootView, id);
      if (llItemVoucher == null) {
        break missingId;
      }

      id = R.id.llOpenOrder;
      LinearLayout llOpenOrder = ViewBindings.findChildViewById(rootView, id);
      if (llOpenOrder == null) {
        break missingId;
      }

      id = R.id.llSaveOrder;
      LinearLayout llSaveOrder = ViewBindings.findChildViewById(rootView, id);
      if (llSaveOrder == null) {
        break missingId;
      }

      id = R.id.llSplitOrder;
      LinearLayout llSplitOrder = ViewBindings.findChildViewById(rootView, id);
      if (llSplitOrder == null) {
        break missingId;
      }

      id = R.id.llopentable;
      LinearLayout llopentable = ViewBindings.findChildViewById(rootView, id);
      if (llopentable == null) {
        break missingId;
      }

      id = R.id.llreprint;
      LinearLayout llreprint = ViewBindings.findChildViewById(rootView, id);
      if (llreprint == null) {
        break missingId;
      }

      id = R.id.tvAddAppointment;
      TextView tvAddAppointment = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAppointment == null) {
        break missingId;
      }

      id = R.id.tvExpressCheckout;
      TextView tvExpressCheckout = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressCheckout == null) {
        break missingId;
      }

      id = R.id.tvGenerateQrMenu;
      TextView tvGenerateQrMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateQrMenu == null) {
        break missingId;
      }

      id = R.id.tvGuestCheck;
      TextView tvGuestCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvGuestCheck == null) {
        break missingId;
      }

      id = R.id.tvItemPromotion;
      TextView tvItemPromotion = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPromotion == null) {
        break missingId;
      }

      id = R.id.tvItemVoucher;
      TextView tvItemVoucher = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVoucher == null) {
        break missingId;
      }

      id = R.id.tvOpenOrder;
      TextView tvOpenOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenOrder == null) {
        break missingId;
      }

      // tvOpenTable is found by R.id.tvOpenTable while its neighbour row uses R.id.llopentable;
      // both spellings must match the layout ids exactly.
      id = R.id.tvOpenTable;
      TextView tvOpenTable = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTable == null) {
        break missingId;
      }

      id = R.id.tvReprint;
      TextView tvReprint = ViewBindings.findChildViewById(rootView, id);
      if (tvReprint == null) {
        break missingId;
      }

      id = R.id.tvSaveOrder;
      TextView tvSaveOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveOrder == null) {
        break missingId;
      }

      // This is the last lookup; if it fails, the message names tvSplitOrder even though every
      // earlier view was found.
      id = R.id.tvSplitOrder;
      TextView tvSplitOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvSplitOrder == null) {
        break missingId;
      }

      // The same root is passed twice, as rootView and as linearRoot; this second cast cannot
      // fail, because the earlier cast of the same object already succeeded.
      return new PopupDialogTableOptionsBinding((LinearLayout) rootView, ivOpenOrder, ivSaveOrder,
          ivSplitOrder, linearRoot, llAddAppointment, llExpressCheckout, llGenerateQrMenu,
          llGuestCheck, llItemPromotion, llItemVoucher, llOpenOrder, llSaveOrder, llSplitOrder,
          llopentable, llreprint, tvAddAppointment, tvExpressCheckout, tvGenerateQrMenu,
          tvGuestCheck, tvItemPromotion, tvItemVoucher, tvOpenOrder, tvOpenTable, tvReprint,
          tvSaveOrder, tvSplitOrder);
    }
    // Example: a layout without llGuestCheck stops at that check with id equal to
    // R.id.llGuestCheck, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child raises NullPointerException; only a root of the wrong type raises
    // ClassCastException instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
