/*
 * Inflates or wraps a layout rooted at a CardView and holds seven of its child views as final
 * public fields: two EditTexts, an ImageView, three TextViews and one plain View. inflate
 * delegates to bind, which resolves every child by id and calls the private constructor only when
 * all seven exist. Otherwise bind throws a NullPointerException naming the first id it could not
 * find, so an instance never carries a null field.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

/**
 * Binds voucher_popup_fragment, the dialog for entering or removing one voucher.
 */
public final class VoucherPopupFragmentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as a plain View, so any view class under this id satisfies bind.
   */
  @NonNull
  public final View amountLine;

  @NonNull
  public final EditText edtAmount;

  @NonNull
  public final EditText edtVoucherCode;

  @NonNull
  public final ImageView imgScanBarcode;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvRemoveVoucher;

  @NonNull
  public final TextView tvSubmitVoucher;

  /**
   * Reached only from bind, after every lookup has succeeded.
   */
  private VoucherPopupFragmentBinding(@NonNull CardView rootView, @NonNull View amountLine,
      @NonNull EditText edtAmount, @NonNull EditText edtVoucherCode,
      @NonNull ImageView imgScanBarcode, @NonNull TextView tvHeader,
      @NonNull TextView tvRemoveVoucher, @NonNull TextView tvSubmitVoucher) {
    this.rootView = rootView;
    this.amountLine = amountLine;
    this.edtAmount = edtAmount;
    this.edtVoucherCode = edtVoucherCode;
    this.imgScanBarcode = imgScanBarcode;
    this.tvHeader = tvHeader;
    this.tvRemoveVoucher = tvRemoveVoucher;
    this.tvSubmitVoucher = tvSubmitVoucher;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherPopupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from its XML attributes until
    // it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherPopupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the layout root itself; when a parent is given, it is
    // used only to build the root's layout params before addView below.
    View root = inflater.inflate(R.layout.voucher_popup_fragment, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherPopupFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The seven lookups follow the order of the constructor's parameters, and id is reassigned
      // before each one, so after a break it holds the id that failed; for example, it holds
      // R.id.imgScanBarcode when the first three views were found and that one was not.
      id = R.id.amountLine;
      View amountLine = ViewBindings.findChildViewById(rootView, id);
      if (amountLine == null) {
        break missingId;
      }

      id = R.id.edtAmount;
      EditText edtAmount = ViewBindings.findChildViewById(rootView, id);
      if (edtAmount == null) {
        break missingId;
      }

      id = R.id.edtVoucherCode;
      EditText edtVoucherCode = ViewBindings.findChildViewById(rootView, id);
      if (edtVoucherCode == null) {
        break missingId;
      }

      id = R.id.imgScanBarcode;
      ImageView imgScanBarcode = ViewBindings.findChildViewById(rootView, id);
      if (imgScanBarcode == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvRemoveVoucher;
      TextView tvRemoveVoucher = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveVoucher == null) {
        break missingId;
      }

      id = R.id.tvSubmitVoucher;
      TextView tvSubmitVoucher = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitVoucher == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CardView; any other root type throws
      // ClassCastException here, after all children were found.
      return new VoucherPopupFragmentBinding((CardView) rootView, amountLine, edtAmount,
          edtVoucherCode, imgScanBarcode, tvHeader, tvRemoveVoucher, tvSubmitVoucher);
    }
    // Reached only through a break; id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
