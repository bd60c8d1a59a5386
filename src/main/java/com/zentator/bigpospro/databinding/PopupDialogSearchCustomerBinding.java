/*
 * Wraps the popup_dialog_search_customer layout in one object that exposes its CardView root and
 * seven child views as final fields, so callers can reach each view without their own lookups.
 * Both inflate overloads end in bind. bind checks every required child in a fixed order and then
 * either builds the instance through the private constructor or throws. The fields are set once
 * and never reassigned, so a binding stays tied to the single view tree it was bound to.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class PopupDialogSearchCustomerBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view passed to bind itself, not a child found by id.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final EditText edtSearchCustomer;

  @NonNull
  public final ImageView imgScanCustomerQR;

  @NonNull
  public final RelativeLayout llHearder;

  @NonNull
  public final RecyclerView recCustomerList;

  @NonNull
  public final TextView tvAddNewCustomer;

  @NonNull
  public final TextView tvCancelDialog;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Private so that instances come only from bind, after every view has been found non-null.
   */
  private PopupDialogSearchCustomerBinding(@NonNull CardView rootView,
      @NonNull EditText edtSearchCustomer, @NonNull ImageView imgScanCustomerQR,
      @NonNull RelativeLayout llHearder, @NonNull RecyclerView recCustomerList,
      @NonNull TextView tvAddNewCustomer, @NonNull TextView tvCancelDialog,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.edtSearchCustomer = edtSearchCustomer;
    this.imgScanCustomerQR = imgScanCustomerQR;
    this.llHearder = llHearder;
    this.recCustomerList = recCustomerList;
    this.tvAddNewCustomer = tvAddNewCustomer;
    this.tvCancelDialog = tvCancelDialog;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDialogSearchCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root unattached and without layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDialogSearchCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and parent only shapes the layout params; attaching
    // happens separately below, so bind receives the same root object in both cases.
    View root = inflater.inflate(R.layout.popup_dialog_search_customer, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null here despite its @Nullable mark.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDialogSearchCustomerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the throw below, leaving id set to the first
    // view found missing; the views after it are not searched.
    missingId: {
      id = R.id.edtSearchCustomer;
      EditText edtSearchCustomer = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchCustomer == null) {
        break missingId;
      }

      id = R.id.imgScanCustomerQR;
      ImageView imgScanCustomerQR = ViewBindings.findChildViewById(rootView, id);
      if (imgScanCustomerQR == null) {
        break missingId;
      }

      id = R.id.llHearder;
      RelativeLayout llHearder = ViewBindings.findChildViewById(rootView, id);
      if (llHearder == null) {
        break missingId;
      }

      id = R.id.recCustomerList;
      RecyclerView recCustomerList = ViewBindings.findChildViewById(rootView, id);
      if (recCustomerList == null) {
        break missingId;
      }

      id = R.id.tvAddNewCustomer;
      TextView tvAddNewCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNewCustomer == null) {
        break missingId;
      }

      id = R.id.tvCancelDialog;
      TextView tvCancelDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelDialog == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a CardView, and that check
      // runs only after all seven lookups have succeeded.
      return new PopupDialogSearchCustomerBinding((CardView) rootView, edtSearchCustomer,
          imgScanCustomerQR, llHearder, recCustomerList, tvAddNewCustomer, tvCancelDialog,
          tvDialogTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
