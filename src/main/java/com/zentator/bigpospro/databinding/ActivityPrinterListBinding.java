/*
 * Gives typed access to the views of the printer-list layout. Its root is a RelativeLayout holding
 * a toolbar binding, a printer RecyclerView, a spinner, three switches and several labels. Either
 * inflate overload creates the layout and passes its root to bind. bind looks up each required id
 * in a fixed order and throws a NullPointerException naming the first one that is absent. Only
 * when every lookup succeeds does bind cast the root and hand all views to the private
 * constructor, so an instance never exists with a field unset. The fields are final and assigned
 * once, so callers read them directly instead of repeating lookups.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

/**
 * Instances come only from bind, the sole caller of the private constructor, so every public field
 * is non-null for the life of the instance.
 */
public final class ActivityPrinterListBinding implements ViewBinding {
  /**
   * Returned by getRoot, and typed as RelativeLayout because bind casts the layout root to that
   * class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flMasterPrinterSettings;

  /**
   * Declared as RelativeLayout, so the view under this id must be that class or its assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout flMultiplePrint;

  @NonNull
  public final FrameLayout flPrintVariantByRow;

  @NonNull
  public final FrameLayout flReceiptPrinter;

  @NonNull
  public final LinearLayout llSearchTestPrinter;

  /**
   * Holds a binding for the toolbar rather than a View; BaseToolbarBinding.bind builds it from the
   * view found under the printerActionbar id.
   */
  @NonNull
  public final BaseToolbarBinding printerActionbar;

  @NonNull
  public final RecyclerView rcvPrinterList;

  @NonNull
  public final Spinner spinnerMultiplePrint;

  @NonNull
  public final SwitchCompat swMasterPrinterSettings;

  @NonNull
  public final SwitchCompat switchPrintVariantByRow;

  @NonNull
  public final SwitchCompat switchReceiptStatus;

  @NonNull
  public final TextView tvMasterPrinterSettings;

  @NonNull
  public final TextView tvMultiplePrint;

  @NonNull
  public final TextView tvNoDataAvailable;

  @NonNull
  public final TextView tvPrintVariantByRow;

  @NonNull
  public final TextView tvSearchPrinter;

  @NonNull
  public final TextView tvTestPrinter;

  @NonNull
  public final TextView tvalwaysprintreceipt;

