/*
 * Maps the views of the fragment_customer_order_receipt layout onto typed, non-null fields, so
 * callers use them without looking each one up. An instance is built either by inflate(), which
 * inflates the layout and passes its root to bind(), or by calling bind() directly on a view
 * inflated elsewhere. bind() looks up each child id in a fixed order and calls the private
 * constructor only when every lookup has found a view. A missing view ends bind() with a
 * NullPointerException naming that id, and a root that is not a CardView fails at the final cast.
 * The binding keeps only these references, and getRoot() hands back the root view.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

/**
 * Every public field is final and set once by the constructor, so one binding's references never
 * change. Each inflate or bind call creates a new object, and any older binding keeps pointing at
 * the views it was built from.
 */
public final class FragmentCustomerOrderReceiptBinding implements ViewBinding {
  /**
   * Kept private and typed as CardView; it is the same object bind() received, returned unchanged
   * by getRoot().
   */
  @NonNull
  private final CardView rootView;

  /**
   * First in the lookup order, so its id is the one reported when the layout lacks every view
   * listed here.
   */
  @NonNull
  public final LinearLayout RelBottomDetails;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgReceipt;

  /**
   * The ll containers are found by id like every other view; this class never changes their
   * visibility, so showing or hiding a row is left to callers.
   */
  @NonNull
  public final LinearLayout llChangeAmount;

  @NonNull
  public final LinearLayout llCreditCardCharge;

  @NonNull
  public final LinearLayout llCustPromotionDiscount;

  @NonNull
  public final LinearLayout llCustRounding;

  @NonNull
  public final LinearLayout llCustSurcharge;

  @NonNull
  public final LinearLayout llDebitCardCharge;

  @NonNull
  public final LinearLayout llDeliveryCharge;

  @NonNull
  public final LinearLayout llDiscount;

  @NonNull
  public final LinearLayout llGrandtotal;

  /**
   * Typed RelativeLayout, unlike the other ll fields, which are LinearLayout; bind() assigns it
   * with this type, so a change to its view class in the layout must be mirrored here.
   */
  @NonNull
  public final RelativeLayout llHeader;

  @NonNull
  public final LinearLayout llRedeemedAmount;

  @NonNull
  public final LinearLayout llRefundAmount;

  @NonNull
  public final LinearLayout llServiceChangeCustReceipt;

  @NonNull
  public final LinearLayout llTakeAwayCharge;

  /**
   * Only the RecyclerView itself is bound; this class sets neither an adapter nor a layout manager
   * on it.
   */
  @NonNull
  public final RecyclerView rcvInvoiceList;

  /**
   * This class sets no text on any of the TextViews; each keeps whatever the layout inflates it
   * with until a caller writes to it.
   */
  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBy;

  @NonNull
  public final TextView tvCash;

  @NonNull
  public final TextView tvCashTitle;

  @NonNull
  public final TextView tvChangeAmount;

  @NonNull
  public final TextView tvChangeAmtTitle;

  @NonNull
  public final TextView tvCreditCardCharge;

  @NonNull
  public final TextView tvCreditCardChargeTitle;

  @NonNull
  public final TextView tvCustPromotionDiscount;

  @NonNull
  public final TextView tvCustRounding;

  @NonNull
  public final TextView tvCustRoundingTitle;

  @NonNull
  public final TextView tvCustSurcharge;

  @NonNull
  public final TextView tvCustSurchargeTitle;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvDebitCardCharge;

  @NonNull
  public final TextView tvDebitCardChargeTitle;

  @NonNull
  public final TextView tvDeliveryCharge;

  @NonNull
  public final TextView tvDeliveryChargeTitle;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDiscountTitle;

  @NonNull
  public final TextView tvGrandTotal;

  @NonNull
  public final TextView tvGrandTotalTitle;

  @NonNull
  public final TextView tvPromotionDiscountTitle;

  @NonNull
  public final TextView tvRedeemedAmount;

  @NonNull
  public final TextView tvRedeemedAmountTitle;

