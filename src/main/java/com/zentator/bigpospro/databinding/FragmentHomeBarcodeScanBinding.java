/*
 * Binds the barcode-scan layout. Its RelativeLayout root is also exposed as cameraFrame, next to a
 * CameraX PreviewView and an ImageView found by id. inflate builds the tree and hands it to bind,
 * which throws a NullPointerException naming the first missing child before any binding is made.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class FragmentHomeBarcodeScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cameraFrame;

  @NonNull
  public final PreviewView cameraView;

  @NonNull
  public final ImageView imgBackFromSubCat;

  private FragmentHomeBarcodeScanBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cameraFrame, @NonNull PreviewView cameraView,
      @NonNull ImageView imgBackFromSubCat) {
    this.rootView = rootView;
    this.cameraFrame = cameraFrame;
    this.cameraView = cameraView;
    this.imgBackFromSubCat = imgBackFromSubCat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBarcodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static FragmentHomeBarcodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_barcode_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBarcodeScanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // cameraFrame is the root itself, not a child it looks up, so it needs no null check, and
      // getRoot and cameraFrame return the same object. The cast fails if the root is not a
      // RelativeLayout.
      RelativeLayout cameraFrame = (RelativeLayout) rootView;

      // The resource entry is camera_view while the field is cameraView, so searches by one name
      // will not find the other.
      id = R.id.camera_view;
      PreviewView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      // Checked after camera_view, so when both views are absent the message names camera_view.
      id = R.id.imgBackFromSubCat;
      ImageView imgBackFromSubCat = ViewBindings.findChildViewById(rootView, id);
      if (imgBackFromSubCat == null) {
        break missingId;
      }

      return new FragmentHomeBarcodeScanBinding((RelativeLayout) rootView, cameraFrame, cameraView,
          imgBackFromSubCat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
