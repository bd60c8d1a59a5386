/*
 * Wraps the views of the popup_qr_code layout in one object whose public final fields give typed
 * access to its children, so callers avoid repeated id lookups. Both inflate overloads end in
 * bind, and a caller that already has an inflated root can call bind directly. bind resolves each
 * required child in a fixed order and builds the instance only when every lookup succeeds. The
 * first absent id aborts with an exception that names that id. The fields are set once in the
 * private constructor, so a binding stays tied to the one view tree it was built from.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;
import com.zentator.bigpospro.util.SquareImageView;

public final class PopupQrCodeBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; in this class it is the same object as
   * cardPairSmartPay, because bind passes the root for both.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this and getRoot() refer to
   * one CardView.
   */
  @NonNull
  public final CardView cardPairSmartPay;

  @NonNull
  public final ImageView imgCopyDeliveryURL;

  @NonNull
  public final ImageView imgDeliveryURL;

  @NonNull
  public final ImageView imgPrintQrCode;

  /**
   * Typed as the app's SquareImageView, so the view with id imgQRCode must be of that class or
   * bind fails with a ClassCastException during the lookup.
   */
  @NonNull
  public final SquareImageView imgQRCode;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final RelativeLayout llHeaderQRcode;

  @NonNull
  public final ProgressBar qrLoadingProgress;

  @NonNull
  public final RelativeLayout rlDeliveryOptions;

  @NonNull
  public final TextView tvCancelDialog;

  @NonNull
  public final TextView tvDeliveryURLDisplay;

  @NonNull
  public final TextView tvLocalIpAddress;

  @NonNull
  public final TextView tvPaymentStatus;

  @NonNull
  public final TextView tvQRcodeTitle;

  @NonNull
  public final WebView webView;

  /**
   * The second of two WebView children; each is resolved by its own id, so neither can stand in
   * for the other.
   */
  @NonNull
  public final WebView wvShowLiveULR;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null
   * before calling it.
   */
  private PopupQrCodeBinding(@NonNull CardView rootView, @NonNull CardView cardPairSmartPay,
      @NonNull ImageView imgCopyDeliveryURL, @NonNull ImageView imgDeliveryURL,
      @NonNull ImageView imgPrintQrCode, @NonNull SquareImageView imgQRCode,
      @NonNull ImageView imgShare, @NonNull RelativeLayout llHeaderQRcode,
      @NonNull ProgressBar qrLoadingProgress, @NonNull RelativeLayout rlDeliveryOptions,
      @NonNull TextView tvCancelDialog, @NonNull TextView tvDeliveryURLDisplay,
      @NonNull TextView tvLocalIpAddress, @NonNull TextView tvPaymentStatus,
      @NonNull TextView tvQRcodeTitle, @NonNull WebView webView, @NonNull WebView wvShowLiveULR) {
    this.rootView = rootView;
    this.cardPairSmartPay = cardPairSmartPay;
    this.imgCopyDeliveryURL = imgCopyDeliveryURL;
    this.imgDeliveryURL = imgDeliveryURL;
    this.imgPrintQrCode = imgPrintQrCode;
    this.imgQRCode = imgQRCode;
    this.imgShare = imgShare;
    this.llHeaderQRcode = llHeaderQRcode;
    this.qrLoadingProgress = qrLoadingProgress;
    this.rlDeliveryOptions = rlDeliveryOptions;
    this.tvCancelDialog = tvCancelDialog;
    this.tvDeliveryURLDisplay = tvDeliveryURLDisplay;
    this.tvLocalIpAddress = tvLocalIpAddress;
    this.tvPaymentStatus = tvPaymentStatus;
    this.tvQRcodeTitle = tvQRcodeTitle;
    this.webView = webView;
    this.wvShowLiveULR = wvShowLiveULR;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always false here, so inflate returns the layout root rather than the parent, and bind
    // receives the view it expects.
    View root = inflater.inflate(R.layout.popup_qr_code, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupQrCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out past the return to the throwing code below, and a
    // full pass ends in the return, so the code after the block runs only on failure.
    missingId: {
      // The cast comes before any lookup, so a root that is not a CardView fails here with
      // ClassCastException instead of the missing-view message.
      CardView cardPairSmartPay = (CardView) rootView;

      id = R.id.imgCopyDeliveryURL;
      // Returns null when no view under the root carries this id. The result type is inferred from
      // the variable, so a view of another class fails with ClassCastException rather than
      // returning null.
      ImageView imgCopyDeliveryURL = ViewBindings.findChildViewById(rootView, id);
      if (imgCopyDeliveryURL == null) {
        break missingId;
      }

      id = R.id.imgDeliveryURL;
      ImageView imgDeliveryURL = ViewBindings.findChildViewById(rootView, id);
      if (imgDeliveryURL == null) {
        break missingId;
      }

      id = R.id.imgPrintQrCode;
      ImageView imgPrintQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imgPrintQrCode == null) {
        break missingId;
      }

      id = R.id.imgQRCode;
      SquareImageView imgQRCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQRCode == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.llHeaderQRcode;
      RelativeLayout llHeaderQRcode = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderQRcode == null) {
        break missingId;
      }

      id = R.id.qrLoadingProgress;
      ProgressBar qrLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (qrLoadingProgress == null) {
        break missingId;
      }

      id = R.id.rlDeliveryOptions;
      RelativeLayout rlDeliveryOptions = ViewBindings.findChildViewById(rootView, id);
      if (rlDeliveryOptions == null) {
        break missingId;
      }

      id = R.id.tvCancelDialog;
      TextView tvCancelDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelDialog == null) {
        break missingId;
      }

      id = R.id.tvDeliveryURLDisplay;
      TextView tvDeliveryURLDisplay = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryURLDisplay == null) {
        break missingId;
      }

      id = R.id.tvLocalIpAddress;
      TextView tvLocalIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalIpAddress == null) {
        break missingId;
      }

      id = R.id.tvPaymentStatus;
      TextView tvPaymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentStatus == null) {
        break missingId;
      }

      id = R.id.tvQRcodeTitle;
      TextView tvQRcodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQRcodeTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.wvShowLiveULR;
      WebView wvShowLiveULR = ViewBindings.findChildViewById(rootView, id);
      if (wvShowLiveULR == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the root is passed twice, once as rootView
      // and once as cardPairSmartPay.
      return new PopupQrCodeBinding((CardView) rootView, cardPairSmartPay, imgCopyDeliveryURL,
          imgDeliveryURL, imgPrintQrCode, imgQRCode, imgShare, llHeaderQRcode, qrLoadingProgress,
          rlDeliveryOptions, tvCancelDialog, tvDeliveryURLDisplay, tvLocalIpAddress,
          tvPaymentStatus, tvQRcodeTitle, webView, wvShowLiveULR);
    }
    // id still holds the lookup that failed, so if imgShare is absent the message ends in
    // "id/imgShare". Later ids are never tried, so only the first absent id in this order is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
