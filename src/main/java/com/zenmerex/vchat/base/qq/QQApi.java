/*
 * Wraps the Tencent QQ SDK for login, logout and sharing to QQ chats and Qzone. A lazily built
 * singleton holds one Tencent object and a QQShare made from its token, and every call goes
 * through these two. Share methods fill a Bundle with the SDK's keys and pass it to
 * qqShare.shareToQQ or tencent.shareToQzone. The image-only variants that take a URL first
 * download the image to a temp path with KaDownloadUtil, then share it from the success callback.
 * Login results are relayed to the listener through handleLoginData.
 */
package com.zenmerex.vchat.base.qq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.base.WowoKit;
import com.zenmerex.vchat.base.util.KaDownloadUtil;
import com.zenmerex.vchat.base.util.WowoLog;
import com.zenmerex.vchat.base.util.storage.LocalPathUtil;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import app.util.StringUtils;

import java.io.File;
import java.util.ArrayList;

public class QQApi {

    public static final String APPID = "QQ_APP_ID_PLACEHOLDER";

    public Tencent tencent;
    public QQShare qqShare;

    private static QQApi instance;

    /**
     * Built on the first call from the application context and reused afterwards, so tencent and
     * qqShare are shared by all callers.
     */
    public static QQApi getInstance() {
        if (instance == null)
            instance = new QQApi(WowoKit.INSTANCE.getapplicationContext());
        return instance;
    }

    public QQApi(Context context) {
        // The third argument is the file-provider authority the SDK uses when it shares local
        // files.
        tencent = Tencent.createInstance(APPID, context, "com.zenmerex.vchat.fileprovider");
        // QQShare takes the token from this Tencent instance, so both act on the same login state.
        qqShare = new QQShare(context, tencent.getQQToken());
    }

