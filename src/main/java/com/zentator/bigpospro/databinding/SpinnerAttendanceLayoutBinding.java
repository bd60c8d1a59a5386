/*
 * Wraps the spinner_attendance_layout layout, whose root is a single TextView with no child views
 * to look up, so bind only checks the root for null and casts it.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentator.bigpospro.R;

public final class SpinnerAttendanceLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SpinnerAttendanceLayoutBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerAttendanceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerAttendanceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params; addView attaches the
    // view afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.spinner_attendance_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerAttendanceLayoutBinding bind(@NonNull View rootView) {
    // Fails with an NPE naming rootView; a root that is not a TextView fails the cast below with
    // ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SpinnerAttendanceLayoutBinding((TextView) rootView);
  }
}
