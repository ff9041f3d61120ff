/*
 * Builds the parameter maps that are sent with the app's server requests, one static method per
 * request. Most methods start from getBaseMap, which returns a fresh FieldMap, and put their
 * arguments under fixed keys; a null value put into that map removes the key instead of storing
 * it. getOauthLoginRegisterParam and getReportParam instead convert a whole bean with
 * BeanMapUtils.toParamMap. getOauthLoginParam and getMineBangumiParam read the current login state
 * from LoginHelper2 at call time, and the getBaseMap-based methods keep no state between calls.
 */
package com.dallevex.videozone.zbean.requestbody;

import com.dallevex.keke.common.utils.BeanMapUtils;
import com.dallevex.videozone.module.login.LoginHelper2;
import com.dallevex.videozone.module.report.ReportInfo;

import java.util.HashMap;
import java.util.Map;

public class ParamsFactory {


    /**
     * The result comes from BeanMapUtils, not from getBaseMap, so FieldMap's null handling does
     * not apply here.
     */
    public static Map<String, Object> getOauthLoginRegisterParam(UserOauthLoginBody body) {
        return BeanMapUtils.toParamMap(body, false);
    }

    /**
     * All four values are read from LoginHelper2 at call time, and any that comes back null is
     * left out of the map by FieldMap.
     */
    public static Map<String, Object> getOauthLoginParam() {
        Map<String, Object> map = getBaseMap();
        map.put("hyid", LoginHelper2.getHyidString());
        map.put("token", LoginHelper2.getToken2());
        map.put("tokenType", LoginHelper2.getTokenTypeString());
        map.put("regOrigin", LoginHelper2.getLoginTypeString());
        return map;
    }

    /**
     * Returns a new HashMap on each call, so callers never share a map and may add keys freely. A
     * null String argument leaves its key out of the map.
     */
    public static Map<String, Object> getBaseMap() {
        return new FieldMap();
    }

    /**
     * Retrofit refuses a null field value before sending.
     */
    static class FieldMap extends HashMap<String, Object> {
        /**
         * Only put is overridden; other Map methods that add entries do not pass through this
         * check.
         */
        @Override
        public Object put(String key, Object value) {
            // remove returns the previous value, so the return still matches put's old-value
            // contract, and a later null clears an earlier value: put("nick","a") then
            // put("nick",null) leaves no "nick" key.
            return value == null ? remove(key) : super.put(key, value);
        }
    }

    /**
     * Boxed primitives are never null, so both keys are always present.
     */
    public static Map<String, Object> getDetail(long objectId, int objectType) {
        Map<String, Object> map = getBaseMap();
        map.put("objectId", objectId);
        map.put("objectType", objectType);
        return map;
    }

    /**
     * A null action is dropped, leaving only the two id keys.
     */
    public static Map<String, Object> getVideoActionParam(long objectId, int objectType,
                                                          String action) {
        Map<String, Object> map = getBaseMap();
        map.put("objectId", objectId);
        map.put("objectType", objectType);
        map.put("action", action);
        return map;
    }

    /**
     * The page size is fixed at 10; getHomeVideoParam and getHomeParam build the same map.
     */
    public static Map<String, Object> getHomeEntryParam(int page){
        Map<String, Object> param = getBaseMap();
        param.put("page", page);
        param.put("pageSize", 10);
        return param;
    }

    public static Map<String, Object> getHomeVideoParam(int page){
        Map<String, Object> param = getBaseMap();
        param.put("page", page);
        param.put("pageSize", 10);
        return param;
    }

    /**
     * commentId is sent under "objectId" and type under "objectType", not under their own names.
     */
    public static Map<String, Object> getComments(long commentId, int type, int page) {
        Map<String, Object> map = getBaseMap();
        map.put("objectId", commentId);
        map.put("objectType", type);
        map.put("page", page);
        return map;
    }

