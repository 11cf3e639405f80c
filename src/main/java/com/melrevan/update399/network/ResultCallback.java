/*
 * Parses a JSON reply that carries a public_response status object and a payload under the
 * request's responseKey, then routes it to onSuccess, onFailure or onBizFailure.
 * parseNetworkResponse may run off the UI thread, so failures found there are posted through
 * dispatch to the Platform executor. A parsed value reaches onSuccess through onResponse. With
 * context null, no hook is called at all.
 */
package com.melrevan.update399.network;

import android.content.Context;
import android.text.TextUtils;

import com.melrevan.update399.http.bean.FailResultBean;
import com.melrevan.update399.http.bean.ResultBean;
import com.zhy.http.okhttp.utils.Platform;

import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public abstract class ResultCallback<T> extends ApiCallback<T> {
    protected Context context;
    protected Type type;
    protected ResultBean result;

    public ResultCallback(Context context, Type type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (context != null) {
            onFailure(id, "网络异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(T response, int id) {
        super.onResponse(response, id);
        if (response != null && context != null) {
            onSuccess(response, id);
        }
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        super.parseNetworkResponse(response, id);
        T result = null;
        String data = response.body().string();
        if (!TextUtils.isEmpty(data)) {
            // Both fields are fetched as raw JSON text; a missing field gives null, which fromJson
            // turns into a null result.
            Map<String, String> jsonMap = JsonUtils.pickFields(data, new String[]{"public_response", responseKey});
            this.result = JsonUtils.fromJson(jsonMap.get("public_response"), ResultBean.class);
            String response_json = jsonMap.get(responseKey);
            if (this.result != null) {
                int code = this.result.getCode();
                // 20000 means success; a payload that fails to parse is reported as a parse
                // failure, and the null return keeps onResponse from calling onSuccess.
                if (code == 20000) {
                    if (type == String.class) {
                        return (T) response_json;
                    } else {
                        result = JsonUtils.fromJson(response_json, type);
                    }
                    if (result == null) {
                        dispatch(1, 0, "json解析异常");

                    }
                } else {
                    FailResultBean fail = JsonUtils.fromJson(response_json,  FailResultBean.class);
                    if (fail == null) fail = new FailResultBean();
                    // 40004 goes to onBizFailure; 20001, 40002 and 40001 go to onFailure with the
                    // server's sub message; any other code is reported as unknown with -1.
                    if (code == 40004) {
                        dispatch(2, code, fail.getSub_msg());
                    } else if (code == 20001 || code == 40002 || code == 40001) {
                        dispatch(1, code, fail.getSub_msg());
                    } else {
                        dispatch(1, -1, "未知错误");
                    }
                }
            } else {
                dispatch(1, -1, "一级解析异常");
            }
        }
        return result;
    }

    /**
     * kind 1 calls onFailure and kind 2 calls onBizFailure, passing id as the code; other kinds do
     * nothing.
     */
    private void dispatch(final int kind, final int id, final String msg) {
        if (context != null) {
            Platform.get().execute(new Runnable() {
                @Override
                public void run() {
                    if (kind == 1) {
                        onFailure(id, msg);
                    } else if (kind == 2) {
                        onBizFailure(id, msg);
                    }
                }
            });


        }
    }

}
