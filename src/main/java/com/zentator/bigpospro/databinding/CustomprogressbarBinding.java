/*
 * Gives typed access to the customprogressbar layout: a FrameLayout root holding an ImageView and
 * a ProgressBar. Both inflate overloads end in bind. bind requires the two children to exist and
 * otherwise throws a NullPointerException naming the absent id.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class CustomprogressbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from the layout id iv_bg_color; the field name is that id written in camel case.
   */
  @NonNull
  public final ImageView ivBgColor;

  @NonNull
  public final ProgressBar progressBar1;

  private CustomprogressbarBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBgColor,
      @NonNull ProgressBar progressBar1) {
    this.rootView = rootView;
    this.ivBgColor = ivBgColor;
    this.progressBar1 = progressBar1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomprogressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomprogressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that bind receives the layout root rather than parent.
    // Attaching, when requested, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.customprogressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomprogressbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break the throw below names the first
      // child not found: iv_bg_color if both are absent, progressBar1 if only that one is.
      id = R.id.iv_bg_color;
      ImageView ivBgColor = ViewBindings.findChildViewById(rootView, id);
      if (ivBgColor == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      // The cast to FrameLayout comes last, so a child that is not found is reported before a
      // wrong root type would raise ClassCastException.
      return new CustomprogressbarBinding((FrameLayout) rootView, ivBgColor, progressBar1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
