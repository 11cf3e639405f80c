/*
 * Listens for app install and removal broadcasts and passes the package name to the listeners held
 * by PackageUtils, with true for an install and false for a removal. The filter is built once in
 * the constructor, and register and unregister attach it to a context and detach it.
 */
package com.melrevan.update399;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.melrevan.update399.util.PackageUtils;

public class PackageChangeReceiver extends BroadcastReceiver {
    private IntentFilter intentFilter;

    public PackageChangeReceiver() {
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
        intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        // Package broadcasts carry a package: URI as their data, and a filter with no data scheme
        // does not match intents that have data, so without this line onReceive would not fire.
        intentFilter.addDataScheme("package");
    }

    public void register(Context context) {
        context.registerReceiver(this, intentFilter);
    }

    public void unregister(Context context) {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.intent.action.PACKAGE_ADDED".equals(intent.getAction())) {
            String packageName = intent.getDataString();
            System.out.println("安装了:" + packageName + "包名的程序");
            // A data string of package:com.example.app splits into package and com.example.app; a
            // string without a colon yields one element, and an empty name is passed on.
            String[] split = packageName.split(":");
            PackageUtils.getInstance().notifyListeners(split.length > 1 ? split[1] : "", true);
        }
        if ("android.intent.action.PACKAGE_REMOVED".equals(intent.getAction())) {
            String packageName = intent.getDataString();
            String[] split = packageName.split(":");
            System.out.println("卸载了:" + packageName + "包名的程序");
            PackageUtils.getInstance().notifyListeners(split.length > 1 ? split[1] : "", false);
        }
    }
}
