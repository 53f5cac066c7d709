/*
 * Declares the server's HTTP calls for Retrofit. Each annotation gives the HTTP method and path,
 * @Query values are appended to the URL, and @Body objects are serialised as the request body.
 * Every call answers an RxJava Single that emits one parsed result or one error. Nothing is sent
 * until the Single is subscribed, as updateMemberInfo does with its schedulers. Paging starts at 0
 * for books and at 1 for audio and cartoons. A boxed Long set to null is left out of the request.
 */
package com.evvenix.qjnn.base.network;

import com.alibaba.fastjson.JSONArray;
import com.evvenix.qjnn.bean.AliPrePayResult;
import com.evvenix.qjnn.bean.AppUpdateBean;
import com.evvenix.qjnn.bean.Audio;
import com.evvenix.qjnn.bean.AudioFilter;
import com.evvenix.qjnn.bean.AudioHomePage;
import com.evvenix.qjnn.bean.AudioItem;
import com.evvenix.qjnn.bean.BookHomePage;
import com.evvenix.qjnn.bean.BookInfoBean;
import com.evvenix.qjnn.bean.BookSourceBean;
import com.evvenix.qjnn.bean.CheckInBean;
import com.evvenix.qjnn.bean.MemberTypeBean;
import com.evvenix.qjnn.bean.PPCartoonChapter;
import com.evvenix.qjnn.bean.PPCartoonHomePage;
import com.evvenix.qjnn.bean.PPCartoonListItem;
import com.evvenix.qjnn.bean.PayBean;
import com.evvenix.qjnn.bean.PictureAlbum;
import com.evvenix.qjnn.bean.PictureAlbumItem;
import com.evvenix.qjnn.bean.PuzzleType;
import com.evvenix.qjnn.bean.SearchBookBean;
import com.evvenix.qjnn.bean.Trade;
import com.evvenix.qjnn.bean.TrendBean;
import com.evvenix.qjnn.bean.User;
import com.evvenix.qjnn.bean.appad.AppAdvertBean;
import com.evvenix.qjnn.bean.UserFav;
import com.evvenix.qjnn.bean.UserFavInteractResult;
import com.evvenix.qjnn.bean.UserLotteryInfo;
import com.evvenix.qjnn.model.WechatPrePayResult;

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

    /** The book-store home page: banners and two recommendation sections. */
    @GET("book/home")
    Single<BookHomePage> fetchBookHomePage();

    /** One page (from 0) of a recommendation list: mode 1 "精品荟萃", 2 "人气推荐". */
    @GET("book/recommend")
    Single<List<BookInfoBean>> fetchRecommendList(@Query("mode") int mode, @Query("page") int page);

    /** The trending search words. */
    @GET("book/trend")
    Single<List<TrendBean>> fetchTrendList();

    /** All book sources, each with its find kinds. */
    @GET("book/sources")
    Single<List<BookSourceBean>> getBookSource();

    /** One page (from 0) of the books of a find kind (its address) of the source given by its URL. */
    @GET("book/kind")
    Single<List<SearchBookBean>> fetchChoiceBooks(@Query("tag") String tag, @Query("url") String url, @Query("page") int page);

    /** One page (from 0) of the books whose name or author holds the key. */
    @GET("book/search")
    Single<List<SearchBookBean>> searchBook(@Query("key") String key, @Query("page") int page);

    /** The catalogue record (with its id) of the book at noteUrl. */
    @GET("book/detail")
    Single<BookInfoBean> fetchBookDetail(@Query("noteUrl") String noteUrl);

    // ---- albums ----

    @GET("album/list")
    Single<List<PictureAlbum>> fetchAlbumListByPage(@Query("type") String type, @Query("page") int page);

    /**
     * Pictures of one album, page by page; a null albumId leaves that parameter out.
     */
    @GET("album/detail")
    Single<List<PictureAlbumItem>> fetchAlbumDetailByPage(@Query("albumId") Long albumId, @Query("page") int page);

    // ---- account ----

    @GET("user/info")
    Single<User> getMemberInfo(@Query("userId") long userId);

    /** Books the trade's cost against the user's points; answers the updated user. */
    @POST("user/trade")
    Single<User> createTrade(@Body Trade trade);

    /**
     * Sends a UserFav as the request body; the favourites stored for a user are read back with
     * getUserFavList by type and page.
     */
    @POST("user/fav")
    Single<UserFavInteractResult> interactFav(@Body UserFav userFav);

    /** Answers the stored user (with its token) for the email and password. */
    @POST("user/login")
    Single<User> login(@Body User user);

    /** Creates the user from email, password and nickname; refused when either is taken. */
    @POST("user/register")
    Single<User> register(@Body User user);

    /** Mails a new password to the account of the email. */
    @POST("user/reset")
    Single<Object> resetPassword(@Query("email") String email);

    /**
     * The user's sign-in record; doSign and getReward are the calls that act on it.
     */
    @GET("user/checkin")
    Single<CheckInBean> getCheckInInfo(@Query("userId") long userId);

    /** Signs today in; answers the message to show. */
    @POST("user/checkin/sign")
    Single<String> doSign(@Query("userId") long userId);

    /** Claims the continuous sign-in reward of tier 1..4; answers the message to show. */
    @POST("user/checkin/reward")
    Single<String> getReward(@Query("userId") long userId, @Query("days") int days);

    /**
     * The feedback text travels as a query parameter, so Retrofit URL-encodes it into the address
     * instead of a body.
     */
    @POST("user/feedback")
    Single<Object> feedback(@Query("userId") long userId, @Query("content") String content);

    /**
     * A POST carrying only the user id; the outcome comes back as UserLotteryInfo.
     */
    @POST("user/lottery")
    Single<UserLotteryInfo> doLottery(@Query("userId") long userId);

    /**
     * Puzzle categories; getPuzzleImages then fetches the pictures of one type by an int.
     */
    @GET("puzzle/types")
    Single<List<PuzzleType>> getPuzzleTypes();

    /**
     * Puzzle pictures of one type, parsed into the same PictureAlbumItem as album pages.
     */
    @GET("puzzle/images")
    Single<List<PictureAlbumItem>> getPuzzleImages(@Query("type") int type);

    /** One page (from 0) of the user's favourites of a UserFavTypeEnum index, each the item's own record. */
    @GET("user/fav/list")
    Single<JSONArray> getUserFavList(@Query("userId") long userId, @Query("type") int type, @Query("page") int page);

    // ---- member/pay ----

    /** The app's own ads with their channels; the main screen keeps them for AdvertManager. */
    @GET("ad/self")
    Single<AppAdvertBean> getSelfAppAd();

    /**
     * The membership types as a plain list; the order calls below take their details in a PayBean.
     */
    @GET("member/types")
    Single<List<MemberTypeBean>> getAppMemberTypes();

    /** Creates an Alipay order; the map holds "qrCode" and the order number "id". */
    @POST("pay/alipay/order")
    Single<Map<String, Object>> getQrCode(@Body PayBean payBean);

    /** 1 when the order is paid. */
    @GET("pay/alipay/state")
    Single<Integer> checkPayState(@Query("userId") Long userId, @Query("orderId") String orderId);

    /**
     * Answers an untyped map like getQrCode; the order's state is then polled with
     * checkWechatPayState.
     */
    @POST("pay/wechat/order")
    Single<Map<String, Object>> getWechatQrCode(@Body PayBean payBean);

    /**
     * A null userId is left out of the request, as with every boxed Long here.
     */
    @GET("pay/wechat/state")
    Single<Integer> checkWechatPayState(@Query("userId") Long userId, @Query("orderId") String orderId);

    /**
     * Posts a card key with the user id, both as query parameters; the answer is untyped.
     */
    @POST("member/card")
    Single<Object> activeCardV2(@Query("cardKey") String cardKey, @Query("userId") Long userId);

    /** 1 when the order of this number is paid (and the membership or points were booked). */
    @GET("pay/order/check")
    Single<Integer> orderCheck(@Query("userId") long userId, @Query("orderId") String orderId);

    /** Creates a WeChat in-app order (payType "WECHATAPPR"); its state is read with checkWechatPayState. */
    @POST("pay/wechat/app-order")
    Single<WechatPrePayResult> getWechatPrePayCode(@Body PayBean payBean);

    /** Creates an Alipay in-app order (payType "ALIAPPR"); its state is read with checkPayState. */
    @POST("pay/alipay/app-order")
    Single<AliPrePayResult> getAliPrePayCode(@Body PayBean payBean);

    // ---- audio ----

    @GET("audio/home")
    Single<AudioHomePage> getAudioHomePage();

    /** One page (from 1) of a category (type 1..6); past the non-member cap the server refuses. The user may be null. */
    @GET("audio/list")
    Single<List<Audio>> getAudioList(@Query("type") int type, @Query("page") int page, @Query("userId") Long userId);

    /** One page (from 1) of an anchor's albums; past the non-member cap the server refuses. */
    @GET("audio/list/author")
    Single<List<Audio>> getAudioListByAuthor(@Query("author") String author, @Query("page") int page, @Query("userId") Long userId);

    /** The anchors; when they are more than the non-member cap, the server refuses non-members. */
    @GET("audio/authors")
    Single<List<AudioFilter>> getAudioFilterList(@Query("userId") Long userId);

    /**
     * All episodes of one album in one response, with no page parameter; a null audioId leaves the
     * parameter out.
     */
    @GET("audio/episodes")
    Single<List<AudioItem>> getAudioItems(@Query("audioId") Long audioId);

    /** The episode with its play url. */
    @GET("audio/episode")
    Single<AudioItem> getAudioItemUrl(@Query("episodeId") Long episodeId);

    /**
     * Posts an int type with an audio id, both as query parameters; the answer is untyped, as for
     * ppCartoonInteract.
     */
    @POST("audio/interact")
    Single<Object> audioInteract(@Query("type") int type, @Query("id") Long id);

    /**
     * Keyword search over audio, one page at a time; the keyword is URL-encoded as a query value.
     */
    @GET("audio/search")
    Single<List<Audio>> searchAudio(@Query("keyword") String keyword, @Query("page") int page);

    /** The file at an episode's play url, for saving. */
    @GET
    Single<okhttp3.ResponseBody> downloadAudio(@retrofit2.http.Url String url);

    // ---- cartoon ----

    @GET("cartoon/home")
    Single<PPCartoonHomePage> getPPCartoonHomePage();

    /** One page (from 1) of list type 0 "精品荟萃" or 1 "人气推荐". */
    @GET("cartoon/list")
    Single<PPCartoonListItem> getPPCartoonList(@Query("type") int type, @Query("page") int page);

    /** One page (from 1) of the cartoons whose title, author or type holds the keyword. */
    @GET("cartoon/search")
    Single<PPCartoonListItem> searchPPCartoon(@Query("keyword") String keyword, @Query("page") int page);

    /** One page (from 1) of the book's chapters, without their pages. */
    @GET("cartoon/chapters")
    Single<List<PPCartoonChapter>> getPPCartoonChapter(@Query("bookId") long bookId, @Query("page") int page);

    /** Type 1 counts one more favourite for the cartoon; answers the cartoon. */
    @POST("cartoon/interact")
    Single<Object> ppCartoonInteract(@Query("type") int type, @Query("id") Long id);

    /**
     * One chapter by id; a primitive long is always sent, unlike the boxed ids, which may be
     * dropped.
     */
    @GET("cartoon/chapter")
    Single<PPCartoonChapter> getPPCartoonChapterImg(@Query("chapterId") long chapterId);

    /** The chapter after chapterId in the book, with its page addresses. */
    @GET("cartoon/chapter/next")
    Single<PPCartoonChapter> getNextPPCartoonV2ChapterImg(@Query("chapterId") long chapterId, @Query("bookId") Long bookId);

    /**
     * Same request shape as getPPCartoonChapterImg, sent to the chapter/path endpoint instead.
     */
    @GET("cartoon/chapter/path")
    Single<PPCartoonChapter> getPPCartoonChapterImgPath(@Query("chapterId") long chapterId);

    // ---- discovery ----

    /** Books a watched reward video (millis it started and ended) as points; answers the updated user. */
    @POST("reward/verify")
    Single<User> verifyRewardVideo(@Query("userId") long userId, @Query("startTime") long startTime, @Query("endTime") long endTime);
}
