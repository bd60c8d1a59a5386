/*
 * Binds the listitem_ftp_log layout to six typed fields: a nested LinearLayout and five TextViews,
 * with the root held as a LinearLayout. inflate creates the tree, optionally adds it to a parent,
 * then calls bind. bind looks up each child by ID in a fixed order. It either returns a binding
 * with every view found or throws a NullPointerException naming the first ID it could not find.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class ListitemFtpLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFTPLog;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvSatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  private ListitemFtpLogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llFTPLog,
      @NonNull TextView tvDetails, @NonNull TextView tvFileName, @NonNull TextView tvSatus,
      @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.llFTPLog = llFTPLog;
    this.tvDetails = tvDetails;
    this.tvFileName = tvFileName;
    this.tvSatus = tvSatus;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemFtpLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemFtpLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_ftp_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemFtpLogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break out of this labeled block leaves
    // id holding the first view not found. The lookups run in field order: if tvTime and tvType
    // are both absent, the error names tvTime.
    missingId: {
      id = R.id.llFTPLog;
      LinearLayout llFTPLog = ViewBindings.findChildViewById(rootView, id);
      if (llFTPLog == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvSatus;
      TextView tvSatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // All six lookups succeeded. The cast throws ClassCastException, not the missing-view error,
      // if the layout's root is not a LinearLayout.
      return new ListitemFtpLogBinding((LinearLayout) rootView, llFTPLog, tvDetails, tvFileName,
          tvSatus, tvTime, tvType);
    }
    // Reached only through a break. getResourceName turns the numeric ID left in id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
