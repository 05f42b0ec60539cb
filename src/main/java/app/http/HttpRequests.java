/*
 * Sends one form POST per attempt on a single lazily built shared client. executeWithRetry calls
 * buildCall at most three times. An r.e() value outside 200..299, or an offline device, ends it at
 * once with an exception. Other errors are retried after a one-second pause while under 20 seconds
 * have passed and the network is up.
 */
package app.http;

import app.codec.ResponseDecoder;
import app.error.AppException;
import app.error.CodedException;
import app.error.OfflineException;
import app.util.NetworkUtils;
import app.util.AppLogger;

import java.net.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import k.a0;
import k.b0;
import k.d0;
import k.s;
import k.z;

public class HttpRequests {

    /**
     * Set once by createClient under the class lock and reused by every later request.
     */
    private static z sharedClient;

    public static d0 executeWithRetry(String url, String str, String appVersion, String client_id, String platform) throws Exception {

        int currentAttempt = 0;
        int maxRetries = 3;

        long startTimestamp = System.currentTimeMillis();

        boolean isOfflineLocal = false;
        d0 r = null;
        // Post-increment runs the body for currentAttempt 1, 2 and 3, so there are at most three
        // attempts.
        while (currentAttempt++ < maxRetries) {
            try {
                try {
                    r = buildCall(url, str, appVersion, client_id, platform);

                    AppLogger.log(ResponseDecoder.decode(new byte[]{}) + r.e());
                    AppLogger.log(ResponseDecoder.decode(new byte[]{}) + r.u().toString());

                    // Any value outside 200..299, such as 404, becomes a CodedException: the outer
                    // handler closes r's body and rethrows without a retry.
                    if (r.e() < 200 || r.e() > 299)
                        throw new CodedException(r.e());
                    // the caller reads and closes the body of a returned response
                    return r;
                } catch (CodedException e) {
                    AppLogger.logError(e);
                    throw e;
                } catch (OfflineException e) {
                    // Offline is never retried, and the flag stops the outer handler from closing
                    // r, which on a later attempt still refers to the previous attempt's already
                    // closed result.
                    isOfflineLocal = true;
                    AppLogger.logError(e);
                    throw e;
                } catch (Throwable e) {
                    AppLogger.logError(e);

                    // Retrying stops after the third failure, once more than 20000 ms have passed
                    // since the first attempt began, or when the network is gone; for example, an
                    // error at 21 s is rethrown even on attempt one.
                    if (currentAttempt >= maxRetries || System.currentTimeMillis() - startTimestamp > 20 * 1000 || !NetworkUtils.isNetworkConnected()) {
                        throw e;
                    }
                    // 1 sec sleep before retry
                    Thread.sleep(1 * 1000);
                }
            } catch (Throwable e) {
                if (!isOfflineLocal && r != null) {
                    r.a().close();
                }
                throw e;
            }
            if (r != null) {
                r.a().close();
            }
        }

        throw new AppException(ResponseDecoder.decode(new byte[]{}));
    }

    private static d0 buildCall(String url, String str, String appVersion, String client_id, String platform) throws Exception {
        // Checked before anything is built, so an offline device raises OfflineException, which
        // executeWithRetry does not retry.
        if (!NetworkUtils.isNetworkConnected()) {
            throw new OfflineException();
        }

        s.a sb = new s.a();
        s formBody;

        sb.a(ResponseDecoder.decode(new byte[]{}), str);
        sb.a(ResponseDecoder.decode(new byte[]{}), platform);
        sb.a(ResponseDecoder.decode(new byte[]{}),
                ResponseDecoder.decode(new byte[]{}));
        // The form body is finished before the headers because one header carries its
        // contentLength as decimal text.
        formBody = sb.c();

        z c = createClient();
        b0.a request = new b0.a();


        request.j(url);
        request.d(ResponseDecoder.decode(new byte[]{}), ResponseDecoder.decode(new byte[]{}));
        request.d(ResponseDecoder.decode(new byte[]{}),
                ResponseDecoder.decode(new byte[]{}));
        request.d(ResponseDecoder.decode(new byte[]{}),
                ResponseDecoder.decode(new byte[]{}));
        request.d(ResponseDecoder.decode(new byte[]{}), client_id);
        request.d(ResponseDecoder.decode(new byte[]{}),
                ResponseDecoder.decode(new byte[]{}));
        request.d(ResponseDecoder.decode(new byte[]{}), "" + formBody.contentLength());
        request.d(ResponseDecoder.decode(new byte[]{}),
                ResponseDecoder.decode(new byte[]{}) + appVersion);
        request.g(formBody);
        return c.a(request.b()).execute();
    }

    /**
     * Double-checked lazy creation: the outer null test skips the lock once the client exists, and
     * the inner test stops a second thread from building another one.
     */
    private static z createClient() {
        if (sharedClient == null) {
            synchronized (HttpRequests.class) {
                if (sharedClient == null) {
                    z.a builder = new z().z();
                    builder.e(10L, TimeUnit.SECONDS);
                    builder.R(60L, TimeUnit.SECONDS);

                    builder.P(
                            Collections.unmodifiableList(
                                    Arrays.asList(
                                            new a0[]{a0.HTTP_1_1, a0.HTTP_2}
                                    )
                            )
                    );
                    builder.Q(Proxy.NO_PROXY);
                    sharedClient = builder.c();
                }
            }
        }
        return sharedClient;
    }
}
