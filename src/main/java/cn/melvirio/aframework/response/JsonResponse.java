/*
 * Static helpers read a JSON server reply under one of three envelope layouts, chosen by the
 * shared static protocolType and the key-name fields. The set* methods change that process-wide
 * state, so they must run before the checks whose results depend on it. Each check parses the
 * string again. isSuccess gates the data readers and the message helpers, and getMessage supplies
 * the text they show. Parse errors are printed, then become false, null or an empty list, so
 * callers never see a JSONException.
 */
package cn.melvirio.aframework.response;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonResponse {

	/**
	 * 1：code，data，message
	 * 2：state、result
	 * 3：code，message
	 */
	public static int protocolType = 1;
	/**
	 * The key names are public and mutable and shared by every caller in the process. Changing one
	 * affects all later checks.
	 */
	public static String codeKey = "code";
	public static String messageKey = "message";
	public static String dataKey = "data";
	public static String stateKey = "state";
    public static String resultKey = "result";

	/**
	 * Under layout 1 this is compared with the integer code. Under layouts 2 and 3 it is compared
	 * as the text "401" against the state field.
	 */
	public static int unauthorizedStatus = 401;
	/**
	 * Each statusCodeNNNN value is matched only by its own isStatusCodeNNNN method, and only under
	 * layout 1. Reassigning a field changes the number that method tests for.
	 */
	public static int statusCode1001 = 1001;
	public static int statusCode1002 = 1002;
	public static int statusCode1003 = 1003;
	public static int statusCode1004 = 1004;
	public static int statusCode1005 = 1005;
	public static int statusCode1006 = 1006;
	public static int statusCode1008 = 1008;
	public static int statusCode1009 = 1009;
	public static int statusCode1010 = 1010;
	public static int statusCode40002 = 40002;
	public static int statusCode40012 = 40012;

	/**
	 * Always reads the "data" key, whatever dataKey is set to.
	 */
	public static boolean hasDataObject(String json) {
		// If the reply fails isSuccess, this returns false without parsing again. A data value
		// that is missing or not a JSON object makes getJSONObject throw, which also ends in
		// false.
		if (isSuccess(json)) {
			try {
				JSONObject object = new JSONObject(json);
				JSONObject dataObj = object.getJSONObject("data");
				// An object's toString is never empty, at least "{}", so an empty data object
				// still counts as present.
				if (!TextUtils.isEmpty(dataObj.toString())) {
					return true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * Always reads the "data" key, whatever dataKey is set to.
	 */
	public static boolean hasDataArray(String json) {
		if (isSuccess(json)) {
			try {
				JSONObject object = new JSONObject(json);
				JSONArray jsonArray = object.getJSONArray("data");
				// Here the length test does the work: "[]" gives false, while [1] gives true.
				if (!TextUtils.isEmpty(jsonArray.toString()) && jsonArray.length() > 0) {
					return true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	public static boolean isSuccess(String json) {
		boolean isSuccess = false;
		try {
			if (!TextUtils.isEmpty(json)) {
				JSONObject object = new JSONObject(json);
				// Under layout 1, {"code":200} gives true and {"code":500} gives false. A reply
				// with no code key throws, is caught, and gives false.
				switch (protocolType) {
				case 1:
					int code = object.getInt(codeKey);
					if (code == 200) {
						isSuccess = true;
					}
					break;
				case 2:
					String state = object.getString(stateKey);
					// getString turns a JSON boolean into text, so both {"state":true} and
					// {"state":"true"} count as success.
					if (TextUtils.equals(state, "true")) {
						isSuccess = true;
					}
					break;
				case 3:
					// Layout 3 reads the code key as a boolean and returns it at once. Any
					// protocolType other than 1 to 3 leaves the result false.
					boolean success = object.getBoolean(codeKey);
					return success;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return isSuccess;
	}

	/**
	 * Null comes back for empty input, a missing key, or an unknown protocolType. Layout 2 takes
	 * its message from the result key. Layouts 1 and 3 both use messageKey.
	 */
	public static String getMessage(String json) {
		String message = null;
		try {
			if (!TextUtils.isEmpty(json)) {
				JSONObject object = new JSONObject(json);
				switch (protocolType) {
				case 1:
					message = object.getString(messageKey);
					break;
				case 2:
					message = object.getString(resultKey);
					break;
				case 3:
					message = object.getString(messageKey);
					break;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return message;
	}

    /**
     * Only the layout changes here. Every key name keeps its current value.
     */
    public static void setProtocolType(int type) {
        protocolType = type;
    }

	/**
	 * @param type 1：code，data，message 2：state、result 3：code，message
	 */
	public static void setConfig(int type, String codeKey, String messageKey, String dataKey) {
		// The state and result keys are left untouched, so switching back to layout 2 later reuses
		// them.
		protocolType = type;
		JsonResponse.codeKey = codeKey;
		JsonResponse.messageKey = messageKey;
		JsonResponse.dataKey = dataKey;
	}

	public static void setStateConfig(String stateKey, String resultKey) {
		// This forces layout 2. The code, message and data keys are kept for any later switch back
		// to layout 1 or 3.
		protocolType = 2;
		JsonResponse.stateKey = stateKey;
		JsonResponse.resultKey = resultKey;
	}

	public static void setCodeConfig(String codeKey, String messageKey, String dataKey) {
		protocolType = 1;
		JsonResponse.codeKey = codeKey;
		JsonResponse.messageKey = messageKey;
		JsonResponse.dataKey = dataKey;
	}

	public static boolean isUnauthorized(String json) {
		boolean unauthorized = false;
		try {
			if (!TextUtils.isEmpty(json)) {
				JSONObject object = new JSONObject(json);
				// Layout 1 compares the integer code. Layouts 2 and 3 both compare the state
				// field's text with the unauthorized value, so under layout 3 the code key is
				// never read here.
				switch (protocolType) {
				case 1:
					if (object.getInt(codeKey) == unauthorizedStatus) {
						unauthorized = true;
					}
					break;
				case 2:
					if (TextUtils.equals(object.getString(stateKey), String.valueOf(unauthorizedStatus))) {
						unauthorized = true;
					}
					break;
				case 3:
					if (TextUtils.equals(object.getString(stateKey), String.valueOf(unauthorizedStatus))) {
						unauthorized = true;
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return unauthorized;
	}

	/**
	 * All isStatusCodeNNNN methods share this shape. The switch has only a layout 1 case, so under
	 * any other layout they return false even when the code matches.
	 */
	public static boolean isStatusCode1003(String json) {
		boolean isStatusCode1003 = false;
		try {
			if (!TextUtils.isEmpty(json)) {
				JSONObject object = new JSONObject(json);
				switch (protocolType) {
				case 1:
					if (object.getInt(codeKey) == statusCode1003) {
						isStatusCode1003 = true;
					}
					break;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return isStatusCode1003;
	}

	public static boolean isStatusCode1004(String json) {
		boolean isStatusCode1004 = false;
		try {
			if (!TextUtils.isEmpty(json)) {
				JSONObject object = new JSONObject(json);
				switch (protocolType) {
				case 1:
					if (object.getInt(codeKey) == statusCode1004) {
						isStatusCode1004 = true;
					}
					break;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return isStatusCode1004;
	}

	public static boolean isStatusCode1005(String json) {
		boolean isStatusCode1005 = false;
		try {
			if (!TextUtils.isEmpty(json)) {
				JSONObject object = new JSONObject(json);
				switch (protocolType) {
				case 1:
					if (object.getInt(codeKey) == statusCode1005) {
						isStatusCode1005 = true;
					}
					break;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return isStatusCode1005;
	}

	public static boolean isStatusCode1006(String json) {
		boolean isStatusCode1006 = false;
		try {
			if (!TextUtils.isEmpty(json)) {
				JSONObject object = new JSONObject(json);
				switch (protocolType) {
				case 1:
					if (object.getInt(codeKey) == statusCode1006) {
						isStatusCode1006 = true;
					}
					break;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return isStatusCode1006;
	}

	public static boolean isStatusCode1008(String json) {
		boolean isStatusCode1008 = false;
		try {
			if (!TextUtils.isEmpty(json)) {
				JSONObject object = new JSONObject(json);
				switch (protocolType) {
				case 1:
					if (object.getInt(codeKey) == statusCode1008) {
						isStatusCode1008 = true;
					}
					break;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return isStatusCode1008;
	}

	public static boolean isStatusCode1009(String json) {
		boolean isStatusCode1009 = false;
		try {
			if (!TextUtils.isEmpty(json)) {
				JSONObject object = new JSONObject(json);
				switch (protocolType) {
				case 1:
					if (object.getInt(codeKey) == statusCode1009) {
						isStatusCode1009 = true;
					}
					break;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return isStatusCode1009;
	}

	public static boolean isStatusCode1010(String json) {
		boolean isStatusCode1010 = false;
		try {
			if (!TextUtils.isEmpty(json)) {
				JSONObject object = new JSONObject(json);
				switch (protocolType) {
				case 1:
					if (object.getInt(codeKey) == statusCode1010) {
						isStatusCode1010 = true;
					}
					break;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return isStatusCode1010;
	}

	public static boolean isStatusCode40002(String json) {
		boolean isStatusCode40002 = false;
		try {
			if (!TextUtils.isEmpty(json)) {
				JSONObject object = new JSONObject(json);
				switch (protocolType) {
				case 1:
					if (object.getInt(codeKey) == statusCode40002) {
						isStatusCode40002 = true;
					}
					break;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return isStatusCode40002;
	}

	public static boolean isStatusCode40012(String json) {
		boolean isStatusCode40012 = false;
		try {
			if (!TextUtils.isEmpty(json)) {
				JSONObject object = new JSONObject(json);
				switch (protocolType) {
				case 1:
					if (object.getInt(codeKey) == statusCode40012) {
						isStatusCode40012 = true;
					}
					break;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return isStatusCode40012;
	}

	public static boolean isStatusCode1002(String json) {
		boolean isStatusCode1002 = false;
		try {
			if (!TextUtils.isEmpty(json)) {
				JSONObject object = new JSONObject(json);
				switch (protocolType) {
				case 1:
					if (object.getInt(codeKey) == statusCode1002) {
						isStatusCode1002 = true;
					}
					break;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return isStatusCode1002;
	}

	public static boolean isStatusCode1001(String json) {
		boolean isStatusCode1001 = false;
		try {
			if (!TextUtils.isEmpty(json)) {
				JSONObject object = new JSONObject(json);
				switch (protocolType) {
				case 1:
					if (object.getInt(codeKey) == statusCode1001) {
						isStatusCode1001 = true;
					}
					break;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return isStatusCode1001;
	}

	/**
	 * The result is a new empty list when the reply fails, the array is missing, or the array is
	 * empty. Under layout 2 the array comes from the result key rather than dataKey.
	 */
	public static <T> List<T> parseList(String json, Class<T> cls) {
		List<T> list = new ArrayList<T>();
		if (isSuccess(json)) {
			try {
				JSONObject object = new JSONObject(json);
				JSONArray jsonArray = null;
				switch (protocolType) {
				case 1:
					jsonArray = object.getJSONArray(dataKey);
					break;
				case 2:
					jsonArray = object.getJSONArray(resultKey);
					break;
				case 3:
					jsonArray = object.getJSONArray(dataKey);
					break;
				}
				if (jsonArray != null && jsonArray.length() > 0) {
					// The array is turned back into text so that fastjson, not org.json, builds
					// the typed elements of cls.
					list = com.alibaba.fastjson.JSON.parseArray(jsonArray.toString(), cls);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * The reply is parsed twice, once by isSuccess and once more by getMessage. The toast appears
	 * only for failed replies.
	 */
	public static void showMessageIfFailed(Context context, String json) {
		if (!isSuccess(json)) {
			showMessage(context, json);
		}
	}

	public static void showMessage(Context context, String json) {
		String msg = getMessage(json);
		// A null or empty message shows nothing. So a reply without the message key, or one under
		// an unknown layout, stays silent.
		if (!TextUtils.isEmpty(msg)) {
			ToastUtils.showToast(context, msg, false);
		}
	}

	public static void showMessageIfSuccess(Context context, String json) {
		// This mirrors showMessageIfFailed and shows the message only when isSuccess holds.
		if (isSuccess(json)) {
			showMessage(context, json);
		}
	}
}
