/*
 * Sends requests whose body is built from a parameter map, over HttpURLConnection with a bounded
 * retry loop. sendWithRetry drives each attempt: openPostConnection checks connectivity, encodes
 * the parameters, sets timeouts and headers and writes the body, and openConnection supplies a
 * proxy-free connection with a sanitised user agent. The response is read fully into memory. The
 * static initialiser replaces the process-wide default HTTPS hostname verifier as soon as this
 * class loads.
 */
package com.obvavio.mmuid.net;

import android.os.Build;
import android.webkit.WebSettings;

import com.obvavio.text.StringDecoder;
import com.obvavio.mmuid.R;
import com.obvavio.mmuid.core.AppContext;
import app.util.NetworkUtils;
import com.obvavio.mmuid.net.error.HttpStatusException;
import com.obvavio.mmuid.net.error.MmuidException;
import com.obvavio.mmuid.net.error.NoNetworkException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;

import org.apache.http.conn.ssl.AbstractVerifier;

public class HttpUtils {
  static {
    StringDecoder.decode(new byte[]{});
    HttpsURLConnection.setDefaultHostnameVerifier(new StrictHostnameVerifier());
  }

  public static HttpURLConnection openConnection(String method) throws Exception {
    URL url = new URL(method);
    HttpURLConnection connection;
    if (url.getProtocol().equals(StringDecoder.decode(new byte[]{}))) {
      // Both branches bypass any system proxy; they differ only in the cast applied.
      connection = (HttpsURLConnection) url.openConnection(Proxy.NO_PROXY);
    } else {
      connection = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
    }

    connection.setRequestProperty(StringDecoder.decode(new byte[]{}), getUserAgent());
    return connection;
  }

  /**
   * 
   * @Description: 获取useragent
   */
  public static String getUserAgent() {
    String useragent = "";
    // On API 17 and later the WebView default user agent is used, falling back to a system
    // property if that call throws; older versions read the system property directly.
    if (Build.VERSION.SDK_INT >= 17) {
      try {
        useragent = android.webkit.WebSettings.getDefaultUserAgent(AppContext.getContext());
      } catch (Exception e) {
        useragent = System.getProperty(StringDecoder.decode(new byte[]{}));
      }
    } else {
      useragent = System.getProperty(StringDecoder.decode(new byte[]{}));
    }

    StringBuffer sb = new StringBuffer();
    for (int i = 0, length = useragent.length(); i < length; i++) {
      char c = useragent.charAt(i);
      // Control characters (0x00–0x1F) and anything from 0x7F up are replaced by their code
      // formatted through String.format, so a tab is formatted from the int 9.
      if (c <= '\u001f' || c >= '\u007f') {
        sb.append(String.format(StringDecoder.decode(new byte[]{}), (int) c));
      } else {
        sb.append(c);
      }
    }
    return sb.toString();
  }

  private static byte[] encodeParams(Map<String, String> params) {
    // A null or empty map yields null, which openPostConnection treats as content length 0 with no
    // body written.
    if (params == null || params.isEmpty())
      return null;
    StringBuffer body = new StringBuffer();
    Iterator<Map.Entry<String, String>> i = params.entrySet().iterator();
    while (i.hasNext()) {
      Map.Entry<String, String> param = i.next();
      body.append(param.getKey());
      body.append(StringDecoder.decode(new byte[]{}));
      body.append(param.getValue());
      body.append(StringDecoder.decode(new byte[]{}));
    }
    // Drops only the final character, the trailing separator, then encodes with the platform
    // default charset.
    return body.toString().substring(0, body.length() - 1).getBytes();
  }

