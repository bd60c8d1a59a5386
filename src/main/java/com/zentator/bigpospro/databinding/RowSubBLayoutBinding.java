/*
 * Binds a row_sub_b_layout row whose whole layout is a single TextView, exposed both as the root
 * and as tvSubCateNameBLayout. bind makes no id lookups; it checks for null and casts the root, so
 * there is no missing-view error path.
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

public final class RowSubBLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvSubCateNameBLayout;

  private RowSubBLayoutBinding(@NonNull TextView rootView,
      @NonNull TextView tvSubCateNameBLayout) {
    this.rootView = rootView;
    this.tvSubCateNameBLayout = tvSubCateNameBLayout;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSubBLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSubBLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_sub_b_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSubBLayoutBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null argument, so this check fails fast and reports the
    // parameter name rather than a view id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the text view itself, so both fields refer to one object; a root of any other
    // type throws ClassCastException.
    TextView tvSubCateNameBLayout = (TextView) rootView;

    return new RowSubBLayoutBinding((TextView) rootView, tvSubCateNameBLayout);
  }
}
