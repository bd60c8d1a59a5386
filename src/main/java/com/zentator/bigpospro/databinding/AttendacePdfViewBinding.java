/*
 * Keeps typed references to the views of the attendace_pdf_view layout, whose root must be a
 * NestedScrollView. The inflate methods inflate the layout and pass it to bind, which finds each
 * child by id in order, throws on the first one missing, and otherwise builds the binding with
 * every view non-null. The root is stored both as rootView and as nsAttendance.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class AttendacePdfViewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Assigned from the root by cast, so it is the same object as getRoot().
   */
  @NonNull
  public final NestedScrollView nsAttendance;

  @NonNull
  public final LinearLayout rlBaseAttendancePDFView;

  @NonNull
  public final RecyclerView rvAttendancePDFList;

  @NonNull
  public final TextView tvAttendanceInout;

  @NonNull
  public final TextView tvAttendanceTime;

  @NonNull
  public final TextView tvAttendanceUser;

  private AttendacePdfViewBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView nsAttendance, @NonNull LinearLayout rlBaseAttendancePDFView,
      @NonNull RecyclerView rvAttendancePDFList, @NonNull TextView tvAttendanceInout,
      @NonNull TextView tvAttendanceTime, @NonNull TextView tvAttendanceUser) {
    this.rootView = rootView;
    this.nsAttendance = nsAttendance;
    this.rlBaseAttendancePDFView = rlBaseAttendancePDFView;
    this.rvAttendancePDFList = rvAttendancePDFList;
    this.tvAttendanceInout = tvAttendanceInout;
    this.tvAttendanceTime = tvAttendanceTime;
    this.tvAttendanceUser = tvAttendanceUser;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendacePdfViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static AttendacePdfViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the layout root rather than parent, which
    // bind needs.
    View root = inflater.inflate(R.layout.attendace_pdf_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendacePdfViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The root is cast before any lookup, so a root of the wrong class fails with
    // ClassCastException before any id is checked.
    missingId: {
      NestedScrollView nsAttendance = (NestedScrollView) rootView;

      id = R.id.rlBaseAttendancePDFView;
      LinearLayout rlBaseAttendancePDFView = ViewBindings.findChildViewById(rootView, id);
      if (rlBaseAttendancePDFView == null) {
        break missingId;
      }

      id = R.id.rvAttendancePDFList;
      RecyclerView rvAttendancePDFList = ViewBindings.findChildViewById(rootView, id);
      if (rvAttendancePDFList == null) {
        break missingId;
      }

      id = R.id.tvAttendanceInout;
      TextView tvAttendanceInout = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceInout == null) {
        break missingId;
      }

      id = R.id.tvAttendanceTime;
      TextView tvAttendanceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceTime == null) {
        break missingId;
      }

      id = R.id.tvAttendanceUser;
      TextView tvAttendanceUser = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceUser == null) {
        break missingId;
      }

      return new AttendacePdfViewBinding((NestedScrollView) rootView, nsAttendance,
          rlBaseAttendancePDFView, rvAttendancePDFList, tvAttendanceInout, tvAttendanceTime,
          tvAttendanceUser);
    }
    // After a break, id holds the first missing view in lookup order, and its resource name goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
