/*
 * Callback base for responses whose payload is a list. It inherits loading, logging and toast
 * handling from StringCallback. Once a response passes the success check there, it parses the
 * response into a list of dataClass items and hands that list to onListLoaded.
 */
package cn.melvirio.aframework.request;

import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.view.BaseView;

import java.util.List;

public abstract class ListCallback<T> extends StringCallback {

	/**
	 * Element type used for parsing. When it is null, onResponse skips parsing and onListLoaded is
	 * never called.
	 */
	protected Class<T> dataClass;

	/**
	 * Each constructor forwards its options to the matching StringCallback constructor and only
	 * adds the element class.
	 */
	public ListCallback(BaseView callback, Class<T> cls) {
		super(callback);
		this.dataClass = cls;
	}

	public ListCallback(BaseView callback, String tag, Class<T> cls) {
		super(callback, tag);
		this.dataClass = cls;
	}

	public ListCallback(BaseView callback, String tag, String loadingMessage, Class<T> cls) {
		super(callback, tag, loadingMessage);
		this.dataClass = cls;
	}

	public ListCallback(BaseView callback, String tag, String loadingMessage, int toastMode, Class<T> cls) {
		super(callback, tag, loadingMessage, toastMode);
		this.dataClass = cls;
	}

	public ListCallback(BaseView callback, String tag, String loadingMessage, String successToast, Class<T> cls) {
		super(callback, tag, loadingMessage, successToast);
		this.dataClass = cls;
	}

	public ListCallback(BaseView callback, String tag, int toastMode, String successToast, Class<T> cls) {
		super(callback, tag, toastMode, successToast);
		this.dataClass = cls;
	}

	public ListCallback(BaseView callback, String tag, String loadingMessage, int toastMode, String successToast, Class<T> cls) {
		super(callback, tag, loadingMessage, toastMode, successToast);
		this.dataClass = cls;
	}

	@Override
	public void onResponse(String response) {
		if (dataClass != null) {
			List<T> datas = JsonResponse.parseList(response, dataClass);
			onListLoaded(datas);
		}
	}

	public abstract void onListLoaded(List<T> datas);
}
