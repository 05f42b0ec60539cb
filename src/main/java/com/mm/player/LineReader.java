package com.mm.player;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * A buffered {@code readLine} implementation, optimized for a single
 * character encoding.
 */
final class LineReader implements Closeable {
    private final InputStream in;
    final Charset charset;

    /*
     * Buffered data is stored in {@code buf}. As long as no exception occurs, 0 <= pos <= end
     * and the data in the range [pos, end) is buffered for reading. At end of input, if there is
     * an unterminated line, we set end == -1, otherwise end == pos. If the underlying
     * {@code InputStream} throws an {@code IOException}, end may remain as either pos or -1.
     */
    private byte[] buf;
    private int pos;
    int end;

    /**
     * Constructs a new {@code LineReader} with the specified charset.
     *
     * @param in       the {@code InputStream} to read data from.
     * @param charset  the non-null {@link Charset} to be used for decoding.
     */
    public LineReader(InputStream in, Charset charset) {
        // The private constructor rejects null arguments and any charset other than IoUtils.UTF_8.
        this(in, charset, (byte) 0);
    }

    /**
     * Closes the reader, by closing the underlying {@code InputStream} and
     * marking this reader as closed.
     *
     * @throws IOException for errors when closing the underlying {@code InputStream}.
     */
    @Override public void close() throws IOException {
        // buf == null marks the reader closed, so repeated close() calls close the stream only
        // once.
        synchronized (in) {
            if (buf != null) {
                buf = null;
                in.close();
            }
        }
    }

    /**
     * Reads the next line.  A line ends with {@code "\n"} or {@code "\r\n"},
     * this end of line marker is not included in the result.
     *
     * @return the next line from the input.
     * @throws IOException for underlying {@code InputStream} errors.
     * @throws EOFException for the end of source stream.
     */
    public String readLine() throws IOException {
        // The stream itself is the lock, so readLine and close are serialized for each stream.
        synchronized (in) {
            // Read more data if we are at the end of the buffered data.
            // Though it's an error to read after an exception, we will let {@code fillBuffer()}
            // throw again if that happens; thus we need to handle end == -1 as well as end == pos.
            if (buf == null) {
                throw new IOException("LineReader is closed");
            }
            if (pos >= end) {
                fillBuffer();
            }
            // Try to find LF in the buffered data and return the line if successful.
            for (int i = pos; i != end; ++i) {
                if (buf[i] == '\n') {
                    // Strips a CR only if it is in the buffer just before the LF, so "ab\r\n"
                    // gives "ab".
                    int lineEnd = (i != pos && buf[i - 1] == '\r') ? i - 1 : i;
                    String res = new String(buf, pos, lineEnd - pos, charset.name());
                    pos = i + 1;
                    return res;
                }
            }

            // Let's anticipate up to 80 characters on top of those already read.
            final ByteArrayOutputStream out = new ByteArrayOutputStream(end - pos + 80) {
                @Override public String toString() {
                    // The CR before the LF may have arrived in an earlier chunk, so it is stripped
                    // from the accumulated bytes instead.
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e); // Since we control the charset this will never happen.
                    }
                }
            };

            while (true) {
                out.write(buf, pos, end - pos);
                // Mark unterminated line in case fillBuffer throws EOFException or IOException.
                end = -1;
                fillBuffer();
                // Try to find LF in the buffered data and return the line if successful.
                for (int i = pos; i != end; ++i) {
                    if (buf[i] == '\n') {
                        // Skips an empty write when the LF is the first byte of the refilled
                        // buffer.
                        if (i != pos) {
                            out.write(buf, pos, i - pos);
                        }
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    private void fillBuffer() throws IOException {
        // End of input throws EOFException instead of returning null. Any partial line already
        // copied to out is dropped. pos and end change only after a successful read.
        int result = in.read(buf, 0, buf.length);
        if (result == -1) {
            throw new EOFException();
        }
        pos = 0;
        end = result;
    }

    /**
     * @param charset the non-null {@link Charset} to be used for decoding; only UTF-8 is accepted.
     * @param reserved not used.
     */
    private LineReader(InputStream in, Charset charset, byte reserved) {
        if (in == null || charset == null) {
            // Throwing null raises a NullPointerException.
            throw null;
        }
        if (!charset.equals(IoUtils.UTF_8)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.in = in;
        this.charset = charset;
        // Lines longer than 8192 bytes are assembled through the ByteArrayOutputStream path in
        // readLine.
        buf = new byte[8192];
    }
}
