/*
 * Binds the row_payment_options layout to typed fields: an EditText, two ImageViews, two inner
 * LinearLayouts, six TextViews and a plain divider View. Its LinearLayout root is also exposed as
 * llPaymentContainer. Callers get an instance only through inflate or bind. bind checks the twelve
 * child ids one by one in alphabetical order and throws on the first that is absent, so every
 * public field of a returned binding is set.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class RowPaymentOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtRemarkRefundVia;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgPayment;

  @NonNull
  public final LinearLayout llCashOnly;

  @NonNull
  public final LinearLayout llChangeAmountList;

  /**
   * Same object as rootView: bind takes it from the root rather than searching for it, so whatever
   * is done to it also happens to getRoot().
   */
  @NonNull
  public final LinearLayout llPaymentContainer;

  @NonNull
  public final TextView tvExact;

  @NonNull
  public final TextView tvFirstValue;

  @NonNull
  public final TextView tvPaymentType;

  @NonNull
  public final TextView tvSecondValue;

  @NonNull
  public final TextView tvThirdValue;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Typed only as View, so callers can change visibility or layout but get no widget-specific
   * methods without a cast.
   */
  @NonNull
  public final View viewDividerForRefundVia;

  /**
   * Called only from bind, after all twelve lookups have succeeded. Because many parameters share
   * a type, swapping two arguments, such as two TextViews, would still compile.
   */
  private RowPaymentOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtRemarkRefundVia, @NonNull ImageView imgArrow,
      @NonNull ImageView imgPayment, @NonNull LinearLayout llCashOnly,
      @NonNull LinearLayout llChangeAmountList, @NonNull LinearLayout llPaymentContainer,
      @NonNull TextView tvExact, @NonNull TextView tvFirstValue, @NonNull TextView tvPaymentType,
      @NonNull TextView tvSecondValue, @NonNull TextView tvThirdValue,
      @NonNull TextView tvTotalPrice, @NonNull View viewDividerForRefundVia) {
    this.rootView = rootView;
    this.edtRemarkRefundVia = edtRemarkRefundVia;
    this.imgArrow = imgArrow;
    this.imgPayment = imgPayment;
    this.llCashOnly = llCashOnly;
    this.llChangeAmountList = llChangeAmountList;
    this.llPaymentContainer = llPaymentContainer;
    this.tvExact = tvExact;
    this.tvFirstValue = tvFirstValue;
    this.tvPaymentType = tvPaymentType;
    this.tvSecondValue = tvSecondValue;
    this.tvThirdValue = tvThirdValue;
    this.tvTotalPrice = tvTotalPrice;
    this.viewDividerForRefundVia = viewDividerForRefundVia;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPaymentOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no layout params until some
    // container adds the row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPaymentOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only shapes the layout params. Adding
    // happens once, below, and only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.row_payment_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPaymentOptionsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches only beneath rootView, never rootView itself, so
      // the container carrying the root's own id is taken by casting. A root that is not a
      // LinearLayout throws ClassCastException here, before any lookup runs.
      LinearLayout llPaymentContainer = (LinearLayout) rootView;

      // Only the first absent id is reported. If both imgArrow and tvExact were missing, the break
      // after imgArrow skips every later lookup and the message names imgArrow alone.
      id = R.id.edtRemarkRefundVia;
      EditText edtRemarkRefundVia = ViewBindings.findChildViewById(rootView, id);
      if (edtRemarkRefundVia == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.imgPayment;
      ImageView imgPayment = ViewBindings.findChildViewById(rootView, id);
      if (imgPayment == null) {
        break missingId;
      }

      id = R.id.llCashOnly;
      LinearLayout llCashOnly = ViewBindings.findChildViewById(rootView, id);
      if (llCashOnly == null) {
        break missingId;
      }

      id = R.id.llChangeAmountList;
      LinearLayout llChangeAmountList = ViewBindings.findChildViewById(rootView, id);
      if (llChangeAmountList == null) {
        break missingId;
      }

      id = R.id.tvExact;
      TextView tvExact = ViewBindings.findChildViewById(rootView, id);
      if (tvExact == null) {
        break missingId;
      }

      id = R.id.tvFirstValue;
      TextView tvFirstValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstValue == null) {
        break missingId;
      }

      id = R.id.tvPaymentType;
      TextView tvPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentType == null) {
        break missingId;
      }

      id = R.id.tvSecondValue;
      TextView tvSecondValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondValue == null) {
        break missingId;
      }

      id = R.id.tvThirdValue;
      TextView tvThirdValue = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdValue == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.viewDividerForRefundVia;
      View viewDividerForRefundVia = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerForRefundVia == null) {
        break missingId;
      }

      // rootView is cast again for the root argument, so the root field and llPaymentContainer end
      // up as one view.
      return new RowPaymentOptionsBinding((LinearLayout) rootView, edtRemarkRefundVia, imgArrow,
          imgPayment, llCashOnly, llChangeAmountList, llPaymentContainer, tvExact, tvFirstValue,
          tvPaymentType, tvSecondValue, tvThirdValue, tvTotalPrice, viewDividerForRefundVia);
    }
    // The message carries the full resource name, e.g. "com.zentator.bigpospro:id/tvExact".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
