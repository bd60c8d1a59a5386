/*
 * Gives typed access to the views of the item_available_court layout. Both inflate overloads end
 * in bind, which finds the required checkbox by ID and builds the binding, or throws when the
 * checkbox is absent.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

/**
 * Binds item_available_court, one court row. The root is exposed as llAvailableCourt.
 */
public final class ItemAvailableCourtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelectTaxInvoice;

  @NonNull
  public final LinearLayout llAvailableCourt;

  private ItemAvailableCourtBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbSelectTaxInvoice, @NonNull LinearLayout llAvailableCourt) {
    this.rootView = rootView;
    this.cbSelectTaxInvoice = cbSelectTaxInvoice;
    this.llAvailableCourt = llAvailableCourt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvailableCourtBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvailableCourtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached here; it is added by hand below, so attachToParent true with a
    // null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_available_court, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvailableCourtBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so when the lookup fails and the block breaks, id still
      // names the view that was not found.
      id = R.id.cbSelectTaxInvoice;
      CheckBox cbSelectTaxInvoice = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectTaxInvoice == null) {
        break missingId;
      }

      // llAvailableCourt is the root itself, so it is a cast, not a lookup.
      LinearLayout llAvailableCourt = (LinearLayout) rootView;

      return new ItemAvailableCourtBinding((LinearLayout) rootView, cbSelectTaxInvoice,
          llAvailableCourt);
    }
    // Reached only through a break; id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the missing view, which is easier to trace
    // than a bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
