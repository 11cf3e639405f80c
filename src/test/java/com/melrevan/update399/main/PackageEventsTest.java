package com.melrevan.update399.main;

import static com.melrevan.update399.Gateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.TextView;

import com.melrevan.update399.ApiConfig;
import com.melrevan.update399.Gateway;
import com.melrevan.update399.R;
import com.melrevan.update399.main.dlm.GameDownloadManagerActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;

/** The system's package broadcasts reach the running home screen's download buttons through its receiver. */
@RunWith(RobolectricTestRunner.class)
public class PackageEventsTest {
    @ClassRule
    public static final Gateway gateway = new Gateway();

    @Test
    public void installedAndRemovedBroadcastsTurnTheGamesButton() throws Exception {
        HomeActivity home = HomeStartTest.startApp();
        TextView button = HomeStartTest.gameList(home, 1).getChildAt(0).findViewById(R.id.item_btn_ation);
        String pkg = "com.gamebox.demo.xinghe";
        assertEquals("下载", button.getText().toString());

        install(home, pkg);
        assertEquals("打开", button.getText().toString());

        remove(home, pkg);
        assertEquals("下载", button.getText().toString());
    }

    @Test
    public void removalWhileTheDownloadManagerWaitsForItsListReachesTheGamesButton() throws Exception {
        HomeActivity home = HomeStartTest.startApp();
        TextView button = HomeStartTest.gameList(home, 1).getChildAt(0).findViewById(R.id.item_btn_ation);
        String pkg = "com.gamebox.demo.xinghe";
        install(home, pkg);
        assertEquals("打开", button.getText().toString());

        // The download manager opens on a gateway that takes its update check and has not answered yet.
        ServerSocket slow = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        ApiConfig.gatewayUrl = "http://127.0.0.1:" + slow.getLocalPort() + "/v1/";
        home.findViewById(R.id.home_titleBar_image_download).performClick();
        waitFor(() -> true);
        Intent open;
        while ((open = shadowOf(home).getNextStartedActivity()) != null
                && !GameDownloadManagerActivity.class.getName().equals(open.getComponent().getClassName())) {
        }
        assertNotNull(open);
        Robolectric.buildActivity(GameDownloadManagerActivity.class, open).setup();

        remove(home, pkg);
        assertEquals("下载", button.getText().toString());
        slow.close();
    }

    private static void install(HomeActivity home, String pkg) {
        PackageInfo game = new PackageInfo();
        game.packageName = pkg;
        game.setLongVersionCode(132);
        shadowOf(home.getPackageManager()).installPackage(game);
        home.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
        waitFor(() -> true);
    }

    private static void remove(HomeActivity home, String pkg) {
        shadowOf(home.getPackageManager()).deletePackage(pkg);
        home.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + pkg)));
        waitFor(() -> true);
    }
}