  /**
   * Stores the references without checks, because bind has already proved each one non-null before
   * calling it.
   */
  private ActivityPrinterListBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flMasterPrinterSettings, @NonNull RelativeLayout flMultiplePrint,
      @NonNull FrameLayout flPrintVariantByRow, @NonNull FrameLayout flReceiptPrinter,
      @NonNull LinearLayout llSearchTestPrinter, @NonNull BaseToolbarBinding printerActionbar,
      @NonNull RecyclerView rcvPrinterList, @NonNull Spinner spinnerMultiplePrint,
      @NonNull SwitchCompat swMasterPrinterSettings,
      @NonNull SwitchCompat switchPrintVariantByRow, @NonNull SwitchCompat switchReceiptStatus,
      @NonNull TextView tvMasterPrinterSettings, @NonNull TextView tvMultiplePrint,
      @NonNull TextView tvNoDataAvailable, @NonNull TextView tvPrintVariantByRow,
      @NonNull TextView tvSearchPrinter, @NonNull TextView tvTestPrinter,
      @NonNull TextView tvalwaysprintreceipt) {
    this.rootView = rootView;
    this.flMasterPrinterSettings = flMasterPrinterSettings;
    this.flMultiplePrint = flMultiplePrint;
    this.flPrintVariantByRow = flPrintVariantByRow;
    this.flReceiptPrinter = flReceiptPrinter;
    this.llSearchTestPrinter = llSearchTestPrinter;
    this.printerActionbar = printerActionbar;
    this.rcvPrinterList = rcvPrinterList;
    this.spinnerMultiplePrint = spinnerMultiplePrint;
    this.swMasterPrinterSettings = swMasterPrinterSettings;
    this.switchPrintVariantByRow = switchPrintVariantByRow;
    this.switchReceiptStatus = switchReceiptStatus;
    this.tvMasterPrinterSettings = tvMasterPrinterSettings;
    this.tvMultiplePrint = tvMultiplePrint;
    this.tvNoDataAvailable = tvNoDataAvailable;
    this.tvPrintVariantByRow = tvPrintVariantByRow;
    this.tvSearchPrinter = tvSearchPrinter;
    this.tvTestPrinter = tvTestPrinter;
    this.tvalwaysprintreceipt = tvalwaysprintreceipt;
  }

  /**
   * Narrows the ViewBinding return type from View to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root gets no LayoutParams from a container
   * and the caller must add it to a window or view itself.
   */
  @NonNull
  public static ActivityPrinterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrinterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so that it returns the layout root rather than the parent; a
    // non-null parent still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.activity_printer_list, parent, false);
    // With attachToParent true the parent must be non-null, since calling addView on a null parent
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing the root stays added to
    // parent when the exception leaves this method.
    return bind(root);
  }

  @NonNull
  public static ActivityPrinterListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the absent view. The checks
    // follow field order and report only the first miss: if both tvSearchPrinter and tvTestPrinter
    // are absent, the message names tvSearchPrinter alone.
    missingId: {
      id = R.id.flMasterPrinterSettings;
      // findChildViewById is generic, so its result is cast to the variable's type; a view of
      // another class under this id throws ClassCastException before the null check runs.
      FrameLayout flMasterPrinterSettings = ViewBindings.findChildViewById(rootView, id);
      if (flMasterPrinterSettings == null) {
        break missingId;
      }

      id = R.id.flMultiplePrint;
      RelativeLayout flMultiplePrint = ViewBindings.findChildViewById(rootView, id);
      if (flMultiplePrint == null) {
        break missingId;
      }

      id = R.id.flPrintVariantByRow;
      FrameLayout flPrintVariantByRow = ViewBindings.findChildViewById(rootView, id);
      if (flPrintVariantByRow == null) {
        break missingId;
      }

      id = R.id.flReceiptPrinter;
      FrameLayout flReceiptPrinter = ViewBindings.findChildViewById(rootView, id);
      if (flReceiptPrinter == null) {
        break missingId;
      }

      id = R.id.llSearchTestPrinter;
      LinearLayout llSearchTestPrinter = ViewBindings.findChildViewById(rootView, id);
      if (llSearchTestPrinter == null) {
        break missingId;
      }

      id = R.id.printerActionbar;
      // Fetched as a plain View because it is only handed to BaseToolbarBinding.bind and never
      // stored itself.
      View printerActionbar = ViewBindings.findChildViewById(rootView, id);
      if (printerActionbar == null) {
        break missingId;
      }
      // Runs before the later lookups, so any exception from BaseToolbarBinding.bind surfaces
      // ahead of a missing rcvPrinterList or any id after it.
      BaseToolbarBinding binding_printerActionbar = BaseToolbarBinding.bind(printerActionbar);

      id = R.id.rcvPrinterList;
      RecyclerView rcvPrinterList = ViewBindings.findChildViewById(rootView, id);
      if (rcvPrinterList == null) {
        break missingId;
      }

      id = R.id.spinnerMultiplePrint;
      Spinner spinnerMultiplePrint = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMultiplePrint == null) {
        break missingId;
      }

      id = R.id.swMasterPrinterSettings;
      SwitchCompat swMasterPrinterSettings = ViewBindings.findChildViewById(rootView, id);
      if (swMasterPrinterSettings == null) {
        break missingId;
      }

      id = R.id.switchPrintVariantByRow;
      SwitchCompat switchPrintVariantByRow = ViewBindings.findChildViewById(rootView, id);
      if (switchPrintVariantByRow == null) {
        break missingId;
      }

      id = R.id.switchReceiptStatus;
      SwitchCompat switchReceiptStatus = ViewBindings.findChildViewById(rootView, id);
      if (switchReceiptStatus == null) {
        break missingId;
      }

      id = R.id.tvMasterPrinterSettings;
      TextView tvMasterPrinterSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterPrinterSettings == null) {
        break missingId;
      }

      id = R.id.tvMultiplePrint;
      TextView tvMultiplePrint = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiplePrint == null) {
        break missingId;
      }

      id = R.id.tvNoDataAvailable;
      TextView tvNoDataAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataAvailable == null) {
        break missingId;
      }

      id = R.id.tvPrintVariantByRow;
      TextView tvPrintVariantByRow = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintVariantByRow == null) {
        break missingId;
      }

      id = R.id.tvSearchPrinter;
      TextView tvSearchPrinter = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchPrinter == null) {
        break missingId;
      }

      id = R.id.tvTestPrinter;
      TextView tvTestPrinter = ViewBindings.findChildViewById(rootView, id);
      if (tvTestPrinter == null) {
        break missingId;
      }

      id = R.id.tvalwaysprintreceipt;
      TextView tvalwaysprintreceipt = ViewBindings.findChildViewById(rootView, id);
      if (tvalwaysprintreceipt == null) {
        break missingId;
      }

      // The root cast happens only once every id is found; a root that is not a RelativeLayout
      // throws ClassCastException here instead of the missing-view error.
      return new ActivityPrinterListBinding((RelativeLayout) rootView, flMasterPrinterSettings,
          flMultiplePrint, flPrintVariantByRow, flReceiptPrinter, llSearchTestPrinter,
          binding_printerActionbar, rcvPrinterList, spinnerMultiplePrint, swMasterPrinterSettings,
          switchPrintVariantByRow, switchReceiptStatus, tvMasterPrinterSettings, tvMultiplePrint,
          tvNoDataAvailable, tvPrintVariantByRow, tvSearchPrinter, tvTestPrinter,
          tvalwaysprintreceipt);
    }
    // getResourceName gives the full "package:type/entry" form. A missing tvTestPrinter yields
    // "Missing required view with ID: com.zentator.bigpospro:id/tvTestPrinter".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
