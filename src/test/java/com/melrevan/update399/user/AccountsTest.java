package com.melrevan.update399.user;

import static com.melrevan.update399.Gateway.idle;
import static com.melrevan.update399.Gateway.text;
import static com.melrevan.update399.Gateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;

import com.melrevan.update399.ApiConfig;
import com.melrevan.update399.Gateway;
import com.melrevan.update399.R;
import com.melrevan.update399.UserManager;
import com.melrevan.update399.main.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The account screens opened from the mine tab, against the stand-in gateway. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    /** The home screen with its mine tab opened from the bottom bar. */
    static Activity mineTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.bottom_navigation_bar)).getChildAt(3).performClick();
        idle();
        return home;
    }

    @Rule
    public final Gateway gateway = new Gateway();
    private PrintStream stdout;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private Activity mine;
    private Activity screen;

    @Before
    public void setUp() {
        ApiConfig.initUrls();
        stdout = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                printed.write(b);
                stdout.write(b);
            }
        }, true));
        UserManager.getInstance().clearUserInfo();
        mine = mineTab();
    }

    @After
    public void tearDown() {
        System.setOut(stdout);
    }

    @Test
    public void registerWithTheIssuedCodeLogOutAndLogInAgain() {
        openFromMine(R.id.tv_user_name);
        click(R.id.fragment_login_goregister);
        type(R.id.fragment_register_phone, "13912345678");
        click(R.id.fragment_register_dologin);
        waitFor(() -> "13912345678".equals(text(screen, R.id.fragment_register_phone_num)));
        type(R.id.fragment_register_verification, issuedCode());
        click(R.id.fragment_register_dologin);
        waitFor(() -> screen.findViewById(R.id.fragment_register_passwd_container).isShown());
        // The proposed name is kept as a new user would keep it.
        type(R.id.fragment_register_passwd, "abc123");
        // The eye shows the password as text and hides it again.
        EditText passwd = screen.findViewById(R.id.fragment_register_passwd);
        click(R.id.registerPwdVisibile);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, passwd.getInputType());
        click(R.id.registerPwdVisibile);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, passwd.getInputType());
        click(R.id.fragment_register_dologin);
        waitFor(() -> "u12345678".equals(text(mine, R.id.tv_user_name)));
        assertTrue(screen.isFinishing());

        openFromMine(R.id.tv_user_name);
        click(R.id.user_info_logout);
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertEquals("立即登录", text(mine, R.id.tv_user_name));

        // The login page offers the registered name; a wrong password shows the gateway's message.
        openFromMine(R.id.tv_user_name);
        assertEquals("u12345678", text(screen, R.id.fragment_login_uname));
        type(R.id.fragment_login_passwd, "abc124");
        click(R.id.fragment_login_dologin);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLoggedIn());
        type(R.id.fragment_login_passwd, "abc123");
        click(R.id.fragment_login_dologin);
        waitFor(() -> "u12345678".equals(text(mine, R.id.tv_user_name)));
    }

    @Test
    public void foundPasswordLogsIn() {
        openFromMine(R.id.tv_user_name);
        click(R.id.fragment_login_forget_passwd);
        type(R.id.passwdCcountFindEt, "13800000000");
        click(R.id.commitBtn);
        waitFor(() -> "13800000000".equals(text(screen, R.id.phoneTxt)));
        type(R.id.fineVerificationTxt, issuedCode());
        click(R.id.commitBtn);
        waitFor(() -> screen.findViewById(R.id.pwdInputLayout).isShown());
        type(R.id.passwdInputEt, "found1");
        type(R.id.passwdInputEt_confirm, "found1");
        click(R.id.commitBtn);
        waitFor(() -> screen.findViewById(R.id.findResultLayout).isShown());
        click(R.id.commitBtn);
        logIn("demo", "found1");
    }

    @Test
    public void passwordChangedFromUserInfoServesTheNextStartsAutoLogin() {
        openFromMine(R.id.tv_user_name);
        logIn("demo", "123456");

        openFromMine(R.id.tv_user_name);
        click(R.id.user_info_passwd);
        screen = Robolectric.buildActivity(UserPasswdModifyActivity.class, nextStarted()).setup().get();
        type(R.id.oldPasswd, "123456");
        type(R.id.newPasswd, "changed1");
        click(R.id.changePwdCommit);
        waitFor(() -> "立即登录".equals(text(mine, R.id.tv_user_name)));
        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());

        // The next start logs in with the saved name and the new password.
        Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor(() -> UserManager.getInstance().isLoggedIn());
        assertEquals("demo", UserManager.getInstance().getUserInfo().getUsername());
    }

    private void logIn(String username, String password) {
        type(R.id.fragment_login_uname, username);
        type(R.id.fragment_login_passwd, password);
        click(R.id.fragment_login_dologin);
        waitFor(() -> "演示玩家".equals(text(mine, R.id.tv_user_name)));
        assertTrue(screen.isFinishing());
    }

    private void openFromMine(int id) {
        mine.findViewById(id).performClick();
        Intent intent = nextStarted();
        screen = Robolectric.buildActivity(classOf(intent), intent).setup().get();
        idle();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private String issuedCode() {
        Matcher m = Pattern.compile("verification code (\\d{6})").matcher(printed.toString());
        String code = null;
        while (m.find()) code = m.group(1);
        return code;
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        idle();
    }
}
