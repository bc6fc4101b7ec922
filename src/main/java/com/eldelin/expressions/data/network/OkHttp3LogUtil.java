/*
 * Formats an OkHttp request or response into one multi-line text block and writes it through
 * Timber at info level. Each log method starts with a summary line. Only when logAccessToken is
 * true does it add headers, and when logBody is also true, the body followed by an END marker. A
 * body is printed only when bodyEncoded finds no non-identity Content-Encoding and isPlaintext
 * judges its first bytes to be text; otherwise a size note is logged in its place.
 */
package com.eldelin.expressions.data.network;

import android.text.TextUtils;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import timber.log.Timber;

final class OkHttp3LogUtil {

  /**
   * Indent placed before each header and body line.
   */
  private static String TAB = "    ";
  private final static Charset UTF8 = Charset.forName("UTF-8");

  public static void log(final Request request, final boolean logAccessToken, final boolean logBody) {
    StringBuilder sb = new StringBuilder();
    RequestBody requestBody = request.body();
    boolean hasRequestBody = requestBody != null;

    sb.append("--> ").append(request.method()).append(' ').append(request.url()).append('\n');// request url

    // When logAccessToken is false, only the method and URL line is logged, because headers and
    // body all sit behind this flag.
    if (logAccessToken) {
      if (hasRequestBody) {
        if (requestBody.contentType() != null) {
          //Content Type
          sb.append(TAB).append("Content-Type: ").append(requestBody.contentType()).append('\n');
        }
        try {
          // A length of -1 means unknown, and then no Content-Length line is printed.
          if (requestBody.contentLength() != -1) {
            sb.append(TAB).append("Content-Length: ").append(requestBody.contentLength()).append('\n');
          }
        } catch (IOException ex) {
          Timber.d(ex, ex.getLocalizedMessage());
        }
      }

      Headers headers = request.headers();
      for (int i = 0, count = headers.size(); i < count; i++) {
        String name = headers.name(i);
        // Content-Type and Content-Length were already printed from the body above, so their
        // header copies are skipped; names compare case-insensitively.
        if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {
          sb.append(TAB).append(name).append(": ").append(headers.value(i)).append('\n');
        }
      }

      if (logBody && hasRequestBody) {
        if (bodyEncoded(request.headers())) {
          sb.append("--> END ").append(request.method()).append(" (encoded body omitted)");
        } else {
          Charset charset = UTF8;
          final Buffer buffer = new Buffer();

          try {
            // Writes the body into a separate buffer so the request is left intact for sending.
            // The charset falls back to UTF-8 when the media type names none. If writing fails,
            // the partly filled buffer is still checked below.
            requestBody.writeTo(buffer);
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
              charset = contentType.charset(charset);
            }
          } catch (IOException ex) {
            Timber.d(ex, ex.getLocalizedMessage());
          }

          try {
            if (isPlaintext(buffer)) {
              String body = buffer.readString(charset);
              if (!TextUtils.isEmpty(body)) {
                sb.append('\n').append(TAB).append(body).append("\n\n");
              }
              sb.append("--> END ").append(request.method()).append(" (").append(requestBody.contentLength()).append("-byte body)");
            } else {
              sb.append("--> END ").append(request.method()).append(" (binary ").append(requestBody.contentLength()).append("-byte body omitted)");
            }
          } catch (IOException ex) {
            Timber.d(ex, ex.getLocalizedMessage());
          }
        }
      } else {
        // Reached when logBody is false or the request has no body.
        sb.append("--> END ").append(request.method());
      }
    }

    Timber.i(sb.toString());
  }

  public static void log(final Response response, final long tookMs, final boolean logAccessToken, final boolean logBody) {
    StringBuilder sb = new StringBuilder();
    ResponseBody body = response.body();
    // contentLength is called without a null check, so the response must carry a body. A length of
    // 512 gives "512-byte", while -1 gives "unknown-length".
    long contentLength = body.contentLength();
    String bodySize = contentLength != -1 ? contentLength + "-byte" : "unknown-length";

    sb.append("<-- ")
        .append(response.code())
        .append(' ').append(response.message())
        .append(' ').append(response.request().url())
        .append(" (")
        .append(tookMs)
        .append("ms");

    if (logAccessToken) {
      sb.append(", ").append(bodySize).append(" body");
    }

    sb.append(')').append('\n');

    if (logAccessToken) {
      final Headers headers = response.headers();
      for (int i = 0, count = headers.size(); i < count; i++) {
        sb.append(TAB).append(headers.name(i)).append(": ").append(headers.value(i)).append('\n');
      }

      // A known length of 0 skips body reading, but an unknown length (-1) still reads the body.
      if (logBody && contentLength != 0) {

        if (bodyEncoded(response.headers())) {
          sb.append("<-- END HTTP ").append(response.request().method()).append("<--  (encoded body omitted)");
        } else {
          try {
            BufferedSource bufferedSource = body.source();
            // Loads the whole body into the source's buffer without consuming it, so the caller
            // can still read the response afterwards. The clone below keeps that buffer intact
            // while decoding.
            bufferedSource.request(Long.MAX_VALUE);
            final Buffer buffer = bufferedSource.buffer();
            Charset charset = UTF8;
            MediaType contentType = body.contentType();
            if (contentType != null) {
              charset = contentType.charset(charset);
            }

            if (isPlaintext(buffer)) {
              final String respBody = buffer.clone().readString(charset);
              if (!TextUtils.isEmpty(respBody)) {
                sb.append('\n').append(TAB).append(respBody).append("\n\n");
              }
              sb.append("<-- END HTTP ").append(response.request().method()).append(" (binary ").append(buffer.size()).append("-byte body)");
            } else {
              sb.append('\n').append("<-- END HTTP ").append(response.request().method()).append(" (binary ").append(buffer.size()).append("-byte body omitted)");
            }
          } catch (IOException e) {
            Timber.d(e, e.getLocalizedMessage());
            sb.append("<-- END HTTP ").append(response.request().method());
          }
        }
      } else {
        sb.append("<-- END HTTP ").append(response.request().method());

      }
    }

    Timber.i(sb.toString());
  }

  /**
   * Judges text by copying up to the first 64 bytes and decoding at most 16 code points from them.
   * A control character that is not whitespace, such as NUL, means binary, while tab or newline
   * pass. An empty buffer counts as text.
   */
  private static boolean isPlaintext(final Buffer buffer) {
    try {
      final Buffer prefix = new Buffer();
      final long byteCount = buffer.size() < 64 ? buffer.size() : 64;
      buffer.copyTo(prefix, 0, byteCount);
      for (int i = 0; i < 16; i++) {
        if (prefix.exhausted()) {
          break;
        }
        int codePoint = prefix.readUtf8CodePoint();
        if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
          return false;
        }
      }
      return true;
    } catch (EOFException e) {
      return false; // Truncated UTF-8 sequence.
    }
  }

  /**
   * Any Content-Encoding other than identity, such as gzip, marks the body as encoded, and a
   * missing header counts as plain.
   */
  private static boolean bodyEncoded(Headers headers) {
    String contentEncoding = headers.get("Content-Encoding");
    return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
  }
}
