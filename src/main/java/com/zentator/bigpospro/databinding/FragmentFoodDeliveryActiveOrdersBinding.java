/*
 * Binds a layout whose FrameLayout root has no child views to look up, so bind only checks the
 * root for null and casts it. Both inflate overloads end in bind, and a root of any other type
 * fails that cast.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentator.bigpospro.R;

public final class FragmentFoodDeliveryActiveOrdersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentFoodDeliveryActiveOrdersBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoodDeliveryActiveOrdersBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static FragmentFoodDeliveryActiveOrdersBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater does not attach; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_food_delivery_active_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoodDeliveryActiveOrdersBinding bind(@NonNull View rootView) {
    // With no children to find, a null root is the only failure checked, and the message is just
    // the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentFoodDeliveryActiveOrdersBinding((FrameLayout) rootView);
  }
}
