/*
 * Sends a request through HttpUtils and returns the response body as a string, translating
 * low-level failures into the package's own exception types.
 */
package com.obvavio.mmuid.net;

import com.obvavio.text.StringDecoder;
import com.obvavio.mmuid.net.error.ClientException;
import com.obvavio.mmuid.net.error.NetworkTimeoutException;
import com.obvavio.mmuid.net.error.SslFailureException;

import java.io.InterruptedIOException;
import java.util.Map;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.security.cert.CertificateException;

/** provide http service. */
public class HttpRequest {
  static {
    StringDecoder.decode(new byte[]{});
  }

  /**
   * Http POST invoker.
   * 
   * @param method
   *          - request URL
   * @param params
   *          - http parameters
   */
  public static String execute(String method, Map<String, String> params) throws Exception {
    byte[] response = null;
    try {
      // Timeouts become NetworkTimeoutException, ClientException passes through unchanged, and the
      // three SSL types become SslFailureException. Anything else is wrapped in ClientException,
      // including MmuidException subclasses from the retry helper such as HttpStatusException or
      // NoNetworkException.
      response = HttpUtils.sendWithRetry(method, params);
    } catch (InterruptedIOException e) {
      throw new NetworkTimeoutException();
    } catch (ClientException e) {
      throw e;
    } catch (SSLHandshakeException e) {
      throw new SslFailureException(e);
    } catch (CertificateException e) {
      throw new SslFailureException(e);
    } catch (SSLException e) {
      throw new SslFailureException(e);
    } catch (Exception e) {
      throw new ClientException(e);
    }
    // new String(byte[]) decodes with the platform default charset.
    return new String(response);
  }

}
