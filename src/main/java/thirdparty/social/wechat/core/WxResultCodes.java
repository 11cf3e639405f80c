package thirdparty.social.wechat.core;

import com.melrevan.update399.R;

/**
 * The messages (string resources) for WeChat's answers to an auth request.
 */
public class WxResultCodes {
    public static int denied_auth = R.string.wx_denied_auth;
    public static int cancel_auth = R.string.wx_cancel_auth;
    public static int result_succ = R.string.wx_result_succ;
    public static int errcode_unsupported = R.string.wx_errcode_unsupported;
    public static int errcode_unknown = R.string.wx_errcode_unknown;
}
