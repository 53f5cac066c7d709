/*
 * Part of the stand-in for the app's server (see StubServer): the discovery calls.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * From the seed's "discovery": the puzzle types and their pictures, and the scratch-card prizes.
 * A watched reward video books the config's adRewardCost points, at most adRewardLimit times a day
 * per user. Each user's draws go round the prizes by their weights, so of weights 1 and 2 the first
 * draw wins and the next two lose. (The trends and book sources are BookRoutes' calls.)
 */
public class DiscoveryRoutes implements StubServer.Routes {
    static final String REWARDS = "rewards";
    static final String DRAWS = "draws";

    @Override
    public void register(StubServer server) {
        StubState state = server.state();
        JSONObject seed = state.seed("discovery");

        server.post("reward/verify", request -> {
            JSONObject user = AccountRoutes.user(state, request.longParam("userId"));
            if (request.longParam("endTime") < request.longParam("startTime")) {
                throw StubServer.fail(400, "观看记录有误");
            }
            JSONObject config = state.seed("config");
            String today = LocalDate.now().toString();
            int watched = 0;
            for (JSONObject reward : state.table(REWARDS)) {
                if (reward.getLongValue("userId") == user.getLongValue("id") && today.equals(reward.getString("day"))) {
                    watched++;
                }
            }
            if (watched >= config.getIntValue("adRewardLimit")) {
                throw StubServer.fail(403, "今日奖励次数已用完，明天再来吧");
            }
            JSONObject reward = new JSONObject();
            reward.put("userId", user.getLong("id"));
            reward.put("day", today);
            state.table(REWARDS).add(reward);
            user.put("point", user.getLongValue("point") + config.getLongValue("adRewardCost"));
            return AccountRoutes.publicUser(user);
        });

        server.get("puzzle/types", request -> seed.getJSONObject("puzzle").getJSONArray("types"));

        server.get("puzzle/images", request -> {
            JSONArray urls = seed.getJSONObject("puzzle").getJSONObject("images").getJSONArray(request.param("type"));
            if (urls == null) {
                throw StubServer.fail(404, "拼图类型不存在");
            }
            List<JSONObject> images = new ArrayList<>();
            for (Object url : urls) {
                JSONObject image = new JSONObject();
                image.put("url", url);
                images.add(image);
            }
            return images;
        });

        server.post("user/lottery", request -> {
            JSONObject user = AccountRoutes.user(state, request.longParam("userId"));
            JSONObject draw = new JSONObject();
            draw.put("userId", user.getLong("id"));
            JSONArray prizes = seed.getJSONArray("prizes");
            int total = 0;
            for (int i = 0; i < prizes.size(); i++) {
                total += prizes.getJSONObject(i).getIntValue("weight");
            }
            int ticket = 0;
            for (JSONObject earlier : state.table(DRAWS)) {
                if (earlier.getLongValue("userId") == user.getLongValue("id")) {
                    ticket++;
                }
            }
            ticket %= total;
            for (int i = 0; i < prizes.size(); i++) {
                JSONObject prize = prizes.getJSONObject(i);
                ticket -= prize.getIntValue("weight");
                if (ticket < 0) {
                    draw.put("result", prize.getString("result"));
                    draw.put("img", prize.getString("img"));
                    break;
                }
            }
            state.table(DRAWS).add(draw);
            return draw;
        });
    }
}
