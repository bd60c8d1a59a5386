/*
 * Gives typed access to the views of the row_multi_voucher_input layout: a LinearLayout root with
 * six required children. These are a plain View, two EditTexts, two ImageViews and a LinearLayout.
 * Both inflate overloads inflate that layout and pass its root to bind. bind looks up the children
 * in declaration order and builds the object only if all six are found; otherwise it throws
 * NullPointerException naming the first missing id. All fields are final, so each instance always
 * refers to the same views.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class RowMultiVoucherInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so bind accepts any view class under this id, and callers get only View
   * methods on it.
   */
  @NonNull
  public final View amountLine;

  @NonNull
  public final EditText edtAmount;

  @NonNull
  public final EditText edtVoucherCode;

  @NonNull
  public final ImageView imgRemoveVoucher;

  @NonNull
  public final ImageView imgScanBarcode;

  @NonNull
  public final LinearLayout llVoucherAmount;

  private RowMultiVoucherInputBinding(@NonNull LinearLayout rootView, @NonNull View amountLine,
      @NonNull EditText edtAmount, @NonNull EditText edtVoucherCode,
      @NonNull ImageView imgRemoveVoucher, @NonNull ImageView imgScanBarcode,
      @NonNull LinearLayout llVoucherAmount) {
    this.rootView = rootView;
    this.amountLine = amountLine;
    this.edtAmount = edtAmount;
    this.edtVoucherCode = edtVoucherCode;
    this.imgRemoveVoucher = imgRemoveVoucher;
    this.imgScanBarcode = imgScanBarcode;
    this.llVoucherAmount = llVoucherAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMultiVoucherInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build LayoutParams from,
    // and the row is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMultiVoucherInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the row's root rather than the parent; attaching is
    // done below.
    View root = inflater.inflate(R.layout.row_multi_voucher_input, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMultiVoucherInputBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.amountLine;
      // Because the target type is View, this lookup can only fail when the id is absent, never
      // because of the view's class.
      View amountLine = ViewBindings.findChildViewById(rootView, id);
      if (amountLine == null) {
        break missingId;
      }

      id = R.id.edtAmount;
      // A view with this id but not an EditText throws ClassCastException on this assignment, not
      // the NullPointerException used for an absent id.
      EditText edtAmount = ViewBindings.findChildViewById(rootView, id);
      if (edtAmount == null) {
        break missingId;
      }

      id = R.id.edtVoucherCode;
      EditText edtVoucherCode = ViewBindings.findChildViewById(rootView, id);
      if (edtVoucherCode == null) {
        break missingId;
      }

      id = R.id.imgRemoveVoucher;
      ImageView imgRemoveVoucher = ViewBindings.findChildViewById(rootView, id);
      if (imgRemoveVoucher == null) {
        break missingId;
      }

      id = R.id.imgScanBarcode;
      ImageView imgScanBarcode = ViewBindings.findChildViewById(rootView, id);
      if (imgScanBarcode == null) {
        break missingId;
      }

      id = R.id.llVoucherAmount;
      LinearLayout llVoucherAmount = ViewBindings.findChildViewById(rootView, id);
      if (llVoucherAmount == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new RowMultiVoucherInputBinding((LinearLayout) rootView, amountLine, edtAmount,
          edtVoucherCode, imgRemoveVoucher, imgScanBarcode, llVoucherAmount);
    }
    // For example, if every child except imgScanBarcode is present, id is R.id.imgScanBarcode, and
    // its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
