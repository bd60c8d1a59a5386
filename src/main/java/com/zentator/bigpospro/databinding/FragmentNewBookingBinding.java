/*
 * Turns the new booking layout into typed fields under a LinearLayout root. These are a confirm
 * text view, a date row with its text, a court list, three spinners and five label text views.
 * Both inflate overloads end in bind, which looks up twelve children in a fixed order. bind stops
 * at the first one missing and throws with that view's resource name. The constructor just stores
 * the results.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class FragmentNewBookingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A TextView, not a Button, located by the btnConfirm id like any other child.
   */
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final RelativeLayout rlIOTDate;

  @NonNull
  public final RecyclerView rvAvailableCourt;

  @NonNull
  public final Spinner spinnerIotDuration;

  @NonNull
  public final Spinner spinnerIotSports;

  @NonNull
  public final Spinner spinnerIotTime;

  @NonNull
  public final TextView tvAvailableCourtLabel;

  @NonNull
  public final TextView tvDateLabel;

  @NonNull
  public final TextView tvDurationLabel;

  @NonNull
  public final TextView tvIOTDate;

  @NonNull
  public final TextView tvSportsLabel;

  @NonNull
  public final TextView tvTimeLabel;

  /**
   * Parameters follow the lookup order in bind, so adding a view means updating the field, this
   * signature and the call in bind together.
   */
  private FragmentNewBookingBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm,
      @NonNull RelativeLayout rlIOTDate, @NonNull RecyclerView rvAvailableCourt,
      @NonNull Spinner spinnerIotDuration, @NonNull Spinner spinnerIotSports,
      @NonNull Spinner spinnerIotTime, @NonNull TextView tvAvailableCourtLabel,
      @NonNull TextView tvDateLabel, @NonNull TextView tvDurationLabel, @NonNull TextView tvIOTDate,
      @NonNull TextView tvSportsLabel, @NonNull TextView tvTimeLabel) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.rlIOTDate = rlIOTDate;
    this.rvAvailableCourt = rvAvailableCourt;
    this.spinnerIotDuration = spinnerIotDuration;
    this.spinnerIotSports = spinnerIotSports;
    this.spinnerIotTime = spinnerIotTime;
    this.tvAvailableCourtLabel = tvAvailableCourtLabel;
    this.tvDateLabel = tvDateLabel;
    this.tvDurationLabel = tvDurationLabel;
    this.tvIOTDate = tvIOTDate;
    this.tvSportsLabel = tvSportsLabel;
    this.tvTimeLabel = tvTimeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent and no attach, so the root's layout attributes are not
    // applied as layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself, which bind needs.
    // Attaching is done by addView when requested.
    View root = inflater.inflate(R.layout.fragment_new_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewBookingBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first. On a null result the break exits this block, and the code
    // after it turns that id into the error message.
    missingId: {
      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.rlIOTDate;
      RelativeLayout rlIOTDate = ViewBindings.findChildViewById(rootView, id);
      if (rlIOTDate == null) {
        break missingId;
      }

      id = R.id.rvAvailableCourt;
      RecyclerView rvAvailableCourt = ViewBindings.findChildViewById(rootView, id);
      if (rvAvailableCourt == null) {
        break missingId;
      }

      // The three spinners are checked in the order duration, sports, time. If more than one is
      // missing, only duration's id is reported.
      id = R.id.spinnerIotDuration;
      Spinner spinnerIotDuration = ViewBindings.findChildViewById(rootView, id);
      if (spinnerIotDuration == null) {
        break missingId;
      }

      id = R.id.spinnerIotSports;
      Spinner spinnerIotSports = ViewBindings.findChildViewById(rootView, id);
      if (spinnerIotSports == null) {
        break missingId;
      }

      id = R.id.spinnerIotTime;
      Spinner spinnerIotTime = ViewBindings.findChildViewById(rootView, id);
      if (spinnerIotTime == null) {
        break missingId;
      }

      id = R.id.tvAvailableCourtLabel;
      TextView tvAvailableCourtLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableCourtLabel == null) {
        break missingId;
      }

      id = R.id.tvDateLabel;
      TextView tvDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDateLabel == null) {
        break missingId;
      }

      id = R.id.tvDurationLabel;
      TextView tvDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationLabel == null) {
        break missingId;
      }

      id = R.id.tvIOTDate;
      TextView tvIOTDate = ViewBindings.findChildViewById(rootView, id);
      if (tvIOTDate == null) {
        break missingId;
      }

      id = R.id.tvSportsLabel;
      TextView tvSportsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSportsLabel == null) {
        break missingId;
      }

      id = R.id.tvTimeLabel;
      TextView tvTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLabel == null) {
        break missingId;
      }

      // The LinearLayout cast assumes the inflated root type. rootView is a plain View parameter,
      // so bind on any other root throws ClassCastException here.
      return new FragmentNewBookingBinding((LinearLayout) rootView, btnConfirm, rlIOTDate,
          rvAvailableCourt, spinnerIotDuration, spinnerIotSports, spinnerIotTime,
          tvAvailableCourtLabel, tvDateLabel, tvDurationLabel, tvIOTDate, tvSportsLabel,
          tvTimeLabel);
    }
    // For example, a layout without tvIOTDate passes the first nine checks and ends here with id
    // equal to R.id.tvIOTDate, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
