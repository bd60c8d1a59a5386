/*
 * Inflates the popup_custom_reason layout and binds its CardView root, one EditText and three
 * TextViews into final, non-null fields. Callers use an inflate overload or bind an existing tree.
 * bind returns only when all four children are found; otherwise it throws a NullPointerException
 * naming the first absent ID.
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

public final class PopupCustomReasonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The one editable view in this binding; reading, checking or clearing its text is left to the
   * caller.
   */
  @NonNull
  public final EditText edenterreason;

  @NonNull
  public final TextView tvEnterReson;

  @NonNull
  public final TextView tvReasonCancel;

  @NonNull
  public final TextView tvReasonConfirm;

  private PopupCustomReasonBinding(@NonNull CardView rootView, @NonNull EditText edenterreason,
      @NonNull TextView tvEnterReson, @NonNull TextView tvReasonCancel,
      @NonNull TextView tvReasonConfirm) {
    this.rootView = rootView;
    this.edenterreason = edenterreason;
    this.tvEnterReson = tvEnterReson;
    this.tvReasonCancel = tvReasonCancel;
    this.tvReasonConfirm = tvReasonConfirm;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCustomReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCustomReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment false returns the CardView itself, which bind needs for its cast.
    // When attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.popup_custom_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCustomReasonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block gives every failed lookup one exit, and id records the last ID tried,
    // which is the missing one.
    missingId: {
      id = R.id.edenterreason;
      // The generic lookup result is cast to EditText on assignment, so a view with this ID but an
      // unrelated class throws ClassCastException instead of breaking out.
      EditText edenterreason = ViewBindings.findChildViewById(rootView, id);
      if (edenterreason == null) {
        break missingId;
      }

      id = R.id.tvEnterReson;
      TextView tvEnterReson = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterReson == null) {
        break missingId;
      }

      id = R.id.tvReasonCancel;
      TextView tvReasonCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonCancel == null) {
        break missingId;
      }

      id = R.id.tvReasonConfirm;
      TextView tvReasonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonConfirm == null) {
        break missingId;
      }

      return new PopupCustomReasonBinding((CardView) rootView, edenterreason, tvEnterReson,
          tvReasonCancel, tvReasonConfirm);
    }
    // Resolves the failed ID to its resource name so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
