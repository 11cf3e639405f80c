package com.melrevan.update399.view;

import static com.melrevan.update399.Gateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;

import com.melrevan.update399.bean.GameInfoBean;
import com.melrevan.update399.download.DownloadManager;
import com.melrevan.update399.download.DownloadModel;
import com.melrevan.update399.download.DownloadState;
import com.melrevan.update399.network.NetworkMonitor;
import com.melrevan.update399.network.NetworkType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownLoadViewTest {

    @Test
    public void buttonShowsTheGamesStateAndResumesAPausedDownload() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameInfoBean game = new GameInfoBean();
        game.setId("7");
        game.setTitle("Game");
        game.setApk_pkg("com.example.game");
        game.setVersionCode(3);
        game.setLocaldownloadUrl("http://127.0.0.1:1/game.apk");
        DownLoadView button = new DownLoadView(activity, null);
        activity.setContentView(button);

        button.setData(game);
        assertEquals("下载", button.getText().toString());

        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.game";
        installed.setLongVersionCode(2);
        shadowOf(activity.getPackageManager()).installPackage(installed);
        button.setData(game);
        assertEquals("更新", button.getText().toString());
        installed.setLongVersionCode(3);
        shadowOf(activity.getPackageManager()).installPackage(installed);
        button.setData(game);
        assertEquals("打开", button.getText().toString());

        DownloadModel paused = new DownloadModel(game);
        paused.setState(DownloadState.PAUSE);
        paused.save();
        DownloadManager.getInstance().init(activity, DownloadModel.class);
        button.setData(game);
        assertEquals("继续", button.getText().toString());
        NetworkType network = NetworkMonitor.networkType;
        NetworkMonitor.networkType = NetworkType.WIFI;
        button.performClick();
        // The manager runs the task; nothing listens on port 1, so it fails and the button offers a retry.
        waitFor(() -> "重试".contentEquals(button.getText()));
        assertEquals("重试", button.getText().toString());
        NetworkMonitor.networkType = network;
        DownloadManager.getInstance().release();
    }
}
