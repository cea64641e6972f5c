package app.client;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Variant 0 opens the app settings, 1 requests exemption from battery optimization, and any other
 * value opens a store listing.
 */
public final class OpenSettingsAction implements i3.a_2 {
    public final int variant;
    public final Context context;

    public OpenSettingsAction(Context context, int variant) {
        this.variant = variant;
        this.context = context;
    }

    @Override
    public final Object c() {
        switch (variant) {
            case 0:
                SyncScreensKt.openSettings(this.context);
                break;
            case 1:
                {
                    V2.o_2 unit = V2.o_2.a;
                    Context context;
                    Intent intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS",
                            Uri.parse("package:" + (context = this.context).getPackageName()));
                    Object result;
                    // Starting the activity can throw, for example when no handler exists, so the
                    // failure is captured as a result instead of being propagated.
                    try {
                        context.startActivity(intent);
                        result = unit;
                    } catch (Throwable th) {
                        result = K3.d_2.p(th);
                    }
                    // Falls back to the general battery optimization list when the direct request failed
                    if (V2.l_2.a(result) != null) {
                        // This fallback call is not guarded, so an exception thrown here still
                        // propagates.
                        context.startActivity(new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"));
                    }
                    return unit;
                }
            default:
                {
                    Intent intent = new Intent("android.intent.action.VIEW",
                            Uri.parse("market://details?id=com.google.android.apps.healthdata"));
                    this.context.startActivity(intent);
                    break;
                }
        }
        return V2.o_2.a;
    }
}
