/*
 * Gives typed access to the views of the delivery-order row layout. Either inflate overload builds
 * the tree from row_delivery_order_list and passes its root to bind. bind can also be used on a
 * row inflated elsewhere. It looks up each required child by id in a fixed order and hands them
 * all to the private constructor. A missing child or a root that is not a CardView makes bind
 * throw before any binding exists. After construction the object only holds these references and
 * never reassigns them.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

/**
 * Every public field is final and set once in the constructor, so a binding always points at the
 * same view tree it was built from.
 */
public final class RowDeliveryOrderListBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind stores this same object in cardSearchSLayout as
   * well.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView btnAcceptOrder;

  @NonNull
  public final CardView btnCompleteOrder;

  @NonNull
  public final CardView btnRejectOrder;

  @NonNull
  public final CardView cardRefundOrder;

  /**
   * Not a child view: bind assigns the root itself here, so this field and getRoot return one and
   * the same CardView.
   */
  @NonNull
  public final CardView cardSearchSLayout;

  @NonNull
  public final CardView cardViewOrder;

  @NonNull
  public final ImageView imgFoodDeliveryType;

  @NonNull
  public final TextView tvCompleteOrder;

  @NonNull
  public final TextView tvFoodOrderDateTime;

  @NonNull
  public final TextView tvFoodOrderDueDateTime;

  @NonNull
  public final TextView tvFoodOrderNo;

  @NonNull
  public final TextView tvFoodOrderPaymentStatus;

  @NonNull
  public final TextView tvFoodOrderRejectReason;

  @NonNull
  public final TextView tvFoodOrderRiderName;

  @NonNull
  public final TextView tvFoodOrderType;

  @NonNull
  public final TextView tvRefundOrder;

  @NonNull
  public final TextView tvViewOrder;

  /**
   * Private, so it is reached only through bind, after every argument has been checked against
   * null.
   */
  private RowDeliveryOrderListBinding(@NonNull CardView rootView, @NonNull CardView btnAcceptOrder,
      @NonNull CardView btnCompleteOrder, @NonNull CardView btnRejectOrder,
      @NonNull CardView cardRefundOrder, @NonNull CardView cardSearchSLayout,
      @NonNull CardView cardViewOrder, @NonNull ImageView imgFoodDeliveryType,
      @NonNull TextView tvCompleteOrder, @NonNull TextView tvFoodOrderDateTime,
      @NonNull TextView tvFoodOrderDueDateTime, @NonNull TextView tvFoodOrderNo,
      @NonNull TextView tvFoodOrderPaymentStatus, @NonNull TextView tvFoodOrderRejectReason,
      @NonNull TextView tvFoodOrderRiderName, @NonNull TextView tvFoodOrderType,
      @NonNull TextView tvRefundOrder, @NonNull TextView tvViewOrder) {
    this.rootView = rootView;
    this.btnAcceptOrder = btnAcceptOrder;
    this.btnCompleteOrder = btnCompleteOrder;
    this.btnRejectOrder = btnRejectOrder;
    this.cardRefundOrder = cardRefundOrder;
    this.cardSearchSLayout = cardSearchSLayout;
    this.cardViewOrder = cardViewOrder;
    this.imgFoodDeliveryType = imgFoodDeliveryType;
    this.tvCompleteOrder = tvCompleteOrder;
    this.tvFoodOrderDateTime = tvFoodOrderDateTime;
    this.tvFoodOrderDueDateTime = tvFoodOrderDueDateTime;
    this.tvFoodOrderNo = tvFoodOrderNo;
    this.tvFoodOrderPaymentStatus = tvFoodOrderPaymentStatus;
    this.tvFoodOrderRejectReason = tvFoodOrderRejectReason;
    this.tvFoodOrderRiderName = tvFoodOrderRiderName;
    this.tvFoodOrderType = tvFoodOrderType;
    this.tvRefundOrder = tvRefundOrder;
    this.tvViewOrder = tvViewOrder;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDeliveryOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout parameters are not resolved against any container; use
    // the three-argument form when the row is going into a list or other ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDeliveryOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the layout root and not the parent; the
    // parent is still supplied so the root gets layout parameters for that container.
    View root = inflater.inflate(R.layout.row_delivery_order_list, parent, false);
    // Attaching by hand keeps root as the layout's own root for bind; passing true with a null
    // parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDeliveryOrderListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup, so when a break happens it already holds the id that
      // failed, and the Java compiler sees it as assigned on every path to the code after the
      // block.
      id = R.id.btnAcceptOrder;
      CardView btnAcceptOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptOrder == null) {
        break missingId;
      }

      id = R.id.btnCompleteOrder;
      CardView btnCompleteOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnCompleteOrder == null) {
        break missingId;
      }

      id = R.id.btnRejectOrder;
      CardView btnRejectOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnRejectOrder == null) {
        break missingId;
      }

      id = R.id.cardRefundOrder;
      CardView cardRefundOrder = ViewBindings.findChildViewById(rootView, id);
      if (cardRefundOrder == null) {
        break missingId;
      }

      // findChildViewById searches only beneath rootView and cannot match the root itself, so the
      // root is taken by casting; a root of another type throws ClassCastException here.
      CardView cardSearchSLayout = (CardView) rootView;

      id = R.id.cardViewOrder;
      CardView cardViewOrder = ViewBindings.findChildViewById(rootView, id);
      if (cardViewOrder == null) {
        break missingId;
      }

      id = R.id.imgFoodDeliveryType;
      ImageView imgFoodDeliveryType = ViewBindings.findChildViewById(rootView, id);
      if (imgFoodDeliveryType == null) {
        break missingId;
      }

      id = R.id.tvCompleteOrder;
      TextView tvCompleteOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteOrder == null) {
        break missingId;
      }

      id = R.id.tvFoodOrderDateTime;
      TextView tvFoodOrderDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodOrderDateTime == null) {
        break missingId;
      }

      id = R.id.tvFoodOrderDueDateTime;
      TextView tvFoodOrderDueDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodOrderDueDateTime == null) {
        break missingId;
      }

      // Worked case: if this view is absent, the nine lookups above have already succeeded, id
      // holds R.id.tvFoodOrderNo, the message names that entry, and the lookups below are never
      // run.
      id = R.id.tvFoodOrderNo;
      TextView tvFoodOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodOrderNo == null) {
        break missingId;
      }

      id = R.id.tvFoodOrderPaymentStatus;
      TextView tvFoodOrderPaymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodOrderPaymentStatus == null) {
        break missingId;
      }

      id = R.id.tvFoodOrderRejectReason;
      TextView tvFoodOrderRejectReason = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodOrderRejectReason == null) {
        break missingId;
      }

      id = R.id.tvFoodOrderRiderName;
      TextView tvFoodOrderRiderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodOrderRiderName == null) {
        break missingId;
      }

      id = R.id.tvFoodOrderType;
      TextView tvFoodOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodOrderType == null) {
        break missingId;
      }

      id = R.id.tvRefundOrder;
      TextView tvRefundOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundOrder == null) {
        break missingId;
      }

      id = R.id.tvViewOrder;
      TextView tvViewOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvViewOrder == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the second cast of rootView yields the
      // same object already stored as cardSearchSLayout.
      return new RowDeliveryOrderListBinding((CardView) rootView, btnAcceptOrder, btnCompleteOrder,
          btnRejectOrder, cardRefundOrder, cardSearchSLayout, cardViewOrder, imgFoodDeliveryType,
          tvCompleteOrder, tvFoodOrderDateTime, tvFoodOrderDueDateTime, tvFoodOrderNo,
          tvFoodOrderPaymentStatus, tvFoodOrderRejectReason, tvFoodOrderRiderName, tvFoodOrderType,
          tvRefundOrder, tvViewOrder);
    }
    // The resource name, in package:type/entry form, is resolved only on this failure path, so a
    // successful bind does no string work.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull result contract; no partly filled
    // binding is ever created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
