/*
 * Gives typed access to the activity_launcher layout: a FrameLayout root holding an ImageView and
 * a TextView. inflate creates the layout and passes its root to bind. bind finds both children by
 * id and throws a NullPointerException naming the first one that is not found.
 */
package com.zennora.ku6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardelio.player.exo2.R;

public final class ActivityLauncherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSplashAd;

  @NonNull
  public final TextView tvSkip;

  private ActivityLauncherBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSplashAd,
      @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.ivSplashAd = ivSplashAd;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done by hand after inflation, so bind receives the inflated root itself;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLauncherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in a fixed order, the image before the text. If both are missing, the
    // message names iv_splash_ad, because the first failure breaks out straight away.
    missingId: {
      id = R.id.iv_splash_ad;
      ImageView ivSplashAd = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashAd == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout.
      return new ActivityLauncherBinding((FrameLayout) rootView, ivSplashAd, tvSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
