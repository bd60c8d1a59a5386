/*
 * Inflates the popup_customer_details layout and binds its CardView root and eighteen views below
 * it: a FrameLayout, two ImageViews, a LinearLayout, a RelativeLayout, eight TextViews and five
 * fields typed as plain View. An instance comes from either inflate overload, which always
 * finishes in bind, or from bind on an already inflated tree. bind checks all eighteen IDs in a
 * fixed order and throws on the first one missing, so an instance exists only with every field
 * set.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class PopupCustomerDetailsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A FrameLayout kept as a container; this class adds no children to it, so whatever fills it is
   * placed there by the caller.
   */
  @NonNull
  public final FrameLayout detailContainer;

  @NonNull
  public final ImageView imgAddSelectCustomer;

  @NonNull
  public final ImageView imgCloseCustomerDetails;

  @NonNull
  public final LinearLayout llAfterCustomerAdd;

  @NonNull
  public final RelativeLayout llHearder;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvCustomerEmail;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvCustomerdetail;

  @NonNull
  public final TextView tvEditCustomer;

  @NonNull
  public final TextView tvLoyaltyHistory;

  @NonNull
  public final TextView tvOrderHistory;

  @NonNull
  public final TextView tvOverview;

  /**
   * Declared as plain View, so the lookup accepts a view of any class with ID view1 and never
   * throws ClassCastException. The same holds for view2 to view5.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  /**
   * Private, and bind is the only caller, passing arguments in this exact order. Several
   * parameters share the TextView and View types, so swapping two would still compile but attach
   * the wrong view to a field.
   */
  private PopupCustomerDetailsBinding(@NonNull CardView rootView,
      @NonNull FrameLayout detailContainer, @NonNull ImageView imgAddSelectCustomer,
      @NonNull ImageView imgCloseCustomerDetails, @NonNull LinearLayout llAfterCustomerAdd,
      @NonNull RelativeLayout llHearder, @NonNull TextView tvContact,
      @NonNull TextView tvCustomerEmail, @NonNull TextView tvCustomerName,
      @NonNull TextView tvCustomerdetail, @NonNull TextView tvEditCustomer,
      @NonNull TextView tvLoyaltyHistory, @NonNull TextView tvOrderHistory,
      @NonNull TextView tvOverview, @NonNull View view1, @NonNull View view2, @NonNull View view3,
      @NonNull View view4, @NonNull View view5) {
    this.rootView = rootView;
    this.detailContainer = detailContainer;
    this.imgAddSelectCustomer = imgAddSelectCustomer;
    this.imgCloseCustomerDetails = imgCloseCustomerDetails;
    this.llAfterCustomerAdd = llAfterCustomerAdd;
    this.llHearder = llHearder;
    this.tvContact = tvContact;
    this.tvCustomerEmail = tvCustomerEmail;
    this.tvCustomerName = tvCustomerName;
    this.tvCustomerdetail = tvCustomerdetail;
    this.tvEditCustomer = tvEditCustomer;
    this.tvLoyaltyHistory = tvLoyaltyHistory;
    this.tvOrderHistory = tvOrderHistory;
    this.tvOverview = tvOverview;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
  }

  /**
   * Returns the CardView that bind received, the view to attach or display for the whole popup.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root's layout attributes are not resolved against a container and
   * the view is not attached anywhere.
   */
  @NonNull
  public static PopupCustomerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCustomerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false in this call. Attaching here would make inflate return the
    // parent, so bind would receive the parent instead of the CardView.
    View root = inflater.inflate(R.layout.popup_customer_details, parent, false);
    // Manual attachment needs a non-null parent; passing true with a null parent throws a
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCustomerDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block holds all eighteen lookups. Any null jumps past the return to the error
    // path, with id naming that view.
    missingId: {
      // Order matters only for the error message. If both detailContainer and view5 are absent, id
      // holds detailContainer's ID when the break happens, and view5 is never searched.
      id = R.id.detailContainer;
      FrameLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.imgAddSelectCustomer;
      ImageView imgAddSelectCustomer = ViewBindings.findChildViewById(rootView, id);
      if (imgAddSelectCustomer == null) {
        break missingId;
      }

      id = R.id.imgCloseCustomerDetails;
      ImageView imgCloseCustomerDetails = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseCustomerDetails == null) {
        break missingId;
      }

      id = R.id.llAfterCustomerAdd;
      LinearLayout llAfterCustomerAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAfterCustomerAdd == null) {
        break missingId;
      }

      id = R.id.llHearder;
      RelativeLayout llHearder = ViewBindings.findChildViewById(rootView, id);
      if (llHearder == null) {
        break missingId;
      }

      id = R.id.tvContact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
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

      id = R.id.tvCustomerdetail;
      TextView tvCustomerdetail = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerdetail == null) {
        break missingId;
      }

      id = R.id.tvEditCustomer;
      TextView tvEditCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvEditCustomer == null) {
        break missingId;
      }

      id = R.id.tvLoyaltyHistory;
      TextView tvLoyaltyHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvLoyaltyHistory == null) {
        break missingId;
      }

      id = R.id.tvOrderHistory;
      TextView tvOrderHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderHistory == null) {
        break missingId;
      }

      id = R.id.tvOverview;
      TextView tvOverview = ViewBindings.findChildViewById(rootView, id);
      if (tvOverview == null) {
        break missingId;
      }

      id = R.id.view1;
      // findChildViewById searches only below rootView, so this ID placed on the root card itself
      // would not be found and would raise the missing-view error.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // The root cast makes a non-CardView root fail with ClassCastException even when all
      // eighteen children exist.
      return new PopupCustomerDetailsBinding((CardView) rootView, detailContainer,
          imgAddSelectCustomer, imgCloseCustomerDetails, llAfterCustomerAdd, llHearder, tvContact,
          tvCustomerEmail, tvCustomerName, tvCustomerdetail, tvEditCustomer, tvLoyaltyHistory,
          tvOrderHistory, tvOverview, view1, view2, view3, view4, view5);
    }
    // Reached only by a break; the failed ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the non-null contract on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
