/*
 * Recognises links in the app's own scheme and turns the intent's cmd and params extras into
 * navigation. dispatchIntent opens the main URL for an empty cmd or for launch. For the two detail
 * commands it appends ids read from params to the main URL's query, and for open_html5 it opens
 * the url parameter in a browser; any other cmd does nothing. parseParams turns an a=b&c=d string
 * into a map, and parseUrlParams pulls a command and its parameters out of a cmd=...&params=...
 * string. Everything is static and runs synchronously.
 */
package com.dallevex.videozone.module.splash;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.github.mzule.activityrouter.router.Routers;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.utils.StringUtils;
import com.dallevex.keke.common.utils.UrlUtils;
import com.dallevex.videozone.util.ActivityUtil;

import java.util.HashMap;
import java.util.Map;

public class SplashRouterUtil {
    private static final String TAG = "RouterUtil";

    /**
     * parseUrlParams searches for these markers, and their lengths, 4 and 8, give where the
     * command and the parameter text begin.
     */
    private static final String CMD_PREFIX = "cmd=";
    private static final String PARAMS_PREFIX = "&params=";

    public static final String SCHEME = "huyamanga://";
    public static final String MAIN_URL = "huyamanga://main";

    public static final String PARAM_OBJECT_ID = "objectId";
    public static final String PARAM_SUBJECT_ID = "subjectId";
    public static final String PARAM_OBJECT_TYPE = "objectType";
    public static final String PARAM_CMD = "cmd";

    public static final String CMD_OPEN_HTML5 = "open_html5";
    public static final String CMD_VZ_DETAIL = "vzDetail";
    public static final String CMD_BANGUMI_DETAIL = "bangumiDetail";
    public static final String PARAM_URL = "url";

    public static final String KEY_OBJECT_ID = "objectId";
    public static final String KEY_OBJECT_TYPE = "objectType";
    public static final String KEY_PAGE_ID = "pageId";
    public static final String KEY_SUBJECT_ID = "subjectId";

    /**
     * 判断是否为动漫的路由器url
     */
    public static boolean isRouterUrl(String url) {
        return (!TextUtils.isEmpty(url) && url.startsWith(SCHEME));
    }

    /**
     * 解析后通过路由跳转，同步调用，本类不做异步
     */
    public static void dispatchIntent(Activity activity, Intent intent) {
        // Null arguments or a missing raw URL end the call without opening anything.
        if (activity == null || intent == null) {
            return;
        }

        String sRawUrl = intent.getStringExtra(Routers.KEY_RAW_URL);
        Logger.debug(TAG, "handleIntent :  " + sRawUrl);

        if (TextUtils.isEmpty(sRawUrl)) {
            return;
        }

        String sCmd = intent.getStringExtra("cmd");
        String sFrom = intent.getStringExtra("from");
        Logger.info(TAG, "handleIntent : cmd: " + sCmd + ";from=" + sFrom);
        // With no cmd extra the method falls back to the main screen, the same as cmd launch.
        if (TextUtils.isEmpty(sCmd)) {
            Routers.open(activity, MAIN_URL);
            return;
        }
        if (sCmd.equals("launch")) {
            Routers.open(activity, MAIN_URL);
        } else if (sCmd.equals(CMD_VZ_DETAIL)) {
            String sParams = intent.getStringExtra("params");
            // For a missing params extra parseParams returns an empty map, so both ids stay empty
            // strings and the result is MAIN_URL?objectId=&objectType=. A key absent from a
            // non-empty map comes back as null, which concatenation writes as the text null.
            ArrayMap<String, String> params = SplashRouterUtil.parseParams(sParams);
            String sObejctId = "";
            String sObjectType = "";
            if (params != null && params.size() > 0) {
                sObejctId = params.get("objectId");
                sObjectType = params.get("objectType");
            }
            // For example, params objectId=42&objectType=1 opens
            // MAIN_URL?objectId=42&objectType=1.
            Routers.open(activity, MAIN_URL + "?" + "objectId=" + sObejctId + "&" + "objectType=" + sObjectType);
        } else if (sCmd.equals(CMD_BANGUMI_DETAIL)) {
            String params = intent.getStringExtra("params");
            ArrayMap<String, String> paramMap = parseParams(params);
            String sSubjectId = "";
            String sObjectType = "";
            if (paramMap != null && paramMap.size() > 0) {
                sSubjectId = paramMap.get("subjectId");
                sObjectType = paramMap.get("objectType");
            }
            // Works like the vzDetail branch, except that the id travels as subjectId.
            Routers.open(activity, MAIN_URL + "?" + "subjectId=" + sSubjectId + "&" + "objectType=" + sObjectType);
        } else if (sCmd.equals(CMD_OPEN_HTML5)) {
            // The url value is the text after url= up to the next &, because parseParams splits on
            // & first.
            ActivityUtil.openBrowser(activity, "", parseParams(intent.getStringExtra("params")).get(PARAM_URL));
        }
    }

