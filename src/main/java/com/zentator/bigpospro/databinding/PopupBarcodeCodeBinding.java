/*
 * Inflates the popup_barcode_code layout and binds its CardView root and five views below it into
 * final fields: an ImageView, a RelativeLayout and three TextViews. Unlike the other fields,
 * cardPairSmartPay is not searched for. It is the root itself, so it and rootView refer to the
 * same CardView object. Either inflate overload ends in bind, which returns a complete object or
 * throws.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class PopupBarcodeCodeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView: a public alias for the root CardView, set from the cast at the start
   * of bind.
   */
  @NonNull
  public final CardView cardPairSmartPay;

  @NonNull
  public final ImageView imgBarCode;

  @NonNull
  public final RelativeLayout llHeaderBarcode;

  @NonNull
  public final TextView tvBarcodeTitle;

  @NonNull
  public final TextView tvCancelDialog;

  @NonNull
  public final TextView tvVoucherName;

  private PopupBarcodeCodeBinding(@NonNull CardView rootView, @NonNull CardView cardPairSmartPay,
      @NonNull ImageView imgBarCode, @NonNull RelativeLayout llHeaderBarcode,
      @NonNull TextView tvBarcodeTitle, @NonNull TextView tvCancelDialog,
      @NonNull TextView tvVoucherName) {
    this.rootView = rootView;
    this.cardPairSmartPay = cardPairSmartPay;
    this.imgBarCode = imgBarCode;
    this.llHeaderBarcode = llHeaderBarcode;
    this.tvBarcodeTitle = tvBarcodeTitle;
    this.tvCancelDialog = tvCancelDialog;
    this.tvVoucherName = tvVoucherName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBarcodeCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBarcodeCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the CardView itself, not the parent. With
    // attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.popup_barcode_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBarcodeCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Takes the root directly instead of searching, since findChildViewById looks only below the
      // root. A root that is not a CardView throws ClassCastException here, before any lookup
      // runs.
      CardView cardPairSmartPay = (CardView) rootView;

      // Lookups run in this order, and the first missing ID stops the rest. id then names that ID
      // for the exception below.
      id = R.id.imgBarCode;
      ImageView imgBarCode = ViewBindings.findChildViewById(rootView, id);
      if (imgBarCode == null) {
        break missingId;
      }

      id = R.id.llHeaderBarcode;
      RelativeLayout llHeaderBarcode = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderBarcode == null) {
        break missingId;
      }

      id = R.id.tvBarcodeTitle;
      TextView tvBarcodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBarcodeTitle == null) {
        break missingId;
      }

      id = R.id.tvCancelDialog;
      TextView tvCancelDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelDialog == null) {
        break missingId;
      }

      id = R.id.tvVoucherName;
      TextView tvVoucherName = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherName == null) {
        break missingId;
      }

      return new PopupBarcodeCodeBinding((CardView) rootView, cardPairSmartPay, imgBarCode,
          llHeaderBarcode, tvBarcodeTitle, tvCancelDialog, tvVoucherName);
    }
    // Reached only by a break, where id still holds the ID that failed. Its resource name goes
    // into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
