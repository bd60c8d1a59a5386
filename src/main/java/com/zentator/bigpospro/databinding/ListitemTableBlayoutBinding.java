/*
 * Binds the listitem_table_blayout layout, whose root is a RelativeLayout, to two TextView fields.
 * inflate builds the tree, adds it to the parent only on request, and hands it to bind. bind finds
 * both TextViews by ID or throws a NullPointerException naming the one that is missing.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class ListitemTableBlayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvLblvacant;

  @NonNull
  public final TextView tvTableno;

  private ListitemTableBlayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvLblvacant, @NonNull TextView tvTableno) {
    this.rootView = rootView;
    this.tvLblvacant = tvLblvacant;
    this.tvTableno = tvTableno;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemTableBlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemTableBlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_table_blayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemTableBlayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so breaking out of this block leaves it on the missing view.
    // If both are missing, tv_lblvacant is reported because it is searched first.
    missingId: {
      id = R.id.tv_lblvacant;
      TextView tvLblvacant = ViewBindings.findChildViewById(rootView, id);
      if (tvLblvacant == null) {
        break missingId;
      }

      id = R.id.tv_tableno;
      TextView tvTableno = ViewBindings.findChildViewById(rootView, id);
      if (tvTableno == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ListitemTableBlayoutBinding((RelativeLayout) rootView, tvLblvacant, tvTableno);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
