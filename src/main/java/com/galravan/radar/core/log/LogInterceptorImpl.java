/*
 * Runs a list of log interceptors in insertion order on one log object. The basic device-info
 * interceptor is added first, so interceptors added later can overwrite its fields.
 */
package com.galravan.radar.core.log;

import com.galravan.radar.core.IRadarLog;

import java.util.LinkedList;
import java.util.List;

/**
 * 日志拦截器组合
 */
public class LogInterceptorImpl implements ILogInterceptor<IRadarLog> {

    public List<ILogInterceptor<IRadarLog>> mLogInterceptors = new LinkedList<>();

    public LogInterceptorImpl() {
        //添加基本的拦截器
        addInterceptor(new BasicInfoLogInterceptor());
    }

    public void addInterceptor(ILogInterceptor<IRadarLog> interceptor) {
        mLogInterceptors.add(interceptor);
    }

    @Override
    public IRadarLog process(IRadarLog log) {
        if (!mLogInterceptors.isEmpty()) {
            for (ILogInterceptor<IRadarLog> interceptor : mLogInterceptors) {
                // The return value is dropped, so each interceptor must change the given log in
                // place; any replacement object it returns is lost.
                interceptor.process(log);
            }
        }
        return log;
    }
}
