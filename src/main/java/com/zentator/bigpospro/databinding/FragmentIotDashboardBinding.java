/*
 * Binds the IoT dashboard layout: a LinearLayout root with a FrameLayout container, two
 * ImageViews, a RelativeLayout and a RecyclerView. Both inflate overloads end in bind. bind looks
 * up the five children in a fixed order and builds the binding only when none is null. If one is
 * missing, its id is turned into a resource name and thrown in a NullPointerException. The root
 * must be a LinearLayout for the final cast to succeed.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class FragmentIotDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameIOTContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RecyclerView rcvMenu;

  private FragmentIotDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameIOTContainer, @NonNull ImageView imageView,
      @NonNull RelativeLayout leftLayout, @NonNull ImageView logo, @NonNull RecyclerView rcvMenu) {
    this.rootView = rootView;
    this.frameIOTContainer = frameIOTContainer;
    this.imageView = imageView;
    this.leftLayout = leftLayout;
    this.logo = logo;
    this.rcvMenu = rcvMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIotDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is called on it after
   * inflating.
   */
  @NonNull
  public static FragmentIotDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the attach below is the only one.
    View root = inflater.inflate(R.layout.fragment_iot_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in the same order as the constructor's parameters; the first one missing
   * decides the message, and the rest are not looked up.
   */
  @NonNull
  public static FragmentIotDashboardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Example: if frameIOTContainer is found but imageView is not, id equals R.id.imageView at
      // the break, and the message names that entry.
      id = R.id.frameIOTContainer;
      FrameLayout frameIOTContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameIOTContainer == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.leftLayout;
      RelativeLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.rcvMenu;
      RecyclerView rcvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rcvMenu == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null; the cast throws ClassCastException
      // if the layout root is not a LinearLayout.
      return new FragmentIotDashboardBinding((LinearLayout) rootView, frameIOTContainer, imageView,
          leftLayout, logo, rcvMenu);
    }
    // Runs only after a break, when id holds the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