  @NonNull
  public final TextView tvRefundAmt;

  @NonNull
  public final TextView tvRefundAmtTitle;

  @NonNull
  public final TextView tvServiceCharge;

  @NonNull
  public final TextView tvServiceChargeTitle;

  @NonNull
  public final TextView tvSubTotal;

  @NonNull
  public final TextView tvSubTotalTitle;

  @NonNull
  public final TextView tvTakeAwayCharge;

  @NonNull
  public final TextView tvTakeAwayChargeTitle;

  @NonNull
  public final TextView tvTax;

  @NonNull
  public final TextView tvTaxTitle;

  @NonNull
  public final TextView tvTopHeaderDate;

  /**
   * Plain View fields accept a view of any class under these ids, so only a missing id, never a
   * change of view type, makes their lookup fail.
   */
  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewHeader;

  /**
   * Private, so bind() is the only way to build an instance, and it calls this only after every
   * lookup has succeeded; the constructor itself runs no checks on its arguments.
   */
  private FragmentCustomerOrderReceiptBinding(@NonNull CardView rootView,
      @NonNull LinearLayout RelBottomDetails, @NonNull ImageView imgClose,
      @NonNull ImageView imgReceipt, @NonNull LinearLayout llChangeAmount,
      @NonNull LinearLayout llCreditCardCharge, @NonNull LinearLayout llCustPromotionDiscount,
      @NonNull LinearLayout llCustRounding, @NonNull LinearLayout llCustSurcharge,
      @NonNull LinearLayout llDebitCardCharge, @NonNull LinearLayout llDeliveryCharge,
      @NonNull LinearLayout llDiscount, @NonNull LinearLayout llGrandtotal,
      @NonNull RelativeLayout llHeader, @NonNull LinearLayout llRedeemedAmount,
      @NonNull LinearLayout llRefundAmount, @NonNull LinearLayout llServiceChangeCustReceipt,
      @NonNull LinearLayout llTakeAwayCharge, @NonNull RecyclerView rcvInvoiceList,
      @NonNull TextView tvAmount, @NonNull TextView tvBy, @NonNull TextView tvCash,
      @NonNull TextView tvCashTitle, @NonNull TextView tvChangeAmount,
      @NonNull TextView tvChangeAmtTitle, @NonNull TextView tvCreditCardCharge,
      @NonNull TextView tvCreditCardChargeTitle, @NonNull TextView tvCustPromotionDiscount,
      @NonNull TextView tvCustRounding, @NonNull TextView tvCustRoundingTitle,
      @NonNull TextView tvCustSurcharge, @NonNull TextView tvCustSurchargeTitle,
      @NonNull TextView tvCustomerName, @NonNull TextView tvDebitCardCharge,
      @NonNull TextView tvDebitCardChargeTitle, @NonNull TextView tvDeliveryCharge,
      @NonNull TextView tvDeliveryChargeTitle, @NonNull TextView tvDiscount,
      @NonNull TextView tvDiscountTitle, @NonNull TextView tvGrandTotal,
      @NonNull TextView tvGrandTotalTitle, @NonNull TextView tvPromotionDiscountTitle,
      @NonNull TextView tvRedeemedAmount, @NonNull TextView tvRedeemedAmountTitle,
      @NonNull TextView tvRefundAmt, @NonNull TextView tvRefundAmtTitle,
      @NonNull TextView tvServiceCharge, @NonNull TextView tvServiceChargeTitle,
      @NonNull TextView tvSubTotal, @NonNull TextView tvSubTotalTitle,
      @NonNull TextView tvTakeAwayCharge, @NonNull TextView tvTakeAwayChargeTitle,
      @NonNull TextView tvTax, @NonNull TextView tvTaxTitle, @NonNull TextView tvTopHeaderDate,
      @NonNull View viewBottom, @NonNull View viewHeader) {
    // Parameters are positional and many share a type, so the argument order in bind()'s return
    // must match this list exactly; swapping two TextViews would still compile and would silently
    // bind the wrong views.
    this.rootView = rootView;
    this.RelBottomDetails = RelBottomDetails;
    this.imgClose = imgClose;
    this.imgReceipt = imgReceipt;
    this.llChangeAmount = llChangeAmount;
    this.llCreditCardCharge = llCreditCardCharge;
    this.llCustPromotionDiscount = llCustPromotionDiscount;
    this.llCustRounding = llCustRounding;
    this.llCustSurcharge = llCustSurcharge;
    this.llDebitCardCharge = llDebitCardCharge;
    this.llDeliveryCharge = llDeliveryCharge;
    this.llDiscount = llDiscount;
    this.llGrandtotal = llGrandtotal;
    this.llHeader = llHeader;
    this.llRedeemedAmount = llRedeemedAmount;
    this.llRefundAmount = llRefundAmount;
    this.llServiceChangeCustReceipt = llServiceChangeCustReceipt;
    this.llTakeAwayCharge = llTakeAwayCharge;
    this.rcvInvoiceList = rcvInvoiceList;
    this.tvAmount = tvAmount;
    this.tvBy = tvBy;
    this.tvCash = tvCash;
    this.tvCashTitle = tvCashTitle;
    this.tvChangeAmount = tvChangeAmount;
    this.tvChangeAmtTitle = tvChangeAmtTitle;
    this.tvCreditCardCharge = tvCreditCardCharge;
    this.tvCreditCardChargeTitle = tvCreditCardChargeTitle;
    this.tvCustPromotionDiscount = tvCustPromotionDiscount;
    this.tvCustRounding = tvCustRounding;
    this.tvCustRoundingTitle = tvCustRoundingTitle;
    this.tvCustSurcharge = tvCustSurcharge;
    this.tvCustSurchargeTitle = tvCustSurchargeTitle;
    this.tvCustomerName = tvCustomerName;
    this.tvDebitCardCharge = tvDebitCardCharge;
    this.tvDebitCardChargeTitle = tvDebitCardChargeTitle;
    this.tvDeliveryCharge = tvDeliveryCharge;
    this.tvDeliveryChargeTitle = tvDeliveryChargeTitle;
    this.tvDiscount = tvDiscount;
    this.tvDiscountTitle = tvDiscountTitle;
    this.tvGrandTotal = tvGrandTotal;
    this.tvGrandTotalTitle = tvGrandTotalTitle;
    this.tvPromotionDiscountTitle = tvPromotionDiscountTitle;
    this.tvRedeemedAmount = tvRedeemedAmount;
    this.tvRedeemedAmountTitle = tvRedeemedAmountTitle;
    this.tvRefundAmt = tvRefundAmt;
    this.tvRefundAmtTitle = tvRefundAmtTitle;
    this.tvServiceCharge = tvServiceCharge;
    this.tvServiceChargeTitle = tvServiceChargeTitle;
    this.tvSubTotal = tvSubTotal;
    this.tvSubTotalTitle = tvSubTotalTitle;
    this.tvTakeAwayCharge = tvTakeAwayCharge;
    this.tvTakeAwayChargeTitle = tvTakeAwayChargeTitle;
    this.tvTax = tvTax;
    this.tvTaxTitle = tvTaxTitle;
    this.tvTopHeaderDate = tvTopHeaderDate;
    this.viewBottom = viewBottom;
    this.viewHeader = viewHeader;
  }

