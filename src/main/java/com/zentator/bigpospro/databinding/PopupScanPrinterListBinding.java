/*
 * Binds a popup with a CardView root containing a RelativeLayout, a RecyclerView and four
 * TextViews. inflate reads R.layout.popup_scan_printer_list and passes the root to bind. bind
 * resolves the six children one after another and builds the object only when all are present; the
 * first absent child ends the search with a NullPointerException naming it. getRoot and the public
 * final fields then give callers the views of that one tree.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class PopupScanPrinterListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout llHearder;

  @NonNull
  public final RecyclerView rcvPrinterList;

  @NonNull
  public final TextView tvCancelDialog;

  @NonNull
  public final TextView tvLabelList;

  @NonNull
  public final TextView tvLabelScan;

  @NonNull
  public final TextView tvScanPrinter;

  /**
   * Private, so instances come only from bind, with every argument already found.
   */
  private PopupScanPrinterListBinding(@NonNull CardView rootView, @NonNull RelativeLayout llHearder,
      @NonNull RecyclerView rcvPrinterList, @NonNull TextView tvCancelDialog,
      @NonNull TextView tvLabelList, @NonNull TextView tvLabelScan,
      @NonNull TextView tvScanPrinter) {
    this.rootView = rootView;
    this.llHearder = llHearder;
    this.rcvPrinterList = rcvPrinterList;
    this.tvCancelDialog = tvCancelDialog;
    this.tvLabelList = tvLabelList;
    this.tvLabelScan = tvLabelScan;
    this.tvScanPrinter = tvScanPrinter;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupScanPrinterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupScanPrinterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; addView does it afterwards when attachToParent is true, which
    // needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.popup_scan_printer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupScanPrinterListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported below.
    int id;
    // The labeled block ends normally only through the return below; each break leaves id set to
    // the failed child's id.
    missingId: {
      id = R.id.llHearder;
      RelativeLayout llHearder = ViewBindings.findChildViewById(rootView, id);
      if (llHearder == null) {
        break missingId;
      }

      // Lookups search the descendants of rootView, so a RecyclerView nested deeper inside the
      // header or elsewhere is still found.
      id = R.id.rcvPrinterList;
      RecyclerView rcvPrinterList = ViewBindings.findChildViewById(rootView, id);
      if (rcvPrinterList == null) {
        break missingId;
      }

      id = R.id.tvCancelDialog;
      TextView tvCancelDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelDialog == null) {
        break missingId;
      }

      id = R.id.tvLabelList;
      TextView tvLabelList = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelList == null) {
        break missingId;
      }

      id = R.id.tvLabelScan;
      TextView tvLabelScan = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelScan == null) {
        break missingId;
      }

      id = R.id.tvScanPrinter;
      TextView tvScanPrinter = ViewBindings.findChildViewById(rootView, id);
      if (tvScanPrinter == null) {
        break missingId;
      }

      // rootView is cast to CardView here; a different root type throws ClassCastException after
      // all six lookups have passed.
      return new PopupScanPrinterListBinding((CardView) rootView, llHearder, rcvPrinterList,
          tvCancelDialog, tvLabelList, tvLabelScan, tvScanPrinter);
    }
    // The resource name of the failed id goes into the message, for example
    // "com.zentator.bigpospro:id/tv_scan_printer".
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path; the message is "Missing required view with ID: " followed
    // by the name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
