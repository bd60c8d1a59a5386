/*
 * Binds the activity_manage_iot_status layout: two FrameLayout containers and a toolbar whose
 * inner views are bound by BaseToolbarBinding. bind first finds the two containers and the
 * toolbar's root by id, then passes that toolbar view to BaseToolbarBinding.bind. Any checks on
 * the toolbar's own children belong to that nested call, not to this method. inflate creates the
 * tree unattached and then delegates to bind.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class ActivityManageIotStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentCourtWiseSwitchContainer;

  @NonNull
  public final FrameLayout fragmentIOTSettingContainer;

  /**
   * Holds the binding built from the toolbar view, not the toolbar View itself.
   */
  @NonNull
  public final BaseToolbarBinding manageIotStatusActionbar;

  private ActivityManageIotStatusBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentCourtWiseSwitchContainer,
      @NonNull FrameLayout fragmentIOTSettingContainer,
      @NonNull BaseToolbarBinding manageIotStatusActionbar) {
    this.rootView = rootView;
    this.fragmentCourtWiseSwitchContainer = fragmentCourtWiseSwitchContainer;
    this.fragmentIOTSettingContainer = fragmentIOTSettingContainer;
    this.manageIotStatusActionbar = manageIotStatusActionbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageIotStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is not attached and its layout_ attributes have no container to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageIotStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned View as the layout root even when a parent is given, because bind
    // needs the root and not the parent.
    View root = inflater.inflate(R.layout.activity_manage_iot_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageIotStatusBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id held in "id".
    int id;
    missingId: {
      id = R.id.fragmentCourtWiseSwitchContainer;
      FrameLayout fragmentCourtWiseSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCourtWiseSwitchContainer == null) {
        break missingId;
      }

      id = R.id.fragmentIOTSettingContainer;
      FrameLayout fragmentIOTSettingContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentIOTSettingContainer == null) {
        break missingId;
      }

      id = R.id.manageIotStatusActionbar;
      // Fetched as a plain View because only its presence is checked here. Its concrete type is
      // left to BaseToolbarBinding.bind.
      View manageIotStatusActionbar = ViewBindings.findChildViewById(rootView, id);
      if (manageIotStatusActionbar == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a non-null view.
      BaseToolbarBinding binding_manageIotStatusActionbar = BaseToolbarBinding.bind(manageIotStatusActionbar);

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ActivityManageIotStatusBinding((LinearLayout) rootView,
          fragmentCourtWiseSwitchContainer, fragmentIOTSettingContainer,
          binding_manageIotStatusActionbar);
    }
    // Names whichever of the three lookups failed first, in the order they run above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
