/*
 * Binds the fragment_reservation_details layout to its CardView root, which is exposed twice, and
 * to seventeen children found by id. The inflate overloads produce the tree and call bind. Bind
 * casts the root, looks up each child in a fixed order and, if all are found, passes them to the
 * private constructor. The first absent child ends the search and its resource name goes into a
 * NullPointerException, so a binding exists only for a complete tree.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class FragmentReservationDetailsBinding implements ViewBinding {
  /**
   * Same object as cardPairSmartPay; getRoot returns it.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Not looked up by id, so it can never be the child reported as missing.
   */
  @NonNull
  public final CardView cardPairSmartPay;

  @NonNull
  public final RelativeLayout llAddAppointment;

  @NonNull
  public final LinearLayout llNewOrderAndCancel;

  @NonNull
  public final LinearLayout llReservationCustName;

  @NonNull
  public final LinearLayout llReservationId;

  @NonNull
  public final LinearLayout llReservationPax;

  @NonNull
  public final LinearLayout llReservationTime;

  @NonNull
  public final TextView tvNewReservationOrder;

  @NonNull
  public final TextView tvReservationCustName;

  @NonNull
  public final TextView tvReservationCustNameTitle;

  @NonNull
  public final TextView tvReservationId;

  @NonNull
  public final TextView tvReservationIdTitle;

  @NonNull
  public final TextView tvReservationOrderCancel;

  @NonNull
  public final TextView tvReservationPax;

  @NonNull
  public final TextView tvReservationPaxTitle;

  @NonNull
  public final TextView tvReservationTime;

  @NonNull
  public final TextView tvReservationTimeTitle;

  @NonNull
  public final TextView tvTableName;

  /**
   * Argument order must match the call in bind; eleven TextView parameters and four LinearLayout
   * parameters sit side by side, so swapping two of them still compiles and silently binds the
   * wrong views.
   */
  private FragmentReservationDetailsBinding(@NonNull CardView rootView,
      @NonNull CardView cardPairSmartPay, @NonNull RelativeLayout llAddAppointment,
      @NonNull LinearLayout llNewOrderAndCancel, @NonNull LinearLayout llReservationCustName,
      @NonNull LinearLayout llReservationId, @NonNull LinearLayout llReservationPax,
      @NonNull LinearLayout llReservationTime, @NonNull TextView tvNewReservationOrder,
      @NonNull TextView tvReservationCustName, @NonNull TextView tvReservationCustNameTitle,
      @NonNull TextView tvReservationId, @NonNull TextView tvReservationIdTitle,
      @NonNull TextView tvReservationOrderCancel, @NonNull TextView tvReservationPax,
      @NonNull TextView tvReservationPaxTitle, @NonNull TextView tvReservationTime,
      @NonNull TextView tvReservationTimeTitle, @NonNull TextView tvTableName) {
    this.rootView = rootView;
    this.cardPairSmartPay = cardPairSmartPay;
    this.llAddAppointment = llAddAppointment;
    this.llNewOrderAndCancel = llNewOrderAndCancel;
    this.llReservationCustName = llReservationCustName;
    this.llReservationId = llReservationId;
    this.llReservationPax = llReservationPax;
    this.llReservationTime = llReservationTime;
    this.tvNewReservationOrder = tvNewReservationOrder;
    this.tvReservationCustName = tvReservationCustName;
    this.tvReservationCustNameTitle = tvReservationCustNameTitle;
    this.tvReservationId = tvReservationId;
    this.tvReservationIdTitle = tvReservationIdTitle;
    this.tvReservationOrderCancel = tvReservationOrderCancel;
    this.tvReservationPax = tvReservationPax;
    this.tvReservationPaxTitle = tvReservationPaxTitle;
    this.tvReservationTime = tvReservationTime;
    this.tvReservationTimeTitle = tvReservationTimeTitle;
    this.tvTableName = tvTableName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the card that cardPairSmartPay also refers to.
    return rootView;
  }

  @NonNull
  public static FragmentReservationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReservationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root and not the parent; any parent
    // given only provides layout params.
    View root = inflater.inflate(R.layout.fragment_reservation_details, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReservationDetailsBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id and report it below.
    int id;
    // Here the cast precedes every lookup, so a root that is not a CardView throws
    // ClassCastException before any child is checked.
    missingId: {
      // The root card itself is exposed as cardPairSmartPay.
      CardView cardPairSmartPay = (CardView) rootView;

      // The six layout containers are checked first, then the eleven TextViews; the first null
      // stops the search.
      id = R.id.llAddAppointment;
      RelativeLayout llAddAppointment = ViewBindings.findChildViewById(rootView, id);
      if (llAddAppointment == null) {
        break missingId;
      }

      id = R.id.llNewOrderAndCancel;
      LinearLayout llNewOrderAndCancel = ViewBindings.findChildViewById(rootView, id);
      if (llNewOrderAndCancel == null) {
        break missingId;
      }

      id = R.id.llReservationCustName;
      LinearLayout llReservationCustName = ViewBindings.findChildViewById(rootView, id);
      if (llReservationCustName == null) {
        break missingId;
      }

      id = R.id.llReservationId;
      LinearLayout llReservationId = ViewBindings.findChildViewById(rootView, id);
      if (llReservationId == null) {
        break missingId;
      }

      id = R.id.llReservationPax;
      LinearLayout llReservationPax = ViewBindings.findChildViewById(rootView, id);
      if (llReservationPax == null) {
        break missingId;
      }

      id = R.id.llReservationTime;
      LinearLayout llReservationTime = ViewBindings.findChildViewById(rootView, id);
      if (llReservationTime == null) {
        break missingId;
      }

      // Example: with llReservationTime present but tvNewReservationOrder absent, six lookups
      // succeed and the seventh leaves the block with id set to R.id.tvNewReservationOrder.
      id = R.id.tvNewReservationOrder;
      TextView tvNewReservationOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvNewReservationOrder == null) {
        break missingId;
      }

      id = R.id.tvReservationCustName;
      TextView tvReservationCustName = ViewBindings.findChildViewById(rootView, id);
      if (tvReservationCustName == null) {
        break missingId;
      }

      // Title and value views have separate ids, so a layout with tvReservationCustName but no
      // tvReservationCustNameTitle still fails here.
      id = R.id.tvReservationCustNameTitle;
      TextView tvReservationCustNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReservationCustNameTitle == null) {
        break missingId;
      }

      id = R.id.tvReservationId;
      TextView tvReservationId = ViewBindings.findChildViewById(rootView, id);
      if (tvReservationId == null) {
        break missingId;
      }

      id = R.id.tvReservationIdTitle;
      TextView tvReservationIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReservationIdTitle == null) {
        break missingId;
      }

      id = R.id.tvReservationOrderCancel;
      TextView tvReservationOrderCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvReservationOrderCancel == null) {
        break missingId;
      }

      id = R.id.tvReservationPax;
      TextView tvReservationPax = ViewBindings.findChildViewById(rootView, id);
      if (tvReservationPax == null) {
        break missingId;
      }

      id = R.id.tvReservationPaxTitle;
      TextView tvReservationPaxTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReservationPaxTitle == null) {
        break missingId;
      }

      id = R.id.tvReservationTime;
      TextView tvReservationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReservationTime == null) {
        break missingId;
      }

      id = R.id.tvReservationTimeTitle;
      TextView tvReservationTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReservationTimeTitle == null) {
        break missingId;
      }

      // Last lookup: reaching the constructor requires all seventeen finds to have returned
      // non-null.
      id = R.id.tvTableName;
      TextView tvTableName = ViewBindings.findChildViewById(rootView, id);
      if (tvTableName == null) {
        break missingId;
      }

      // rootView is cast again and passed beside cardPairSmartPay, so both constructor slots
      // receive one view.
      return new FragmentReservationDetailsBinding((CardView) rootView, cardPairSmartPay,
          llAddAppointment, llNewOrderAndCancel, llReservationCustName, llReservationId,
          llReservationPax, llReservationTime, tvNewReservationOrder, tvReservationCustName,
          tvReservationCustNameTitle, tvReservationId, tvReservationIdTitle, tvReservationOrderCancel,
          tvReservationPax, tvReservationPaxTitle, tvReservationTime, tvReservationTimeTitle,
          tvTableName);
    }
    // Only reached by a break, and every break follows an assignment to id, so the name looked up
    // is always that of the child that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
