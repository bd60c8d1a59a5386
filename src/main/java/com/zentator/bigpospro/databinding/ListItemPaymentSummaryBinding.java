/*
 * Binds the payment summary list item: inflate builds the view tree from the layout resource, and
 * bind pulls rlPayment, tvLabelpayment and tvPayment from below the root. It stores them together
 * with the root, so callers can fill the texts through fields. The holder keeps no other state,
 * and each field is final.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class ListItemPaymentSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlPayment;

  @NonNull
  public final TextView tvLabelpayment;

  @NonNull
  public final TextView tvPayment;

  private ListItemPaymentSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlPayment, @NonNull TextView tvLabelpayment,
      @NonNull TextView tvPayment) {
    this.rootView = rootView;
    this.rlPayment = rlPayment;
    this.tvLabelpayment = tvLabelpayment;
    this.tvPayment = tvPayment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPaymentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the root is added with parent.addView after inflation, so parent
   * must be non-null in that case. When it is false, parent only supplies layout parameters for
   * the root.
   */
  @NonNull
  public static ListItemPaymentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_payment_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPaymentSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.rlPayment;
      RelativeLayout rlPayment = ViewBindings.findChildViewById(rootView, id);
      if (rlPayment == null) {
        break missingId;
      }

      id = R.id.tvLabelpayment;
      TextView tvLabelpayment = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelpayment == null) {
        break missingId;
      }

      id = R.id.tvPayment;
      TextView tvPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPayment == null) {
        break missingId;
      }

      return new ListItemPaymentSummaryBinding((LinearLayout) rootView, rlPayment, tvLabelpayment,
          tvPayment);
    }
    // Reached only through a break, with id holding the lookup that returned null; getResourceName
    // turns that integer into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
