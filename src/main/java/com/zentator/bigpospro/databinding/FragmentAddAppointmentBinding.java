/*
 * Exposes the views of the fragment_add_appointment layout, whose root CardView contains a
 * LinearLayout, a RelativeLayout, two TextViews and a WebView. inflate builds the tree and hands
 * it to bind. bind casts the root, then resolves the five children in order, throwing a
 * NullPointerException with the resource name of the first one it cannot find. The finished object
 * keeps final references only and returns the CardView root from getRoot.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class FragmentAddAppointmentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the root CardView itself, assigned by cast in bind, so it and getRoot refer to the
   * same view.
   */
  @NonNull
  public final CardView cardPairSmartPay;

  @NonNull
  public final LinearLayout llAddAppointment;

  @NonNull
  public final RelativeLayout rlAddAppointment;

  @NonNull
  public final TextView tvAddAppointment;

  @NonNull
  public final TextView tvCloseAddAppointment;

  @NonNull
  public final WebView wvAppointments;

  private FragmentAddAppointmentBinding(@NonNull CardView rootView,
      @NonNull CardView cardPairSmartPay, @NonNull LinearLayout llAddAppointment,
      @NonNull RelativeLayout rlAddAppointment, @NonNull TextView tvAddAppointment,
      @NonNull TextView tvCloseAddAppointment, @NonNull WebView wvAppointments) {
    this.rootView = rootView;
    this.cardPairSmartPay = cardPairSmartPay;
    this.llAddAppointment = llAddAppointment;
    this.rlAddAppointment = rlAddAppointment;
    this.tvAddAppointment = tvAddAppointment;
    this.tvCloseAddAppointment = tvCloseAddAppointment;
    this.wvAppointments = wvAppointments;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so inflate yields the CardView root that bind casts. When
    // attachToParent is true, the view is added below, and a null parent then throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_add_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddAppointmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so a break leaves id on the first child not
    // found. For example, if llAddAppointment is found but rlAddAppointment is not, the throw
    // names rlAddAppointment's resource.
    missingId: {
      // The cast comes before any lookup, so a root that is not a CardView fails with
      // ClassCastException without any child being checked.
      CardView cardPairSmartPay = (CardView) rootView;

      id = R.id.llAddAppointment;
      LinearLayout llAddAppointment = ViewBindings.findChildViewById(rootView, id);
      if (llAddAppointment == null) {
        break missingId;
      }

      id = R.id.rlAddAppointment;
      RelativeLayout rlAddAppointment = ViewBindings.findChildViewById(rootView, id);
      if (rlAddAppointment == null) {
        break missingId;
      }

      id = R.id.tvAddAppointment;
      TextView tvAddAppointment = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAppointment == null) {
        break missingId;
      }

      id = R.id.tvCloseAddAppointment;
      TextView tvCloseAddAppointment = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseAddAppointment == null) {
        break missingId;
      }

      id = R.id.wvAppointments;
      WebView wvAppointments = ViewBindings.findChildViewById(rootView, id);
      if (wvAppointments == null) {
        break missingId;
      }

      return new FragmentAddAppointmentBinding((CardView) rootView, cardPairSmartPay,
          llAddAppointment, rlAddAppointment, tvAddAppointment, tvCloseAddAppointment,
          wvAppointments);
    }
    // Only a break reaches this line; the integer id is converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
