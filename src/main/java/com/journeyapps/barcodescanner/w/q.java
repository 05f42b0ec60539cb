/*
 * Base for the scoring strategies: subclasses supply c to score a candidate and d for the
 * rectangle, while a orders candidates by score and b returns the best one.
 */
package com.journeyapps.barcodescanner.w;

import android.graphics.Rect;
import android.util.Log;

import com.journeyapps.barcodescanner.t;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class q {

  private static final String a = "q";



  protected abstract float c(t prc, t desiredSize);

  public abstract Rect d(t size, t desired);

  /**
   * Sorts the caller's list in place, so an unmodifiable list makes Collections.sort throw.
   */
  public List<t> a(List<t> prcs, final t desiredSize) {
    // No desired size means no ordering; the list comes back as given.
    if (desiredSize == null) {
      return prcs;
    }
    // Highest score first.
    Collections.sort(prcs, new Comparator<t>() {
      @Override
      public int compare(t one, t two) {
        float scoreOne = c(one, desiredSize);
        float scoreTwo = c(two, desiredSize);
        return Float.compare(scoreTwo, scoreOne);
      }
    });
    return prcs;
  }

  public t b(List<t> prcs, t desiredSize) {
    prcs = a(prcs, desiredSize);
    Log.i(a, "Viewfinder size: " + desiredSize);
    Log.i(a, "Preview in order of preference: " + prcs);
    // An empty list makes get(0) throw IndexOutOfBoundsException.
    return prcs.get(0);
  }

}
