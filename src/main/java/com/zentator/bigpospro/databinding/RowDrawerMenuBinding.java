/*
 * Gives typed access to the drawer menu row. The inflate overloads build row_drawer_menu and
 * delegate to bind. bind requires a RelativeLayout root and collects two TextViews, two ImageViews
 * and a FrameLayout beneath it into final fields. If any of those children is missing, bind throws
 * a NullPointerException naming the first one.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class RowDrawerMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView countTextView;

  @NonNull
  public final ImageView imgDrawer;

  @NonNull
  public final ImageView imgSyncError;

  /**
   * The same object as the root view; bind fills it by casting rather than by searching.
   */
  @NonNull
  public final RelativeLayout llDrawer;

  @NonNull
  public final FrameLayout notificationCount;

  @NonNull
  public final TextView tvMenu;

  private RowDrawerMenuBinding(@NonNull RelativeLayout rootView, @NonNull TextView countTextView,
      @NonNull ImageView imgDrawer, @NonNull ImageView imgSyncError,
      @NonNull RelativeLayout llDrawer, @NonNull FrameLayout notificationCount,
      @NonNull TextView tvMenu) {
    this.rootView = rootView;
    this.countTextView = countTextView;
    this.imgDrawer = imgDrawer;
    this.imgSyncError = imgSyncError;
    this.llDrawer = llDrawer;
    this.notificationCount = notificationCount;
    this.tvMenu = tvMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDrawerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDrawerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root, then attaches
    // manually if asked.
    View root = inflater.inflate(R.layout.row_drawer_menu, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDrawerMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.countTextView;
      TextView countTextView = ViewBindings.findChildViewById(rootView, id);
      if (countTextView == null) {
        break missingId;
      }

      id = R.id.imgDrawer;
      ImageView imgDrawer = ViewBindings.findChildViewById(rootView, id);
      if (imgDrawer == null) {
        break missingId;
      }

      id = R.id.imgSyncError;
      ImageView imgSyncError = ViewBindings.findChildViewById(rootView, id);
      if (imgSyncError == null) {
        break missingId;
      }

      // The child search cannot match the root itself, so the root is cast here; a root of another
      // type throws ClassCastException before notificationCount is searched.
      RelativeLayout llDrawer = (RelativeLayout) rootView;

      // This lookup comes after countTextView, imgDrawer and imgSyncError, so if several views are
      // missing, the earlier ones are the ones reported.
      id = R.id.notificationCount;
      FrameLayout notificationCount = ViewBindings.findChildViewById(rootView, id);
      if (notificationCount == null) {
        break missingId;
      }

      id = R.id.tvMenu;
      TextView tvMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu == null) {
        break missingId;
      }

      return new RowDrawerMenuBinding((RelativeLayout) rootView, countTextView, imgDrawer,
          imgSyncError, llDrawer, notificationCount, tvMenu);
    }
    // Only the first missing id is reported; other absent views stay unknown until that one is
    // present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
