/*
 * Fills each outgoing log with device and app context before it is written. Values that cannot
 * change while the process runs (OS version, package, manufacturer, model, CPU) are read once into
 * a BasicInfo when the interceptor is built. Per-log values such as time, foreground state,
 * memory, disk, battery and network are queried again on every process call. The log is changed in
 * place and the same object is returned, so a chain that ignores the return value still sees the
 * changes.
 */
package com.galravan.radar.core.log;

import android.os.Build;

import com.galravan.radar.core.IRadarLog;
import com.galravan.radar.core.Radar;
import com.galravan.radar.core.pagepath.PageManager;
import com.galravan.radar.core.util.NetworkUtil;
import com.galravan.radar.core.util.RadarUtil;
import com.galravan.radar.core.util.RomUtil;

public class BasicInfoLogInterceptor implements ILogInterceptor<IRadarLog> {

    /**
     * Snapshot of the device fields that stay fixed; its private constructor means only this
     * interceptor creates it.
     */
    public static class BasicInfo {
        public int sysVerCode;
        public String sysVerName;
        public String packageName;
        public String manufacturer;
        public String model;
        public String architecture;

        /**
         * Reads each value once. Radar.getContext() must already return a context here, since
         * getPackageName is called on it, so the interceptor can only be built after the SDK has
         * its context.
         */
        private BasicInfo() {
            this.sysVerCode = Build.VERSION.SDK_INT;
            this.sysVerName = Build.VERSION.RELEASE;
            this.packageName = Radar.getContext().getPackageName();
            this.manufacturer = Build.MANUFACTURER;
            this.model = Build.MODEL;
            this.architecture = RadarUtil.getCPU();

        }
    }

    public final BasicInfo mBasicInfo = new BasicInfo();

    @Override
    public IRadarLog process(IRadarLog log) {
        // Free memory is divided by total RAM and the percentage is truncated toward zero: 3.9 GiB
        // free of 8 GiB gives 48.
        long ramInBytes = RadarUtil.getTotalRamInBytes();
        long available = RadarUtil.getFreeMem(Radar.getContext());
        // The percentage of RAM left: 4 GiB total with 1 GiB free gives 1*100/4 = 25. A zero total
        // yields NaN, which the int cast turns into 0.
        int percentRamLeft = (int) (available * 100.0f / ramInBytes);

        // The filter field is also set to the package name, and the start time comes from the SDK
        // rather than from the log.
        log.setAppVersion(RadarUtil.getVersionName(Radar.getContext()))//appVersion
                .setAppVersionCode(RadarUtil.getVersionCode(Radar.getContext()))//appVersionCode
                .setDeviceId(RadarUtil.getDeviceId(Radar.getContext()))//deviceId
                .setUserId(RadarUtil.getUserId())//userId
                .setChannel(RadarUtil.getChannel())//channel
                .setSysVerCode(mBasicInfo.sysVerCode)//sysVerCode
                .setSysVerName(mBasicInfo.sysVerName)//sysVerName
                .setIsRoot(RadarUtil.isDeviceRoot() ? 1 : 0)//isRoot
                .setIsForeground(PageManager.getInstance().isAppForeground() ? 1 : 0)//isForeground
                .setLogTimeMillis(System.currentTimeMillis())//logTimeMillis
                .setStartTimeMillis(Radar.getAppStartTimeMills())
                .setPackageName(mBasicInfo.packageName)//packageName
                .setFilter(mBasicInfo.packageName)//filter
                .setManufacturer(mBasicInfo.manufacturer)//manufacturer
                .setModel(mBasicInfo.model)//model
                .setArchitecture(mBasicInfo.architecture)//architecture
                .setRamLeft(percentRamLeft)//ramLeft
                .setMappingMD5(RadarUtil.getMappingMD5())//mappingMD5
                .setDeviceOrientation(RadarUtil.getOrientation(Radar.getContext()))//deviceOrientation
                .setDiskLeft(RadarUtil.getAvailableInternalMemoryRate())
                .setSdcardLeft(RadarUtil.getAvailableSDCardMemoryRate())
                .setUserAttributes(Radar.getUserAttributes())
                .setBattery(RadarUtil.getBattery())
                .setRom(RomUtil.getName())
                .setNetwork(NetworkUtil.getNetwork(Radar.getContext()));
        return log;
    }
}
