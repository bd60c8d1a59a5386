/*
 * Gives typed access to the views of the row_ipay_sub_payment layout: a SquareRelativeLayout root
 * with one required ImageView and one required TextView. The inflate overloads inflate the layout
 * and defer to bind. bind finds both children by id and builds the object, or throws
 * NullPointerException naming the first absent id. The root is exposed twice, through getRoot and
 * through squareIpay88.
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
import com.zentator.bigpospro.util.SquareRelativeLayout;

public final class RowIpaySubPaymentBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final ImageView imgiPayPayment;

  /**
   * Not a child view: bind assigns the root itself here, so this field and getRoot return the same
   * object.
   */
  @NonNull
  public final SquareRelativeLayout squareIpay88;

  @NonNull
  public final TextView tviPay88;

  private RowIpaySubPaymentBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull ImageView imgiPayPayment, @NonNull SquareRelativeLayout squareIpay88,
      @NonNull TextView tviPay88) {
    this.rootView = rootView;
    this.imgiPayPayment = imgiPayPayment;
    this.squareIpay88 = squareIpay88;
    this.tviPay88 = tviPay88;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowIpaySubPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowIpaySubPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the row's own root rather than the parent;
    // attachment is handled separately below.
    View root = inflater.inflate(R.layout.row_ipay_sub_payment, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowIpaySubPaymentBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.imgiPayPayment;
      ImageView imgiPayPayment = ViewBindings.findChildViewById(rootView, id);
      if (imgiPayPayment == null) {
        break missingId;
      }

      // This cast needs no id, so it cannot break out of the block. A root of another class throws
      // ClassCastException after imgiPayPayment is found and before tviPay88 is searched.
      SquareRelativeLayout squareIpay88 = (SquareRelativeLayout) rootView;

      id = R.id.tviPay88;
      TextView tviPay88 = ViewBindings.findChildViewById(rootView, id);
      if (tviPay88 == null) {
        break missingId;
      }

      return new RowIpaySubPaymentBinding((SquareRelativeLayout) rootView, imgiPayPayment,
          squareIpay88, tviPay88);
    }
    // id holds either R.id.imgiPayPayment or R.id.tviPay88, whichever lookup failed first; its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
