/*
 * Holds one reflected method, the object to call it on, and the network types it should hear
 * about; the filter starts with all five NetworkType values.
 */
package com.melrevan.update399.network;

import java.lang.reflect.Method;

public class NetworkMonitorMethod {

    Method method;
    NetworkType[] filters = {NetworkType.G2, NetworkType.G3, NetworkType.G4, NetworkType.WIFI, NetworkType.NONE};
    Object target;

    public Method getMethod() {
        return method;
    }

    public NetworkType[] getFilters() {
        return filters;
    }

    public Object getTarget() {
        return target;
    }

    public void setMethod(Method method) {
        this.method = method;
    }

    public void setTarget(Object target) {
        this.target = target;
    }

    public void setFilters(NetworkType[] filters) {
        this.filters = filters;
    }
}
