/*
 * Wraps the inflated cart panel in an object whose final fields hold its customer row, cart and
 * footer lists, summary labels and amounts, and the send and pay buttons, so callers reach each
 * view without their own lookups. The private constructor is reached only from bind, which the
 * inflate overloads call once they have inflated the layout; bind can also be called on a view
 * that was inflated elsewhere. bind finds each child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find, so every field of a returned binding is
 * set. The references never change after construction, while the views they point to stay mutable.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

/**
 * Binds dashboard_cart_view, the cart panel: customer row, cart list, the order summary and
 * the send and pay buttons.
 */
public final class DashboardCartViewBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; its LinearLayout type rests on the cast in bind, which throws
   * ClassCastException if the layout's root is any other view class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and, because bind returns only after all lookups succeed, none is
   * null; callers can use them without checks but cannot swap in another view.
   */
  @NonNull
  public final ImageView imgAddSelectCustomer;

  @NonNull
  public final ImageView imgCustInfo;

  /**
   * The customer rows, calculation block and button bar are held only as views; nothing here
   * shows, hides or fills them, so choosing which ones are visible is left to the caller.
   */
  @NonNull
  public final LinearLayout llAfterCustomerAdd;

  @NonNull
  public final LinearLayout llBottomButtons;

  @NonNull
  public final LinearLayout llCalculation;

  @NonNull
  public final LinearLayout llCustomerAddOnly;

  @NonNull
  public final LinearLayout llRestaurant;

  /**
   * llRestaurant and llRetailer are separate containers, and both are required: a layout that
   * drops either one makes bind fail even if the screen never shows it.
   */
  @NonNull
  public final LinearLayout llRetailer;

  /**
   * Only the RecyclerView is held here; no adapter or layout manager is set, so the caller must
   * attach them before the footer can show rows.
   */
  @NonNull
  public final RecyclerView rcvCartFooter;

  /**
   * Same as the footer list: the adapter, layout manager and any item decoration must all come
   * from the caller.
   */
  @NonNull
  public final RecyclerView rcvCartList;

  /**
   * Typed as ConstraintLayout; the layout's view under this id must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout relCardMain;

  /**
   * The label TextViews and their value TextViews are distinct fields, so the text of a title and
   * the text of its amount are set independently.
   */
  @NonNull
  public final TextView tvAddCustomer;

  @NonNull
  public final TextView tvAmountRedeemedTitle;

  @NonNull
  public final TextView tvCustomerEmail;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvGrandtotal;

  @NonNull
  public final TextView tvLabelAmount;

  @NonNull
  public final TextView tvLabeldiscount;

  @NonNull
  public final TextView tvLabelgrandtotal;

  @NonNull
  public final TextView tvLabelName;

  @NonNull
  public final TextView tvLabelPromotionDis;

  @NonNull
  public final TextView tvLabelQty;

  @NonNull
  public final TextView tvLabelServicecharge;

  @NonNull
  public final TextView tvLabelSubtotal;

  @NonNull
  public final TextView tvLabeltax;

  /**
   * Held like any other view; it is looked up and required even when the cart has items, and its
   * visibility is not set here.
   */
  @NonNull
  public final TextView tvNoCartAvailable;

  @NonNull
  public final TextView tvOGFRewardAmount;

  @NonNull
  public final TextView tvOGFRewardTitle;

  @NonNull
  public final TextView tvOrderVoucherAmount;

  @NonNull
  public final TextView tvOrderVoucherTitle;

  /**
   * tvPay and tvPayretailer are two separate views, and tvSend is a third; no click listener is
   * set on any of them in this class.
   */
  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPayretailer;

  @NonNull
  public final TextView tvProductPoint;

  @NonNull
  public final TextView tvProductPointTitle;

  @NonNull
  public final TextView tvPromotionDis;

  @NonNull
  public final TextView tvRedeemedAmount;

  @NonNull
  public final TextView tvRoundingAmt;

  @NonNull
  public final TextView tvRoundingAmtTitle;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvServicecharge;

  @NonNull
  public final TextView tvStaffName;

  @NonNull
  public final TextView tvStaffNameTitle;

  @NonNull
  public final TextView tvSubtotal;

  @NonNull
  public final TextView tvSurchargeTitle;

  @NonNull
  public final TextView tvSurchargeValue;

  @NonNull
  public final TextView tvTagNumber;

  @NonNull
  public final TextView tvTagNumberTitle;

  @NonNull
  public final TextView tvTakeAwayCharge;

  @NonNull
  public final TextView tvTakeAwayChargeTitle;

  /**
   * Last field, matching the last constructor parameter and the last lookup in bind.
   */
  @NonNull
  public final TextView tvTax;

  /**
   * Private, so bind is the only way in; the arguments are positional in field order, and because
   * dozens are TextViews, swapping two of them in bind's call still compiles yet wires a field to
   * the wrong view.
   */
  private DashboardCartViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgAddSelectCustomer, @NonNull ImageView imgCustInfo,
      @NonNull LinearLayout llAfterCustomerAdd, @NonNull LinearLayout llBottomButtons,
      @NonNull LinearLayout llCalculation, @NonNull LinearLayout llCustomerAddOnly,
      @NonNull LinearLayout llRestaurant, @NonNull LinearLayout llRetailer,
      @NonNull RecyclerView rcvCartFooter, @NonNull RecyclerView rcvCartList,
      @NonNull ConstraintLayout relCardMain, @NonNull TextView tvAddCustomer,
      @NonNull TextView tvAmountRedeemedTitle, @NonNull TextView tvCustomerEmail,
      @NonNull TextView tvCustomerName, @NonNull TextView tvDiscount,
      @NonNull TextView tvGrandtotal, @NonNull TextView tvLabelAmount,
      @NonNull TextView tvLabeldiscount, @NonNull TextView tvLabelgrandtotal,
      @NonNull TextView tvLabelName, @NonNull TextView tvLabelPromotionDis,
      @NonNull TextView tvLabelQty, @NonNull TextView tvLabelServicecharge,
      @NonNull TextView tvLabelSubtotal, @NonNull TextView tvLabeltax,
      @NonNull TextView tvNoCartAvailable, @NonNull TextView tvOGFRewardAmount,
      @NonNull TextView tvOGFRewardTitle, @NonNull TextView tvOrderVoucherAmount,
      @NonNull TextView tvOrderVoucherTitle, @NonNull TextView tvPay,
      @NonNull TextView tvPayretailer, @NonNull TextView tvProductPoint,
      @NonNull TextView tvProductPointTitle, @NonNull TextView tvPromotionDis,
      @NonNull TextView tvRedeemedAmount, @NonNull TextView tvRoundingAmt,
      @NonNull TextView tvRoundingAmtTitle, @NonNull TextView tvSend,
      @NonNull TextView tvServicecharge, @NonNull TextView tvStaffName,
      @NonNull TextView tvStaffNameTitle, @NonNull TextView tvSubtotal,
      @NonNull TextView tvSurchargeTitle, @NonNull TextView tvSurchargeValue,
      @NonNull TextView tvTagNumber, @NonNull TextView tvTagNumberTitle,
      @NonNull TextView tvTakeAwayCharge, @NonNull TextView tvTakeAwayChargeTitle,
      @NonNull TextView tvTax) {
    // Stores the same object that bind cast to LinearLayout, which getRoot later returns.
    this.rootView = rootView;
    this.imgAddSelectCustomer = imgAddSelectCustomer;
    this.imgCustInfo = imgCustInfo;
    this.llAfterCustomerAdd = llAfterCustomerAdd;
    this.llBottomButtons = llBottomButtons;
    this.llCalculation = llCalculation;
    this.llCustomerAddOnly = llCustomerAddOnly;
    this.llRestaurant = llRestaurant;
    this.llRetailer = llRetailer;
    this.rcvCartFooter = rcvCartFooter;
    this.rcvCartList = rcvCartList;
    // Stored under the ConstraintLayout type it was cast to in bind, so callers can set
    // constraints on it without a cast of their own.
    this.relCardMain = relCardMain;
    this.tvAddCustomer = tvAddCustomer;
    this.tvAmountRedeemedTitle = tvAmountRedeemedTitle;
    this.tvCustomerEmail = tvCustomerEmail;
    this.tvCustomerName = tvCustomerName;
    this.tvDiscount = tvDiscount;
    this.tvGrandtotal = tvGrandtotal;
    this.tvLabelAmount = tvLabelAmount;
    this.tvLabeldiscount = tvLabeldiscount;
    this.tvLabelgrandtotal = tvLabelgrandtotal;
    this.tvLabelName = tvLabelName;
    this.tvLabelPromotionDis = tvLabelPromotionDis;
    this.tvLabelQty = tvLabelQty;
    this.tvLabelServicecharge = tvLabelServicecharge;
    this.tvLabelSubtotal = tvLabelSubtotal;
    this.tvLabeltax = tvLabeltax;
    this.tvNoCartAvailable = tvNoCartAvailable;
    this.tvOGFRewardAmount = tvOGFRewardAmount;
    this.tvOGFRewardTitle = tvOGFRewardTitle;
    this.tvOrderVoucherAmount = tvOrderVoucherAmount;
    this.tvOrderVoucherTitle = tvOrderVoucherTitle;
    this.tvPay = tvPay;
    this.tvPayretailer = tvPayretailer;
    this.tvProductPoint = tvProductPoint;
    this.tvProductPointTitle = tvProductPointTitle;
    this.tvPromotionDis = tvPromotionDis;
    this.tvRedeemedAmount = tvRedeemedAmount;
    this.tvRoundingAmt = tvRoundingAmt;
    this.tvRoundingAmtTitle = tvRoundingAmtTitle;
    this.tvSend = tvSend;
    this.tvServicecharge = tvServicecharge;
    this.tvStaffName = tvStaffName;
    this.tvStaffNameTitle = tvStaffNameTitle;
    this.tvSubtotal = tvSubtotal;
    this.tvSurchargeTitle = tvSurchargeTitle;
    this.tvSurchargeValue = tvSurchargeValue;
    this.tvTagNumber = tvTagNumber;
    this.tvTagNumberTitle = tvTagNumberTitle;
    this.tvTakeAwayCharge = tvTakeAwayCharge;
    this.tvTakeAwayChargeTitle = tvTakeAwayChargeTitle;
    // After this, every field refers to a view under rootView; the binding holds no other state.
    this.tvTax = tvTax;
  }

  /**
   * Returns the root typed as LinearLayout rather than View, so callers can use LinearLayout
   * methods on it without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, no LayoutParams are generated for the root, so the layout_ attributes on its
   * root element are dropped and the view is left unattached.
   */
  @NonNull
  public static DashboardCartViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is used to build the root's LayoutParams even when attachToParent is
   * false, so the root element's layout_ attributes take effect.
   */
  @NonNull
  public static DashboardCartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root; with true it
    // would return parent, and bind would then search and cast the parent instead.
    View root = inflater.inflate(R.layout.dashboard_cart_view, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      // Added only after inflating, so the root keeps the LayoutParams that parent generated for
      // it during inflation.
      parent.addView(root);
    }
    // Binds the layout root, not parent, so the cast and lookups in bind see this layout's own
    // views.
    return bind(root);
  }

  /**
   * Works on any view whose children carry these ids; the view must be a LinearLayout, and each
   * required child must be present, or it throws.
   */
  @NonNull
  public static DashboardCartViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the id of the failed lookup survives the break and
    // reaches the error path.
    int id;
    // Each break jumps past the return below; the success path returns from inside the block and
    // never reaches the throw.
    missingId: {
      // Lookups run in field-name order, which decides only which id is reported: if both tvPay
      // and tvTax are absent, the message names tvPay because its lookup comes first.
      id = R.id.imgAddSelectCustomer;
      // findChildViewById searches the descendants of rootView but not rootView itself and yields
      // null when nothing matches; if two descendants share an id, the one under the earliest
      // child of the root is returned.
      ImageView imgAddSelectCustomer = ViewBindings.findChildViewById(rootView, id);
      if (imgAddSelectCustomer == null) {
        break missingId;
      }

      id = R.id.imgCustInfo;
      ImageView imgCustInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgCustInfo == null) {
        break missingId;
      }

      id = R.id.llAfterCustomerAdd;
      LinearLayout llAfterCustomerAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAfterCustomerAdd == null) {
        break missingId;
      }

      id = R.id.llBottomButtons;
      LinearLayout llBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (llBottomButtons == null) {
        break missingId;
      }

      id = R.id.llCalculation;
      LinearLayout llCalculation = ViewBindings.findChildViewById(rootView, id);
      if (llCalculation == null) {
        break missingId;
      }

      id = R.id.llCustomerAddOnly;
      LinearLayout llCustomerAddOnly = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerAddOnly == null) {
        break missingId;
      }

      id = R.id.llRestaurant;
      LinearLayout llRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (llRestaurant == null) {
        break missingId;
      }

      id = R.id.llRetailer;
      LinearLayout llRetailer = ViewBindings.findChildViewById(rootView, id);
      if (llRetailer == null) {
        break missingId;
      }

      id = R.id.rcvCartFooter;
      RecyclerView rcvCartFooter = ViewBindings.findChildViewById(rootView, id);
      if (rcvCartFooter == null) {
        break missingId;
      }

      id = R.id.rcvCartList;
      RecyclerView rcvCartList = ViewBindings.findChildViewById(rootView, id);
      if (rcvCartList == null) {
        break missingId;
      }

      id = R.id.relCardMain;
      // The result is cast to ConstraintLayout on assignment, so a view of another class under
      // this id throws ClassCastException here instead of the missing-view error.
      ConstraintLayout relCardMain = ViewBindings.findChildViewById(rootView, id);
      if (relCardMain == null) {
        break missingId;
      }

      id = R.id.tvAddCustomer;
      TextView tvAddCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCustomer == null) {
        break missingId;
      }

      id = R.id.tvAmountRedeemedTitle;
      TextView tvAmountRedeemedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountRedeemedTitle == null) {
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

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvGrandtotal;
      TextView tvGrandtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvGrandtotal == null) {
        break missingId;
      }

      id = R.id.tvLabelAmount;
      TextView tvLabelAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelAmount == null) {
        break missingId;
      }

      id = R.id.tvLabeldiscount;
      TextView tvLabeldiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvLabeldiscount == null) {
        break missingId;
      }

      id = R.id.tvLabelgrandtotal;
      TextView tvLabelgrandtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelgrandtotal == null) {
        break missingId;
      }

      id = R.id.tvLabelName;
      TextView tvLabelName = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelName == null) {
        break missingId;
      }

      id = R.id.tvLabelPromotionDis;
      TextView tvLabelPromotionDis = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPromotionDis == null) {
        break missingId;
      }

      id = R.id.tvLabelQty;
      TextView tvLabelQty = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelQty == null) {
        break missingId;
      }

      id = R.id.tvLabelServicecharge;
      TextView tvLabelServicecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelServicecharge == null) {
        break missingId;
      }

      id = R.id.tvLabelSubtotal;
      TextView tvLabelSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSubtotal == null) {
        break missingId;
      }

      id = R.id.tvLabeltax;
      TextView tvLabeltax = ViewBindings.findChildViewById(rootView, id);
      if (tvLabeltax == null) {
        break missingId;
      }

      // Required like the rest: if this id is absent the whole bind fails, even though all the
      // other views were found.
      id = R.id.tvNoCartAvailable;
      TextView tvNoCartAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCartAvailable == null) {
        break missingId;
      }

      id = R.id.tvOGFRewardAmount;
      TextView tvOGFRewardAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOGFRewardAmount == null) {
        break missingId;
      }

      id = R.id.tvOGFRewardTitle;
      TextView tvOGFRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOGFRewardTitle == null) {
        break missingId;
      }

      id = R.id.tvOrderVoucherAmount;
      TextView tvOrderVoucherAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderVoucherAmount == null) {
        break missingId;
      }

      id = R.id.tvOrderVoucherTitle;
      TextView tvOrderVoucherTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderVoucherTitle == null) {
        break missingId;
      }

      id = R.id.tvPay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvPayretailer;
      TextView tvPayretailer = ViewBindings.findChildViewById(rootView, id);
      if (tvPayretailer == null) {
        break missingId;
      }

      id = R.id.tvProductPoint;
      TextView tvProductPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPoint == null) {
        break missingId;
      }

      id = R.id.tvProductPointTitle;
      TextView tvProductPointTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPointTitle == null) {
        break missingId;
      }

      id = R.id.tvPromotionDis;
      TextView tvPromotionDis = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionDis == null) {
        break missingId;
      }

      id = R.id.tvRedeemedAmount;
      TextView tvRedeemedAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemedAmount == null) {
        break missingId;
      }

      id = R.id.tvRoundingAmt;
      TextView tvRoundingAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvRoundingAmt == null) {
        break missingId;
      }

      id = R.id.tvRoundingAmtTitle;
      TextView tvRoundingAmtTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoundingAmtTitle == null) {
        break missingId;
      }

      // Each later lookup reuses the same id variable, so once a break happens the value left in
      // it is the id that failed.
      id = R.id.tvSend;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tvServicecharge;
      TextView tvServicecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvServicecharge == null) {
        break missingId;
      }

      id = R.id.tvStaffName;
      TextView tvStaffName = ViewBindings.findChildViewById(rootView, id);
      if (tvStaffName == null) {
        break missingId;
      }

      id = R.id.tvStaffNameTitle;
      TextView tvStaffNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStaffNameTitle == null) {
        break missingId;
      }

      id = R.id.tvSubtotal;
      TextView tvSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotal == null) {
        break missingId;
      }

      id = R.id.tvSurchargeTitle;
      TextView tvSurchargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSurchargeTitle == null) {
        break missingId;
      }

      id = R.id.tvSurchargeValue;
      TextView tvSurchargeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSurchargeValue == null) {
        break missingId;
      }

      id = R.id.tvTagNumber;
      TextView tvTagNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTagNumber == null) {
        break missingId;
      }

      id = R.id.tvTagNumberTitle;
      TextView tvTagNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTagNumberTitle == null) {
        break missingId;
      }

      id = R.id.tvTakeAwayCharge;
      TextView tvTakeAwayCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeAwayCharge == null) {
        break missingId;
      }

      id = R.id.tvTakeAwayChargeTitle;
      TextView tvTakeAwayChargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeAwayChargeTitle == null) {
        break missingId;
      }

      // Last lookup; only when it passes is construction reached, so adding a view needs a field,
      // a constructor parameter, an assignment, a lookup block and an argument in the same
      // position.
      id = R.id.tvTax;
      TextView tvTax = ViewBindings.findChildViewById(rootView, id);
      if (tvTax == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout happens only after all lookups succeed, so a root of
      // the wrong class fails with ClassCastException, never with the missing-view message.
      return new DashboardCartViewBinding((LinearLayout) rootView, imgAddSelectCustomer,
          imgCustInfo, llAfterCustomerAdd, llBottomButtons, llCalculation, llCustomerAddOnly,
          llRestaurant, llRetailer, rcvCartFooter, rcvCartList, relCardMain, tvAddCustomer,
          tvAmountRedeemedTitle, tvCustomerEmail, tvCustomerName, tvDiscount, tvGrandtotal,
          tvLabelAmount, tvLabeldiscount, tvLabelgrandtotal, tvLabelName, tvLabelPromotionDis,
          tvLabelQty, tvLabelServicecharge, tvLabelSubtotal, tvLabeltax, tvNoCartAvailable,
          tvOGFRewardAmount, tvOGFRewardTitle, tvOrderVoucherAmount, tvOrderVoucherTitle, tvPay,
          tvPayretailer, tvProductPoint, tvProductPointTitle, tvPromotionDis, tvRedeemedAmount,
          tvRoundingAmt, tvRoundingAmtTitle, tvSend, tvServicecharge, tvStaffName, tvStaffNameTitle,
          tvSubtotal, tvSurchargeTitle, tvSurchargeValue, tvTagNumber, tvTagNumberTitle,
          tvTakeAwayCharge, tvTakeAwayChargeTitle, tvTax);
    }
    // Reached only through a break; id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName returns the package:type/entry form, so a missing tvTax gives a message
    // ending in ":id/tvTax".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
