/*
 * Stand-in for the phone's Health Connect service (a device service that Robolectric lacks): a Robolectric shadow of
 * HealthConnectClient's companion, so that the app's unchanged calls to getSdkStatus / getOrCreate get SDK_AVAILABLE and
 * one FakeHealthConnectClient (androidx.health.connect:connect-testing), where tests and the start put records and
 * grant permissions. Needs @Config(shadows = ..., instrumentedPackages = "androidx.health.connect.client").
 */
package stubs.healthconnect;

import android.content.Context;
import androidx.health.connect.client.HealthConnectClient;
import androidx.health.connect.client.testing.FakeHealthConnectClient;
import androidx.health.connect.client.testing.FakePermissionController;
import java.time.Clock;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(className = "androidx.health.connect.client.HealthConnectClient$Companion", isInAndroidSdk = false)
public class ShadowHealthConnectClientCompanion {
    private static FakeHealthConnectClient client;
    private static FakePermissionController permissions;
    private static int sdkStatus = HealthConnectClient.SDK_AVAILABLE;

    public static synchronized FakeHealthConnectClient client() {
        if (client == null) {
            // nothing is granted until a test or the start grants it, as on a phone
            permissions = new FakePermissionController(false);
            client = new FakeHealthConnectClient(FakeHealthConnectClient.DEFAULT_PACKAGE_NAME, Clock.systemUTC(), permissions);
        }
        return client;
    }

    public static synchronized FakePermissionController permissions() {
        client();
        return permissions;
    }

    public static void setSdkStatus(int status) {
        sdkStatus = status;
    }

    @Implementation
    public int getSdkStatus(Context context, String providerPackageName) {
        return sdkStatus;
    }

    @Implementation
    public int getSdkStatus(Context context) {
        return sdkStatus;
    }

    @Implementation
    public HealthConnectClient getOrCreate(Context context, String providerPackageName) {
        return client();
    }

    @Implementation
    public HealthConnectClient getOrCreate(Context context) {
        return client();
    }

    @Resetter
    public static synchronized void reset() {
        client = null;
        permissions = null;
        sdkStatus = HealthConnectClient.SDK_AVAILABLE;
    }
}
