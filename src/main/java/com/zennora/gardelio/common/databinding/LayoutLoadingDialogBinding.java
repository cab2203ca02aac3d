/*
 * Wraps a ConstraintLayout-rooted layout whose only required child is the ImageView held in
 * loadding. inflate builds the view tree and hands it to bind, which checks for that child and
 * builds the holder. getRoot returns the root for the caller to attach or show.
 */
package com.zennora.gardelio.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennora.gardelio.common.R;

public final class LayoutLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView loadding;

  private LayoutLoadingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView loadding) {
    this.rootView = rootView;
    this.loadding = loadding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps only the layout params from its own layout file and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_loading_dialog, parent, false);
    // Attaching happens here, after inflation, so inflate always binds the new root itself. A null
    // parent with attachToParent set to true throws on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, falls through to the error with that view's id.
    int id;
    missingId: {
      id = R.id.loadding;
      ImageView loadding = ViewBindings.findChildViewById(rootView, id);
      if (loadding == null) {
        break missingId;
      }

      // bind expects rootView to be a ConstraintLayout; any other root type fails this cast with
      // ClassCastException.
      return new LayoutLoadingDialogBinding((ConstraintLayout) rootView, loadding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
