/*
 * Passes system network events on to a NetworkMonitor. Only availability and loss call
 * notifyNetworkChanged; changes to capabilities or link properties, losing and unavailable events
 * just run the framework's default handling.
 */
package com.melrevan.update399.network;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

public class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

    private final NetworkMonitor listener;

    public NetworkStateCallback(NetworkMonitor listener) {
        super();
        this.listener = listener;
    }

    /**
     * 网络可用的回调
     */
    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        // The Network argument is not passed on; the monitor is only told that a change happened.
        listener.notifyNetworkChanged();
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);
    }

    @Override
    public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        super.onLinkPropertiesChanged(network, linkProperties);
    }

    @Override
    public void onLosing(Network network, int maxMsToLive) {
        super.onLosing(network, maxMsToLive);
    }

    /**
     * 网络丢失
     */
    @Override
    public void onLost(Network network) {
        super.onLost(network);
        listener.notifyNetworkChanged();
    }

    /**
     * 网络不可用
     */
    @Override
    public void onUnavailable() {
        super.onUnavailable();
    }
}
