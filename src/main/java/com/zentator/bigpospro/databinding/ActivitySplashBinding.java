/*
 * Binds the activity_splash layout, whose root is a ConstraintLayout, to three typed fields.
 * inflate builds the tree and passes it to bind, which looks up the two children by ID and reuses
 * the root itself as the third field.
 */
package com.zentator.bigpospro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentator.bigpospro.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout imgBeforeVideoPlay;

  /**
   * Same object as rootView, so getRoot and this field are two names for one view.
   */
  @NonNull
  public final ConstraintLayout llSplash;

  @NonNull
  public final VideoView vvSplashVideo;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout imgBeforeVideoPlay, @NonNull ConstraintLayout llSplash,
      @NonNull VideoView vvSplashVideo) {
    this.rootView = rootView;
    this.imgBeforeVideoPlay = imgBeforeVideoPlay;
    this.llSplash = llSplash;
    this.vvSplashVideo = vvSplashVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // With this flag true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // id is assigned before each break, so the message names the first missing view. For example,
    // with imgBeforeVideoPlay present and vvSplashVideo absent, it reports the vvSplashVideo ID.
    missingId: {
      id = R.id.imgBeforeVideoPlay;
      FrameLayout imgBeforeVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgBeforeVideoPlay == null) {
        break missingId;
      }

      // No lookup or null check is needed because this field is the root. The cast throws a
      // ClassCastException on a non-ConstraintLayout root before vvSplashVideo is searched.
      ConstraintLayout llSplash = (ConstraintLayout) rootView;

      id = R.id.vvSplashVideo;
      VideoView vvSplashVideo = ViewBindings.findChildViewById(rootView, id);
      if (vvSplashVideo == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as llSplash.
      return new ActivitySplashBinding((ConstraintLayout) rootView, imgBeforeVideoPlay, llSplash,
          vvSplashVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
