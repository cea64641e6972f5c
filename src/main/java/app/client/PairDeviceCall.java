package app.client;

import java.time.ZoneId;

import org.json.JSONObject;

/**
 * Coroutine body that sends a pairing code, device name and local time zone to the server.
 */
public final class PairDeviceCall extends b3.i_2 implements i3.e_2 {
    public final ApiClient client;
    public final String code;
    public final String deviceName;

    /**
     * The arity of 2 matches h, which takes the scope and the continuation.
     */
    public PairDeviceCall(ApiClient client, String code, String deviceName, Z2.d_2 completion) {
        super(2, completion);
        this.client = client;
        this.code = code;
        this.deviceName = deviceName;
    }

    @Override
    public final Z2.d_2 b(Z2.d_2 completion, Object value) {
        return new PairDeviceCall(client, code, deviceName, completion);
    }

    @Override
    public final Object h(Object p1, Object p2) {
        // Makes a fresh instance bound to the continuation, then starts it with the unit value.
        return ((PairDeviceCall) b((Z2.d_2) p2, (s3.v_2) p1)).n(V2.o_2.a);
    }

    @Override
    public final Object n(Object result) {
        try {
            // Rethrows a failure result passed to the coroutine before any request is made.
            K3.d_2.Q(result);
            JSONObject body = new JSONObject()
                    .put("code", code)
                    .put("device_name", deviceName)
                    .put("timezone", ZoneId.systemDefault().getId());
            // Blocks this thread until the response arrives; ApiException reports status codes
            // outside 2xx.
            return ApiClient.postJson(client, "/api/v1/pair", body);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
