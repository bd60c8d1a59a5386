/*
 * Binds a popup whose root is a LinearLayout with an image view of type SquareImageView, two inner
 * LinearLayouts and two TextViews. inflate reads R.layout.popup_scan_qrcode and hands the root to
 * bind. There, swipeHeader is taken as the root itself instead of being searched for, while the
 * other five children are looked up by id. The object is built only when all of them are found.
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
import com.zentator.bigpospro.util.SquareImageView;

public final class PopupScanQrcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SquareImageView imgScanType;

  @NonNull
  public final LinearLayout llMerchantScan;

  @NonNull
  public final LinearLayout llUserScan;

  /**
   * The same object as rootView, since bind takes it from the root instead of a child lookup.
   */
  @NonNull
  public final LinearLayout swipeHeader;

  @NonNull
  public final TextView tvMerchantScan;

  @NonNull
  public final TextView tvUserScan;

  private PopupScanQrcodeBinding(@NonNull LinearLayout rootView,
      @NonNull SquareImageView imgScanType, @NonNull LinearLayout llMerchantScan,
      @NonNull LinearLayout llUserScan, @NonNull LinearLayout swipeHeader,
      @NonNull TextView tvMerchantScan, @NonNull TextView tvUserScan) {
    this.rootView = rootView;
    this.imgScanType = imgScanType;
    this.llMerchantScan = llMerchantScan;
    this.llUserScan = llUserScan;
    this.swipeHeader = swipeHeader;
    this.tvMerchantScan = tvMerchantScan;
    this.tvUserScan = tvUserScan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupScanQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupScanQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView, not the inflater; a true attachToParent with a null
    // parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.popup_scan_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupScanQrcodeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported below.
    int id;
    // Each break leaves id holding the child that was not found; the block's final return means
    // the code after it runs only on a break.
    missingId: {
      id = R.id.imgScanType;
      SquareImageView imgScanType = ViewBindings.findChildViewById(rootView, id);
      if (imgScanType == null) {
        break missingId;
      }

      id = R.id.llMerchantScan;
      LinearLayout llMerchantScan = ViewBindings.findChildViewById(rootView, id);
      if (llMerchantScan == null) {
        break missingId;
      }

      id = R.id.llUserScan;
      LinearLayout llUserScan = ViewBindings.findChildViewById(rootView, id);
      if (llUserScan == null) {
        break missingId;
      }

      // Taken straight from the root, because findChildViewById searches only the root's
      // descendants and would not return the root. This cast throws ClassCastException for a
      // non-LinearLayout root before the two TextViews are looked up.
      LinearLayout swipeHeader = (LinearLayout) rootView;

      id = R.id.tvMerchantScan;
      TextView tvMerchantScan = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantScan == null) {
        break missingId;
      }

      id = R.id.tvUserScan;
      TextView tvUserScan = ViewBindings.findChildViewById(rootView, id);
      if (tvUserScan == null) {
        break missingId;
      }

      // rootView and swipeHeader are the same object, passed twice under two fields.
      return new PopupScanQrcodeBinding((LinearLayout) rootView, imgScanType, llMerchantScan,
          llUserScan, swipeHeader, tvMerchantScan, tvUserScan);
    }
    // A missing id becomes its resource name for the message; getResourceName throws
    // Resources.NotFoundException if the id is not a resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
