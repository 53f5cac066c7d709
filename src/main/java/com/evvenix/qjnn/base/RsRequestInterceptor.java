/*
 * Copies each outgoing OkHttp request and adds a fixed set of headers before passing it on. These
 * are connection hints, the API version given to the constructor, the app version code, a cached
 * user agent, device, channel, package and sha1 values, and two AppTool.getMD5String values. When
 * a user is logged in, the token is sent as a header and appended to the host-and-path string
 * before that string is hashed into the sign header. As a result, the signature depends on both
 * the URL and the login state.
 */
package com.evvenix.qjnn.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.evvenix.qjnn.MApplication;
import com.evvenix.qjnn.manager.UserManager;
import com.evvenix.qjnn.utils.AppTool;
import com.evvenix.qjnn.utils.CommonUtils;
import com.evvenix.qjnn.utils.UIUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络访问拦截器
 */
public class RsRequestInterceptor implements Interceptor{

    /**
     * Built on first use by getUserAgent and reused for the life of this interceptor.
     */
    private String userAgent;
    /**
     * Sent as the Version header; the only constructor always overwrites this default.
     */
    private int apiVersion = 2;
    public RsRequestInterceptor(int version) {
        apiVersion = version;
    }


    /**
     * Produces "4Read/versionName/versionCode (Linux; Android release; manufacturer Build/id
     * sha1)". If the package lookup fails, the name stays empty and the code 0.
     */
    public static String createUserAgent() {
        Context context = MApplication.getInstance();
        String appVersion = "";
        int appVersionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(MApplication.getInstance().getPackageName(), 0);
            appVersion = packageInfo.versionName;
            appVersionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return String.format("%s/%s/%s (Linux; Android %s; %s Build/%s %s)",
                              "4Read",
                              appVersion,
                              appVersionCode,
                              Build.VERSION.RELEASE,
                              Build.MANUFACTURER,
                              Build.ID,
                            CommonUtils.sha1(MApplication.getInstance()));
    }

    /**
     * Returns 0 when package info can't be found; it is looked up again on every request.
     */
    public static int getVersionCode() {
        Context context = MApplication.getInstance();
        int appVersionCode = 0;
        try {
            PackageInfo packageInfo = context.getApplicationContext().getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            appVersionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return appVersionCode;
    }

    /**
     * Lazy init means the package lookup and sha1 behind the user agent run once per interceptor,
     * not per request.
     */
    private String getUserAgent() {
        if (userAgent == null) {
            userAgent = createUserAgent();
        }

        return userAgent;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The builder starts from the original request, so its URL, method and body are kept.
        Request.Builder builder = chain.request().newBuilder();
        builder.addHeader("Keep-Alive", "300");
        builder.addHeader("Connection", "Keep-Alive");
        builder.addHeader("Cache-Control", "no-cache");
        builder.addHeader("Version", apiVersion + "");
        builder.addHeader("APP-Version", getVersionCode() + "");
        builder.addHeader("Content-Type", "application/json");
        builder.addHeader("User-Agent", getUserAgent());
        builder.addHeader("DeviceId", CommonUtils.getDeviceId(MApplication.getInstance()));
        // Concatenating "" turns a null meta-data value into the text "null".
        builder.addHeader("Channel", UIUtils.getMetaDate(MApplication.getInstance(), "UMENG_CHANNEL")+"");
        builder.addHeader("Pkg", MApplication.getInstance().getPackageName());
        builder.addHeader("sha1", CommonUtils.sha1(MApplication.getInstance()));
        builder.addHeader("authorization", AppTool.getMD5String(MApplication.getInstance(), "valentine"));

        String requestUrl = chain.request().url().toString();
        String processurl = requestUrl.substring(requestUrl.indexOf("//") + 2, requestUrl.length());
        // The same token is sent as a header and appended to the signed string, e.g. "host/path"
        // plus "abc" gives "host/pathabc".
        if (UserManager.uniqueInstance().getUser() != null) {
            builder.addHeader("token", UserManager.uniqueInstance().getUser().getToken());
            processurl = processurl + UserManager.uniqueInstance().getUser().getToken();
        }
        // Computed after the token step, so the sign reflects both the URL and the login state.
        builder.addHeader("sign", AppTool.getMD5String(MApplication.getInstance(), processurl));
        return chain.proceed(builder.build());
    }

}
