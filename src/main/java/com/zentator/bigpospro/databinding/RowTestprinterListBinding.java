/*
 * Binds a row_testprinter_list layout whose root is a FrameLayout holding a check image and a
 * printer-name text view. inflate delegates to bind, which requires both children and throws
 * otherwise, so callers can use the fields without null checks.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class RowTestprinterListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgCheckPrinter;

  @NonNull
  public final TextView tvTestPrinterName;

  private RowTestprinterListBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgCheckPrinter, @NonNull TextView tvTestPrinterName) {
    this.rootView = rootView;
    this.imgCheckPrinter = imgCheckPrinter;
    this.tvTestPrinterName = tvTestPrinterName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTestprinterListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTestprinterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_testprinter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTestprinterListBinding bind(@NonNull View rootView) {
    int id;
    // Checks imgCheckPrinter before tvTestPrinterName. If both are absent, only
    // R.id.imgCheckPrinter is reported.
    missingId: {
      id = R.id.imgCheckPrinter;
      ImageView imgCheckPrinter = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckPrinter == null) {
        break missingId;
      }

      id = R.id.tvTestPrinterName;
      TextView tvTestPrinterName = ViewBindings.findChildViewById(rootView, id);
      if (tvTestPrinterName == null) {
        break missingId;
      }

      // The cast expects the layout's top element to be a FrameLayout. Any other type throws
      // ClassCastException here.
      return new RowTestprinterListBinding((FrameLayout) rootView, imgCheckPrinter,
          tvTestPrinterName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
