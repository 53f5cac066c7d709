/*
 * Part of the stand-in for the app's server (see StubServer): the task list of the user module.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.List;

/**
 * Tasks and welfare game adverts from the seed's "tasks" ("list", "adverts"), and the welfare
 * rewards received. A reward is received once per device and game, only for a game whose task is
 * reached and while copies remain (remain_count above 0, or -1 for no limit); the stand-in serves one
 * player, so a received game's row is no longer reached in the advert list. Params are the form
 * fields of TaskDao.
 */
public class TaskRoutes implements StubServer.Routes {
    static final String TASKS = "tasks", ADVERTS = "task_adverts", RECEIVED = "task_rewards";

    @Override
    public void register(StubServer server) {
        StubState state = server.state();
        state.load(TASKS, state.seed("tasks").getJSONArray("list"));
        state.load(ADVERTS, state.seed("tasks").getJSONArray("adverts"));

        server.post("task/list", request -> data(state.table(TASKS)));

        server.post("task/advert/list", request -> {
            JSONArray adverts = new JSONArray();
            for (JSONObject row : state.table(ADVERTS)) {
                JSONObject advert = (JSONObject) row.clone();
                if (state.find(RECEIVED, "mobileGameId", row.get("mobileGameId")) != null) {
                    advert.put("reached", 0);
                }
                advert.remove("reward");
                adverts.add(advert);
            }
            return data(adverts);
        });

        server.post("task/advert/receive", request -> {
            String device = request.param("params[deviceSign]");
            JSONObject advert = state.find(ADVERTS, "mobileGameId", request.param("params[mobileGameId]"));
            if (advert == null) {
                throw StubServer.fail(404, "没有这个福利");
            }
            for (JSONObject received : state.table(RECEIVED)) {
                if (device.equals(received.getString("deviceSign"))
                        && advert.getString("mobileGameId").equals(received.getString("mobileGameId"))) {
                    throw StubServer.fail(409, "已经领取过这个奖励了");
                }
            }
            if (advert.getIntValue("reached") != 1) {
                throw StubServer.fail(403, "还没有完成这个任务");
            }
            int remain = advert.getIntValue("remain_count");
            if (remain == 0) {
                throw StubServer.fail(410, "奖励已抢完");
            }
            if (remain > 0) {
                advert.put("remain_count", remain - 1);
            }
            JSONObject received = new JSONObject();
            received.put("deviceSign", device);
            received.put("mobileGameId", advert.get("mobileGameId"));
            state.table(RECEIVED).add(received);
            JSONObject answer = data(Collections.singletonList(
                    "领取成功：" + request.param("params[game]") + " " + advert.getString("reward")));
            answer.put("code", "100");
            return answer;
        });
    }

    private static JSONObject data(List<?> rows) {
        JSONObject answer = new JSONObject();
        answer.put("data", rows);
        return answer;
    }
}
