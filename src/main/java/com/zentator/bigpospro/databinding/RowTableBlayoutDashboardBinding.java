/*
 * Wraps one inflated row_table_blayout_dashboard layout so callers reach its RelativeLayout root,
 * option-menu image and table-number text without repeating view lookups. Both inflate overloads
 * lead into bind, which looks up each required child by id and throws if any is absent, so any
 * returned instance holds non-null views.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class RowTableBlayoutDashboardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivOptionMenu;

  @NonNull
  public final TextView tvTableNo;

  /**
   * Private, so instances come only from bind, after every child lookup has succeeded.
   */
  private RowTableBlayoutDashboardBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivOptionMenu, @NonNull TextView tvTableNo) {
    this.rootView = rootView;
    this.ivOptionMenu = ivOptionMenu;
    this.tvTableNo = tvTableNo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTableBlayoutDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTableBlayoutDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params. The addView
    // below does the attaching, which means parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.row_table_blayout_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTableBlayoutDashboardBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on break it holds the id that failed. For example,
    // a missing tvTableNo leaves R.id.tvTableNo in id for the message.
    missingId: {
      id = R.id.ivOptionMenu;
      ImageView ivOptionMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionMenu == null) {
        break missingId;
      }

      id = R.id.tvTableNo;
      TextView tvTableNo = ViewBindings.findChildViewById(rootView, id);
      if (tvTableNo == null) {
        break missingId;
      }

      return new RowTableBlayoutDashboardBinding((RelativeLayout) rootView, ivOptionMenu,
          tvTableNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
