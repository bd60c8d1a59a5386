/*
 * Binds the attendance screen's layout, a LinearLayout root, to typed references for its nineteen
 * child views: two date fields, a user spinner, a list, close and share icons, a header row and
 * several labels. inflate inflates the layout and always finishes in bind, which can also be
 * called on a tree that is already inflated. bind checks each view by id in declaration order, and
 * an instance exists only when all of them are present. Because the fields are final and public,
 * callers read the views directly with no further lookups.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;
import com.zentator.bigpospro.util.BaseStatusBar;

public final class ActivityAttendanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A custom status bar view from the app's util package, found by id like the standard widgets.
   */
  @NonNull
  public final BaseStatusBar baseStatusBar;

  @NonNull
  public final EditText edFromDate;

  @NonNull
  public final EditText edTodate;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llAttendanceHeader;

  @NonNull
  public final RecyclerView rvAttendance;

  @NonNull
  public final Spinner spUsername;

  @NonNull
  public final TextView tvAddattendance;

  @NonNull
  public final TextView tvAttendancetitle;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvInout;

  @NonNull
  public final TextView tvLabelFromdate;

  @NonNull
  public final TextView tvLabelTodate;

  @NonNull
  public final TextView tvLabelUsername;

  @NonNull
  public final TextView tvLabeltime;

  @NonNull
  public final TextView tvLabeluser;

  @NonNull
  public final TextView tvNoDataAvailable;

  @NonNull
  public final TextView tvUsername;

  /**
   * The constructor is private, so bind is the only place that creates an instance, and every
   * field it stores has already passed a null check.
   */
  private ActivityAttendanceBinding(@NonNull LinearLayout rootView,
      @NonNull BaseStatusBar baseStatusBar, @NonNull EditText edFromDate,
      @NonNull EditText edTodate, @NonNull ImageView ivClose, @NonNull ImageView ivShare,
      @NonNull LinearLayout llAttendanceHeader, @NonNull RecyclerView rvAttendance,
      @NonNull Spinner spUsername, @NonNull TextView tvAddattendance,
      @NonNull TextView tvAttendancetitle, @NonNull TextView tvGo, @NonNull TextView tvInout,
      @NonNull TextView tvLabelFromdate, @NonNull TextView tvLabelTodate,
      @NonNull TextView tvLabelUsername, @NonNull TextView tvLabeltime,
      @NonNull TextView tvLabeluser, @NonNull TextView tvNoDataAvailable,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.baseStatusBar = baseStatusBar;
    this.edFromDate = edFromDate;
    this.edTodate = edTodate;
    this.ivClose = ivClose;
    this.ivShare = ivShare;
    this.llAttendanceHeader = llAttendanceHeader;
    this.rvAttendance = rvAttendance;
    this.spUsername = spUsername;
    this.tvAddattendance = tvAddattendance;
    this.tvAttendancetitle = tvAttendancetitle;
    this.tvGo = tvGo;
    this.tvInout = tvInout;
    this.tvLabelFromdate = tvLabelFromdate;
    this.tvLabelTodate = tvLabelTodate;
    this.tvLabelUsername = tvLabelUsername;
    this.tvLabeltime = tvLabeltime;
    this.tvLabeluser = tvLabeluser;
    this.tvNoDataAvailable = tvNoDataAvailable;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same LinearLayout that was passed to bind, usually given to setContentView or returned
    // as a fragment's view.
    return rootView;
  }

  @NonNull
  public static ActivityAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root keeps no parent layout parameters
    // until someone adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false here; attaching is done separately below so that the parent's
    // layout parameters still apply to the root when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttendanceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Lookups run in the order of the fields. If, for example, both tvGo and tvUsername are
    // absent, the break happens at tvGo, and only that name appears in the message.
    missingId: {
      id = R.id.base_statusBar;
      // findChildViewById is generic, so the result is cast to the local's type on assignment; a
      // view with this id but of another class throws ClassCastException rather than returning
      // null.
      BaseStatusBar baseStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (baseStatusBar == null) {
        break missingId;
      }

      id = R.id.edFromDate;
      EditText edFromDate = ViewBindings.findChildViewById(rootView, id);
      if (edFromDate == null) {
        break missingId;
      }

      id = R.id.edTodate;
      EditText edTodate = ViewBindings.findChildViewById(rootView, id);
      if (edTodate == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.llAttendanceHeader;
      // The header row is a LinearLayout found inside the root, not the root itself.
      LinearLayout llAttendanceHeader = ViewBindings.findChildViewById(rootView, id);
      if (llAttendanceHeader == null) {
        break missingId;
      }

      id = R.id.rvAttendance;
      RecyclerView rvAttendance = ViewBindings.findChildViewById(rootView, id);
      if (rvAttendance == null) {
        break missingId;
      }

      id = R.id.spUsername;
      Spinner spUsername = ViewBindings.findChildViewById(rootView, id);
      if (spUsername == null) {
        break missingId;
      }

      id = R.id.tvAddattendance;
      TextView tvAddattendance = ViewBindings.findChildViewById(rootView, id);
      if (tvAddattendance == null) {
        break missingId;
      }

      id = R.id.tvAttendancetitle;
      TextView tvAttendancetitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendancetitle == null) {
        break missingId;
      }

      id = R.id.tvGo;
      TextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tvInout;
      TextView tvInout = ViewBindings.findChildViewById(rootView, id);
      if (tvInout == null) {
        break missingId;
      }

      id = R.id.tvLabelFromdate;
      TextView tvLabelFromdate = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelFromdate == null) {
        break missingId;
      }

      id = R.id.tvLabelTodate;
      TextView tvLabelTodate = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTodate == null) {
        break missingId;
      }

      id = R.id.tvLabelUsername;
      TextView tvLabelUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelUsername == null) {
        break missingId;
      }

      id = R.id.tvLabeltime;
      TextView tvLabeltime = ViewBindings.findChildViewById(rootView, id);
      if (tvLabeltime == null) {
        break missingId;
      }

      id = R.id.tvLabeluser;
      TextView tvLabeluser = ViewBindings.findChildViewById(rootView, id);
      if (tvLabeluser == null) {
        break missingId;
      }

      // The resource id uses underscores while the field uses camel case; the lookup depends only
      // on the id.
      id = R.id.tv_no_data_available;
      TextView tvNoDataAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataAvailable == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The cast of the root runs last, after every child lookup has passed, so a root that is not
      // a LinearLayout only shows up when the whole layout is otherwise complete.
      return new ActivityAttendanceBinding((LinearLayout) rootView, baseStatusBar, edFromDate,
          edTodate, ivClose, ivShare, llAttendanceHeader, rvAttendance, spUsername, tvAddattendance,
          tvAttendancetitle, tvGo, tvInout, tvLabelFromdate, tvLabelTodate, tvLabelUsername,
          tvLabeltime, tvLabeluser, tvNoDataAvailable, tvUsername);
    }
    // id still holds the id whose lookup failed, and getResourceName turns it into a
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as NullPointerException carrying that name, not as a null return, so
    // callers never get a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
