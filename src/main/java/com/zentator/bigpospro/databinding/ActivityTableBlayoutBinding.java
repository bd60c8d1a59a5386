/*
 * Binds the activity_table_blayout layout to five typed child views under a LinearLayout root.
 * inflate builds the tree from the resource and hands it to bind, which resolves each child by ID
 * and stops at the first one that is absent. Otherwise it returns a binding holding final
 * references to all five.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class ActivityTableBlayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClosetablelayout;

  @NonNull
  public final ImageView ivTableSync;

  @NonNull
  public final RecyclerView rvTable;

  @NonNull
  public final TextView tvTable;

  @NonNull
  public final TextView tvTableSize;

  private ActivityTableBlayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClosetablelayout, @NonNull ImageView ivTableSync,
      @NonNull RecyclerView rvTable, @NonNull TextView tvTable, @NonNull TextView tvTableSize) {
    this.rootView = rootView;
    this.ivClosetablelayout = ivClosetablelayout;
    this.ivTableSync = ivTableSync;
    this.rvTable = rvTable;
    this.tvTable = tvTable;
    this.tvTableSize = tvTableSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTableBlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTableBlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_table_blayout, parent, false);
    // A null parent with this flag true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTableBlayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The resource IDs mix underscored and camel-case forms, such as iv_closetablelayout and
      // tvTableSize, while the fields are all camel case, so a field name does not show which ID
      // form the layout uses.
      id = R.id.iv_closetablelayout;
      ImageView ivClosetablelayout = ViewBindings.findChildViewById(rootView, id);
      if (ivClosetablelayout == null) {
        break missingId;
      }

      id = R.id.iv_tableSync;
      ImageView ivTableSync = ViewBindings.findChildViewById(rootView, id);
      if (ivTableSync == null) {
        break missingId;
      }

      // rvTable is found like any other child; no adapter or layout manager is set here, so
      // callers configure it after binding.
      id = R.id.rv_table;
      RecyclerView rvTable = ViewBindings.findChildViewById(rootView, id);
      if (rvTable == null) {
        break missingId;
      }

      id = R.id.tv_table;
      TextView tvTable = ViewBindings.findChildViewById(rootView, id);
      if (tvTable == null) {
        break missingId;
      }

      id = R.id.tvTableSize;
      TextView tvTableSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTableSize == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a non-LinearLayout root throws a
      // ClassCastException at this point.
      return new ActivityTableBlayoutBinding((LinearLayout) rootView, ivClosetablelayout,
          ivTableSync, rvTable, tvTable, tvTableSize);
    }
    // For a missing R.id.rv_table, the message ends with the entry part ":id/rv_table" returned by
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