  /**
   * Returns the stored CardView without any lookup; the covariant return type gives callers
   * CardView methods where the ViewBinding interface only promises a View.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false, so no parent supplies layout parameters for
   * the root and the root is left detached; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentCustomerOrderReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerOrderReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the inflated root itself rather
    // than the parent, which is what bind() needs; a non-null parent only supplies layout
    // parameters for that root.
    View root = inflater.inflate(R.layout.fragment_customer_order_receipt, parent, false);
    // Attaching is done by hand after inflation; parent must be non-null when attachToParent is
    // true, or addView throws a NullPointerException before any binding exists.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind() searches only below the root, so the lookups work the same whether or not the root
    // was just attached.
    return bind(root);
  }

  /**
   * Accepts any view whose class is CardView and that holds every id below. It either returns a
   * binding with all fields set or throws, so callers never see a partly filled binding.
   */
  @NonNull
  public static FragmentCustomerOrderReceiptBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // id is assigned before each lookup so that, when a break leaves the block, it still holds
      // the id that failed; the same pattern repeats for every view below.
      id = R.id.RelBottomDetails;
      // findChildViewById returns null when no view with this id is found under rootView. Its
      // generic result is cast on assignment, so a view of another class under this id throws
      // ClassCastException here instead of reaching the null check.
      LinearLayout RelBottomDetails = ViewBindings.findChildViewById(rootView, id);
      if (RelBottomDetails == null) {
        // Breaking out skips every later lookup, so only the first missing id is reported; with
        // both tvTax and viewHeader absent, the exception names tvTax.
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgReceipt;
      ImageView imgReceipt = ViewBindings.findChildViewById(rootView, id);
      if (imgReceipt == null) {
        break missingId;
      }

      id = R.id.llChangeAmount;
      LinearLayout llChangeAmount = ViewBindings.findChildViewById(rootView, id);
      if (llChangeAmount == null) {
        break missingId;
      }

      id = R.id.llCreditCardCharge;
      LinearLayout llCreditCardCharge = ViewBindings.findChildViewById(rootView, id);
      if (llCreditCardCharge == null) {
        break missingId;
      }

      id = R.id.llCustPromotionDiscount;
      LinearLayout llCustPromotionDiscount = ViewBindings.findChildViewById(rootView, id);
      if (llCustPromotionDiscount == null) {
        break missingId;
      }

      id = R.id.llCustRounding;
      LinearLayout llCustRounding = ViewBindings.findChildViewById(rootView, id);
      if (llCustRounding == null) {
        break missingId;
      }

      id = R.id.llCustSurcharge;
      LinearLayout llCustSurcharge = ViewBindings.findChildViewById(rootView, id);
      if (llCustSurcharge == null) {
        break missingId;
      }

      id = R.id.llDebitCardCharge;
      LinearLayout llDebitCardCharge = ViewBindings.findChildViewById(rootView, id);
      if (llDebitCardCharge == null) {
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

      id = R.id.llGrandtotal;
      LinearLayout llGrandtotal = ViewBindings.findChildViewById(rootView, id);
      if (llGrandtotal == null) {
        break missingId;
      }

      id = R.id.llHeader;
      RelativeLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.llRedeemedAmount;
      LinearLayout llRedeemedAmount = ViewBindings.findChildViewById(rootView, id);
      if (llRedeemedAmount == null) {
        break missingId;
      }

      id = R.id.llRefundAmount;
      LinearLayout llRefundAmount = ViewBindings.findChildViewById(rootView, id);
      if (llRefundAmount == null) {
        break missingId;
      }

      id = R.id.llServiceChangeCustReceipt;
      LinearLayout llServiceChangeCustReceipt = ViewBindings.findChildViewById(rootView, id);
      if (llServiceChangeCustReceipt == null) {
        break missingId;
      }

      id = R.id.llTakeAwayCharge;
      LinearLayout llTakeAwayCharge = ViewBindings.findChildViewById(rootView, id);
      if (llTakeAwayCharge == null) {
        break missingId;
      }

      // The assignment requires the view under this id to be an androidx RecyclerView or a
      // subclass of it.
      id = R.id.rcvInvoiceList;
      RecyclerView rcvInvoiceList = ViewBindings.findChildViewById(rootView, id);
      if (rcvInvoiceList == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvBy;
      TextView tvBy = ViewBindings.findChildViewById(rootView, id);
      if (tvBy == null) {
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

      id = R.id.tvChangeAmount;
      TextView tvChangeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeAmount == null) {
        break missingId;
      }

      id = R.id.tvChangeAmtTitle;
      TextView tvChangeAmtTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeAmtTitle == null) {
        break missingId;
      }

      id = R.id.tvCreditCardCharge;
      TextView tvCreditCardCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditCardCharge == null) {
        break missingId;
      }

      id = R.id.tvCreditCardChargeTitle;
      TextView tvCreditCardChargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditCardChargeTitle == null) {
        break missingId;
      }

