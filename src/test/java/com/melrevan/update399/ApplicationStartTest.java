package com.melrevan.update399;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.activeandroid.ActiveAndroid;
import com.melrevan.update399.network.NetworkMonitor;
import com.melrevan.update399.network.OnNetworkChange;
import com.melrevan.update399.network.NetworkType;
import com.melrevan.update399.util.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    public static class WifiSubscriber {
        final List<NetworkType> seen = new ArrayList<>();

        @OnNetworkChange(monitorFilter = NetworkType.WIFI)
        public void onWifi(NetworkType type) {
            seen.add(type);
        }
    }

    @Test
    public void startLoadsSettingsOpensDatabaseAndFollowsTheNetwork() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof _399Application);
        assertEquals(3, SettingsManager.getInstance().getDownloadTaskNum());
        assertTrue(SettingsManager.getInstance().isOnlyWifiDownload());
        assertTrue(ActiveAndroid.getDatabase().isOpen());
        // Robolectric's default network is a connected mobile one.
        assertTrue(NetworkMonitor.networkType != NetworkType.NONE && NetworkMonitor.networkType != NetworkType.WIFI);

        WifiSubscriber subscriber = new WifiSubscriber();
        NetworkMonitor.getInstance().register(subscriber);
        ShadowConnectivityManager connectivity = shadowOf(
                RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class));
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        for (ConnectivityManager.NetworkCallback callback : connectivity.getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NetworkType.WIFI, NetworkMonitor.networkType);

        connectivity.setActiveNetworkInfo(null);
        for (ConnectivityManager.NetworkCallback callback : connectivity.getNetworkCallbacks()) {
            callback.onLost(ShadowNetwork.newInstance(1));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NetworkType.NONE, NetworkMonitor.networkType);
        // Only the type in the method's filter was delivered.
        assertEquals("[WIFI]", subscriber.seen.toString());
        NetworkMonitor.getInstance().unregister(subscriber);
    }
}
