package thirdparty.social.wechat.core.callback;

import android.app.Activity;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import thirdparty.social.wechat.core.WxConfig;

/**
 * Shares to WeChat from the latest attached activity and holds the callback that WXEntryActivity
 * hands the share result to.
 */
public class ActivityTracker {
    private static final ActivityTracker instance = new ActivityTracker();
    /** WeChat refuses thumbnails over 64 KB; this size stays well below as JPEG. */
    private static final int THUMB_SIZE = 150;
    private final List<Activity> activities = new ArrayList<>();
    private TrackerCallback callback;

    public static ActivityTracker getInstance() {
        return instance;
    }

    public void attach(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    /** Drops the latest attached activity; shares go from the one attached before it again. */
    public void detach() {
        if (!activities.isEmpty()) {
            activities.remove(activities.size() - 1);
        }
    }

    public TrackerCallback getCallback() {
        return callback;
    }

    public void setCallback(TrackerCallback callback) {
        this.callback = callback;
    }

    /** Sends the page to a WeChat chat (toSession) or to the Moments timeline. */
    public void shareWebPage(String title, String desc, String url, Bitmap thumb, boolean toSession) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        if (thumb != null) {
            msg.setThumbImage(Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = toSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        IWXAPI api = WXAPIFactory.createWXAPI(activities.get(activities.size() - 1), WxConfig.appId, false);
        api.registerApp(WxConfig.appId);
        api.sendReq(req);
    }
}
