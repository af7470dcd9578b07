/*
 * Base OkGo string callback that wraps a request with an optional loading indicator on a BaseView,
 * tag-based logging and toasts, and passes only successful bodies on to onResponse. onStart shows
 * the loading indicator and onFinish hides it under the same condition, so the two pair up.
 * onSuccess, which cached responses also go through, filters the body with JsonResponse checks
 * before the subclass sees it.
 */
package cn.melvirio.aframework.request;

import android.text.TextUtils;


import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import cn.melvirio.aframework.app.AppHolder;
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.ToastUtils;
import cn.melvirio.aframework.view.BaseView;


/**
 * 字符串请求回调,处理Loading、日志和提示
 */
public abstract class StringCallback extends com.lzy.okgo.callback.StringCallback {

	protected BaseView callback;
	/**
	 * A non-empty tag turns on logging of raw responses and errors under this tag.
	 */
	protected String tag;
	protected String loadingMessage;
	/** 1:成功时提示, 2:失败时提示, 3:总是提示 */
	protected int toastMode;
	/**
	 * Shown as a toast on a successful response, in addition to any message that toastMode shows.
	 */
	protected String successToast;

	public StringCallback(BaseView callback) {
		this(callback, null);
	}

	public StringCallback(BaseView callback, String tag) {
		this(callback, tag, null);
	}

	public StringCallback(BaseView callback, String tag, String loadingMessage) {
		this(callback, tag, loadingMessage, 0);
	}

	public StringCallback(BaseView callback, String tag, String loadingMessage, int toastMode) {
		this(callback, tag, loadingMessage, toastMode, null);
	}

	public StringCallback(BaseView callback, String tag, String loadingMessage, String successToast) {
		this(callback, tag, loadingMessage, 0, successToast);
	}

	public StringCallback(BaseView callback, String tag, int toastMode, String successToast) {
		this(callback, tag, null, toastMode, successToast);
	}

	/**
	 * Every other constructor ends here, with tag, loadingMessage and successToast defaulting to
	 * null and toastMode to 0, which shows no JSON message toast.
	 */
	public StringCallback(BaseView callback, String tag, String loadingMessage, int toastMode, String successToast) {
		this.callback = callback;
		this.tag = tag;
		this.loadingMessage = loadingMessage;
		this.toastMode = toastMode;
		this.successToast = successToast;
	}

	/**
	 * 正在请求,显示Loading
	 */
	@Override
	public void onStart(Request<String, ? extends Request> request) {

		if (callback == null || TextUtils.isEmpty(loadingMessage))
			return;
		callback.showLoading(loadingMessage);
	}

	/**
	 * 请求错误,[显示错误信息]
	 */
	@Override
	public void onError(Response<String> response) {

		if (!TextUtils.isEmpty(tag)) {
			Throwable exception = response.getException();
			if (exception != null) {
				ToastUtils.log(tag, exception.toString());
				String errorMessage = exception.getMessage();
				if (!TextUtils.isEmpty(errorMessage)) {
					ToastUtils.log(tag, errorMessage);
				}
			}
		}
		// Called here so the loading indicator is dismissed after an error as well.
		onFinish();
	}

	/**
	 * 响应成功,对响应数据进行分析
	 */
	@Override
	public void onSuccess(Response<String> response) {

		String successResponse = response.body();
		// An empty body or a missing view returns without toasts or onResponse, so onResponse
		// never receives an empty string.
		if (TextUtils.isEmpty(successResponse)) {
			return;
		}
		if (callback == null) {
			return;
		}
		// 有时候调试请求数据和响应数据,记录请求和响应的信息
		if (!TextUtils.isEmpty(tag)) {
			ToastUtils.log(tag, successResponse);
		}
		// 登录失效
		if (JsonResponse.isUnauthorized(successResponse)) {
			// Unauthorized is checked before success and stops processing, so neither the toasts
			// nor onResponse run.
			callback.onErrorCodeResponse(JsonResponse.getMessage(successResponse));
			return;
		}
		// Example: toastMode 3 shows the server message here, and if the response succeeds and
		// successToast is set, a second toast follows.
		if(toastMode == 3) {
			JsonResponse.showMessage(AppHolder.context, successResponse);
		}
		// 状态正常就回调
		if (JsonResponse.isSuccess(successResponse)) {
			if(toastMode == 1) {
				JsonResponse.showMessageIfSuccess(AppHolder.context, successResponse);
			}
			if (!TextUtils.isEmpty(successToast)) {
				ToastUtils.showToast(AppHolder.context, successToast, false);
			}
			onResponse(successResponse);
		} else {
			if(toastMode == 2) {
				JsonResponse.showMessageIfFailed(AppHolder.context, successResponse);
			}
		}

	}

	/**
	 * 与响应成功相同处理
	 */
	@Override
	public void onCacheSuccess(Response<String> response) {
		onSuccess(response);
	}

	/**
	 * 请求结束,隐藏Loading
	 */
	@Override
	public void onFinish() {

		// Uses the same condition as onStart, so dismissLoading is only called when a loading
		// message could have been shown.
		if (callback == null || TextUtils.isEmpty(loadingMessage))
			return;
		callback.dismissLoading();
	}

	@Override
	public void uploadProgress(Progress progress) {

	}

	@Override
	public void downloadProgress(Progress progress) {

	}

	@Override
	public String convertResponse(okhttp3.Response response) throws Throwable {

		return super.convertResponse(response);
	}

	/**
	 * 请求成功
	 *
	 * @param response 响应数据
	 */
	public abstract void onResponse(String response);
}