    /**
     * Splits on & and then splits each piece on its first =, so a=1&b=x=y&flag gives a=1, b=x=y
     * and flag with an empty value. Empty pieces from && are skipped, and a repeated key keeps the
     * later value. Null or empty input returns an empty map rather than null.
     */
    public static ArrayMap<String, String> parseParams(String data) {
        Logger.debug(TAG, "getParams : " + data);
        ArrayMap<String, String> params = new ArrayMap<>();
        if (!TextUtils.isEmpty(data)) {
            String[] splitData = data.split("&");
            for (String splitStr : splitData) {
                if (!TextUtils.isEmpty(splitStr)) {
                    String[] keyValue = splitStr.split("=", 2);
                    String key = keyValue[0];
                    String value = keyValue.length > 1 ? keyValue[1] : "";
                    params.put(key, value);
                    Logger.debug(TAG, "getParams key:" + key + ";value:" + value);
                }
            }
        }
        return params;
    }


    /**
     * 解析数据 格式如下: cmd=open_html5 & params=url=xxxxxxx&a=b
     */
    public static Map<String, String> parseUrlParams(String data) {
        // Parses the result of UrlUtils.decode. Example: for cmd=open_html5&params=url=xxx&a=b,
        // cmd= is at 0 and &params= is at 14, so the command is the text from 4 to 14, open_html5.
        // The text from 22, url=xxx&a=b, then yields url=xxx and a=b.
        Map<String, String> params = new HashMap<String, String>();
        data = UrlUtils.decode(data);
        // Four characters or fewer cannot hold cmd= plus a command, so an empty map is returned.
        if (StringUtils.isEmpty(data) || data.length() <= 4) {
            return params;
        }
        int index = data.indexOf("cmd=");
        if (index >= 0) {
            int indexParams = data.indexOf("&params=");
            int start = index + CMD_PREFIX.length();
            // Without &params= the command runs to the end of the string.
            int end = indexParams;
            if (end < 0) {
                end = data.length();
            }
            // When &params= comes before cmd=, end is not past index, so no command is stored.
            if (index >= 0 && end >= 0 && end > index) { // 必须有命令
                String cmd = data.substring(start, end);
                params.put("cmd", cmd);
                if (indexParams >= 0) {
                    index = indexParams;
                    start = index + PARAMS_PREFIX.length();
                    String sParams = null;
                    // If the string ends right after &params=, there is no parameter text, and
                    // only the command is returned.
                    if (start < data.length()) {
                        sParams = data.substring(start);
                    }
                    if (sParams != null && !StringUtils.isEmpty(sParams)) {
                        String[] aParams = sParams.split("&");
                        for (String param : aParams) {
                            String[] aData = param.split("=", 2);
                            // A piece with no = stops parsing and returns what has been collected
                            // so far; url=a&x&b=c keeps the command and url only.
                            if (aData.length <= 1) {
                                return params;
                            }

                            // The split limit of 2 gives at most two parts, so each piece adds one
                            // key and value.
                            int len = aData.length;
                            int i = 0;
                            while (i < len) {
                                String key = aData[i];
                                ++i;
                                if (i >= len) {
                                    break;
                                }
                                String value = aData[i];
                                params.put(key, value);
                                ++i;
                                if (i >= len) {
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        return params;
    }

}
