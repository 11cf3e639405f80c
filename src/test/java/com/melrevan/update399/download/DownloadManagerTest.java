package com.melrevan.update399.download;

import static com.melrevan.update399.Gateway.idle;
import static com.melrevan.update399.Gateway.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.activeandroid.query.Select;
import com.google.gson.Gson;
import com.melrevan.update399.ApiConfig;
import com.melrevan.update399.Gateway;
import com.melrevan.update399.R;
import com.melrevan.update399.bean.GameInfoBean;
import com.melrevan.update399.dialog.NetworkDownloadWarningDialog;
import com.melrevan.update399.download.listener.DownloadListenerAdapter;
import com.melrevan.update399.main.dlm.GameDownloadManagerActivity;
import com.melrevan.update399.main.dlm.GameDownloadManagerTaskFragment;
import com.melrevan.update399.main.dlm.GameDownloadManagerUpdateFragment;
import com.melrevan.update399.network.NetworkMonitor;
import com.melrevan.update399.network.NetworkType;
import com.melrevan.update399.util.SettingsManager;
import com.melrevan.update399.util.PackageUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    /** The gateway serves every game file as 256 KB. */
    private static final int SIZE = 256 * 1024;
    @ClassRule
    public static final Gateway gateway = new Gateway();
    private Activity activity;
    private DownloadManager<DownloadModel> manager;

    @Before
    public void setUp() {
        ApiConfig.initUrls();
        NetworkMonitor.networkType = NetworkType.WIFI;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = DownloadManager.getInstance();
        manager.init(activity, DownloadModel.class);
    }

    @After
    public void tearDown() {
        DownloadManager.getInstance().release();
    }

    private static GameInfoBean game(String url, String backupUrl) {
        GameInfoBean game = new Gson().fromJson("{id:'101', title:'星河远征', simple_name:'星河远征',"
                + " apk_pkg:'com.gamebox.demo.xinghe', version:'1.3.2', versionCode:132}", GameInfoBean.class);
        game.setLocaldownloadUrl(url);
        game.setBackupUrl(backupUrl);
        return game;
    }

    private static String gatewayFile() {
        return gateway.baseUrl + "download/com.gamebox.demo.xinghe_1.3.2.apk";
    }

    /** Runs the main looper until done, then once more for what was posted before. */
    private static void await(BooleanSupplier done) {
        waitFor(done);
        idle();
    }

    /** Answers one request with the first `sent` bytes of a 256 KB file and then stalls until the client hangs up. */
    private static ServerSocket stallingServer(int sent) throws IOException {
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try (Socket socket = server.accept()) {
                socket.getInputStream().read(new byte[8192]);
                OutputStream out = socket.getOutputStream();
                out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + SIZE + "\r\n\r\n").getBytes());
                out.write(new byte[sent]);
                out.flush();
                socket.getInputStream().read();
            } catch (IOException ignored) {
            }
        }).start();
        return server;
    }

    private static List<DownloadModel> rows() {
        return new Select().from(DownloadModel.class).execute();
    }

    private static TextView rowStatus(Activity screen, String text) {
        for (View view : screen.getWindow().getDecorView().getTouchables()) {
            if (view.getId() == R.id.item_download_status && text.contentEquals(((TextView) view).getText())) {
                return (TextView) view;
            }
        }
        return null;
    }

    @Test
    public void pausedDownloadResumesFromSavedLengthAfterRestartAndInstallsFromTheList() throws Exception {
        ServerSocket stalled = stallingServer(1000);
        manager.startDownload(new DownloadModel(game("http://127.0.0.1:" + stalled.getLocalPort() + "/a.apk", gatewayFile())));
        await(() -> manager.getModel("101").getCurLength() == 1000);
        manager.cancelTask("101");
        await(() -> rows().get(0).getState() == DownloadState.PAUSE);
        assertEquals(1000, rows().get(0).getCurLength());
        stalled.close();

        // restart: the task comes back from its row; the list's 继续 resumes it from the backup url
        manager.release();
        manager = DownloadManager.getInstance();
        manager.init(activity, DownloadModel.class);
        Activity screen = Robolectric.buildActivity(GameDownloadManagerActivity.class).setup().get();
        await(() -> rowStatus(screen, "继续") != null);
        rowStatus(screen, "继续").performClick();
        await(() -> manager.getModel("101").getState() == DownloadState.SUCCESS);
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);

        byte[] file = Files.readAllBytes(new File(manager.getModel("101").getFilePath()).toPath());
        byte[] served = new byte[SIZE];
        byte[] name = "/download/com.gamebox.demo.xinghe_1.3.2.apk".getBytes();
        for (int i = 0; i < SIZE; i++) served[i] = name[i % name.length];
        assertArrayEquals(new byte[1000], Arrays.copyOf(file, 1000));
        assertArrayEquals(Arrays.copyOfRange(served, 1000, SIZE), Arrays.copyOfRange(file, 1000, SIZE));
        DownloadModel row = rows().get(0);
        assertEquals(DownloadState.SUCCESS, row.getState());
        assertEquals(SIZE, row.getCurLength());
        assertEquals(1, rows().size());
        assertTrue(shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
        Intent install = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.melrevan.update399.fileprovider/root" + row.getFilePath(), install.getData().getAuthority() + install.getData().getPath());
    }

    @Test
    public void mobileNetworkWithWifiOnlyPausesTheRunningTaskAndAsks() throws Exception {
        ServerSocket stalled = stallingServer(1000);
        manager.startDownload(new DownloadModel(game("http://127.0.0.1:" + stalled.getLocalPort() + "/a.apk", null)));
        await(() -> manager.getModel("101").getCurLength() == 1000);
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        NetworkMonitor.networkType = NetworkType.G4;
        manager.onNetworkChanged(NetworkType.G4);
        await(() -> rows().get(0).getState() == DownloadState.PAUSE && shadowOf(notifications).getAllNotifications().isEmpty());
        assertEquals(1000, rows().get(0).getCurLength());
        Intent warning = shadowOf(activity).getNextStartedActivity();
        assertEquals(NetworkDownloadWarningDialog.class.getName(), warning.getComponent().getClassName());
        assertEquals("101", warning.getStringExtra("taskID"));
        stalled.close();
    }

    @Test
    public void networkChangeLeavesARunningDownloadToItsOneRun() throws Exception {
        ServerSocket stalled = stallingServer(1000);
        manager.startDownload(new DownloadModel(game("http://127.0.0.1:" + stalled.getLocalPort() + "/a.apk", null)));
        await(() -> manager.getModel("101").getCurLength() == 1000);
        manager.onNetworkChanged(NetworkType.WIFI);
        idle();
        assertEquals(DownloadState.LOADING, manager.getModel("101").getState());
        assertEquals(1, manager.getActiveTaskCount());
        // Stopped here, so its read doesn't time out and report into a later test's manager.
        manager.cancelTask("101");
        await(() -> rows().get(0).getState() == DownloadState.PAUSE);
        stalled.close();
    }

    @Test
    public void rowFollowsPauseResumeFailureAndCancelOfItsTask() throws Exception {
        ServerSocket stalled = stallingServer(1000);
        // The backup url takes the resumed request and holds it unanswered until the test drops it.
        ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        List<Socket> held = Collections.synchronizedList(new ArrayList<>());
        new Thread(() -> {
            try {
                held.add(silent.accept());
            } catch (IOException ignored) {
            }
        }).start();
        manager.startDownload(new DownloadModel(game("http://127.0.0.1:" + stalled.getLocalPort() + "/a.apk",
                "http://127.0.0.1:" + silent.getLocalPort() + "/a.apk")));
        await(() -> manager.getModel("101").getCurLength() == 1000);
        Activity screen = Robolectric.buildActivity(GameDownloadManagerActivity.class).setup().get();
        await(() -> rowStatus(screen, "暂停") != null);
        View row = (View) rowStatus(screen, "暂停").getParent().getParent();
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        rowStatus(screen, "暂停").performClick();
        await(() -> rowStatus(screen, "继续") != null);
        assertEquals("0B/S", Gateway.text(row, R.id.item_download_speed));
        stalled.close();

        rowStatus(screen, "继续").performClick();
        await(() -> !held.isEmpty() && rowStatus(screen, "暂停") != null);
        held.get(0).close();
        await(() -> rowStatus(screen, "重试") != null);

        row.findViewById(R.id.item_gameDownload_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom1_delete_dialog_submit).performClick();
        await(() -> manager.getTask("101") == null);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        silent.close();
    }

    @Test
    public void deleteFromTheListRemovesTaskRowAndFile() throws Exception {
        manager.startDownload(new DownloadModel(game(gatewayFile(), null)));
        await(() -> rows().get(0).getState() == DownloadState.SUCCESS);
        File file = new File(rows().get(0).getFilePath());
        assertEquals(SIZE, file.length());

        Activity screen = Robolectric.buildActivity(GameDownloadManagerActivity.class).setup().get();
        await(() -> rowStatus(screen, "安装") != null);
        ((View) rowStatus(screen, "安装").getParent()).findViewById(R.id.item_gameDownload_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogCancelConfirmBtn).performClick();
        await(() -> manager.getTask("101") == null);
        assertTrue(rows().isEmpty());
        assertFalse(file.exists());
    }

    @Test
    public void deletedFailedTaskIsNotRestartedWhenTheNetworkReturns() throws Exception {
        List<DownloadError> errors = new ArrayList<>();
        manager.addListener(new DownloadListenerAdapter() {
            @Override
            public void onError(DownloadModel model, DownloadError error) {
                errors.add(error);
            }
        });
        manager.startDownload(new DownloadModel(game("http://127.0.0.1:1/a.apk", null)));
        await(() -> errors.contains(DownloadError.RemoteNetError));
        manager.deleteTask("101");
        manager.onNetworkChanged(NetworkType.WIFI);
        idle();
        assertNull(manager.getTask("101"));
        assertTrue(rows().isEmpty());
    }

    @Test
    public void updateTabListsAnInstalledGameOlderThanTheGateways() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.gamebox.demo.xinghe";
        installed.versionCode = 100;
        shadowOf(activity.getPackageManager()).installPackage(installed);
        SettingsManager.installedPackages = PackageUtils.getThirdPartyPackages(activity.getPackageManager());

        GameDownloadManagerActivity screen = Robolectric.buildActivity(GameDownloadManagerActivity.class).setup().get();
        Fragment updates = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GameDownloadManagerUpdateFragment) updates = fragment;
        }
        assertNotNull(updates);
        ViewGroup list = updates.getView().findViewById(R.id.base_recyclerview);
        await(() -> list.getChildCount() == 1);
        assertEquals("星河远征", ((TextView) list.getChildAt(0).findViewById(R.id.item_game_title)).getText().toString());
        assertFalse(((TextView) list.getChildAt(0).findViewById(R.id.item_game_intro)).getText().toString().contains("<"));
        TextView button = list.getChildAt(0).findViewById(R.id.item_btn_ation);
        assertEquals("更新", button.getText().toString());
        // The newer version, once downloaded, is offered for install.
        button.performClick();
        await(() -> "安装".contentEquals(button.getText()));
        // The task tab taking its list again keeps the downloaded update, as the older version is installed.
        screen.onEvent(null, 3, GameDownloadManagerTaskFragment.fragmentId, null);
        idle();
        assertEquals("安装", button.getText().toString());
        button.performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(screen).getNextStartedActivity().getAction());
    }
}
