/*
 * Binds the popup_qr_scanner layout, which has a CardView root and twelve child views, among them
 * a SurfaceView, its FrameLayout, an EditText, two LinearLayoutCompat groups and several
 * TextViews. Both inflate overloads go through bind. bind resolves each required id in a fixed
 * order and throws on the first one that is absent, so a returned binding holds no null field.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class PopupQrScannerBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; unlike the QR code popup, no other field shares this
   * object.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout cameraFrame;

  /**
   * Bound from the id camera_view, so this camel-case field name does not match the id written in
   * the layout.
   */
  @NonNull
  public final SurfaceView cameraView;

  /**
   * Here this name is a RelativeLayout found by id, not the root CardView it refers to in
   * PopupQrCodeBinding.
   */
  @NonNull
  public final RelativeLayout cardPairSmartPay;

  /**
   * The only editable child in this binding.
   */
  @NonNull
  public final EditText edtIpAddress;

  @NonNull
  public final RelativeLayout llQRScannerHeader;

  @NonNull
  public final LinearLayoutCompat llScanTypHeader;

  @NonNull
  public final LinearLayoutCompat llTypeIp;

  @NonNull
  public final TextView tvCancelQrCode;

  @NonNull
  public final TextView tvNoCameraShowMsg;

  @NonNull
  public final TextView tvScanQR;

  @NonNull
  public final TextView tvTryToConnect;

  @NonNull
  public final TextView tvTypeIp;

  /**
   * Private, so callers must go through bind, which checks all twelve children for null first.
   */
  private PopupQrScannerBinding(@NonNull CardView rootView, @NonNull FrameLayout cameraFrame,
      @NonNull SurfaceView cameraView, @NonNull RelativeLayout cardPairSmartPay,
      @NonNull EditText edtIpAddress, @NonNull RelativeLayout llQRScannerHeader,
      @NonNull LinearLayoutCompat llScanTypHeader, @NonNull LinearLayoutCompat llTypeIp,
      @NonNull TextView tvCancelQrCode, @NonNull TextView tvNoCameraShowMsg,
      @NonNull TextView tvScanQR, @NonNull TextView tvTryToConnect, @NonNull TextView tvTypeIp) {
    this.rootView = rootView;
    this.cameraFrame = cameraFrame;
    this.cameraView = cameraView;
    this.cardPairSmartPay = cardPairSmartPay;
    this.edtIpAddress = edtIpAddress;
    this.llQRScannerHeader = llQRScannerHeader;
    this.llScanTypHeader = llScanTypHeader;
    this.llTypeIp = llTypeIp;
    this.tvCancelQrCode = tvCancelQrCode;
    this.tvNoCameraShowMsg = tvNoCameraShowMsg;
    this.tvScanQR = tvScanQR;
    this.tvTryToConnect = tvTryToConnect;
    this.tvTypeIp = tvTypeIp;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupQrScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupQrScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in the inflater call, so the returned view is the layout root even
    // when a parent is given; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.popup_qr_scanner, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupQrScannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the throw below; only a complete pass reaches
    // the return inside it.
    missingId: {
      id = R.id.cameraFrame;
      FrameLayout cameraFrame = ViewBindings.findChildViewById(rootView, id);
      if (cameraFrame == null) {
        break missingId;
      }

      // The one snake-case id in this layout; the others match their field names.
      id = R.id.camera_view;
      // The variable's type drives the cast, so if camera_view were not a SurfaceView this line
      // would throw ClassCastException instead of breaking out.
      SurfaceView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.cardPairSmartPay;
      RelativeLayout cardPairSmartPay = ViewBindings.findChildViewById(rootView, id);
      if (cardPairSmartPay == null) {
        break missingId;
      }

      id = R.id.edtIpAddress;
      EditText edtIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (edtIpAddress == null) {
        break missingId;
      }

      id = R.id.llQRScannerHeader;
      RelativeLayout llQRScannerHeader = ViewBindings.findChildViewById(rootView, id);
      if (llQRScannerHeader == null) {
        break missingId;
      }

      id = R.id.llScanTypHeader;
      LinearLayoutCompat llScanTypHeader = ViewBindings.findChildViewById(rootView, id);
      if (llScanTypHeader == null) {
        break missingId;
      }

      id = R.id.llTypeIp;
      LinearLayoutCompat llTypeIp = ViewBindings.findChildViewById(rootView, id);
      if (llTypeIp == null) {
        break missingId;
      }

      id = R.id.tvCancelQrCode;
      TextView tvCancelQrCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelQrCode == null) {
        break missingId;
      }

      id = R.id.tvNoCameraShowMsg;
      TextView tvNoCameraShowMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCameraShowMsg == null) {
        break missingId;
      }

      id = R.id.tvScanQR;
      TextView tvScanQR = ViewBindings.findChildViewById(rootView, id);
      if (tvScanQR == null) {
        break missingId;
      }

      id = R.id.tvTryToConnect;
      TextView tvTryToConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvTryToConnect == null) {
        break missingId;
      }

      id = R.id.tvTypeIp;
      TextView tvTypeIp = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeIp == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root of another class passes all
      // twelve lookups and then fails with ClassCastException.
      return new PopupQrScannerBinding((CardView) rootView, cameraFrame, cameraView,
          cardPairSmartPay, edtIpAddress, llQRScannerHeader, llScanTypHeader, llTypeIp,
          tvCancelQrCode, tvNoCameraShowMsg, tvScanQR, tvTryToConnect, tvTypeIp);
    }
    // id holds the failing lookup; for example, if every view but tvTypeIp is found, the last id
    // assigned is R.id.tvTypeIp and the message ends in "id/tvTypeIp".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