  public static byte[] sendWithRetry(String method, Map<String, String> params)
      throws Exception {
    // Start of the 20-second overall window that is checked after each failed attempt.
    long retryTime = System.currentTimeMillis();
    int retry = 0;
    while (true) {
      // The counter rises before each attempt, and the retry >= 3 check below rethrows on the
      // third failure, so at most three attempts are made.
      retry++;
      if (retry > 3) {
        throw new MmuidException(
            AppContext.getContext().getString(R.string.errormsg_http_statuserror));
      }
      HttpURLConnection connection = null;

      try {
        connection = openPostConnection(method, params);
        int respCode = connection.getResponseCode();
        // Any code below 200 or from 299 upward is treated as a failure and goes through the retry
        // decision below.
        if (respCode < 200 || respCode >= 299) {
          throw new HttpStatusException(respCode);
        }
        InputStream is = new BufferedInputStream(connection.getInputStream());
        ByteArrayOutputStream bos = new ByteArrayOutputStream(
            2048);
        byte[] buffer = new byte[2048];
        int length;
        while ((length = is.read(buffer)) != -1) {
          bos.write(buffer, 0, length);
        }
        return bos.toByteArray();
      } catch (NoNetworkException nex) {
        throw nex;
      } catch (Exception ex) {
        if (ex instanceof HttpStatusException) {
          HttpStatusException httpStatusException = (HttpStatusException) ex;
          // Codes 1–499 (for example 404) are rethrown immediately; 5xx codes and other exceptions
          // fall through to the retry checks.
          if (httpStatusException.statusCode > 0 && httpStatusException.statusCode < 500) {
            throw ex;
          }
        }
        // Gives up after the third attempt, or once more than 20 seconds have passed since the
        // first attempt, rethrowing the last exception.
        if (retry >= 3 || System.currentTimeMillis() - retryTime > 20 * 1000)
          throw ex;
        // check network status
        if (!NetworkUtils.isNetworkAvailable()) {
          // If connectivity has dropped between attempts, the last exception is rethrown rather
          // than a NoNetworkException.
          throw ex;
        }
        Thread.sleep(500);
      } finally {
        if (connection != null) {
          connection.disconnect();
        }
      }
    }
  }

  public static HttpURLConnection openPostConnection(String method,
      Map<String, String> params) throws Exception {
    // The check runs before any connection is opened; sendWithRetry rethrows the resulting
    // NoNetworkException without retrying.
    if (!NetworkUtils.isNetworkAvailable()) {
      throw new NoNetworkException();
    }

    final byte[] postData = HttpUtils.encodeParams(params);
    long contentLength = postData == null ? 0 : postData.length;
    HttpURLConnection connection = openConnection(method);
    connection.setDoInput(true);
    connection.setDoOutput(true);
    // Timeouts are 5 s to connect and 15 s to read. A timeout surfaces as an
    // InterruptedIOException, which HttpRequest maps to NetworkTimeoutException.
    connection.setConnectTimeout(5000);
    connection.setReadTimeout(15000);
    connection.setRequestMethod(StringDecoder.decode(new byte[]{}));
    connection.setRequestProperty(StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}));
    connection.setRequestProperty(StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}));
    connection.setRequestProperty(StringDecoder.decode(new byte[]{}), String.valueOf(contentLength));
    connection.setRequestProperty(StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}));
    connection.setRequestProperty(StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}));
    connection.setRequestProperty(StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}) + AppContext.getAppInfo());

    if (params != null && !params.isEmpty()) {
      OutputStream out = null;
      try {
        out = new BufferedOutputStream(connection.getOutputStream());
        out.write(postData);
        out.flush();
      } catch (Exception e) {
        // A write failure whose message contains a decoded marker becomes SSLException, so
        // HttpRequest reports it as SslFailureException; others are rethrown unchanged.
        if (e.getMessage().contains(StringDecoder.decode(new byte[]{}))) {
          throw new SSLException(e);
        }
        throw e;
      } finally {
        if (out != null) {
          out.close();
        }
      }
    }
    return connection;
  }

  // Strict hostname verification (including subdomain wildcards) for all HTTPS connections
  private static class StrictHostnameVerifier extends
      AbstractVerifier {

    /**
     * Delegates to AbstractVerifier with true, so a wildcard matches only one subdomain level; a
     * thrown SSLException rejects the hostname.
     */
    @Override
    public void verify(String hostname, String[] cns, String[] subjectAlts)
        throws SSLException {
      try {
        this.verify(hostname, cns, subjectAlts, true);
      } catch (SSLException e) {
        throw e;
      }
    }
  }

}
