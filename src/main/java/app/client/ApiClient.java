package app.client;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayDeque;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Blocking JSON client for POST requests, sharing one HTTP client across all instances.
 */
public final class ApiClient {
  public static final C3.s_2 httpClient;

  static {
    C3.r_2 builder = new C3.r_2();
    // Timeouts of 15 and 60 seconds
    builder.r = D3.b_2.b(15L);
    builder.s = D3.b_2.b(60L);
    httpClient = new C3.s_2(builder);
  }

  public final String server;
  public final String token;
  public final C3.q_2 contentType = K3.d_2.u("application/json");

  public ApiClient(String server, String token) {
    this.server = server;
    this.token = token;
  }

  public static final JSONObject postJson(ApiClient client, String path, JSONObject body)
          throws IOException, JSONException, ApiException {
    B0.s_2 s = new B0.s_2();

    // Drop trailing slashes from the server address
    String server = client.server;
    int end = server.length();
    while (end > 0 && server.charAt(end - 1) == '/') {
      end--;
    }
    String base = server.substring(0, end);
    String url = base + path;
    if (r3.k_2.b0(url, "ws:", true)) {
      url = "http:" + url.substring(3);
    } else if (r3.k_2.b0(url, "wss:", true)) {
      url = "https:" + url.substring(4);
    }
    C3.n_2 urlBuilder = new C3.n_2();
    urlBuilder.c(null, url);
    s.b = urlBuilder.a();

    String json = body.toString();
    C3.q_2 mediaType = client.contentType;
    Charset utf8 = r3.a_2.a;
    Charset charset;
    if (mediaType != null) {
      charset = mediaType.a(null);
      if (charset == null) {
        // No charset given: append utf-8, or send without a media type if that does not parse
        String withCharset = mediaType + "; charset=utf-8";
        mediaType = null;
        try {
          mediaType = K3.d_2.u(withCharset);
        } catch (IllegalArgumentException e) {
        }
        charset = utf8;
      }
    } else {
      charset = utf8;
    }
    byte[] bytes = json.getBytes(charset);
    int length = bytes.length;
    D3.b_2.c(bytes.length, 0, length);
    s.l("POST", new A.l_2(mediaType, length, bytes, 1));

    // Without a token the request carries no Authorization header.
    if (client.token != null) s.j("Authorization", "Bearer " + client.token);

    C3.u_2 request = s.e();
    G3.h_2 call = new G3.h_2(httpClient, request);
    C3.w_2 response = executeCallSync(call, httpClient);

    JSONObject result;
    try {
      C3.y_2 responseBody = response.j;
      String text;
      if (responseBody == null) {
        text = null;
      } else {
        P3.h_2 source = responseBody.f();
        try {
          Charset responseCharset = utf8;
          C3.q_2 responseType = responseBody.c();
          if (responseType != null) {
            Charset declared = responseType.a(utf8);
            if (declared != null) responseCharset = declared;
          }
          text = source.H(D3.b_2.r(source, responseCharset));
        } catch (Throwable th) {
          m2.f.o(source, th);
          throw th;
        }
        source.close();
      }

      // An absent body counts as empty, so the error message and the empty-result check still
      // work.
      if (text == null) text = "";

      // Any status outside 200 to 299 throws, using the JSON "error" field when present, else the
      // raw body.
      if (response.g < 200 || response.g >= 300) {
        String err;
        try {
          err = new JSONObject(text).optString("error");
        } catch (Throwable th) {
          err = null;
        }
        String msg = err != null ? err : text;
        int status = response.g;
        throw new ApiException("HTTP " + status + ": " + msg, status);
      }

      // A blank 2xx body yields an empty JSON object instead of a parse error.
      result = r3.d_2.k0(text) ? new JSONObject() : new JSONObject(text);
    } catch (Throwable th) {
      m2.f.o(response, th);
      throw th;
    }
    response.close();
    return result;
  }

  // Runs the call on the current thread, registered with the dispatcher while it runs
  private static C3.w_2 executeCallSync(G3.h_2 call, C3.s_2 client) throws IOException {
    // A call may run only once; a second execute throws.
    if (!call.h.compareAndSet(false, true)) {
      throw new IllegalStateException("Already Executed");
    }
    call.g.h();
    call.i = K3.n_2.a.g();
    C3.w_2 response;
    try {
      m2.i_2 dispatcher = client.d;
      synchronized (dispatcher) {
        ((ArrayDeque) dispatcher.d).add(call);
      }
      response = call.d();
    } catch (Throwable e) {
      // The call is removed from the dispatcher on failure as well, so it never stays registered.
      call.d.d.h(call);
      throw e;
    }
    client.d.h(call);
    return response;
  }
}
