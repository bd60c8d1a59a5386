/*
 * Gives typed access to the loyalty QR layout's image, title and root. The inflate overloads
 * inflate that layout and call bind. bind resolves the image and title beneath the root and throws
 * with the missing id's resource name if either is absent.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class FragmentLoyaltyQrBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgLoyaltyQR;

  @NonNull
  public final RelativeLayout rlKSDApp;

  @NonNull
  public final TextView tvLoyaltyQrOptionTitle;

  private FragmentLoyaltyQrBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgLoyaltyQR, @NonNull RelativeLayout rlKSDApp,
      @NonNull TextView tvLoyaltyQrOptionTitle) {
    this.rootView = rootView;
    this.imgLoyaltyQR = imgLoyaltyQR;
    this.rlKSDApp = rlKSDApp;
    this.tvLoyaltyQrOptionTitle = tvLoyaltyQrOptionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltyQrBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller attaches getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltyQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately below rather than by the inflater, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_loyalty_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltyQrBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so the exception below reports exactly the view that was
    // missing.
    missingId: {
      id = R.id.imgLoyaltyQR;
      ImageView imgLoyaltyQR = ViewBindings.findChildViewById(rootView, id);
      if (imgLoyaltyQR == null) {
        break missingId;
      }

      // rlKSDApp is the root cast, not a child, and the same cast is repeated in the constructor
      // call.
      RelativeLayout rlKSDApp = (RelativeLayout) rootView;

      id = R.id.tvLoyaltyQrOptionTitle;
      TextView tvLoyaltyQrOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoyaltyQrOptionTitle == null) {
        break missingId;
      }

      return new FragmentLoyaltyQrBinding((RelativeLayout) rootView, imgLoyaltyQR, rlKSDApp,
          tvLoyaltyQrOptionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
