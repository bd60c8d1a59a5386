/*
 * Wraps a layout whose root is a single TextView, tvCartDataTitle, so there are no children to
 * search for. bind casts the given view to TextView and stores it both as the private root and as
 * the public field, so both refer to one object.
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

/**
 * A view Binding object that can be used to access elements in row_cart_data_title.xml.
 */
public final class RowCartDataTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvCartDataTitle;

  private RowCartDataTitleBinding(@NonNull TextView rootView,
      @NonNull TextView tvCartDataTitle) {
    this.rootView = rootView;
    this.tvCartDataTitle = tvCartDataTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCartDataTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCartDataTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.row_cart_data_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCartDataTitleBinding bind(@NonNull View rootView) {
    // This is the only check bind makes. A root that is not a TextView fails at the cast below
    // with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvCartDataTitle = (TextView) rootView;

    return new RowCartDataTitleBinding(tvCartDataTitle, tvCartDataTitle);
  }
}
