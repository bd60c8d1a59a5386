/*
 * Wraps the inflated kiosk settings layout in an object whose final fields hold its rows,
 * switches, labels, list and add button, so callers reach each view without their own lookups. An
 * instance is made only by bind, either called directly on a view inflated elsewhere or reached
 * through the inflate overloads, which inflate the layout first. bind finds each child by id in a
 * fixed order and throws a NullPointerException naming the first id it cannot find, so a returned
 * binding has every field set.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

/**
 * Binds activity_self_ordering_kiosk, the self-ordering kiosk settings panel. The root is
 * rlKIOSK, whose width sizes the swipe area of the kiosk list.
 */
public final class ActivitySelfOrderingKioskBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; its RelativeLayout type rests on the cast in bind, which
   * throws ClassCastException if the layout's root is any other view class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addKiosk;

  /**
   * Only the RecyclerView is held here; no adapter or layout manager is set, so the caller must
   * attach them before the list can show rows.
   */
  @NonNull
  public final RecyclerView rcvKIOSKList;

  @NonNull
  public final RelativeLayout rlDineInButtonOption;

  @NonNull
  public final RelativeLayout rlDirectSendToKitchen;

  /**
   * Holds the same object as rootView, since bind passes the root for both, so a change made
   * through either field is seen through the other.
   */
  @NonNull
  public final RelativeLayout rlKIOSK;

  @NonNull
  public final RelativeLayout rlPayAtCounter;

  @NonNull
  public final RelativeLayout rlProceedToOrder;

  @NonNull
  public final RelativeLayout rlShowKioskImage;

  @NonNull
  public final RelativeLayout rlTAButtonOption;

  /**
   * The switches are plain references; nothing here reads or sets their checked state, so loading
   * and saving the settings is left to the caller.
   */
  @NonNull
  public final SwitchCompat swDineInButtonOption;

  @NonNull
  public final SwitchCompat swDirectSendToKitchen;

  @NonNull
  public final SwitchCompat swPayAtCounter;

  @NonNull
  public final SwitchCompat swProceedToOrder;

  @NonNull
  public final SwitchCompat swShowKioskImage;

  @NonNull
  public final SwitchCompat swTAButtonOption;

  @NonNull
  public final TextView tvDineInButtonOption;

  @NonNull
  public final TextView tvDirectSendKitchen;

  @NonNull
  public final TextView tvNoDataAvailable;

  @NonNull
  public final TextView tvPayAtCounter;

  @NonNull
  public final TextView tvProceedToOrder;

  @NonNull
  public final TextView tvShowKioskImage;

  @NonNull
  public final TextView tvTAButtonOption;

  /**
   * Private, so bind is the only way in; the arguments are positional, and because many share a
   * type, swapping two of them in bind's call still compiles yet wires a field to the wrong view.
   */
  private ActivitySelfOrderingKioskBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addKiosk, @NonNull RecyclerView rcvKIOSKList,
      @NonNull RelativeLayout rlDineInButtonOption, @NonNull RelativeLayout rlDirectSendToKitchen,
      @NonNull RelativeLayout rlKIOSK, @NonNull RelativeLayout rlPayAtCounter,
      @NonNull RelativeLayout rlProceedToOrder, @NonNull RelativeLayout rlShowKioskImage,
      @NonNull RelativeLayout rlTAButtonOption, @NonNull SwitchCompat swDineInButtonOption,
      @NonNull SwitchCompat swDirectSendToKitchen, @NonNull SwitchCompat swPayAtCounter,
      @NonNull SwitchCompat swProceedToOrder, @NonNull SwitchCompat swShowKioskImage,
      @NonNull SwitchCompat swTAButtonOption, @NonNull TextView tvDineInButtonOption,
      @NonNull TextView tvDirectSendKitchen, @NonNull TextView tvNoDataAvailable,
      @NonNull TextView tvPayAtCounter, @NonNull TextView tvProceedToOrder,
      @NonNull TextView tvShowKioskImage, @NonNull TextView tvTAButtonOption) {
    this.rootView = rootView;
    this.addKiosk = addKiosk;
    this.rcvKIOSKList = rcvKIOSKList;
    this.rlDineInButtonOption = rlDineInButtonOption;
    this.rlDirectSendToKitchen = rlDirectSendToKitchen;
    this.rlKIOSK = rlKIOSK;
    this.rlPayAtCounter = rlPayAtCounter;
    this.rlProceedToOrder = rlProceedToOrder;
    this.rlShowKioskImage = rlShowKioskImage;
    this.rlTAButtonOption = rlTAButtonOption;
    this.swDineInButtonOption = swDineInButtonOption;
    this.swDirectSendToKitchen = swDirectSendToKitchen;
    this.swPayAtCounter = swPayAtCounter;
    this.swProceedToOrder = swProceedToOrder;
    this.swShowKioskImage = swShowKioskImage;
    this.swTAButtonOption = swTAButtonOption;
    this.tvDineInButtonOption = tvDineInButtonOption;
    this.tvDirectSendKitchen = tvDirectSendKitchen;
    this.tvNoDataAvailable = tvNoDataAvailable;
    this.tvPayAtCounter = tvPayAtCounter;
    this.tvProceedToOrder = tvProceedToOrder;
    this.tvShowKioskImage = tvShowKioskImage;
    this.tvTAButtonOption = tvTAButtonOption;
  }

  /**
   * Returns the root typed as RelativeLayout rather than View, so callers can use RelativeLayout
   * methods on it without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelfOrderingKioskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no LayoutParams are generated for the root, so the layout_ attributes on its
    // root element are dropped and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelfOrderingKioskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root; with true it
    // would return parent, and bind would then search and cast the parent instead.
    View root = inflater.inflate(R.layout.activity_self_ordering_kiosk, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      // Added only after inflating, so the root keeps the LayoutParams that parent generated for
      // it during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelfOrderingKioskBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the id of the failed lookup survives the break and
    // reaches the error path.
    int id;
    missingId: {
      // Lookups run in field-name order, which decides only which id is reported: if both
      // swPayAtCounter and tvTAButtonOption are absent, the message names swPayAtCounter because
      // its lookup comes first.
      id = R.id.addKiosk;
      // findChildViewById searches the descendants of rootView but not rootView itself and yields
      // null when nothing matches; the result is cast to the declared type on assignment, so a
      // view of another class under this id throws ClassCastException instead of the missing-view
      // error.
      TextView addKiosk = ViewBindings.findChildViewById(rootView, id);
      if (addKiosk == null) {
        break missingId;
      }

      id = R.id.rcvKIOSKList;
      RecyclerView rcvKIOSKList = ViewBindings.findChildViewById(rootView, id);
      if (rcvKIOSKList == null) {
        break missingId;
      }

      id = R.id.rlDineInButtonOption;
      RelativeLayout rlDineInButtonOption = ViewBindings.findChildViewById(rootView, id);
      if (rlDineInButtonOption == null) {
        break missingId;
      }

      id = R.id.rlDirectSendToKitchen;
      RelativeLayout rlDirectSendToKitchen = ViewBindings.findChildViewById(rootView, id);
      if (rlDirectSendToKitchen == null) {
        break missingId;
      }

      // rlKIOSK is the root itself, so it is a cast, not a lookup.
      RelativeLayout rlKIOSK = (RelativeLayout) rootView;

      id = R.id.rlPayAtCounter;
      RelativeLayout rlPayAtCounter = ViewBindings.findChildViewById(rootView, id);
      if (rlPayAtCounter == null) {
        break missingId;
      }

      id = R.id.rlProceedToOrder;
      RelativeLayout rlProceedToOrder = ViewBindings.findChildViewById(rootView, id);
      if (rlProceedToOrder == null) {
        break missingId;
      }

      id = R.id.rlShowKioskImage;
      RelativeLayout rlShowKioskImage = ViewBindings.findChildViewById(rootView, id);
      if (rlShowKioskImage == null) {
        break missingId;
      }

      id = R.id.rlTAButtonOption;
      RelativeLayout rlTAButtonOption = ViewBindings.findChildViewById(rootView, id);
      if (rlTAButtonOption == null) {
        break missingId;
      }

      id = R.id.swDineInButtonOption;
      SwitchCompat swDineInButtonOption = ViewBindings.findChildViewById(rootView, id);
      if (swDineInButtonOption == null) {
        break missingId;
      }

      id = R.id.swDirectSendToKitchen;
      SwitchCompat swDirectSendToKitchen = ViewBindings.findChildViewById(rootView, id);
      if (swDirectSendToKitchen == null) {
        break missingId;
      }

      id = R.id.swPayAtCounter;
      SwitchCompat swPayAtCounter = ViewBindings.findChildViewById(rootView, id);
      if (swPayAtCounter == null) {
        break missingId;
      }

      id = R.id.swProceedToOrder;
      SwitchCompat swProceedToOrder = ViewBindings.findChildViewById(rootView, id);
      if (swProceedToOrder == null) {
        break missingId;
      }

      id = R.id.swShowKioskImage;
      SwitchCompat swShowKioskImage = ViewBindings.findChildViewById(rootView, id);
      if (swShowKioskImage == null) {
        break missingId;
      }

      id = R.id.swTAButtonOption;
      SwitchCompat swTAButtonOption = ViewBindings.findChildViewById(rootView, id);
      if (swTAButtonOption == null) {
        break missingId;
      }

      id = R.id.tvDineInButtonOption;
      TextView tvDineInButtonOption = ViewBindings.findChildViewById(rootView, id);
      if (tvDineInButtonOption == null) {
        break missingId;
      }

      id = R.id.tvDirectSendKitchen;
      TextView tvDirectSendKitchen = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectSendKitchen == null) {
        break missingId;
      }

      id = R.id.tvNoDataAvailable;
      TextView tvNoDataAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataAvailable == null) {
        break missingId;
      }

      id = R.id.tvPayAtCounter;
      TextView tvPayAtCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAtCounter == null) {
        break missingId;
      }

      id = R.id.tvProceedToOrder;
      TextView tvProceedToOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvProceedToOrder == null) {
        break missingId;
      }

      id = R.id.tvShowKioskImage;
      TextView tvShowKioskImage = ViewBindings.findChildViewById(rootView, id);
      if (tvShowKioskImage == null) {
        break missingId;
      }

      // Last lookup; only when it passes is construction reached, so adding a view needs a field,
      // a constructor parameter, an assignment, a lookup block and an argument in the same
      // position.
      id = R.id.tvTAButtonOption;
      TextView tvTAButtonOption = ViewBindings.findChildViewById(rootView, id);
      if (tvTAButtonOption == null) {
        break missingId;
      }

      // This cast cannot fail, because the earlier rlKIOSK cast of the same object would already
      // have thrown ClassCastException before the remaining lookups ran.
      return new ActivitySelfOrderingKioskBinding((RelativeLayout) rootView, addKiosk, rcvKIOSKList,
          rlDineInButtonOption, rlDirectSendToKitchen, rlKIOSK, rlPayAtCounter, rlProceedToOrder,
          rlShowKioskImage, rlTAButtonOption, swDineInButtonOption, swDirectSendToKitchen,
          swPayAtCounter, swProceedToOrder, swShowKioskImage, swTAButtonOption,
          tvDineInButtonOption, tvDirectSendKitchen, tvNoDataAvailable, tvPayAtCounter,
          tvProceedToOrder, tvShowKioskImage, tvTAButtonOption);
    }
    // Reached only through a break; id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName returns the package:type/entry form, so a missing tvNoDataAvailable gives a
    // message ending in ":id/tvNoDataAvailable".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
