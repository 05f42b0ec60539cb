/*
 * Single shared instance that runs callables one at a time under its own monitor; a missing or
 * failing callable yields false.
 */
package com.galravan.radar.core;

import com.galravan.radar.core.util.RadarDebugger;

import java.util.concurrent.Callable;

/**
 * global data sync helper
 */
public class DataSyncHelper {
    public static class Holder{
        public static DataSyncHelper syncHelper = new DataSyncHelper();
    }

    private DataSyncHelper() {
    }

    public static DataSyncHelper get(){
        return Holder.syncHelper;
    }
    /**
     * synchronized operation
     */
    public synchronized boolean syncDo(Callable<Boolean> callable){
        if(null == callable){
            return false;
        }
        try {
            // A null Boolean from call() fails on unboxing inside the try, so it is caught and the
            // method returns false.
            return callable.call();
        } catch (Exception e) {
            RadarDebugger.printStackTraces(e);
        }
        return false;

    }
}
