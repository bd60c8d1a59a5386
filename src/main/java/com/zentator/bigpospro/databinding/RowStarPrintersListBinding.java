/*
 * Binds a row_star_printers_list row: its RelativeLayout root, also exposed as relStarPrinter, and
 * two text views for a printer's name and port or IP text. inflate creates the row and passes it
 * to bind, which casts the root, finds the two text views by id and throws naming the first one
 * missing.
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

public final class RowStarPrintersListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same view as rootView; it is set from the cast in bind, not found by id.
   */
  @NonNull
  public final RelativeLayout relStarPrinter;

  @NonNull
  public final TextView tvPrinterName;

  @NonNull
  public final TextView tvPrinterPortIP;

  private RowStarPrintersListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout relStarPrinter, @NonNull TextView tvPrinterName,
      @NonNull TextView tvPrinterPortIP) {
    this.rootView = rootView;
    this.relStarPrinter = relStarPrinter;
    this.tvPrinterName = tvPrinterName;
    this.tvPrinterPortIP = tvPrinterPortIP;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowStarPrintersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowStarPrintersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is added to it below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_star_printers_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowStarPrintersListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than the missing-view error.
      RelativeLayout relStarPrinter = (RelativeLayout) rootView;

      id = R.id.tvPrinterName;
      TextView tvPrinterName = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterName == null) {
        break missingId;
      }

      // Reached only after tvPrinterName was found; a missing port view leaves id at
      // R.id.tvPrinterPortIP for the message below.
      id = R.id.tvPrinterPortIP;
      TextView tvPrinterPortIP = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterPortIP == null) {
        break missingId;
      }

      return new RowStarPrintersListBinding((RelativeLayout) rootView, relStarPrinter, tvPrinterName,
          tvPrinterPortIP);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
