/*
 * Ties the views of the activity_shift_report_list layout to typed fields. Callers get an instance
 * through inflate, which builds the view tree from the layout resource, or through bind, which
 * wraps a tree that is already inflated. Both paths end in bind, which looks up every child view
 * by ID and hands the results to the private constructor. The instance holds nothing but these
 * final references, so each field keeps pointing at the same view object for as long as the
 * binding is kept. The root must be a LinearLayout and all fifteen child IDs must be present, or
 * bind throws.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;
import com.zentator.bigpospro.util.BaseStatusBar;

public final class ActivityShiftReportListBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it as a LinearLayout rather than
   * the plain View declared by ViewBinding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseStatusBar baseStatusBar;

  @NonNull
  public final ImageView imgCloseShiftList;

  @NonNull
  public final RelativeLayout llShiftReportList;

  @NonNull
  public final RecyclerView rcvShiftReportList;

  @NonNull
  public final TextView tvCloseTimeTitle;

  /**
   * Declared as EditText while most neighbouring tv fields are TextView, so getText returns an
   * Editable here; the same holds for tvToDateReport.
   */
  @NonNull
  public final EditText tvFromDateReport;

  @NonNull
  public final TextView tvFromDateReportTitle;

  @NonNull
  public final TextView tvNoShiftDataAvailable;

  @NonNull
  public final TextView tvOpenTimeTitle;

  @NonNull
  public final TextView tvSearchReport;

  @NonNull
  public final TextView tvShiftListTitle;

  @NonNull
  public final EditText tvToDateReport;

  @NonNull
  public final TextView tvToDateReportTitle;

  @NonNull
  public final TextView tvTotalSales;

  @NonNull
  public final TextView tvTotalTransaction;

  /**
   * Private, so bind is the only way to get an instance. The argument order must match the field
   * list exactly, since many neighbouring parameters share the TextView type and a swap would
   * still compile.
   */
  private ActivityShiftReportListBinding(@NonNull LinearLayout rootView,
      @NonNull BaseStatusBar baseStatusBar, @NonNull ImageView imgCloseShiftList,
      @NonNull RelativeLayout llShiftReportList, @NonNull RecyclerView rcvShiftReportList,
      @NonNull TextView tvCloseTimeTitle, @NonNull EditText tvFromDateReport,
      @NonNull TextView tvFromDateReportTitle, @NonNull TextView tvNoShiftDataAvailable,
      @NonNull TextView tvOpenTimeTitle, @NonNull TextView tvSearchReport,
      @NonNull TextView tvShiftListTitle, @NonNull EditText tvToDateReport,
      @NonNull TextView tvToDateReportTitle, @NonNull TextView tvTotalSales,
      @NonNull TextView tvTotalTransaction) {
    this.rootView = rootView;
    this.baseStatusBar = baseStatusBar;
    this.imgCloseShiftList = imgCloseShiftList;
    this.llShiftReportList = llShiftReportList;
    this.rcvShiftReportList = rcvShiftReportList;
    this.tvCloseTimeTitle = tvCloseTimeTitle;
    this.tvFromDateReport = tvFromDateReport;
    this.tvFromDateReportTitle = tvFromDateReportTitle;
    this.tvNoShiftDataAvailable = tvNoShiftDataAvailable;
    this.tvOpenTimeTitle = tvOpenTimeTitle;
    this.tvSearchReport = tvSearchReport;
    this.tvShiftListTitle = tvShiftListTitle;
    this.tvToDateReport = tvToDateReport;
    this.tvToDateReportTitle = tvToDateReportTitle;
    this.tvTotalSales = tvTotalSales;
    this.tvTotalTransaction = tvTotalTransaction;
  }

  /**
   * Returns the same object that bind received, cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent, so the returned root is not attached
   * anywhere and the caller must add it, for example with setContentView(getRoot()).
   */
  @NonNull
  public static ActivityShiftReportListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with a null parent and true,
   * parent.addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityShiftReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets LayoutInflater build layout parameters for
    // the root from the parent's type without attaching it. Attaching is then done by hand on the
    // next lines.
    View root = inflater.inflate(R.layout.activity_shift_report_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so the ID checks in bind also apply to freshly inflated
    // trees.
    return bind(root);
  }

  @NonNull
  public static ActivityShiftReportListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // In this labelled block, every failed lookup breaks out to the throw below, while the success
    // path returns from inside the block. The code after the block therefore runs only when a view
    // is missing.
    missingId: {
      // id is overwritten before each lookup, so when a break happens it still holds the ID that
      // was not found. A new lookup added without assigning id first would report the previous
      // view's ID instead.
      id = R.id.base_status_bar;
      // findChildViewById searches below rootView rather than matching rootView itself, and
      // returns null when nothing has this ID.
      BaseStatusBar baseStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (baseStatusBar == null) {
        break missingId;
      }

      id = R.id.imgCloseShiftList;
      ImageView imgCloseShiftList = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseShiftList == null) {
        break missingId;
      }

      id = R.id.llShiftReportList;
      RelativeLayout llShiftReportList = ViewBindings.findChildViewById(rootView, id);
      if (llShiftReportList == null) {
        break missingId;
      }

      id = R.id.rcvShiftReportList;
      RecyclerView rcvShiftReportList = ViewBindings.findChildViewById(rootView, id);
      if (rcvShiftReportList == null) {
        break missingId;
      }

      id = R.id.tvCloseTimeTitle;
      TextView tvCloseTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvFromDateReport;
      EditText tvFromDateReport = ViewBindings.findChildViewById(rootView, id);
      if (tvFromDateReport == null) {
        break missingId;
      }

      id = R.id.tvFromDateReportTitle;
      TextView tvFromDateReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFromDateReportTitle == null) {
        break missingId;
      }

      id = R.id.tvNoShiftDataAvailable;
      TextView tvNoShiftDataAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvNoShiftDataAvailable == null) {
        break missingId;
      }

      id = R.id.tvOpenTimeTitle;
      TextView tvOpenTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvSearchReport;
      TextView tvSearchReport = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchReport == null) {
        break missingId;
      }

      id = R.id.tvShiftListTitle;
      TextView tvShiftListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShiftListTitle == null) {
        break missingId;
      }

      id = R.id.tvToDateReport;
      EditText tvToDateReport = ViewBindings.findChildViewById(rootView, id);
      if (tvToDateReport == null) {
        break missingId;
      }

      id = R.id.tvToDateReportTitle;
      TextView tvToDateReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToDateReportTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalSales;
      TextView tvTotalSales = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSales == null) {
        break missingId;
      }

      id = R.id.tvTotalTransaction;
      TextView tvTotalTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTransaction == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a LinearLayout, and that failure
      // can only happen after all fifteen lookups have succeeded.
      return new ActivityShiftReportListBinding((LinearLayout) rootView, baseStatusBar,
          imgCloseShiftList, llShiftReportList, rcvShiftReportList, tvCloseTimeTitle,
          tvFromDateReport, tvFromDateReportTitle, tvNoShiftDataAvailable, tvOpenTimeTitle,
          tvSearchReport, tvShiftListTitle, tvToDateReport, tvToDateReportTitle, tvTotalSales,
          tvTotalTransaction);
    }
    // getResourceName returns the package:type/entry form. A missing R.id.tvTotalSales is
    // reported as "<package>:id/tv_TotalSales".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so bind declares no throws clause and a layout mismatch surfaces
    // at runtime when the caller builds its views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
