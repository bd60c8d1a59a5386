/*
 * Binds the activity_table_layout_b layout to typed fields. The layout has a LinearLayout root, a
 * status bar, three images, a RecyclerView, five text views and a plain View. inflate creates the
 * tree and calls bind, which resolves eleven children by ID in declaration order and reuses the
 * root as llTableLayout. Any missing ID aborts with an exception naming it, so an instance exists
 * only when every field is non-null.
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
import com.zentator.bigpospro.util.BaseStatusBar;

public final class ActivityTableLayoutBBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseStatusBar baseStatusBarTable;

  @NonNull
  public final ImageView ivClosearrowdown;

  @NonNull
  public final ImageView ivClosearrowright;

  @NonNull
  public final ImageView ivTableSync;

  @NonNull
  public final LinearLayout llTableLayout;

  @NonNull
  public final RecyclerView rvTable;

  @NonNull
  public final TextView tvChangeSize;

  @NonNull
  public final TextView tvTable;

  @NonNull
  public final TextView tvactiveorder;

  @NonNull
  public final TextView tvcompleteorder;

  @NonNull
  public final TextView tvincompleteorder;

  /**
   * Typed as plain View, so only View methods such as setVisibility apply without a cast.
   */
  @NonNull
  public final View vwActiveorder;

  private ActivityTableLayoutBBinding(@NonNull LinearLayout rootView,
      @NonNull BaseStatusBar baseStatusBarTable, @NonNull ImageView ivClosearrowdown,
      @NonNull ImageView ivClosearrowright, @NonNull ImageView ivTableSync,
      @NonNull LinearLayout llTableLayout, @NonNull RecyclerView rvTable,
      @NonNull TextView tvChangeSize, @NonNull TextView tvTable, @NonNull TextView tvactiveorder,
      @NonNull TextView tvcompleteorder, @NonNull TextView tvincompleteorder,
      @NonNull View vwActiveorder) {
    this.rootView = rootView;
    this.baseStatusBarTable = baseStatusBarTable;
    this.ivClosearrowdown = ivClosearrowdown;
    this.ivClosearrowright = ivClosearrowright;
    this.ivTableSync = ivTableSync;
    this.llTableLayout = llTableLayout;
    this.rvTable = rvTable;
    this.tvChangeSize = tvChangeSize;
    this.tvTable = tvTable;
    this.tvactiveorder = tvactiveorder;
    this.tvcompleteorder = tvcompleteorder;
    this.tvincompleteorder = tvincompleteorder;
    this.vwActiveorder = vwActiveorder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTableLayoutBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTableLayoutBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_table_layout_b, parent, false);
    // With this flag true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTableLayoutBBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // id holds the last ID tried. If the first four views are found but rvTable is missing, id is
    // R.id.rvTable at the break, because the llTableLayout step in between assigns no id.
    missingId: {
      id = R.id.base_status_bar_table;
      // findChildViewById is generic, so the cast to BaseStatusBar happens at this assignment. A
      // view with this ID but a different class throws a ClassCastException rather than returning
      // null.
      BaseStatusBar baseStatusBarTable = ViewBindings.findChildViewById(rootView, id);
      if (baseStatusBarTable == null) {
        break missingId;
      }

      id = R.id.ivClosearrowdown;
      ImageView ivClosearrowdown = ViewBindings.findChildViewById(rootView, id);
      if (ivClosearrowdown == null) {
        break missingId;
      }

      id = R.id.ivClosearrowright;
      ImageView ivClosearrowright = ViewBindings.findChildViewById(rootView, id);
      if (ivClosearrowright == null) {
        break missingId;
      }

      id = R.id.ivTableSync;
      ImageView ivTableSync = ViewBindings.findChildViewById(rootView, id);
      if (ivTableSync == null) {
        break missingId;
      }

      // The root is reused here and cast before the later lookups, so a wrong root type shows up
      // as a ClassCastException even when rvTable or later views are also missing.
      LinearLayout llTableLayout = (LinearLayout) rootView;

      id = R.id.rvTable;
      RecyclerView rvTable = ViewBindings.findChildViewById(rootView, id);
      if (rvTable == null) {
        break missingId;
      }

      id = R.id.tvChangeSize;
      TextView tvChangeSize = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeSize == null) {
        break missingId;
      }

      id = R.id.tvTable;
      TextView tvTable = ViewBindings.findChildViewById(rootView, id);
      if (tvTable == null) {
        break missingId;
      }

      id = R.id.tvactiveorder;
      TextView tvactiveorder = ViewBindings.findChildViewById(rootView, id);
      if (tvactiveorder == null) {
        break missingId;
      }

      id = R.id.tvcompleteorder;
      TextView tvcompleteorder = ViewBindings.findChildViewById(rootView, id);
      if (tvcompleteorder == null) {
        break missingId;
      }

      id = R.id.tvincompleteorder;
      TextView tvincompleteorder = ViewBindings.findChildViewById(rootView, id);
      if (tvincompleteorder == null) {
        break missingId;
      }

      id = R.id.vwActiveorder;
      View vwActiveorder = ViewBindings.findChildViewById(rootView, id);
      if (vwActiveorder == null) {
        break missingId;
      }

      // Thirteen arguments: the root, then twelve fields in declaration order, with llTableLayout
      // being the same object as the root.
      return new ActivityTableLayoutBBinding((LinearLayout) rootView, baseStatusBarTable,
          ivClosearrowdown, ivClosearrowright, ivTableSync, llTableLayout, rvTable, tvChangeSize,
          tvTable, tvactiveorder, tvcompleteorder, tvincompleteorder, vwActiveorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
