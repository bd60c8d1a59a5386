/*
 * Binds the customer display screen's layout, a LinearLayoutCompat root, to typed references for
 * its close, recall and settings icons, two lists of preparing and ready entries, and their
 * titles. inflate inflates the layout and passes the root to bind. bind can also be used on a tree
 * that is already inflated. bind resolves each of the eight children by id in a fixed order and
 * throws when the first one is absent, so an instance always holds every view.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class ActivityCustomerDisplayBinding implements ViewBinding {
  /**
   * The root is a LinearLayoutCompat, so getRoot is typed to return that class instead of a plain
   * View.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView imgCloseCDS;

  /**
   * Declared as AppCompatImageView, unlike the close icon; a plain ImageView under this id fails
   * the cast in bind.
   */
  @NonNull
  public final AppCompatImageView imgRecallOption;

  @NonNull
  public final AppCompatImageView imgSettingOption;

  @NonNull
  public final RecyclerView rvPreparing;

  @NonNull
  public final RecyclerView rvReady;

  @NonNull
  public final TextView tvCDSTitle;

  @NonNull
  public final TextView tvPreparing;

  @NonNull
  public final TextView tvReady;

  private ActivityCustomerDisplayBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView imgCloseCDS, @NonNull AppCompatImageView imgRecallOption,
      @NonNull AppCompatImageView imgSettingOption, @NonNull RecyclerView rvPreparing,
      @NonNull RecyclerView rvReady, @NonNull TextView tvCDSTitle, @NonNull TextView tvPreparing,
      @NonNull TextView tvReady) {
    this.rootView = rootView;
    this.imgCloseCDS = imgCloseCDS;
    this.imgRecallOption = imgRecallOption;
    this.imgSettingOption = imgSettingOption;
    this.rvPreparing = rvPreparing;
    this.rvReady = rvReady;
    this.tvCDSTitle = tvCDSTitle;
    this.tvPreparing = tvPreparing;
    this.tvReady = tvReady;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; attachToParent only controls the addView call, and
    // passing true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_customer_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerDisplayBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // A missing view breaks out of this labeled block with id still set to its id, which skips the
    // constructor and reaches the throw below.
    missingId: {
      id = R.id.imgCloseCDS;
      ImageView imgCloseCDS = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseCDS == null) {
        break missingId;
      }

      id = R.id.imgRecallOption;
      // The generic lookup casts to the local's type, so the view found for this id must be an
      // AppCompatImageView or assignment throws ClassCastException.
      AppCompatImageView imgRecallOption = ViewBindings.findChildViewById(rootView, id);
      if (imgRecallOption == null) {
        break missingId;
      }

      id = R.id.imgSettingOption;
      AppCompatImageView imgSettingOption = ViewBindings.findChildViewById(rootView, id);
      if (imgSettingOption == null) {
        break missingId;
      }

      id = R.id.rvPreparing;
      RecyclerView rvPreparing = ViewBindings.findChildViewById(rootView, id);
      if (rvPreparing == null) {
        break missingId;
      }

      id = R.id.rvReady;
      RecyclerView rvReady = ViewBindings.findChildViewById(rootView, id);
      if (rvReady == null) {
        break missingId;
      }

      id = R.id.tvCDSTitle;
      TextView tvCDSTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCDSTitle == null) {
        break missingId;
      }

      id = R.id.tvPreparing;
      TextView tvPreparing = ViewBindings.findChildViewById(rootView, id);
      if (tvPreparing == null) {
        break missingId;
      }

      id = R.id.tvReady;
      TextView tvReady = ViewBindings.findChildViewById(rootView, id);
      if (tvReady == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only after all eight lookups succeed.
      return new ActivityCustomerDisplayBinding((LinearLayoutCompat) rootView, imgCloseCDS,
          imgRecallOption, imgSettingOption, rvPreparing, rvReady, tvCDSTitle, tvPreparing, tvReady);
    }
    // The failing id is turned into a package:id/name string so the exception message names the
    // view, for example the tvReady entry if only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
