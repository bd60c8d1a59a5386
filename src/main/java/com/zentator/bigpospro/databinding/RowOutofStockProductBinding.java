/*
 * Gives typed access to the row_outof_stock_product layout: a LinearLayout root with three
 * required TextViews. The inflate overloads inflate that layout and hand it to bind. bind looks up
 * tvAvailableStock, tvCartQTY and tvProductName in that order. It builds the object only if all
 * three are present, and otherwise throws NullPointerException naming the first one missing.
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

public final class RowOutofStockProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAvailableStock;

  @NonNull
  public final TextView tvCartQTY;

  @NonNull
  public final TextView tvProductName;

  private RowOutofStockProductBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAvailableStock, @NonNull TextView tvCartQTY,
      @NonNull TextView tvProductName) {
    this.rootView = rootView;
    this.tvAvailableStock = tvAvailableStock;
    this.tvCartQTY = tvCartQTY;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOutofStockProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build LayoutParams from,
    // and the row stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowOutofStockProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the row's root rather than the parent, which is the
    // view bind must receive.
    View root = inflater.inflate(R.layout.row_outof_stock_product, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOutofStockProductBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    missingId: {
      // This lookup runs first, so if tvAvailableStock and tvProductName are both missing, the
      // exception names tvAvailableStock.
      id = R.id.tvAvailableStock;
      TextView tvAvailableStock = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableStock == null) {
        break missingId;
      }

      id = R.id.tvCartQTY;
      TextView tvCartQTY = ViewBindings.findChildViewById(rootView, id);
      if (tvCartQTY == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      // The root is cast only after the three lookups succeed; a root of another class throws
      // ClassCastException here.
      return new RowOutofStockProductBinding((LinearLayout) rootView, tvAvailableStock, tvCartQTY,
          tvProductName);
    }
    // id is the id whose lookup returned null; getResourceName turns it into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
