/*
 * Binds the dialog_ip_terminal layout, a LinearLayout root with one required EditText, edit1.
 * inflate builds the tree and passes it to bind. bind fails with a NullPointerException naming
 * edit1's id if that child is absent.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class DialogIpTerminalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edit1;

  private DialogIpTerminalBinding(@NonNull LinearLayout rootView, @NonNull EditText edit1) {
    this.rootView = rootView;
    this.edit1 = edit1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIpTerminalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIpTerminalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so bind gets the LinearLayout root rather than parent. It is
    // attached afterwards only when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ip_terminal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIpTerminalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, R.id.edit1 is the only id that can reach the throw below.
      id = R.id.edit1;
      EditText edit1 = ViewBindings.findChildViewById(rootView, id);
      if (edit1 == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after edit1 is found, so a root of another type throws
      // ClassCastException at this point.
      return new DialogIpTerminalBinding((LinearLayout) rootView, edit1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
