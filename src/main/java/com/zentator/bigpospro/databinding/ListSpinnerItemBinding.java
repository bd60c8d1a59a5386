/*
 * Binds a spinner item layout whose only view is a TextView root, so the holder has no child
 * fields and getRoot is the single way to reach the text.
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

public final class ListSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ListSpinnerItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSpinnerItemBinding bind(@NonNull View rootView) {
    // Checks for null explicitly because there is no child lookup to fail; a non-null root that is
    // not a TextView fails instead at the cast, with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListSpinnerItemBinding((TextView) rootView);
  }
}
