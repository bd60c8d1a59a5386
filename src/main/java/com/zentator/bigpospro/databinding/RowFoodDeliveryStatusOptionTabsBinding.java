/*
 * Binds a status-tab row whose LinearLayout root contains two TextViews. The inflate overloads
 * build row_food_delivery_status_option_tabs and delegate to bind. bind first casts the root, then
 * finds both TextViews by id. It throws with the resource name of the first one that is missing.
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

public final class RowFoodDeliveryStatusOptionTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root itself, not to a child; getRoot returns the same object.
   */
  @NonNull
  public final LinearLayout llOrderTabStatusContainer;

  @NonNull
  public final TextView tvOrderCounters;

  @NonNull
  public final TextView tvOrderTabStatus;

  private RowFoodDeliveryStatusOptionTabsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOrderTabStatusContainer, @NonNull TextView tvOrderCounters,
      @NonNull TextView tvOrderTabStatus) {
    this.rootView = rootView;
    this.llOrderTabStatusContainer = llOrderTabStatusContainer;
    this.tvOrderCounters = tvOrderCounters;
    this.tvOrderTabStatus = tvOrderTabStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFoodDeliveryStatusOptionTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFoodDeliveryStatusOptionTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_food_delivery_status_option_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFoodDeliveryStatusOptionTabsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // No break comes before the first assignment to id, so leaving id unset here is legal; this
      // cast fails only with ClassCastException, on a root that is not a LinearLayout.
      LinearLayout llOrderTabStatusContainer = (LinearLayout) rootView;

      // If tvOrderCounters is absent, the message names it even when tvOrderTabStatus is also
      // absent, because the search stops at the first miss.
      id = R.id.tvOrderCounters;
      TextView tvOrderCounters = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCounters == null) {
        break missingId;
      }

      id = R.id.tvOrderTabStatus;
      TextView tvOrderTabStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTabStatus == null) {
        break missingId;
      }

      // Runs only after both lookups succeed; the root is cast once more for the rootView field.
      return new RowFoodDeliveryStatusOptionTabsBinding((LinearLayout) rootView,
          llOrderTabStatusContainer, tvOrderCounters, tvOrderTabStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
