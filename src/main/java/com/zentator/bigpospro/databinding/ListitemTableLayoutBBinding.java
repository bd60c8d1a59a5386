/*
 * Binds the listitem_table_layout_b layout, whose root is a SquareRelativeLayout, to three
 * ImageViews, a LinearLayout and two TextViews. The root is also exposed as relTableContainerB, so
 * that field and getRoot() return the same object. inflate builds the tree and calls bind, which
 * looks up the six children by ID. bind throws a NullPointerException naming the first child it
 * cannot find.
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
import com.zentator.bigpospro.util.SquareRelativeLayout;

public final class ListitemTableLayoutBBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final ImageView imgForOptionMenuB;

  @NonNull
  public final ImageView imgMultipleOrder;

  @NonNull
  public final ImageView imgPersonImage;

  @NonNull
  public final LinearLayout llCounter;

  @NonNull
  public final SquareRelativeLayout relTableContainerB;

  @NonNull
  public final TextView tvPersionB;

  @NonNull
  public final TextView tvTablenoB;

  private ListitemTableLayoutBBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull ImageView imgForOptionMenuB, @NonNull ImageView imgMultipleOrder,
      @NonNull ImageView imgPersonImage, @NonNull LinearLayout llCounter,
      @NonNull SquareRelativeLayout relTableContainerB, @NonNull TextView tvPersionB,
      @NonNull TextView tvTablenoB) {
    this.rootView = rootView;
    this.imgForOptionMenuB = imgForOptionMenuB;
    this.imgMultipleOrder = imgMultipleOrder;
    this.imgPersonImage = imgPersonImage;
    this.llCounter = llCounter;
    this.relTableContainerB = relTableContainerB;
    this.tvPersionB = tvPersionB;
    this.tvTablenoB = tvTablenoB;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemTableLayoutBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemTableLayoutBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root LayoutParams suited to it without attaching. When
    // attachToParent is true, parent must be non-null or the addView call below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.listitem_table_layout_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemTableLayoutBBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every found view is checked before the next lookup, and id is updated first each time. A
    // break therefore always leaves id naming the view that was not found.
    missingId: {
      id = R.id.imgForOptionMenuB;
      ImageView imgForOptionMenuB = ViewBindings.findChildViewById(rootView, id);
      if (imgForOptionMenuB == null) {
        break missingId;
      }

      id = R.id.imgMultipleOrder;
      ImageView imgMultipleOrder = ViewBindings.findChildViewById(rootView, id);
      if (imgMultipleOrder == null) {
        break missingId;
      }

      id = R.id.imgPersonImage;
      ImageView imgPersonImage = ViewBindings.findChildViewById(rootView, id);
      if (imgPersonImage == null) {
        break missingId;
      }

      id = R.id.llCounter;
      LinearLayout llCounter = ViewBindings.findChildViewById(rootView, id);
      if (llCounter == null) {
        break missingId;
      }

      // No lookup here, because the field is the root itself. It cannot be missing, and id keeps
      // the previous value. A root of another type throws ClassCastException instead of reaching
      // the missing-ID path.
      SquareRelativeLayout relTableContainerB = (SquareRelativeLayout) rootView;

      id = R.id.tvPersionB;
      TextView tvPersionB = ViewBindings.findChildViewById(rootView, id);
      if (tvPersionB == null) {
        break missingId;
      }

      id = R.id.tvTablenoB;
      TextView tvTablenoB = ViewBindings.findChildViewById(rootView, id);
      if (tvTablenoB == null) {
        break missingId;
      }

      // rootView and relTableContainerB receive the same reference, cast twice.
      return new ListitemTableLayoutBBinding((SquareRelativeLayout) rootView, imgForOptionMenuB,
          imgMultipleOrder, imgPersonImage, llCounter, relTableContainerB, tvPersionB, tvTablenoB);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
