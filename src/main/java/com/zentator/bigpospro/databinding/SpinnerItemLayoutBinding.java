/*
 * Binds the spinner_item_layout layout: a LinearLayout root holding a dot view and a status
 * TextView. inflate creates the tree and passes it to bind. bind looks up dotView, then
 * tvBusinessStatus, and if either is absent it throws, naming the first missing ID.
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

public final class SpinnerItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods from it.
   */
  @NonNull
  public final View dotView;

  @NonNull
  public final TextView tvBusinessStatus;

  private SpinnerItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull View dotView,
      @NonNull TextView tvBusinessStatus) {
    this.rootView = rootView;
    this.dotView = dotView;
    this.tvBusinessStatus = tvBusinessStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so bind receives the new LinearLayout root; with
    // attachToParent true, a non-null parent is needed for addView.
    View root = inflater.inflate(R.layout.spinner_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If dotView is missing, the break leaves id at R.id.dotView and tvBusinessStatus is never
    // looked up.
    missingId: {
      id = R.id.dotView;
      View dotView = ViewBindings.findChildViewById(rootView, id);
      if (dotView == null) {
        break missingId;
      }

      id = R.id.tvBusinessStatus;
      TextView tvBusinessStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessStatus == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after both lookups
      // have succeeded.
      return new SpinnerItemLayoutBinding((LinearLayout) rootView, dotView, tvBusinessStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
