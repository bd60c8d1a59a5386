/*
 * Gives the receipt screen typed references to the views of R.layout.fragment_invoice_receipt,
 * found once so callers do not search by id again. The two-argument-free inflate and the
 * three-argument inflate both build the hierarchy, optionally attach it to a parent, and then hand
 * the root to bind. bind searches below that root for each id in a fixed order and passes the
 * results to the private constructor. The first id that finds no view stops the search and raises
 * a NullPointerException naming that id, so no partly filled object is ever returned. After
 * construction every field is final, and the root is reached through getRoot.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

/**
 * Binds fragment_invoice_receipt, the on-screen receipt of one invoice. llReceiptContainer
 * holds what is rendered to a bitmap for printing and sharing.
 */
public final class FragmentInvoiceReceiptBinding implements ViewBinding {
  /**
   * Holds the root passed to bind, which bind casts to LinearLayout. It is not found by id, so it
   * has no null check of its own. It is kept private and handed out only by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the first view bind searches for. If the root holds no child views at all, or is not a
   * ViewGroup, the failure is reported under this id, because nothing is checked before it.
   */
  @NonNull
  public final ImageView imgOtherInfo;

  /**
   * Only the reference is held here. No click listener is attached anywhere in this class, so any
   * action for this image has to be set on the reference by the code that owns the binding.
   */
  @NonNull
  public final ImageView imgPrint;

  @NonNull
  public final ImageView imgQRCODE;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView imgZENTATOR;

  @NonNull
  public final LinearLayout llChangeAmount;

  @NonNull
  public final LinearLayout llCreditCardChargeReceipt;

  @NonNull
  public final LinearLayout llDebitCardChargeReceipt;

  @NonNull
  public final LinearLayout llDeductPoints;

  @NonNull
  public final LinearLayout llDeliveryCharge;

  @NonNull
  public final LinearLayout llDiscount;

  @NonNull
  public final LinearLayout llDiscountNotes;

  @NonNull
  public final LinearLayout llEarnPoint;

  /**
   * Typed RelativeLayout, unlike every other ll field. The view under R.id.llHeader must be a
   * RelativeLayout or a subclass, or bind throws ClassCastException. Reading this field as a
   * LinearLayout does not compile.
   */
  @NonNull
  public final RelativeLayout llHeader;

  @NonNull
  public final LinearLayout llLoyaltiPoints;

  @NonNull
  public final LinearLayout llOGFVoucher;

  @NonNull
  public final LinearLayout llOrderNumber;

  @NonNull
  public final LinearLayout llOrderVoucher;

  @NonNull
  public final LinearLayout llProductPoint;

  @NonNull
  public final LinearLayout llPromotion;

  @NonNull
  public final LinearLayout llReceiptContainer;

  @NonNull
  public final LinearLayout llReceiptSurcharge;

  @NonNull
  public final LinearLayout llRedeemedAmount;

  @NonNull
  public final LinearLayout llRedeemPoints;

  @NonNull
  public final LinearLayout llrounding;

  @NonNull
  public final LinearLayout llServiceChangeReceipt;

  @NonNull
  public final LinearLayout llTable;

  @NonNull
  public final LinearLayout llTakeAwayChargeReceipt;

  @NonNull
  public final LinearLayout llTax;

  /**
   * A NestedScrollView accepts at most one direct child. Content placed under it in the layout
   * must therefore be wrapped in a single child view, or inflation fails before bind runs.
   */
  @NonNull
  public final NestedScrollView nsReceiptContianer;

  /**
   * Only the RecyclerView itself is bound. Nothing in this class sets an adapter, so the list
   * shows no rows until the code using the binding attaches one.
   */
  @NonNull
  public final RecyclerView rcvInvoiceList;

  /**
   * The reference is final, as with every field here, but the TextView itself stays mutable. Its
   * text and visibility can still change in place; only the reference cannot be swapped for
   * another view.
   */
  @NonNull
  public final TextView tvAMT;

  @NonNull
  public final TextView tvBusenessName;

  @NonNull
  public final TextView tvBusinessAddress;

  @NonNull
  public final TextView tvCancelInvoice;

  @NonNull
  public final TextView tvCash;

  @NonNull
  public final TextView tvCashTitle;

  @NonNull
  public final TextView tvChangeAmt;

  @NonNull
  public final TextView tvChangeAmtTitle;

  @NonNull
  public final TextView tvClosingPoint;

  @NonNull
  public final TextView tvClosingPointTitle;

  @NonNull
  public final TextView tvCreditCardChargeReceipt;

  @NonNull
  public final TextView tvCreditCardChargeReceiptTitle;

  @NonNull
  public final TextView tvDebitCardChargeReceipt;

  @NonNull
  public final TextView tvDebitCardChargeReceiptTitle;

  @NonNull
  public final TextView tvDeductPoints;

  @NonNull
  public final TextView tvDeductPointsTitle;

  @NonNull
  public final TextView tvDeliveryCharge;

  @NonNull
  public final TextView tvDeliveryChargeTitle;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDiscountNotes;

