/*
 * Sends each request to the address that RefereeManager.getHost currently prefers for its host
 * string, swapping that address into the URL text before calling chain.a, with up to three
 * attempts. After each attempt the result goes to markHostFailed or markHostSuccess. Those calls
 * reorder that host's address list, so a retry picks the next address.
 */
package com.galravan.photon.push;

import android.text.TextUtils;

import com.galravan.mdlog.MDLog;

import java.io.IOException;
import java.util.regex.Pattern;

import k.b0;
import k.d0;
import k.v;
import k.w;

final class RefereeInterceptor implements w {

    @Override
    public final d0 intercept(w.a chain) {
        try {
            b0 request = chain.request();
            v u = request.k();
            String urlStr = u.toString();
            String host = u.i();
            // The pattern matches only four dot-separated numbers from 0 to 255 spanning the whole
            // string; such hosts get no lookup, no reporting and no retry.
            if (Pattern.compile("(?:(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))").matcher(host).matches()) {
                //如果host已经是ip,直接发起请求
                return chain.a(request);
            }
            int i = 0;
            d0 response;
            while (true) {
                String ip = RefereeManager.getInstance().getHost(host);
                b0 target;
                if (!TextUtils.isEmpty(ip)) {
                    if (!TextUtils.equals(host, ip)) {
                        String replacedUrl = urlStr.replace(host, ip);
                        b0.a newReq = request.i();
                        newReq.j(replacedUrl);
                        target = newReq.b();
                        MDLog.d(RefereeManager.Tag, "request replaced url : %s ", replacedUrl);
                    } else {
                        MDLog.d(RefereeManager.Tag, "request origin url : %s", urlStr);
                        target = request;
                    }
                }else{
                    MDLog.d(RefereeManager.Tag, "request origin url : %s", urlStr);
                    target = request;
                    // With no known address, the host string itself is reported as the address, so
                    // the marks below look it up in the list under that name.
                    ip = host;
                }

                IOException exception = null;
                response = null;
                try {
                    response = chain.a(target);
                }
                catch (IOException ioe) {
                    exception = ioe;
                    MDLog.printErrStackTrace("MoPush-API", exception);
                }
                // A thrown exception, no response, or e() of 400 or more counts as a failure, and
                // 200 to 299 counts as a success; any other value changes nothing. A failure moves
                // the address to the back, so with [host, A, B] a failed first try leaves [A, B,
                // host] and the second try uses A.
                if (response == null || exception != null || response.e() >= 400) {
                    RefereeManager.getInstance().markHostFailed(host, ip);
                } else if (response.e() >= 200 && response.e() <= 299) {
                    RefereeManager.getInstance().markHostSuccess(host, ip);
                }

                if (exception == null && response.isSuccessful()) {
                    return response;
                }
                i++;
                // After the third unsuccessful attempt, the last exception is thrown, or else the
                // last response is returned as it is.
                if (i > 2) {
                    if (exception != null) {
                        throw exception;
                    }
                    return response;
                }
            }

        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Rethrows a checked throwable without declaring it, since the cast to T is erased; it never
     * returns, and the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T)t;
    }
}
