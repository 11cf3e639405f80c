package thirdparty.social.wechat.core;

import com.melrevan.update399.R;

/**
 * Layouts of the WeChat callback screens.
 */
public class WxLayouts {
    public static int empty = R.layout.wx_empty;
}
