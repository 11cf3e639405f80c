package com.melrevan.update399.user;

import static com.melrevan.update399.Gateway.idle;
import static com.melrevan.update399.Gateway.text;
import static com.melrevan.update399.Gateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.melrevan.update399.ApiConfig;
import com.melrevan.update399.Gateway;
import com.melrevan.update399.R;
import com.melrevan.update399.UserManager;
import com.melrevan.update399.bean.GameInfoBean;
import com.melrevan.update399.bean.UserInfo;
import com.melrevan.update399.dialog.NetworkDownloadWarningDialog;
import com.melrevan.update399.download.DownloadManager;
import com.melrevan.update399.download.DownloadModel;
import com.melrevan.update399.download.DownloadState;
import com.melrevan.update399.main.HomeActivity;
import com.melrevan.update399.network.NetworkMonitor;
import com.melrevan.update399.network.NetworkType;
import com.melrevan.update399.user.update.UpdateAppIntentService;
import com.melrevan.update399.util.SettingsManager;
import com.melrevan.update399.util.DeviceInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import gateway.GatewayServer;

/** The settings screen as the mine tab opens it, and the app's self-update (from settings and the home start) against the stand-in gateway (version 1.1.0, code 2). */
@RunWith(RobolectricTestRunner.class)
public class SettingsUpdateTest {
    @Rule
    public final Gateway gateway = new Gateway();
    private Activity mine;
    private UserSettingActivity screen;

    @Before
    public void setUp() {
        ApiConfig.initUrls();
    }

    @Test
    public void switchHoldsAfterReopeningTaskCountReachesDownloadsAndLogoutReachesTheMineTab() {
        UserManager.getInstance().setUserInfo(new UserInfo());
        open();
        tap(R.id.wifiDwonloadSwitch);
        assertFalse(SettingsManager.getInstance().isOnlyWifiDownload());
        // Reopened, the switch stands off: one tap turns it back on.
        open();
        tap(R.id.wifiDwonloadSwitch);
        assertTrue(SettingsManager.getInstance().isOnlyWifiDownload());
        // A second tap while the thumb still settles leaves it at the end the first one turned it to.
        press(screen.findViewById(R.id.wifiDwonloadSwitch));
        tap(R.id.wifiDwonloadSwitch);
        assertFalse(SettingsManager.getInstance().isOnlyWifiDownload());

        DownloadManager.getInstance().init(screen, DownloadModel.class);
        click(screen.findViewById(R.id.setDownloadTaskCountBtn));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.dialog_select_num_add));
        click(dialog.findViewById(R.id.dialog_select_num_commit));
        assertEquals("4", text(screen, R.id.taskTxt));
        assertEquals(4, DownloadManager.getInstance().getMaxConcurrent());
        assertEquals(4, SettingsManager.getInstance().getDownloadTaskNum());
        DownloadManager.getInstance().release();

        click(screen.findViewById(R.id.logoutBtn));
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertEquals("已退出当前账号", ShadowToast.getTextOfLatestToast());
        assertEquals("立即登录", text(mine, R.id.tv_user_name));
    }

    @Test
    public void cleaningEmptiesTheCacheAndShowsTheNewSize() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.jpg");
        Files.write(cached.toPath(), new byte[2048]);
        open();
        // The home tab's images may be in the cache too, so only the file's share is sure.
        assertNotEquals("0KB", text(screen, R.id.cacheSizeTxt));
        click(screen.findViewById(R.id.cleanLayoutBtn));
        assertFalse(cached.exists());
        assertEquals("0KB", text(screen, R.id.cacheSizeTxt));
        assertEquals("清理完成！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wifiOnlySwitchDecidesWhetherADownloadOnMobileAsksFirst() {
        NetworkMonitor.networkType = NetworkType.G4;
        open();
        DownloadManager<DownloadModel> downloads = DownloadManager.getInstance();
        downloads.init(screen, DownloadModel.class);
        GameInfoBean game = new Gson().fromJson("{id:'101', title:'星河远征', apk_pkg:'com.gamebox.demo.xinghe'}", GameInfoBean.class);
        game.setLocaldownloadUrl(gateway.baseUrl + "download/com.gamebox.demo.xinghe_1.3.2.apk");
        downloads.startDownload(new DownloadModel(game));
        idle();
        assertEquals(NetworkDownloadWarningDialog.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Turned off in settings, the same download starts on the mobile network.
        tap(R.id.wifiDwonloadSwitch);
        downloads.startDownload(downloads.getModel("101"));
        waitFor(() -> downloads.getModel("101").getState() == DownloadState.SUCCESS);
        downloads.release();
    }

    @Test
    public void newerVersionDownloadsAndAsksToInstall() {
        open();
        waitFor(() -> "有新版本：1.1.0".equals(text(screen, R.id.versionTxt)));
        click(screen.findViewById(R.id.checkUpdateBtn));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 V1.1.0", text(dialog.getWindow().getDecorView(), R.id.update_view_text_title));
        click(dialog.findViewById(R.id.update_view_text_update));
        assertFalse(dialog.isShowing());

        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(UpdateAppIntentService.class, download).create().handleIntent();
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath().substring("/root".length()));
        assertTrue(apk.getName().startsWith("399_1.1.0_"));
        assertEquals(256 * 1024, apk.length());
    }

    @Test
    public void homeStartOffersTheUpdateAndGoesOnWithIt() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.update_view_text_update));
        assertFalse(dialog.isShowing());
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateAppIntentService.class.getName(), download.getComponent().getClassName());
        home.destroy();
    }

    @Test
    public void forcedUpdateCannotBeCancelled() throws Exception {
        GatewayServer forced = Gateway.edited(data -> data.getAsJsonObject("appupdate").addProperty("force", 0));
        open();
        click(screen.findViewById(R.id.checkUpdateBtn));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        touch(dialog.findViewById(R.id.update_view_text_cancel));
        assertTrue(dialog.isShowing());
        forced.stop();
    }

    @Test
    public void withoutNewerVersionTheScreenSaysUpToDate() {
        DeviceInfo.versionCode = 2;
        open();
        click(screen.findViewById(R.id.checkUpdateBtn));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("当前为最新版本", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Settings as the mine tab opens them. */
    private void open() {
        mine = AccountsTest.mineTab();
        mine.findViewById(R.id.layout_setting).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        screen = Robolectric.buildActivity(UserSettingActivity.class, intent).setup().get();
        idle();
    }

    private void tap(int id) {
        touch(screen.findViewById(id));
    }

    /** A finger down and up on the view; the switch settles in a short animation. */
    private static void touch(View view) {
        press(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static void press(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }
}
