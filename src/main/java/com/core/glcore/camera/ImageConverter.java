/*
 * Copies the Y, U and V planes of an android.media.Image into one byte array laid out as I420 or
 * NV21, honouring the image's crop rectangle and each plane's row and pixel strides. It walks the
 * planes in order, picks a start offset and output step for each, then copies row by row, either
 * in bulk or byte by byte.
 */
package com.core.glcore.camera;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.media.Image;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ImageConverter {
    /**
     * Output layout selectors for convert: I420 writes all of Y, then all of U, then all of V;
     * NV21 writes Y followed by interleaved V and U bytes.
     */
    private static final int COLOR_FORMAT_I420 = 1;
    private static final int COLOR_FORMAT_NV21 = 2;

    public static byte[] convert(Image image, int format, byte[] reuse) {
        byte[] data;
        int width;
        int channelOffset = 0;
        int channelWidth;
        int channelHeight;
        // Rejects an unknown output layout before the Image is touched.
        switch (format) {
            case COLOR_FORMAT_I420:
            case COLOR_FORMAT_NV21:
                break;
            default:
                throw new IllegalArgumentException("only support COLOR_FormatI420 " +
                        "and COLOR_FormatNV21");
        }
        // Only YUV_420_888, NV21 and YV12 sources pass; any other Image format throws.
        if (!isSupportedFormat(image)) {
            throw new RuntimeException("can't convert Image to byte array, format " +
                    image.getFormat());
        }
        Rect crop = image.getCropRect();
        int format2 = image.getFormat();
        width = crop.width();
        int height = crop.height();
        Image.Plane[] planes = image.getPlanes();
        // Output size comes from the source format's bits per pixel; a 640x480 YUV_420_888 image
        // has 12 bits per pixel, giving 640*480*12/8 = 460800 bytes.
        int sizeInBytes = width * height * ImageFormat.getBitsPerPixel(format2) / 8;
        // The caller's array is reused only when its length matches exactly; otherwise a fresh
        // array is allocated and returned.
        if (reuse != null && reuse.length == sizeInBytes) {
            data = reuse;
        } else {
            data = new byte[sizeInBytes];
        }
        // Scratch row for strided copies, sized by the luma plane's row stride.
        byte[] rowBuffer = new byte[planes[0].getRowStride()];

        int outputStride = 1;
        // Plane 0 is Y, plane 1 is U and plane 2 is V, and each sets where its samples start in
        // the output and how far apart they are written.
        for (int i = 0; i < planes.length; i++) {
            switch (i) {
                case 0:
                    channelOffset = 0;
                    outputStride = 1;
                    break;
                case 1:
                    // For 640x480 I420, U starts at 307200 and V at 307200*1.25 = 384000, right
                    // after the quarter-size U block.
                    if (format == COLOR_FORMAT_I420) {
                        channelOffset = width * height;
                        outputStride = 1;
                        break;
                    } else if (format == COLOR_FORMAT_NV21) {
                        channelOffset = width * height + 1;
                        outputStride = 2;
                        break;
                    }
                    break;
                case 2:
                    if (format == COLOR_FORMAT_I420) {
                        channelOffset = (int) (width * height * 1.25);
                        outputStride = 1;
                        break;
                    } else if (format == COLOR_FORMAT_NV21) {
                        channelOffset = width * height;
                        outputStride = 2;
                        break;
                    }
                    break;
            }
            ByteBuffer buffer = planes[i].getBuffer();
            int rowStride = planes[i].getRowStride();
            int pixelStride = planes[i].getPixelStride();
            // Chroma planes are subsampled by two in both directions, so they hold half the width
            // and half the height.
            if (i == 0) {
                channelWidth = width;
                channelHeight = height;
            } else {
                channelWidth = width / 2;
                channelHeight = height / 2;
            }
            ((Buffer) buffer).position(rowStride * (crop.top / (i == 0 ? 1 : 2)) + pixelStride * (crop.left / (i == 0 ? 1 : 2)));
            for (int row = 0; row < channelHeight; row++) {
                int length;
                // When both input and output are tightly packed, a whole row is copied with one
                // bulk get.
                if (pixelStride == 1 && outputStride == 1) {
                    length = channelWidth;
                    buffer.get(data, channelOffset, channelWidth);
                    channelOffset += channelWidth;
                } else {
                    // Reads only up to the last sample of the row: 320 chroma samples with pixel
                    // stride 2 need (320-1)*2+1 = 639 bytes, so no padding past the final sample
                    // is requested.
                    length = (channelWidth - 1) * pixelStride + 1;
                    buffer.get(rowBuffer, 0, length);
                    for (int col = 0; col < channelWidth; col++) {
                        data[channelOffset] = rowBuffer[col * pixelStride];
                        channelOffset += outputStride;
                    }
                }
                // Skips the row padding before the next row; the last row is not skipped, because
                // the buffer may end right after its final sample.
                if (row < channelHeight - 1) {
                    ((Buffer) buffer).position(buffer.position() + rowStride - length);
                }
            }
        }
        return data;
    }

    private static boolean isSupportedFormat(Image image) {
        int format = image.getFormat();
        return format == ImageFormat.YUV_420_888
                || format == ImageFormat.NV21
                || format == ImageFormat.YV12;
    }
}
