package com.mm.mmfile;

/**
 * 对外帮助类
 */
public class MMFileFacade {

  /**
   * Writes are routed through StrategyWriter by business type.
   */
  private static LogSink logger = new StrategyWriter();

  /**
   * 根据业务日志策略完成构建
   * @param strategies 日志策略
   */
  public static void registerStrategies(LogStrategy... strategies) {
    StrategyRegistry.register(strategies);
  }

  public static void execute(FileTask task) {
    MMFile.executeTask(task);
  }

  /**
   * 写日志
   * @param type 业务类型
   * @param message 日志信息
   */
  public static void log(String type, String message) {
    logger.log(type, message);
  }
}
