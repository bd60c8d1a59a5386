/*
 * Binds the toast_popup layout: a RelativeLayout root with a close image and a message TextView.
 * bind looks up img_close and then txtmsg, and throws with the name of the first missing ID. It
 * exposes the root twice, once through getRoot and once as rlinfo.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class ToastPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgClose;

  /**
   * The same object as the root; bind takes it from rootView and not from a child lookup.
   */
  @NonNull
  public final RelativeLayout rlinfo;

  @NonNull
  public final TextView txtmsg;

  private ToastPopupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgClose,
      @NonNull RelativeLayout rlinfo, @NonNull TextView txtmsg) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.rlinfo = rlinfo;
    this.txtmsg = txtmsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toast_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up by R.id.img_close, although the field is named imgClose.
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // Cast from the root itself, so a root that is not a RelativeLayout throws
      // ClassCastException here, before txtmsg is looked up.
      RelativeLayout rlinfo = (RelativeLayout) rootView;

      id = R.id.txtmsg;
      TextView txtmsg = ViewBindings.findChildViewById(rootView, id);
      if (txtmsg == null) {
        break missingId;
      }

      return new ToastPopupBinding((RelativeLayout) rootView, imgClose, rlinfo, txtmsg);
    }
    // Reached only through a break, with id set to whichever of img_close or txtmsg was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
