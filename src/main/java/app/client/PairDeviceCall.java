/*
 * A coroutine body that sends a pairing code, a device name and the device's time zone id to the
 * pairing endpoint and returns the parsed JSON reply. Nothing in it suspends, so the blocking
 * postJson call holds whichever thread runs it.
 */
package app.client;

import java.time.ZoneId;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

public final class PairDeviceCall extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ApiClient client;
    public final String code;
    public final String deviceName;

    /**
     * The arity of 2 matches invoke, which takes the scope and the continuation.
     */
    public PairDeviceCall(ApiClient client, String code, String deviceName, Continuation completion) {
        super(2, completion);
        this.client = client;
        this.code = code;
        this.deviceName = deviceName;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each run gets a fresh instance that copies the client, code and deviceName.
        return new PairDeviceCall(client, code, deviceName, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((PairDeviceCall) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            // JSONObject.put with a null value removes the key, so a null code or deviceName is
            // left out of the body rather than sent as JSON null.
            JSONObject body = new JSONObject()
                    .put("code", code)
                    .put("device_name", deviceName)
                    .put("timezone", ZoneId.systemDefault().getId());
            return ApiClient.postJson(client, "/api/v1/pair", body);
        } catch (Throwable thrown) {
            // Checked errors such as ApiException reach the awaiting caller without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
