/*
 * Gives typed access to an attendance row layout: a LinearLayout root containing a nested
 * LinearLayout, llAttendance, and three TextViews for in/out, time and user. inflate creates the
 * tree and passes the root to bind. bind resolves the four children by id in declaration order and
 * builds the binding only when all are present. Otherwise it throws a NullPointerException whose
 * message carries the resource name of the first missing child.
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

/**
 * A view Binding object that can be used to access elements in row_attedance_pdf.xml.
 */
public final class RowAttedancePdfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child found by id, separate from the root; the root stays private and is reached through
   * getRoot.
   */
  @NonNull
  public final LinearLayout llAttendance;

  @NonNull
  public final TextView tvAttendanceInout;

  @NonNull
  public final TextView tvAttendanceTime;

  @NonNull
  public final TextView tvAttendanceUser;

  private RowAttedancePdfBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAttendance, @NonNull TextView tvAttendanceInout,
      @NonNull TextView tvAttendanceTime, @NonNull TextView tvAttendanceUser) {
    this.rootView = rootView;
    this.llAttendance = llAttendance;
    this.tvAttendanceInout = tvAttendanceInout;
    this.tvAttendanceTime = tvAttendanceTime;
    this.tvAttendanceUser = tvAttendanceUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAttedancePdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAttedancePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. parent must be non-null if attachToParent
    // is true, because addView is called on it.
    View root = inflater.inflate(R.layout.row_attedance_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAttedancePdfBinding bind(@NonNull View rootView) {
    int id;
    // In this labelled block, a break skips the return and drops to the throw below, with id left
    // at the failing lookup. For example, id is R.id.tvAttendanceTime when only that TextView is
    // missing.
    missingId: {
      id = R.id.llAttendance;
      LinearLayout llAttendance = ViewBindings.findChildViewById(rootView, id);
      if (llAttendance == null) {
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

      return new RowAttedancePdfBinding((LinearLayout) rootView, llAttendance, tvAttendanceInout,
          tvAttendanceTime, tvAttendanceUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
