/*
 * Builds Trade records for puzzle games, audio books and cartoons and posts them to the server,
 * then caches the user object the server returns. Each send method reads the logged-in user from
 * UserManager and returns silently if there is none; otherwise it builds the trade and passes it
 * to sendTrade. Membership is checked when the trade is built, so audio and cartoon costs are
 * discounted for members, while puzzle trades carry negated amounts with no discount.
 */
package com.evvenix.qjnn.manager;

import android.os.AsyncTask;

import com.evvenix.qjnn.base.network.BaseSubscriber;
import com.evvenix.qjnn.base.network.RestClientFactory;
import com.evvenix.qjnn.bean.Trade;
import com.evvenix.qjnn.bean.User;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TradeManager {

    /**
     * Member cost multiplier. A cost of 15 gives 7.5, and the long cast truncates it to 7.
     */
    private static double discount = 0.5;

    /**
     * volatile makes the instance published by the double check in uniqueInstance fully
     * constructed when other threads see it.
     */
    private static volatile TradeManager singleton;

    private TradeManager() {

    }

    public static TradeManager uniqueInstance() {

        if (singleton == null) {

            synchronized (TradeManager.class) {

                if (singleton == null) {

                    singleton = new TradeManager();
                }
            }
        }
        return singleton;
    }

    public Trade buildPuzzleGameTrade(Long gameId, Long userId, Long cost) {
        Trade trade = new Trade();
        trade.setUser_id(userId);
        trade.setType_id(gameId);
        trade.setType("拼图游戏");
        trade.setComment("拼图游戏");

        // Cost and price are both negated, so a cost of 20 is stored as -20. cost must not be
        // null, because negation unboxes it.
        trade.setCost(-cost);
        trade.setPrice(-cost);
        return trade;
    }

    public Trade buildAudioTrade(Long audioId, Long userId, Long cost) {
        Trade trade = new Trade();
        trade.setUser_id(userId);
        trade.setType_id(audioId);
        trade.setType("有声书");
        trade.setComment("有声书");

        if (UserManager.uniqueInstance().isMember()) {
            // The discounted value is truncated toward zero by the cast.
            trade.setCost((long) (cost * discount));
        } else {
            trade.setCost(cost);
        }
        // Price keeps the full amount, so price minus cost is the member discount.
        trade.setPrice(cost);
        return trade;
    }

    public void sendPPCartoonTrade(Long cartoonId, Long cost) {

        // With no stored user, no trade is built and no request is sent.
        if (UserManager.uniqueInstance().getUser() == null) return;
        Trade trade = buildPPCartoonTrade(cartoonId, UserManager.uniqueInstance().getUser().getId(), cost);
        sendTrade(trade);
    }

    public void sendAudioTrade(Long audioId, Long cost) {

        if (UserManager.uniqueInstance().getUser() == null) return;
        Trade trade = buildAudioTrade(audioId, UserManager.uniqueInstance().getUser().getId(), cost);
        sendTrade(trade);
    }

    public Trade buildPPCartoonTrade(Long cartoonId, Long userId, Long cost) {
        Trade trade = new Trade();
        trade.setUser_id(userId);
        trade.setType_id(cartoonId);
        trade.setType("PP卡通");
        trade.setComment("PP卡通");

        if (UserManager.uniqueInstance().isMember()) {
            trade.setCost((long) (cost * discount));
        } else {
            trade.setCost(cost);
        }
        trade.setPrice(cost);
        return trade;
    }

    public void sendPuzzleGameTrade(int gameId, int cost){

        if (UserManager.uniqueInstance().getUser() == null) return;
        Long userId = UserManager.uniqueInstance().getUser().getId();
        // The int arguments are widened to long to fit the builder's Long parameters.
        Trade trade = buildPuzzleGameTrade((long)gameId, userId, (long)cost);
        sendTrade(trade);
    }

    public void sendTrade(Trade trade) {

        // The request runs on the AsyncTask pool and its result is handled on the main thread, so
        // setUser runs there. The caller gets no result back.
        RestClientFactory.createApi()
                .createTrade(trade)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<User>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(User user) {
                        // A null response leaves the cached user unchanged.
                        if (user != null)
                            UserManager.uniqueInstance().setUser(user);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go to BaseSubscriber's own handling. Nothing is retried here.
                        super.onError(e);
                    }

                    @Override
                    public void onFinally(Throwable t) {
                        super.onFinally(t);
                    }
                });

    }


}
