package app.client;

import java.time.ZoneId;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Coroutine body that uploads health records along with the device's time zone.
 */
public final class HealthSyncCall extends b3.i_2 implements i3.e_2 {
    public final ApiClient client;
    public final List records;

    /**
     * The arity of 2 matches h, which takes the scope and the continuation.
     */
    public HealthSyncCall(ApiClient client, List records, Z2.d_2 completion) {
        super(2, completion);
        this.client = client;
        this.records = records;
    }

    @Override
    public final Z2.d_2 b(Z2.d_2 completion, Object value) {
        return new HealthSyncCall(client, records, completion);
    }

    @Override
    public final Object h(Object p1, Object p2) {
        // Makes a fresh instance bound to the continuation, then starts it with the unit value.
        return ((HealthSyncCall) b((Z2.d_2) p2, (s3.v_2) p1)).n(V2.o_2.a);
    }

    @Override
    public final Object n(Object result) {
        try {
            // Rethrows a failure result passed to the coroutine before any request is made.
            K3.d_2.Q(result);
            JSONObject body = new JSONObject()
                    .put("records", new JSONArray(records))
                    .put("timezone", ZoneId.systemDefault().getId());
            return ApiClient.postJson(client, "/api/v1/health/sync", body);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
