/*
 * Binds the IoT settings layout: a LinearLayout root with two CardViews, three plain divider
 * Views, several Relative and Linear layouts, a SwitchCompat and seven TextViews. inflate builds
 * the tree and passes it to bind. bind looks up all seventeen children in a fixed order and calls
 * the private constructor only when every one was found. Otherwise it throws a
 * NullPointerException naming the first missing id, so a binding never holds a null view.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

/**
 * All fields are final and assigned once, so the same view objects stay bound for the binding's
 * lifetime.
 */
public final class FragmentIotSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardOffSwitches;

  @NonNull
  public final CardView cardOnSwitches;

  /**
   * The three dividers are typed as plain View, so any view class under these ids satisfies the
   * lookup.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final RelativeLayout llAllIot;

  @NonNull
  public final LinearLayout llMoreSetting;

  @NonNull
  public final RelativeLayout llSchedulingIOTStatus;

  @NonNull
  public final LinearLayout llSwitchOnOffCount;

  /**
   * Typed as the AppCompat SwitchCompat, so the view under this id must be that class or a
   * subclass, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat swIot;

  @NonNull
  public final TextView tvAllIOTStatus;

  @NonNull
  public final TextView tvAllIOTTitle;

  @NonNull
  public final TextView tvMoreSettingTitle;

  @NonNull
  public final TextView tvOffSwitchCount;

  @NonNull
  public final TextView tvOnSwitchCount;

  @NonNull
  public final TextView tvSchedulingTime;

  @NonNull
  public final TextView tvSchedulingTitle;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private FragmentIotSettingBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardOffSwitches, @NonNull CardView cardOnSwitches, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull RelativeLayout llAllIot,
      @NonNull LinearLayout llMoreSetting, @NonNull RelativeLayout llSchedulingIOTStatus,
      @NonNull LinearLayout llSwitchOnOffCount, @NonNull SwitchCompat swIot,
      @NonNull TextView tvAllIOTStatus, @NonNull TextView tvAllIOTTitle,
      @NonNull TextView tvMoreSettingTitle, @NonNull TextView tvOffSwitchCount,
      @NonNull TextView tvOnSwitchCount, @NonNull TextView tvSchedulingTime,
      @NonNull TextView tvSchedulingTitle) {
    this.rootView = rootView;
    this.cardOffSwitches = cardOffSwitches;
    this.cardOnSwitches = cardOnSwitches;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.llAllIot = llAllIot;
    this.llMoreSetting = llMoreSetting;
    this.llSchedulingIOTStatus = llSchedulingIOTStatus;
    this.llSwitchOnOffCount = llSwitchOnOffCount;
    this.swIot = swIot;
    this.tvAllIOTStatus = tvAllIOTStatus;
    this.tvAllIOTTitle = tvAllIOTTitle;
    this.tvMoreSettingTitle = tvMoreSettingTitle;
    this.tvOffSwitchCount = tvOffSwitchCount;
    this.tvOnSwitchCount = tvOnSwitchCount;
    this.tvSchedulingTime = tvSchedulingTime;
    this.tvSchedulingTitle = tvSchedulingTitle;
  }

  /**
   * Returns the root given to bind, typed as LinearLayout through the covariant override.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not applied as layout params.
   */
  @NonNull
  public static FragmentIotSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since parent.addView is called.
   */
  @NonNull
  public static FragmentIotSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while still using parent to build the root's layout
    // params; attaching happens by hand below.
    View root = inflater.inflate(R.layout.fragment_iot_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failed lookup leaves the inflated root already added to
    // parent.
    return bind(root);
  }

  /**
   * Each lookup's result is assigned to a typed local, so a wrong view class under an id shows up
   * as ClassCastException, while a missing id shows up as the NullPointerException below.
   */
  @NonNull
  public static FragmentIotSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The block ends in a return, so leaving it by any other path means a break, with id holding
    // the failed lookup's id.
    missingId: {
      // Example: if cardOffSwitches and cardOnSwitches are found but divider1 is not, id is
      // R.id.divider1 at the break, and the later fourteen views are never searched for.
      id = R.id.cardOffSwitches;
      CardView cardOffSwitches = ViewBindings.findChildViewById(rootView, id);
      if (cardOffSwitches == null) {
        break missingId;
      }

      id = R.id.cardOnSwitches;
      CardView cardOnSwitches = ViewBindings.findChildViewById(rootView, id);
      if (cardOnSwitches == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.llAllIot;
      RelativeLayout llAllIot = ViewBindings.findChildViewById(rootView, id);
      if (llAllIot == null) {
        break missingId;
      }

      id = R.id.llMoreSetting;
      LinearLayout llMoreSetting = ViewBindings.findChildViewById(rootView, id);
      if (llMoreSetting == null) {
        break missingId;
      }

      id = R.id.llSchedulingIOTStatus;
      RelativeLayout llSchedulingIOTStatus = ViewBindings.findChildViewById(rootView, id);
      if (llSchedulingIOTStatus == null) {
        break missingId;
      }

      id = R.id.llSwitchOnOffCount;
      LinearLayout llSwitchOnOffCount = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchOnOffCount == null) {
        break missingId;
      }

      // Must resolve to a SwitchCompat; a view of another class here fails on assignment rather
      // than at the null check.
      id = R.id.swIot;
      SwitchCompat swIot = ViewBindings.findChildViewById(rootView, id);
      if (swIot == null) {
        break missingId;
      }

      id = R.id.tvAllIOTStatus;
      TextView tvAllIOTStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAllIOTStatus == null) {
        break missingId;
      }

      id = R.id.tvAllIOTTitle;
      TextView tvAllIOTTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAllIOTTitle == null) {
        break missingId;
      }

      id = R.id.tvMoreSettingTitle;
      TextView tvMoreSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreSettingTitle == null) {
        break missingId;
      }

      id = R.id.tvOffSwitchCount;
      TextView tvOffSwitchCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOffSwitchCount == null) {
        break missingId;
      }

      id = R.id.tvOnSwitchCount;
      TextView tvOnSwitchCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOnSwitchCount == null) {
        break missingId;
      }

      id = R.id.tvSchedulingTime;
      TextView tvSchedulingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedulingTime == null) {
        break missingId;
      }

      id = R.id.tvSchedulingTitle;
      TextView tvSchedulingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedulingTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast throws if the layout root is
      // not a LinearLayout.
      return new FragmentIotSettingBinding((LinearLayout) rootView, cardOffSwitches, cardOnSwitches,
          divider1, divider2, divider3, llAllIot, llMoreSetting, llSchedulingIOTStatus,
          llSwitchOnOffCount, swIot, tvAllIOTStatus, tvAllIOTTitle, tvMoreSettingTitle,
          tvOffSwitchCount, tvOnSwitchCount, tvSchedulingTime, tvSchedulingTitle);
    }
    // getResourceName gives the package:type/entry form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull return promise, so callers never need to null-check the
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
