/*
 * Base callback that adds success, failure and business-failure hooks; HttpRequests sets
 * responseKey, and for POST description, before executing, and subclasses supply parsing because
 * both overrides here do nothing.
 */
package com.melrevan.update399.network;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class ApiCallback<T> extends Callback<T> {

    /**
     * 成功的回调
     */
    public abstract void onSuccess(T result, int id);

    /**
     * 失败的回调
     */
    public abstract void onFailure(int id, String errMsg);


    /**
     * 业务失败的回调
     */
    public abstract void onBizFailure(int code, String errMsg);

    protected String responseKey, description;

    @Override
    public void onResponse(T response, int id) {

    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        return null;
    }
}