    // 处理qq登录后返回的数据
    public void handleLoginData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        // Hands the activity result to the SDK, which then calls the listener with the login
        // outcome; call it from the host activity's onActivityResult.
        Tencent.onActivityResultData(requestCode, resultCode, data, listener);
    }

    public boolean isQqAppInstalled() {
        // Checks installation against the application context, not the caller's context.
        return tencent.isQQInstalled(WowoKit.INSTANCE.getapplicationContext());
    }

    /**
     * 登陆qq
     *
     * @param activity 宿主
     * @param listener 回调
     */
    public int login(Activity activity, IUiListener listener) {
        // Defaults the scope to "all".
        return login(activity, "all", listener);
    }

    /**
     * 登陆qq
     *
     * @param scope    权限
     * @param listener 回调
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        // An existing access token triggers a logout first, so each login starts from a cleared
        // session.
        if (!TextUtils.isEmpty(tencent.getAccessToken())) {
            logout(activity);
        }
        return tencent.login(activity, scope, listener);
    }

    /**
     * logout
     */
    public void logout(Context context) {
        tencent.logout(context);
    }

    /**
     * Shares a link card to a QQ chat with a network image under imageUrl; any exception,
     * including one from the app_name lookup, is swallowed without logging.
     */
    public void shareToQQWithUrlImg(String title, String urlImageMid,
                                    String content, String shareLink, final Activity activity, final IUiListener listener) {
        try {
            final Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", title);
            params.putString("targetUrl", shareLink);
            params.putString("summary", content);
            params.putString("appName",
                    activity.getString(R.string.app_name));
            params.putString("imageUrl", urlImageMid);
            qqShare.shareToQQ(activity, params, listener);
        } catch (Exception ignored) {

        }
    }

    /**
     * 分享(带图片)
     *
     * @param title         标题
     * @param localFile     本地图片地址
     * @param content       描述
     * @param activity      上下文
     * @param listener      回调
     */
    public void shareToQQWithLocalImg(String title, String localFile, String content,
                                      String shareLink, final Activity activity, final IUiListener listener) {
        try {
            final Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", title);
            params.putString("targetUrl", shareLink);
            params.putString("summary", content);
            params.putString("appName",
                    activity.getString(R.string.app_name));
            // The local path goes under imageLocalUrl instead of imageUrl; this is the only
            // difference from shareToQQWithUrlImg.
            params.putString("imageLocalUrl", localFile);
            qqShare.shareToQQ(activity, params, listener);
        } catch (Exception e) {
        }
    }

    /**
     * 分享到QQ空间(带图片---网络地址)
     *
     * @param title         标题
     * @param urlImg        图片地址
     * @param content       描述
     * @param activity      上下文
     * @param listener      回调
     */
    public void shareToQQZoneWithUrlImg(String title, String urlImg,
                                        String content, String shareLink, final Activity activity, final IUiListener listener) {

        // A null or empty URL leaves the list empty, so the overload below sends no imageUrl
        // entry.
        ArrayList<String> uris = new ArrayList<>();
        if (!StringUtils.isEmpty(urlImg))
            uris.add(urlImg);

        shareToQQZoneWithUrlImg(title, uris, content, shareLink, activity, listener);

    }


    /**
     * 分享到QQ空间(带图片---网络地址)
     *
     * @param title         标题
     * @param uris          图片路径(支持多张)
     * @param content       描述
     * @param activity      上下文
     * @param listener      回调
     */
    public void shareToQQZoneWithUrlImg(String title, ArrayList<String> uris,
                                        String content, String shareLink, final Activity activity, final IUiListener listener) {
        try {
            final Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", title);
            params.putString("targetUrl", shareLink);
            params.putString("summary", content);
            params.putString("appName",
                    activity.getString(R.string.app_name));
            // Qzone takes a list of image URLs, stored with putStringArrayList rather than
            // putString as in the chat share.
            if (uris.size() > 0)
                params.putStringArrayList("imageUrl", uris);

            // Goes through tencent.shareToQzone, not qqShare.
            tencent.shareToQzone(activity, params, listener);
        } catch (Exception ignored) {
        }
    }


    /**
     * 分享到QQ空间(带图片)
     *
     * @param title         标题
     * @param file          图片路径
     * @param content       描述
     * @param activity      上下文
     * @param listener      回调
     */
    public void shareToQQZoneWithLocalImg(String title, File file, String content,
                                          String shareLink, final Activity activity, final IUiListener listener) {

        // Unwraps the File to its path and delegates; a null file throws here, outside the try in
        // the overload.
        shareToQQZoneWithLocalImg(title, file.getPath(), content, shareLink, activity, listener);

    }


    /**
     * 分享到QQ空间(带图片)
     *
     * @param title         标题
     * @param localFile     图片路径
     * @param content       描述
     * @param activity      上下文
     * @param listener      回调
     */
    public void shareToQQZoneWithLocalImg(String title, String localFile, String content,
                                          String shareLink, final Activity activity, final IUiListener listener) {
        try {
            final Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", title);
            params.putString("targetUrl", shareLink);
            params.putString("summary", content);
            params.putString("appName",
                    activity.getString(R.string.app_name));
            params.putString("imageLocalUrl", localFile);
            tencent.shareToQzone(activity, params, listener);
        } catch (Exception e) {
        }

    }

    /**
     * Downloads the image to a temp file, then on success shares it through qqShare.shareToQQ with
     * the cflag entry set.
     */
    public void shareImageOnlyToQQZone(final String imageUrl, final Activity activity, final IUiListener listener)
    {
        // The temp path is fixed before the download, so the success callback reads the same file
        // the download wrote.
        final String tempImagePath = LocalPathUtil.getTempImagePath();

        KaDownloadUtil.get().download(imageUrl, tempImagePath,
                new KaDownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess() {

                        try {
                            File imageFile = new File(tempImagePath);

                            Bundle params = new Bundle();
                            params.putString("imageLocalUrl", imageFile.getAbsolutePath());
                            params.putString("appName", activity.getString(R.string.app_name));
                            // This is an image-only request: type 5 with no title, link or
                            // summary. cflag 1 is the one extra entry compared with
                            // shareImageOnlyToQQ.
                            params.putInt("req_type", 5);
                            params.putInt("cflag", 1);

                            qqShare.shareToQQ(activity, params, listener);

                        } catch (Exception e) {
                            // Errors after the download are logged, unlike the link-card shares,
                            // which drop them silently.
                            WowoLog.e(e);
                        }
                    }

                    // A failed download shares nothing, and the listener gets no callback.
                    @Override
                    public void onDownloadFailed(Exception e) {
                    }

                    @Override
                    public void onDownloading(int progress) {

                    }
                });
    }

    /**
     * Same image-only share as shareImageOnlyToQQZone, but for a file already on disk, so there is
     * no download step.
     */
    public void shareImageOnlyToQQZoneWithLocalImg(String localImageUrl,final Activity activity, final IUiListener listener)
    {
        try {
            Bundle params = new Bundle();
            params.putString("imageLocalUrl", localImageUrl);
            params.putString("appName", activity.getString(R.string.app_name));
            params.putInt("req_type", 5);
            params.putInt("cflag", 1);

            qqShare.shareToQQ(activity, params, listener);

        } catch (Exception e) {
            WowoLog.e(e);
        }
    }

    /**
     * Downloads the URL to a temp file and, on success, shares it to a QQ chat as an image only;
     * progress updates are ignored.
     */
    public void shareImageOnlyToQQ(final String imageUrl, final Activity activity, final IUiListener listener)
    {
        final String tempImagePath = LocalPathUtil.getTempImagePath();

        KaDownloadUtil.get().download(imageUrl, tempImagePath,
                new KaDownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess() {

                        try {
                            File imageFile = new File(tempImagePath);

                            Bundle params = new Bundle();
                            params.putString("imageLocalUrl", imageFile.getAbsolutePath());
                            params.putString("appName", activity.getString(R.string.app_name));
                            params.putInt("req_type", 5);

                            qqShare.shareToQQ(activity, params, listener);

                        } catch (Exception e) {
                            WowoLog.e(e);
                        }
                    }

                    @Override
                    public void onDownloadFailed(Exception e) {
                    }

                    @Override
                    public void onDownloading(int progress) {

                    }
                });
    }

    /**
     * Local-file counterpart of shareImageOnlyToQQ, without the cflag entry.
     */
    public void shareImageOnlyToQQWithLocalImg(String localImageUrl,final Activity activity, final IUiListener listener)
    {
        try {
            Bundle params = new Bundle();
            params.putString("imageLocalUrl", localImageUrl);
            params.putString("appName", activity.getString(R.string.app_name));
            params.putInt("req_type", 5);

            qqShare.shareToQQ(activity, params, listener);

        } catch (Exception e) {
            WowoLog.e(e);
        }
    }
}
