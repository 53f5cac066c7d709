/*
 * Part of the stand-in for the app's server (see StubServer): membership and its payment. The
 * payment services are not rebuilt: an order is created unpaid and stays so until a test's own call
 * to StubServer.markPaid, and every member card code is refused.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

/**
 * Member types from the seed's "member.types" (each with the days it buys), pay orders by channel
 * ("alipay", "wechat") and their state, and the member card call.
 */
public class MemberRoutes implements StubServer.Routes {
    static final String ORDERS = "orders";
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Override
    public void register(StubServer server) {
        StubState state = server.state();
        server.get("member/types", request -> state.seed("member").getJSONArray("types"));
        for (String channel : new String[]{"alipay", "wechat"}) {
            server.post("pay/" + channel + "/order", request -> createOrder(state, channel, request.json()));
            server.get("pay/" + channel + "/state", request -> {
                JSONObject order = state.find(ORDERS, "id", request.param("orderId"));
                if (order == null || !channel.equals(order.getString("channel"))
                        || order.getLongValue("userId") != request.longParam("userId")) {
                    throw StubServer.fail(404, "订单不存在");
                }
                return order.getBooleanValue("paid") ? 1 : 0;
            });
        }
        server.post("member/card", request -> {
            throw StubServer.fail(403, "卡密无效");
        });
    }

    /** An unpaid order for the user and member type of the pay request; answers its number and QR text. */
    private static JSONObject createOrder(StubState state, String channel, JSONObject pay) {
        JSONObject user = AccountRoutes.user(state, pay.getLong("userId"));
        JSONObject type = memberType(state, pay.getLong("memberId"));
        JSONObject order = new JSONObject();
        order.put("id", UUID.randomUUID().toString().replace("-", ""));
        order.put("channel", channel);
        order.put("userId", user.getLong("id"));
        order.put("memberId", type.getLong("id"));
        order.put("money", type.get("price"));
        order.put("paid", false);
        order.put("create_time", System.currentTimeMillis());
        state.table(ORDERS).add(order);
        JSONObject answer = new JSONObject();
        answer.put("id", order.getString("id"));
        answer.put("qrCode", channel + "://pay?orderId=" + order.getString("id") + "&money=" + order.get("money"));
        return answer;
    }

    private static JSONObject memberType(StubState state, Long id) {
        JSONArray types = state.seed("member").getJSONArray("types");
        for (int i = 0; i < types.size(); i++) {
            if (types.getJSONObject(i).getLong("id").equals(id)) {
                return types.getJSONObject(i);
            }
        }
        throw StubServer.fail(404, "会员类型不存在");
    }

    /** Pays the order once, making its user a member of its type for the type's days from the later of now and the current expiry. */
    static void markPaid(StubState state, String orderId) {
        JSONObject order = state.find(ORDERS, "id", orderId);
        if (order == null) {
            throw new IllegalArgumentException("no order " + orderId);
        }
        if (order.getBooleanValue("paid")) {
            return;
        }
        order.put("paid", true);
        JSONObject user = AccountRoutes.user(state, order.getLong("userId"));
        JSONObject type = memberType(state, order.getLong("memberId"));
        long from = Math.max(System.currentTimeMillis(), user.getLongValue("expire_date"));
        user.put("member_type", type.getLong("id"));
        user.put("expire_date", from + type.getLongValue("days") * DAY);
    }
}
