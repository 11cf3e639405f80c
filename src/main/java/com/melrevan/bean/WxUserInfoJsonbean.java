package com.melrevan.bean;

/**
 * WeChat's sns/userinfo reply; the login chain parses it and reads none of its fields.
 */
public class WxUserInfoJsonbean {
}
