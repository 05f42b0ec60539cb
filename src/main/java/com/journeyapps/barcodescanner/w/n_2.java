/*
 * Scores a candidate size from size.d(desired), penalizing growth as l_2 does but dividing by the
 * cube of the product of the desired-to-scaled ratios, and in d centers the scaled result over the
 * desired size.
 */
package com.journeyapps.barcodescanner.w;

import android.graphics.Rect;
import android.util.Log;

import com.journeyapps.barcodescanner.t;

public class n_2 extends q {
  private static final String b = "n";

  @Override
  protected float c(t size, t desired) {
    if (size.a <= 0 || size.b <= 0) {
      return 0f;
    }
    t scaled = size.d(desired);
    float scaleX = (float) scaled.a / (float) size.a;
    if (scaleX > 1.0f) {
      scaleX = (float) Math.pow(1.0f / scaleX, 1.1);
    }

    float scaleY =
        (float) desired.a / (float) scaled.a * ((float) desired.b / (float) scaled.b);
    float scoreScaling = 1.0f / scaleY / scaleY / scaleY;
    return scaleX * scoreScaling;
  }

  @Override
  public Rect d(t size, t desired) {
    t scaledPreview = size.d(desired);
    Log.i(b, "Preview: " + size + "; Scaled: " + scaledPreview + "; Want: " + desired);
    // Offsets are half the overshoot: a scaled a of 1200 against a desired a of 1000 gives dx 100
    // and a Rect from -100 to 1100.
    int dx = (scaledPreview.a - desired.a) / 2;
    int dy = (scaledPreview.b - desired.b) / 2;
    return new Rect(-dx, -dy, scaledPreview.a - dx, scaledPreview.b - dy);
  }
}
