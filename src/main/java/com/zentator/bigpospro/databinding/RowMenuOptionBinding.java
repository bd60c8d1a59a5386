/*
 * Gives typed access to the row_menu_option layout: a SquareHeightRelativeLayout root with one
 * required ImageView and one required TextView. The inflate overloads inflate the layout and hand
 * its root to bind. bind finds both children by id, in ImageView-then-TextView order, and builds
 * the object. If either child is absent it throws NullPointerException naming the first one
 * missing. getRoot returns the root typed as SquareHeightRelativeLayout, so callers need no cast.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;
import com.zentator.bigpospro.util.SquareHeightRelativeLayout;

public final class RowMenuOptionBinding implements ViewBinding {
  @NonNull
  private final SquareHeightRelativeLayout rootView;

  @NonNull
  public final ImageView imageViewNewBooking;

  @NonNull
  public final TextView textViewNewBooking;

  private RowMenuOptionBinding(@NonNull SquareHeightRelativeLayout rootView,
      @NonNull ImageView imageViewNewBooking, @NonNull TextView textViewNewBooking) {
    this.rootView = rootView;
    this.imageViewNewBooking = imageViewNewBooking;
    this.textViewNewBooking = textViewNewBooking;
  }

  @Override
  @NonNull
  public SquareHeightRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMenuOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build LayoutParams from,
    // and the row stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMenuOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the row's root rather than the parent; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.row_menu_option, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMenuOptionBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    missingId: {
      // Looked up first, so if both children are missing the message names imageViewNewBooking.
      id = R.id.imageViewNewBooking;
      ImageView imageViewNewBooking = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNewBooking == null) {
        break missingId;
      }

      id = R.id.textViewNewBooking;
      TextView textViewNewBooking = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewBooking == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root of another class throws
      // ClassCastException here instead of the missing-view exception.
      return new RowMenuOptionBinding((SquareHeightRelativeLayout) rootView, imageViewNewBooking,
          textViewNewBooking);
    }
    // id holds whichever of the two ids failed first, and its resource name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
