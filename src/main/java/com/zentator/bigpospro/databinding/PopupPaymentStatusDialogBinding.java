/*
 * Wraps the popup_payment_status_dialog layout, a CardView root with a close image, a status
 * image, an OK label and a status text. inflate builds the tree and delegates to bind. bind
 * resolves the four children in order and returns a binding only when all of them exist; otherwise
 * it throws a NullPointerException naming the first absent id.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class PopupPaymentStatusDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final TextView tvOkPayment;

  @NonNull
  public final TextView tvPaymentStatus;

  /**
   * Private, so bind is the only source of instances, and every field is set once from a checked
   * lookup.
   */
  private PopupPaymentStatusDialogBinding(@NonNull CardView rootView, @NonNull ImageView imgClose,
      @NonNull ImageView imgStatus, @NonNull TextView tvOkPayment,
      @NonNull TextView tvPaymentStatus) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgStatus = imgStatus;
    this.tvOkPayment = tvOkPayment;
    this.tvPaymentStatus = tvPaymentStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPaymentStatusDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPaymentStatusDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; root is added to parent below only when requested, which
    // requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.popup_payment_status_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPaymentStatusDialogBinding bind(@NonNull View rootView) {
    int id;
    // Checks run imgClose, imgStatus, tvOkPayment, then tvPaymentStatus. If imgStatus and
    // tvPaymentStatus are both absent, the second check breaks first and the error names
    // imgStatus.
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.tvOkPayment;
      TextView tvOkPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvOkPayment == null) {
        break missingId;
      }

      id = R.id.tvPaymentStatus;
      TextView tvPaymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentStatus == null) {
        break missingId;
      }

      // The cast to CardView throws ClassCastException for a root of another type.
      return new PopupPaymentStatusDialogBinding((CardView) rootView, imgClose, imgStatus,
          tvOkPayment, tvPaymentStatus);
    }
    // Resolves the last assigned id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
