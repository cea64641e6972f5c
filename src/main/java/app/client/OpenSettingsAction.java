/*
 * Opens one of three system screens from the captured context when invoked. Variant 0 delegates to
 * openHealthConnectSettings. Variant 1 asks the system to exempt this app's package from battery
 * optimisation and falls back to the general optimisation list if that request throws. Any other
 * value starts a market VIEW intent for the Health Connect app's store listing. ComponentLambda
 * creates this action with variant 1 or 2.
 */
package app.client;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenSettingsAction implements Function0 {
    public final int variant;
    public final Context context;

    public OpenSettingsAction(Context context, int variant) {
        this.variant = variant;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                SyncScreensKt.openHealthConnectSettings(this.context);
                break;
            case 1:
                {
                    Unit unit = Unit.INSTANCE;
                    Context context = this.context;
                    // The package URI is built from the context's own package name, so the request
                    // names the running app.
                    Intent intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS",
                            Uri.parse("package:" + context.getPackageName()));
                    Object result;
                    // Any Throwable from startActivity, such as a missing handler for this action,
                    // is caught and wrapped in a Result failure instead of reaching the caller.
                    try {
                        context.startActivity(intent);
                        result = unit;
                    } catch (Throwable th) {
                        result = ResultKt.createFailure(th);
                    }
                    // Falls back to the general battery optimization list when the direct request failed
                    if ((result instanceof Result.Failure ? ((Result.Failure) result).exception : null) != null) {
                        // This fallback call is outside the try, so an exception here does reach
                        // the caller.
                        context.startActivity(new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"));
                    }
                    return unit;
                }
            default:
                {
                    Intent intent = new Intent("android.intent.action.VIEW",
                            Uri.parse("market://details?id=com.google.android.apps.healthdata"));
                    // No try here, so if startActivity throws, the exception reaches whoever
                    // invoked the action.
                    this.context.startActivity(intent);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
