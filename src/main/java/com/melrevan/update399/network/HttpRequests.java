/*
 * Builds and sends signed GET and POST requests through OkHttpUtils for an ApiUrls entry. Each
 * call adds a version code to the caller's params and builds the headers. SignBuilder then turns
 * params and headers into a filtered string map plus a signature, and that signature is moved into
 * the headers. Finally the base URL is chosen and the request is executed with the callback, whose
 * responseKey tells ResultCallback where the payload sits in the reply.
 */
package com.melrevan.update399.network;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.melrevan.update399.ApiConfig;
import com.melrevan.update399.ApiUrls;
import com.melrevan.update399.util.DeviceInfo;
import com.melrevan.update399.util.FormatUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HttpRequests {

    public static RequestCall postWithFiles(Context context, final ApiUrls func, Map<String, Object> params, Map<String, File> files, final ApiCallback callback) {
        // The params map is modified in place, so it must be non-null and mutable; the version
        // code is added before signing so it is covered by the signature.
        params.put("params_version_code", DeviceInfo.versionCode);
        Map<String, String> headerParams = new HashMap<>();
        addHeaders(headerParams, func);
        callback.responseKey = buildResponseKey(func);
        callback.description = describe(func);

        Map<String, String> sign_params = SignBuilder.buildSignedParams(params, headerParams);
        // The sign entry is removed from the body params and sent only as a header.
        headerParams.put("sign", sign_params.remove("sign"));

        PostFormBuilder builder = OkHttpUtils.post().headers(headerParams).url(buildUrl(func)).params(sign_params);
        // Entries with a null file are skipped; each file is sent under its map key with the
        // file's own name as the upload filename.
        if (files != null && files.size() > 0) {
            Iterator<String> file_keys = files.keySet().iterator();
            while (file_keys.hasNext()) {
                String key = file_keys.next();
                File file = files.get(key);
                if (file != null) {
                    builder.addFile(key, file.getName(), files.get(key));
                }
            }
        }
        // Tagging with the Context lets cancel(context) abort every request started with it;
        // execute hands the outcome to the callback.
        RequestCall call = builder.tag(context).build();
        call.execute(callback);
        return call;
    }

    /**
     * post请求
     */
    public static RequestCall post(Context context, final ApiUrls func, Map<String, Object> params, ApiCallback callback) {
        return postWithFiles(context, func, params, null, callback);
    }


    private static String describe(ApiUrls func) {
        return func.getDesc();
    }

    private static String buildResponseKey(ApiUrls func) {
        // For model user and action login this gives user_login_response, the JSON field
        // ResultCallback reads the payload from.
        return func.getModel() + "_" + func.getAction() + "_response";
    }

    public static RequestCall get(Context context, final ApiUrls func, Map<String, Object> params, final ApiCallback callback) {
        params.put("params_version_code", DeviceInfo.versionCode);
        Map<String, String> headerParams = new HashMap<>();
        addHeaders(headerParams, func);
        callback.responseKey = buildResponseKey(func);

        Map<String, String> sign_params = SignBuilder.buildSignedParams(params, headerParams);
        headerParams.put("sign", sign_params.remove("sign"));

        RequestCall call = OkHttpUtils.get().headers(headerParams).url(buildGetUrl(func, sign_params)).tag(context).build();
        call.execute(callback);
        return call;
    }

    /**
     * Params are appended as path segments, e.g. base + "m/a/page/2"; values are percent-encoded,
     * so a "/" inside a value stays in its segment.
     */
    private static String buildGetUrl(ApiUrls func, Map<String, String> sign_params) {
        String url;
        // GET uses searchUrl only for sss_jd, while POST uses it only for game_gs.
        if (func.equals(ApiUrls.sss_jd)) {
            url = ApiConfig.searchUrl + func.getModel() + "/" + func.getAction();
        } else {
            url = ApiConfig.gatewayUrl + func.getModel() + "/" + func.getAction();
        }
        // Segments follow the iteration order of the signed map, which copies the order of the
        // caller's params map.
        if (!sign_params.isEmpty()) {
            StringBuffer sb = new StringBuffer();
            Iterator<String> keys = sign_params.keySet().iterator();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = String.valueOf(sign_params.get(key));
                if (!TextUtils.isEmpty(value)) {
                    sb.append("/" + key + "/" + Uri.encode(value));
                }
            }
            url = url + sb.toString();
        }
        return url;
    }

    private static String buildUrl(ApiUrls func) {
        String url;
        if (func.equals(ApiUrls.game_gs)) {
            url = ApiConfig.searchUrl + func.getModel() + "/" + func.getAction();
        } else {
            url = ApiConfig.gatewayUrl + func.getModel() + "/" + func.getAction();
        }
        return url;
    }

    /**
     * Cancels every queued or running request whose tag equals the given object, such as the
     * Context passed to get or post.
     */
    public static void cancel(Object tag) {
        OkHttpUtils.getInstance().cancelTag(tag);
    }

    private static void addHeaders(Map<String, String> header, ApiUrls func) {
        header.put("app-id", "YOUR_APP_ID");
        header.put("did", DeviceInfo.deviceId);
        header.put("mac", DeviceInfo.macAddress);
        header.put("version", func.getVersion());
        // A random 32-character nonce and a timestamp in seconds make each header set, and so each
        // signature, differ between calls.
        header.put("nonce-str", FormatUtils.randomString(32));
        header.put("time-stamp", (System.currentTimeMillis() / 1000) + "");
        header.put("format", "json");
        header.put("sign-type", "md5");
        header.put("charset", "utf8");
        // vers-code and agent-code are sent but left out of the signature by SignBuilder.
        header.put("method", func.getModel() + "." + func.getAction());
        header.put("vers-code", DeviceInfo.versionCode + "");
        header.put("agent-code", DeviceInfo.sdkTag);

    }
}
