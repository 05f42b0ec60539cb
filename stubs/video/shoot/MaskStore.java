package video.shoot;

import android.content.Context;

import com.dorviria.mcamera.mask.MaskModel;

import java.io.File;

/**
 * Stands for the closed beauty SDK's mask loader (minified video.shoot.i_2), which parses a
 * downloaded effect folder into a MaskModel. The stand-in keeps the folder and parses nothing.
 */
public class MaskStore {
    public static MaskModel getMask(Context context, File folder) {
        if (folder == null || !folder.isDirectory()) return null;
        MaskModel model = new MaskModel();
        model.folderPath = folder.getAbsolutePath();
        return model;
    }
}
