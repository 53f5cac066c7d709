package com.evvenix.qjnn.base.network;

import com.evvenix.qjnn.bean.AppUpdateBean;
import com.evvenix.qjnn.bean.MemberTypeBean;
import com.evvenix.qjnn.bean.PPCartoonChapter;
import com.evvenix.qjnn.bean.PayBean;
import com.evvenix.qjnn.bean.PictureAlbum;
import com.evvenix.qjnn.bean.PictureAlbumItem;
import com.evvenix.qjnn.bean.Trade;
import com.evvenix.qjnn.bean.User;
import com.evvenix.qjnn.bean.UserFav;
import com.evvenix.qjnn.bean.UserFavInteractResult;

import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The server's calls, made through RestClientFactory.createApi(), grouped by area. Paths are
 * relative to AppConfig.SERVER_URL; a refusal comes back as an HTTP error with a JSON message.
 */
public interface ApiService {

    // ---- config ----

    /** Start-up config and update check (UpdateManager.checkUpdate). */
    @GET("config")
    Single<AppUpdateBean> getAppConfig();

    // ---- books ----

    // ---- albums ----

    @GET("album/list")
    Single<List<PictureAlbum>> fetchAlbumListByPage(@Query("type") String type, @Query("page") int page);

    @GET("album/detail")
    Single<List<PictureAlbumItem>> fetchAlbumDetailByPage(@Query("albumId") Long albumId, @Query("page") int page);

    // ---- account ----

    @GET("user/info")
    Single<User> getMemberInfo(@Query("userId") long userId);

    /** Books the trade's cost against the user's points; answers the updated user. */
    @POST("user/trade")
    Single<User> createTrade(@Body Trade trade);

    @POST("user/fav")
    Single<UserFavInteractResult> interactFav(@Body UserFav userFav);

    // ---- member/pay ----

    @GET("member/types")
    Single<List<MemberTypeBean>> getAppMemberTypes();

    /** Creates an Alipay order; the map holds "qrCode" and the order number "id". */
    @POST("pay/alipay/order")
    Single<Map<String, Object>> getQrCode(@Body PayBean payBean);

    /** 1 when the order is paid. */
    @GET("pay/alipay/state")
    Single<Integer> checkPayState(@Query("userId") Long userId, @Query("orderId") String orderId);

    @POST("pay/wechat/order")
    Single<Map<String, Object>> getWechatQrCode(@Body PayBean payBean);

    @GET("pay/wechat/state")
    Single<Integer> checkWechatPayState(@Query("userId") Long userId, @Query("orderId") String orderId);

    @POST("member/card")
    Single<Object> activeCardV2(@Query("cardKey") String cardKey, @Query("userId") Long userId);

    // ---- audio ----

    // ---- cartoon ----

    @GET("cartoon/chapters")
    Single<List<PPCartoonChapter>> getPPCartoonChapter(@Query("bookId") long bookId, @Query("page") int page);

    @POST("cartoon/interact")
    Single<Object> ppCartoonInteract(@Query("type") int type, @Query("id") Long id);

    @GET("cartoon/chapter")
    Single<PPCartoonChapter> getPPCartoonChapterImg(@Query("chapterId") long chapterId);

    @GET("cartoon/chapter/next")
    Single<PPCartoonChapter> getNextPPCartoonV2ChapterImg(@Query("chapterId") long chapterId, @Query("bookId") Long bookId);

    @GET("cartoon/chapter/path")
    Single<PPCartoonChapter> getPPCartoonChapterImgPath(@Query("chapterId") long chapterId);

    // ---- discovery ----

    // ---- guide ----
}
