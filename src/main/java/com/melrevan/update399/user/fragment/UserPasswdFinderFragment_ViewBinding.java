/*
 * Connects the fragment's view fields to views in its inflated layout and sends clicks to its
 * onViewClicked method. ButterKnife.bind in the fragment creates this class, and the constructor
 * looks up each id in the given root view. ButterKnife's Utils reports an error naming the field
 * when a required view is missing or has the wrong type. For the six clickable views it also
 * installs a DebouncingOnClickListener, which ignores a click that comes before the previous one
 * has finished, so a fast double tap on commit or resend reaches the fragment once.
 */
package com.melrevan.update399.user.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrevan.update399.R;

public class UserPasswdFinderFragment_ViewBinding implements Unbinder {
  /**
   * The target's fields are written directly, so they must not be private in the fragment. One
   * local view variable is reused so that each clickable view can be both cast into its field and
   * given a listener.
   */
  public UserPasswdFinderFragment_ViewBinding(final UserPasswdFinderFragment target, View source) {
    target.findCountry = Utils.findRequiredViewAsType(source, R.id.findCountry, "field 'findCountry'", TextView.class);
    target.findCountryLl = Utils.findRequiredViewAsType(source, R.id.findCountry_ll, "field 'findCountryLl'", LinearLayout.class);
    target.findCountryCode = Utils.findRequiredViewAsType(source, R.id.findCountry_code, "field 'findCountryCode'", TextView.class);
    target.etPasswdCcountFind = Utils.findRequiredViewAsType(source, R.id.passwdCcountFindEt, "field 'etPasswdCcountFind'", EditText.class);
    View view;
    // The description string is used only in the error raised when the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.accoutnClear, "field 'accoutnClear' and method 'onViewClicked'");
    target.accoutnClear = Utils.castView(view, R.id.accoutnClear, "field 'accoutnClear'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llFindPwdInputLayout = Utils.findRequiredViewAsType(source, R.id.findPwdInputLayout, "field 'llFindPwdInputLayout'", LinearLayout.class);
    target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.phoneTxt, "field 'phoneTxt'", TextView.class);
    target.etFineVerificationTxt = Utils.findRequiredViewAsType(source, R.id.fineVerificationTxt, "field 'etFineVerificationTxt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.verificationClear, "field 'verificationClear' and method 'onViewClicked'");
    target.verificationClear = Utils.castView(view, R.id.verificationClear, "field 'verificationClear'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.agameSendBtn, "field 'agameSendBtn' and method 'onViewClicked'");
    // The resend control is bound as a TextView. The fragment disables it during the countdown
    // through setClickable, not through this listener.
    target.agameSendBtn = Utils.castView(view, R.id.agameSendBtn, "field 'agameSendBtn'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llFindPhoneInfoLayout = Utils.findRequiredViewAsType(source, R.id.findPhoneInfoLayout, "field 'llFindPhoneInfoLayout'", LinearLayout.class);
    target.etPasswdInput = Utils.findRequiredViewAsType(source, R.id.passwdInputEt, "field 'etPasswdInput'", EditText.class);
    target.llPwdInputLayout = Utils.findRequiredViewAsType(source, R.id.pwdInputLayout, "field 'llPwdInputLayout'", LinearLayout.class);
    target.findResultTxt = Utils.findRequiredViewAsType(source, R.id.findResultTxt, "field 'findResultTxt'", TextView.class);
    target.llFindResultLayout = Utils.findRequiredViewAsType(source, R.id.findResultLayout, "field 'llFindResultLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.commitBtn, "field 'commitBtn' and method 'onViewClicked'");
    target.commitBtn = Utils.castView(view, R.id.commitBtn, "field 'commitBtn'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.passwdInputEtConfirm = Utils.findRequiredViewAsType(source, R.id.passwdInputEt_confirm, "field 'passwdInputEtConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.PwdVisibile, "field 'PwdVisibile' and method 'onViewClicked'");
    target.PwdVisibile = Utils.castView(view, R.id.PwdVisibile, "field 'PwdVisibile'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmPwdVisibile, "field 'confirmPwdVisibile' and method 'onViewClicked'");
    target.confirmPwdVisibile = Utils.castView(view, R.id.confirmPwdVisibile, "field 'confirmPwdVisibile'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Leaves the target's fields and click listeners in place; nothing is released here.
   */
  @Override
  public void unbind() {
  }
}
