/*
 * Binds the activity_register layout, which holds three EditText inputs, an included toolbar and a
 * set of text and image views. Either inflate overload creates the tree and delegates to bind.
 * bind resolves each required ID in a fixed order, wraps the included toolbar in its own binding,
 * and throws with the resource name of the first absent ID. The resulting object only holds final
 * references, so it reflects the views as they were at bind time.
 */
package com.zennora.ku6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardelio.player.exo2.R;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final EditText etVerifyImgCode;

  @NonNull
  public final LayoutWebviewToolbarBinding includeToolbar;

  @NonNull
  public final AppCompatImageView ivAgreement;

  @NonNull
  public final AppCompatImageView ivVerifyImgCode;

  @NonNull
  public final LinearLayout llCheckAgreement;

  @NonNull
  public final LinearLayout llCheckBox;

  /**
   * Some text fields are declared TextView and others AppCompatTextView. The lookup result is cast
   * to the declared type, so each must match the class used for that ID in the layout.
   */
  @NonNull
  public final TextView tvAgreementTips;

  @NonNull
  public final AppCompatTextView tvLoginConfirm;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final AppCompatTextView tvSendVerifyCode;

  @NonNull
  public final TextView tvUserPolicy;

  @NonNull
  public final AppCompatTextView tvUserRegister;

  /**
   * Private, so an instance exists only after bind has resolved all fourteen views and the nested
   * toolbar binding.
   */
  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etPhoneNumber, @NonNull EditText etVerifyCode,
      @NonNull EditText etVerifyImgCode, @NonNull LayoutWebviewToolbarBinding includeToolbar,
      @NonNull AppCompatImageView ivAgreement, @NonNull AppCompatImageView ivVerifyImgCode,
      @NonNull LinearLayout llCheckAgreement, @NonNull LinearLayout llCheckBox,
      @NonNull TextView tvAgreementTips, @NonNull AppCompatTextView tvLoginConfirm,
      @NonNull TextView tvPrivacy, @NonNull AppCompatTextView tvSendVerifyCode,
      @NonNull TextView tvUserPolicy, @NonNull AppCompatTextView tvUserRegister) {
    this.rootView = rootView;
    this.etPhoneNumber = etPhoneNumber;
    this.etVerifyCode = etVerifyCode;
    this.etVerifyImgCode = etVerifyImgCode;
    this.includeToolbar = includeToolbar;
    this.ivAgreement = ivAgreement;
    this.ivVerifyImgCode = ivVerifyImgCode;
    this.llCheckAgreement = llCheckAgreement;
    this.llCheckBox = llCheckBox;
    this.tvAgreementTips = tvAgreementTips;
    this.tvLoginConfirm = tvLoginConfirm;
    this.tvPrivacy = tvPrivacy;
    this.tvSendVerifyCode = tvSendVerifyCode;
    this.tvUserPolicy = tvUserPolicy;
    this.tvUserRegister = tvUserRegister;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root even when a parent is passed, and
    // the parent only supplies layout params; attaching happens explicitly below.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so on break it holds the ID that was not found. For
    // example, if et_phone_number and et_verify_code exist but et_verify_img_code does not, the
    // third check breaks and the message names et_verify_img_code; later views, including the
    // toolbar, are not looked up.
    missingId: {
      id = R.id.et_phone_number;
      // The generic lookup casts to the variable's type. A view of another class under this ID
      // throws ClassCastException here instead of yielding null.
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_verify_code;
      EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.et_verify_img_code;
      EditText etVerifyImgCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyImgCode == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      // The include's root is required like any plain view; its absence is reported under
      // include_toolbar.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Runs only once the include's root is known to be non-null, and before the remaining ten
      // lookups, which proceed only if this returns normally.
      LayoutWebviewToolbarBinding binding_includeToolbar = LayoutWebviewToolbarBinding.bind(includeToolbar);

      id = R.id.iv_agreement;
      AppCompatImageView ivAgreement = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreement == null) {
        break missingId;
      }

      id = R.id.iv_verify_img_code;
      AppCompatImageView ivVerifyImgCode = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifyImgCode == null) {
        break missingId;
      }

      id = R.id.ll_check_agreement;
      LinearLayout llCheckAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llCheckAgreement == null) {
        break missingId;
      }

      id = R.id.ll_check_box;
      LinearLayout llCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (llCheckBox == null) {
        break missingId;
      }

      id = R.id.tv_agreement_tips;
      TextView tvAgreementTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementTips == null) {
        break missingId;
      }

      id = R.id.tv_login_confirm;
      AppCompatTextView tvLoginConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginConfirm == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_send_verify_code;
      AppCompatTextView tvSendVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_user_policy;
      TextView tvUserPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPolicy == null) {
        break missingId;
      }

      id = R.id.tv_user_register;
      AppCompatTextView tvUserRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvUserRegister == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast throws ClassCastException if bind
      // was given something other than a ConstraintLayout.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, etPhoneNumber, etVerifyCode,
          etVerifyImgCode, binding_includeToolbar, ivAgreement, ivVerifyImgCode, llCheckAgreement,
          llCheckBox, tvAgreementTips, tvLoginConfirm, tvPrivacy, tvSendVerifyCode, tvUserPolicy,
          tvUserRegister);
    }
    // Translates the failing numeric ID into its resource name, so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
