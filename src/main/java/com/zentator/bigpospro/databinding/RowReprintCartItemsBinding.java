/*
 * Binds the row_reprint_cart_items layout, a RelativeLayout root with an ImageView and a TextView,
 * to typed fields, and exposes the root a second time as relCartItems. bind looks up imgSelected
 * and tvCartProductName in turn and throws on the first missing one. Both inflate overloads end in
 * bind.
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

public final class RowReprintCartItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgSelected;

  /**
   * Same view as rootView and getRoot().
   */
  @NonNull
  public final RelativeLayout relCartItems;

  @NonNull
  public final TextView tvCartProductName;

  private RowReprintCartItemsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgSelected, @NonNull RelativeLayout relCartItems,
      @NonNull TextView tvCartProductName) {
    this.rootView = rootView;
    this.imgSelected = imgSelected;
    this.relCartItems = relCartItems;
    this.tvCartProductName = tvCartProductName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowReprintCartItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowReprintCartItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params. The row is added to parent only when attachToParent is
    // true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.row_reprint_cart_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowReprintCartItemsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.imgSelected;
      ImageView imgSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }

      // Taken from the root because the child lookup never matches rootView itself. It is placed
      // after the imgSelected check, so a layout missing imgSelected reports that id even if its
      // root is not a RelativeLayout.
      RelativeLayout relCartItems = (RelativeLayout) rootView;

      id = R.id.tvCartProductName;
      TextView tvCartProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvCartProductName == null) {
        break missingId;
      }

      return new RowReprintCartItemsBinding((RelativeLayout) rootView, imgSelected, relCartItems,
          tvCartProductName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
