/*
 * A coroutine body that posts the given records, with the device's time zone id, to the health
 * sync endpoint and returns the parsed JSON reply. Nothing in it suspends, so postJson blocks
 * whichever thread runs the coroutine.
 */
package app.client;

import java.time.ZoneId;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HealthSyncCall extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ApiClient client;
    public final List records;

    /**
     * The arity of 2 matches invoke, which takes the scope and the continuation.
     */
    public HealthSyncCall(ApiClient client, List records, Continuation completion) {
        super(2, completion);
        this.client = client;
        this.records = records;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each run gets a fresh instance holding the same client and records, so the same lambda
        // can be started more than once.
        return new HealthSyncCall(client, records, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((HealthSyncCall) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // Rethrows if the coroutine was started with a failure result.
            ResultKt.throwOnFailure(result);
            // Gives a body of the form {"records":[...],"timezone":"Europe/Berlin"}, with the list
            // turned into a JSON array.
            JSONObject body = new JSONObject()
                    .put("records", new JSONArray(records))
                    .put("timezone", ZoneId.systemDefault().getId());
            return ApiClient.postJson(client, "/api/v1/health/sync", body);
        } catch (Throwable thrown) {
            // Lets IOException, ApiException and JSONException reach the caller unchanged,
            // although invokeSuspend declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
