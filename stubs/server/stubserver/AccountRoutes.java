/*
 * Part of the stand-in for the app's server (see StubServer): users and their points.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;
import java.util.UUID;

/**
 * Users (the seed's "account.users" and those who register), login, password reset, member info and
 * trades, which book their cost against the user's points (points may go below zero: the app checks
 * for that); check-in with the seed's "account.checkinRewards" (days in a row and points of tiers 1-4),
 * feedback, and the favourites of every area, each answered as its item's record in the table of its
 * type.
 */
public class AccountRoutes implements StubServer.Routes {
    static final String USERS = "users";
    static final String TRADES = "trades";
    static final String MAILS = "mails";
    static final String CHECKINS = "checkins";
    static final String CHECKIN_REWARDS = "checkin_rewards";
    static final String FEEDBACKS = "feedbacks";
    static final String FAVS = "favs";
    /** The record table of each favourite type, by its UserFavTypeEnum index: novel, audio, cartoon. */
    static final String[] FAV_TABLES = {"books", "audios", "cartoons"};
    static final int PAGE_SIZE = 10;

    @Override
    public void register(StubServer server) {
        StubState state = server.state();
        state.load(USERS, state.seed("account").getJSONArray("users"));

        server.get("user/info", request -> publicUser(user(state, request.longParam("userId"))));

        server.post("user/trade", request -> {
            JSONObject trade = request.json();
            JSONObject user = user(state, trade.getLong("user_id"));
            Long cost = trade.getLong("cost");
            if (cost == null) {
                throw StubServer.fail(400, "缺少消费数额");
            }
            user.put("point", user.getLongValue("point") - cost);
            trade.put("id", state.nextId(TRADES));
            trade.put("create_time", System.currentTimeMillis());
            state.table(TRADES).add(trade);
            return publicUser(user);
        });

        server.post("user/login", request -> {
            JSONObject form = request.json();
            JSONObject user = state.find(USERS, "email", form.getString("email"));
            if (user == null || !user.getString("password").equals(form.getString("password"))) {
                throw StubServer.fail(401, "邮箱或密码错误");
            }
            return publicUser(user);
        });

        server.post("user/register", request -> {
            JSONObject form = request.json();
            for (String key : new String[]{"email", "password", "nickname"}) {
                if (form.getString(key) == null || form.getString(key).isEmpty()) {
                    throw StubServer.fail(400, "缺少注册信息：" + key);
                }
            }
            if (state.find(USERS, "email", form.getString("email")) != null) {
                throw StubServer.fail(409, "该邮箱已注册");
            }
            if (state.find(USERS, "nickname", form.getString("nickname")) != null) {
                throw StubServer.fail(409, "该昵称已被使用");
            }
            JSONObject user = new JSONObject();
            user.put("id", state.nextId(USERS));
            user.put("email", form.getString("email"));
            user.put("password", form.getString("password"));
            user.put("nickname", form.getString("nickname"));
            user.put("point", 0);
            user.put("member_type", 0);
            user.put("expire_date", 0);
            user.put("token", UUID.randomUUID().toString());
            state.table(USERS).add(user);
            return publicUser(user);
        });

        server.post("user/reset", request -> {
            String email = request.param("email");
            JSONObject user = state.find(USERS, "email", email);
            if (user == null) {
                throw StubServer.fail(404, "该邮箱未注册");
            }
            String password = UUID.randomUUID().toString().substring(0, 8);
            user.put("password", password);
            JSONObject mail = new JSONObject();
            mail.put("to", email);
            mail.put("subject", "密码已重置");
            mail.put("content", "您的新密码是：" + password + "，请登录后妥善保管。");
            mail.put("create_time", System.currentTimeMillis());
            state.table(MAILS).add(mail);
            return message("新密码已发送到邮箱");
        });

        server.get("user/checkin", request -> {
            long userId = user(state, request.longParam("userId")).getLongValue("id");
            TreeSet<String> days = signDays(state, userId);
            JSONObject info = new JSONObject();
            info.put("signCount", days.size());
            info.put("continuousSignCount", daysInARow(days));
            info.put("signList", new ArrayList<>(days));
            return info;
        });

        server.post("user/checkin/sign", request -> {
            long userId = user(state, request.longParam("userId")).getLongValue("id");
            TreeSet<String> days = signDays(state, userId);
            String today = LocalDate.now().toString();
            if (!days.add(today)) {
                throw StubServer.fail(409, "今天已经签到过了");
            }
            JSONObject row = new JSONObject();
            row.put("userId", userId);
            row.put("date", today);
            state.table(CHECKINS).add(row);
            return "签到成功，已连续签到" + daysInARow(days) + "天";
        });

        server.post("user/checkin/reward", request -> {
            JSONObject user = user(state, request.longParam("userId"));
            int tier = request.intParam("days");
            JSONArray rewards = state.seed("account").getJSONArray("checkinRewards");
            if (tier < 1 || tier > rewards.size()) {
                throw StubServer.fail(400, "没有这一档奖励");
            }
            JSONObject reward = rewards.getJSONObject(tier - 1);
            if (daysInARow(signDays(state, user.getLongValue("id"))) < reward.getIntValue("days")) {
                throw StubServer.fail(403, "连续签到满" + reward.getIntValue("days") + "天才能领取");
            }
            for (JSONObject row : state.table(CHECKIN_REWARDS)) {
                if (row.getLongValue("userId") == user.getLongValue("id") && row.getIntValue("tier") == tier) {
                    throw StubServer.fail(409, "这一档奖励已经领取过了");
                }
            }
            JSONObject row = new JSONObject();
            row.put("userId", user.getLongValue("id"));
            row.put("tier", tier);
            state.table(CHECKIN_REWARDS).add(row);
            user.put("point", user.getLongValue("point") + reward.getLongValue("point"));
            return "领取成功，获得" + reward.getLongValue("point") + "积分";
        });

        server.post("user/feedback", request -> {
            long userId = request.longParam("userId");
            String content = request.param("content");
            if (content.trim().isEmpty()) {
                throw StubServer.fail(400, "反馈内容不能为空");
            }
            JSONObject row = new JSONObject();
            row.put("userId", userId);
            row.put("content", content);
            row.put("create_time", System.currentTimeMillis());
            state.table(FEEDBACKS).add(row);
            return message("感谢您的反馈");
        });

        server.post("user/fav", request -> {
            JSONObject fav = request.json();
            long userId = user(state, fav.getLong("userId")).getLongValue("id");
            favTable(fav.getIntValue("type"));
            if (fav.getLong("typeId") == null) {
                throw StubServer.fail(400, "缺少收藏内容");
            }
            for (JSONObject row : state.table(FAVS)) {
                if (row.getLongValue("userId") == userId && row.getIntValue("type") == fav.getIntValue("type")
                        && row.getLongValue("typeId") == fav.getLongValue("typeId")) {
                    state.table(FAVS).remove(row);
                    return message("已取消收藏");
                }
            }
            JSONObject row = new JSONObject();
            row.put("userId", userId);
            row.put("type", fav.getIntValue("type"));
            row.put("typeId", fav.getLongValue("typeId"));
            row.put("create_time", System.currentTimeMillis());
            state.table(FAVS).add(row);
            return message("收藏成功");
        });

        server.get("user/fav/list", request -> {
            long userId = request.longParam("userId");
            int type = request.intParam("type");
            String table = favTable(type);
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject row : state.table(FAVS)) {
                JSONObject item = state.find(table, "id", row.get("typeId"));
                if (row.getLongValue("userId") == userId && row.getIntValue("type") == type && item != null) {
                    items.add(item);
                }
            }
            Collections.reverse(items);
            return StubServer.page(items, request.intParam("page"), PAGE_SIZE);
        });
    }

    private static JSONObject message(String text) {
        JSONObject answer = new JSONObject();
        answer.put("message", text);
        return answer;
    }

    private static String favTable(int type) {
        if (type < 0 || type >= FAV_TABLES.length) {
            throw StubServer.fail(400, "收藏类型有误");
        }
        return FAV_TABLES[type];
    }

    /** The days (yyyy-MM-dd) the user signed in. */
    private static TreeSet<String> signDays(StubState state, long userId) {
        TreeSet<String> days = new TreeSet<>();
        for (JSONObject row : state.table(CHECKINS)) {
            if (row.getLongValue("userId") == userId) {
                days.add(row.getString("date"));
            }
        }
        return days;
    }

    /** The days in a row signed up to today, or up to yesterday while today is not signed yet. */
    private static int daysInARow(TreeSet<String> days) {
        LocalDate day = LocalDate.now();
        if (!days.contains(day.toString())) {
            day = day.minusDays(1);
        }
        int count = 0;
        while (days.contains(day.toString())) {
            count++;
            day = day.minusDays(1);
        }
        return count;
    }

    /** The user's row, or a refusal when there is none. */
    static JSONObject user(StubState state, Long id) {
        JSONObject user = id == null ? null : state.find(USERS, "id", id);
        if (user == null) {
            throw StubServer.fail(404, "用户不存在");
        }
        return user;
    }

    /** The user as the app sees it: no password, and no member type once the membership has expired. */
    static JSONObject publicUser(JSONObject row) {
        JSONObject user = (JSONObject) row.clone();
        user.remove("password");
        if (user.getLongValue("expire_date") <= System.currentTimeMillis()) {
            user.put("member_type", 0);
        }
        return user;
    }
}
