/*
 * Implementers receive an event code and its text message in onEvent.
 */
package com.mm.mmfile.core;

/**
 * Receives file events of an MMFile; event 10000 carries the path of a newly created log file.
 */
public interface IMMFileEventListener {
  void onEvent(int event, String message);
}
