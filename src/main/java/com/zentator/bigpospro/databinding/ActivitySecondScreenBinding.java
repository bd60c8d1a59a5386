/*
 * Gives typed access to the second-screen layout, whose root is a LinearLayout. It holds two cart
 * RecyclerViews, customer-detail labels, a QR image and its container, an advertisement
 * RecyclerView and a VideoView. inflate creates the layout and passes its root to bind, which
 * looks up eighteen ids in field order and throws a NullPointerException naming the first one
 * absent. Only after all are found does bind cast the root and call the private constructor, so
 * every public field of an instance is non-null. The fields are final and set once, so holders
 * read them directly without further lookups.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class ActivitySecondScreenBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the layout root to LinearLayout, so the layout's top-level
   * element must be that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flQRContainer;

  @NonNull
  public final ImageView imgZentaTorLogo;

  /**
   * Declared as FrameLayout, so the view under this id must be a FrameLayout or its assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout imgGifLoad;

  @NonNull
  public final ImageView imgShowQRcode;

  @NonNull
  public final LinearLayout llAfterCustomerAdd;

  @NonNull
  public final LinearLayout llCustomerDetail;

  @NonNull
  public final LinearLayout llRightContent;

  @NonNull
  public final RecyclerView rcvSecondScreenCart;

  @NonNull
  public final RecyclerView rcvSecondScreenCartFooter;

  @NonNull
  public final RelativeLayout rlCart;

  @NonNull
  public final TextView tvCustomerEmail;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvLabelAmount;

  @NonNull
  public final TextView tvLabelName;

  @NonNull
  public final TextView tvLabelQty;

  /**
   * Typed as plain View, so any view class under this id passes; only its absence makes bind fail.
   */
  @NonNull
  public final View viewWithCart;

  /**
   * Typed as RecyclerView, so the view under this id must be a RecyclerView or a subclass for bind
   * to succeed.
   */
  @NonNull
  public final RecyclerView vpAdvertisement;

  @NonNull
  public final VideoView vvSecondScreenVideo;

  /**
   * Called only from bind after every lookup has succeeded, so it assigns the fields without
   * checks.
   */
  private ActivitySecondScreenBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flQRContainer, @NonNull ImageView imgZentaTorLogo,
      @NonNull FrameLayout imgGifLoad, @NonNull ImageView imgShowQRcode,
      @NonNull LinearLayout llAfterCustomerAdd, @NonNull LinearLayout llCustomerDetail,
      @NonNull LinearLayout llRightContent, @NonNull RecyclerView rcvSecondScreenCart,
      @NonNull RecyclerView rcvSecondScreenCartFooter, @NonNull RelativeLayout rlCart,
      @NonNull TextView tvCustomerEmail, @NonNull TextView tvCustomerName,
      @NonNull TextView tvLabelAmount, @NonNull TextView tvLabelName, @NonNull TextView tvLabelQty,
      @NonNull View viewWithCart, @NonNull RecyclerView vpAdvertisement,
      @NonNull VideoView vvSecondScreenVideo) {
    this.rootView = rootView;
    this.flQRContainer = flQRContainer;
    this.imgZentaTorLogo = imgZentaTorLogo;
    this.imgGifLoad = imgGifLoad;
    this.imgShowQRcode = imgShowQRcode;
    this.llAfterCustomerAdd = llAfterCustomerAdd;
    this.llCustomerDetail = llCustomerDetail;
    this.llRightContent = llRightContent;
    this.rcvSecondScreenCart = rcvSecondScreenCart;
    this.rcvSecondScreenCartFooter = rcvSecondScreenCartFooter;
    this.rlCart = rlCart;
    this.tvCustomerEmail = tvCustomerEmail;
    this.tvCustomerName = tvCustomerName;
    this.tvLabelAmount = tvLabelAmount;
    this.tvLabelName = tvLabelName;
    this.tvLabelQty = tvLabelQty;
    this.viewWithCart = viewWithCart;
    this.vpAdvertisement = vpAdvertisement;
    this.vvSecondScreenVideo = vvSecondScreenVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecondScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecondScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself; when parent is non-null, it
    // only supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.activity_second_screen, parent, false);
    // attachToParent true requires a non-null parent, because addView on null throws
    // NullPointerException. The root is attached before bind runs, so it stays attached if bind
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecondScreenBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Each lookup first sets id, so a break leaves id naming the absent view. Only the first miss
    // in field order is reported: if both rlCart and tvLabelQty are absent, the message names
    // rlCart.
    missingId: {
      id = R.id.flQRContainer;
      // The generic lookup casts its result to the variable's type, so a view of another class
      // under this id throws ClassCastException rather than reaching the null check.
      FrameLayout flQRContainer = ViewBindings.findChildViewById(rootView, id);
      if (flQRContainer == null) {
        break missingId;
      }

      id = R.id.imgZentaTorLogo;
      ImageView imgZentaTorLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgZentaTorLogo == null) {
        break missingId;
      }

      id = R.id.imgGifLoad;
      FrameLayout imgGifLoad = ViewBindings.findChildViewById(rootView, id);
      if (imgGifLoad == null) {
        break missingId;
      }

      id = R.id.imgShowQRcode;
      ImageView imgShowQRcode = ViewBindings.findChildViewById(rootView, id);
      if (imgShowQRcode == null) {
        break missingId;
      }

      id = R.id.llAfterCustomerAdd;
      LinearLayout llAfterCustomerAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAfterCustomerAdd == null) {
        break missingId;
      }

      id = R.id.llCustomerDetail;
      LinearLayout llCustomerDetail = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerDetail == null) {
        break missingId;
      }

      id = R.id.llRightContent;
      LinearLayout llRightContent = ViewBindings.findChildViewById(rootView, id);
      if (llRightContent == null) {
        break missingId;
      }

      id = R.id.rcvSecondScreenCart;
      RecyclerView rcvSecondScreenCart = ViewBindings.findChildViewById(rootView, id);
      if (rcvSecondScreenCart == null) {
        break missingId;
      }

      id = R.id.rcvSecondScreenCartFooter;
      RecyclerView rcvSecondScreenCartFooter = ViewBindings.findChildViewById(rootView, id);
      if (rcvSecondScreenCartFooter == null) {
        break missingId;
      }

      id = R.id.rlCart;
      RelativeLayout rlCart = ViewBindings.findChildViewById(rootView, id);
      if (rlCart == null) {
        break missingId;
      }

      id = R.id.tvCustomerEmail;
      TextView tvCustomerEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerEmail == null) {
        break missingId;
      }

      id = R.id.tvCustomerName;
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tvLabelAmount;
      TextView tvLabelAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelAmount == null) {
        break missingId;
      }

      id = R.id.tvLabelName;
      TextView tvLabelName = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelName == null) {
        break missingId;
      }

      id = R.id.tvLabelQty;
      TextView tvLabelQty = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelQty == null) {
        break missingId;
      }

      id = R.id.viewWithCart;
      // No cast narrower than View applies here, so only a missing id can stop this step.
      View viewWithCart = ViewBindings.findChildViewById(rootView, id);
      if (viewWithCart == null) {
        break missingId;
      }

      id = R.id.vpAdvertisement;
      RecyclerView vpAdvertisement = ViewBindings.findChildViewById(rootView, id);
      if (vpAdvertisement == null) {
        break missingId;
      }

      id = R.id.vvSecondScreenVideo;
      VideoView vvSecondScreenVideo = ViewBindings.findChildViewById(rootView, id);
      if (vvSecondScreenVideo == null) {
        break missingId;
      }

      // The root cast runs only after all eighteen lookups succeed; a root of another class throws
      // ClassCastException rather than the missing-view error.
      return new ActivitySecondScreenBinding((LinearLayout) rootView, flQRContainer, imgZentaTorLogo,
          imgGifLoad, imgShowQRcode, llAfterCustomerAdd, llCustomerDetail, llRightContent,
          rcvSecondScreenCart, rcvSecondScreenCartFooter, rlCart, tvCustomerEmail, tvCustomerName,
          tvLabelAmount, tvLabelName, tvLabelQty, viewWithCart, vpAdvertisement, vvSecondScreenVideo);
    }
    // A missing vvSecondScreenVideo gives "Missing required view with ID:
    // com.zentator.bigpospro:id/vvSecondScreenVideo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
