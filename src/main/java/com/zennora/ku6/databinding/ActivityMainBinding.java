/*
 * Wraps the activity_main layout so callers get typed, non-null references to its views instead of
 * repeated findViewById calls. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up every required child by ID in a fixed order, then either constructs the
 * binding or throws an exception naming the first ID it could not find. Once built, an instance
 * only holds final references, and getRoot hands the layout root to whoever displays it.
 */
package com.zennora.ku6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.gardelio.player.exo2.R;
import com.zennora.gardelio.common.view.CommonStatusBarView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivNationalBg;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final FrameLayout llNationalday;

  @NonNull
  public final CommonStatusBarView statusBarView;

  @NonNull
  public final TabLayout tlMainTab;

  @NonNull
  public final TextView tvCloseTeenMode;

  @NonNull
  public final ViewPager2 vpTabItem;

  @NonNull
  public final ViewSwitcher vsContent;

  /**
   * Private, so instances come only from bind, which passes each argument here only after its
   * lookup returned non-null.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivLogo,
      @NonNull AppCompatImageView ivNationalBg, @NonNull AppCompatImageView ivSetting,
      @NonNull FrameLayout llNationalday, @NonNull CommonStatusBarView statusBarView,
      @NonNull TabLayout tlMainTab, @NonNull TextView tvCloseTeenMode,
      @NonNull ViewPager2 vpTabItem, @NonNull ViewSwitcher vsContent) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivNationalBg = ivNationalBg;
    this.ivSetting = ivSetting;
    this.llNationalday = llNationalday;
    this.statusBarView = statusBarView;
    this.tlMainTab = tlMainTab;
    this.tvCloseTeenMode = tvCloseTeenMode;
    this.vpTabItem = vpTabItem;
    this.vsContent = vsContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root rather than parent. The
    // parent, when given, still supplies layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so a break leaves id holding the missing view's ID. For
    // example, if iv_logo is found but iv_national_bg is not, the second check breaks with id
    // equal to R.id.iv_national_bg, and later views are never searched.
    missingId: {
      id = R.id.iv_logo;
      // findChildViewById searches rootView's children, not rootView itself, and returns null
      // rather than throwing when nothing matches.
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_national_bg;
      AppCompatImageView ivNationalBg = ViewBindings.findChildViewById(rootView, id);
      if (ivNationalBg == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ll_nationalday;
      FrameLayout llNationalday = ViewBindings.findChildViewById(rootView, id);
      if (llNationalday == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      CommonStatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tl_main_tab;
      TabLayout tlMainTab = ViewBindings.findChildViewById(rootView, id);
      if (tlMainTab == null) {
        break missingId;
      }

      id = R.id.tvCloseTeenMode;
      TextView tvCloseTeenMode = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseTeenMode == null) {
        break missingId;
      }

      id = R.id.vp_tab_item;
      ViewPager2 vpTabItem = ViewBindings.findChildViewById(rootView, id);
      if (vpTabItem == null) {
        break missingId;
      }

      id = R.id.vsContent;
      ViewSwitcher vsContent = ViewBindings.findChildViewById(rootView, id);
      if (vsContent == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if bind
      // is given a root that is not a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, ivLogo, ivNationalBg, ivSetting,
          llNationalday, statusBarView, tlMainTab, tvCloseTeenMode, vpTabItem, vsContent);
    }
    // Turns the numeric ID into its resource name for a readable message. The local may reuse the
    // label's name because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
