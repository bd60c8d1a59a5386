/*
 * Binds the product-detail popup layout, whose root is a CardView, to typed fields so callers
 * reach its child views without repeated lookups. The inflate methods build the view tree and hand
 * its root to bind. bind finds each required child in a fixed order and stops at the first that is
 * absent, throwing a NullPointerException that names it. Only when every lookup succeeds does bind
 * call the private constructor, so every public field of a returned binding refers to a view in
 * that one tree.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class PopupProductDetailBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; bind casts the view it is given to CardView for this
   * field.
   */
  @NonNull
  private final CardView rootView;

  /**
   * bind does not look this up by id: it is the root view cast to CardView, so this field and
   * rootView always hold the same object.
   */
  @NonNull
  public final CardView cardViewProductDetails;

  @NonNull
  public final EditText edNotes;

  @NonNull
  public final EditText edtSellingPrice;

  @NonNull
  public final ImageView ivClosepopup;

  @NonNull
  public final ImageView ivProductadd;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llNotes;

  @NonNull
  public final LinearLayout llSellingPrice;

  @NonNull
  public final RelativeLayout relActionButton;

  @NonNull
  public final LinearLayout rlAddtocart;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlPeel;

  @NonNull
  public final RelativeLayout rlQty;

  @NonNull
  public final RelativeLayout rlZeroSetting;

  @NonNull
  public final RecyclerView rvProductVariation;

  @NonNull
  public final RelativeLayout rvQtyminus;

  @NonNull
  public final RelativeLayout rvQtyplus;

  @NonNull
  public final Spinner spOpenPriceTaxStatus;

  @NonNull
  public final SwitchCompat swSoldOut;

  @NonNull
  public final SwitchCompat swTakeAway;

  /**
   * Unlike its neighbours, bind finds this view by a literal numeric id rather than an R.id
   * constant, so the layout must carry a view with exactly that id or bind throws.
   */
  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvLabelNotes;

  @NonNull
  public final TextView tvLabelSellingPrice;

  @NonNull
  public final TextView tvPeel;

  @NonNull
  public final TextView tvPriceTaxTitle;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductadd;

  @NonNull
  public final TextView tvProductprice;

  @NonNull
  public final TextView tvProductupdate;

  @NonNull
  public final TextView tvSoldOut;

  @NonNull
  public final TextView tvTotalqty;

  @NonNull
  public final TextView tvZeroSetting;

  @NonNull
  public final View viewHeader;

  @NonNull
  public final RelativeLayout zeroPeelLayout;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * has returned a non-null view.
   */
  private PopupProductDetailBinding(@NonNull CardView rootView,
      @NonNull CardView cardViewProductDetails, @NonNull EditText edNotes,
      @NonNull EditText edtSellingPrice, @NonNull ImageView ivClosepopup,
      @NonNull ImageView ivProductadd, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llNotes, @NonNull LinearLayout llSellingPrice,
      @NonNull RelativeLayout relActionButton, @NonNull LinearLayout rlAddtocart,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlHeader,
      @NonNull RelativeLayout rlPeel, @NonNull RelativeLayout rlQty,
      @NonNull RelativeLayout rlZeroSetting, @NonNull RecyclerView rvProductVariation,
      @NonNull RelativeLayout rvQtyminus, @NonNull RelativeLayout rvQtyplus,
      @NonNull Spinner spOpenPriceTaxStatus, @NonNull SwitchCompat swSoldOut,
      @NonNull SwitchCompat swTakeAway, @NonNull TextView tvCurrency,
      @NonNull TextView tvLabelNotes, @NonNull TextView tvLabelSellingPrice, @NonNull TextView tvPeel,
      @NonNull TextView tvPriceTaxTitle, @NonNull TextView tvProductName,
      @NonNull TextView tvProductadd, @NonNull TextView tvProductprice,
      @NonNull TextView tvProductupdate, @NonNull TextView tvSoldOut, @NonNull TextView tvTotalqty,
      @NonNull TextView tvZeroSetting, @NonNull View viewHeader,
      @NonNull RelativeLayout zeroPeelLayout) {
    // Plain assignments with no checks; the non-null guarantee comes from bind having rejected any
    // missing view first.
    this.rootView = rootView;
    this.cardViewProductDetails = cardViewProductDetails;
    this.edNotes = edNotes;
    this.edtSellingPrice = edtSellingPrice;
    this.ivClosepopup = ivClosepopup;
    this.ivProductadd = ivProductadd;
    this.llBottom = llBottom;
    this.llNotes = llNotes;
    this.llSellingPrice = llSellingPrice;
    this.relActionButton = relActionButton;
    this.rlAddtocart = rlAddtocart;
    this.rlBottom = rlBottom;
    this.rlHeader = rlHeader;
    this.rlPeel = rlPeel;
    this.rlQty = rlQty;
    this.rlZeroSetting = rlZeroSetting;
    this.rvProductVariation = rvProductVariation;
    this.rvQtyminus = rvQtyminus;
    this.rvQtyplus = rvQtyplus;
    this.spOpenPriceTaxStatus = spOpenPriceTaxStatus;
    this.swSoldOut = swSoldOut;
    this.swTakeAway = swTakeAway;
    this.tvCurrency = tvCurrency;
    this.tvLabelNotes = tvLabelNotes;
    this.tvLabelSellingPrice = tvLabelSellingPrice;
    this.tvPeel = tvPeel;
    this.tvPriceTaxTitle = tvPriceTaxTitle;
    this.tvProductName = tvProductName;
    this.tvProductadd = tvProductadd;
    this.tvProductprice = tvProductprice;
    this.tvProductupdate = tvProductupdate;
    this.tvSoldOut = tvSoldOut;
    this.tvTotalqty = tvTotalqty;
    this.tvZeroSetting = tvZeroSetting;
    this.viewHeader = viewHeader;
    this.zeroPeelLayout = zeroPeelLayout;
  }

  /**
   * Returns the same CardView the binding was built from, for use with setContentView, a dialog or
   * a popup window.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater creates no layout params from the root's layout attributes, and
   * the returned tree is attached to nothing.
   */
  @NonNull
  public static PopupProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static PopupProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater build layout params from the root's attributes, while
    // false makes it return the inflated root instead of the parent; attaching is left to the step
    // below.
    View root = inflater.inflate(R.layout.popup_product_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind may still throw after the root has been added to parent, in which case the view stays
    // attached.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, for example one inflated elsewhere and
   * passed in later.
   */
  @NonNull
  public static PopupProductDetailBinding bind(@NonNull View rootView) {
    // Holds the resource id of the lookup in progress, so after a failed lookup it names the view
    // that was missing.
    int id;
    // Any break leaves this labelled block and skips the return, so control falls through to the
    // throw after it.
    missingId: {
      // No id is set before this cast, so a root that is not a CardView fails here with a
      // ClassCastException instead of the missing-view message.
      CardView cardViewProductDetails = (CardView) rootView;

      // Each step sets id before its lookup; setting it afterwards would make the error name the
      // previously found view instead of the missing one.
      id = R.id.edNotes;
      // ViewBindings.findChildViewById searches the views under rootView and returns null when
      // none carries the id, which triggers the break.
      EditText edNotes = ViewBindings.findChildViewById(rootView, R.id.edNotes);
      if (edNotes == null) {
        break missingId;
      }

      id = R.id.edtSellingPrice;
      EditText edtSellingPrice = ViewBindings.findChildViewById(rootView, R.id.edtSellingPrice);
      if (edtSellingPrice == null) {
        break missingId;
      }

      id = R.id.iv_closepopup;
      ImageView ivClosepopup = ViewBindings.findChildViewById(rootView, R.id.iv_closepopup);
      if (ivClosepopup == null) {
        break missingId;
      }

      id = R.id.iv_productadd;
      ImageView ivProductadd = ViewBindings.findChildViewById(rootView, R.id.iv_productadd);
      if (ivProductadd == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, R.id.ll_bottom);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_notes;
      LinearLayout llNotes = ViewBindings.findChildViewById(rootView, R.id.ll_notes);
      if (llNotes == null) {
        break missingId;
      }

      id = R.id.llSellingPrice;
      LinearLayout llSellingPrice = ViewBindings.findChildViewById(rootView, R.id.llSellingPrice);
      if (llSellingPrice == null) {
        break missingId;
      }

      id = R.id.relActionButton;
      RelativeLayout relActionButton = ViewBindings.findChildViewById(rootView, R.id.relActionButton);
      if (relActionButton == null) {
        break missingId;
      }

      id = R.id.rlAddtocart;
      LinearLayout rlAddtocart = ViewBindings.findChildViewById(rootView, R.id.rlAddtocart);
      if (rlAddtocart == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, R.id.rlBottom);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, R.id.rl_header);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rl_peel;
      RelativeLayout rlPeel = ViewBindings.findChildViewById(rootView, R.id.rl_peel);
      if (rlPeel == null) {
        break missingId;
      }

      id = R.id.rlQty;
      RelativeLayout rlQty = ViewBindings.findChildViewById(rootView, R.id.rlQty);
      if (rlQty == null) {
        break missingId;
      }

      id = R.id.rl_zero_setting;
      RelativeLayout rlZeroSetting = ViewBindings.findChildViewById(rootView, R.id.rl_zero_setting);
      if (rlZeroSetting == null) {
        break missingId;
      }

      id = R.id.rv_product_variation;
      RecyclerView rvProductVariation = ViewBindings.findChildViewById(rootView, R.id.rv_product_variation);
      if (rvProductVariation == null) {
        break missingId;
      }

      id = R.id.rv_qtyminus;
      RelativeLayout rvQtyminus = ViewBindings.findChildViewById(rootView, R.id.rv_qtyminus);
      if (rvQtyminus == null) {
        break missingId;
      }

      id = R.id.rv_qtyplus;
      RelativeLayout rvQtyplus = ViewBindings.findChildViewById(rootView, R.id.rv_qtyplus);
      if (rvQtyplus == null) {
        break missingId;
      }

      id = R.id.spOpenPriceTaxStatus;
      Spinner spOpenPriceTaxStatus = ViewBindings.findChildViewById(rootView, R.id.spOpenPriceTaxStatus);
      if (spOpenPriceTaxStatus == null) {
        break missingId;
      }

      id = R.id.swSoldOut;
      SwitchCompat swSoldOut = ViewBindings.findChildViewById(rootView, R.id.swSoldOut);
      if (swSoldOut == null) {
        break missingId;
      }

      id = R.id.swTakeAway;
      SwitchCompat swTakeAway = ViewBindings.findChildViewById(rootView, R.id.swTakeAway);
      if (swTakeAway == null) {
        break missingId;
      }

      // This literal id goes through the same check; if it is absent, getResourceName below turns
      // the number back into a resource name for the message.
      id = 2131298447;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, 2131298447);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tvLabelNotes;
      TextView tvLabelNotes = ViewBindings.findChildViewById(rootView, R.id.tvLabelNotes);
      if (tvLabelNotes == null) {
        break missingId;
      }

      id = R.id.tvLabelSellingPrice;
      TextView tvLabelSellingPrice = ViewBindings.findChildViewById(rootView, R.id.tvLabelSellingPrice);
      if (tvLabelSellingPrice == null) {
        break missingId;
      }

      id = R.id.tv_peel;
      TextView tvPeel = ViewBindings.findChildViewById(rootView, R.id.tv_peel);
      if (tvPeel == null) {
        break missingId;
      }

      id = R.id.tvPriceTaxTitle;
      TextView tvPriceTaxTitle = ViewBindings.findChildViewById(rootView, R.id.tvPriceTaxTitle);
      if (tvPriceTaxTitle == null) {
        break missingId;
      }

      id = R.id.tv_productName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, R.id.tv_productName);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvProductadd;
      TextView tvProductadd = ViewBindings.findChildViewById(rootView, R.id.tvProductadd);
      if (tvProductadd == null) {
        break missingId;
      }

      id = R.id.tv_productprice;
      TextView tvProductprice = ViewBindings.findChildViewById(rootView, R.id.tv_productprice);
      if (tvProductprice == null) {
        break missingId;
      }

      id = R.id.tvProductupdate;
      TextView tvProductupdate = ViewBindings.findChildViewById(rootView, R.id.tvProductupdate);
      if (tvProductupdate == null) {
        break missingId;
      }

      id = R.id.tvSoldOut;
      TextView tvSoldOut = ViewBindings.findChildViewById(rootView, R.id.tvSoldOut);
      if (tvSoldOut == null) {
        break missingId;
      }

      id = R.id.tv_totalqty;
      TextView tvTotalqty = ViewBindings.findChildViewById(rootView, R.id.tv_totalqty);
      if (tvTotalqty == null) {
        break missingId;
      }

      id = R.id.tv_zero_setting;
      TextView tvZeroSetting = ViewBindings.findChildViewById(rootView, R.id.tv_zero_setting);
      if (tvZeroSetting == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, R.id.view_header);
      if (viewHeader == null) {
        break missingId;
      }

      id = R.id.zero_peel_layout;
      RelativeLayout zeroPeelLayout = ViewBindings.findChildViewById(rootView, R.id.zero_peel_layout);
      if (zeroPeelLayout == null) {
        break missingId;
      }

      // The root is cast a second time here, so the rootView and cardViewProductDetails fields end
      // up as the same instance.
      return new PopupProductDetailBinding((CardView) rootView, cardViewProductDetails, edNotes,
          edtSellingPrice, ivClosepopup, ivProductadd, llBottom, llNotes, llSellingPrice,
          relActionButton, rlAddtocart, rlBottom, rlHeader, rlPeel, rlQty, rlZeroSetting,
          rvProductVariation, rvQtyminus, rvQtyplus, spOpenPriceTaxStatus, swSoldOut, swTakeAway,
          tvCurrency, tvLabelNotes, tvLabelSellingPrice, tvPeel, tvPriceTaxTitle, tvProductName,
          tvProductadd, tvProductprice, tvProductupdate, tvSoldOut, tvTotalqty, tvZeroSetting,
          viewHeader, zeroPeelLayout);
    }
    // getResourceName yields a name of the form package:id/entry. For example, if ll_notes is
    // absent, the break happens at that check with id equal to R.id.ll_notes, and the message ends
    // in id/ll_notes. Only the first missing view, in lookup order, is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with some fields
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