    /**
     * Server keys differ from the parameter names: toUserId goes out as "toUid", replyId as "pid"
     * and comment as "text".
     */
    public static Map<String, Object> addComment(long objectId, int objectType, long toUserId, long replyId, String comment) {
        Map<String, Object> map = getBaseMap();
        map.put("objectId", objectId);
        map.put("objectType", objectType);
        map.put("toUid", toUserId);
        map.put("pid", replyId);
        map.put("text", comment);
        return map;
    }

    /**
     * objectId is sent under the "commentId" key.
     */
    public static Map<String, Object> getCommentActionParam(long objectId,
                                                            String action) {
        Map<String, Object> map = getBaseMap();
        map.put("commentId", objectId);
        map.put("action", action);
        return map;

    }

    public static Map<String, Object> getUserActionParam(long targetId,
                                                         int relation){
        Map<String, Object> map = getBaseMap();
        map.put("targetId", targetId);
        map.put("relation", relation);
        return map;

    }

    /**
     * "netType" is always the fixed string "Wifi", whatever network the device is on.
     */
    public static Map<String, Object> getVideoDataParam(long objectId, int objectType,
                                                        String quality){
        Map<String, Object> map = getBaseMap();
        map.put("objectId", objectId);
        map.put("objectType", objectType);
        map.put("quality", quality);
        map.put("netType", "Wifi");
        return map;
    }

    public static Map<String, Object> getReplyParam(long commentId, int page){
        Map<String, Object> map = getBaseMap();
        map.put("commentId", commentId);
        map.put("page", page);
        return map;
    }

    /**
     * Only content and fontColor can be null, and either one is then left out; the numeric keys
     * are always present.
     */
    public static Map<String, Object> getSendDanmakuParam(String content, String fontColor, int showType,
                                                          long playTime, int objectType, long objectId){
        Map<String, Object> map = getBaseMap();
        map.put("content", content);
        map.put("fontColor", fontColor);
        map.put("showType", showType);
        map.put("playTime", playTime);
        map.put("objectType", objectType);
        map.put("objectId", objectId);
        return map;
    }

    public static Map<String, Object> getHistoryDanmakuParam(long objectId, long startTime, long duration){
        Map<String, Object> map = getBaseMap();
        map.put("objectId", objectId);
        map.put("startTime", startTime);
        map.put("duration", duration);
        return map;
    }


    public static Map<String, Object> getUserId(long userId){
        Map<String, Object> map = getBaseMap();
        map.put("userId", userId);
        return map;
    }

    /**
     * name is sent as "nick" and icon as "avatar"; a null name or icon drops that key while gender
     * and birthday stay.
     */
    public static Map<String, Object> updateUser(int birthday, int gender,
                                                 String name, String icon){
        Map<String, Object> map = getBaseMap();
        map.put("nick", name);
        map.put("avatar", icon);
        map.put("gender", gender);
        map.put("birthday", birthday);
        return map;
    }

    public static Map<String, Object> getHomeParam(int page){
        Map<String, Object> map = getBaseMap();
        map.put("page", page);
        map.put("pageSize", 10);
        return map;
    }

    /**
     * A null name yields an empty map, since FieldMap drops the key.
     */
    public static Map<String, Object> updateUserNick(String name){
        Map<String, Object> map = getBaseMap();
        map.put("nick", name);
        return map;
    }

    public static Map<String, Object> updateUserAvatar(String avatar){
        Map<String, Object> map = getBaseMap();
        map.put("avatar", avatar);
        return map;
    }

    public static Map<String, Object> updateUserGender(int gender){
        Map<String, Object> map = getBaseMap();
        map.put("gender", gender);
        return map;
    }

    public static Map<String, Object> updateUserSign(String sign){
        Map<String, Object> map = getBaseMap();
        map.put("sign", sign);
        return map;
    }

    public static Map<String, Object> updateUserBirthday(int birthday){
        Map<String, Object> map = getBaseMap();
        map.put("birthday", birthday);
        return map;
    }

