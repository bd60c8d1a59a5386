/*
 * Inflates the popup_attendance_pin layout and holds final, non-null references to its CardView
 * root and to twenty-one views below it: four ImageViews, a LinearLayout, a RelativeLayout and
 * fifteen TextViews. Callers get an instance from either inflate overload, which always ends in
 * bind, or by calling bind on a view tree already inflated from this layout. bind either finds
 * every required view and returns a filled object, or throws before any instance exists, so no
 * field is ever null.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class PopupAttendancePinBinding implements ViewBinding {
  /**
   * The top view of the layout, kept private and exposed only through getRoot so the ViewBinding
   * contract returns the concrete CardView type.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Each public field is final and set once in the constructor to the view whose ID matched during
   * bind, so reading it needs no null check.
   */
  @NonNull
  public final ImageView ivPin1;

  @NonNull
  public final ImageView ivPin2;

  @NonNull
  public final ImageView ivPin3;

  @NonNull
  public final ImageView ivPin4;

  @NonNull
  public final LinearLayout llPin;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvClockin;

  @NonNull
  public final TextView tvClockout;

  @NonNull
  public final TextView tvEight;

  @NonNull
  public final TextView tvFive;

  @NonNull
  public final TextView tvFour;

  @NonNull
  public final TextView tvNine;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvPinTitle;

  @NonNull
  public final TextView tvSeven;

  @NonNull
  public final TextView tvSix;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTwo;

  @NonNull
  public final TextView tvZero;

  @NonNull
  public final TextView tvdelete;

  /**
   * Private so instances come only from bind, which has already checked every argument. The
   * parameter order must match the call in bind exactly: many parameters share the TextView type,
   * so swapping two would compile but wire the wrong view to a field.
   */
  private PopupAttendancePinBinding(@NonNull CardView rootView, @NonNull ImageView ivPin1,
      @NonNull ImageView ivPin2, @NonNull ImageView ivPin3, @NonNull ImageView ivPin4,
      @NonNull LinearLayout llPin, @NonNull RelativeLayout rlHeader, @NonNull TextView tvCancel,
      @NonNull TextView tvClockin, @NonNull TextView tvClockout, @NonNull TextView tvEight,
      @NonNull TextView tvFive, @NonNull TextView tvFour, @NonNull TextView tvNine,
      @NonNull TextView tvOne, @NonNull TextView tvPinTitle, @NonNull TextView tvSeven,
      @NonNull TextView tvSix, @NonNull TextView tvThree, @NonNull TextView tvTwo,
      @NonNull TextView tvZero, @NonNull TextView tvdelete) {
    this.rootView = rootView;
    this.ivPin1 = ivPin1;
    this.ivPin2 = ivPin2;
    this.ivPin3 = ivPin3;
    this.ivPin4 = ivPin4;
    this.llPin = llPin;
    this.rlHeader = rlHeader;
    this.tvCancel = tvCancel;
    this.tvClockin = tvClockin;
    this.tvClockout = tvClockout;
    this.tvEight = tvEight;
    this.tvFive = tvFive;
    this.tvFour = tvFour;
    this.tvNine = tvNine;
    this.tvOne = tvOne;
    this.tvPinTitle = tvPinTitle;
    this.tvSeven = tvSeven;
    this.tvSix = tvSix;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
    this.tvZero = tvZero;
    this.tvdelete = tvdelete;
  }

  /**
   * Returns the same root view that bind received, cast to CardView, so callers can add or show
   * the whole layout through it.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout attributes are not
   * resolved against any container and the caller must place getRoot() itself.
   */
  @NonNull
  public static PopupAttendancePinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAttendancePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, even when attachToParent is true, so the parent is used
    // only to build layout parameters. Attaching here would make inflate return the parent instead
    // of the CardView, and bind would then get the wrong root.
    View root = inflater.inflate(R.layout.popup_attendance_pin, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view by ID, in field order. The first ID that is not found makes the
   * whole bind fail with that ID's resource name in the message.
   */
  @NonNull
  public static PopupAttendancePinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets every failed lookup jump to the shared error path with id still
    // holding the ID that failed. Reaching the return inside the block means all twenty-one
    // lookups succeeded.
    missingId: {
      // id is reassigned before each lookup, so after a break it names exactly the missing view.
      // If both iv_pin1 and tvdelete were absent, the error reports iv_pin1, because lookups stop
      // at the first failure.
      id = R.id.iv_pin1;
      // findChildViewById searches the children of rootView and their descendants. The result is
      // cast to the declared type on assignment, so a view with this ID but an unrelated class
      // throws ClassCastException here rather than breaking out.
      ImageView ivPin1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPin1 == null) {
        break missingId;
      }

      id = R.id.iv_pin2;
      ImageView ivPin2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPin2 == null) {
        break missingId;
      }

      id = R.id.iv_pin3;
      ImageView ivPin3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPin3 == null) {
        break missingId;
      }

      id = R.id.iv_pin4;
      ImageView ivPin4 = ViewBindings.findChildViewById(rootView, id);
      if (ivPin4 == null) {
        break missingId;
      }

      id = R.id.llPin;
      LinearLayout llPin = ViewBindings.findChildViewById(rootView, id);
      if (llPin == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_clockin;
      TextView tvClockin = ViewBindings.findChildViewById(rootView, id);
      if (tvClockin == null) {
        break missingId;
      }

      id = R.id.tv_clockout;
      TextView tvClockout = ViewBindings.findChildViewById(rootView, id);
      if (tvClockout == null) {
        break missingId;
      }

      id = R.id.tv_eight;
      TextView tvEight = ViewBindings.findChildViewById(rootView, id);
      if (tvEight == null) {
        break missingId;
      }

      id = R.id.tv_five;
      TextView tvFive = ViewBindings.findChildViewById(rootView, id);
      if (tvFive == null) {
        break missingId;
      }

      id = R.id.tv_four;
      TextView tvFour = ViewBindings.findChildViewById(rootView, id);
      if (tvFour == null) {
        break missingId;
      }

      id = R.id.tv_nine;
      TextView tvNine = ViewBindings.findChildViewById(rootView, id);
      if (tvNine == null) {
        break missingId;
      }

      id = R.id.tv_one;
      TextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tvPinTitle;
      TextView tvPinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPinTitle == null) {
        break missingId;
      }

      id = R.id.tv_seven;
      TextView tvSeven = ViewBindings.findChildViewById(rootView, id);
      if (tvSeven == null) {
        break missingId;
      }

      id = R.id.tv_six;
      TextView tvSix = ViewBindings.findChildViewById(rootView, id);
      if (tvSix == null) {
        break missingId;
      }

      id = R.id.tv_three;
      TextView tvThree = ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tv_two;
      TextView tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      id = R.id.tv_zero;
      TextView tvZero = ViewBindings.findChildViewById(rootView, id);
      if (tvZero == null) {
        break missingId;
      }

      id = R.id.tvdelete;
      TextView tvdelete = ViewBindings.findChildViewById(rootView, id);
      if (tvdelete == null) {
        break missingId;
      }

      // The root is cast to CardView here, so binding a root of any other type throws
      // ClassCastException even when all child IDs were found.
      return new PopupAttendancePinBinding((CardView) rootView, ivPin1, ivPin2, ivPin3, ivPin4,
          llPin, rlHeader, tvCancel, tvClockin, tvClockout, tvEight, tvFive, tvFour, tvNine, tvOne,
          tvPinTitle, tvSeven, tvSix, tvThree, tvTwo, tvZero, tvdelete);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast rather than returning a partly filled binding, keeping the non-null promise on
    // every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
