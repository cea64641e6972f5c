/*
 * Sends JSON POST requests to a configured server over one shared OkHttp client and returns the
 * reply as a JSONObject. postJson builds the URL from the server address and a path, encodes the
 * body as UTF-8 JSON, adds a bearer token when one is set, and runs the call synchronously on the
 * calling thread through executeCallSync. A 2xx reply is parsed into a JSONObject, and any other
 * status becomes an ApiException carrying the status and the server's error text. The response is
 * closed on every path, including parse failures.
 */
package app.client;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import kotlin.io.CloseableKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okhttp3.internal.connection.RealCall;

import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiClient {
  /**
   * Built once when the class loads and shared by every ApiClient, so all instances use the same
   * connection pool, dispatcher and timeouts.
   */
  public static final OkHttpClient httpClient;

  static {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    // Timeouts of 15 and 60 seconds
    builder.setConnectTimeout$okhttp(Util.checkDuration("timeout", 15L, TimeUnit.SECONDS));
    builder.setReadTimeout$okhttp(Util.checkDuration("timeout", 60L, TimeUnit.SECONDS));
    httpClient = new OkHttpClient(builder);
  }

  public final String server;
  public final String token;
  /**
   * Has no charset parameter, so postJson always takes the branch that appends charset=utf-8.
   */
  public final MediaType contentType = MediaType.get("application/json");

  public ApiClient(String server, String token) {
    this.server = server;
    this.token = token;
  }

  /**
   * Blocks until the reply is read. The path is appended to the server address as is, so it must
   * start with a slash, as "/api/v1/pair" does. Throws IOException on network failure,
   * ApiException on a non-2xx status, and JSONException when a 2xx body is not a JSON object.
   */
  public static final JSONObject postJson(ApiClient client, String path, JSONObject body)
          throws IOException, JSONException, ApiException {
    Request.Builder requestBuilder = new Request.Builder();

    // Drop trailing slashes from the server address
    String server = client.server;
    int end = server.length();
    // A server address ending in two slashes loses both, so adding "/api/v1/pair" leaves exactly
    // one slash at the join.
    while (end > 0 && server.charAt(end - 1) == '/') {
      end--;
    }
    String base = server.substring(0, end);
    String url = base + path;
    // HttpUrl accepts only http and https, so websocket schemes are mapped case-insensitively; for
    // example, "WSS:" becomes "https:".
    if (StringsKt.startsWith(url, "ws:", true)) {
      url = "http:" + url.substring(3);
    } else if (StringsKt.startsWith(url, "wss:", true)) {
      url = "https:" + url.substring(4);
    }
    HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
    urlBuilder.parse$okhttp(null, url);
    requestBuilder.setUrl$okhttp(urlBuilder.build());

    String json = body.toString();
    MediaType mediaType = client.contentType;
    Charset utf8 = Charsets.UTF_8;
    Charset charset;
    if (mediaType != null) {
      charset = mediaType.charset(null);
      if (charset == null) {
        // No charset given: append utf-8, or send without a media type if that does not parse
        String withCharset = mediaType + "; charset=utf-8";
        mediaType = null;
        try {
          mediaType = MediaType.get(withCharset);
        } catch (IllegalArgumentException e) {
        }
        charset = utf8;
      }
    } else {
      charset = utf8;
    }
    byte[] bytes = json.getBytes(charset);
    int length = bytes.length;
    Util.checkOffsetAndCount(bytes.length, 0, length);
    requestBuilder.method("POST", RequestBody.create(bytes, mediaType, 0, length));

    if (client.token != null) requestBuilder.header("Authorization", "Bearer " + client.token);

    Request request = requestBuilder.build();
    // The false argument marks this as a plain HTTP call rather than a websocket. The call runs on
    // this thread, not on the dispatcher's executor.
    RealCall call = new RealCall(httpClient, request, false);
    Response response = executeCallSync(call, httpClient);

    JSONObject result;
    try {
      ResponseBody responseBody = response.body();
      String text;
      if (responseBody == null) {
        text = null;
      } else {
        BufferedSource source = responseBody.source();
        try {
          Charset responseCharset = utf8;
          MediaType responseType = responseBody.contentType();
          if (responseType != null) {
            Charset declared = responseType.charset(utf8);
            if (declared != null) responseCharset = declared;
          }
          // readBomAsCharset lets a byte order mark at the start of the body override the declared
          // charset or the UTF-8 default.
          text = source.readString(Util.readBomAsCharset(source, responseCharset));
        } catch (Throwable th) {
          // closeFinally closes the source and attaches any close failure to the original error as
          // suppressed before it is rethrown.
          CloseableKt.closeFinally(source, th);
          throw th;
        }
        source.close();
      }

      if (text == null) text = "";

      // For example, a 401 reply of {"error":"bad token"} throws "HTTP 401: bad token" with
      // statusCode 401, while a plain-text 502 body is used whole as the message.
      if (response.code() < 200 || response.code() >= 300) {
        String err;
        try {
          // A parse failure or a missing "error" key leaves err null, so the raw text becomes the
          // message.
          err = new JSONObject(text).optString("error", null);
        } catch (Throwable th) {
          err = null;
        }
        String msg = err != null ? err : text;
        int status = response.code();
        throw new ApiException("HTTP " + status + ": " + msg, status);
      }

      // An empty or whitespace-only 2xx body, such as a 204 reply, yields an empty object instead
      // of a parse error.
      result = StringsKt.isBlank(text) ? new JSONObject() : new JSONObject(text);
    } catch (Throwable th) {
      CloseableKt.closeFinally(response, th);
      throw th;
    }
    // Closes the response only on success; the catch above closes it on failures.
    response.close();
    return result;
  }

  // Runs the call on the current thread, registered with the dispatcher while it runs
  private static Response executeCallSync(RealCall call, OkHttpClient client) throws IOException {
    // A call may run only once; a call already executed throws. (RealCall's executed flag and its
    // call-start stack trace are private; a call made here is new, so neither is needed.)
    if (call.isExecuted()) {
      throw new IllegalStateException("Already Executed");
    }
    // Starts the call's own timeout clock before the request is sent.
    call.timeout().enter();
    Response response;
    try {
      Dispatcher dispatcher = client.dispatcher();
      // Registers the call as running with the dispatcher. Each path below must call finished
      // exactly once to remove it again.
      dispatcher.executed$okhttp(call);
      response = call.getResponseWithInterceptorChain$okhttp();
    } catch (Throwable e) {
      // Removes the call when the interceptor chain throws, then rethrows the original error.
      call.getClient().dispatcher().finished$okhttp(call);
      throw e;
    }
    client.dispatcher().finished$okhttp(call);
    return response;
  }
}
