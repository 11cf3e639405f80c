package com.melrevan.update399.wxapi;

import static com.melrevan.update399.Gateway.idle;
import static com.melrevan.update399.Gateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.melrevan.update399.Gateway;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    @ClassRule
    public static final Gateway gateway = new Gateway();
    private static HttpServer recorder;
    /** Each request WeChat's host got, with the gateway's answer: "uri -> body". */
    private static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    @BeforeClass
    public static void startRecorder() throws Exception {
        // Passes each request on to the gateway and keeps it with its answer.
        recorder = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        recorder.createContext("/", ex -> {
            String uri = ex.getRequestURI().toString();
            byte[] body;
            try (InputStream in = new URL(gateway.baseUrl + uri.substring(1)).openStream()) {
                body = in.readAllBytes();
            }
            calls.add(uri + " -> " + new String(body, StandardCharsets.UTF_8));
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        recorder.start();
        System.setProperty("gateway.url", "http://127.0.0.1:" + recorder.getAddress().getPort() + "/");
    }

    @AfterClass
    public static void stopRecorder() {
        recorder.stop(0);
    }

    @Before
    public void setUp() {
        calls.clear();
    }

    /** The intent WeChat starts the entry activity with, sent through the SDK's own channel. */
    static Intent fromWeChat(BaseResp resp) {
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        MMessageActV2.send(app, args);
        return shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
    }

    @Test
    public void authAnswerFetchesTokenThenUserInfoWithItsOpenid() throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "authcode1";
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(resp)).create();
        waitFor(() -> calls.size() >= 2);
        assertEquals(2, calls.size());
        assertTrue(calls.get(0), calls.get(0).startsWith("/sns/oauth2/access_token?appid=") && calls.get(0).contains("&code=authcode1&"));
        String openid = calls.get(0).replaceAll(".*\"openid\":\"([^\"]+)\".*", "$1");
        String token = calls.get(0).replaceAll(".*\"access_token\":\"([^\"]+)\".*", "$1");
        assertTrue(calls.get(1), calls.get(1).startsWith("/sns/userinfo?access_token=" + token + "&openid=" + openid + " -> "));
        assertTrue(calls.get(1), calls.get(1).contains("\"nickname\""));
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedAuthShowsItsMessageAndAsksNothing() {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(resp)).create().get();
        idle();
        assertEquals("微信授权被拒绝", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertTrue(calls.isEmpty());
    }
}
