/*
 * Builds the seeded backend state in the constructor: it keeps the base URL that prefixes every
 * image, banner and download link, then seeds users, videos, bangumi, channels, banners, comments,
 * replies, danmaku and per-user follow and digg sets. o() pairs its arguments in order, keeping a
 * JsonElement value as it is and turning any other value into JSON through Gson, so an odd-length
 * argument list fails on the missing value. Comments and danmaku take their ids from the one
 * nextId counter, so the twelve seeded top-level comments get 40001 to 40012, the three replies
 * (whose pid is 40012) get 40013 to 40015, the next comment gets 40016, and danmaku continue from
 * 40017. set() creates a user's insertion-ordered set on first use. videoOfPage finds a page's
 * video by dividing the page id by ten, and userByUid scans every user for one whose id or vzUid
 * equals the given text.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in for the app's backend (no such server can be had): the seeded data set and
 * everything the server holds afterwards. Fields are public so tests can read and prepare state.
 * Videos have objectType 200 (status 0 = still in review: the last one), bangumi 100; ids: users
 * 1000x, videos 200xx (pages videoId*10+n), bangumi 3000x (episodes seasonId*100+n), comments and
 * danmaku from 40001.
 */
public class Store {
    public static final int VIDEO = 200;
    public static final int BANGUMI = 100;
    static final Gson GSON = new Gson();

    public final String base;
    public final long now = System.currentTimeMillis();
    public final Map<Long, JsonObject> users = new LinkedHashMap<>();
    public final Map<Long, JsonObject> videos = new LinkedHashMap<>();
    public final Map<Long, JsonObject> bangumi = new LinkedHashMap<>();
    public final List<JsonObject> channels = new ArrayList<>();
    public final List<JsonObject> banners = new ArrayList<>();
    public final List<String> tags = new ArrayList<>();
    /** every comment and reply: {id, objectId, objectType, userId, text, createTime, pid, toUid} */
    public final List<JsonObject> comments = new ArrayList<>();
    /** danmaku by the object id the player sends (a video page or an episode) */
    public final Map<Long, List<JsonObject>> danmaku = new HashMap<>();
    /** user id -> followed bangumi / dugg videos / collected videos / followed users / dugg comments */
    public final Map<Long, Set<Long>> follows = new HashMap<>();
    public final Map<Long, Set<Long>> diggs = new HashMap<>();
    public final Map<Long, Set<Long>> repins = new HashMap<>();
    public final Map<Long, Set<Long>> relations = new HashMap<>();
    public final Map<Long, Set<Long>> commentDiggs = new HashMap<>();
    /** user id -> push switch (0 on, 1 off) */
    public final Map<Long, Integer> push = new HashMap<>();
    public final List<JsonObject> reports = new ArrayList<>();
    public final List<JsonObject> stats = new ArrayList<>();
    public final List<JsonObject> feedback = new ArrayList<>();
    /** uploaded files by path, e.g. /upload/image/&lt;name&gt; */
    public final Map<String, byte[]> uploads = new HashMap<>();
    /** log archives by feedback id, chunks joined */
    public final Map<Long, ByteArrayOutputStream> logs = new HashMap<>();
    /** offered by /user/global/list when set: {force, tips, downloadUrl} */
    public JsonObject upgrade;
    long nextId = 40001;

    public Store(String base) {
        this.base = base;
        seed();
    }

