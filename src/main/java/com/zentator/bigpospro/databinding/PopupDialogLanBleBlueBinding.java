/*
 * Binds the popup_dialog_lan_ble_blue layout, whose root is itself a LinearLayout, to an arrow
 * image and three text views. inflate builds and optionally attaches the tree, then bind looks up
 * the children, and the private constructor stores them. Unlike the other fields, linearRoot is
 * not looked up by id but taken from the root, so the same object is held in both rootView and
 * linearRoot.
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

public final class PopupDialogLanBleBlueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageArrow;

  /**
   * Refers to the same LinearLayout as rootView, so changes made through either field affect the
   * one root view.
   */
  @NonNull
  public final LinearLayout linearRoot;

  @NonNull
  public final TextView tvBluetoothPrinter;

  @NonNull
  public final TextView tvLanPrinter;

  @NonNull
  public final TextView tvOtherPrinter;

  private PopupDialogLanBleBlueBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageArrow, @NonNull LinearLayout linearRoot,
      @NonNull TextView tvBluetoothPrinter, @NonNull TextView tvLanPrinter,
      @NonNull TextView tvOtherPrinter) {
    this.rootView = rootView;
    this.imageArrow = imageArrow;
    this.linearRoot = linearRoot;
    this.tvBluetoothPrinter = tvBluetoothPrinter;
    this.tvLanPrinter = tvLanPrinter;
    this.tvOtherPrinter = tvOtherPrinter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDialogLanBleBlueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDialogLanBleBlueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root rather than parent; attaching by hand
    // below therefore needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_dialog_lan_ble_blue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDialogLanBleBlueBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The resource id is image_arrow while the field is imageArrow; renaming the id in the
      // layout requires changing this lookup.
      id = R.id.image_arrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      // The root view itself is the linearRoot layout.
      LinearLayout linearRoot = (LinearLayout) rootView;

      id = R.id.tvBluetoothPrinter;
      TextView tvBluetoothPrinter = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetoothPrinter == null) {
        break missingId;
      }

      id = R.id.tvLanPrinter;
      TextView tvLanPrinter = ViewBindings.findChildViewById(rootView, id);
      if (tvLanPrinter == null) {
        break missingId;
      }

      id = R.id.tvOtherPrinter;
      TextView tvOtherPrinter = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherPrinter == null) {
        break missingId;
      }

      // Reached only after every id lookup succeeds. rootView was already cast to LinearLayout for
      // linearRoot, so this second cast cannot fail.
      return new PopupDialogLanBleBlueBinding((LinearLayout) rootView, imageArrow, linearRoot,
          tvBluetoothPrinter, tvLanPrinter, tvOtherPrinter);
    }
    // A missing image_arrow lands here before the root cast is tried, so the reported error is the
    // missing id, not a wrong root type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
