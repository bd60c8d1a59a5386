/*
 * Holds the views of the dialog_ip_address layout, a CardView root with three EditTexts and three
 * TextViews. Callers get an instance from inflate or bind. bind looks up the six children in the
 * order they are declared. It then either builds the binding or throws a NullPointerException
 * naming the first id it could not find. getRoot returns the CardView so the caller can place the
 * whole layout.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class DialogIpAddressBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final EditText edtDeviceName;

  /**
   * This field is bound from R.id.edtIPAddress, whose capitalisation differs from the field name.
   * Search the layout for that spelling, not the field's.
   */
  @NonNull
  public final EditText edtIpAddress;

  @NonNull
  public final EditText edtPOSId;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvOk;

  private DialogIpAddressBinding(@NonNull CardView rootView, @NonNull EditText edtDeviceName,
      @NonNull EditText edtIpAddress, @NonNull EditText edtPOSId, @NonNull TextView tvCancel,
      @NonNull TextView tvHeader, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.edtDeviceName = edtDeviceName;
    this.edtIpAddress = edtIpAddress;
    this.edtPOSId = edtPOSId;
    this.tvCancel = tvCancel;
    this.tvHeader = tvHeader;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIpAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIpAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflate returns the CardView itself, which bind casts. The
    // optional attach to parent follows and throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_ip_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIpAddressBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break leaves it on the first absent
    // view. For example, if edtDeviceName is found but edtIPAddress is not, the message names
    // edtIPAddress.
    missingId: {
      id = R.id.edtDeviceName;
      EditText edtDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (edtDeviceName == null) {
        break missingId;
      }

      id = R.id.edtIPAddress;
      EditText edtIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (edtIpAddress == null) {
        break missingId;
      }

      id = R.id.edtPOSId;
      EditText edtPOSId = ViewBindings.findChildViewById(rootView, id);
      if (edtPOSId == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The root must be a CardView; any other type throws ClassCastException here, and only after
      // all six lookups succeed.
      return new DialogIpAddressBinding((CardView) rootView, edtDeviceName, edtIpAddress, edtPOSId,
          tvCancel, tvHeader, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName rather than the raw integer
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
