/*
 * Interprets server reply JSON under one process-wide configuration held in static fields.
 * responseType picks the scheme: 1 reads a numeric codeKey and a msgKey, 2 reads a string stateKey
 * and a resultKey, and 3 reads stateKey for status and msgKey for the message. The setters replace
 * key names and scheme for every later call, so configure before parsing. Every data parser calls
 * isSuccess first, so a failed reply yields an empty list, null or "" instead of data. org.json
 * errors are printed and swallowed.
 */
package com.selsanex.toushi.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.melvirio.aframework.response.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：解析服务器返回的字符串
 */

public class ResponseParser {

    /**
     * Values other than 1, 2 and 3 make isSuccess read codeKey, while getMessage returns null and
     * isUnauthorized returns false.
     */
    public static int responseType = 1;

    public static String codeKey = "code";
    public static String msgKey = "msg";
    public static String dataKey = "data";

    public static String stateKey = "state";
    public static String resultKey = "result";

    /**
     * Compared as an int against codeKey in scheme 1, and as the string "401" against stateKey in
     * schemes 2 and 3.
     */
    public static int unauthorizedCode = 401;

    /**
     * 服务器返回的响应内容中是否有数据
     */
    public static boolean hasData(String response) {
        if (isSuccess(response)) {
            JSONObject json;
            try {
                json = new JSONObject(response);
                // getJSONObject throws when data is missing or is not an object, for example an
                // array; the catch then returns false. An object's text is at least "{}", so any
                // object, even an empty one, gives true.
                if (!TextUtils.isEmpty(json.getJSONObject(dataKey).toString())) {
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 服务器返回的响应内容中是否请求成功
     */
    public static boolean isSuccess(String response) {
        try {
            if (!TextUtils.isEmpty(response)) {
                JSONObject json = new JSONObject(response);
                if (responseType == 2 || responseType == 3) {
                    // In schemes 2 and 3 the state is read through getString, so a numeric 200 and
                    // the string "200" both succeed. In scheme 1, getInt also accepts a numeric
                    // string.
                    return TextUtils.equals(json.getString(stateKey), String.valueOf(200));
                }
                return json.getInt(codeKey) == 200;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取服务器返回的消息内容
     */
    public static String getMessage(String response) {
        try {
            if (!TextUtils.isEmpty(response)) {
                JSONObject json = new JSONObject(response);

                if (responseType == 1) {
                    // A missing message key throws, the exception is caught, and null is returned,
                    // so showMessage then shows nothing.
                    return json.getString(msgKey);
                } else if (responseType == 2) {
                    return json.getString(resultKey);
                } else if (responseType == 3){
                    return json.getString(msgKey);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void setResponseType(int type) {
        responseType = type;
    }

    /**
     * setKeys can select any scheme, including 3. setStateKeys always switches to scheme 2, and
     * setCodeKeys always to scheme 1, each changing only its own key names.
     */
    public static void setKeys(int _responseType, String _codeKey, String _msgKey, String _dataKey) {
        responseType = _responseType;
        codeKey = _codeKey;
        msgKey = _msgKey;
        dataKey = _dataKey;
    }

    public static void setStateKeys(String _stateKey, String _resultKey) {
        responseType = 2;
        stateKey = _stateKey;
        resultKey = _resultKey;
    }

    public static void setCodeKeys(String _codeKey, String _msgKey, String _dataKey) {
        responseType = 1;
        codeKey = _codeKey;
        msgKey = _msgKey;
        dataKey = _dataKey;
    }

    public static boolean isUnauthorized(String response) {
        try {
            if (!TextUtils.isEmpty(response)) {
                JSONObject json = new JSONObject(response);
                if (responseType == 1) {
                    return json.getInt(codeKey) == unauthorizedCode;
                } else if (responseType == 2) {
                    String state = json.getString(stateKey);
                    return TextUtils.equals(state, String.valueOf(unauthorizedCode));
                } else if (responseType == 3){
                    String state = json.getString(stateKey);
                    return TextUtils.equals(state, String.valueOf(unauthorizedCode));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static <T> List<T> parseRedirectList(String response, Class<T> clz) {
        List<T> data = new ArrayList<>();
        if (isSuccess(response)) {
            try {
                JSONObject json = new JSONObject(response);
                JSONObject json_data = json.getJSONObject("redirect_data");
                // The single redirect_data object is wrapped in brackets so fastjson returns a
                // one-element list. If the key is missing, the empty list remains. fastjson's own
                // exceptions are not org.json's JSONException, so they propagate.
                data = com.alibaba.fastjson.JSON.parseArray("[" + json_data.toString() + "]", clz);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    public static Object parseObject(String response, Object clazz) {
        Object data = null;
        if (isSuccess(response)) {
            JSONObject object;
            try {
                object = new JSONObject(response);
                object = object.getJSONObject(dataKey);
                com.google.gson.Gson gson=new com.google.gson.Gson();
                ToastUtils.log("json数据",object.toString());
                // clazz is cast to Class, so callers must pass a Class object. Gson parse errors
                // are not caught here.
                data=gson.fromJson(object.toString(),(Class) clazz);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        if (data == null) {
            // A failed reply or missing data yields "" rather than null, so callers receive either
            // an instance or an empty String.
            data = "";
        }
        return data;
    }


    public static <T> List<T> parseDataList(String response, Class<T> clz) {
        List<T> data = new ArrayList<>();
        if (isSuccess(response)) {
            try {
                JSONObject json = new JSONObject(response);
                JSONObject json_data = json.getJSONObject(dataKey);
                if (!TextUtils.isEmpty(json_data.toString())) {
                    // Same bracket wrapping as parseRedirectList. Here dataKey must hold an
                    // object; an array there throws, which leaves the empty list, and
                    // parseDataArray handles that shape.
                    data = com.alibaba.fastjson.JSON.parseArray("[" + json_data.toString() + "]", clz);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    /** The data object parsed as clz, or null when the reply holds none. */
    public static <T> T parseData(String response, Class<T> clz) {
        List<T> data = parseDataList(response, clz);
        return data.isEmpty() ? null : data.get(0);
    }

    public static <T> List<T> parseDataArray(String response, Class<T> clz) {
        List<T> data = new ArrayList<>();
        if (isSuccess(response)) {
            try {
                JSONObject json = new JSONObject(response);
                // dataKey must hold a JSON array, whose text goes to fastjson unchanged. An object
                // there throws and leaves the empty list.
                JSONArray json_data = json.getJSONArray(dataKey);
                if (!TextUtils.isEmpty(json_data.toString())) {
                    data = com.alibaba.fastjson.JSON.parseArray(json_data.toString(), clz);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * 处理服务器返回的响应内容；并提示服务器返回的消息内容
     */
    public static void handleResponse(Context context, String response) {
        // Only failed replies show their message; successful ones stay silent, the reverse of
        // showMessageOnSuccess.
        if (!isSuccess(response)) {
            showMessage(context, response);
        }
    }

    /**
     * 显示服务器返回的消息内容
     */
    public static void showMessage(Context context, String response) {
        // A null or empty message, including one from an unparsable reply, shows no toast.
        String message = getMessage(response);
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(context, message, true);
        }
    }

    /**
     * 显示服务器返回的并且请求成功的消息内容
     */
    public static void showMessageOnSuccess(Context context, String response) {
        if (isSuccess(response)) {
            showMessage(context, response);
        }
    }

}
