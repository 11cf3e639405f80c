package com.melrevan.update399.network;

import static com.melrevan.update399.Gateway.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.melrevan.update399.ApiConfig;
import com.melrevan.update399.ApiUrls;
import com.melrevan.update399.Gateway;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpRequestsTest {
    @ClassRule
    public static final Gateway gateway = new Gateway();

    @Test
    public void failureCodeOtherThanTheBusinessOneReachesOnFailureWithTheCode() {
        ApiConfig.initUrls();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> results = new ArrayList<>();
        // Without its game_id the gateway answers 40002, which is not a business failure.
        HttpRequests.post(activity, ApiUrls.game_dgi, new HashMap<>(), new ResultCallback<String>(activity, String.class) {
            @Override
            public void onSuccess(String result, int id) {
                results.add("success");
            }

            @Override
            public void onFailure(int id, String errMsg) {
                results.add("failure " + id + " " + errMsg);
            }

            @Override
            public void onBizFailure(int code, String errMsg) {
                results.add("biz " + code + " " + errMsg);
            }
        });
        waitFor(() -> !results.isEmpty());
        assertEquals("[failure 40002 缺少参数game_id]", results.toString());
    }
}
