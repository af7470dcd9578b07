/*
 * Static factories that build OkGo GET and POST requests with string bodies but do not execute
 * them; the caller still has to execute each one with a callback. Every POST variant starts from
 * post, which copies the form fields, and the header variants go through postWithHeaders. The file
 * variants then attach files on top, so every params, header and file map passed in must be
 * non-null.
 */
package cn.melvirio.aframework.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * build a request with OkGo
 */
public final class RequestBuilder {

	public static GetRequest<String> get(String url) {
		return OkGo.get(url);
	}

	public static PostRequest<String> post(String url, Map<String, String> params) {
		PostRequest<String> request = OkGo.post(url);
		// Each map entry becomes one form field, so an empty map yields a POST with no fields.
		for (String key : params.keySet()) {
			request.params(key, params.get(key));
		}
		return request;
	}

	public static PostRequest<String> postWithHeaders(String url, Map<String, String> params, Map<String, String> headers) {
		PostRequest<String> request = post(url, params);
		for (String key : headers.keySet()) {
			request.headers(key, headers.get(key));
		}
		return request;
	}

	public static PostRequest<String> postWithFile(String url, Map<String, String> params, String key, File file) {
		PostRequest<String> request = post(url, params);
		request.params(key, file);
		return request;
	}

	public static PostRequest<String> postWithFiles(String url, Map<String, String> params, String key, List<File> files) {
		PostRequest<String> request = post(url, params);
		// All the files share the single field name key, unlike a file map, where each file gets
		// its own field.
		request.addFileParams(key, files);
		return request;
	}

	public static PostRequest<String> postWithFilesAndParams(String url, Map<String, String> params, String key, List<File> files, Map<String, File> filesParams) {
		PostRequest<String> request = post(url, params);
		request.addFileParams(key, files);
		// filesParams adds one file per field name alongside the list under key. For example, key
		// "images" with two files plus "avatar" mapped to one file attaches three files.
		for (String fieldName : filesParams.keySet()) {
			request.params(fieldName, filesParams.get(fieldName));
		}
		return request;
	}

	public static PostRequest<String> postWithFileMap(String url, Map<String, String> params, Map<String, File> filesMap) {
		PostRequest<String> request = post(url, params);
		for (String key : filesMap.keySet()) {
			// Each entry attaches its file under its own field name.
			request.params(key, filesMap.get(key));
		}
		return request;
	}

	public static PostRequest<String> postWithHeadersAndFile(String url, Map<String, String> params, Map<String, String> headers, String key, File file) {
		// Headers are set through postWithHeaders before the file is added, so this is
		// postWithFile with headers.
		PostRequest<String> request = postWithHeaders(url, params, headers);
		request.params(key, file);
		return request;
	}

	public static PostRequest<String> postWithHeadersAndFiles(String url, Map<String, String> params, Map<String, String> headers, String key, List<File> files) {
		PostRequest<String> request = postWithHeaders(url, params, headers);
		request.addFileParams(key, files);
		return request;
	}

	public static PostRequest<String> postWithHeadersFilesAndParams(String url, Map<String, String> params, Map<String, String> headers, String key, List<File> files, Map<String, File> filesParams) {
		PostRequest<String> request = postWithHeaders(url, params, headers);
		request.addFileParams(key, files);
		for (String fieldName : filesParams.keySet()) {
			request.params(fieldName, filesParams.get(fieldName));
		}
		return request;
	}

	public static PostRequest<String> postWithHeadersAndFileMap(String url, Map<String, String> params, Map<String, String> headers, Map<String, File> filesMap) {
		PostRequest<String> request = postWithHeaders(url, params, headers);
		for (String key : filesMap.keySet()) {
			request.params(key, filesMap.get(key));
		}
		return request;
	}
}
