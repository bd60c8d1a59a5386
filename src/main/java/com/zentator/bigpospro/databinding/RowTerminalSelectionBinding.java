/*
 * Binds a row_terminal_selection layout, exposing its RelativeLayout root plus a default-terminal
 * image and three text views for index, name and unique id. inflate creates the view tree and
 * hands it to bind. bind resolves each child by id in a fixed order and stops at the first absent
 * one with a NullPointerException naming that id. rlTerminalList is not looked up: it is the root
 * itself cast to RelativeLayout, so it and getRoot return the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class RowTerminalSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgDefaultTerminal;

  @NonNull
  public final RelativeLayout rlTerminalList;

  @NonNull
  public final TextView tvTerminalIndex;

  @NonNull
  public final TextView tvTerminalName;

  @NonNull
  public final TextView tvTerminalUniqueId;

  private RowTerminalSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgDefaultTerminal, @NonNull RelativeLayout rlTerminalList,
      @NonNull TextView tvTerminalIndex, @NonNull TextView tvTerminalName,
      @NonNull TextView tvTerminalUniqueId) {
    this.rootView = rootView;
    this.imgDefaultTerminal = imgDefaultTerminal;
    this.rlTerminalList = rlTerminalList;
    this.tvTerminalIndex = tvTerminalIndex;
    this.tvTerminalName = tvTerminalName;
    this.tvTerminalUniqueId = tvTerminalUniqueId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTerminalSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTerminalSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent provide layout params without adding the
    // row. The addView step attaches it only when asked.
    View root = inflater.inflate(R.layout.row_terminal_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTerminalSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null breaks out with id still set to the failing
    // lookup, and later children are not checked.
    missingId: {
      id = R.id.imgDefaultTerminal;
      ImageView imgDefaultTerminal = ViewBindings.findChildViewById(rootView, id);
      if (imgDefaultTerminal == null) {
        break missingId;
      }

      // Taken from rootView rather than searched for, because findChildViewById looks below
      // rootView and would not match rootView's own id. A root that is not a RelativeLayout fails
      // here with ClassCastException.
      RelativeLayout rlTerminalList = (RelativeLayout) rootView;

      id = R.id.tvTerminalIndex;
      TextView tvTerminalIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvTerminalIndex == null) {
        break missingId;
      }

      id = R.id.tvTerminalName;
      TextView tvTerminalName = ViewBindings.findChildViewById(rootView, id);
      if (tvTerminalName == null) {
        break missingId;
      }

      id = R.id.tvTerminalUniqueId;
      TextView tvTerminalUniqueId = ViewBindings.findChildViewById(rootView, id);
      if (tvTerminalUniqueId == null) {
        break missingId;
      }

      return new RowTerminalSelectionBinding((RelativeLayout) rootView, imgDefaultTerminal,
          rlTerminalList, tvTerminalIndex, tvTerminalName, tvTerminalUniqueId);
    }
    // getResourceName turns the int id into its package:type/entry name, so the exception message
    // is readable rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