  @NonNull
  public final TextView tvDiscountNotesTitle;

  @NonNull
  public final TextView tvDiscountTitle;

  @NonNull
  public final TextView tvEarnPoint;

  @NonNull
  public final TextView tvEarnPointTitle;

  @NonNull
  public final TextView tvGrandTotal;

  @NonNull
  public final TextView tvGrandTotalTitle;

  @NonNull
  public final TextView tvInvoiceDate;

  @NonNull
  public final TextView tvInvoiceNo;

  @NonNull
  public final TextView tvInvoiceNote;

  @NonNull
  public final TextView tvItem;

  @NonNull
  public final TextView tvLoyltyPoints;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOGFVoucher;

  @NonNull
  public final TextView tvOGFVoucherTitle;

  @NonNull
  public final TextView tvOpeningPoints;

  @NonNull
  public final TextView tvOpeningPointsTitle;

  @NonNull
  public final TextView tvOrderBy;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvOrderVoucher;

  @NonNull
  public final TextView tvOrderVoucherTitle;

  @NonNull
  public final TextView tvOtherInfo;

  @NonNull
  public final TextView tvPax;

  @NonNull
  public final TextView tvPowerdBy;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProcessedBy;

  @NonNull
  public final TextView tvProductPoint;

  @NonNull
  public final TextView tvProductPointTitle;

  @NonNull
  public final TextView tvPromotion;

  @NonNull
  public final TextView tvPromotionTitle;

  @NonNull
  public final TextView tvQTY;

  @NonNull
  public final TextView tvReceiptSurcharge;

  @NonNull
  public final TextView tvReceiptSurchargeTitle;

  @NonNull
  public final TextView tvReceiptTaxInvoice;

  @NonNull
  public final TextView tvRedeemedAmount;

  @NonNull
  public final TextView tvRedeemedAmountTitle;

  @NonNull
  public final TextView tvRedeemPoint;

  @NonNull
  public final TextView tvRedeemPointTitle;

  @NonNull
  public final TextView tvRounding;

  @NonNull
  public final TextView tvRoundingTitle;

  @NonNull
  public final TextView tvServiceCharge;

  @NonNull
  public final TextView tvServiceChargeTitle;

  @NonNull
  public final TextView tvSubTotal;

  @NonNull
  public final TextView tvSubTotalTitle;

  @NonNull
  public final TextView tvTableNo;

  @NonNull
  public final TextView tvTakeAwayCharge;

  @NonNull
  public final TextView tvTakeAwayChargeTitle;

  @NonNull
  public final TextView tvTax;

  @NonNull
  public final TextView tvTaxTitle;

  @NonNull
  public final TextView tvTerminalName;

  @NonNull
  public final TextView tvThankYou;

  @NonNull
  public final TextView tvTopHeaderDate;

  /**
   * This is the last view bind looks up, so a missing webview is reported only when every other id
   * has already been found. The WebView object is created by inflation, not by bind, which only
   * locates it.
   */
  @NonNull
  public final WebView webview;

