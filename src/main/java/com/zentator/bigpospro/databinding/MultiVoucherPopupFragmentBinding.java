/*
 * Inflates or wraps a layout with a CardView root and keeps its list and three text views as final
 * public fields. inflate leads to bind, which looks up the four children by id in declaration
 * order and builds an instance only once all are found; the first missing one raises a
 * NullPointerException carrying its resource name.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

/**
 * Binds multi_voucher_popup_fragment, the dialog for entering several vouchers at once.
 */
public final class MultiVoucherPopupFragmentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Declared as a RecyclerView, so the view under this id must be one, or the assignment in bind
   * fails with a ClassCastException.
   */
  @NonNull
  public final RecyclerView rcvMultiVoucher;

  @NonNull
  public final TextView tvAddVoucherRow;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvSubmitVoucher;

  private MultiVoucherPopupFragmentBinding(@NonNull CardView rootView,
      @NonNull RecyclerView rcvMultiVoucher, @NonNull TextView tvAddVoucherRow,
      @NonNull TextView tvHeader, @NonNull TextView tvSubmitVoucher) {
    this.rootView = rootView;
    this.rcvMultiVoucher = rcvMultiVoucher;
    this.tvAddVoucherRow = tvAddVoucherRow;
    this.tvHeader = tvHeader;
    this.tvSubmitVoucher = tvSubmitVoucher;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiVoucherPopupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root that the caller adds to a container when needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiVoucherPopupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false so the inflater returns the layout root that bind needs; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.multi_voucher_popup_fragment, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiVoucherPopupFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If tvHeader is the one absent, the two ids before it were found and id holds R.id.tvHeader
      // when the break leaves the block.
      id = R.id.rcvMultiVoucher;
      RecyclerView rcvMultiVoucher = ViewBindings.findChildViewById(rootView, id);
      if (rcvMultiVoucher == null) {
        break missingId;
      }

      id = R.id.tvAddVoucherRow;
      TextView tvAddVoucherRow = ViewBindings.findChildViewById(rootView, id);
      if (tvAddVoucherRow == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvSubmitVoucher;
      TextView tvSubmitVoucher = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitVoucher == null) {
        break missingId;
      }

      return new MultiVoucherPopupFragmentBinding((CardView) rootView, rcvMultiVoucher,
          tvAddVoucherRow, tvHeader, tvSubmitVoucher);
    }
    // Reached only through a break; id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
