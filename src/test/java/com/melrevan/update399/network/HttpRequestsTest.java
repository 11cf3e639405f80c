package com.melrevan.update399.network;

import static com.melrevan.update399.Gateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.melrevan.update399.ApiConfig;
import com.melrevan.update399.ApiUrls;
import com.melrevan.update399.Gateway;
import com.melrevan.update399.bean.GameDetailStaticBean;
import com.melrevan.update399.bean.SearchKeyWordsBean;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpRequestsTest {
    @ClassRule
    public static final Gateway gateway = new Gateway();
    private Activity activity;
    /** What reached the callback: "success", "failure code msg" or "biz code msg", and the bean. */
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() {
        ApiConfig.initUrls();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private <T> ResultCallback<T> callback(Class<T> type) {
        return new ResultCallback<T>(activity, type) {
            @Override
            public void onSuccess(T result, int id) {
                results.add("success");
                results.add(result);
            }

            @Override
            public void onFailure(int id, String errMsg) {
                results.add("failure " + id + " " + errMsg);
            }

            @Override
            public void onBizFailure(int code, String errMsg) {
                results.add("biz " + code + " " + errMsg);
            }
        };
    }

    @Test
    public void signedRequestsRoundTripIntoTheCallersBean() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("game_id", "107");
        HttpRequests.get(activity, ApiUrls.game_si, params, callback(GameDetailStaticBean.class));
        waitFor(() -> !results.isEmpty());
        assertEquals("success", results.get(0));
        GameDetailStaticBean game = (GameDetailStaticBean) results.get(1);
        assertEquals("仙途问道", game.getTitle());
        assertEquals(3, game.getScreencap().size());
        assertTrue(game.getIcon().startsWith(gateway.baseUrl));

        // A non-ASCII value travels as a GET path segment and is signed as sent.
        results.clear();
        params = new HashMap<>();
        params.put("keyword", "仙侠");
        params.put("list_rows", 5);
        HttpRequests.get(activity, ApiUrls.game_s, params, callback(SearchKeyWordsBean.class));
        waitFor(() -> !results.isEmpty());
        assertEquals("success", results.get(0));
        assertEquals("107", ((SearchKeyWordsBean) results.get(1)).game_info.getId());
    }

    @Test
    public void wrongSignAndBusinessFailureReachTheirCallbacksWithTheServersMessage() throws Exception {
        Map<String, String> headers = new HashMap<>();
        headers.put("sign", "0123456789abcdef0123456789abcdef");
        Map<String, String> form = new HashMap<>();
        form.put("game_id", "107");
        ResultCallback<String> unsigned = callback(String.class);
        unsigned.responseKey = "game_dgi_response";
        OkHttpUtils.post().url(ApiConfig.gatewayUrl + "game/dgi").headers(headers).params(form).build().execute(unsigned);
        waitFor(() -> !results.isEmpty());
        assertEquals("failure 40001 签名错误", results.get(0));

        results.clear();
        Map<String, Object> params = new HashMap<>();
        params.put("game_id", "999");
        HttpRequests.post(activity, ApiUrls.game_dgi, params, callback(String.class));
        waitFor(() -> !results.isEmpty());
        assertEquals("biz 40004 游戏不存在", results.get(0));
    }
}
