/*
 * Exposes the migration card layout as typed fields: two image views, a header layout and five
 * text views under a CardView root. Both inflate overloads end in bind, which looks up the eight
 * children in a fixed order. bind throws as soon as one is absent, naming its resource, and
 * nothing is stored until all eight are found. No field aliases the root; it is reachable only
 * through getRoot().
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class FragmentMigrationBinding implements ViewBinding {
  /**
   * The root card, returned by getRoot() and not exposed as a public field.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgMigrationGIF;

  @NonNull
  public final ImageView imgMigrationStatus;

  @NonNull
  public final RelativeLayout rlMigrationHeader;

  @NonNull
  public final TextView tvExportMigrationDB;

  @NonNull
  public final TextView tvMigrationAgain;

  @NonNull
  public final TextView tvMigrationTitle;

  @NonNull
  public final TextView tvOkPayment;

  @NonNull
  public final TextView tvPleaseWait;

  private FragmentMigrationBinding(@NonNull CardView rootView, @NonNull ImageView imgMigrationGIF,
      @NonNull ImageView imgMigrationStatus, @NonNull RelativeLayout rlMigrationHeader,
      @NonNull TextView tvExportMigrationDB, @NonNull TextView tvMigrationAgain,
      @NonNull TextView tvMigrationTitle, @NonNull TextView tvOkPayment,
      @NonNull TextView tvPleaseWait) {
    this.rootView = rootView;
    this.imgMigrationGIF = imgMigrationGIF;
    this.imgMigrationStatus = imgMigrationStatus;
    this.rlMigrationHeader = rlMigrationHeader;
    this.tvExportMigrationDB = tvExportMigrationDB;
    this.tvMigrationAgain = tvMigrationAgain;
    this.tvMigrationTitle = tvMigrationTitle;
    this.tvOkPayment = tvOkPayment;
    this.tvPleaseWait = tvPleaseWait;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMigrationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the card comes back detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMigrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the card's layout attributes become real layout params even though
    // attach is false. The actual attach happens in addView below.
    View root = inflater.inflate(R.layout.fragment_migration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMigrationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of the fields. Each one updates id first, so the exception after
    // this block always names the view whose lookup returned null.
    missingId: {
      id = R.id.imgMigrationGIF;
      ImageView imgMigrationGIF = ViewBindings.findChildViewById(rootView, id);
      if (imgMigrationGIF == null) {
        break missingId;
      }

      id = R.id.imgMigrationStatus;
      ImageView imgMigrationStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgMigrationStatus == null) {
        break missingId;
      }

      id = R.id.rlMigrationHeader;
      RelativeLayout rlMigrationHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlMigrationHeader == null) {
        break missingId;
      }

      id = R.id.tvExportMigrationDB;
      TextView tvExportMigrationDB = ViewBindings.findChildViewById(rootView, id);
      if (tvExportMigrationDB == null) {
        break missingId;
      }

      id = R.id.tvMigrationAgain;
      TextView tvMigrationAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvMigrationAgain == null) {
        break missingId;
      }

      id = R.id.tvMigrationTitle;
      TextView tvMigrationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMigrationTitle == null) {
        break missingId;
      }

      id = R.id.tvOkPayment;
      TextView tvOkPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvOkPayment == null) {
        break missingId;
      }

      id = R.id.tvPleaseWait;
      TextView tvPleaseWait = ViewBindings.findChildViewById(rootView, id);
      if (tvPleaseWait == null) {
        break missingId;
      }

      // Casting here assumes the inflated root is a CardView. Any other root type throws
      // ClassCastException after all lookups succeed.
      return new FragmentMigrationBinding((CardView) rootView, imgMigrationGIF, imgMigrationStatus,
          rlMigrationHeader, tvExportMigrationDB, tvMigrationAgain, tvMigrationTitle, tvOkPayment,
          tvPleaseWait);
    }
    // Reached only through a break. The resource name adds the package and type to the id, giving
    // a readable message in the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
