/*
 * Gives typed access to the views of the row_invoice_receipt layout: a LinearLayout root holding
 * one required LinearLayout and eleven required TextViews. The inflate overloads only inflate the
 * layout, optionally attach it, and hand the root to bind. bind looks up all twelve children in a
 * fixed order and stops at the first one that is absent, throwing a NullPointerException that
 * names it. Only when every lookup succeeds does it call the private constructor. The resulting
 * object exposes the root through getRoot and each child through a final public field.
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

public final class RowInvoiceReceiptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBarcode;

  @NonNull
  public final TextView tvAMT;

  @NonNull
  public final TextView tvBlankAMT;

  @NonNull
  public final TextView tvBlankPrice;

  @NonNull
  public final TextView tvBlankQTY;

  @NonNull
  public final TextView tvItemBarcodeName;

  @NonNull
  public final TextView tvItemModifire;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemNote;

  @NonNull
  public final TextView tvItemPromo;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvQTY;

  private RowInvoiceReceiptBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBarcode,
      @NonNull TextView tvAMT, @NonNull TextView tvBlankAMT, @NonNull TextView tvBlankPrice,
      @NonNull TextView tvBlankQTY, @NonNull TextView tvItemBarcodeName,
      @NonNull TextView tvItemModifire, @NonNull TextView tvItemName, @NonNull TextView tvItemNote,
      @NonNull TextView tvItemPromo, @NonNull TextView tvPrice, @NonNull TextView tvQTY) {
    this.rootView = rootView;
    this.llBarcode = llBarcode;
    this.tvAMT = tvAMT;
    this.tvBlankAMT = tvBlankAMT;
    this.tvBlankPrice = tvBlankPrice;
    this.tvBlankQTY = tvBlankQTY;
    this.tvItemBarcodeName = tvItemBarcodeName;
    this.tvItemModifire = tvItemModifire;
    this.tvItemName = tvItemName;
    this.tvItemNote = tvItemNote;
    this.tvItemPromo = tvItemPromo;
    this.tvPrice = tvPrice;
    this.tvQTY = tvQTY;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowInvoiceReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build LayoutParams from,
    // and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowInvoiceReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches (false), so it returns the row's root itself; attaching is done
    // separately below so bind always sees the row, not the parent.
    View root = inflater.inflate(R.layout.row_invoice_receipt, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowInvoiceReceiptBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    missingId: {
      // The order of these lookups fixes which id is reported when several are absent. For
      // example, with both tvAMT and tvPrice missing, the loop breaks at tvAMT and the message
      // names tvAMT.
      id = R.id.llBarcode;
      // findChildViewById returns null only when no descendant of rootView has this id. A view
      // with this id but of another class throws ClassCastException on this assignment instead.
      LinearLayout llBarcode = ViewBindings.findChildViewById(rootView, id);
      if (llBarcode == null) {
        break missingId;
      }

      id = R.id.tvAMT;
      TextView tvAMT = ViewBindings.findChildViewById(rootView, id);
      if (tvAMT == null) {
        break missingId;
      }

      id = R.id.tvBlankAMT;
      TextView tvBlankAMT = ViewBindings.findChildViewById(rootView, id);
      if (tvBlankAMT == null) {
        break missingId;
      }

      id = R.id.tvBlankPrice;
      TextView tvBlankPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBlankPrice == null) {
        break missingId;
      }

      id = R.id.tvBlankQTY;
      TextView tvBlankQTY = ViewBindings.findChildViewById(rootView, id);
      if (tvBlankQTY == null) {
        break missingId;
      }

      id = R.id.tvItemBarcodeName;
      TextView tvItemBarcodeName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBarcodeName == null) {
        break missingId;
      }

      id = R.id.tvItemModifire;
      TextView tvItemModifire = ViewBindings.findChildViewById(rootView, id);
      if (tvItemModifire == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tvItemNote;
      TextView tvItemNote = ViewBindings.findChildViewById(rootView, id);
      if (tvItemNote == null) {
        break missingId;
      }

      id = R.id.tvItemPromo;
      TextView tvItemPromo = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPromo == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvQTY;
      TextView tvQTY = ViewBindings.findChildViewById(rootView, id);
      if (tvQTY == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups succeed, so a root that is not a
      // LinearLayout passes every check and then fails here with ClassCastException.
      return new RowInvoiceReceiptBinding((LinearLayout) rootView, llBarcode,
          tvAMT, tvBlankAMT, tvBlankPrice, tvBlankQTY, tvItemBarcodeName, tvItemModifire,
          tvItemName, tvItemNote, tvItemPromo, tvPrice, tvQTY);
    }
    // id is the id of the lookup that broke out of the block; getResourceName converts it to its
    // full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
