/*
 * Gives typed access to an advertisement row: a RelativeLayout root with one ImageView,
 * imgAvertisement. inflate builds the layout and forwards the root to bind. bind finds the image
 * by id and wraps both views, or throws a NullPointerException naming the id if the image is
 * missing.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

/**
 * A view Binding object that can be used to access elements in row_advertisement.xml.
 */
public final class RowAdvertisementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgAvertisement;

  private RowAdvertisementBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgAvertisement) {
    this.rootView = rootView;
    this.imgAvertisement = imgAvertisement;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here, so the inflater never attaches the view. The addView below
    // does that, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.row_advertisement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAdvertisementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgAvertisement;
      ImageView imgAvertisement = ViewBindings.findChildViewById(rootView, id);
      if (imgAvertisement == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a root of another type fails here with
      // ClassCastException.
      return new RowAdvertisementBinding((RelativeLayout) rootView, imgAvertisement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
