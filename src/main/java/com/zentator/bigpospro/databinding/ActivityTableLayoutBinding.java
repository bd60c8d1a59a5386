/*
 * Binds activity_table_layout to typed fields: a LinearLayout root, reused as llTableLayout, and
 * six children found by ID. The children are a status bar, two images, a RelativeLayout, a
 * RecyclerView and a TextView. inflate and bind form one path: bind either returns a fully
 * populated binding or throws, naming the first missing ID.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;
import com.zentator.bigpospro.util.BaseStatusBar;

public final class ActivityTableLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseStatusBar basestatusbar;

  @NonNull
  public final ImageView ivClosetablelayout;

  /**
   * This ID is ivTableSyncS, not the ivTableSync used in the other table bindings, so code written
   * against those fields cannot be reused unchanged with this binding.
   */
  @NonNull
  public final ImageView ivTableSyncS;

  @NonNull
  public final LinearLayout llTableLayout;

  @NonNull
  public final RelativeLayout rlTable;

  @NonNull
  public final RecyclerView rvTable;

  @NonNull
  public final TextView tvTable;

  private ActivityTableLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BaseStatusBar basestatusbar, @NonNull ImageView ivClosetablelayout,
      @NonNull ImageView ivTableSyncS, @NonNull LinearLayout llTableLayout,
      @NonNull RelativeLayout rlTable, @NonNull RecyclerView rvTable, @NonNull TextView tvTable) {
    this.rootView = rootView;
    this.basestatusbar = basestatusbar;
    this.ivClosetablelayout = ivClosetablelayout;
    this.ivTableSyncS = ivTableSyncS;
    this.llTableLayout = llTableLayout;
    this.rlTable = rlTable;
    this.rvTable = rvTable;
    this.tvTable = tvTable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTableLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTableLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_table_layout, parent, false);
    // A null parent with this flag true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTableLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Lookups run basestatusbar, ivClosetablelayout, ivTableSyncS, then, after the root cast,
    // rlTable, rvTable and tvTable. For a layout lacking both rlTable and tvTable, only rlTable is
    // reported.
    missingId: {
      id = R.id.basestatusbar;
      BaseStatusBar basestatusbar = ViewBindings.findChildViewById(rootView, id);
      if (basestatusbar == null) {
        break missingId;
      }

      id = R.id.ivClosetablelayout;
      ImageView ivClosetablelayout = ViewBindings.findChildViewById(rootView, id);
      if (ivClosetablelayout == null) {
        break missingId;
      }

      id = R.id.ivTableSyncS;
      ImageView ivTableSyncS = ViewBindings.findChildViewById(rootView, id);
      if (ivTableSyncS == null) {
        break missingId;
      }

      // The root cast comes before the last three lookups, so a non-LinearLayout root throws a
      // ClassCastException even when those views are absent.
      LinearLayout llTableLayout = (LinearLayout) rootView;

      id = R.id.rlTable;
      RelativeLayout rlTable = ViewBindings.findChildViewById(rootView, id);
      if (rlTable == null) {
        break missingId;
      }

      id = R.id.rvTable;
      RecyclerView rvTable = ViewBindings.findChildViewById(rootView, id);
      if (rvTable == null) {
        break missingId;
      }

      id = R.id.tvTable;
      TextView tvTable = ViewBindings.findChildViewById(rootView, id);
      if (tvTable == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the root is passed twice, as rootView
      // and as llTableLayout.
      return new ActivityTableLayoutBinding((LinearLayout) rootView, basestatusbar,
          ivClosetablelayout, ivTableSyncS, llTableLayout, rlTable, rvTable, tvTable);
    }
    // For example, a missing R.id.ivTableSyncS is reported as "<package>:id/iv_tableSyncS".
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name, so it identifies the missing
    // view but not which binding class raised it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