    /**
     * The argument named sign is sent under the "city" key.
     */
    public static Map<String, Object> updateUserCity(String sign){
        Map<String, Object> map = getBaseMap();
        map.put("city", sign);
        return map;
    }
    /**
     * Either value may be null and is then left out, so the map can hold one, both or neither key.
     */
    public static Map<String, Object> updateUserCityAndCountry(String city, String country){
        Map<String, Object> map = getBaseMap();
        map.put("city", city);
        map.put("country", country);
        return map;
    }

    public static Map<String, Object> getBangumiParam(long subjectId){
        Map<String, Object> map = getBaseMap();
        map.put("subjectId", subjectId);
        return map;
    }

    /**
     * objectType is a long here, so it is stored as a Long, while getVideoActionParam stores it as
     * an Integer.
     */
    public static Map<String, Object> getBanguMiActionOptParam(long objectId, long objectType, String action){
        Map<String, Object> map = getBaseMap();
        map.put("objectId", objectId);
        map.put("objectType", objectType);
        map.put("action", action);
        return map;
    }

    /**
     * The page size key is "size" rather than "pageSize", and action is sent under "tag".
     */
    public static Map<String, Object> getBangumiVideoParam(long subjectId, int page, int size, String action){
        Map<String, Object> map = getBaseMap();
        map.put("subjectId", subjectId);
        map.put("page", page);
        map.put("size", size);
        map.put("tag", action);
        return map;
    }

    public static Map<String, Object> getBangumiUrlParam(long subjectId, long id){
        Map<String, Object> map = getBaseMap();
        map.put("subjectId", subjectId);
        map.put("id", id);
        return map;
    }

    /**
     * The page size is fixed at 20 here, unlike the 10 used by the home-list methods.
     */
    public static Map<String, Object> getUserList(long id, int page, int type){
        Map<String, Object> map = getBaseMap();
        map.put("userId", id);
        map.put("page", page);
        map.put("pageSize", 20);
        map.put("type", type);
        return map;
    }

    /**
     * Like getOauthLoginRegisterParam, this is built by BeanMapUtils and not through FieldMap.
     */
    public static Map<String, Object> getReportParam(ReportInfo info){
        return BeanMapUtils.toParamMap(info, false);
    }

    /**
     * chnId is sent under the key "chnlId".
     */
    public static Map<String, Object> getBangumiChnlParam(long chnId){
        Map<String, Object> map = getBaseMap();
        map.put("chnlId", chnId);
        return map;
    }

    public static Map<String, Object> getBangumiTagParam(int page, String tag){
        Map<String, Object> map = getBaseMap();
        map.put("page", page);
        map.put("tag", tag);
        return map;
    }


    /**
     * The user id is read from LoginHelper2 when the map is built.
     */
    public static Map<String, Object> getMineBangumiParam(){
        Map<String, Object> map = getBaseMap();
        map.put("userId", LoginHelper2.getUserId());
        return map;
    }


    /**
     * content is sent under "keyword"; a null content leaves only "page".
     */
    public static Map<String, Object> getSearchBangumi(String content, int page) {
        Map<String, Object> map = getBaseMap();
        map.put("keyword", content);
        map.put("page", page);
        return map;
    }

    /**
     * rec is sent under the key "type".
     */
    public static Map<String, Object> getSearchRecBan(int rec) {
        Map<String, Object> map = getBaseMap();
        map.put("type", rec);
        return map;
    }

    /**
     * isPush is sent as the int under "push".
     */
    public static Map<String, Object> getConfigParams(int isPush) {
        Map<String, Object> map = getBaseMap();
        map.put("push", isPush);
        return map;
    }

    /**
     * Builds the same keys as getBanguMiActionOptParam.
     */
    public static Map<String, Object> getSubjectStatParams(long objectId, long type, String action) {
        Map<String, Object> map = getBaseMap();
        map.put("objectId", objectId);
        map.put("objectType", type);
        map.put("action", action);
        return map;
    }
}
