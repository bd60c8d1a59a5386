/*
 * Binds the fragment_barcode_scanner layout: a RelativeLayout root holding a CameraX PreviewView
 * and a TextView. inflate creates the tree and delegates to bind. bind casts the root, requires
 * the two children and throws a NullPointerException naming the first absent one.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class FragmentBarcodeScannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the root RelativeLayout itself, not a looked-up child, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout cameraFrame;

  /**
   * Looked up by R.id.camera_view; the field name is that underscored id in camel case.
   */
  @NonNull
  public final PreviewView cameraView;

  @NonNull
  public final TextView tvCancelBarcode;

  private FragmentBarcodeScannerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cameraFrame, @NonNull PreviewView cameraView,
      @NonNull TextView tvCancelBarcode) {
    this.rootView = rootView;
    this.cameraFrame = cameraFrame;
    this.cameraView = cameraView;
    this.tvCancelBarcode = tvCancelBarcode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so bind receives the RelativeLayout root rather than parent.
    // Attaching happens below only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_barcode_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBarcodeScannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException
      // before the two children are checked.
      RelativeLayout cameraFrame = (RelativeLayout) rootView;

      id = R.id.camera_view;
      PreviewView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.tvCancelBarcode;
      TextView tvCancelBarcode = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelBarcode == null) {
        break missingId;
      }

      return new FragmentBarcodeScannerBinding((RelativeLayout) rootView, cameraFrame, cameraView,
          tvCancelBarcode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the value set before the failed lookup, so the message names camera_view or
    // tvCancelBarcode, whichever was first not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
