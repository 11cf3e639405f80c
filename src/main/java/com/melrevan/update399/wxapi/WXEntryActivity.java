/*
 * Receives WeChat SDK callbacks for this app: onCreate and onNewIntent pass the incoming intent to
 * IWXAPI.handleIntent, which calls onReq for requests from WeChat and onResp for results of login
 * or share calls. A successful login starts a chain of background HTTP requests: the auth code is
 * exchanged for an access token, that reply reaches the handler as message 101 and starts the
 * user-info request, whose reply arrives as message 102. Share results go to the callback held by
 * ActivityTracker, and every response ends by finishing the activity.
 */
package com.melrevan.update399.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import thirdparty.social.wechat.core.WxConfig;
import thirdparty.social.wechat.core.WxLayouts;
import thirdparty.social.wechat.core.WxResultCodes;
import thirdparty.social.wechat.core.callback.ActivityTracker;
import thirdparty.social.wechat.core.callback.TrackerCallback;

import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melrevan.bean.AccessTokenJsonbean;
import com.melrevan.bean.WxUserInfoJsonbean;
import com.melrevan.update399.ApiConfig;
import com.melrevan.update399.network.JsonUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	public IWXAPI api;

	/**
	 * Created on the main thread, so handleMessage runs there; requestUrl posts each response body
	 * with the what code it was given, 101 for the token reply and 102 for the user info.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 101:
					// 请求微信登录的返回 access_token
					AccessTokenJsonbean token = JsonUtils.fromJson((String) msg.obj, AccessTokenJsonbean.class);
					requestUserInfo(token.getAccess_token(), token.getOpenid());
					break;
				case 102:
					WxUserInfoJsonbean infoJsonbean = JsonUtils.fromJson((String) msg.obj, WxUserInfoJsonbean.class);
					finish();
					break;
			}
		};
	};

	private void requestUserInfo(String access_token, String openid) {
		requestUrl(ApiConfig.wechatUrl + "sns/userinfo?access_token=" + access_token + "&openid=" + openid, 102);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(WxLayouts.empty);
		// 通过WXAPIFactory工厂，获取IWXAPI的实例
		api = WXAPIFactory.createWXAPI(this, WxConfig.appId, false);

		// If the SDK does not recognise the intent the activity closes at once; an exception is
		// only printed and the activity stays open.
		try {
			// 处理微信传入的Intent
			if (!api.handleIntent(getIntent(), this)) {
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so later getIntent() calls see it, then dispatches it the same way
		// as onCreate does.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	// 微信发送请求到本应用时回调

	@Override
	public void onReq(BaseReq req) {
		switch (req.getType()) {
			case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
				ToastUtils.show("微信请求本应用,发来的信息！");
				break;
			case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
				ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) req;
				WXMediaMessage wxMsg = showReq.message;
				// Expects the shown message's media object to be a WXAppExtendObject; its
				// description, extInfo and filePath are joined into one toast.
				WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;

				StringBuffer msg = new StringBuffer(); // 组织一个待显示的消息内容
				msg.append("description: ");
				msg.append(wxMsg.description);
				msg.append("\n");
				msg.append("extInfo: ");
				msg.append(obj.extInfo);
				msg.append("\n");
				msg.append("filePath: ");
				msg.append(obj.filePath);

				ToastUtils.show(msg.toString());
				break;
			default:
				break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		int result;
		if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
			switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_AUTH_DENIED:
					result = WxResultCodes.denied_auth;
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					result = WxResultCodes.cancel_auth;
					break;
				case BaseResp.ErrCode.ERR_OK:
					result = WxResultCodes.result_succ;
					// 微信授权成功后: 请求第二步，以获取回调用户信息
					String code = ((SendAuth.Resp) resp).code;
					requestAccessToken(code);
					break;
				case BaseResp.ErrCode.ERR_UNSUPPORT:
					result = WxResultCodes.errcode_unsupported;
					break;
				default:
					result = WxResultCodes.errcode_unknown;
					break;
			}
			// ERR_OK is 0, so only failures and cancellations show the mapped result code.
			if(resp.errCode!=0) {
				ToastUtils.show(result);
			}
		}else if(resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){
			TrackerCallback callback = ActivityTracker.getInstance().getCallback();
			if (callback != null) {
				callback.onResult("wx",resp.errCode,resp.errStr);
			}
		}
		// Runs for every response type; after a successful login the token and user-info requests
		// keep running on their own threads while the activity finishes.
		finish();
	}

	// 请求微信的access_token
	private void requestAccessToken(String code) {
		requestUrl(ApiConfig.wechatUrl + "sns/oauth2/access_token?appid=" + WxConfig.appId + "&secret="
				+ WxConfig.appSecret + "&code=" + code + "&grant_type=authorization_code", 101);
	}

	/**
	 * Issues a GET on a new thread with a 10 second connect timeout. Only an HTTP 200 body is
	 * read, in 1024-byte chunks, decoded as UTF-8 and posted to the handler with what set to
	 * MSG_STATUS. Any other status or an exception posts nothing, so the login chain stops there.
	 */
	private void requestUrl(final String url, final int MSG_STATUS) {

		new Thread() {
			@Override
			public void run() {
				super.run();
				URL u = null;
				HttpURLConnection con = null;
				// 尝试发送请求
				try {
					u = new URL(url);
					con = (HttpURLConnection) u.openConnection();
					con.setConnectTimeout(10000);
					con.connect();
					// 获取服务器端返回的状态码 如果成功返回200
					if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
						InputStream inputStream = con.getInputStream();

						// 获取字节输出流
						ByteArrayOutputStream bos = null;
						try {
							bos = new ByteArrayOutputStream();
							// 将输入流转化为字节输出流
							byte[] buf = new byte[1024];
							int len = 0;
							while ((len = inputStream.read(buf)) != -1) {
								bos.write(buf, 0, len);
							}
							byte[] byteArray = bos.toByteArray();
							String content = new String(byteArray, "UTF-8");
							// 返回登录参数
							handler.obtainMessage(MSG_STATUS,
                                content).sendToTarget();

						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							if (inputStream != null) {
								try {
									// 关闭输入流
									inputStream.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
							if (bos != null) {
								try {
									// 刷新并关闭输出流
									bos.flush();
									bos.close();
								} catch (Exception e) {
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (con != null) {
						con.disconnect(); // 关闭连接
					}
				}
			}
		}.start();
	}
}
