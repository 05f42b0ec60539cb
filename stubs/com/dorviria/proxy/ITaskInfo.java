// Stand-in for the closed Cosmos player proxy SDK's task info (com.dorviria.proxy.ITaskInfo).
package com.dorviria.proxy;

public interface ITaskInfo {
    int getPriority();
}
