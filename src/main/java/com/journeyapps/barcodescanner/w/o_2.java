/*
 * Scores a candidate by how far each component, and the ratio between its components, strays from
 * the desired size in either direction, and in d always returns the whole desired area whatever
 * the candidate.
 */
package com.journeyapps.barcodescanner.w;

import android.graphics.Rect;

import com.journeyapps.barcodescanner.t;

public class o_2 extends q {

  @Override
  protected float c(t size, t desired) {
    if (size.a <= 0 || size.b <= 0) {
      return 0f;
    }
    float scaleX = e((float) size.a / (float) desired.a);
    float scaleY = e((float) size.b / (float) desired.b);
    float scaleScore = 1 / scaleX / scaleY;

    float previewRatio = (float) size.a / (float) size.b;
    float desiredRatio = (float) desired.a / (float) desired.b;
    float distortion = e(previewRatio / desiredRatio);
    // Example: a 1280 and b 720 against a 640 and b 360 give scaleScore 0.25 and distortion 1, so
    // the score is 0.25.
    float score = scaleScore * (1 / distortion / distortion / distortion);
    return score;

  }

  @Override
  public Rect d(t size, t desired) {
    return new Rect(0, 0, desired.a, desired.b);
  }

  // Returns the ratio, inverted when it is below one.
  private static float e(float ratio) {
    if (ratio < 1) {
      ratio = 1 / ratio;
    }
    return ratio;
  }
}
