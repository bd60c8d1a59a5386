/*
 * Binds the seven views of the activity_loyalty_feature layout, among them a FragmentContainerView
 * and a RecyclerView, to an object with a LinearLayout root. Callers get an instance from inflate,
 * which inflates without attaching and then optionally adds the root to a parent, or from bind on
 * an existing root. bind requires every listed id to be present and throws a NullPointerException
 * naming the first one that is absent, so it never returns a partly filled object.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;
import com.zentator.bigpospro.util.BaseStatusBar;

public final class ActivityLoyaltyFeatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseStatusBar baseStatusBar;

  /**
   * Only the container view is held here. This object does nothing with whatever fragment the
   * container hosts.
   */
  @NonNull
  public final FragmentContainerView fragmentNavHost;

  @NonNull
  public final ImageView imgBackLoyalty;

  @NonNull
  public final RecyclerView rcvLoyaltyOptions;

  @NonNull
  public final RelativeLayout rlLoyaltyHeader;

  @NonNull
  public final TextView tvLoyaltySelectedHeader;

  @NonNull
  public final TextView tvLoyaltyTitle;

  /**
   * Private, so fields are set only after bind has confirmed that each view exists.
   */
  private ActivityLoyaltyFeatureBinding(@NonNull LinearLayout rootView,
      @NonNull BaseStatusBar baseStatusBar, @NonNull FragmentContainerView fragmentNavHost,
      @NonNull ImageView imgBackLoyalty, @NonNull RecyclerView rcvLoyaltyOptions,
      @NonNull RelativeLayout rlLoyaltyHeader, @NonNull TextView tvLoyaltySelectedHeader,
      @NonNull TextView tvLoyaltyTitle) {
    this.rootView = rootView;
    this.baseStatusBar = baseStatusBar;
    this.fragmentNavHost = fragmentNavHost;
    this.imgBackLoyalty = imgBackLoyalty;
    this.rcvLoyaltyOptions = rcvLoyaltyOptions;
    this.rlLoyaltyHeader = rlLoyaltyHeader;
    this.tvLoyaltySelectedHeader = tvLoyaltySelectedHeader;
    this.tvLoyaltyTitle = tvLoyaltyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoyaltyFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument inflate with a null parent and attachToParent
    // false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoyaltyFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that the result is the layout root handed to bind. The
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_loyalty_feature, parent, false);
    // When this is true, parent must not be null, because addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoyaltyFeatureBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id held in "id".
    int id;
    missingId: {
      // This layout uses the id baseStatusBar, not the base_status_bar id that the
      // activity_ftp_log binding looks up. The status bar in this layout must carry exactly this
      // id to be found.
      id = R.id.baseStatusBar;
      BaseStatusBar baseStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (baseStatusBar == null) {
        break missingId;
      }

      id = R.id.fragmentNavHost;
      FragmentContainerView fragmentNavHost = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNavHost == null) {
        break missingId;
      }

      id = R.id.imgBackLoyalty;
      ImageView imgBackLoyalty = ViewBindings.findChildViewById(rootView, id);
      if (imgBackLoyalty == null) {
        break missingId;
      }

      id = R.id.rcvLoyaltyOptions;
      RecyclerView rcvLoyaltyOptions = ViewBindings.findChildViewById(rootView, id);
      if (rcvLoyaltyOptions == null) {
        break missingId;
      }

      id = R.id.rlLoyaltyHeader;
      RelativeLayout rlLoyaltyHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlLoyaltyHeader == null) {
        break missingId;
      }

      id = R.id.tvLoyaltySelectedHeader;
      TextView tvLoyaltySelectedHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvLoyaltySelectedHeader == null) {
        break missingId;
      }

      id = R.id.tvLoyaltyTitle;
      TextView tvLoyaltyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoyaltyTitle == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a LinearLayout, even though every child
      // lookup above succeeded.
      return new ActivityLoyaltyFeatureBinding((LinearLayout) rootView, baseStatusBar,
          fragmentNavHost, imgBackLoyalty, rcvLoyaltyOptions, rlLoyaltyHeader,
          tvLoyaltySelectedHeader, tvLoyaltyTitle);
    }
    // id holds the first lookup that returned null, and getResourceName turns it into a readable
    // name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
