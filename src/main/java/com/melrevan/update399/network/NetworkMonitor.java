package com.melrevan.update399.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Watches connectivity, keeps the current type in {@link #networkType} and calls the registered
 * objects' {@link OnNetworkChange} methods (one NetworkType parameter) on the main thread.
 */
public class NetworkMonitor {
    public static NetworkType networkType = NetworkType.NONE;

    private static NetworkMonitor instance;
    private final Map<Object, List<NetworkMonitorMethod>> subscribers = new LinkedHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ConnectivityManager connectivityManager;

    private NetworkMonitor() {
    }

    public static synchronized NetworkMonitor getInstance() {
        if (instance == null) {
            instance = new NetworkMonitor();
        }
        return instance;
    }

    public void init(Context context) {
        connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        networkType = readNetworkType();
        connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), new NetworkStateCallback(this));
    }

    public void register(Object target) {
        List<NetworkMonitorMethod> methods = new ArrayList<>();
        for (Method method : target.getClass().getMethods()) {
            OnNetworkChange annotation = method.getAnnotation(OnNetworkChange.class);
            Class<?>[] params = method.getParameterTypes();
            if (annotation != null && params.length == 1 && params[0] == NetworkType.class) {
                NetworkMonitorMethod monitorMethod = new NetworkMonitorMethod();
                monitorMethod.setMethod(method);
                monitorMethod.setFilters(annotation.monitorFilter());
                monitorMethod.setTarget(target);
                methods.add(monitorMethod);
            }
        }
        synchronized (subscribers) {
            subscribers.put(target, methods);
        }
    }

    public void unregister(Object target) {
        synchronized (subscribers) {
            subscribers.remove(target);
        }
    }

    /** Called by NetworkStateCallback: records the current type and tells the subscribers. */
    public void notifyNetworkChanged() {
        final NetworkType type = readNetworkType();
        networkType = type;
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<NetworkMonitorMethod> methods = new ArrayList<>();
                synchronized (subscribers) {
                    for (List<NetworkMonitorMethod> list : subscribers.values()) {
                        methods.addAll(list);
                    }
                }
                for (NetworkMonitorMethod method : methods) {
                    for (NetworkType filter : method.getFilters()) {
                        if (filter == type) {
                            try {
                                method.getMethod().invoke(method.getTarget(), type);
                            } catch (ReflectiveOperationException e) {
                                throw new IllegalStateException(e);
                            }
                        }
                    }
                }
            }
        });
    }

    private NetworkType readNetworkType() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkType.NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.WIFI;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkType.G2;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetworkType.G4;
            default:
                return NetworkType.G3;
        }
    }
}
