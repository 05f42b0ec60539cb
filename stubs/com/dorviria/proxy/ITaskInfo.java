// Stand-in for the vendor's closed player proxy SDK's task info (com.dorviria.proxy.ITaskInfo).
package com.dorviria.proxy;

public interface ITaskInfo {
    int getPriority();
}
