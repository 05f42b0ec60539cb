package media.camera.util;

import android.graphics.Bitmap;

import com.dorviria.mcamera.filtermanager.filterext.BitmapBlendFilter;

import project.android.imageprocessing.filter.BasicFilter;

/** Stands for the closed MediaSDK's two-image blend: a blend filter over the first image's bitmap. */
public class BlendFilters {
    public static BasicFilter create(Bitmap left, Bitmap right) {
        BitmapBlendFilter filter = new BitmapBlendFilter();
        filter.setBlendBitmap(left != null ? left : right);
        return filter;
    }
}
