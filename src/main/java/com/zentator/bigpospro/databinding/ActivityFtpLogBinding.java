/*
 * Holds typed references to the views of the activity_ftp_log layout, so callers reach them
 * without doing their own id lookups. A caller either calls inflate, which creates the view tree
 * and hands its root to bind, or passes an already inflated root straight to bind. bind looks up
 * each required id under the root and stops at the first one it cannot find, throwing with that
 * id's resource name. Only when all twelve views are found does it build the object, whose fields
 * are fixed from then on.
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

public final class ActivityFtpLogBinding implements ViewBinding {
  /**
   * The layout's top view, reachable only through getRoot. bind casts the passed view itself to
   * LinearLayout, so this is the same object that was bound.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseStatusBar baseStatusBar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView lblDesc;

  @NonNull
  public final TextView lblFileName;

  @NonNull
  public final TextView lblStatus;

  @NonNull
  public final TextView lblTime;

  @NonNull
  public final TextView lblType;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final RecyclerView rvFTPLog;

  @NonNull
  public final TextView tvNoDataAvailable;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so an instance can only come from bind, either directly or through inflate, and never
   * holds a view that skipped the null checks.
   */
  private ActivityFtpLogBinding(@NonNull LinearLayout rootView,
      @NonNull BaseStatusBar baseStatusBar, @NonNull ImageView ivClose, @NonNull ImageView ivShare,
      @NonNull TextView lblDesc, @NonNull TextView lblFileName, @NonNull TextView lblStatus,
      @NonNull TextView lblTime, @NonNull TextView lblType, @NonNull LinearLayout llHeader,
      @NonNull RecyclerView rvFTPLog, @NonNull TextView tvNoDataAvailable,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.baseStatusBar = baseStatusBar;
    this.ivClose = ivClose;
    this.ivShare = ivShare;
    this.lblDesc = lblDesc;
    this.lblFileName = lblFileName;
    this.lblStatus = lblStatus;
    this.lblTime = lblTime;
    this.lblType = lblType;
    this.llHeader = llHeader;
    this.rvFTPLog = rvFTPLog;
    this.tvNoDataAvailable = tvNoDataAvailable;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFtpLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything. Use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFtpLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attachToParent is true. With true, LayoutInflater would
    // return the parent instead of the layout's root, and bind needs the root. The parent is still
    // used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_ftp_log, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFtpLogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id held in "id".
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the exception names the
      // first in this sequence. For example, if both ivClose and tvTitle are missing, only ivClose
      // is reported.
      id = R.id.base_status_bar;
      BaseStatusBar baseStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (baseStatusBar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.lblDesc;
      TextView lblDesc = ViewBindings.findChildViewById(rootView, id);
      if (lblDesc == null) {
        break missingId;
      }

      id = R.id.lblFileName;
      TextView lblFileName = ViewBindings.findChildViewById(rootView, id);
      if (lblFileName == null) {
        break missingId;
      }

      id = R.id.lblStatus;
      TextView lblStatus = ViewBindings.findChildViewById(rootView, id);
      if (lblStatus == null) {
        break missingId;
      }

      id = R.id.lblTime;
      TextView lblTime = ViewBindings.findChildViewById(rootView, id);
      if (lblTime == null) {
        break missingId;
      }

      id = R.id.lblType;
      TextView lblType = ViewBindings.findChildViewById(rootView, id);
      if (lblType == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.rvFTPLog;
      RecyclerView rvFTPLog = ViewBindings.findChildViewById(rootView, id);
      if (rvFTPLog == null) {
        break missingId;
      }

      id = R.id.tvNoDataAvailable;
      TextView tvNoDataAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataAvailable == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type fails here with a
      // ClassCastException, after all lookups have succeeded.
      return new ActivityFtpLogBinding((LinearLayout) rootView, baseStatusBar, ivClose, ivShare,
          lblDesc, lblFileName, lblStatus, lblTime, lblType, llHeader, rvFTPLog, tvNoDataAvailable,
          tvTitle);
    }
    // Reached only through a break, with id holding the lookup that failed. getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
