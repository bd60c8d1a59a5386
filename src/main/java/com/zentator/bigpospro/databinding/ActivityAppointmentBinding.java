/*
 * Builds the appointment screen from its layout: a LinearLayout root that holds a toolbar layout
 * and a WebView. Callers either call inflate, which inflates the layout and hands the root to
 * bind, or call bind on a tree that is already inflated. bind looks up both child views by id and
 * throws as soon as one is absent.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class ActivityAppointmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseToolbarBinding appointmentActionbar;

  @NonNull
  public final WebView webView;

  private ActivityAppointmentBinding(@NonNull LinearLayout rootView,
      @NonNull BaseToolbarBinding appointmentActionbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.appointmentActionbar = appointmentActionbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attaching turned off, so the parent only supplies layout
    // parameters. When attaching is asked for, addView does it afterwards, and a null parent then
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppointmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Every failed lookup breaks out of this labeled block while id still holds the id that
    // failed, so the code after the block can name it.
    missingId: {
      id = R.id.appointmentActionbar;
      View appointmentActionbar = ViewBindings.findChildViewById(rootView, id);
      if (appointmentActionbar == null) {
        break missingId;
      }
      // The toolbar is stored as a nested BaseToolbarBinding built from the found view, not as the
      // raw view.
      BaseToolbarBinding binding_appointmentActionbar = BaseToolbarBinding.bind(appointmentActionbar);

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed; a root of any other type
      // throws ClassCastException here.
      return new ActivityAppointmentBinding((LinearLayout) rootView, binding_appointmentActionbar,
          webView);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/web_view,
    // so the message names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
