/*
 * Both fields are final and set once in the constructor, and getTags hands back the caller's own
 * list rather than a copy.
 */
package com.mm.mmfile.core;

import java.util.List;

/**
 * Common information written at the head of every log file, with the tags it applies to.
 */
public class MMLogInfo {
  private final List<String> tags;
  private final String info;

  public MMLogInfo(List<String> tags, String info) {
    this.tags = tags;
    this.info = info;
  }

  public List<String> getTags() {
    return tags;
  }

  public String getInfo() {
    return info;
  }
}
