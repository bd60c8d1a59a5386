/*
 * Gives typed access to the spinner_category_layout layout, whose entire content is one TextView
 * root; inflate builds it, and bind checks it for null and casts it.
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

public final class SpinnerCategoryLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SpinnerCategoryLayoutBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; the view is added to it afterwards
    // only when attachToParent is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.spinner_category_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerCategoryLayoutBinding bind(@NonNull View rootView) {
    // An explicit check, so a null argument fails with a message naming rootView rather than
    // failing inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SpinnerCategoryLayoutBinding((TextView) rootView);
  }
}
