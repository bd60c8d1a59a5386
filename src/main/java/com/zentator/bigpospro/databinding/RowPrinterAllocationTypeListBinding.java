/*
 * Binds the row_printer_allocation_type_list layout, a RelativeLayout root with a SwitchCompat and
 * a TextView inside, to typed fields. bind uses the root itself as rlCategory and looks up the two
 * children in order. It throws with the missing id's resource name when either is absent. Both
 * inflate overloads hand their view to bind.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class RowPrinterAllocationTypeListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same view as rootView, since bind assigns the root to it.
   */
  @NonNull
  public final RelativeLayout rlCategory;

  @NonNull
  public final SwitchCompat switchOnOf;

  @NonNull
  public final TextView tvPrinterFor;

  private RowPrinterAllocationTypeListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlCategory, @NonNull SwitchCompat switchOnOf,
      @NonNull TextView tvPrinterFor) {
    this.rootView = rootView;
    this.rlCategory = rlCategory;
    this.switchOnOf = switchOnOf;
    this.tvPrinterFor = tvPrinterFor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPrinterAllocationTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPrinterAllocationTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the row gets layout params from parent. It is
    // added only when attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.row_printer_allocation_type_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPrinterAllocationTypeListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The root is not searched because the child lookup only looks beneath rootView. This cast
      // also fails first if the layout's root is not a RelativeLayout.
      RelativeLayout rlCategory = (RelativeLayout) rootView;

      id = R.id.switchOnOf;
      SwitchCompat switchOnOf = ViewBindings.findChildViewById(rootView, id);
      if (switchOnOf == null) {
        break missingId;
      }

      id = R.id.tvPrinterFor;
      TextView tvPrinterFor = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterFor == null) {
        break missingId;
      }

      return new RowPrinterAllocationTypeListBinding((RelativeLayout) rootView, rlCategory,
          switchOnOf, tvPrinterFor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
