/*
 * Part of the stand-in for the app's server (see StubServer): membership and its payment. The
 * payment services are not rebuilt: an order is created unpaid and stays so until a test's own call
 * to StubServer.markPaid, and every member card code is refused.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Member types from the seed's "member.types" (each with the days it buys), pay orders by channel
 * ("alipay", "wechat"), as a QR code or as an in-app pre-pay order, their state and the order
 * check, the member card call, and the app's own ads ("member.ads": items and channels) with the
 * APKs they and the config offer.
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
            server.get("pay/" + channel + "/state", request -> payState(state, request, channel));
        }
        server.post("pay/wechat/app-order", request -> wechatPrePay(newOrder(state, "wechat", request.json())));
        server.post("pay/alipay/app-order", request -> alipayPrePay(newOrder(state, "alipay", request.json())));
        server.get("pay/order/check", request -> payState(state, request, null));
        server.post("member/card", request -> {
            throw StubServer.fail(403, "卡密无效");
        });
        JSONObject ads = state.seed("member").getJSONObject("ads");
        server.get("ad/self", request -> ads);
        // The APKs named in the config and the ads: a few bytes made from the address.
        List<String> apks = new ArrayList<>();
        apks.add(state.seed("config").getString("apkUrl"));
        for (int i = 0; i < ads.getJSONArray("items").size(); i++) {
            apks.add(ads.getJSONArray("items").getJSONObject(i).getString("apkUrl"));
        }
        for (String apk : apks) {
            if (apk != null) {
                String path = URI.create(apk).getPath().substring(1);
                server.get(path, request -> ("PK" + path).getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /** 1 when the user's order (of the channel, when one is given) is paid, else 0. */
    private static int payState(StubState state, StubServer.Request request, String channel) {
        JSONObject order = state.find(ORDERS, "id", request.param("orderId"));
        if (order == null || (channel != null && !channel.equals(order.getString("channel")))
                || order.getLongValue("userId") != request.longParam("userId")) {
            throw StubServer.fail(404, "订单不存在");
        }
        return order.getBooleanValue("paid") ? 1 : 0;
    }

    /** What the WeChat SDK is handed for the order: the pre-pay id and the request's signature. */
    private static JSONObject wechatPrePay(JSONObject order) {
        JSONObject answer = new JSONObject();
        answer.put("appId", "wx0000000000000000");
        answer.put("partnerid", "1900000000");
        answer.put("prepayId", "wx" + order.getString("id"));
        answer.put("nonce", UUID.randomUUID().toString().replace("-", ""));
        answer.put("timestamp", String.valueOf(order.getLongValue("create_time") / 1000));
        answer.put("signature", sign(answer.toJSONString()));
        answer.put("outTradeNo", order.getString("id"));
        return answer;
    }

    /** What the Alipay SDK is handed for the order: the signed order string. */
    private static JSONObject alipayPrePay(JSONObject order) {
        String info = "app_id=2021000000000000&method=alipay.trade.app.pay&out_trade_no=" + order.getString("id")
                + "&total_amount=" + order.get("money");
        JSONObject answer = new JSONObject();
        answer.put("outTradeNo", order.getString("id"));
        answer.put("orderInfo", info + "&sign=" + sign(info));
        return answer;
    }

    private static String sign(String text) {
        return UUID.nameUUIDFromBytes(text.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    /** An unpaid order for the user and member type of the pay request; answers its number and QR text. */
    private static JSONObject createOrder(StubState state, String channel, JSONObject pay) {
        JSONObject order = newOrder(state, channel, pay);
        JSONObject answer = new JSONObject();
        answer.put("id", order.getString("id"));
        answer.put("qrCode", channel + "://pay?orderId=" + order.getString("id") + "&money=" + order.get("money"));
        return answer;
    }

    /** Stores an unpaid order for the user and member type of the pay request. */
    private static JSONObject newOrder(StubState state, String channel, JSONObject pay) {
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
        return order;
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
