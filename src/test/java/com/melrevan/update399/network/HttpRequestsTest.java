package com.melrevan.update399.network;

import static com.melrevan.update399.Gateway.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.melrevan.update399.ApiConfig;
import com.melrevan.update399.ApiUrls;
import com.melrevan.update399.Gateway;

import com.sun.net.httpserver.HttpServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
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
        // Without its game_id the gateway answers 40002, which is not a business failure.
        assertEquals("[failure 40002 缺少参数game_id]", answers().toString());
    }

    @Test
    public void businessFailureWithoutPayloadStillReachesOnBizFailure() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] body = "{\"public_response\":{\"code\":40004}}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            ApiConfig.gatewayUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/";
            assertEquals("[biz 40004 null]", answers().toString());
        } finally {
            server.stop(0);
        }
    }

    private static List<String> answers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> results = new ArrayList<>();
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
        return results;
    }
}
