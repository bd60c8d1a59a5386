/*
 * Wraps the kitchen display screen layout in typed view fields. Either inflate overload builds the
 * view tree and passes its root to bind. bind looks up each required child in order and throws,
 * naming the first one absent. The constructor only stores what bind found, so every field stays
 * tied to that one tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class FragmentKitchenDisplaySystemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llNoKDSAdded;

  @NonNull
  public final RecyclerView rcvKDSList;

  @NonNull
  public final RelativeLayout rlKSDApp;

  @NonNull
  public final TextView tvAddKDS;

  @NonNull
  public final TextView tvKDSExtraMsg;

  @NonNull
  public final TextView tvNoKDSMsg;

  private FragmentKitchenDisplaySystemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llNoKDSAdded, @NonNull RecyclerView rcvKDSList,
      @NonNull RelativeLayout rlKSDApp, @NonNull TextView tvAddKDS,
      @NonNull TextView tvKDSExtraMsg, @NonNull TextView tvNoKDSMsg) {
    this.rootView = rootView;
    this.llNoKDSAdded = llNoKDSAdded;
    this.rcvKDSList = rcvKDSList;
    this.rlKSDApp = rlKSDApp;
    this.tvAddKDS = tvAddKDS;
    this.tvKDSExtraMsg = tvKDSExtraMsg;
    this.tvNoKDSMsg = tvNoKDSMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKitchenDisplaySystemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout params, and false leaves it detached, so
    // the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKitchenDisplaySystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the inflater from attaching, and the parent only supplies layout params.
    // addView below does the attach, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_kitchen_display_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKitchenDisplaySystemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of this block leaves id on the view
    // that was not found.
    missingId: {
      id = R.id.llNoKDSAdded;
      LinearLayout llNoKDSAdded = ViewBindings.findChildViewById(rootView, id);
      if (llNoKDSAdded == null) {
        break missingId;
      }

      id = R.id.rcvKDSList;
      RecyclerView rcvKDSList = ViewBindings.findChildViewById(rootView, id);
      if (rcvKDSList == null) {
        break missingId;
      }

      // No lookup is done here: the root itself is cast, so rlKSDApp is the same object getRoot()
      // returns, and a root of another type throws ClassCastException.
      RelativeLayout rlKSDApp = (RelativeLayout) rootView;

      id = R.id.tvAddKDS;
      TextView tvAddKDS = ViewBindings.findChildViewById(rootView, id);
      if (tvAddKDS == null) {
        break missingId;
      }

      id = R.id.tvKDSExtraMsg;
      TextView tvKDSExtraMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvKDSExtraMsg == null) {
        break missingId;
      }

      id = R.id.tvNoKDSMsg;
      TextView tvNoKDSMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvNoKDSMsg == null) {
        break missingId;
      }

      return new FragmentKitchenDisplaySystemBinding((RelativeLayout) rootView, llNoKDSAdded,
          rcvKDSList, rlKSDApp, tvAddKDS, tvKDSExtraMsg, tvNoKDSMsg);
    }
    // getResourceName turns the int id into a package:type/name string for the message. Checks
    // after the first missing view never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
