/*
 * Binds the attendance list item: inflate creates the views from the layout resource, and bind
 * finds the llAttendance container and three texts, tvattendanceInout, tvattendancetime and
 * tvattendanceuser, below the root. The texts show only what callers set. The holder does no
 * formatting and keeps no state beyond its five final view references.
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

public final class ListitemAttedanceBinding implements ViewBinding {
  /**
   * The LinearLayout root of the layout, a different view from llAttendance, which is looked up
   * only among the root's descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAttendance;

  @NonNull
  public final TextView tvattendanceInout;

  @NonNull
  public final TextView tvattendancetime;

  @NonNull
  public final TextView tvattendanceuser;

  private ListitemAttedanceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAttendance, @NonNull TextView tvattendanceInout,
      @NonNull TextView tvattendancetime, @NonNull TextView tvattendanceuser) {
    this.rootView = rootView;
    this.llAttendance = llAttendance;
    this.tvattendanceInout = tvattendanceInout;
    this.tvattendancetime = tvattendancetime;
    this.tvattendanceuser = tvattendanceuser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemAttedanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the parent is used only to build layout parameters for the root,
   * and the returned binding's root has no parent yet.
   */
  @NonNull
  public static ListitemAttedanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_attedance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemAttedanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.llAttendance;
      LinearLayout llAttendance = ViewBindings.findChildViewById(rootView, id);
      if (llAttendance == null) {
        break missingId;
      }

      id = R.id.tvattendanceInout;
      TextView tvattendanceInout = ViewBindings.findChildViewById(rootView, id);
      if (tvattendanceInout == null) {
        break missingId;
      }

      id = R.id.tvattendancetime;
      TextView tvattendancetime = ViewBindings.findChildViewById(rootView, id);
      if (tvattendancetime == null) {
        break missingId;
      }

      id = R.id.tvattendanceuser;
      TextView tvattendanceuser = ViewBindings.findChildViewById(rootView, id);
      if (tvattendanceuser == null) {
        break missingId;
      }

      // Reached only when all four lookups return views; the holder is built once here, and its
      // fields never change afterwards.
      return new ListitemAttedanceBinding((LinearLayout) rootView, llAttendance, tvattendanceInout,
          tvattendancetime, tvattendanceuser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
