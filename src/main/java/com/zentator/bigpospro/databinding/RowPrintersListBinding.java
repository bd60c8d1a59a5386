/*
 * Binds the row_printers_list layout, a RelativeLayout holding one TextView for the printer name,
 * to typed fields. inflate hands the view to bind, which throws if the name view is missing.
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

public final class RowPrintersListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvPrinterName;

  private RowPrintersListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvPrinterName) {
    this.rootView = rootView;
    this.tvPrinterName = tvPrinterName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPrintersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPrintersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout params. The addView below runs only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_printers_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPrintersListBinding bind(@NonNull View rootView) {
    // With a single required child there is no labeled block. A failed lookup throws straight away
    // with the full resource name of tvPrinterName.
    int id = R.id.tvPrinterName;
    TextView tvPrinterName = ViewBindings.findChildViewById(rootView, id);
    if (tvPrinterName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new RowPrintersListBinding((RelativeLayout) rootView, tvPrinterName);
  }
}
