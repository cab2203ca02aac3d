/*
 * Binds the activity_teen_mode layout: an included toolbar, one image view and five text views,
 * resolved by bind in a fixed order. The inflate overloads create the tree and pass its root to
 * bind. The toolbar include is turned into a nested LayoutWebviewToolbarBinding as soon as its
 * root is found. A missing ID stops binding at once with an exception naming it.
 */
package com.zennora.ku6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardelio.player.exo2.R;

public final class ActivityTeenModeBinding implements ViewBinding {
  /**
   * Private; getRoot returns it with the same ConstraintLayout type that bind casts the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for the included toolbar, so its inner views come through this object rather
   * than separate fields here.
   */
  @NonNull
  public final LayoutWebviewToolbarBinding includeToolbar;

  @NonNull
  public final AppCompatImageView ivTeenLogo;

  @NonNull
  public final AppCompatTextView tvChangeTeenMode;

  @NonNull
  public final AppCompatTextView tvNotOnNow;

  @NonNull
  public final AppCompatTextView tvTeenModeDescFirst;

  @NonNull
  public final AppCompatTextView tvTeenModeDescSecond;

  @NonNull
  public final AppCompatTextView tvTeenModeTitle;

  /**
   * Private, so every instance comes from bind with all seven lookups already non-null.
   */
  private ActivityTeenModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutWebviewToolbarBinding includeToolbar, @NonNull AppCompatImageView ivTeenLogo,
      @NonNull AppCompatTextView tvChangeTeenMode, @NonNull AppCompatTextView tvNotOnNow,
      @NonNull AppCompatTextView tvTeenModeDescFirst,
      @NonNull AppCompatTextView tvTeenModeDescSecond,
      @NonNull AppCompatTextView tvTeenModeTitle) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.ivTeenLogo = ivTeenLogo;
    this.tvChangeTeenMode = tvChangeTeenMode;
    this.tvNotOnNow = tvNotOnNow;
    this.tvTeenModeDescFirst = tvTeenModeDescFirst;
    this.tvTeenModeDescSecond = tvTeenModeDescSecond;
    this.tvTeenModeTitle = tvTeenModeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root, not parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.activity_teen_mode, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before searching, so a break leaves id naming the absent view. If
    // tv_not_on_now is missing, for instance, the fourth lookup breaks and the remaining three are
    // skipped.
    missingId: {
      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Only reached with a non-null include root, and before the remaining lookups, which run
      // only if this returns normally.
      LayoutWebviewToolbarBinding binding_includeToolbar = LayoutWebviewToolbarBinding.bind(includeToolbar);

      id = R.id.iv_teen_logo;
      AppCompatImageView ivTeenLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTeenLogo == null) {
        break missingId;
      }

      id = R.id.tv_change_teen_mode;
      AppCompatTextView tvChangeTeenMode = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeTeenMode == null) {
        break missingId;
      }

      id = R.id.tv_not_on_now;
      AppCompatTextView tvNotOnNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNotOnNow == null) {
        break missingId;
      }

      id = R.id.tv_teen_mode_desc_first;
      AppCompatTextView tvTeenModeDescFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvTeenModeDescFirst == null) {
        break missingId;
      }

      id = R.id.tv_teen_mode_desc_second;
      AppCompatTextView tvTeenModeDescSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvTeenModeDescSecond == null) {
        break missingId;
      }

      id = R.id.tv_teen_mode_title;
      AppCompatTextView tvTeenModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTeenModeTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast throws ClassCastException if the
      // root passed to bind is not a ConstraintLayout.
      return new ActivityTeenModeBinding((ConstraintLayout) rootView, binding_includeToolbar,
          ivTeenLogo, tvChangeTeenMode, tvNotOnNow, tvTeenModeDescFirst, tvTeenModeDescSecond,
          tvTeenModeTitle);
    }
    // Converts the failing ID to its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
