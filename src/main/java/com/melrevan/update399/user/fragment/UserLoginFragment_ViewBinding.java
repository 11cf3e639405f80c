/*
 * Connects UserLoginFragment's view fields to the inflated layout and routes clicks to its
 * onViewClicked. The constructor looks up each id in source, casts the view to the field's type
 * and assigns it on target. The description string passed with each lookup names the field and
 * method in the error raised when the id is missing or has another type. Eight views get a
 * DebouncingOnClickListener that forwards the clicked view, so onViewClicked tells them apart by
 * id; the two text fields and tableRow1 get no listener.
 */
package com.melrevan.update399.user.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrevan.update399.R;

public class UserLoginFragment_ViewBinding implements Unbinder {
  /**
   * Must run after the layout is inflated, because every lookup is required; UserLoginFragment
   * does this through ButterKnife.bind once rootView exists.
   */
  public UserLoginFragment_ViewBinding(final UserLoginFragment target, View source) {
    target.fragmentLoginUname = Utils.findRequiredViewAsType(source, R.id.fragment_login_uname, "field 'fragmentLoginUname'", EditText.class);
    // Reused for each clickable view: it is found first as a plain View so the listener can be set
    // on it, then cast for the field.
    View view;
    view = Utils.findRequiredView(source, R.id.fragment_login_edit_clear, "field 'fragmentLoginEditClear' and method 'onViewClicked'");
    target.fragmentLoginEditClear = Utils.castView(view, R.id.fragment_login_edit_clear, "field 'fragmentLoginEditClear'", ImageView.class);
    // The debouncing listener ignores a click that arrives right after an earlier one, and
    // forwards the view to onViewClicked otherwise.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound only as a field, with no click handling.
    target.tableRow1 = Utils.findRequiredViewAsType(source, R.id.tableRow1, "field 'tableRow1'", TableRow.class);
    target.fragmentLoginPasswd = Utils.findRequiredViewAsType(source, R.id.fragment_login_passwd, "field 'fragmentLoginPasswd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pwdVisibile, "field 'pwdVisibile' and method 'onViewClicked'");
    target.pwdVisibile = Utils.castView(view, R.id.pwdVisibile, "field 'pwdVisibile'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_login_dologin, "field 'fragmentLoginDologin' and method 'onViewClicked'");
    target.fragmentLoginDologin = Utils.castView(view, R.id.fragment_login_dologin, "field 'fragmentLoginDologin'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_login_goregister, "field 'fragmentLoginGoregister' and method 'onViewClicked'");
    target.fragmentLoginGoregister = Utils.castView(view, R.id.fragment_login_goregister, "field 'fragmentLoginGoregister'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_login_forget_passwd, "field 'fragmentLoginForgetPasswd' and method 'onViewClicked'");
    target.fragmentLoginForgetPasswd = Utils.castView(view, R.id.fragment_login_forget_passwd, "field 'fragmentLoginForgetPasswd'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.quick_login_weixin, "field 'quickLoginWeixin' and method 'onViewClicked'");
    target.quickLoginWeixin = Utils.castView(view, R.id.quick_login_weixin, "field 'quickLoginWeixin'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.quick_login_qq, "field 'quickLoginQq' and method 'onViewClicked'");
    target.quickLoginQq = Utils.castView(view, R.id.quick_login_qq, "field 'quickLoginQq'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.quick_login_sina, "field 'quickLoginSina' and method 'onViewClicked'");
    target.quickLoginSina = Utils.castView(view, R.id.quick_login_sina, "field 'quickLoginSina'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

    @Override
    public void unbind() {
    }
}
