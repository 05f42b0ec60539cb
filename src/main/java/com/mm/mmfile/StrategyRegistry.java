/*
 * Static registry of log strategies. For each strategy, register adds it to a set, registers its
 * config with MMFile, indexes it under each of its tags and registers its writer with
 * EventReporter. findStrategy looks a strategy up by tag, and findConfig returns the config of the
 * strategy whose writer is the given UploadOptions.
 */
package com.mm.mmfile;

import com.mm.mmfile.core.FileWriteConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * 日志策略注册池
 */
class StrategyRegistry {

  static Map<String, LogStrategy> strategiesByType = new HashMap<>();
  static HashSet<LogStrategy> strategies = new HashSet<>();

  static FileWriteConfig findConfig(UploadOptions uploadOptions) {
    for (LogStrategy strategy : strategies) {
      // Compares by identity, so only the same UploadOptions object matches; no match returns
      // null.
      if (strategy.getWriter() == uploadOptions) return strategy.getConfig();
    }
    return null;
  }

  static LogStrategy findStrategy(String type) {
    return strategiesByType.get(type);
  }

  /**
   * 根据不同的日志业务策略来完成注册
   * @param strategies 注册的日志策略
   */
  static void register(LogStrategy... strategies) {
    for (LogStrategy strategy : strategies) {
      StrategyRegistry.strategies.add(strategy);
      MMFile.registerConfig(strategy.getConfig());
      // 添加配置索引
      String[] types = strategy.getTags();
      if(types != null) {
        for (String type : types) {
          // put has already replaced the old mapping when a duplicate tag throws; strategies
          // processed earlier in the same call stay registered.
          if (strategiesByType.put(type, strategy) != null) {
            throw new RuntimeException("business: " + type + " can not map multiple strategy type");
          }
        }
      }
      EventReporter.getInstance().registerUploadOptions(strategy.getWriter());
    }
  }
}
