/*
 * Wraps one WeChat Open SDK client for sharing content and starting WeChat login. Each public
 * share method builds a SendMessageToWX.Req through a private builder, sets the target scene (chat
 * session or timeline) and hands it to the shared IWXAPI. The web-page and video variants that
 * take an image URL load that image first and send only from the loader's callback, with or
 * without a thumbnail. Results of both sharing and signIn come back later through handleIntent,
 * which must be called from whatever component receives the SDK's result intents.
 */
package com.zenmerex.vchat.base.weixin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.zenmerex.vchat.base.WowoKit;
import com.zenmerex.vchat.base.image.ImageLoadUtils;
import com.zenmerex.vchat.base.image.OnImageLoadListener;
import com.zenmerex.vchat.base.util.ImageUtil;
import com.zenmerex.vchat.base.util.WowoLog;
import com.zenmerex.vchat.base.util.storage.FileUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import ui.mainthread.MainThreadPoster;
import app.core.util.thread.ThreadScheduler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class WeixinApi {
    /**
     * Edge length in pixels of thumbnails built from downloaded images in sendWebRequest and
     * sendVideoRequest.
     */
    private static final int THUMB_SIZE = 150;
    public static final String APPID = "YOUR_WEIXIN_APP_ID";

    /**
     * Created and registered once in the constructor and shared by every request, so all sends and
     * handleIntent go through the same registered client.
     */
    private IWXAPI mWXApi;

    public static WeixinApi get() {
        // Holder-class idiom: the instance is created on the first call, when the JVM initializes
        // Holder, and class initialization guarantees it is built once even under concurrent first
        // calls.
        return Holder.sInstance;
    }

    private static class Holder {
        private static WeixinApi sInstance = new WeixinApi(WowoKit.INSTANCE.getapplicationContext());
    }

    private WeixinApi(Context context) {
        // Registration must precede any sendReq, which is why it happens here before the instance
        // can be handed out.
        mWXApi = WXAPIFactory.createWXAPI(context, APPID, true);
        mWXApi.registerApp(APPID);
    }

    public void handleIntent(Intent intent,  com.tencent.mm.opensdk.openapi.IWXAPIEventHandler eventHandler){
        // Feeds an intent delivered by WeChat back into the SDK, which dispatches the share or
        // auth result to eventHandler.
        mWXApi.handleIntent(intent, eventHandler);
    }

    public boolean isWXAppInstalled() {
        return mWXApi.isWXAppInstalled();
    }

    /**
     * The same image path becomes a WXImageObject; only the scene differs between this and
     * shareImageToTimeline.
     */
    public void shareImageToFriendSession(String imagePath) {
        SendMessageToWX.Req req = getImageRequest(imagePath);
        req.scene = SendMessageToWX.Req.WXSceneSession;
        mWXApi.sendReq(req);
    }

    public void shareImageToTimeline(String imagePath) {
        SendMessageToWX.Req req = getImageRequest(imagePath);
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        mWXApi.sendReq(req);
    }

    public void shareImageToFriendSession(File file) {
        // getImageRequest(File) calls file.getPath(), so a null file throws here before anything
        // is sent.
        SendMessageToWX.Req req = getImageRequest(file);
        req.scene = SendMessageToWX.Req.WXSceneSession;
        mWXApi.sendReq(req);
    }

    public void shareImageToTimeline(File file) {
        SendMessageToWX.Req req = getImageRequest(file);
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        mWXApi.sendReq(req);
    }

    public void shareTextToFriendSession(String text) {
        // getTextRequest copies the text into the message title and description as well as the
        // text object.
        SendMessageToWX.Req req = getTextRequest(text);
        req.scene = SendMessageToWX.Req.WXSceneSession;
        mWXApi.sendReq(req);
    }

    public void shareWebpageToFriendSessionWithUrl(String url, String imageUrl, String title, String text) {
        // Argument order changes here: the builder takes title and text before imageUrl.
        sendWebRequest(url, title, text, imageUrl, SendMessageToWX.Req.WXSceneSession);
    }

    public void shareWebpageToTimeLineWithUrl(String url, String imageUrl, String title, String text) {
        sendWebRequest(url, title, text, imageUrl, SendMessageToWX.Req.WXSceneTimeline);
    }

    public void shareWebpageToFriendSession(String url, String title, File image) {
        // The title argument lands in msg.description via getWebRequest; the next lines then set
        // msg.title separately.
        SendMessageToWX.Req req = getWebRequest(url, title, image);
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // The chat-session variant always shows this fixed literal title, while the timeline
        // variant below uses the caller's title.
        req.message.title = "分享";
        mWXApi.sendReq(req);
    }

    public void shareWebpageToTimeline(String url, String title, File image) {
        SendMessageToWX.Req req = getWebRequest(url, title, image);
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        req.message.title = title;
        mWXApi.sendReq(req);
    }

    public void shareVideoToFriendSessionWithUrl(String url, String title, String imageUrl, String text) {
        sendVideoRequest(url, title, title, imageUrl, SendMessageToWX.Req.WXSceneSession);
    }

    public void signIn() {
        SendAuth.Req req = new SendAuth.Req();
        // Asks for the user-info scope; the authorization result arrives asynchronously through
        // handleIntent rather than from this call.
        req.scope = "snsapi_userinfo";
        // State is the current time in milliseconds as a string, so two calls within the same
        // millisecond carry the same state.
        req.state = System.currentTimeMillis() + "";
        mWXApi.sendReq(req);
    }

    private SendMessageToWX.Req getWebRequest(String url, String title, File image) {
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage();
        msg.description = title;
        msg.mediaObject = webPage;

        // The thumbnail is optional: a null image, a null square file or an IOException while
        // reading it all leave thumbData unset, and the request is still built.
        if (image != null) {
            File squareImage = ImageUtil.getSquareImageFile(image);
            if (squareImage != null) {
                try {
                    msg.thumbData = FileUtil.stream2bytes(new FileInputStream(squareImage));
                } catch (IOException e) {
                    // Reading failures are only logged, so the caller still receives a request,
                    // just without a thumbnail.
                    WowoLog.e(e);
                }
            }
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Every builder stamps the transaction with the current millisecond, which is what ties a
        // later response to this request.
        req.transaction = System.currentTimeMillis() + "";
        req.message = msg;
        return req;
    }


    private SendMessageToWX.Req getImageRequest(String imagePath) {
        WXImageObject imgObj = new WXImageObject();
        // The image is passed by path, so WeChat reads the file itself; nothing here loads or
        // checks it.
        imgObj.imagePath = imagePath;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = System.currentTimeMillis() + "";
        req.message = msg;
        return req;
    }

    private SendMessageToWX.Req getImageRequest(File file) {
        WXImageObject imgObj = new WXImageObject();
        imgObj.imagePath = file.getPath();

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = System.currentTimeMillis() + "";
        req.message = msg;
        return req;
    }

    private SendMessageToWX.Req getTextRequest(String text) {
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;

        WXMediaMessage msg = new WXMediaMessage();
        // Title, description and text object all carry the same string.
        msg.description = text;
        msg.title = text;
        msg.mediaObject = textObj;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = System.currentTimeMillis() + "";
        req.message = msg;
        return req;
    }



    private void sendWebRequest(final String url, final String title, final String text, final String imageUrl, final int scene) {
        final WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        final WXMediaMessage msg = new WXMediaMessage();
        msg.title = title;
        msg.description = text;
        msg.mediaObject = webpage;
        // Nothing is sent until the loader calls back; both callbacks send, so a load failure
        // still shares the page, only without a thumbnail.
        ImageLoadUtils.loadImage(imageUrl, new OnImageLoadListener() {
            @Override
            public void onLoadFinish(Bitmap bitmap) {
                // decodeBitmapSync returns an empty array for a null or recycled bitmap, so in
                // that case thumbData is set to zero bytes rather than left null.
                msg.thumbData = decodeBitmapSync(bitmap, THUMB_SIZE, THUMB_SIZE);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = System.currentTimeMillis() + "";
                req.scene = scene;
                req.message = msg;
                mWXApi.sendReq(req);
            }

            @Override
            public void onLoadFailed(Exception e) {
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = System.currentTimeMillis() + "";
                req.scene = scene;
                req.message = msg;
                mWXApi.sendReq(req);
            }
        });
    }

    private void sendVideoRequest(final String url, final String title, final String text, final String imageUrl, final int scene) {
        final WXVideoObject videoObject = new WXVideoObject();
        videoObject.videoUrl = url;
        final WXMediaMessage msg = new WXMediaMessage();
        msg.title = title;
        msg.description = text;
        msg.mediaObject = videoObject;
        ImageLoadUtils.loadImage(imageUrl, new OnImageLoadListener() {
            @Override
            public void onLoadFinish(Bitmap bitmap) {
                // Unlike the web path there is no center crop: createScaledBitmap stretches the
                // whole image to 150x150, and a null or recycled bitmap leaves thumbData unset.
                if (bitmap != null && !bitmap.isRecycled()) {
                    Bitmap bmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
                    byte[] result = ImageUtil.bitmap2Bytes(bmp);
                    // Thumbnails over 32 KB are re-encoded from a 100x100 version of the scaled
                    // bitmap.
                    if (result.length > 32 * 1024) {
                        result = ImageUtil.bitmap2Bytes(ImageUtil.zoomBitmap(bmp, 100, 100));
                    }
                    msg.thumbData = result;
                }

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = System.currentTimeMillis() + "";
                req.scene = scene;
                req.message = msg;
                mWXApi.sendReq(req);
            }

            @Override
            public void onLoadFailed(Exception e) {
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = System.currentTimeMillis() + "";
                req.scene = scene;
                req.message = msg;
                mWXApi.sendReq(req);
            }
        });
    }

    private void decodeBitmapAsync(final Bitmap src, final int reqWidth, final int reqHeight, final GetBitmapDataListener listener) {
        ThreadScheduler.execute(2, new Runnable() {
            @Override
            public void run() {
                if (src != null && !src.isRecycled()) {
                    int width = src.getWidth();
                    int height = src.getHeight();
                    float scaleWidth;
                    float scaleHeight;
                    float scale;
                    int startWidth;
                    int startHeight;
                    if (width * reqHeight > height * reqWidth) {
                        scale = reqHeight / (float) height;
                        scaleWidth = scale;
                        scaleHeight = scale;
                        width = (int) (reqWidth / scale);
                        startWidth = (src.getWidth() - width) / 2;
                        startHeight = 0;
                    } else {
                        scale = reqWidth / (float) width;
                        scaleWidth = scale;
                        scaleHeight = scale;
                        height = (int) (reqHeight / scale);
                        startWidth = 0;
                        startHeight = (src.getHeight() - height) / 2;
                    }
                    Matrix matrix = new Matrix();
                    matrix.setScale(scaleWidth, scaleHeight);
                    final Bitmap bmp = Bitmap.createBitmap(src, startWidth, startHeight, width, height, matrix, false);
                    byte[] result = ImageUtil.bitmap2Bytes(bmp);
                    if (result.length > 32 * 1024) result = ImageUtil.bitmap2Bytes(ImageUtil.zoomBitmap(bmp, 100, 100));
                    final byte[] finalResult = result;

                    MainThreadPoster.INSTANCE.post(() -> {
                        if (listener != null) listener.onSuccess(finalResult);
                    });
                } else {
                    MainThreadPoster.INSTANCE.post(() -> {
                        if (listener != null) listener.onFailed();
                    });
                }
            }
        });
    }

    // Center-crops to the requested aspect ratio and scales; falls back to a 100x100 image above 32 KB.
    private byte[] decodeBitmapSync(final Bitmap src, final int reqWidth, final int reqHeight) {
        // Empty input falls through to the zero-length array at the end instead of throwing.
        if (src != null && !src.isRecycled()) {
            int width = src.getWidth();
            int height = src.getHeight();
            float scaleWidth;
            float scaleHeight;
            float scale;
            int startWidth;
            int startHeight;
            // Cross-multiplying compares aspect ratios without division; true means the source is
            // wider than requested. Example: 600x400 to 150x150 gives 90000 > 60000, so the
            // landscape branch runs.
            if (width * reqHeight > height * reqWidth) {
                // Scaling by height makes the height fit exactly; the width is then cropped. For
                // 600x400: scale = 150/400 = 0.375, width = 150/0.375 = 400, startWidth =
                // (600-400)/2 = 100, so a centered 400x400 region becomes 150x150.
                scale = reqHeight / (float) height;
                scaleWidth = scale;
                scaleHeight = scale;
                width = (int) (reqWidth / scale);
                startWidth = (src.getWidth() - width) / 2;
                startHeight = 0;
            } else {
                // Taller or equal-ratio sources scale by width and crop height instead. For
                // 400x600: scale = 0.375, height = 400, startHeight = 100. For 300x300: scale =
                // 0.5, height = 300, startHeight = 0.
                scale = reqWidth / (float) width;
                scaleWidth = scale;
                scaleHeight = scale;
                height = (int) (reqHeight / scale);
                startWidth = 0;
                startHeight = (src.getHeight() - height) / 2;
            }
            Matrix matrix = new Matrix();
            matrix.setScale(scaleWidth, scaleHeight);
            // createBitmap crops the source region and applies the matrix scale in one step,
            // producing roughly reqWidth by reqHeight pixels.
            final Bitmap bmp = Bitmap.createBitmap(src, startWidth, startHeight, width, height, matrix, false);
            byte[] result = ImageUtil.bitmap2Bytes(bmp);
            // Same 32 KB ceiling as the video path: oversized output is re-encoded from a 100x100
            // zoom of the cropped bitmap.
            if (result.length > 32 * 1024) result = ImageUtil.bitmap2Bytes(ImageUtil.zoomBitmap(bmp, 100, 100));
            return result;
        }
        // A zero-length array, not null, so callers can assign the result directly to thumbData.
        return new byte[0];
    }

    public interface GetBitmapDataListener {
        void onSuccess(byte[] data);
        void onFailed();
    }

}
