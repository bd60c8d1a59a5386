/*
 * Inflates or wraps a layout whose root is a CardView and keeps five of its child views as final
 * public fields, so callers reach them without repeated id lookups. Both inflate overloads end in
 * bind, which resolves every child by id and only then calls the private constructor, so an
 * instance exists only when all five views were found. A missing view ends bind with a
 * NullPointerException naming its id, and a root that is not a CardView fails at the cast with a
 * ClassCastException.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binds fragment_surcharge_list, the dialog that lists the surcharges to choose from.
 */
public final class FragmentSurchargeListBinding implements ViewBinding {
  /**
   * Returned by getRoot(); it is private, so callers reach the root only through that method.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout llHeaderRePrint;

  @NonNull
  public final RecyclerView rcvSurchargeList;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSelectedSurcharge;

  @NonNull
  public final TextView tvSurChargeTitle;

  /**
   * Private so that bind is the only way to build an instance; it stores the references it is
   * given and checks none of them.
   */
  private FragmentSurchargeListBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout llHeaderRePrint, @NonNull RecyclerView rcvSurchargeList,
      @NonNull TextView tvCancel, @NonNull TextView tvSelectedSurcharge,
      @NonNull TextView tvSurChargeTitle) {
    this.rootView = rootView;
    this.llHeaderRePrint = llHeaderRePrint;
    this.rcvSurchargeList = rcvSurchargeList;
    this.tvCancel = tvCancel;
    this.tvSelectedSurcharge = tvSelectedSurcharge;
    this.tvSurChargeTitle = tvSurChargeTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurchargeListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root comes back detached, and the layout params from its XML
    // attributes are not applied until a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurchargeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attach stays
    // false so the call returns the layout root rather than the parent; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_surcharge_list, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurchargeListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first id that is not found ends the block, so when
    // several views are missing only the first one is reported.
    missingId: {
      id = R.id.llHeaderRePrint;
      RelativeLayout llHeaderRePrint = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderRePrint == null) {
        break missingId;
      }

      id = R.id.rcvSurchargeList;
      RecyclerView rcvSurchargeList = ViewBindings.findChildViewById(rootView, id);
      if (rcvSurchargeList == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSelectedSurcharge;
      TextView tvSelectedSurcharge = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedSurcharge == null) {
        break missingId;
      }

      id = R.id.tvSurChargeTitle;
      TextView tvSurChargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSurChargeTitle == null) {
        break missingId;
      }

      return new FragmentSurchargeListBinding((CardView) rootView, llHeaderRePrint,
          rcvSurchargeList, tvCancel, tvSelectedSurcharge, tvSurChargeTitle);
    }
    // Reached only through a break; id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
