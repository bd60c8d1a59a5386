/*
 * Gives typed access to the customer overview layout: a LinearLayout root holding two
 * LinearLayouts and eighteen TextViews. Both inflate overloads end in bind. bind looks up every
 * child by id in a fixed order and calls the private constructor only after all of them are found,
 * so any instance holds only non-null views. If a child is missing, bind throws a
 * NullPointerException naming the first missing id. The root must be a LinearLayout or the cast in
 * bind fails.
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

/**
 * Every field is final and set once in the private constructor, so the views a binding hands out
 * never change for its lifetime.
 */
public final class FragmentCustomerOverviewBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds a child found in bind; none can be null, because bind throws before
   * construction when any lookup fails.
   */
  @NonNull
  public final TextView avgSales;

  @NonNull
  public final LinearLayout llLoyaltiPoints;

  @NonNull
  public final LinearLayout llMemberStartDate;

  @NonNull
  public final TextView tvAsCustomer;

  @NonNull
  public final TextView tvAsMember;

  @NonNull
  public final TextView tvAsaCustomer;

  @NonNull
  public final TextView tvAveragesale;

  @NonNull
  public final TextView tvIsamember;

  @NonNull
  public final TextView tvJoinDate;

  @NonNull
  public final TextView tvJoinedDate;

  @NonNull
  public final TextView tvLastPurchDate;

  @NonNull
  public final TextView tvLastPurchase;

  /**
   * tvLoyaltyPoints and tvLoyaltypoints differ only in letter case and come from two separate
   * resource ids, so an edit must pick the intended one.
   */
  @NonNull
  public final TextView tvLoyaltyPoints;

  @NonNull
  public final TextView tvLoyaltypoints;

  @NonNull
  public final TextView tvMemberStartDate;

  /**
   * tvTotalSale and tvTotalsale, like the loyalty pair above, are distinct views bound from
   * distinct ids.
   */
  @NonNull
  public final TextView tvTotalSale;

  @NonNull
  public final TextView tvTotalTransaction;

  @NonNull
  public final TextView tvTotalsale;

  @NonNull
  public final TextView tvmembershipdate;

  @NonNull
  public final TextView tvtransaction;

  /**
   * Private, so bind is the only way to get an instance, and it has already null-checked every
   * argument.
   */
  private FragmentCustomerOverviewBinding(@NonNull LinearLayout rootView, @NonNull TextView avgSales,
      @NonNull LinearLayout llLoyaltiPoints, @NonNull LinearLayout llMemberStartDate,
      @NonNull TextView tvAsCustomer, @NonNull TextView tvAsMember, @NonNull TextView tvAsaCustomer,
      @NonNull TextView tvAveragesale, @NonNull TextView tvIsamember, @NonNull TextView tvJoinDate,
      @NonNull TextView tvJoinedDate, @NonNull TextView tvLastPurchDate,
      @NonNull TextView tvLastPurchase, @NonNull TextView tvLoyaltyPoints,
      @NonNull TextView tvLoyaltypoints, @NonNull TextView tvMemberStartDate,
      @NonNull TextView tvTotalSale, @NonNull TextView tvTotalTransaction,
      @NonNull TextView tvTotalsale, @NonNull TextView tvmembershipdate,
      @NonNull TextView tvtransaction) {
    this.rootView = rootView;
    this.avgSales = avgSales;
    this.llLoyaltiPoints = llLoyaltiPoints;
    this.llMemberStartDate = llMemberStartDate;
    this.tvAsCustomer = tvAsCustomer;
    this.tvAsMember = tvAsMember;
    this.tvAsaCustomer = tvAsaCustomer;
    this.tvAveragesale = tvAveragesale;
    this.tvIsamember = tvIsamember;
    this.tvJoinDate = tvJoinDate;
    this.tvJoinedDate = tvJoinedDate;
    this.tvLastPurchDate = tvLastPurchDate;
    this.tvLastPurchase = tvLastPurchase;
    this.tvLoyaltyPoints = tvLoyaltyPoints;
    this.tvLoyaltypoints = tvLoyaltypoints;
    this.tvMemberStartDate = tvMemberStartDate;
    this.tvTotalSale = tvTotalSale;
    this.tvTotalTransaction = tvTotalTransaction;
    this.tvTotalsale = tvTotalsale;
    this.tvmembershipdate = tvmembershipdate;
    this.tvtransaction = tvtransaction;
  }

  /**
   * Returns the same object that was passed to bind, narrowed to LinearLayout by the covariant
   * return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into layout params
   * and the root is attached nowhere.
   */
  @NonNull
  public static FragmentCustomerOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is then called on it.
   */
  @NonNull
  public static FragmentCustomerOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching. The parent is still passed so the root gets layout
    // params suited to it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_customer_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Later views are never looked up once a null stops the search, so the message names only the
   * earliest missing view in this order.
   */
  @NonNull
  public static FragmentCustomerOverviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The block's last statement returns, so control can only reach the code after the block
    // through a break, with id holding the missing view's id.
    missingId: {
      // Example: if avgSales is found but llLoyaltiPoints is not, id is overwritten with
      // R.id.llLoyaltiPoints before its check, and the break carries that value out.
      id = R.id.avgSales;
      TextView avgSales = ViewBindings.findChildViewById(rootView, id);
      if (avgSales == null) {
        break missingId;
      }

      id = R.id.llLoyaltiPoints;
      LinearLayout llLoyaltiPoints = ViewBindings.findChildViewById(rootView, id);
      if (llLoyaltiPoints == null) {
        break missingId;
      }

      id = R.id.llMemberStartDate;
      LinearLayout llMemberStartDate = ViewBindings.findChildViewById(rootView, id);
      if (llMemberStartDate == null) {
        break missingId;
      }

      id = R.id.tvAsCustomer;
      TextView tvAsCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvAsCustomer == null) {
        break missingId;
      }

      id = R.id.tvAsMember;
      TextView tvAsMember = ViewBindings.findChildViewById(rootView, id);
      if (tvAsMember == null) {
        break missingId;
      }

      id = R.id.tvAsaCustomer;
      TextView tvAsaCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvAsaCustomer == null) {
        break missingId;
      }

      id = R.id.tvAveragesale;
      TextView tvAveragesale = ViewBindings.findChildViewById(rootView, id);
      if (tvAveragesale == null) {
        break missingId;
      }

      id = R.id.tvIsamember;
      TextView tvIsamember = ViewBindings.findChildViewById(rootView, id);
      if (tvIsamember == null) {
        break missingId;
      }

      id = R.id.tvJoinDate;
      TextView tvJoinDate = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinDate == null) {
        break missingId;
      }

      id = R.id.tvJoinedDate;
      TextView tvJoinedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinedDate == null) {
        break missingId;
      }

      id = R.id.tvLastPurchDate;
      TextView tvLastPurchDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPurchDate == null) {
        break missingId;
      }

      id = R.id.tvLastPurchase;
      TextView tvLastPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPurchase == null) {
        break missingId;
      }

      id = R.id.tvLoyaltyPoints;
      TextView tvLoyaltyPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvLoyaltyPoints == null) {
        break missingId;
      }

      id = R.id.tvLoyaltypoints;
      TextView tvLoyaltypoints = ViewBindings.findChildViewById(rootView, id);
      if (tvLoyaltypoints == null) {
        break missingId;
      }

      id = R.id.tvMemberStartDate;
      TextView tvMemberStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberStartDate == null) {
        break missingId;
      }

      id = R.id.tvTotalSale;
      TextView tvTotalSale = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSale == null) {
        break missingId;
      }

      id = R.id.tvTotalTransaction;
      TextView tvTotalTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTransaction == null) {
        break missingId;
      }

      id = R.id.tvTotalsale;
      TextView tvTotalsale = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalsale == null) {
        break missingId;
      }

      id = R.id.tvmembershipdate;
      TextView tvmembershipdate = ViewBindings.findChildViewById(rootView, id);
      if (tvmembershipdate == null) {
        break missingId;
      }

      id = R.id.tvtransaction;
      TextView tvtransaction = ViewBindings.findChildViewById(rootView, id);
      if (tvtransaction == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new FragmentCustomerOverviewBinding((LinearLayout) rootView, avgSales, llLoyaltiPoints,
          llMemberStartDate, tvAsCustomer, tvAsMember, tvAsaCustomer, tvAveragesale, tvIsamember,
          tvJoinDate, tvJoinedDate, tvLastPurchDate, tvLastPurchase, tvLoyaltyPoints,
          tvLoyaltypoints, tvMemberStartDate, tvTotalSale, tvTotalTransaction, tvTotalsale,
          tvmembershipdate, tvtransaction);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which is easier to
    // read in the message than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind and of both inflate
    // methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
