/*
 * Binds a popup whose CardView root holds a LinearLayout, a RecyclerView and three TextViews.
 * inflate reads R.layout.popup_settings and passes the root to bind. bind takes llsync as the root
 * itself and looks up the other five children by id, building the object only if all are found. A
 * missing child ends bind with a NullPointerException that names its resource.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class PopupSettingsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout LLHeader;

  /**
   * The same CardView as rootView, since bind assigns it from the root rather than searching
   * children.
   */
  @NonNull
  public final CardView llsync;

  @NonNull
  public final RecyclerView rvSettings;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvTitle;

  private PopupSettingsBinding(@NonNull CardView rootView, @NonNull LinearLayout LLHeader,
      @NonNull CardView llsync, @NonNull RecyclerView rvSettings, @NonNull TextView tvCancel,
      @NonNull TextView tvDone, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.LLHeader = LLHeader;
    this.llsync = llsync;
    this.rvSettings = rvSettings;
    this.tvCancel = tvCancel;
    this.tvDone = tvDone;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added afterwards by addView when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.popup_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported below.
    int id;
    // A failed lookup breaks out with id holding that child's id; the code after the block is
    // reached only by a break.
    missingId: {
      id = R.id.LLHeader;
      LinearLayout LLHeader = ViewBindings.findChildViewById(rootView, id);
      if (LLHeader == null) {
        break missingId;
      }

      // Taken from the root because the child lookup searches only below it. A root that is not a
      // CardView throws ClassCastException here, before rvSettings is looked up.
      CardView llsync = (CardView) rootView;

      id = R.id.rvSettings;
      RecyclerView rvSettings = ViewBindings.findChildViewById(rootView, id);
      if (rvSettings == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDone;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and llsync are the same object, so both getRoot and llsync return the one
      // CardView.
      return new PopupSettingsBinding((CardView) rootView, LLHeader, llsync, rvSettings, tvCancel,
          tvDone, tvTitle);
    }
    // getResourceName throws Resources.NotFoundException for an unknown id; otherwise its name
    // completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
