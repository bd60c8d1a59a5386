/*
 * Binds the row_ready layout, a LinearLayout holding one AppCompatTextView, to typed fields.
 * inflate and bind produce an instance only when tvReady exists beneath the root; otherwise bind
 * throws.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class RowReadyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvReady;

  private RowReadyBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvReady) {
    this.rootView = rootView;
    this.tvReady = tvReady;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowReadyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so it picks up layout params from parent. Only
    // attachToParent true adds it, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.row_ready, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowReadyBinding bind(@NonNull View rootView) {
    int id = R.id.tvReady;
    // The lookup's generic result is assigned to AppCompatTextView, so a tvReady declared as
    // another view type fails with ClassCastException rather than the missing-view error.
    AppCompatTextView tvReady = ViewBindings.findChildViewById(rootView, id);
    if (tvReady == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new RowReadyBinding((LinearLayout) rootView, tvReady);
  }
}
