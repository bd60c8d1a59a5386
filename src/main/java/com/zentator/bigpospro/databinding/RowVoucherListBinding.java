/*
 * Binds a row_voucher_list layout: a RelativeLayout root holding a barcode image and a
 * voucher-name text view. Callers inflate or bind a view, and bind checks both children in order
 * before building the instance. A missing child ends in a NullPointerException naming its id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class RowVoucherListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgVoucherBarcode;

  @NonNull
  public final TextView tvVoucherName;

  private RowVoucherListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgVoucherBarcode, @NonNull TextView tvVoucherName) {
    this.rootView = rootView;
    this.imgVoucherBarcode = imgVoucherBarcode;
    this.tvVoucherName = tvVoucherName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowVoucherListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowVoucherListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. addView runs only when attachToParent is true, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.row_voucher_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowVoucherListBinding bind(@NonNull View rootView) {
    int id;
    // If imgVoucherBarcode is absent, the block exits before tvVoucherName is searched, so the
    // message names only the first missing view.
    missingId: {
      id = R.id.imgVoucherBarcode;
      ImageView imgVoucherBarcode = ViewBindings.findChildViewById(rootView, id);
      if (imgVoucherBarcode == null) {
        break missingId;
      }

      id = R.id.tvVoucherName;
      TextView tvVoucherName = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherName == null) {
        break missingId;
      }

      return new RowVoucherListBinding((RelativeLayout) rootView, imgVoucherBarcode, tvVoucherName);
    }
    // Reached only through a break, when id holds the resource id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
