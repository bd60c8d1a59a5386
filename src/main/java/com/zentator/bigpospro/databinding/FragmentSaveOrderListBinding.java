/*
 * Binds the fragment_save_order_list layout to eight typed child fields under a CardView root,
 * among them an ImageView, a RelativeLayout and a RecyclerView. Both inflate overloads funnel into
 * bind. Bind looks up the children by id in a fixed order and builds the binding only if every one
 * is found. The first gap ends the search and becomes a NullPointerException naming that id.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class FragmentSaveOrderListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Looked up as an ImageView; a view of another class under this id throws ClassCastException at
   * the assignment in bind.
   */
  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView lblDate;

  /**
   * lblNumberPax and tvHeader use the same app-wide ids as the save-order form layout; lookups are
   * scoped to this rootView, so each binding gets its own layout's view.
   */
  @NonNull
  public final TextView lblNumberPax;

  @NonNull
  public final RelativeLayout relSaveOrder;

  @NonNull
  public final RecyclerView rvSaveOrder;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvNoDataAvailable;

  @NonNull
  public final TextView tvOrderOrTagNumber;

  private FragmentSaveOrderListBinding(@NonNull CardView rootView, @NonNull ImageView imgClose,
      @NonNull TextView lblDate, @NonNull TextView lblNumberPax,
      @NonNull RelativeLayout relSaveOrder, @NonNull RecyclerView rvSaveOrder,
      @NonNull TextView tvHeader, @NonNull TextView tvNoDataAvailable,
      @NonNull TextView tvOrderOrTagNumber) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.lblDate = lblDate;
    this.lblNumberPax = lblNumberPax;
    this.relSaveOrder = relSaveOrder;
    this.rvSaveOrder = rvSaveOrder;
    this.tvHeader = tvHeader;
    this.tvNoDataAvailable = tvNoDataAvailable;
    this.tvOrderOrTagNumber = tvOrderOrTagNumber;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaveOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaveOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Left unattached so the returned view is the layout root; any parent only contributes layout
    // params.
    View root = inflater.inflate(R.layout.fragment_save_order_list, parent, false);
    // True requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaveOrderListBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id and report it below.
    int id;
    // Checks run imgClose, lblDate, lblNumberPax, relSaveOrder, rvSaveOrder, tvHeader,
    // tvNoDataAvailable, tvOrderOrTagNumber and stop at the first miss.
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.lblDate;
      TextView lblDate = ViewBindings.findChildViewById(rootView, id);
      if (lblDate == null) {
        break missingId;
      }

      id = R.id.lblNumberPax;
      TextView lblNumberPax = ViewBindings.findChildViewById(rootView, id);
      if (lblNumberPax == null) {
        break missingId;
      }

      id = R.id.relSaveOrder;
      RelativeLayout relSaveOrder = ViewBindings.findChildViewById(rootView, id);
      if (relSaveOrder == null) {
        break missingId;
      }

      // Example: if relSaveOrder and rvSaveOrder are both absent, the search stops at relSaveOrder
      // and rvSaveOrder is never queried.
      id = R.id.rvSaveOrder;
      RecyclerView rvSaveOrder = ViewBindings.findChildViewById(rootView, id);
      if (rvSaveOrder == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvNoDataAvailable;
      TextView tvNoDataAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataAvailable == null) {
        break missingId;
      }

      id = R.id.tvOrderOrTagNumber;
      TextView tvOrderOrTagNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderOrTagNumber == null) {
        break missingId;
      }

      // The root is cast only here, after all eight lookups have succeeded.
      return new FragmentSaveOrderListBinding((CardView) rootView, imgClose, lblDate, lblNumberPax,
          relSaveOrder, rvSaveOrder, tvHeader, tvNoDataAvailable, tvOrderOrTagNumber);
    }
    // Reached only through a break, after id was set to the failing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
