/*
 * Records the HTTP status code of a failed response; sendWithRetry reads statusCode to decide
 * whether to retry.
 */
package com.obvavio.mmuid.net.error;

import com.obvavio.mmuid.R;
import com.obvavio.mmuid.core.AppContext;
import com.obvavio.text.StringDecoder;

public class HttpStatusException extends MmuidException {
  /**
   * 序列化ID
   */
  private static final long serialVersionUID = 1L;
  /**
   * Holds -1 only until the constructor assigns the given code.
   */
  public int statusCode = -1;

  public HttpStatusException(int statusCode) {
    super(AppContext.getContext().getString(R.string.errormsg_http_statuserror)
        + StringDecoder.decode(new byte[]{24}) + statusCode + StringDecoder.decode(new byte[]{25}));
    this.statusCode = statusCode;
  }

  @Override
  public String toString() {
    // With no message this returns just the class name; otherwise it joins the name, message and
    // status code.
    String message = getLocalizedMessage();
    String title = HttpStatusException.class.getName();
    return (message != null) ? (title + StringDecoder.decode(new byte[]{10, 70}) + message
        + StringDecoder.decode(new byte[]{107}) + statusCode + StringDecoder.decode(new byte[]{109}))
        : title;
  }
}
