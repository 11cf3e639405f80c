/*
 * Turns request params and headers into the string map to send plus an md5 signature stored under
 * sign. The signature covers every non-empty header except vers-code, agent-code and wwwid, plus
 * every non-empty param. These are written as key=value pairs, sorted and joined with &, with a
 * fixed secret appended before hashing.
 */
package com.melrevan.update399.network;

import android.text.TextUtils;

import com.melrevan.update399.util.SignUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SignBuilder {

    public static Map<String, String> buildSignedParams(Map<String, Object> params, Map<String, String> headers) {
        Map<String, String> signedParams = new LinkedHashMap();
        Iterator<String> body_keys = params.keySet().iterator();
        while (body_keys.hasNext()) {
            String key = body_keys.next();
            // String.valueOf turns a null value into the text null, so null params are sent and
            // signed as "null"; only empty strings are dropped.
            String value = String.valueOf(params.get(key));
            if (!TextUtils.isEmpty(value)) {
                signedParams.put(key, value);
            }
        }
        signedParams.put("sign", computeSign(params, headers));
        return signedParams;
    }

    private static String computeSign(Map<String, Object> params, Map<String, String> headers) {
        List<String> paramList = new ArrayList<>();
        Map<String, Object> signParams = new HashMap<>();
        Iterator<String> header_keys = headers.keySet().iterator();
        while (header_keys.hasNext()) {
            String key = header_keys.next();
            if (!"vers-code".equals(key) && !"agent-code".equals(key)&&!"wwwid".equals(key)) {
                signParams.put(key, headers.get(key));
            }
        }
        // Params are added after headers, so a param with the same name as a header replaces it in
        // the signature.
        signParams.putAll(params);
        Iterator<String> keys = signParams.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            String value = String.valueOf(signParams.get(key));
            if (!TextUtils.isEmpty(value)) {
                paramList.add(key + "=" + value);
            }
        }

        return SignUtils.md5(joinSorted(paramList) + "YOUR_SIGN_SECRET");
    }

    private static String joinSorted(List<String> paramList) {
        // Sorting whole key=value strings orders them by key for distinct keys, e.g. a=1 before
        // b=2.
        Collections.sort(paramList);
        Iterator<String> it = paramList.iterator();
        StringBuffer sb = new StringBuffer();
        while (it.hasNext()) {
            sb.append(it.next());
            if (it.hasNext()) {
                sb.append("&");
            }
        }
        return sb.toString();
    }
}
