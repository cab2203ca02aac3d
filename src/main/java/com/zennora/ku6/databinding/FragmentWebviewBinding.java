/*
 * Binds the fragment_webview layout, exposing its LinearLayout root twice, as the root and as
 * webRootLayout, alongside a FrameLayout child and a nested toolbar binding. bind finds
 * fl_web_parent, then the toolbar view, and wraps the toolbar with
 * LayoutWebviewToolbarBinding.bind. Only after that does it build the object. The inflate
 * overloads feed it a freshly inflated root.
 */
package com.zennora.ku6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardelio.player.exo2.R;

public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flWebParent;

  @NonNull
  public final LayoutWebviewToolbarBinding toolbar;

  @NonNull
  public final LinearLayout webRootLayout;

  private FragmentWebviewBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flWebParent,
      @NonNull LayoutWebviewToolbarBinding toolbar, @NonNull LinearLayout webRootLayout) {
    this.rootView = rootView;
    this.flWebParent = flWebParent;
    this.toolbar = toolbar;
    this.webRootLayout = webRootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_web_parent;
      FrameLayout flWebParent = ViewBindings.findChildViewById(rootView, id);
      if (flWebParent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because the typed wrapping is done by
      // LayoutWebviewToolbarBinding.bind on the next step; any exception from that call is not
      // caught here.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutWebviewToolbarBinding binding_toolbar = LayoutWebviewToolbarBinding.bind(toolbar);

      // No lookup is made for webRootLayout: it is the root cast again, so it and rootView always
      // refer to the same view.
      LinearLayout webRootLayout = (LinearLayout) rootView;

      return new FragmentWebviewBinding((LinearLayout) rootView, flWebParent, binding_toolbar,
          webRootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
