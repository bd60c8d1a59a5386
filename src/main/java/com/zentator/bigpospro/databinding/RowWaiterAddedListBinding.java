/*
 * Binds a row_waiter_added_list layout whose root is a SwipeRevealLayout. It exposes a status
 * floating action button, delete and edit text views, a tags text view and a device text view.
 * bind looks each child up by id in field order and stops at the first missing one with a
 * NullPointerException carrying its resource name. swipeHeader is the root cast to
 * SwipeRevealLayout, not a separate view, so getRoot and swipeHeader are the same object.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class RowWaiterAddedListBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final FloatingActionButton fabWaiterAppStatus;

  @NonNull
  public final SwipeRevealLayout swipeHeader;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvKDStags;

  @NonNull
  public final TextView tvWaiterAppDevice;

  private RowWaiterAddedListBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull FloatingActionButton fabWaiterAppStatus, @NonNull SwipeRevealLayout swipeHeader,
      @NonNull TextView tvDelete, @NonNull TextView tvEdit, @NonNull TextView tvKDStags,
      @NonNull TextView tvWaiterAppDevice) {
    this.rootView = rootView;
    this.fabWaiterAppStatus = fabWaiterAppStatus;
    this.swipeHeader = swipeHeader;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvKDStags = tvKDStags;
    this.tvWaiterAppDevice = tvWaiterAppDevice;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowWaiterAddedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowWaiterAddedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only. Attaching is left to the addView step,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_waiter_added_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowWaiterAddedListBinding bind(@NonNull View rootView) {
    int id;
    // The order is fabWaiterAppStatus, tvDelete, tvEdit, tvKDStags, tvWaiterAppDevice. id tracks
    // the current lookup, so a break reports the one that failed.
    missingId: {
      id = R.id.fabWaiterAppStatus;
      FloatingActionButton fabWaiterAppStatus = ViewBindings.findChildViewById(rootView, id);
      if (fabWaiterAppStatus == null) {
        break missingId;
      }

      // Aliases the root instead of searching, because findChildViewById looks only below
      // rootView. A root of any other type throws ClassCastException here.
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

      id = R.id.tvKDStags;
      TextView tvKDStags = ViewBindings.findChildViewById(rootView, id);
      if (tvKDStags == null) {
        break missingId;
      }

      id = R.id.tvWaiterAppDevice;
      TextView tvWaiterAppDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvWaiterAppDevice == null) {
        break missingId;
      }

      // rootView and swipeHeader both receive the same cast root.
      return new RowWaiterAddedListBinding((SwipeRevealLayout) rootView, fabWaiterAppStatus,
          swipeHeader, tvDelete, tvEdit, tvKDStags, tvWaiterAppDevice);
    }
    // Converts the failing int id to its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
