// Stand-in for the vendor's closed player proxy SDK's context holder.
package com.dorviria.proxy;

import android.content.Context;

public class ProxyContextHolder {
    public static Context sContext;
}
