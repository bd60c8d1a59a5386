/*
 * Gives typed access to the views of the row_kiosk_list layout: a SwipeRevealLayout root holding a
 * required LinearLayout and four required TextViews. Instances come from an inflate overload or
 * from bind on an existing view. In either case bind checks the children in a fixed order and
 * throws NullPointerException naming the first one that is missing. The root is reachable both
 * through getRoot and as swipeHeader, so anything done to swipeHeader acts on the whole row.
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
import com.zentator.bigpospro.util.swipedelete.SwipeRevealLayout;

public final class RowKioskListBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final LinearLayout llSwipeEditDelete;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot are the
   * same SwipeRevealLayout.
   */
  @NonNull
  public final SwipeRevealLayout swipeHeader;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvKioskIPAddress;

  @NonNull
  public final TextView tvKioskIndex;

  @NonNull
  public final TextView tvKioskName;

  private RowKioskListBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull LinearLayout llSwipeEditDelete, @NonNull SwipeRevealLayout swipeHeader,
      @NonNull TextView tvDelete, @NonNull TextView tvKioskIPAddress,
      @NonNull TextView tvKioskIndex, @NonNull TextView tvKioskName) {
    this.rootView = rootView;
    this.llSwipeEditDelete = llSwipeEditDelete;
    this.swipeHeader = swipeHeader;
    this.tvDelete = tvDelete;
    this.tvKioskIPAddress = tvKioskIPAddress;
    this.tvKioskIndex = tvKioskIndex;
    this.tvKioskName = tvKioskName;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowKioskListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build LayoutParams from,
    // and the row is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowKioskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the row's root instead of the parent, which is the
    // view bind expects.
    View root = inflater.inflate(R.layout.row_kiosk_list, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowKioskListBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    missingId: {
      // This is the first lookup, so a missing LinearLayout is reported even when some of the
      // TextViews below are also missing.
      id = R.id.ll_swipe_edit_delete;
      LinearLayout llSwipeEditDelete = ViewBindings.findChildViewById(rootView, id);
      if (llSwipeEditDelete == null) {
        break missingId;
      }

      // This cast has no id and no null check. A root that is not a SwipeRevealLayout throws
      // ClassCastException here, after llSwipeEditDelete is found and before tvDelete is searched.
      SwipeRevealLayout swipeHeader = (SwipeRevealLayout) rootView;

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvKioskIPAddress;
      TextView tvKioskIPAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvKioskIPAddress == null) {
        break missingId;
      }

      id = R.id.tvKioskIndex;
      TextView tvKioskIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvKioskIndex == null) {
        break missingId;
      }

      id = R.id.tvKioskName;
      TextView tvKioskName = ViewBindings.findChildViewById(rootView, id);
      if (tvKioskName == null) {
        break missingId;
      }

      // The constructor receives the same cast root twice, once as rootView and once as
      // swipeHeader.
      return new RowKioskListBinding((SwipeRevealLayout) rootView, llSwipeEditDelete, swipeHeader,
          tvDelete, tvKioskIPAddress, tvKioskIndex, tvKioskName);
    }
    // id names the lookup that broke out of the block; for example, a layout lacking only
    // tvKioskIndex yields a message built from that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
