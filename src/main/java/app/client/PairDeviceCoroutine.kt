/*
 * Pairs the device with a server using scanned QR text. It parses the payload and calls the
 * pairing endpoint on the IO dispatcher. It then stores the returned server, token and name,
 * schedules syncing, and asks for Health Connect permissions in a separate coroutine. Progress and
 * errors go to statusText. Once loading is set, the finally block clears it on every exit.
 */
package app.client

import android.content.Context
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.health.connect.client.HealthConnectClient
import com.botontrack.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal suspend fun pairDevice(
    input: String,
    context: Context,
    prefs: SyncPreferences,
    statusText: MutableState<String>,
    loading: MutableState<Boolean>,
    paired: MutableState<Boolean>,
    appScope: CoroutineScope,
    healthClient: HealthConnectClient?,
    grantedCount: MutableIntState,
    backgroundGranted: MutableState<Boolean>,
    grantedBeforeRequest: MutableIntState,
    permissionLauncher: ActivityResultLauncher<Set<String>>,
) {
    // The scanned text is a JSON object holding the server address and a pairing code.
    val payload = runCatching {
        val json = JSONObject(input.trim())
        PairPayload(json.getString("server"), json.getString("code"))
    }.getOrNull()
    // Malformed JSON or a missing server or code key returns before loading is set, so there is no
    // flag to reset.
    if (payload == null) {
        statusText.value = context.getString(R.string.error_invalid_qr)
        return
    }
    setState(loading, true)
    statusText.value = context.getString(R.string.status_pairing)

    try {
        val api = ApiClient(payload.server, null)
        val deviceName = "${Build.MANUFACTURER} ${Build.MODEL}"
        // PairDeviceCall is passed as the suspend block itself, so it runs on the IO dispatcher
        // and its JSONObject becomes the result of withContext.
        @Suppress("UNCHECKED_CAST")
        val body = withContext(
            Dispatchers.IO,
            PairDeviceCall(api, payload.code, deviceName, null) as suspend CoroutineScope.() -> JSONObject,
        )
        // The server is saved before the token is read. If the response has no token, getString
        // throws, the new server stays stored and paired stays false.
        prefs.prefs.edit().putString("server", payload.server).apply()
        val token = body.getString("token")
        prefs.prefs.edit().putString("token", token).apply()
        // A blank or absent first_name becomes null, and putString with null removes the user_name
        // key.
        val firstName = body.optString("first_name").ifBlank { null }
        prefs.prefs.edit().putString("user_name", firstName).apply()
        paired.value = true
        scheduleSync(context)
        statusText.value = context.getString(R.string.status_paired)

        // This is launched in appScope and not awaited, so loading is cleared and this function
        // returns before the permission request finishes.
        appScope.launch {
            requestPermissions(healthClient, grantedCount, backgroundGranted, grantedBeforeRequest, permissionLauncher, context)
        }
    } catch (error: Exception) {
        statusText.value = context.getString(R.string.status_pairing_failed, error.message ?: "")
    } finally {
        setState(loading, false)
    }
}
