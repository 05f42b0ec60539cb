/*
 * Scores a candidate size by how far size.c(desired) scales it and by the sum of that result's
 * ratios to the desired size, and in d centers the scaled result over the desired size; q's sort
 * ranks candidates by this score.
 */
package com.journeyapps.barcodescanner.w;

import android.graphics.Rect;
import android.util.Log;

import com.journeyapps.barcodescanner.t;

public class l_2 extends q {
  private static final String b = "l";

  @Override
  protected float c(t size, t desired) {
    if (size.a <= 0 || size.b <= 0) {
      return 0f;
    }
    t scaled = size.c(desired);
    float scaleX = (float) scaled.a / (float) size.a;
    if (scaleX > 1.0f) {
      // Growth is penalized: if scaled.a is twice size.a, scaleX of 2 becomes 0.5^1.1, about 0.47.
      scaleX = (float) Math.pow(1.0f / scaleX, 1.1);
    }

    float scaleY = (float) scaled.a / (float) desired.a
        + (float) scaled.b / (float) desired.b;
    float scoreScaling = 1.0f / scaleY / scaleY;

    return scaleX * scoreScaling;
  }

  @Override
  public Rect d(t size, t desired) {
    t scaledPreview = size.c(desired);
    Log.i(b, "Preview: " + size + "; Scaled: " + scaledPreview + "; Want: " + desired);
    int dx = (scaledPreview.a - desired.a) / 2;
    int dy = (scaledPreview.b - desired.b) / 2;
    return new Rect(-dx, -dy, scaledPreview.a - dx, scaledPreview.b - dy);
  }
}
