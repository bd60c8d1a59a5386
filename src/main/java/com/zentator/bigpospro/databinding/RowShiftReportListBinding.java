/*
 * Holds the views of one row_shift_report_list row: the LinearLayout root, an inner container and
 * four text views for a shift's open and close times, transaction count and sales total. inflate
 * creates the row and passes it to bind, which resolves the children by id in a fixed order and
 * throws on the first one missing, naming it. The llShiftList field and the root are the same
 * view.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class RowShiftReportListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id; bind assigns the cast root view to it.
   */
  @NonNull
  public final LinearLayout llShiftList;

  @NonNull
  public final LinearLayout llShiftListContainer;

  @NonNull
  public final TextView tvShiftCloseTime;

  @NonNull
  public final TextView tvShiftOpenTime;

  @NonNull
  public final TextView tvTotalTransactions;

  /**
   * Looked up by R.id.tvtotalSales, with a lowercase t in total, so the layout id must keep that
   * exact spelling for the lookup to succeed.
   */
  @NonNull
  public final TextView tvtotalSales;

  private RowShiftReportListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llShiftList, @NonNull LinearLayout llShiftListContainer,
      @NonNull TextView tvShiftCloseTime, @NonNull TextView tvShiftOpenTime,
      @NonNull TextView tvTotalTransactions, @NonNull TextView tvtotalSales) {
    this.rootView = rootView;
    this.llShiftList = llShiftList;
    this.llShiftListContainer = llShiftListContainer;
    this.tvShiftCloseTime = tvShiftCloseTime;
    this.tvShiftOpenTime = tvShiftOpenTime;
    this.tvTotalTransactions = tvTotalTransactions;
    this.tvtotalSales = tvtotalSales;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowShiftReportListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowShiftReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the view comes back detached; true adds it to parent, which must
    // then be non-null.
    View root = inflater.inflate(R.layout.row_shift_report_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowShiftReportListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      // A root of any type other than LinearLayout throws ClassCastException here, before the
      // first id lookup.
      LinearLayout llShiftList = (LinearLayout) rootView;

      id = R.id.llShiftListContainer;
      LinearLayout llShiftListContainer = ViewBindings.findChildViewById(rootView, id);
      if (llShiftListContainer == null) {
        break missingId;
      }

      id = R.id.tvShiftCloseTime;
      TextView tvShiftCloseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvShiftCloseTime == null) {
        break missingId;
      }

      id = R.id.tvShiftOpenTime;
      TextView tvShiftOpenTime = ViewBindings.findChildViewById(rootView, id);
      if (tvShiftOpenTime == null) {
        break missingId;
      }

      id = R.id.tvTotalTransactions;
      TextView tvTotalTransactions = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTransactions == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means the container and all four text views were
      // found.
      id = R.id.tvtotalSales;
      TextView tvtotalSales = ViewBindings.findChildViewById(rootView, id);
      if (tvtotalSales == null) {
        break missingId;
      }

      return new RowShiftReportListBinding((LinearLayout) rootView, llShiftList,
          llShiftListContainer, tvShiftCloseTime, tvShiftOpenTime, tvTotalTransactions,
          tvtotalSales);
    }
    // If tvShiftOpenTime is absent, id was just set to it, so the message names that id even
    // though the container and close-time view were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
