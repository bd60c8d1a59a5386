/*
 * Binds the customer order history layout: a LinearLayout root with a RecyclerView, a no-data text
 * and three TextViews for date, amount and invoice. inflate builds the tree without letting the
 * inflater attach it, optionally adds it to the parent, then hands it to bind. bind resolves the
 * five children by id and stops at the first absent one.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class FragmentCustomerOrderHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcvCustomerOrder;

  @NonNull
  public final TextView tvNoDataAvailable;

  @NonNull
  public final TextView tvOrderhistoryDate;

  @NonNull
  public final TextView tvOrderhistoryamount;

  @NonNull
  public final TextView tvOrderhistoryinvoice;

  /**
   * Private so that every instance comes from bind with all five children already found.
   */
  private FragmentCustomerOrderHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcvCustomerOrder, @NonNull TextView tvNoDataAvailable,
      @NonNull TextView tvOrderhistoryDate, @NonNull TextView tvOrderhistoryamount,
      @NonNull TextView tvOrderhistoryinvoice) {
    this.rootView = rootView;
    this.rcvCustomerOrder = rcvCustomerOrder;
    this.tvNoDataAvailable = tvNoDataAvailable;
    this.tvOrderhistoryDate = tvOrderhistoryDate;
    this.tvOrderhistoryamount = tvOrderhistoryamount;
    this.tvOrderhistoryinvoice = tvOrderhistoryinvoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root, which bind requires. The parent
    // only shapes the layout params.
    View root = inflater.inflate(R.layout.fragment_customer_order_history, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true. Attaching happens before bind, so a
      // missing child still leaves the view inside parent when the exception propagates.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerOrderHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.rcvCustomerOrder;
      RecyclerView rcvCustomerOrder = ViewBindings.findChildViewById(rootView, id);
      if (rcvCustomerOrder == null) {
        break missingId;
      }

      id = R.id.tvNoDataAvailable;
      TextView tvNoDataAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataAvailable == null) {
        break missingId;
      }

      id = R.id.tvOrderhistoryDate;
      TextView tvOrderhistoryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderhistoryDate == null) {
        break missingId;
      }

      id = R.id.tvOrderhistoryamount;
      TextView tvOrderhistoryamount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderhistoryamount == null) {
        break missingId;
      }

      id = R.id.tvOrderhistoryinvoice;
      TextView tvOrderhistoryinvoice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderhistoryinvoice == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. Casting a root of another type throws
      // ClassCastException rather than the missing-view message.
      return new FragmentCustomerOrderHistoryBinding((LinearLayout) rootView, rcvCustomerOrder,
          tvNoDataAvailable, tvOrderhistoryDate, tvOrderhistoryamount, tvOrderhistoryinvoice);
    }
    // id still holds the failed lookup. For example, it is R.id.tvOrderhistoryDate when the first
    // two views exist but that one does not, and getResourceName turns it into a readable
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
