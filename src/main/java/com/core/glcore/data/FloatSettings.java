/*
 * Keeps three float values and an on/off flag in one lazily created singleton. The values start at
 * 0.0f and false and are changed through the setters on that shared instance.
 */
package com.core.glcore.data;

/**
 * 存放三个浮点参数和一个开关的单例
 */
public class FloatSettings {

    /**
     * volatile together with the two null checks below lets threads share one fully built instance
     * without taking the lock after the first creation.
     */
    private volatile static FloatSettings instance;
    private float first = 0.0f;
    private float second = 0.0f;
    private float third = 0.0f;
    private boolean enabled = false;

    /**
     * 获取本类实例
     * @return {@link FloatSettings} 实例
     */
    public static FloatSettings getInstance() {
        if (null == instance) {
            synchronized (FloatSettings.class) {
                // The second check, made while holding the lock, stops a thread that waited at the
                // lock from replacing an instance another thread just created.
                if (null == instance) {
                    instance = new FloatSettings();
                }
            }
        }
        return instance;
    }

    public float getFirst() {
        return first;
    }

    public float getSecond() {
        return second;
    }

    public float getThird() {
        return third;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setSecond(float second) {
        this.second = second;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setThird(float third) {
        this.third = third;
    }
}
