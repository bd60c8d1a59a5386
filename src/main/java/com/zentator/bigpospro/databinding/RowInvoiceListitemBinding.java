/*
 * Gives typed access to the views of the row_invoice_listitem layout: a RelativeLayout root that
 * must contain four TextViews found by id. Both inflate overloads inflate that layout and pass its
 * root to bind. bind either resolves every child and calls the private constructor, or throws
 * NullPointerException naming the first id it could not find, so a caller never receives an object
 * with a missing view. After construction the root and all fields are final and read directly by
 * callers.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class RowInvoiceListitemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot return
   * the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout llinvoice;

  @NonNull
  public final TextView tvInvoiceno;

  @NonNull
  public final TextView tvRefundstatus;

  @NonNull
  public final TextView tvinvoiceamount;

  @NonNull
  public final TextView tvinvoicetime;

  private RowInvoiceListitemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llinvoice, @NonNull TextView tvInvoiceno,
      @NonNull TextView tvRefundstatus, @NonNull TextView tvinvoiceamount,
      @NonNull TextView tvinvoicetime) {
    this.rootView = rootView;
    this.llinvoice = llinvoice;
    this.tvInvoiceno = tvInvoiceno;
    this.tvRefundstatus = tvRefundstatus;
    this.tvinvoiceamount = tvinvoiceamount;
    this.tvinvoicetime = tvinvoicetime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowInvoiceListitemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build LayoutParams from,
    // and the row stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowInvoiceListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the row's own root rather
    // than the parent; the parent is used only to build LayoutParams.
    View root = inflater.inflate(R.layout.row_invoice_listitem, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowInvoiceListitemBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    missingId: {
      // A root that is not a RelativeLayout fails here with ClassCastException before any child
      // lookup runs.
      RelativeLayout llinvoice = (RelativeLayout) rootView;

      id = R.id.tvInvoiceno;
      TextView tvInvoiceno = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceno == null) {
        break missingId;
      }

      id = R.id.tvRefundstatus;
      TextView tvRefundstatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundstatus == null) {
        break missingId;
      }

      id = R.id.tvinvoiceamount;
      TextView tvinvoiceamount = ViewBindings.findChildViewById(rootView, id);
      if (tvinvoiceamount == null) {
        break missingId;
      }

      id = R.id.tvinvoicetime;
      TextView tvinvoicetime = ViewBindings.findChildViewById(rootView, id);
      if (tvinvoicetime == null) {
        break missingId;
      }

      return new RowInvoiceListitemBinding((RelativeLayout) rootView, llinvoice, tvInvoiceno,
          tvRefundstatus, tvinvoiceamount, tvinvoicetime);
    }
    // id still holds the first id whose lookup returned null. For example, if tvInvoiceno is found
    // but tvRefundstatus is not, id is R.id.tvRefundstatus, and getResourceName turns it into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
