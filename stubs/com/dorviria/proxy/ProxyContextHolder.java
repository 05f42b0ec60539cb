// Stand-in for the closed Cosmos player proxy SDK's context holder.
package com.dorviria.proxy;

import android.content.Context;

public class ProxyContextHolder {
    public static Context sContext;
}
