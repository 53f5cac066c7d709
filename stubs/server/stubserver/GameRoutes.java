/*
 * Part of the stand-in for the app's server (see StubServer): the game guide's favourite equips.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A user's favourite equips (CollectDao), kept per user from the seed's "game.collects": the list,
 * and a toggle that adds (optype 1) or removes (optype 0) one equip. Both need a known user.
 */
public class GameRoutes implements StubServer.Routes {
    static final String COLLECTS = "collects";

    @Override
    public void register(StubServer server) {
        StubState state = server.state();
        state.load(COLLECTS, state.seed("game").getJSONArray("collects"));

        server.post("game/collect/list", request -> {
            String userId = user(state, request);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject row : state.table(COLLECTS)) {
                if (userId.equals(row.getString("userid"))) {
                    JSONObject item = new JSONObject();
                    item.put("equipid", row.getString("equipid"));
                    list.add(item);
                }
            }
            JSONObject answer = new JSONObject();
            answer.put("data", list);
            return answer;
        });

        server.post("game/collect/toggle", request -> {
            String userId = user(state, request);
            String equipId = request.param("params[equipid]");
            String optype = request.param("params[optype]");
            if (!"0".equals(optype) && !"1".equals(optype)) {
                throw StubServer.fail(400, "参数有误：params[optype]");
            }
            Iterator<JSONObject> rows = state.table(COLLECTS).iterator();
            while (rows.hasNext()) {
                JSONObject row = rows.next();
                if (userId.equals(row.getString("userid")) && equipId.equals(row.getString("equipid"))) {
                    rows.remove();
                }
            }
            if ("1".equals(optype)) {
                JSONObject row = new JSONObject();
                row.put("userid", userId);
                row.put("equipid", equipId);
                state.table(COLLECTS).add(row);
            }
            JSONObject answer = new JSONObject();
            answer.put("equipid", equipId);
            answer.put("optype", optype);
            return answer;
        });
    }

    /** The id of the user the call names; an unknown user is refused. */
    private static String user(StubState state, StubServer.Request request) {
        String userId = request.param("params[userid]");
        if (state.find(AccountRoutes.USERS, "id", userId) == null) {
            throw StubServer.fail(404, "用户不存在");
        }
        return userId;
    }
}
