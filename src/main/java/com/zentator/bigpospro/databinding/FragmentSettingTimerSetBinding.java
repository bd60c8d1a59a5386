/*
 * Binds the fragment_setting_timer_set layout, whose CardView root holds one EditText and three
 * TextViews, to typed fields. Inflation goes through bind, which checks the four ids in order and
 * either builds the binding or throws, naming the first absent one.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class FragmentSettingTimerSetBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Exposed as a plain EditText; the binding does not read or validate its text.
   */
  @NonNull
  public final EditText edtSeconds;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvTimerTitle;

  @NonNull
  public final TextView tvUpdateTime;

  private FragmentSettingTimerSetBinding(@NonNull CardView rootView, @NonNull EditText edtSeconds,
      @NonNull TextView tvClose, @NonNull TextView tvTimerTitle, @NonNull TextView tvUpdateTime) {
    this.rootView = rootView;
    this.edtSeconds = edtSeconds;
    this.tvClose = tvClose;
    this.tvTimerTitle = tvTimerTitle;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingTimerSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingTimerSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root itself; a parent, if any, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_setting_timer_set, parent, false);
    // True requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingTimerSetBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id and report it below.
    int id;
    // Order is edtSeconds, tvClose, tvTimerTitle, tvUpdateTime; if tvClose and tvUpdateTime are
    // both missing, tvClose is reported and tvUpdateTime is never looked up.
    missingId: {
      id = R.id.edtSeconds;
      EditText edtSeconds = ViewBindings.findChildViewById(rootView, id);
      if (edtSeconds == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvTimerTitle;
      TextView tvTimerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerTitle == null) {
        break missingId;
      }

      id = R.id.tvUpdateTime;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      // The CardView cast comes after the four lookups, so a root of another class throws
      // ClassCastException only once all children are found.
      return new FragmentSettingTimerSetBinding((CardView) rootView, edtSeconds, tvClose,
          tvTimerTitle, tvUpdateTime);
    }
    // For example, a layout lacking edtSeconds fails with a message naming
    // com.zentator.bigpospro:id/edtSeconds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
