/*
 * Answers the app's API requests from the in-memory Store. handle is synchronized, so each
 * request's params and user stay in the shared fields p and me while it runs; it switches on the
 * path and returns the response data, or null for a path it does not know. A parameter that is
 * missing or not a number reads as 0. A request with no user where uid is needed, empty comment,
 * danmaku or nick text, and ids that need or comment cannot find all throw Fail with a code and
 * message. Lists are split into pages by paged, and video and bangumi items are rebuilt from the
 * Store on every call, adding the viewer's follow, digg, repin and relation state where the
 * response carries it.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.Store.o;
import static stubserver.Store.set;

/**
 * Part of the stand-in for the app's backend: the endpoints of the app's VideoZoneApi, answered
 * from the Store. Each returns the envelope's data; a Fail becomes {code, message}.
 */
class Api {

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final Store s;
    private Map<String, String> p;
    private JsonObject me;

    Api(Store store) {
        this.s = store;
    }

    synchronized JsonElement handle(String path, Map<String, String> params, JsonObject user) {
        p = params;
        me = user;
        switch (path) {
            case "/user/global/list": return globalConfig();
            case "/user/conf/detail": return o("userId", uid(), "push", push());
            case "/user/conf/update": s.push.put(uid(), (int) num("push")); return ok();
            case "/user/oauth/login": return login();
            case "/user/info/detail": return userInfo(need(s.users, num("userId"), "用户不存在"));
            case "/user/info/update": return updateUser();
            case "/user/rela/update": return toggle(s.relations, need(s.users, num("targetId"), "用户不存在"), num("relation") == 3);
            case "/user/opt/opt": return videoAction();
            case "/user/opt/detail": return userVideos();
            case "/user/opt/cartoon": return toggle(s.follows, need(s.bangumi, num("objectId"), "番剧不存在"), "follow".equals(p.get("action")));
            case "/user/expose/add": return record(s.reports);
            case "/content/subject/stat": return record(s.stats);
            case "/content/user/cartoon": return mineBangumi();
            case "/content/anime/info": return bangumiInfo();
            case "/content/anime/relate": return bangumiRelate();
            case "/content/anime/staff": return detail(need(s.bangumi, num("subjectId"), "番剧不存在")).get("staffs");
            case "/content/episode/playUrl": return playUrls();
            case "/video/detail": return videoDetail(need(s.videos, num("objectId"), "视频不存在"));
            case "/video/playurl/page": return playInfo(num("objectId"));
            case "/reply/comment/list": return commentList();
            case "/reply/comment/replies": return commentReplies();
            case "/reply/comment/add": return addComment();
            case "/reply/comment/addOpt": return toggle(s.commentDiggs, comment(num("commentId")), true);
            case "/reply/comment/delOpt": return toggle(s.commentDiggs, comment(num("commentId")), false);
            case "/danmaku/dm/list": return danmakuList();
            case "/danmaku/dm/add": return addDanmaku();
            case "/page/list": return homeEntries();
            case "/page/list/video": return homeVideos();
            case "/page/list/cartoon": return o("follow", followRow(), "recommend", channelList());
            case "/page/cartoonStore": return store();
            case "/page/chnl/rec": return channelList();
            case "/page/search/anime": return searchBangumi();
            case "/page/AnimesByTag": return byTag();
            case "/page/catalogue": return catalogue();
            default: return null;
        }
    }

    // ---- request helpers ----

