/*
 * Gives typed access to a printer list row whose root is a SwipeRevealLayout holding delete, edit
 * and printer-name TextViews. inflate builds the row and hands its root to bind. bind checks the
 * three TextViews by id in order and stops with a NullPointerException naming the first one not
 * found. The swipeHeader field is not looked up: it is the root itself, so swipeHeader and getRoot
 * return the same object.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;
import com.zentator.bigpospro.util.swipedelete.SwipeRevealLayout;

/**
 * A view Binding object that can be used to access elements in row_allprinters_list.xml.
 */
public final class RowAllprintersListBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final SwipeRevealLayout swipeHeader;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvPrinterName;

  private RowAllprintersListBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull SwipeRevealLayout swipeHeader, @NonNull TextView tvDelete, @NonNull TextView tvEdit,
      @NonNull TextView tvPrinterName) {
    this.rootView = rootView;
    this.swipeHeader = swipeHeader;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvPrinterName = tvPrinterName;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAllprintersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAllprintersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters during inflation. Attaching happens through addView
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_allprinters_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAllprintersListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a SwipeRevealLayout throws
      // ClassCastException before any id is checked.
      SwipeRevealLayout swipeHeader = (SwipeRevealLayout) rootView;

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvPrinterName;
      TextView tvPrinterName = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterName == null) {
        break missingId;
      }

      return new RowAllprintersListBinding((SwipeRevealLayout) rootView, swipeHeader, tvDelete,
          tvEdit, tvPrinterName);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
