/*
 * Wraps the spinner_mall_selection layout, whose root is one TextView; bind checks it for null and
 * casts it, and getRoot returns it.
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

public final class SpinnerMallSelectionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SpinnerMallSelectionBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerMallSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no layout params from a container and no attach step.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerMallSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so bind gets the TextView; with attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.spinner_mall_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerMallSelectionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // Guards against null before the TextView cast, so the failure names rootView.
      throw new NullPointerException("rootView");
    }

    return new SpinnerMallSelectionBinding((TextView) rootView);
  }
}
