/*
 * Wraps the activity_login layout, whose root is a RelativeLayout, and exposes its thirteen named
 * views as final fields. inflate builds the view tree and delegates to bind. bind fetches each
 * required view by id under the root, and the first id it cannot find ends the search and is
 * reported by resource name in a NullPointerException. llLogin is the one field that is not looked
 * up: it is the root view itself, so it and getRoot return the same object.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot and passed to the constructor from the same cast root that llLogin comes
   * from.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardActiveDevice;

  @NonNull
  public final EditText edEmail;

  @NonNull
  public final EditText edPassword;

  @NonNull
  public final EditText edUrl;

  @NonNull
  public final ImageView ivChangeLanguage;

  @NonNull
  public final ImageView ivEarth;

  @NonNull
  public final ImageView ivEmail;

  @NonNull
  public final ImageView ivPwd;

  /**
   * The same object as rootView, so changing llLogin's layout params or visibility affects the
   * whole layout, not a child inside it.
   */
  @NonNull
  public final RelativeLayout llLogin;

  @NonNull
  public final TextView tvActivedevice;

  @NonNull
  public final TextView tvDomain;

  @NonNull
  public final TextView tvLoginwelcome;

  @NonNull
  public final TextView tvRegister;

  /**
   * Private, so every instance passes through bind's null checks before any field is set.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardActiveDevice, @NonNull EditText edEmail, @NonNull EditText edPassword,
      @NonNull EditText edUrl, @NonNull ImageView ivChangeLanguage, @NonNull ImageView ivEarth,
      @NonNull ImageView ivEmail, @NonNull ImageView ivPwd, @NonNull RelativeLayout llLogin,
      @NonNull TextView tvActivedevice, @NonNull TextView tvDomain,
      @NonNull TextView tvLoginwelcome, @NonNull TextView tvRegister) {
    this.rootView = rootView;
    this.cardActiveDevice = cardActiveDevice;
    this.edEmail = edEmail;
    this.edPassword = edPassword;
    this.edUrl = edUrl;
    this.ivChangeLanguage = ivChangeLanguage;
    this.ivEarth = ivEarth;
    this.ivEmail = ivEmail;
    this.ivPwd = ivPwd;
    this.llLogin = llLogin;
    this.tvActivedevice = tvActivedevice;
    this.tvDomain = tvDomain;
    this.tvLoginwelcome = tvLoginwelcome;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no container to resolve against, and
    // the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the returned View is the layout's root rather than the
    // parent, which bind requires.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id held in "id".
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when more than one view is absent:
      // the earliest one in this sequence wins.
      id = R.id.card_active_device;
      CardView cardActiveDevice = ViewBindings.findChildViewById(rootView, id);
      if (cardActiveDevice == null) {
        break missingId;
      }

      id = R.id.edEmail;
      EditText edEmail = ViewBindings.findChildViewById(rootView, id);
      if (edEmail == null) {
        break missingId;
      }

      id = R.id.edPassword;
      EditText edPassword = ViewBindings.findChildViewById(rootView, id);
      if (edPassword == null) {
        break missingId;
      }

      id = R.id.ed_url;
      EditText edUrl = ViewBindings.findChildViewById(rootView, id);
      if (edUrl == null) {
        break missingId;
      }

      id = R.id.ivChangeLanguage;
      ImageView ivChangeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeLanguage == null) {
        break missingId;
      }

      id = R.id.iv_earth;
      ImageView ivEarth = ViewBindings.findChildViewById(rootView, id);
      if (ivEarth == null) {
        break missingId;
      }

      id = R.id.iv_email;
      ImageView ivEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.iv_pwd;
      ImageView ivPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivPwd == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so there is no null check. A root that is not a
      // RelativeLayout throws a ClassCastException here, before the four TextView lookups below
      // run.
      RelativeLayout llLogin = (RelativeLayout) rootView;

      id = R.id.tv_activedevice;
      TextView tvActivedevice = ViewBindings.findChildViewById(rootView, id);
      if (tvActivedevice == null) {
        break missingId;
      }

      id = R.id.tv_domain;
      TextView tvDomain = ViewBindings.findChildViewById(rootView, id);
      if (tvDomain == null) {
        break missingId;
      }

      id = R.id.tv_loginwelcome;
      TextView tvLoginwelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginwelcome == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail once the cast above has passed.
      return new ActivityLoginBinding((RelativeLayout) rootView, cardActiveDevice, edEmail,
          edPassword, edUrl, ivChangeLanguage, ivEarth, ivEmail, ivPwd, llLogin, tvActivedevice,
          tvDomain, tvLoginwelcome, tvRegister);
    }
    // id still holds the lookup that broke out, which gives the message the name of the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
