/*
 * Binds a popup whose root is a SquareRelativeLayout holding two TextViews. inflate reads
 * R.layout.popup_scanner_dialog and passes the root to bind, which finds both children by id and
 * only then builds the object.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;
import com.zentator.bigpospro.util.SquareRelativeLayout;

public final class PopupScannerDialogBinding implements ViewBinding {
  /**
   * Typed as SquareRelativeLayout so getRoot returns that type without a caller-side cast.
   */
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final TextView tvCancelTxt;

  @NonNull
  public final TextView tvScannerHeader;

  private PopupScannerDialogBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull TextView tvCancelTxt, @NonNull TextView tvScannerHeader) {
    this.rootView = rootView;
    this.tvCancelTxt = tvCancelTxt;
    this.tvScannerHeader = tvScannerHeader;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupScannerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupScannerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation followed by an optional addView; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.popup_scanner_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupScannerDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported below.
    int id;
    // On a missing child, break jumps past the return with id naming it, e.g. a missing
    // tvScannerHeader leaves id set to R.id.tvScannerHeader.
    missingId: {
      id = R.id.tvCancelTxt;
      TextView tvCancelTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelTxt == null) {
        break missingId;
      }

      id = R.id.tvScannerHeader;
      TextView tvScannerHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvScannerHeader == null) {
        break missingId;
      }

      // A root that is not a SquareRelativeLayout throws ClassCastException at this cast.
      return new PopupScannerDialogBinding((SquareRelativeLayout) rootView, tvCancelTxt,
          tvScannerHeader);
    }
    // Converts the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
