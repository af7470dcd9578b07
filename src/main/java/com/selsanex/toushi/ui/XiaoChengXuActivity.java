/*
 * Handles a push launch that carries mini-program details. It parses the JMessageExtra JSON, opens
 * MainActivity with first_enter set to 1, asks the WeChat open SDK to launch the named release
 * mini program at the given path, and finishes itself.
 */
package com.selsanex.toushi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.melvirio.aframework.response.ToastUtils;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selsanex.toushi.MainActivity;
import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class XiaoChengXuActivity extends BaseActivity {
	private String pushMessage = null;
	//小程序信息
	String appId = "";
	String userName = "";
	String homePage = "";

	@Override
	public void initView() {
	}

	// 启动小程序跳转
	private void launchMiniProgram(String appId, String userName, String url) {
		// The API object is built with the appid from the push payload, and the result of sendReq
		// is not checked.
		IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
		WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
		req.userName = userName; // 填小程序原始id
		req.path = url;                  // 拉起小程序页面的路径
		req.miniprogramType = 0;// 正式版
		api.sendReq(req);
	}

	// 解析推送内容
	public void parseIntentExtras(Intent intent) {
		try {
			pushMessage = intent.getStringExtra("JMessageExtra");
			ToastUtils.log("下发参数", pushMessage);
			// A null or empty extra returns early and leaves all three fields as they were.
			if (TextUtils.isEmpty(pushMessage)) {
				return;
			}
			JSONObject object = new JSONObject(pushMessage);
			// getJSONObject and getString throw if a key is missing, so fields read before the
			// failing key keep their new values. For example, without homepage, appId and userName
			// are set while homePage stays empty.
			JSONObject mini = object.getJSONObject("mini_program");
			appId = mini.getString("appid");
			userName = mini.getString("username");
			homePage = mini.getString("homepage");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initFragment(Bundle savedInstanceState) {
		setContentLayout(R.layout.activity_xiaochengxu);
	}

	@Override
	public void handleIntent(Intent intent) {
		super.handleIntent(intent);
		parseIntentExtras(intent);
		// MainActivity is started before the launch, and finish then removes this activity, so it
		// never stays in the back stack.
		startActivity(new Intent(activity, MainActivity.class).putExtra("first_enter", 1));
		launchMiniProgram(appId, userName, homePage);
		finish();
	}
}
