/*
 * Binds the new-orders layout: a FrameLayout root with a RecyclerView and a TextView under it.
 * inflate builds the view tree and passes it to bind. bind looks up both children by id and
 * creates the binding only if both exist; otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class FragmentFoodDeliveryNewOrdersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rcvNewOrderFoodList;

  @NonNull
  public final TextView tvNoDataAvailable;

  private FragmentFoodDeliveryNewOrdersBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rcvNewOrderFoodList, @NonNull TextView tvNoDataAvailable) {
    this.rootView = rootView;
    this.rcvNewOrderFoodList = rcvNewOrderFoodList;
    this.tvNoDataAvailable = tvNoDataAvailable;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoodDeliveryNewOrdersBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because parent.addView is then called.
   */
  @NonNull
  public static FragmentFoodDeliveryNewOrdersBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_food_delivery_new_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rcvNewOrderFoodList is checked first, so if both views are missing the message names it and
   * tvNoDataAvailable is never looked up.
   */
  @NonNull
  public static FragmentFoodDeliveryNewOrdersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each findChildViewById result is assigned to a typed local, so a view of the wrong class
      // under this id fails with ClassCastException, not a null.
      id = R.id.rcvNewOrderFoodList;
      RecyclerView rcvNewOrderFoodList = ViewBindings.findChildViewById(rootView, id);
      if (rcvNewOrderFoodList == null) {
        break missingId;
      }

      id = R.id.tvNoDataAvailable;
      TextView tvNoDataAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataAvailable == null) {
        break missingId;
      }

      // The root cast throws if the layout root is not a FrameLayout.
      return new FragmentFoodDeliveryNewOrdersBinding((FrameLayout) rootView, rcvNewOrderFoodList,
          tvNoDataAvailable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
