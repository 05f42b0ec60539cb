/*
 * Holds a stored rotation, a viewfinder size and a replaceable q strategy, n_2 by default, and
 * forwards preview selection and rectangle calculation to that strategy; a later call to e changes
 * which strategy those calls use.
 */
package com.journeyapps.barcodescanner.w;

import android.graphics.Rect;

import com.journeyapps.barcodescanner.t;

import java.util.List;

public class m_2 {

  private int b;

  private t a;

  private q c = new n_2();

  public m_2(int rotation, t viewfinderSize) {
    this.b = rotation;
    this.a = viewfinderSize;
  }

  /**
   * With a null viewfinder, q.a leaves the list unsorted, so the first supported size is returned.
   */
  public t a(List<t> supportedPreviewSizes, boolean inverted) {
    t viewfinder = b(inverted);
    return c.b(supportedPreviewSizes, viewfinder);
  }

  public t b(boolean inverted) {
    if (a == null) {
      return null;
    } else if (inverted) {
      return a.b();
    }
    return a;
  }

  public int c() {
    return b;
  }

  public Rect d(t previewSize) {
    return c.d(previewSize, a);
  }

  public void e(q scalingStrategy) {
    this.c = scalingStrategy;
  }
}
