/*
 * Log sink that routes each message to the MMFile bound to the config of the strategy found for
 * the message's tag, writing the current time and the tag ahead of the message.
 */
package com.mm.mmfile;

class StrategyWriter implements LogSink {

    @Override
    public void log(String tag, String msg) {
        LogStrategy logStrategy = StrategyRegistry.findStrategy(tag);
        MMFile mmFile = MMFile.getInstance(logStrategy.getConfig());
        if (mmFile != null) {
            //tag作为参数传入，时间戳会插在它的前面
            String[] msgArr = new String[]{tag};
            writeTimestamped(mmFile, msg, msgArr);
        } else {
            // Thrown when MMFile.getInstance gives no file for the strategy's config.
            throw new RuntimeException(tag + " do not bind strategy: " + logStrategy);
        }
    }

    /**
     * 在日志前面带上时间戳
     */
    private static void writeTimestamped(MMFile mmFile, String msg, String... msgArr) {
        // For tag "net" the array becomes {current millis as text, "net"}: the copy shifts the
        // given values one slot right and the timestamp fills slot 0.
        String[] newMsgArr = new String[msgArr.length + 1];
        System.arraycopy(msgArr, 0, newMsgArr, 1, msgArr.length);
        newMsgArr[0] = String.valueOf(System.currentTimeMillis());
        mmFile.i(msg, newMsgArr);
    }
}
