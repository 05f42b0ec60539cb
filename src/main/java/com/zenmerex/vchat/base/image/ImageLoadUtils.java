/*
 * Static helpers that load images with Glide, either into an ImageView or only as a Bitmap handed
 * to a callback, plus a reader for EXIF orientation. Every load takes the application context from
 * WowoKit.INSTANCE and builds a GlideRequest through GlideApp. When a CustomConfig is given, ROUND
 * style adds GlideRoundTransform and any other style adds GlideCornerTransform with the config's
 * radius and style. The ImageView overloads all funnel into the nine-argument loadImage, which
 * chooses how to read url from its prefix and reports through ImageLoadListener.
 * downloadImageByUrl reports through OnImageLoadListener.
 */
package com.zenmerex.vchat.base.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zenmerex.vchat.base.WowoKit;

import java.io.File;
import java.io.IOException;

public class ImageLoadUtils {


    /**
     * Loads url without a view and hands the decoded Bitmap to listener. A missing context or an
     * empty url is reported at once through onLoadFailed with a NullPointerException, while later
     * failures pass null. A null listener is allowed: the load still runs, but no one is told the
     * outcome.
     */
    public static void downloadImageByUrl(String url, CustomConfig config, OnImageLoadListener listener) {
        Context context = WowoKit.INSTANCE.getapplicationContext();
            if (context == null){
                if (listener != null) {
                    listener.onLoadFailed(new NullPointerException("context is null"));
                }
                return;
            }
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onLoadFailed(new NullPointerException("url is null"));
            }
            return;
        }

        GlideRequest<Drawable> request = GlideApp.with(context).load(url);
        if (config != null) {
            if (config.style == BitmapStyle.ROUND) {
                request.transform(new GlideRoundTransform());
            } else {
                request.transform(new GlideCornerTransform(config.cornerRadius, config.style));
            }
        }
        // A SimpleTarget asks for the resource at its original size instead of measuring a view.
        request.into(new SimpleTarget<Drawable>() {
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (listener != null) {
                    listener.onLoadFailed(null);
                }
            }

            @Override
            public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                if (listener == null) return;
                // Only a BitmapDrawable carries a Bitmap; any other Drawable, such as an animated
                // one, is reported as a failure.
                if (resource instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                    listener.onLoadFinish(bitmap);
                } else {
                    listener.onLoadFailed(null);
                }
            }
        });
    }

    /**
     * Callback-only load with no CustomConfig, so no transformation is added.
     */
    public static void loadImage(String url, OnImageLoadListener listener) {
        downloadImageByUrl(url, null, listener);
    }

    /**
     * Resolved once when the class loads; a url that begins with this absolute path is treated as
     * a local file.
     */
    private static final String LOCAL_START = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Prefix for bundled resources: the text after it is looked up as a drawable name first and
     * then as a mipmap name.
     */
    private static final String RESOURCE_START = "res://";


    /**
     * 获取图片角度
     *
     * @param path 本地图片路径
     * @return 图片角度
     */
    public static int getImageOrientation(String path) throws IOException {
        // The constructor reads the file at path and throws IOException if it cannot; a missing
        // Orientation tag reads as 1.
        androidx.exifinterface.media.ExifInterface exifInterface = new androidx.exifinterface.media.ExifInterface(path);
        int orientation = exifInterface.getAttributeInt("Orientation", 1);
        // EXIF orientation values: 6 = rotate 90, 3 = rotate 180, 8 = rotate 270
        switch (orientation) {
            case 6:
                return 90;
            case 3:
                return 180;
            case 8:
                return 270;
            // 1 and every value not listed, including the flipped orientations 2, 4, 5 and 7, give
            // 0.
            case 1:
            default:
                return 0;
        }
    }

    /**
     * Passes -1 for the size arguments and adds no listener or config.
     */
    public static void loadImage(ImageView imageView, String url) {
        loadImage(imageView, url, -1, -1, null, null);
    }


    /**
     * Passes width and height 0, so no override is set, and -1 as the placeholder, so none is
     * shown; thumbUrl loads alongside as a thumbnail.
     */
    public static void loadImage(ImageView imageView, String url, String thumbUrl) {
        loadImage(imageView, url, thumbUrl, 0, 0, -1, -1, null, null);
    }

    public static void loadImage(ImageView imageView, String url, ImageLoadListener imageLoadListener) {
        loadImage(imageView, url, -1, -1, imageLoadListener, null);
    }

    public static void loadImage(ImageView imageView, String url, CustomConfig customConfig) {
        loadImage(imageView, url, -1, -1, null, customConfig);
    }

    /**
     * When customConfig is non-null, its own placeHolder wins over this argument in the final
     * overload.
     */
    public static void loadImage(ImageView imageView, String url, CustomConfig customConfig, int placeHolder) {
        loadImage(imageView, url, placeHolder, -1, null, customConfig);
    }

    public static void loadImage(ImageView imageView, String url, int errorHolder) {
        loadImage(imageView, url, errorHolder, -1, null, null);
    }

    public static void loadImage(ImageView imageView, String url, int errorHolder, ImageLoadListener imageLoadListener) {
        loadImage(imageView, url, errorHolder, -1, imageLoadListener, null);
    }


    public static void loadImage(ImageView imageView, String url, int width, int height) {
        loadImage(imageView, url, width, height, null, null);
    }

    public static void loadImage(ImageView imageView, String url, ImageLoadListener imageLoadListener, CustomConfig customConfig) {
        loadImage(imageView, url, -1, -1, imageLoadListener, customConfig);
    }

    public static void loadImage(ImageView imageView, String url, int width, int height, ImageLoadListener imageLoadListener) {
        loadImage(imageView, url, width, height, imageLoadListener, null);
    }

    /**
     * Forwards an empty thumbUrl, so no thumbnail request is added, and 0 for the nine-argument
     * width and height, so no override size is set.
     */
    public static void loadImage(ImageView imageView, String url, int width, int height, ImageLoadListener imageLoadListener, CustomConfig customConfig) {
        loadImage(imageView, url, "", 0, 0, width, height, imageLoadListener, customConfig);
    }

    /**
     * 加载图片
     *
     * @param imageView         {@link ImageView} 展示图片的控件
     * @param url               图片地址
     * @param thumbUrl          缩略图地址
     * @param width             加载图片宽
     * @param height            加载图片高
     * @param placeHolderId     占位图（配置了 customConfig 时使用其占位图）
     * @param imageLoadListener 加载结果状态回调
     * @param customConfig      图片效果配置
     */
    public static void loadImage(final ImageView imageView, String url, String thumbUrl, int width, int height, int placeHolderId,
                                 int eFailureId, final ImageLoadListener imageLoadListener, CustomConfig customConfig) {
        // A null view returns at once, without loading or calling the listener.
        if (imageView == null) {
            return;
        }
        Context context = WowoKit.INSTANCE.getapplicationContext();

        // The config wins: CustomConfig(style, radius) carries placeHolder -1, which the check
        // below skips, so no placeholder is shown even when placeHolderId is set.
        int placeHolder = (customConfig != null) ? customConfig.placeHolder : placeHolderId;
        int errorId = (customConfig != null) ? customConfig.anim : 0;

        GlideRequest<Drawable> request;
        if (!TextUtils.isEmpty(url) && url.startsWith(LOCAL_START)) {
            // The optional WebP transform center-crops animated WebP results and adds nothing for
            // other resource types.
            request = GlideApp.with(context).load(new File(url)).optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop()));
            request.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
        } else if (!TextUtils.isEmpty(url) && url.startsWith(RESOURCE_START)) {
            String resourceName = url.substring(RESOURCE_START.length());
            int rid = context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName());
            if (rid == 0) {
                rid = context.getResources().getIdentifier(resourceName, "mipmap", context.getPackageName());
            }
            // rid is still 0 here when neither lookup matched.
            request = GlideApp.with(context).load(rid).optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop()));
        } else {
            request = GlideApp.with(context).load(url).optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop()));
        }
        if (placeHolder > 0) {
            request.placeholder(placeHolder);
        }

        // Requires both sizes to be nonzero; -1 also passes this check.
        if (width != 0 && height != 0) {
            request.override(width, height);
        }
        if (!TextUtils.isEmpty(thumbUrl)) {
            // Loads thumbUrl as a separate request, shown until the full image is ready.
            request.thumbnail(GlideApp.with(context).load(thumbUrl));
        }
        if (customConfig != null) {
            // Same style choice as downloadImageByUrl: ROUND crops the centered square into a
            // circle, and any other style goes to GlideCornerTransform with the config's radius.
            if (customConfig.style == BitmapStyle.ROUND) {
                request.transform(new GlideRoundTransform());
            } else {
                request.transform(new GlideCornerTransform(customConfig.cornerRadius, customConfig.style));
            }
        }

        // This is a raw ImageViewTarget, so setResource receives an Object and checks its type
        // itself.
        request.into(new ImageViewTarget(imageView) {
            @Override
            public void onLoadCleared(Drawable placeholder) {
                super.onLoadCleared(placeholder);
            }

            @Override
            protected void setResource(Object resource) {
                // A null resource leaves both the view and the listener untouched.
                if (resource == null) {
                    return;
                }
                if (resource instanceof Drawable) {
                    imageView.setImageDrawable((Drawable) resource);
                }
                // The boolean returned by onSuccess is not used, and the listener gets null when
                // the resource holds no Bitmap, for example an animated drawable.
                if (imageLoadListener != null) {
                    if (resource instanceof Bitmap) {
                        imageLoadListener.onSuccess((Bitmap) resource);
                    } else if (resource instanceof BitmapDrawable) {
                        imageLoadListener.onSuccess(((BitmapDrawable) resource).getBitmap());
                    } else {
                        imageLoadListener.onSuccess(null);
                    }
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // The superclass shows errorDrawable in the view before the listener hears of the
                // failure.
                super.onLoadFailed(errorDrawable);
                if (imageLoadListener != null) {
                    imageLoadListener.onFailure();
                }
            }
        });
    }

    /**
     * 加载结果回调
     */
    public interface ImageLoadListener {

        /**
         * 加载成功
         *
         * @param bitmap 返回bitmap
         */
        boolean onSuccess(Bitmap bitmap);

        /**
         * 加载失败
         */
        void onFailure();
    }

    /**
     * 图片效果配置
     */
    public static class CustomConfig {
        /**
         * 配置图片效果
         */
        public final BitmapStyle style;

        /**
         * 图片圆角半径
         */
        public final int cornerRadius;
        /**
         * Set from errorHolder by the four-argument constructor; loadImage reads it into errorId.
         */
        public int anim;
        /**
         * Placeholder resource id that replaces placeHolderId whenever the config is passed;
         * values of 0 or less show nothing.
         */
        public int placeHolder;

        public CustomConfig(BitmapStyle style, int cornerRadius) {
            // Leaves placeHolder and anim at -1, so loadImage shows no placeholder.
            this(style, cornerRadius, -1, -1);
        }

        /**
         * Only style and cornerRadius are final; anim and placeHolder can be changed after
         * construction.
         */
        public CustomConfig(BitmapStyle style, int cornerRadius, int placeHolder, int errorHolder) {
            this.style = style;
            this.cornerRadius = cornerRadius;
            this.anim = errorHolder;
            this.placeHolder = placeHolder;
        }
    }
}
