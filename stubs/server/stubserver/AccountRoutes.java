/*
 * Part of the stand-in for the app's server (see StubServer): users and their points.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

/**
 * Users (the seed's "account.users" for now, later registration too), member info and trades, which
 * book their cost against the user's points. Points may go below zero: the app checks for that.
 */
public class AccountRoutes implements StubServer.Routes {
    static final String USERS = "users";
    static final String TRADES = "trades";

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