      id = R.id.tvCustPromotionDiscount;
      TextView tvCustPromotionDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvCustPromotionDiscount == null) {
        break missingId;
      }

      id = R.id.tvCustRounding;
      TextView tvCustRounding = ViewBindings.findChildViewById(rootView, id);
      if (tvCustRounding == null) {
        break missingId;
      }

      id = R.id.tvCustRoundingTitle;
      TextView tvCustRoundingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCustRoundingTitle == null) {
        break missingId;
      }

      id = R.id.tvCustSurcharge;
      TextView tvCustSurcharge = ViewBindings.findChildViewById(rootView, id);
      if (tvCustSurcharge == null) {
        break missingId;
      }

      id = R.id.tvCustSurchargeTitle;
      TextView tvCustSurchargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCustSurchargeTitle == null) {
        break missingId;
      }

      id = R.id.tvCustomerName;
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tvDebitCardCharge;
      TextView tvDebitCardCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvDebitCardCharge == null) {
        break missingId;
      }

      id = R.id.tvDebitCardChargeTitle;
      TextView tvDebitCardChargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDebitCardChargeTitle == null) {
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

      id = R.id.tvDiscountTitle;
      TextView tvDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTitle == null) {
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

      id = R.id.tvPromotionDiscountTitle;
      TextView tvPromotionDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionDiscountTitle == null) {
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

      id = R.id.tvRefundAmt;
      TextView tvRefundAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundAmt == null) {
        break missingId;
      }

      id = R.id.tvRefundAmtTitle;
      TextView tvRefundAmtTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundAmtTitle == null) {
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

      id = R.id.tvTopHeaderDate;
      TextView tvTopHeaderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTopHeaderDate == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means no local in the block is null, which is why
      // the constructor needs no checks of its own.
      id = R.id.viewHeader;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CardView; a root of any other class throws
      // ClassCastException here even though every child was found. Arguments follow the
      // constructor's parameter order exactly.
      return new FragmentCustomerOrderReceiptBinding((CardView) rootView, RelBottomDetails, imgClose,
          imgReceipt, llChangeAmount, llCreditCardCharge, llCustPromotionDiscount, llCustRounding,
          llCustSurcharge, llDebitCardCharge, llDeliveryCharge, llDiscount, llGrandtotal, llHeader,
          llRedeemedAmount, llRefundAmount, llServiceChangeCustReceipt, llTakeAwayCharge,
          rcvInvoiceList, tvAmount, tvBy, tvCash, tvCashTitle, tvChangeAmount, tvChangeAmtTitle,
          tvCreditCardCharge, tvCreditCardChargeTitle, tvCustPromotionDiscount, tvCustRounding,
          tvCustRoundingTitle, tvCustSurcharge, tvCustSurchargeTitle, tvCustomerName,
          tvDebitCardCharge, tvDebitCardChargeTitle, tvDeliveryCharge, tvDeliveryChargeTitle,
          tvDiscount, tvDiscountTitle, tvGrandTotal, tvGrandTotalTitle, tvPromotionDiscountTitle,
          tvRedeemedAmount, tvRedeemedAmountTitle, tvRefundAmt, tvRefundAmtTitle, tvServiceCharge,
          tvServiceChargeTitle, tvSubTotal, tvSubTotalTitle, tvTakeAwayCharge,
          tvTakeAwayChargeTitle, tvTax, tvTaxTitle, tvTopHeaderDate, viewBottom, viewHeader);
    }
    // Reached only through a break, since the block otherwise returns, so id is the view whose
    // lookup just returned null; getResourceName turns that int into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of a partly filled binding, so every public field
    // is non-null once bind() returns. The message carries the full resource name, for example
    // "Missing required view with ID: com.zentator.bigpospro:id/tvTax".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
