/*
 * Consumes the items queued by the parent class in batches on its worker thread. Each round blocks
 * for one item, then drains whatever else is waiting, up to maxSize. It hands the batch first to
 * the subclass's onProcess and then to the optional listener. The same list object is reused every
 * round and is cleared before and after each batch.
 */
package com.galravan.radar.core.observer;

import com.galravan.radar.core.util.RadarDebugger;

import java.util.ArrayList;
import java.util.List;

public abstract class DeBounceObserver<D> extends QueueObserver<D> {

    public List<D> dispatchList = new ArrayList<>();
    /**
     * Batch size limit; -1, or any value of zero or below, means no limit, so each round drains
     * the whole queue.
     */
    public int maxSize = -1;

    /**
     * Called after onProcess with the same list, which is cleared right afterwards, so it must not
     * keep a reference to it.
     */
    public ProcessDataListener<D> mProcessDataListener;

    public DeBounceObserver() {
    }

    /**
     * @param maxSize 设置单次批量最大处理数量
     */
    public DeBounceObserver(int maxSize) {
        this.maxSize = maxSize;
    }

    public interface ProcessDataListener<D> {
        void afterProcess(List<D> datas);
    }

    public void setProcessDataListener(ProcessDataListener<D> processDataListener) {
        mProcessDataListener = processDataListener;
    }

    private void afterProcess(List<D> datas) {
        if (mProcessDataListener != null) {
            mProcessDataListener.afterProcess(datas);
        }
    }

    @Override
    public void loop() {
        // Both conditions are checked only between batches; while waiting, take() blocks, and only
        // an interrupt ends the wait.
        while (isObservable() && !Thread.currentThread().isInterrupted()) {
            try {
                D data = cacheQueue.take();
                dispatchList.clear();
                dispatchList.add(data);
                // Example: with maxSize 10 the list already holds the taken item, so at most 9
                // more are drained, giving a batch of 10.
                if (maxSize > 0) {
                    if (dispatchList.size() < maxSize) {
                        cacheQueue.drainTo(dispatchList, maxSize - dispatchList.size());
                    }
                } else {
                    cacheQueue.drainTo(dispatchList);
                }
                long time = System.currentTimeMillis();
                RadarDebugger.d("处理日志 " + dispatchList.size() + "/" + cacheQueue.size());
                onProcess(dispatchList);
                afterProcess(dispatchList);
                RadarDebugger.d(String.format("---------drain message-queue " + "size:%d ,cacheQueue-size:%d, onProcess time:%d",
                        dispatchList.size(), cacheQueue.size(), System.currentTimeMillis() - time));
                dispatchList.clear();
            } catch (InterruptedException e) {
                RadarDebugger.e(e);
                Thread.currentThread().interrupt();
                break;
            }
        }
    }

    /**
     * Runs on the worker thread and receives between 1 and maxSize items, in queue order.
     */
    public abstract void onProcess(List<D> datas);
}
