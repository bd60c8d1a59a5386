/*
 * Binds the row_save_order layout, a LinearLayout root that also serves as llSaveOrder, to three
 * TextViews for date, pax count and order name. bind takes the root as the container, then looks
 * up tvDate, tvNumberPax and tvOrderName in that order and throws on the first one absent. Both
 * inflate overloads end in bind.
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

public final class RowSaveOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same view as rootView, so anything set on it, such as a click listener, applies to the row
   * root.
   */
  @NonNull
  public final LinearLayout llSaveOrder;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNumberPax;

  @NonNull
  public final TextView tvOrderName;

  private RowSaveOrderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSaveOrder,
      @NonNull TextView tvDate, @NonNull TextView tvNumberPax, @NonNull TextView tvOrderName) {
    this.rootView = rootView;
    this.llSaveOrder = llSaveOrder;
    this.tvDate = tvDate;
    this.tvNumberPax = tvNumberPax;
    this.tvOrderName = tvOrderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSaveOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are built for the root, so its layout_ attributes wait
    // until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSaveOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_save_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSaveOrderBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The root has to be cast rather than searched, since ViewBindings.findChildViewById looks
      // only at views below rootView. A root that is not a LinearLayout throws ClassCastException
      // here, before any child is checked.
      LinearLayout llSaveOrder = (LinearLayout) rootView;

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvNumberPax;
      TextView tvNumberPax = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberPax == null) {
        break missingId;
      }

      id = R.id.tvOrderName;
      TextView tvOrderName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderName == null) {
        break missingId;
      }

      return new RowSaveOrderBinding((LinearLayout) rootView, llSaveOrder, tvDate, tvNumberPax,
          tvOrderName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
