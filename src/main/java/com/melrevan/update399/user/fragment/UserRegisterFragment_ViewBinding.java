/*
 * Binds views from a registration layout into fields of a UserRegisterFragment and sends clicks on
 * most of them to the fragment's single onViewClicked(View) handler, which tells them apart by the
 * view passed in. Each lookup is by resource id inside the given source view. The binding holds no
 * state of its own, and unbind() leaves the fields and listeners in place.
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

public class UserRegisterFragment_ViewBinding implements Unbinder {
    /**
     * Must run after the layout containing every listed id is inflated under source, because each
     * Utils.findRequiredView or findRequiredViewAsType call throws when its id is absent. Fields
     * bound before a failing lookup stay assigned, so binding can end part way through.
     */
    public UserRegisterFragment_ViewBinding(final UserRegisterFragment target, View source) {
        // The description string appears only in the exception Butterknife throws when the id is
        // missing or the view has the wrong type, so keeping it in step with the field name keeps
        // that error readable.
        View view = Utils.findRequiredView(source, R.id.registerCountry, "field 'registerCountry' and method 'onViewClicked'");
        target.registerCountry = Utils.castView(view, R.id.registerCountry, "field 'registerCountry'", TextView.class);
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still being handled, so double taps reach onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.registerCountry_ll, "field 'registerCountryLl' and method 'onViewClicked'");
        target.registerCountryLl = Utils.castView(view2, R.id.registerCountry_ll, "field 'registerCountryLl'", LinearLayout.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.registerCountry_code, "field 'registerCountryCode' and method 'onViewClicked'");
        target.registerCountryCode = Utils.castView(view3, R.id.registerCountry_code, "field 'registerCountryCode'", TextView.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The phone EditText is bound with no click listener, so typing into it never reaches
        // onViewClicked; only the clear icon beside it does.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.fragment_register_phone, "field 'etPhone'", EditText.class);
        View view4 = Utils.findRequiredView(source, R.id.fragment_register_phone_input_clear, "field 'ivPhoneInputClear' and method 'onViewClicked'");
        target.ivPhoneInputClear = Utils.castView(view4, R.id.fragment_register_phone_input_clear, "field 'ivPhoneInputClear'", ImageView.class);
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.registerPhoneLayout, "field 'llRegisterPhoneLayout' and method 'onViewClicked'");
        target.llRegisterPhoneLayout = Utils.castView(view5, R.id.registerPhoneLayout, "field 'llRegisterPhoneLayout'", LinearLayout.class);
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Like the phone field, the verification-code EditText is bound for reading only and has
        // no click routing.
        target.etVerification = Utils.findRequiredViewAsType(source, R.id.fragment_register_verification, "field 'etVerification'", EditText.class);
        View view6 = Utils.findRequiredView(source, R.id.fragment_register_verify_input_clear, "field 'ivVerifyInputClear' and method 'onViewClicked'");
        target.ivVerifyInputClear = Utils.castView(view6, R.id.fragment_register_verify_input_clear, "field 'ivVerifyInputClear'", ImageView.class);
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.fragment_register_verification_container, "field 'fragmentRegisterVerificationContainer' and method 'onViewClicked'");
        target.fragmentRegisterVerificationContainer = Utils.castView(view7, R.id.fragment_register_verification_container, "field 'fragmentRegisterVerificationContainer'", LinearLayout.class);
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // agameSendBtn is bound as a TextView, not a Button, so the layout may declare any
        // TextView subclass for this id.
        View view8 = Utils.findRequiredView(source, R.id.agameSendBtn, "field 'agameSendBtn' and method 'onViewClicked'");
        target.agameSendBtn = Utils.castView(view8, R.id.agameSendBtn, "field 'agameSendBtn'", TextView.class);
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The view with id fragment_register_phone_container is stored in the field
        // llRegisterVerificationContainer; anyone looking for the phone container by field name
        // must use this field.
        View view9 = Utils.findRequiredView(source, R.id.fragment_register_phone_container, "field 'llRegisterVerificationContainer' and method 'onViewClicked'");
        target.llRegisterVerificationContainer = Utils.castView(view9, R.id.fragment_register_phone_container, "field 'llRegisterVerificationContainer'", LinearLayout.class);
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The view with id fragment_register_dologin lands in btnCommit and must be a Button in
        // the layout, otherwise castView throws.
        View view10 = Utils.findRequiredView(source, R.id.fragment_register_dologin, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = Utils.castView(view10, R.id.fragment_register_dologin, "field 'btnCommit'", Button.class);
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view11 = Utils.findRequiredView(source, R.id.fragment_register_cancel, "field 'fragmentRegisterCancel' and method 'onViewClicked'");
        target.fragmentRegisterCancel = Utils.castView(view11, R.id.fragment_register_cancel, "field 'fragmentRegisterCancel'", Button.class);
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view12 = Utils.findRequiredView(source, R.id.fragment_register_tv_show, "field 'fragmentRegisterTvShow' and method 'onViewClicked'");
        target.fragmentRegisterTvShow = Utils.castView(view12, R.id.fragment_register_tv_show, "field 'fragmentRegisterTvShow'", TextView.class);
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view13 = Utils.findRequiredView(source, R.id.fragment_register_tv_click, "field 'fragmentRegisterTvClick' and method 'onViewClicked'");
        target.fragmentRegisterTvClick = Utils.castView(view13, R.id.fragment_register_tv_click, "field 'fragmentRegisterTvClick'", TextView.class);
        view13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These four views (phone number text, phone info row, username hint row and username
        // EditText) are bound for display or input only and get no click listener.
        target.tvRegisterPhoneNum = Utils.findRequiredViewAsType(source, R.id.fragment_register_phone_num, "field 'tvRegisterPhoneNum'", TextView.class);
        target.llRegisterPhoneInfo = Utils.findRequiredViewAsType(source, R.id.fragment_register_phone_info, "field 'llRegisterPhoneInfo'", LinearLayout.class);
        target.llRegisterUnameTixing = Utils.findRequiredViewAsType(source, R.id.fragment_register_uname_tixing, "field 'llRegisterUnameTixing'", LinearLayout.class);
        target.etRegisterUname = Utils.findRequiredViewAsType(source, R.id.fragment_register_uname, "field 'etRegisterUname'", EditText.class);
        View view14 = Utils.findRequiredView(source, R.id.fragment_register_name_edit_clear, "field 'ivNameEditClear' and method 'onViewClicked'");
        target.ivNameEditClear = Utils.castView(view14, R.id.fragment_register_name_edit_clear, "field 'ivNameEditClear'", ImageView.class);
        view14.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The password EditText itself takes no click; showing or hiding the password goes through
        // ivPwdVisibile below.
        target.etRegisterPasswd = Utils.findRequiredViewAsType(source, R.id.fragment_register_passwd, "field 'etRegisterPasswd'", EditText.class);
        View view15 = Utils.findRequiredView(source, R.id.registerPwdVisibile, "field 'ivPwdVisibile' and method 'onViewClicked'");
        target.ivPwdVisibile = Utils.castView(view15, R.id.registerPwdVisibile, "field 'ivPwdVisibile'", ImageView.class);
        view15.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The final lookup is display-only; once it succeeds, every field the fragment expects
        // from this class has been assigned.
        target.llRegisterPasswdContainer = Utils.findRequiredViewAsType(source, R.id.fragment_register_passwd_container, "field 'llRegisterPasswdContainer'", LinearLayout.class);
    }

    /**
     * Does nothing, so the target keeps its view references and listeners after unbind() is
     * called.
     */
    @Override
    public void unbind() {
    }
}
