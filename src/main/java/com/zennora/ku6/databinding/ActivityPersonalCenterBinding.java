/*
 * Gives typed access to the views of the activity_personal_center layout, created through inflate
 * or attached to an existing tree through bind. bind resolves fourteen IDs in a fixed order and
 * stops at the first one that is absent, reporting it by resource name. One of those IDs belongs
 * to an included toolbar layout. Its root is not stored as a View but is handed straight to
 * LayoutWebviewToolbarBinding.bind, so the toolbar's own views come through that nested binding.
 * Every public field is final and set once in the private constructor.
 */
package com.zennora.ku6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardelio.player.exo2.R;

public final class ActivityPersonalCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutWebviewToolbarBinding includeToolbar;

  @NonNull
  public final AppCompatImageView ivLogoLink;

  @NonNull
  public final AppCompatImageView ivTeenArrow;

  @NonNull
  public final AppCompatImageView ivUserArrow;

  @NonNull
  public final RelativeLayout rlAboutUs;

  @NonNull
  public final RelativeLayout rlLogin;

  @NonNull
  public final RelativeLayout rlPersonInfo;

  @NonNull
  public final RelativeLayout rlPrivacy;

  @NonNull
  public final RelativeLayout rlSdk;

  @NonNull
  public final RelativeLayout rlTeenMode;

  @NonNull
  public final RelativeLayout rlUserPolicy;

  @NonNull
  public final AppCompatTextView tvPhoneNumber;

  @NonNull
  public final AppCompatTextView tvTeenStatus;

  @NonNull
  public final View viewOtherBg;

  /**
   * Only bind calls this, after every lookup and the nested toolbar bind have produced non-null
   * results.
   */
  private ActivityPersonalCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutWebviewToolbarBinding includeToolbar, @NonNull AppCompatImageView ivLogoLink,
      @NonNull AppCompatImageView ivTeenArrow, @NonNull AppCompatImageView ivUserArrow,
      @NonNull RelativeLayout rlAboutUs, @NonNull RelativeLayout rlLogin,
      @NonNull RelativeLayout rlPersonInfo, @NonNull RelativeLayout rlPrivacy,
      @NonNull RelativeLayout rlSdk, @NonNull RelativeLayout rlTeenMode,
      @NonNull RelativeLayout rlUserPolicy, @NonNull AppCompatTextView tvPhoneNumber,
      @NonNull AppCompatTextView tvTeenStatus, @NonNull View viewOtherBg) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.ivLogoLink = ivLogoLink;
    this.ivTeenArrow = ivTeenArrow;
    this.ivUserArrow = ivUserArrow;
    this.rlAboutUs = rlAboutUs;
    this.rlLogin = rlLogin;
    this.rlPersonInfo = rlPersonInfo;
    this.rlPrivacy = rlPrivacy;
    this.rlSdk = rlSdk;
    this.rlTeenMode = rlTeenMode;
    this.rlUserPolicy = rlUserPolicy;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvTeenStatus = tvTeenStatus;
    this.viewOtherBg = viewOtherBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no parent-supplied layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root even when a parent is given; the
    // parent then only supplies layout params.
    View root = inflater.inflate(R.layout.activity_personal_center, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every break jumps past the return to the throw below. Because id is assigned before each
    // search, it still names the view whose lookup failed. For example, a layout lacking rl_sdk
    // breaks with id set to R.id.rl_sdk, after the eight earlier lookups succeeded.
    missingId: {
      id = R.id.include_toolbar;
      // The include's ID must be present like any other view's; if it is absent, binding fails
      // here before the nested bind is attempted.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null. It runs before the
      // remaining lookups, which therefore happen only if this call returns normally.
      LayoutWebviewToolbarBinding binding_includeToolbar = LayoutWebviewToolbarBinding.bind(includeToolbar);

      id = R.id.iv_logo_link;
      AppCompatImageView ivLogoLink = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoLink == null) {
        break missingId;
      }

      id = R.id.iv_teen_arrow;
      AppCompatImageView ivTeenArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTeenArrow == null) {
        break missingId;
      }

      id = R.id.iv_user_arrow;
      AppCompatImageView ivUserArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivUserArrow == null) {
        break missingId;
      }

      id = R.id.rl_about_us;
      RelativeLayout rlAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (rlAboutUs == null) {
        break missingId;
      }

      id = R.id.rl_login;
      RelativeLayout rlLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlLogin == null) {
        break missingId;
      }

      id = R.id.rl_person_info;
      RelativeLayout rlPersonInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlPersonInfo == null) {
        break missingId;
      }

      id = R.id.rl_privacy;
      RelativeLayout rlPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivacy == null) {
        break missingId;
      }

      id = R.id.rl_sdk;
      RelativeLayout rlSdk = ViewBindings.findChildViewById(rootView, id);
      if (rlSdk == null) {
        break missingId;
      }

      id = R.id.rl_teen_mode;
      RelativeLayout rlTeenMode = ViewBindings.findChildViewById(rootView, id);
      if (rlTeenMode == null) {
        break missingId;
      }

      id = R.id.rl_user_policy;
      RelativeLayout rlUserPolicy = ViewBindings.findChildViewById(rootView, id);
      if (rlUserPolicy == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      AppCompatTextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_teen_status;
      AppCompatTextView tvTeenStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTeenStatus == null) {
        break missingId;
      }

      id = R.id.view_other_bg;
      View viewOtherBg = ViewBindings.findChildViewById(rootView, id);
      if (viewOtherBg == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. Casting the root throws
      // ClassCastException if bind was handed a view that is not a ConstraintLayout.
      return new ActivityPersonalCenterBinding((ConstraintLayout) rootView, binding_includeToolbar,
          ivLogoLink, ivTeenArrow, ivUserArrow, rlAboutUs, rlLogin, rlPersonInfo, rlPrivacy, rlSdk,
          rlTeenMode, rlUserPolicy, tvPhoneNumber, tvTeenStatus, viewOtherBg);
    }
    // getResourceName converts the failing numeric ID into its resource name so the exception
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
