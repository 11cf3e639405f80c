/*
 * Lists the server endpoints the app calls. Each constant pairs a model and an action with an API
 * version and a Chinese description, and callers such as UserManager pass a constant to
 * HttpRequests.post. Every constant here carries version 1.0.0, and related actions share a model
 * string: rebate_a, rebate_l, rebate_i and rebate_t all use the model rebate.
 */
package com.melrevan.update399;

public enum ApiUrls {
    sss_jd("sss", "jd", "1.0.0", "接口范例"),
    //返利
    rebate_a("rebate", "a", "1.0.0", "返利添加"),
    rebate_l("rebate", "l", "1.0.0", "返利列表"),
    rebate_i("rebate", "i", "1.0.0", "返利详情"),
    rebate_t("rebate", "t", "1.0.0", "返利提示语"),


    //短信相关
    message_sm("message", "sm", "1.0.0", "手机验证码发送"),
    message_cc("message", "cc", "1.0.0", "手机验证码校验"),
    //用户相关
    user_d("user", "d", "1.0.0", "修改密码"),
    user_p("user", "p", "1.0.0", "找回密码"),
    user_l("user", "l", "1.0.0", "用户登录"),
    user_r("user", "r", "1.0.0", "用户注册"),
    banner_gb("banner", "gb", "1.0.0", "banner图接口"),
    start_ns("start", "ns", "1.0.0", "y游戏开服接口"),
    //礼包
    gift_mg("gift", "mg", "1.0.0", "我的礼包"),
    gift_gl("gift", "gl", "1.0.0", "特权礼包"),
    gift_gr("gift", "gr", "1.0.0", "领取礼包"),
    gift_gi("gift", "gi", "1.0.0", "礼包详情"),
    //游戏
    game_s("game", "s", "1.0.0", "游戏搜索关键词联想接口"),
    game_hls("game", "hls", "1.0.0", "游戏搜索热词列表"),
    game_gs("game", "gs", "1.0.0", "游戏搜索"),
    game_ngl("game", "ngl", "1.0.0", "游戏列表"),
    game_si("game", "si", "1.0.0", "游戏详情静态数据接口"),
    game_dgi("game", "dgi", "1.0.0", "游戏详情动态数据接口"),
    game_gu("game", "gu", "1.0.0", "已下载游戏更新检查接口"),
    game_ud("game", "ud", "1.0.0", "游戏下载量更新"),
    appupdate_au("appupdate", "au", "1.0.0", "游戏盒更新"),
    //记录
    rss_od("rss", "od", "1.0.0", "游戏记录");

    private String model;
    private String action;
    private String desc;
    private String version;

    /**
     * Arguments come in the order model, action, version, desc, which differs from the field order
     * above, so a new constant must put the version third and the description last.
     */
    ApiUrls(String model, String action, String version, String desc) {
        this.model = model;
        this.action = action;
        this.desc = desc;
        this.version = version;
    }

    public String getAction() {
        return action;
    }

    public String getDesc() {
        return desc;
    }

    public String getModel() {
        return model;
    }

    public String getVersion() {
        return version;
    }
}