    private long num(String key) {
        try {
            return Long.parseLong(p.get(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private int page() {
        return (int) Math.max(1, num("page"));
    }

    private long uid() {
        if (me == null) {
            throw new Fail(401, "请先登录");
        }
        return me.get("id").getAsLong();
    }

    private long viewer() {
        return me == null ? 0 : me.get("id").getAsLong();
    }

    private static <T> T need(Map<Long, T> map, long id, String message) {
        T item = map.get(id);
        if (item == null) {
            throw new Fail(404, message);
        }
        return item;
    }

    private static JsonObject ok() {
        return new JsonObject();
    }

    private int push() {
        Integer push = s.push.get(uid());
        return push == null ? 0 : push;
    }

    /** adds or removes the item's id in the current user's set */
    private JsonObject toggle(Map<Long, Set<Long>> sets, JsonObject item, boolean add) {
        long id = item.has("seasonId") ? item.get("seasonId").getAsLong()
                : item.has("videoId") ? item.get("videoId").getAsLong() : item.get("id").getAsLong();
        if (add) {
            set(sets, uid()).add(id);
        } else {
            set(sets, uid()).remove(id);
        }
        return ok();
    }

    private JsonObject record(List<JsonObject> list) {
        JsonObject r = Store.GSON.toJsonTree(p).getAsJsonObject();
        r.addProperty("reporter", viewer());
        list.add(r);
        return ok();
    }

    /** one page of items: {hasMore, key: [...]}, hasMore as 0/1 where the app reads an int */
    private static JsonObject paged(List<? extends JsonElement> all, int page, int size, String key, boolean intHasMore) {
        JsonArray list = new JsonArray();
        int from = (page - 1) * size;
        for (int i = from; i >= 0 && i < Math.min(all.size(), from + size); i++) {
            list.add(all.get(i));
        }
        boolean more = all.size() > from + size;
        return o("hasMore", intHasMore ? (Object) (more ? 1 : 0) : more, key, list);
    }

    // ---- users ----

    private JsonObject globalConfig() {
        JsonArray origins = new JsonArray();
        origins.add(o("origin", 1, "name", "站内播放", "image", s.img("origin/1")));
        origins.add(o("origin", 2, "name", "合作网站", "image", s.img("origin/2")));
        return o("danmakuDuration", 360000, "danmakuColor", new String[]{"0xffffff", "0xcb2a20", "0xff46ae", "0x52aa4d",
                "0xa024c4", "0xffc12d", "0x1c3b9b", "0x2a92fc"},
                "searchTip", new String[]{"星之海", "夏日祭物语"}, "shareContent", new String[]{"这个视频超好看，快来一起看！"},
                "upgrade", s.upgrade, "udbByPass", 2, "playOrigin", origins);
    }

    private JsonObject login() {
        String hyid = p.get("hyid");
        if (hyid == null || !hyid.matches("\\d+")) {
            throw new Fail(400, "登录信息无效");
        }
        JsonObject user = null;
        for (JsonObject u : s.users.values()) {
            if (hyid.equals(u.get("hyid").getAsString())) {
                user = u;
            }
        }
        if (user == null) {
            long id = 10001 + s.users.size();
            String nick = p.get("nick");
            user = s.addUser(id, Long.parseLong(hyid), nick == null || nick.isEmpty() ? "用户" + hyid : nick,
                    (int) num("gender"), (int) num("birthday"), p.containsKey("sign") ? p.get("sign") : "", p.containsKey("city") ? p.get("city") : "");
            if (p.get("avatar") != null && !p.get("avatar").isEmpty()) {
                user.addProperty("avatar", p.get("avatar"));
            }
        }
        return o("user", userInfo(user), "vzUid", user.get("vzUid").getAsString());
    }

    private JsonObject userInfo(JsonObject u) {
        JsonObject info = u.deepCopy();
        info.remove("vzUid");
        return info;
    }

    private JsonObject updateUser() {
        JsonObject user = s.user(uid());
        if (p.containsKey("nick") && p.get("nick").trim().isEmpty()) {
            throw new Fail(400, "昵称不能为空");
        }
        for (String key : new String[]{"nick", "avatar", "sign", "city", "country"}) {
            if (p.containsKey(key)) {
                user.addProperty(key, p.get(key));
            }
        }
        for (String key : new String[]{"gender", "birthday"}) {
            if (p.containsKey(key)) {
                user.addProperty(key, num(key));
            }
        }
        return ok();
    }

    private JsonObject videoAction() {
        JsonObject video = need(s.videos, num("objectId"), "视频不存在");
        String action = p.get("action");
        return toggle(action != null && action.endsWith("digg") ? s.diggs : s.repins, video, action != null && !action.startsWith("un"));
    }

    private JsonObject userVideos() {
        long userId = num("userId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : s.videos.values()) {
            boolean mine = num("type") == 1 ? set(s.diggs, userId).contains(v.get("videoId").getAsLong())
                    : v.get("userId").getAsLong() == userId;
            if (mine) {
                list.add(videoItem(v));
            }
        }
        return paged(list, page(), (int) Math.max(1, num("pageSize")), "list", false);
    }

    // ---- videos ----

    private JsonObject videoUser(long userId) {
        JsonObject u = s.user(userId);
        int fans = 0;
        for (Set<Long> followed : s.relations.values()) {
            fans += followed.contains(userId) ? 1 : 0;
        }
        return o("id", userId, "userId", userId, "hyid", u.get("hyid"), "nick", u.get("nick"), "avatar", u.get("avatar"), "follows", fans);
    }

    private int replyCount(long objectId) {
        int count = 0;
        for (JsonObject c : s.comments) {
            count += c.get("objectId").getAsLong() == objectId ? 1 : 0;
        }
        return count;
    }

    /** a video as the lists show it: pages with their play info */
    private JsonObject videoItem(JsonObject v) {
        long id = v.get("videoId").getAsLong();
        JsonArray pages = new JsonArray();
        for (JsonElement page : v.getAsJsonArray("pages")) {
            JsonObject copy = page.getAsJsonObject().deepCopy();
            copy.add("video", playInfo(copy.get("pageId").getAsLong()));
            pages.add(copy);
        }
        return o("videoId", id, "oty", Store.VIDEO, "title", v.get("title"), "cover", v.get("cover"), "pubTime", v.get("pubTime"),
                "status", v.get("status"), "relation", 0, "stat", o("play", v.get("play"), "reply", replyCount(id)),
                "user", videoUser(v.get("userId").getAsLong()), "pages", pages);
    }

    private JsonObject videoDetail(JsonObject v) {
        long id = v.get("videoId").getAsLong();
        JsonObject detail = videoItem(v);
        long upId = v.get("userId").getAsLong();
        JsonArray relates = new JsonArray();
        for (JsonObject other : s.videos.values()) {
            if (other != v && other.get("tag").equals(v.get("tag"))) {
                relates.add(videoItem(other));
            }
        }
        detail.add("desc", v.get("desc"));
        detail.add("relates", relates);
        detail.addProperty("relation", set(s.relations, viewer()).contains(upId) ? 3 : 0);
        detail.add("reqUser", o("digg", set(s.diggs, viewer()).contains(id) ? 1 : 0, "repin", set(s.repins, viewer()).contains(id) ? 1 : 0));
        detail.addProperty("share", s.base + "h5/video/" + id);
        return detail;
    }

    /** play info of a page: two clarities, each one or two media segments served by this server */
    private JsonObject playInfo(long pageId) {
        JsonObject video = s.videoOfPage(pageId);
        JsonObject page = null;
        for (JsonElement e : video == null ? new JsonArray() : video.getAsJsonArray("pages")) {
            page = e.getAsJsonObject().get("pageId").getAsLong() == pageId ? e.getAsJsonObject() : page;
        }
        if (page == null) {
            throw new Fail(404, "视频不存在");
        }
        long duration = page.get("duration").getAsLong();
        JsonArray clarities = new JsonArray();
        int[] qualities = {720, 480};
        for (int q : qualities) {
            JsonArray durl = new JsonArray();
            for (int part = 1; part <= 2; part++) {
                durl.add(o("order", part, "url", pageId + "/" + q + "/" + part + ".mp4",
                        "lengthSize", duration / 2 + "," + StubServer.MEDIA.length));
            }
            clarities.add(o("quality", q, "width", q * 16 / 9, "height", q, "prefix", s.base + "media/", "durl", durl));
        }
        return o("duration", duration, "expire", System.currentTimeMillis() + 86400000L, "format", 1, "videoList", clarities,
                "acceptClarityParams", new String[]{"高清,hd,720", "标清,sd,480"}, "downloadUrl", s.base + "media/" + pageId + "/720/1.mp4");
    }

    // ---- comments ----

    private JsonObject comment(long id) {
        for (JsonObject c : s.comments) {
            if (c.get("id").getAsLong() == id) {
                return c;
            }
        }
        throw new Fail(404, "评论不存在");
    }

    private List<JsonObject> children(long pid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : s.comments) {
            if (c.get("pid").getAsLong() == pid) {
                list.add(c);
            }
        }
        return list;
    }

    private JsonObject commentInfo(JsonObject c) {
        long id = c.get("id").getAsLong();
        JsonObject u = s.user(c.get("userId").getAsLong());
        JsonObject to = s.user(c.get("toUid").getAsLong());
        int diggs = 0;
        for (Set<Long> dugg : s.commentDiggs.values()) {
            diggs += dugg.contains(id) ? 1 : 0;
        }
        return o("id", id, "userId", c.get("userId"), "nick", u.get("nick"), "avatar", u.get("avatar"), "text", c.get("text"),
                "createTime", c.get("createTime"), "diggCount", diggs, "diggState", set(s.commentDiggs, viewer()).contains(id) ? 1 : 0,
                "replyCount", children(id).size(), "pid", c.get("pid"), "toUid", c.get("toUid"), "toNick", to == null ? "" : to.get("nick").getAsString());
    }

    private JsonObject commentList() {
        List<JsonObject> top = new ArrayList<>();
        for (JsonObject c : s.comments) {
            if (c.get("pid").getAsLong() == 0 && c.get("objectId").getAsLong() == num("objectId")
                    && c.get("objectType").getAsLong() == num("objectType")) {
                top.add(0, commentInfo(c));
            }
        }
        JsonObject result = paged(top, page(), 10, "list", false);
        JsonObject replies = new JsonObject();
        for (JsonElement e : result.getAsJsonArray("list")) {
            long id = e.getAsJsonObject().get("id").getAsLong();
            List<JsonObject> kids = children(id);
            if (!kids.isEmpty()) {
                JsonArray list = new JsonArray();
                for (JsonObject kid : kids.subList(0, Math.min(3, kids.size()))) {
                    list.add(commentInfo(kid));
                }
                replies.add(String.valueOf(id), o("count", kids.size(), "list", list));
            }
        }
        result.add("reply", replies);
        return result;
    }

    private JsonObject commentReplies() {
        JsonObject parent = comment(num("commentId"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject kid : children(parent.get("id").getAsLong())) {
            list.add(commentInfo(kid));
        }
        JsonObject result = paged(list, page(), 10, "list", false);
        result.add("comment", commentInfo(parent));
        result.addProperty("count", list.size());
        return result;
    }

    private JsonObject addComment() {
        long userId = uid();
        String text = p.get("text");
        if (text == null || text.trim().isEmpty()) {
            throw new Fail(400, "评论内容不能为空");
        }
        long pid = num("pid");
        if (pid != 0) {
            comment(pid);
        }
        JsonObject c = s.addComment(num("objectId"), (int) num("objectType"), userId, text, pid, num("toUid"), System.currentTimeMillis());
        return o("id", c.get("id"), "createTime", c.get("createTime"), "text", text);
    }

    // ---- danmaku ----

    private JsonArray danmakuList() {
        long start = num("startTime");
        long end = start + num("duration");
        List<JsonObject> items = new ArrayList<>();
        List<JsonObject> all = s.danmaku.get(num("objectId"));
        for (JsonObject d : all == null ? new ArrayList<JsonObject>() : all) {
            long time = d.get("playTime").getAsLong();
            if (time >= start && time < end) {
                items.add(d);
            }
        }
        Collections.sort(items, new ByPlayTime());
        JsonArray list = new JsonArray();
        for (JsonObject d : items) {
            list.add(d);
        }
        return list;
    }

    /** the app reads a segment's danmaku in play order */
    static class ByPlayTime implements Comparator<JsonObject> {
        @Override
        public int compare(JsonObject a, JsonObject b) {
            return Long.compare(a.get("playTime").getAsLong(), b.get("playTime").getAsLong());
        }
    }

    private JsonObject addDanmaku() {
        long userId = uid();
        String content = p.get("content");
        if (content == null || content.trim().isEmpty()) {
            throw new Fail(400, "弹幕内容不能为空");
        }
        JsonObject d = s.addDanmaku(num("objectId"), (int) num("objectType"), userId, content,
                p.containsKey("fontColor") ? p.get("fontColor") : "0xffffff", (int) num("showType"), num("playTime"));
        return o("id", d.get("id"));
    }

    // ---- bangumi ----

    private static JsonObject detail(JsonObject b) {
        return b.getAsJsonObject("detail");
    }

    /** a bangumi as the lists show it, with the viewer's follow state */
    private JsonObject bangumiItem(JsonObject b) {
        JsonObject item = b.deepCopy();
        item.remove("detail");
        item.addProperty("isFollow", set(s.follows, viewer()).contains(b.get("seasonId").getAsLong()) ? 1 : 0);
        return item;
    }

    private List<JsonObject> bangumiItems(Iterable<? extends JsonElement> seasonIds) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : seasonIds) {
            list.add(bangumiItem(s.bangumi.get(id.getAsLong())));
        }
        return list;
    }

    private JsonArray channelList() {
        JsonArray list = new JsonArray();
        for (JsonObject c : s.channels) {
            JsonArray recommends = new JsonArray();
            for (JsonObject b : bangumiItems(c.getAsJsonArray("seasonIds"))) {
                recommends.add(b);
            }
            list.add(o("chnlId", c.get("chnlId"), "chnlName", c.get("chnlName"), "recommends", recommends));
        }
        return list;
    }

    private JsonObject followRow() {
        JsonArray follows = new JsonArray();
        for (Long id : set(s.follows, viewer())) {
            follows.add(bangumiItem(s.bangumi.get(id)));
        }
        return o("followCount", follows.size(), "start", 0, "follows", follows);
    }

    private JsonObject mineBangumi() {
        JsonArray finish = new JsonArray();
        JsonArray onway = new JsonArray();
        for (Long id : set(s.follows, num("userId"))) {
            JsonObject b = bangumiItem(s.bangumi.get(id));
            (b.get("isFinish").getAsInt() == 1 ? finish : onway).add(b);
        }
        return o("start", 0, "finish", finish, "onway", onway);
    }

    private JsonObject bangumiInfo() {
        JsonObject b = need(s.bangumi, num("subjectId"), "番剧不存在");
        JsonObject d = detail(b);
        JsonObject subject = o("chName", b.get("title"), "originName", b.get("originName"), "cover", b.get("cover"),
                "descr", d.get("descr"), "episodeCount", b.get("totalCount"), "isFinish", b.get("isFinish"),
                "playFirst", b.get("playFirst"), "playSrc", d.get("playSrc"), "playWeek", d.get("playWeek"),
                "producer", d.get("producer"), "score", b.getAsJsonObject("rating").get("score"),
                "staffCount", d.getAsJsonArray("staffs").size(), "tags", b.get("tags"));
        JsonArray videos = new JsonArray();
        for (JsonElement id : d.getAsJsonArray("videoIds")) {
            JsonObject v = videoItem(s.videos.get(id.getAsLong()));
            videos.add(o("videoId", v.get("videoId"), "cover", v.get("cover"), "tag", s.videos.get(id.getAsLong()).get("tag"), "pages", v.get("pages")));
        }
        return o("subject", subject, "staffs", d.get("staffs"), "episodes", d.get("episodes"), "comments", d.get("comments"),
                "videos", videos, "repin", set(s.follows, viewer()).contains(b.get("seasonId").getAsLong()) ? 1 : 0,
                "share", s.base + "h5/bangumi/" + b.get("seasonId").getAsLong());
    }

    private JsonObject bangumiRelate() {
        JsonObject d = detail(need(s.bangumi, num("subjectId"), "番剧不存在"));
        String tag = p.get("tag");
        List<String> categorys = new ArrayList<>();
        categorys.add("全部");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : d.getAsJsonArray("videoIds")) {
            JsonObject v = s.videos.get(id.getAsLong());
            String videoTag = v.get("tag").getAsString();
            if (!categorys.contains(videoTag)) {
                categorys.add(videoTag);
            }
            if (tag == null || tag.isEmpty() || "全部".equals(tag) || tag.equals(videoTag)) {
                JsonObject item = videoItem(v);
                list.add(o("videoId", item.get("videoId"), "objectType", Store.VIDEO, "title", item.get("title"), "cover", item.get("cover"),
                        "commentCount", replyCount(id.getAsLong()), "playCount", v.get("play"), "pages", item.get("pages")));
            }
        }
        JsonObject result = paged(list, page(), (int) Math.max(1, num("size")), "videos", false);
        result.add("categorys", Store.GSON.toJsonTree(categorys));
        return result;
    }

    private JsonArray playUrls() {
        JsonObject b = need(s.bangumi, num("subjectId"), "番剧不存在");
        long episode = num("id");
        boolean found = false;
        for (JsonElement e : detail(b).getAsJsonArray("episodes")) {
            found |= e.getAsJsonObject().get("id").getAsLong() == episode;
        }
        if (!found) {
            throw new Fail(404, "剧集不存在");
        }
        JsonArray list = new JsonArray();
        list.add(o("origin", 1, "playType", "h5", "url", s.base + "h5/play/" + episode + "?origin=1"));
        list.add(o("origin", 2, "playType", "h5", "url", s.base + "h5/play/" + episode + "?origin=2"));
        return list;
    }

    private JsonObject store() {
        JsonArray tags = new JsonArray();
        for (String tag : s.tags) {
            tags.add(o("tag", tag));
        }
        return o("banner", s.banners, "tag", tags, "recommend", channelList());
    }

    private JsonObject searchBangumi() {
        String keyword = p.get("keyword") == null ? "" : p.get("keyword").trim().toLowerCase();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : s.bangumi.values()) {
            String text = (b.get("title").getAsString() + " " + b.get("originName").getAsString() + " " + b.get("tags")).toLowerCase();
            if (!keyword.isEmpty() && text.contains(keyword)) {
                list.add(bangumiItem(b));
            }
        }
        return paged(list, page(), 10, "list", false);
    }

    private JsonObject byTag() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : s.bangumi.values()) {
            if (b.getAsJsonArray("tags").contains(Store.GSON.toJsonTree(p.get("tag")))) {
                list.add(bangumiItem(b));
            }
        }
        return paged(list, page(), 10, "list", false);
    }

    private JsonObject catalogue() {
        for (JsonObject c : s.channels) {
            if (c.get("chnlId").getAsLong() == num("chnlId")) {
                return o("recommends", bangumiItems(c.getAsJsonArray("seasonIds")));
            }
        }
        throw new Fail(404, "频道不存在");
    }

    // ---- home ----

    private List<JsonObject> allVideoItems() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : s.videos.values()) {
            list.add(videoItem(v));
        }
        return list;
    }

    private JsonObject homeEntries() {
        // every page carries the header rows: the app rebuilds them from each page it gets
        JsonObject result = paged(allVideoItems(), page(), (int) Math.max(1, num("pageSize")), "videoList", true);
        result.add("follow", followRow());
        result.add("recommend", channelList());
        return result;
    }

    private JsonObject homeVideos() {
        return paged(allVideoItems(), page(), (int) Math.max(1, num("pageSize")), "videoList", true);
    }
}
