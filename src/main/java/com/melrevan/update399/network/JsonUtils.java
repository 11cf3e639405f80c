/*
 * Two parsing helpers that never throw: fromJson maps JSON text to the given type with Gson,
 * giving null for empty text or a parse error, and pickFields returns named top-level fields as
 * strings.
 */
package com.melrevan.update399.network;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class JsonUtils {

    public static <T> T fromJson(String json, Type classOfT) {
        Gson jsonUtil = new Gson();
        try {
            if (!TextUtils.isEmpty(json)) {
                return jsonUtil.fromJson(json, classOfT);
            }
        } catch (Exception e) {
            //解析异常
        }
        return null;
    }

    public static Map<String, String> pickFields(String json, String[] fields) {
        Map<String, String> map = new HashMap();
        try {
            JSONObject obj = new JSONObject(json);
            for (String field : fields) {
                if (obj.has(field)) {
                    // Nested objects and arrays come back as their JSON text, so they can be
                    // passed on to fromJson.
                    map.put(field, obj.get(field).toString());
                }
            }
        } catch (Exception e) {
            // 解析异常
        }
        return map;
    }

}
