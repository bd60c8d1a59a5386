/*
 * Binds the activity_subscription layout to typed fields: a RelativeLayout root and three TextView
 * children. inflate and bind follow one path, with the root doubling as the llsubscribe field.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class ActivitySubscriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout llsubscribe;

  @NonNull
  public final TextView tvChkactivation;

  @NonNull
  public final TextView tvLabelOne;

  @NonNull
  public final TextView tvLabelSubscribe;

  private ActivitySubscriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llsubscribe, @NonNull TextView tvChkactivation,
      @NonNull TextView tvLabelOne, @NonNull TextView tvLabelSubscribe) {
    this.rootView = rootView;
    this.llsubscribe = llsubscribe;
    this.tvChkactivation = tvChkactivation;
    this.tvLabelOne = tvLabelOne;
    this.tvLabelSubscribe = tvLabelSubscribe;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    // parent must be non-null when this flag is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // id is not assigned by the first statement of this block, which is fine because no break
    // comes before the first id assignment. Java's definite-assignment rule requires id to be set
    // on every path reaching the throw, so a new break placed above that assignment would not
    // compile.
    missingId: {
      // The root is stored twice, as rootView and as llsubscribe. This cast throws a
      // ClassCastException on a non-RelativeLayout root before any child is searched.
      RelativeLayout llsubscribe = (RelativeLayout) rootView;

      // Lookups run in the order tv_chkactivation, tvLabelOne, tvLabelSubscribe, and only the
      // first missing one is reported.
      id = R.id.tv_chkactivation;
      TextView tvChkactivation = ViewBindings.findChildViewById(rootView, id);
      if (tvChkactivation == null) {
        break missingId;
      }

      id = R.id.tvLabelOne;
      TextView tvLabelOne = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelOne == null) {
        break missingId;
      }

      id = R.id.tvLabelSubscribe;
      TextView tvLabelSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSubscribe == null) {
        break missingId;
      }

      return new ActivitySubscriptionBinding((RelativeLayout) rootView, llsubscribe,
          tvChkactivation, tvLabelOne, tvLabelSubscribe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