    /** a JSON object from key, value pairs */
    public static JsonObject o(Object... kv) {
        JsonObject obj = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            obj.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        }
        return obj;
    }

    static Set<Long> set(Map<Long, Set<Long>> map, long key) {
        Set<Long> set = map.get(key);
        if (set == null) {
            set = new LinkedHashSet<>();
            map.put(key, set);
        }
        return set;
    }

    String img(String name) {
        return base + "img/" + name + ".png";
    }

    /** makes /user/global/list offer an upgrade whose APK this server serves */
    public void offerUpgrade(int force, String tips) {
        upgrade = o("force", force, "tips", tips, "downloadUrl", base + "download/videozone_update.apk");
    }

    public JsonObject user(long id) {
        return users.get(id);
    }

    public JsonObject addUser(long id, long hyid, String nick, int gender, int birthday, String sign, String city) {
        JsonObject u = o("id", id, "hyid", hyid, "nick", nick, "avatar", img("avatar/" + id), "gender", gender,
                "birthday", birthday, "sign", sign, "city", city, "country", "中国", "vzUid", "vz" + id);
        users.put(id, u);
        return u;
    }

    private void seed() {
        addUser(10001, 90001, "小鹿", 1, 19950312, "喜欢看番", "杭州");
        addUser(10002, 90002, "阿木", 2, 19921108, "做 MAD 的人", "上海");
        addUser(10003, 90003, "番剧君", 2, 19900101, "每周新番资讯", "北京");

        String[] titles = {"【MAD】夏日祭的烟火", "新番导视：四月篇", "声优访谈 第一期", "手书：星之海", "OP 翻弹合集",
                "动画制作幕后", "【静止系MAD】海边的猫", "料理之王 名场面", "机巧少女 战斗剪辑", "魔法学院 角色介绍",
                "十分钟看完星之海", "年度新番盘点"};
        String[] videoTags = {"MAD", "资讯", "访谈", "MAD", "MAD", "访谈", "MAD", "剪辑", "剪辑", "资讯", "剪辑", "资讯"};
        for (int i = 0; i < titles.length; i++) {
            long id = 20001 + i;
            JsonArray pages = new JsonArray();
            for (int p = 1; p <= (i == 0 ? 2 : 1); p++) {
                pages.add(o("pageId", id * 10 + p, "title", i == 0 ? (p == 1 ? "上篇" : "下篇") : titles[i], "duration", 60000L * (3 + i % 4)));
            }
            videos.put(id, o("videoId", id, "oty", VIDEO, "title", titles[i], "cover", img("cover/" + id),
                    "desc", titles[i] + "，欢迎一键三连", "pubTime", now - 3600000L * (i * 7 + 1), "userId", i % 3 == 0 ? 10002L : 10003L,
                    "tag", videoTags[i], "play", 1000L * (12 - i) + 37, "status", i == titles.length - 1 ? 0 : 1, "pages", pages));
        }

        tags.addAll(Arrays.asList("科幻", "冒险", "日常", "治愈", "机战", "美食", "热血", "奇幻", "校园"));
        addBangumi(30001, "星之海", "Hoshi no Umi", 0, 12, 8, 92, Arrays.asList("科幻", "冒险"), new long[]{20004, 20011, 20002});
        addBangumi(30002, "夏日祭物语", "Natsumatsuri Monogatari", 1, 12, 12, 85, Arrays.asList("日常", "治愈"), new long[]{20001, 20003});
        addBangumi(30003, "机巧少女", "Kikou Shoujo", 0, 24, 10, 78, Arrays.asList("机战", "科幻"), new long[]{20009, 20006});
        addBangumi(30004, "料理之王", "Ryouri no Ou", 1, 13, 13, 88, Arrays.asList("美食", "热血"), new long[]{20008});
        addBangumi(30005, "魔法学院", "Mahou Gakuin", 0, 12, 3, 81, Arrays.asList("奇幻", "校园"), new long[]{20010, 20005});
        addBangumi(30006, "海边的猫", "Umibe no Neko", 1, 10, 10, 90, Arrays.asList("治愈", "日常"), new long[]{20007, 20012});

        channels.add(o("chnlId", 1, "chnlName", "热门推荐", "seasonIds", Arrays.asList(30001, 30002, 30004, 30006)));
        channels.add(o("chnlId", 2, "chnlName", "新番连载", "seasonIds", Arrays.asList(30001, 30003, 30005)));
        channels.add(o("chnlId", 3, "chnlName", "完结经典", "seasonIds", Arrays.asList(30002, 30004, 30006)));
        banners.add(o("id", 1, "imgUrl", img("banner/1"), "toUrl", "cmd=bangumiDetail&params=subjectId=30001&objectType=100"));
        banners.add(o("id", 2, "imgUrl", img("banner/2"), "toUrl", "cmd=vzDetail&params=objectId=20001&objectType=200"));
        banners.add(o("id", 3, "imgUrl", img("banner/3"), "toUrl", "cmd=open_html5&params=url=" + base + "h5/event"));

        String[] texts = {"第一！", "烟火那段太美了", "BGM 是什么？", "看了三遍", "up 主加油", "剪得好棒", "泪目", "收藏了",
                "什么时候出下篇", "画质好清晰", "好想去夏日祭", "催更"};
        for (int i = 0; i < texts.length; i++) {
            addComment(20001, VIDEO, 10001 + i % 3, texts[i], 0, 0, now - 600000L * (texts.length - i));
        }
        long first = comments.get(comments.size() - 1).get("id").getAsLong();
        addComment(20001, VIDEO, 10002, "是《夏夜》", first, 10003, now - 300000);
        addComment(20001, VIDEO, 10001, "谢谢！", first, 10002, now - 200000);
        addComment(20001, VIDEO, 10003, "同问", first, 10003, now - 100000);
        addComment(20002, VIDEO, 10002, "四月番好多", 0, 0, now - 7200000);

        String[] dm = {"前方高能", "好看！", "哈哈哈哈", "泪目", "打卡", "这段太燃了"};
        long[] times = {3000, 12000, 25000, 370000, 745000, 1100000};
        for (JsonObject v : videos.values()) {
            for (JsonElement page : v.getAsJsonArray("pages")) {
                long pageId = page.getAsJsonObject().get("pageId").getAsLong();
                for (int i = 0; i < dm.length; i++) {
                    addDanmaku(pageId, VIDEO, 10001 + i % 3, dm[i], "0xffffff", i % 3, times[i]);
                }
            }
        }

        set(follows, 10001).addAll(Arrays.asList(30001L, 30002L));
        set(diggs, 10001).add(20002L);
        set(relations, 10001).add(10003L);
        set(diggs, 10002).addAll(Arrays.asList(20001L, 20004L));
    }

    private void addBangumi(long id, String title, String origin, int finished, int total, int newest, int score,
                            List<String> tags, long[] videoIds) {
        JsonArray staffs = new JsonArray();
        String[] jobs = {"原作", "导演", "人物设定", "音乐", "动画制作"};
        String[] nicks = {"山田一郎", "佐藤花子", "高桥健", "铃木真", "青空工作室"};
        for (int i = 0; i < jobs.length; i++) {
            staffs.add(o("avatar", img("staff/" + id + i), "job", jobs[i], "nick", nicks[(i + (int) id) % nicks.length],
                    "products", Arrays.asList(title, "其他作品" + (i + 1))));
        }
        JsonArray episodes = new JsonArray();
        for (int e = 1; e <= newest; e++) {
            episodes.add(o("id", id * 100 + e, "name", String.valueOf(e)));
        }
        JsonArray reviews = new JsonArray();
        reviews.add(o("avatar", img("avatar/10001"), "content", title + " 的画面很棒", "origin", 1));
        reviews.add(o("avatar", img("avatar/10002"), "content", "剧情节奏稍慢，但值得一看", "origin", 2));
        JsonObject detail = o("descr", title + "讲述了一段关于成长与友情的故事。", "producer", Arrays.asList("青空工作室"),
                "playWeek", "周六", "playSrc", Arrays.asList(1, 2), "staffs", staffs, "episodes", episodes,
                "comments", reviews, "videoIds", videoIds);
        bangumi.put(id, o("seasonId", id, "oty", BANGUMI, "title", title, "originName", origin,
                "cover", img("bangumi/" + id), "squareCover", img("bangumi/sq" + id), "isFinish", finished,
                "isStarted", 1, "makeArea", "日本", "newestEpId", id * 100 + newest, "newestEpIndex", newest,
                "order", (int) (id - 30000), "playFirst", Arrays.asList("2024-04-06"), "pubTime", now - 86400000L * (id - 30000),
                "rating", o("score", score), "status", finished, "tags", tags, "totalCount", total, "detail", detail));
    }

    public JsonObject addComment(long objectId, int objectType, long userId, String text, long pid, long toUid, long time) {
        JsonObject c = o("id", nextId++, "objectId", objectId, "objectType", objectType, "userId", userId,
                "text", text, "createTime", time, "pid", pid, "toUid", toUid);
        comments.add(c);
        return c;
    }

    public JsonObject addDanmaku(long objectId, int objectType, long userId, String content, String color, int showType, long playTime) {
        JsonObject d = o("id", nextId++, "userId", userId, "content", content, "fontColor", color,
                "showType", showType, "playTime", playTime, "speed", 1, "objectType", objectType);
        List<JsonObject> list = danmaku.get(objectId);
        if (list == null) {
            list = new ArrayList<>();
            danmaku.put(objectId, list);
        }
        list.add(d);
        return d;
    }

    /** the video holding a page, or null */
    public JsonObject videoOfPage(long pageId) {
        return videos.get(pageId / 10);
    }

    /** the user whose id or vzUid the vz_uid cookie names, or null */
    public JsonObject userByUid(String uid) {
        if (uid == null || uid.isEmpty()) {
            return null;
        }
        for (JsonObject u : users.values()) {
            if (uid.equals(u.get("id").getAsString()) || uid.equals(u.get("vzUid").getAsString())) {
                return u;
            }
        }
        return null;
    }
}
