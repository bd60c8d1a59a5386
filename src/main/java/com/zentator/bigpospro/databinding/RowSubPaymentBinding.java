/*
 * Binds a row_sub_payment row whose root is the app's SquareRelativeLayout, exposing it as
 * swipeHeader, and finds one TextView, tvSubPayment, by id. inflate creates the row and routes it
 * to bind, which throws an error naming tvSubPayment if that child is absent.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;
import com.zentator.bigpospro.util.SquareRelativeLayout;

public final class RowSubPaymentBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  /**
   * The root itself, cast in bind, not a separate child.
   */
  @NonNull
  public final SquareRelativeLayout swipeHeader;

  @NonNull
  public final TextView tvSubPayment;

  private RowSubPaymentBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull SquareRelativeLayout swipeHeader, @NonNull TextView tvSubPayment) {
    this.rootView = rootView;
    this.swipeHeader = swipeHeader;
    this.tvSubPayment = tvSubPayment;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSubPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSubPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true the view is added by
    // hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_sub_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSubPaymentBinding bind(@NonNull View rootView) {
    // The cast runs before the labelled block, so a root of another type fails with
    // ClassCastException before any id lookup.
    SquareRelativeLayout swipeHeader = (SquareRelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.tvSubPayment;
      TextView tvSubPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvSubPayment == null) {
        break missingId;
      }

      return new RowSubPaymentBinding((SquareRelativeLayout) rootView, swipeHeader, tvSubPayment);
    }
    // With a single lookup, id can only hold R.id.tvSubPayment when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
