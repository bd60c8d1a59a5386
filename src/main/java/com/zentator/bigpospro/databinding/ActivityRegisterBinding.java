/*
 * Gives typed access to the registration layout, a RelativeLayout root holding a dropdown
 * ImageView and a WebView. inflate creates the layout and calls bind, which checks ivDropdown and
 * then wvRegister. If either id is not found, bind throws a NullPointerException naming the first
 * one missing; otherwise it wraps both views together with the root.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDropdown;

  @NonNull
  public final WebView wvRegister;

  private ActivityRegisterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDropdown,
      @NonNull WebView wvRegister) {
    this.rootView = rootView;
    this.ivDropdown = ivDropdown;
    this.wvRegister = wvRegister;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself, and a non-null parent only lends LayoutParams.
    // With attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ivDropdown;
      ImageView ivDropdown = ViewBindings.findChildViewById(rootView, id);
      if (ivDropdown == null) {
        break missingId;
      }

      id = R.id.wvRegister;
      WebView wvRegister = ViewBindings.findChildViewById(rootView, id);
      if (wvRegister == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after both views are found; any other root class
      // throws ClassCastException here.
      return new ActivityRegisterBinding((RelativeLayout) rootView, ivDropdown, wvRegister);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