  /**
   * Private, so bind is the only way to get an instance, and each view argument comes from a
   * lookup that succeeded. Most parameters share the type TextView. Swapping two of them here, or
   * at the call in bind, still compiles but wires the wrong view to a field, so both lists must
   * stay in the same order.
   */
  private FragmentInvoiceReceiptBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgOtherInfo, @NonNull ImageView imgPrint, @NonNull ImageView imgQRCODE,
      @NonNull ImageView imgShare, @NonNull ImageView imgZENTATOR,
      @NonNull LinearLayout llChangeAmount, @NonNull LinearLayout llCreditCardChargeReceipt,
      @NonNull LinearLayout llDebitCardChargeReceipt, @NonNull LinearLayout llDeductPoints,
      @NonNull LinearLayout llDeliveryCharge, @NonNull LinearLayout llDiscount,
      @NonNull LinearLayout llDiscountNotes, @NonNull LinearLayout llEarnPoint,
      @NonNull RelativeLayout llHeader, @NonNull LinearLayout llLoyaltiPoints,
      @NonNull LinearLayout llOGFVoucher, @NonNull LinearLayout llOrderNumber,
      @NonNull LinearLayout llOrderVoucher, @NonNull LinearLayout llProductPoint,
      @NonNull LinearLayout llPromotion, @NonNull LinearLayout llReceiptContainer,
      @NonNull LinearLayout llReceiptSurcharge, @NonNull LinearLayout llRedeemedAmount,
      @NonNull LinearLayout llRedeemPoints, @NonNull LinearLayout llrounding,
      @NonNull LinearLayout llServiceChangeReceipt, @NonNull LinearLayout llTable,
      @NonNull LinearLayout llTakeAwayChargeReceipt, @NonNull LinearLayout llTax,
      @NonNull NestedScrollView nsReceiptContianer, @NonNull RecyclerView rcvInvoiceList,
      @NonNull TextView tvAMT, @NonNull TextView tvBusenessName,
      @NonNull TextView tvBusinessAddress, @NonNull TextView tvCancelInvoice,
      @NonNull TextView tvCash, @NonNull TextView tvCashTitle, @NonNull TextView tvChangeAmt,
      @NonNull TextView tvChangeAmtTitle, @NonNull TextView tvClosingPoint,
      @NonNull TextView tvClosingPointTitle, @NonNull TextView tvCreditCardChargeReceipt,
      @NonNull TextView tvCreditCardChargeReceiptTitle, @NonNull TextView tvDebitCardChargeReceipt,
      @NonNull TextView tvDebitCardChargeReceiptTitle, @NonNull TextView tvDeductPoints,
      @NonNull TextView tvDeductPointsTitle, @NonNull TextView tvDeliveryCharge,
      @NonNull TextView tvDeliveryChargeTitle, @NonNull TextView tvDiscount,
      @NonNull TextView tvDiscountNotes, @NonNull TextView tvDiscountNotesTitle,
      @NonNull TextView tvDiscountTitle, @NonNull TextView tvEarnPoint,
      @NonNull TextView tvEarnPointTitle, @NonNull TextView tvGrandTotal,
      @NonNull TextView tvGrandTotalTitle, @NonNull TextView tvInvoiceDate,
      @NonNull TextView tvInvoiceNo, @NonNull TextView tvInvoiceNote, @NonNull TextView tvItem,
      @NonNull TextView tvLoyltyPoints, @NonNull TextView tvName, @NonNull TextView tvOGFVoucher,
      @NonNull TextView tvOGFVoucherTitle, @NonNull TextView tvOpeningPoints,
      @NonNull TextView tvOpeningPointsTitle, @NonNull TextView tvOrderBy,
      @NonNull TextView tvOrderNumber, @NonNull TextView tvOrderVoucher,
      @NonNull TextView tvOrderVoucherTitle, @NonNull TextView tvOtherInfo, @NonNull TextView tvPax,
      @NonNull TextView tvPowerdBy, @NonNull TextView tvPrice, @NonNull TextView tvProcessedBy,
      @NonNull TextView tvProductPoint, @NonNull TextView tvProductPointTitle,
      @NonNull TextView tvPromotion, @NonNull TextView tvPromotionTitle, @NonNull TextView tvQTY,
      @NonNull TextView tvReceiptSurcharge, @NonNull TextView tvReceiptSurchargeTitle,
      @NonNull TextView tvReceiptTaxInvoice, @NonNull TextView tvRedeemedAmount,
      @NonNull TextView tvRedeemedAmountTitle, @NonNull TextView tvRedeemPoint,
      @NonNull TextView tvRedeemPointTitle, @NonNull TextView tvRounding,
      @NonNull TextView tvRoundingTitle, @NonNull TextView tvServiceCharge,
      @NonNull TextView tvServiceChargeTitle, @NonNull TextView tvSubTotal,
      @NonNull TextView tvSubTotalTitle, @NonNull TextView tvTableNo,
      @NonNull TextView tvTakeAwayCharge, @NonNull TextView tvTakeAwayChargeTitle,
      @NonNull TextView tvTax, @NonNull TextView tvTaxTitle, @NonNull TextView tvTerminalName,
      @NonNull TextView tvThankYou, @NonNull TextView tvTopHeaderDate, @NonNull WebView webview) {
    // Stored as given, so getRoot later returns the very object bind received.
    this.rootView = rootView;
    this.imgOtherInfo = imgOtherInfo;
    this.imgPrint = imgPrint;
    this.imgQRCODE = imgQRCODE;
    this.imgShare = imgShare;
    this.imgZENTATOR = imgZENTATOR;
    this.llChangeAmount = llChangeAmount;
    this.llCreditCardChargeReceipt = llCreditCardChargeReceipt;
    this.llDebitCardChargeReceipt = llDebitCardChargeReceipt;
    this.llDeductPoints = llDeductPoints;
    this.llDeliveryCharge = llDeliveryCharge;
    this.llDiscount = llDiscount;
    this.llDiscountNotes = llDiscountNotes;
    this.llEarnPoint = llEarnPoint;
    this.llHeader = llHeader;
    this.llLoyaltiPoints = llLoyaltiPoints;
    this.llOGFVoucher = llOGFVoucher;
    this.llOrderNumber = llOrderNumber;
    this.llOrderVoucher = llOrderVoucher;
    this.llProductPoint = llProductPoint;
    this.llPromotion = llPromotion;
    this.llReceiptContainer = llReceiptContainer;
    this.llReceiptSurcharge = llReceiptSurcharge;
    this.llRedeemedAmount = llRedeemedAmount;
    this.llRedeemPoints = llRedeemPoints;
    this.llrounding = llrounding;
    this.llServiceChangeReceipt = llServiceChangeReceipt;
    this.llTable = llTable;
    this.llTakeAwayChargeReceipt = llTakeAwayChargeReceipt;
    this.llTax = llTax;
    this.nsReceiptContianer = nsReceiptContianer;
    this.rcvInvoiceList = rcvInvoiceList;
    this.tvAMT = tvAMT;
    this.tvBusenessName = tvBusenessName;
    this.tvBusinessAddress = tvBusinessAddress;
    this.tvCancelInvoice = tvCancelInvoice;
    this.tvCash = tvCash;
    this.tvCashTitle = tvCashTitle;
    this.tvChangeAmt = tvChangeAmt;
    this.tvChangeAmtTitle = tvChangeAmtTitle;
    this.tvClosingPoint = tvClosingPoint;
    this.tvClosingPointTitle = tvClosingPointTitle;
    this.tvCreditCardChargeReceipt = tvCreditCardChargeReceipt;
    this.tvCreditCardChargeReceiptTitle = tvCreditCardChargeReceiptTitle;
    this.tvDebitCardChargeReceipt = tvDebitCardChargeReceipt;
    this.tvDebitCardChargeReceiptTitle = tvDebitCardChargeReceiptTitle;
    this.tvDeductPoints = tvDeductPoints;
    this.tvDeductPointsTitle = tvDeductPointsTitle;
    this.tvDeliveryCharge = tvDeliveryCharge;
    this.tvDeliveryChargeTitle = tvDeliveryChargeTitle;
    this.tvDiscount = tvDiscount;
    this.tvDiscountNotes = tvDiscountNotes;
    this.tvDiscountNotesTitle = tvDiscountNotesTitle;
    this.tvDiscountTitle = tvDiscountTitle;
    this.tvEarnPoint = tvEarnPoint;
    this.tvEarnPointTitle = tvEarnPointTitle;
    this.tvGrandTotal = tvGrandTotal;
    this.tvGrandTotalTitle = tvGrandTotalTitle;
    this.tvInvoiceDate = tvInvoiceDate;
    this.tvInvoiceNo = tvInvoiceNo;
    this.tvInvoiceNote = tvInvoiceNote;
    this.tvItem = tvItem;
    this.tvLoyltyPoints = tvLoyltyPoints;
    this.tvName = tvName;
    this.tvOGFVoucher = tvOGFVoucher;
    this.tvOGFVoucherTitle = tvOGFVoucherTitle;
    this.tvOpeningPoints = tvOpeningPoints;
    this.tvOpeningPointsTitle = tvOpeningPointsTitle;
    this.tvOrderBy = tvOrderBy;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderVoucher = tvOrderVoucher;
    this.tvOrderVoucherTitle = tvOrderVoucherTitle;
    this.tvOtherInfo = tvOtherInfo;
    this.tvPax = tvPax;
    this.tvPowerdBy = tvPowerdBy;
    this.tvPrice = tvPrice;
    this.tvProcessedBy = tvProcessedBy;
    this.tvProductPoint = tvProductPoint;
    this.tvProductPointTitle = tvProductPointTitle;
    this.tvPromotion = tvPromotion;
    this.tvPromotionTitle = tvPromotionTitle;
    this.tvQTY = tvQTY;
    this.tvReceiptSurcharge = tvReceiptSurcharge;
    this.tvReceiptSurchargeTitle = tvReceiptSurchargeTitle;
    this.tvReceiptTaxInvoice = tvReceiptTaxInvoice;
    this.tvRedeemedAmount = tvRedeemedAmount;
    this.tvRedeemedAmountTitle = tvRedeemedAmountTitle;
    this.tvRedeemPoint = tvRedeemPoint;
    this.tvRedeemPointTitle = tvRedeemPointTitle;
    this.tvRounding = tvRounding;
    this.tvRoundingTitle = tvRoundingTitle;
    this.tvServiceCharge = tvServiceCharge;
    this.tvServiceChargeTitle = tvServiceChargeTitle;
    this.tvSubTotal = tvSubTotal;
    this.tvSubTotalTitle = tvSubTotalTitle;
    this.tvTableNo = tvTableNo;
    this.tvTakeAwayCharge = tvTakeAwayCharge;
    this.tvTakeAwayChargeTitle = tvTakeAwayChargeTitle;
    this.tvTax = tvTax;
    this.tvTaxTitle = tvTaxTitle;
    this.tvTerminalName = tvTerminalName;
    this.tvThankYou = tvThankYou;
    this.tvTopHeaderDate = tvTopHeaderDate;
    // A new view needs five matching changes: a field, a parameter, an assignment here, a lookup
    // block in bind, and an argument in the constructor call there. All of them must be kept in
    // the same order.
    this.webview = webview;
  }

  /**
   * Returns the LinearLayout that bind received. After the three-argument inflate with
   * attachToParent true, this is still the inflated layout, not the parent it was added to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the layout's root element have no parent
   * to build LayoutParams from. The returned root is not attached anywhere.
   */
  @NonNull
  public static FragmentInvoiceReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and false. That is the one combination
    // there that neither attaches nor needs a parent.
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent serves two roles: it builds LayoutParams for the root element, and when
   * attachToParent is true it also receives the root. The returned binding always wraps the
   * inflated root, never the parent.
   */
  @NonNull
  public static FragmentInvoiceReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always passed as false. With true, LayoutInflater returns the parent instead
    // of the inflated layout, and bind must receive the layout itself, so attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_invoice_receipt, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      // This runs before bind. If bind then throws for a missing view, the inflated root is
      // already a child of parent, and no binding is returned that could be used to remove it. A
      // null parent fails here with NullPointerException before any lookup.
      parent.addView(root);
    }
    // Receives the detached or freshly attached root either way, since bind only searches below
    // the view it is given.
    return bind(root);
  }

  /**
   * Accepts any view, whether inflated here or elsewhere, if it is a LinearLayout whose
   * descendants include a view of the right class for every id below. Otherwise it throws
   * NullPointerException for the first missing id, or ClassCastException for a view of the wrong
   * class.
   */
  @NonNull
  public static FragmentInvoiceReceiptBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it is still in scope after a break. Every break
    // follows an assignment to it, which is what lets the code after the block read it as
    // definitely assigned.
    int id;
    // A labeled block used as a single failure exit: any break jumps past it to the throw, while
    // success returns from inside, so the block never completes normally. The label and the String
    // declared after it share a name, which Java allows because labels have their own namespace.
    missingId: {
      // Lookups run in this fixed sequence no matter where the views sit in the layout, so which
      // id is reported on failure depends on this order, not on the XML.
      id = R.id.imgOtherInfo;
      // findChildViewById returns null when rootView is not a ViewGroup. Otherwise it searches the
      // children and their descendants, but never rootView itself. If an id occurs twice, the
      // first match in child order wins. Assigning the result to a typed local inserts a cast, so
      // a view of another class throws ClassCastException here instead of yielding null.
      ImageView imgOtherInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgOtherInfo == null) {
        // Skips every remaining lookup. If both imgOtherInfo and webview are absent, only
        // imgOtherInfo is ever reported, because the search stops at the first gap.
        break missingId;
      }

      // Reassigning id before each search is what keeps the error message accurate. A lookup added
      // without its own assignment would, on failure, report the id of the view before it.
      id = R.id.imgPrint;
      ImageView imgPrint = ViewBindings.findChildViewById(rootView, id);
      if (imgPrint == null) {
        break missingId;
      }

      id = R.id.imgQRCODE;
      ImageView imgQRCODE = ViewBindings.findChildViewById(rootView, id);
      if (imgQRCODE == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.imgZENTATOR;
      ImageView imgZENTATOR = ViewBindings.findChildViewById(rootView, id);
      if (imgZENTATOR == null) {
        break missingId;
      }

      // First LinearLayout lookup. A subclass of LinearLayout under this id passes the cast, but a
      // FrameLayout or any unrelated class throws ClassCastException.
      id = R.id.llChangeAmount;
      LinearLayout llChangeAmount = ViewBindings.findChildViewById(rootView, id);
      if (llChangeAmount == null) {
        break missingId;
      }

      id = R.id.llCreditCardChargeReceipt;
      LinearLayout llCreditCardChargeReceipt = ViewBindings.findChildViewById(rootView, id);
      if (llCreditCardChargeReceipt == null) {
        break missingId;
      }

      id = R.id.llDebitCardChargeReceipt;
      LinearLayout llDebitCardChargeReceipt = ViewBindings.findChildViewById(rootView, id);
      if (llDebitCardChargeReceipt == null) {
        break missingId;
      }

      id = R.id.llDeductPoints;
      LinearLayout llDeductPoints = ViewBindings.findChildViewById(rootView, id);
      if (llDeductPoints == null) {
        break missingId;
      }

      id = R.id.llDeliveryCharge;
      LinearLayout llDeliveryCharge = ViewBindings.findChildViewById(rootView, id);
      if (llDeliveryCharge == null) {
        break missingId;
      }

      id = R.id.llDiscount;
      LinearLayout llDiscount = ViewBindings.findChildViewById(rootView, id);
      if (llDiscount == null) {
        break missingId;
      }

      id = R.id.llDiscountNotes;
      LinearLayout llDiscountNotes = ViewBindings.findChildViewById(rootView, id);
      if (llDiscountNotes == null) {
        break missingId;
      }

      id = R.id.llEarnPoint;
      LinearLayout llEarnPoint = ViewBindings.findChildViewById(rootView, id);
      if (llEarnPoint == null) {
        break missingId;
      }

      // The local is typed RelativeLayout to match its field. Here the cast checks against
      // RelativeLayout, not against LinearLayout as in the neighbouring lookups.
      id = R.id.llHeader;
      RelativeLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.llLoyaltiPoints;
      LinearLayout llLoyaltiPoints = ViewBindings.findChildViewById(rootView, id);
      if (llLoyaltiPoints == null) {
        break missingId;
      }

      id = R.id.llOGFVoucher;
      LinearLayout llOGFVoucher = ViewBindings.findChildViewById(rootView, id);
      if (llOGFVoucher == null) {
        break missingId;
      }

      id = R.id.llOrderNumber;
      LinearLayout llOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (llOrderNumber == null) {
        break missingId;
      }

      id = R.id.llOrderVoucher;
      LinearLayout llOrderVoucher = ViewBindings.findChildViewById(rootView, id);
      if (llOrderVoucher == null) {
        break missingId;
      }

      id = R.id.llProductPoint;
      LinearLayout llProductPoint = ViewBindings.findChildViewById(rootView, id);
      if (llProductPoint == null) {
        break missingId;
      }

      id = R.id.llPromotion;
      LinearLayout llPromotion = ViewBindings.findChildViewById(rootView, id);
      if (llPromotion == null) {
        break missingId;
      }

      id = R.id.llReceiptContainer;
      LinearLayout llReceiptContainer = ViewBindings.findChildViewById(rootView, id);
      if (llReceiptContainer == null) {
        break missingId;
      }

      id = R.id.llReceiptSurcharge;
      LinearLayout llReceiptSurcharge = ViewBindings.findChildViewById(rootView, id);
      if (llReceiptSurcharge == null) {
        break missingId;
      }

      id = R.id.llRedeemedAmount;
      LinearLayout llRedeemedAmount = ViewBindings.findChildViewById(rootView, id);
      if (llRedeemedAmount == null) {
        break missingId;
      }

      id = R.id.llRedeemPoints;
      LinearLayout llRedeemPoints = ViewBindings.findChildViewById(rootView, id);
      if (llRedeemPoints == null) {
        break missingId;
      }

      id = R.id.llrounding;
      LinearLayout llrounding = ViewBindings.findChildViewById(rootView, id);
      if (llrounding == null) {
        break missingId;
      }

      id = R.id.llServiceChangeReceipt;
      LinearLayout llServiceChangeReceipt = ViewBindings.findChildViewById(rootView, id);
      if (llServiceChangeReceipt == null) {
        break missingId;
      }

      id = R.id.llTable;
      LinearLayout llTable = ViewBindings.findChildViewById(rootView, id);
      if (llTable == null) {
        break missingId;
      }

      id = R.id.llTakeAwayChargeReceipt;
      LinearLayout llTakeAwayChargeReceipt = ViewBindings.findChildViewById(rootView, id);
      if (llTakeAwayChargeReceipt == null) {
        break missingId;
      }

      id = R.id.llTax;
      LinearLayout llTax = ViewBindings.findChildViewById(rootView, id);
      if (llTax == null) {
        break missingId;
      }

      // Needs a NestedScrollView or a subclass. A plain ScrollView under this id fails the cast,
      // because the two classes are unrelated.
      id = R.id.nsReceiptContianer;
      NestedScrollView nsReceiptContianer = ViewBindings.findChildViewById(rootView, id);
      if (nsReceiptContianer == null) {
        break missingId;
      }

      // Requires the androidx RecyclerView named in the imports. A view of any other list class
      // under this id fails the cast.
      id = R.id.rcvInvoiceList;
      RecyclerView rcvInvoiceList = ViewBindings.findChildViewById(rootView, id);
      if (rcvInvoiceList == null) {
        break missingId;
      }

      // TextView lookups start here. A Button or EditText under one of these ids still passes,
      // since both extend TextView.
      id = R.id.tvAMT;
      TextView tvAMT = ViewBindings.findChildViewById(rootView, id);
      if (tvAMT == null) {
        break missingId;
      }

      id = R.id.tvBusenessName;
      TextView tvBusenessName = ViewBindings.findChildViewById(rootView, id);
      if (tvBusenessName == null) {
        break missingId;
      }

      id = R.id.tvBusinessAddress;
      TextView tvBusinessAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessAddress == null) {
        break missingId;
      }

      id = R.id.tvCancelInvoice;
      TextView tvCancelInvoice = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelInvoice == null) {
        break missingId;
      }

      id = R.id.tvCash;
      TextView tvCash = ViewBindings.findChildViewById(rootView, id);
      if (tvCash == null) {
        break missingId;
      }

      id = R.id.tvCashTitle;
      TextView tvCashTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCashTitle == null) {
        break missingId;
      }

      id = R.id.tvChangeAmt;
      TextView tvChangeAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeAmt == null) {
        break missingId;
      }

      id = R.id.tvChangeAmtTitle;
      TextView tvChangeAmtTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeAmtTitle == null) {
        break missingId;
      }

      id = R.id.tvClosingPoint;
      TextView tvClosingPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvClosingPoint == null) {
        break missingId;
      }

      id = R.id.tvClosingPointTitle;
      TextView tvClosingPointTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClosingPointTitle == null) {
        break missingId;
      }

      id = R.id.tvCreditCardChargeReceipt;
      TextView tvCreditCardChargeReceipt = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditCardChargeReceipt == null) {
        break missingId;
      }

      id = R.id.tvCreditCardChargeReceiptTitle;
      TextView tvCreditCardChargeReceiptTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditCardChargeReceiptTitle == null) {
        break missingId;
      }

      id = R.id.tvDebitCardChargeReceipt;
      TextView tvDebitCardChargeReceipt = ViewBindings.findChildViewById(rootView, id);
      if (tvDebitCardChargeReceipt == null) {
        break missingId;
      }

      id = R.id.tvDebitCardChargeReceiptTitle;
      TextView tvDebitCardChargeReceiptTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDebitCardChargeReceiptTitle == null) {
        break missingId;
      }

      id = R.id.tvDeductPoints;
      TextView tvDeductPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvDeductPoints == null) {
        break missingId;
      }

      id = R.id.tvDeductPointsTitle;
      TextView tvDeductPointsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeductPointsTitle == null) {
        break missingId;
      }

      id = R.id.tvDeliveryCharge;
      TextView tvDeliveryCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryCharge == null) {
        break missingId;
      }

      id = R.id.tvDeliveryChargeTitle;
      TextView tvDeliveryChargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryChargeTitle == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvDiscountNotes;
      TextView tvDiscountNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountNotes == null) {
        break missingId;
      }

      id = R.id.tvDiscountNotesTitle;
      TextView tvDiscountNotesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountNotesTitle == null) {
        break missingId;
      }

      id = R.id.tvDiscountTitle;
      TextView tvDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTitle == null) {
        break missingId;
      }

      id = R.id.tvEarnPoint;
      TextView tvEarnPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnPoint == null) {
        break missingId;
      }

      id = R.id.tvEarnPointTitle;
      TextView tvEarnPointTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnPointTitle == null) {
        break missingId;
      }

      id = R.id.tvGrandTotal;
      TextView tvGrandTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvGrandTotal == null) {
        break missingId;
      }

      id = R.id.tvGrandTotalTitle;
      TextView tvGrandTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGrandTotalTitle == null) {
        break missingId;
      }

      id = R.id.tvInvoiceDate;
      TextView tvInvoiceDate = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceDate == null) {
        break missingId;
      }

      id = R.id.tvInvoiceNo;
      TextView tvInvoiceNo = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceNo == null) {
        break missingId;
      }

      id = R.id.tvInvoiceNote;
      TextView tvInvoiceNote = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceNote == null) {
        break missingId;
      }

      id = R.id.tvItem;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      id = R.id.tvLoyltyPoints;
      TextView tvLoyltyPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvLoyltyPoints == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOGFVoucher;
      TextView tvOGFVoucher = ViewBindings.findChildViewById(rootView, id);
      if (tvOGFVoucher == null) {
        break missingId;
      }

      id = R.id.tvOGFVoucherTitle;
      TextView tvOGFVoucherTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOGFVoucherTitle == null) {
        break missingId;
      }

      id = R.id.tvOpeningPoints;
      TextView tvOpeningPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvOpeningPoints == null) {
        break missingId;
      }

      id = R.id.tvOpeningPointsTitle;
      TextView tvOpeningPointsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOpeningPointsTitle == null) {
        break missingId;
      }

      id = R.id.tvOrderBy;
      TextView tvOrderBy = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderBy == null) {
        break missingId;
      }

      id = R.id.tvOrderNumber;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tvOrderVoucher;
      TextView tvOrderVoucher = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderVoucher == null) {
        break missingId;
      }

      id = R.id.tvOrderVoucherTitle;
      TextView tvOrderVoucherTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderVoucherTitle == null) {
        break missingId;
      }

      id = R.id.tvOtherInfo;
      TextView tvOtherInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherInfo == null) {
        break missingId;
      }

      id = R.id.tvPax;
      TextView tvPax = ViewBindings.findChildViewById(rootView, id);
      if (tvPax == null) {
        break missingId;
      }

      id = R.id.tvPowerdBy;
      TextView tvPowerdBy = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerdBy == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvProcessedBy;
      TextView tvProcessedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessedBy == null) {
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

      id = R.id.tvPromotion;
      TextView tvPromotion = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotion == null) {
        break missingId;
      }

      id = R.id.tvPromotionTitle;
      TextView tvPromotionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionTitle == null) {
        break missingId;
      }

      id = R.id.tvQTY;
      TextView tvQTY = ViewBindings.findChildViewById(rootView, id);
      if (tvQTY == null) {
        break missingId;
      }

      id = R.id.tvReceiptSurcharge;
      TextView tvReceiptSurcharge = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptSurcharge == null) {
        break missingId;
      }

      id = R.id.tvReceiptSurchargeTitle;
      TextView tvReceiptSurchargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptSurchargeTitle == null) {
        break missingId;
      }

      id = R.id.tvReceiptTaxInvoice;
      TextView tvReceiptTaxInvoice = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptTaxInvoice == null) {
        break missingId;
      }

      id = R.id.tvRedeemedAmount;
      TextView tvRedeemedAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemedAmount == null) {
        break missingId;
      }

      id = R.id.tvRedeemedAmountTitle;
      TextView tvRedeemedAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemedAmountTitle == null) {
        break missingId;
      }

      id = R.id.tvRedeemPoint;
      TextView tvRedeemPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemPoint == null) {
        break missingId;
      }

      id = R.id.tvRedeemPointTitle;
      TextView tvRedeemPointTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemPointTitle == null) {
        break missingId;
      }

      id = R.id.tvRounding;
      TextView tvRounding = ViewBindings.findChildViewById(rootView, id);
      if (tvRounding == null) {
        break missingId;
      }

      id = R.id.tvRoundingTitle;
      TextView tvRoundingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoundingTitle == null) {
        break missingId;
      }

      id = R.id.tvServiceCharge;
      TextView tvServiceCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceCharge == null) {
        break missingId;
      }

      id = R.id.tvServiceChargeTitle;
      TextView tvServiceChargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceChargeTitle == null) {
        break missingId;
      }

      id = R.id.tvSubTotal;
      TextView tvSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTotal == null) {
        break missingId;
      }

      id = R.id.tvSubTotalTitle;
      TextView tvSubTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTotalTitle == null) {
        break missingId;
      }

      id = R.id.tvTableNo;
      TextView tvTableNo = ViewBindings.findChildViewById(rootView, id);
      if (tvTableNo == null) {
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

      id = R.id.tvTax;
      TextView tvTax = ViewBindings.findChildViewById(rootView, id);
      if (tvTax == null) {
        break missingId;
      }

      id = R.id.tvTaxTitle;
      TextView tvTaxTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxTitle == null) {
        break missingId;
      }

      id = R.id.tvTerminalName;
      TextView tvTerminalName = ViewBindings.findChildViewById(rootView, id);
      if (tvTerminalName == null) {
        break missingId;
      }

      id = R.id.tvThankYou;
      TextView tvThankYou = ViewBindings.findChildViewById(rootView, id);
      if (tvThankYou == null) {
        break missingId;
      }

      id = R.id.tvTopHeaderDate;
      TextView tvTopHeaderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTopHeaderDate == null) {
        break missingId;
      }

      // Last lookup. Getting past this check means every id above resolved to a view of the
      // expected class.
      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast of rootView is the final check. If every id resolves but the root is not a
      // LinearLayout, bind throws ClassCastException here rather than NullPointerException. The
      // arguments follow the constructor's parameter list one for one.
      return new FragmentInvoiceReceiptBinding((LinearLayout) rootView, imgOtherInfo, imgPrint,
          imgQRCODE, imgShare, imgZENTATOR, llChangeAmount, llCreditCardChargeReceipt,
          llDebitCardChargeReceipt, llDeductPoints, llDeliveryCharge, llDiscount, llDiscountNotes,
          llEarnPoint, llHeader, llLoyaltiPoints, llOGFVoucher, llOrderNumber, llOrderVoucher,
          llProductPoint, llPromotion, llReceiptContainer, llReceiptSurcharge, llRedeemedAmount,
          llRedeemPoints, llrounding, llServiceChangeReceipt, llTable, llTakeAwayChargeReceipt,
          llTax, nsReceiptContianer, rcvInvoiceList, tvAMT, tvBusenessName, tvBusinessAddress,
          tvCancelInvoice, tvCash, tvCashTitle, tvChangeAmt, tvChangeAmtTitle, tvClosingPoint,
          tvClosingPointTitle, tvCreditCardChargeReceipt, tvCreditCardChargeReceiptTitle,
          tvDebitCardChargeReceipt, tvDebitCardChargeReceiptTitle, tvDeductPoints,
          tvDeductPointsTitle, tvDeliveryCharge, tvDeliveryChargeTitle, tvDiscount, tvDiscountNotes,
          tvDiscountNotesTitle, tvDiscountTitle, tvEarnPoint, tvEarnPointTitle, tvGrandTotal,
          tvGrandTotalTitle, tvInvoiceDate, tvInvoiceNo, tvInvoiceNote, tvItem, tvLoyltyPoints,
          tvName, tvOGFVoucher, tvOGFVoucherTitle, tvOpeningPoints, tvOpeningPointsTitle, tvOrderBy,
          tvOrderNumber, tvOrderVoucher, tvOrderVoucherTitle, tvOtherInfo, tvPax, tvPowerdBy,
          tvPrice, tvProcessedBy, tvProductPoint, tvProductPointTitle, tvPromotion,
          tvPromotionTitle, tvQTY, tvReceiptSurcharge, tvReceiptSurchargeTitle, tvReceiptTaxInvoice,
          tvRedeemedAmount, tvRedeemedAmountTitle, tvRedeemPoint, tvRedeemPointTitle, tvRounding,
          tvRoundingTitle, tvServiceCharge, tvServiceChargeTitle, tvSubTotal, tvSubTotalTitle,
          tvTableNo, tvTakeAwayCharge, tvTakeAwayChargeTitle, tvTax, tvTaxTitle, tvTerminalName,
          tvThankYou, tvTopHeaderDate, webview);
    }
    // Reached only through a break; id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields the form package:type/entry. For a layout lacking tvPax: the lookups
    // from imgOtherInfo through tvOtherInfo succeed, tvPax returns null, id still holds R.id.tvPax
    // at the break, and the message ends in id/tvPax.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
