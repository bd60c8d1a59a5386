/*
 * Binds the theme list item: inflate builds the views from the layout resource, and bind finds the
 * ivColor image, the ivcheck image, the llTheme container and the tvThemeName text below the root.
 * It returns them with the root in a holder of final fields, and any missing child stops binding
 * with an exception naming its id.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class ListItemThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivColor;

  @NonNull
  public final ImageView ivcheck;

  @NonNull
  public final LinearLayout llTheme;

  @NonNull
  public final TextView tvThemeName;

  private ListItemThemeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivColor,
      @NonNull ImageView ivcheck, @NonNull LinearLayout llTheme, @NonNull TextView tvThemeName) {
    this.rootView = rootView;
    this.ivColor = ivColor;
    this.ivcheck = ivcheck;
    this.llTheme = llTheme;
    this.tvThemeName = tvThemeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root is created without a parent and left
   * unattached, and the caller adds it where needed.
   */
  @NonNull
  public static ListItemThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup must succeed before the next is tried; with ivColor missing, id still equals
   * R.id.ivColor at the break and nothing else is searched.
   */
  @NonNull
  public static ListItemThemeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ivColor;
      ImageView ivColor = ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.ivcheck;
      ImageView ivcheck = ViewBindings.findChildViewById(rootView, id);
      if (ivcheck == null) {
        break missingId;
      }

      id = R.id.llTheme;
      LinearLayout llTheme = ViewBindings.findChildViewById(rootView, id);
      if (llTheme == null) {
        break missingId;
      }

      id = R.id.tvThemeName;
      TextView tvThemeName = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeName == null) {
        break missingId;
      }

      // The root cast happens only after all four children are found, so a root that is not a
      // LinearLayout throws ClassCastException here, after the lookups.
      return new ListItemThemeBinding((LinearLayout) rootView, ivColor, ivcheck, llTheme,
          tvThemeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
