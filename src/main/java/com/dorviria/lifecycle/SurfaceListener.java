/*
 * Declares a pair of start and stop callbacks that take no arguments and return nothing.
 */
package com.dorviria.lifecycle;

public interface SurfaceListener {

  void start();

  void stop();
}
