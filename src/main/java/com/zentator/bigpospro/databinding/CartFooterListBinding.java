/*
 * Wraps the cart_footer_list layout: a LinearLayout root holding a title text, a value text and a
 * view with id viewTagNumber. inflate creates the tree and forwards it to bind. bind checks the
 * three children in order and throws a NullPointerException with the resource name of the first
 * one not found.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class CartFooterListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is not looked up. bind sets it to the root itself, so it and getRoot return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout llCartFooter;

  @NonNull
  public final TextView tvFooterTitle;

  @NonNull
  public final TextView tvFooterValue;

  @NonNull
  public final View viewTagNumber;

  private CartFooterListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCartFooter,
      @NonNull TextView tvFooterTitle, @NonNull TextView tvFooterValue,
      @NonNull View viewTagNumber) {
    this.rootView = rootView;
    this.llCartFooter = llCartFooter;
    this.tvFooterTitle = tvFooterTitle;
    this.tvFooterValue = tvFooterValue;
    this.viewTagNumber = viewTagNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartFooterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartFooterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cart_footer_list, parent, false);
    // Adding the view here rather than inside inflate makes inflate above return the layout root,
    // not parent. parent only lends layout parameters, and it must be non-null when attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartFooterListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because the cast comes first, a root that is not a LinearLayout fails with
      // ClassCastException before any child lookup.
      LinearLayout llCartFooter = (LinearLayout) rootView;

      // Setting id before each lookup is what lets the throw below report the exact view that was
      // not found. For example, if the title resolves but tvFooterValue does not, id still equals
      // R.id.tvFooterValue at the break.
      id = R.id.tvFooterTitle;
      TextView tvFooterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterTitle == null) {
        break missingId;
      }

      id = R.id.tvFooterValue;
      TextView tvFooterValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterValue == null) {
        break missingId;
      }

      id = R.id.viewTagNumber;
      View viewTagNumber = ViewBindings.findChildViewById(rootView, id);
      if (viewTagNumber == null) {
        break missingId;
      }

      return new CartFooterListBinding((LinearLayout) rootView, llCartFooter, tvFooterTitle,
          tvFooterValue, viewTagNumber);
    }
    // Only a break reaches this line; the id is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
