/*
 * Packs a kind code and two untyped slots into one class: each constructor picks the kind and
 * fills the slots, and each method casts the slots back to the types it expects, so a method works
 * only on an instance built for it. Kind 2 holds a bounding box and a per-row array that
 * rowToIndex, findNearby and toString share. Kind 0 holds a view with a lazily fetched input
 * method manager, and kind 7 holds a context and its sync preferences for syncNow. Calling a
 * method on the wrong kind fails at the cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class)

package app.healthsync

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.collection.MutableObjectList
import androidx.collection.MutableScatterMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputEvent
import androidx.compose.ui.input.pointer.PointerInputEventData
import androidx.compose.ui.node.DepthSortedSet
import androidx.core.graphics.Insets
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.permission.HealthPermission
import app.client.ApiClient
import app.client.ApiException
import app.client.HealthSyncCall
import app.client.RecordJsonMapper
import app.client.SyncPreferences
import app.repository.HealthRepository
import com.botontrack.app.R
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Formatter
import java.util.regex.Matcher
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import stubs.library.zxing.pdf417.BoundingBox
import stubs.library.zxing.pdf417.Codeword

/**
 * Holds two values whose meaning depends on [kind].
 */
class HealthSync {
    /**
     * Set by the constructor used, except that the (kind, first, second) and (kind) constructors
     * take it from the caller; toString branches on it.
     */
    val kind: Int
    val first: Any?
    val second: Any?

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Kind 7: syncNow reads resources and Health Connect through the context in first, and second
     * holds the SyncPreferences built from it.
     */
    constructor(context: Context) {
        kind = 7
        first = context
        second = SyncPreferences(context)
    }

    /**
     * Kind 2: rowToIndex measures rows from the stored box's minY, so a row's array index is its
     * offset from the top of the box.
     */
    constructor(boundingBox: BoundingBox) {
        kind = 2
        first = BoundingBox(boundingBox)
        // One slot per row from minY to maxY inclusive, so minY = 3 and maxY = 7 gives five slots.
        second = arrayOfNulls<Codeword>(boundingBox.maxY - boundingBox.minY + 1)
    }

    /**
     * Kind 3 stores the callback in first and the view in second, the reverse of the argument
     * order.
     */
    constructor(barcodeView: DecoratedBarcodeView, callback: BarcodeCallback) {
        kind = 3
        second = barcodeView
        first = callback
    }

    constructor(view: View) {
        kind = 0
        first = view
        // The manager is looked up only on the first inputMethodManager() call, and the NONE mode
        // does not guard that lookup against concurrent first calls.
        second = lazy(LazyThreadSafetyMode.NONE) { view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }
    }

    /**
     * Kind 6 gets two DepthSortedSets; every other kind passed here gets two empty maps, and
     * removeValues reads the one in second.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            6 -> {
                first = DepthSortedSet(false)
                second = DepthSortedSet(false)
            }
            else -> {
                first = MutableScatterMap<MovableContentStateReference, Any>()
                second = MutableScatterMap<MovableContentStateReference, Any>()
            }
        }
    }

    /** Returns the flag of the pointer with [pointerId], or false when no such pointer exists. */
    fun isPointerFlagSet(pointerId: Long): Boolean {
        // Needs second to be a PointerInputEvent; the first pointer whose id matches supplies
        // activeHover.
        val pointers = (second as PointerInputEvent).pointers as List<*>
        val match = pointers.firstOrNull { (it as PointerInputEventData).id == PointerId(pointerId) } as PointerInputEventData?
        return match?.activeHover ?: false
    }

    /** Returns the entry for [row], or the nearest one within four rows above or below. */
    fun findNearby(row: Int): Codeword? {
        // Checks the exact row first, then at offsets 1 to 4 tries the row above before the row
        // below, so the row above wins a tie. For example, with index 5 empty and indexes 3 and 7
        // filled, offset 2 returns index 3. The row itself must lie within the box, or the first
        // array access throws.
        @Suppress("UNCHECKED_CAST")
        val entries = second as Array<Codeword?>
        val entry = entries[rowToIndex(row)]
        if (entry != null) {
            return entry
        }
        for (offset in 1 until 5) {
            val before = rowToIndex(row) - offset
            if (before >= 0) {
                val candidate = entries[before]
                if (candidate != null) {
                    return candidate
                }
            }
            val after = rowToIndex(row) + offset
            if (after < entries.size) {
                val candidate = entries[after]
                if (candidate != null) {
                    return candidate
                }
            }
        }
        return null
    }

    fun inputMethodManager(): InputMethodManager {
        return (second as Lazy<*>).value as InputMethodManager
    }

    fun matchRange(): IntRange {
        // Needs first to be a Matcher after a successful match, since start() throws otherwise;
        // start 2 and end 5 give the range 2..4.
        val matcher = first as Matcher
        return matcher.start() until matcher.end()
    }

    fun rowToIndex(row: Int): Int {
        // With minY 3, row 7 maps to index 4; rows outside the box give negative or too-large
        // indexes.
        return row - (first as BoundingBox).minY
    }

    suspend fun syncNow(): String {
        val prefs = second as SyncPreferences
        val applicationContext = first as Context
        // Missing settings, missing Health Connect and a rejected token all come back as a message
        // rather than an exception, and each later step runs only if the earlier checks passed.
        val serverUrl = prefs.getServerUrl() ?: return applicationContext.getString(R.string.sync_not_configured)
        val apiToken = prefs.getApiToken() ?: return applicationContext.getString(R.string.sync_not_configured)

        val status = HealthConnectClient.getSdkStatus(applicationContext, "com.google.android.apps.healthdata")
        if (status != HealthConnectClient.SDK_AVAILABLE) {
            return applicationContext.getString(R.string.health_connect_not_installed)
        }

        val client = HealthConnectClient.getOrCreate(applicationContext)

        val granted = client.permissionController.getGrantedPermissions()
        val healthRepository = HealthRepository(client)
        val api = ApiClient(serverUrl, apiToken)

        val now = Instant.now()
        // With the history permission a first sync looks back 365 days, otherwise 30.
        val defaultLookbackDays =
            if ("android.permission.health.READ_HEALTH_DATA_HISTORY" in granted) 365L else 30L
        var totalRecords = 0
        val results = mutableListOf<String>()

        for ((typeName, recordType) in RecordJsonMapper.recordTypes) {
            val perm = HealthPermission.getReadPermission(recordType)
            // Types without read permission are skipped silently and add nothing to results.
            if (perm !in granted) continue

            val lastSync = prefs.getLastSyncTime(typeName)
            // Re-reads from two days before the last sync so that windows overlap; a last sync at
            // noon starts the next read at noon two days earlier.
            val start = lastSync?.minus(Duration.ofDays(2)) ?: now.minus(Duration.ofDays(defaultLookbackDays))

            try {
                val records = healthRepository.readRecords(recordType, start, now)
                val payloads = records.map { RecordJsonMapper.toJson(it, typeName) }
                // Sends at most 500 payloads per call, so 1200 records go out as 500, 500 and 200.
                for (chunk in payloads.chunked(500)) {
                    @Suppress("UNCHECKED_CAST")
                    withContext(Dispatchers.IO, HealthSyncCall(api, chunk as List<*>, null) as suspend CoroutineScope.() -> JSONObject)
                }
                // Saved only after every chunk succeeds; if a later chunk fails, the earlier
                // chunks were already sent, but the next run starts from the old time again.
                prefs.setLastSyncTime(typeName, now)
                totalRecords += payloads.size
            } catch (e: ApiException) {
                // A 401 clears the stored token and ends the whole sync at once, leaving the
                // remaining types unread and saving no result message or timestamp.
                if (e.statusCode == 401) {
                    prefs.setApiToken(null)
                    return applicationContext.getString(R.string.token_invalid)
                }
                // Other API errors are recorded, and the loop goes on with the next type.
                results.add("$typeName: ${e.message}")
            } catch (e: CancellationException) {
                // A cancelled sync stops here, saving neither a result nor a timestamp.
                throw e
            } catch (e: Exception) {
                results.add("$typeName: ${e.message}")
            }
        }

        val timeStr = DateTimeFormatter.ofPattern("dd.MM HH:mm")
            .withZone(ZoneId.systemDefault())
            .format(now)

        // totalRecords counts only the types whose upload fully succeeded, and only the first five
        // errors are appended.
        val msg = buildString {
            append(applicationContext.getString(R.string.sync_success, timeStr, totalRecords))
            if (results.isNotEmpty()) {
                append("\n${applicationContext.getString(R.string.sync_errors)}\n")
                append(results.take(5).joinToString("\n"))
            }
        }

        // Stored after every run that gets through the loop, including runs with errors.
        prefs.setLastSyncResult(msg)
        prefs.setLastSyncTimestamp(now)

        return msg
    }

    fun removeValues(key: MovableContentStateReference) {
        // Reads key's value from the map in second; throws ClassCastException when the value
        // exists and is not an empty MutableObjectList, and returns quietly on a missing key.
        val removed = (second as MutableScatterMap<MovableContentStateReference, Any>).get(key)
        if (removed != null) {
            if (removed !is MutableObjectList<*>) {
                throw ClassCastException()
            }
            // A removed value with _size greater than zero is rejected the same way as a value of the
            // wrong type.
            if (removed._size > 0) {
                throw ClassCastException()
            }
        }
    }

    override fun toString(): String {
        return when (kind) {
            2 -> Formatter().use { formatter ->
                @Suppress("UNCHECKED_CAST")
                val entries = second as Array<Codeword?>
                // Rows are printed from 0 by array index, not from minY; an empty slot prints only
                // the padded row number and bars, and a filled one adds rowNumber and value padded
                // to three places.
                var row = 0
                for (entry in entries) {
                    if (entry == null) {
                        formatter.format("%3d:    |   %n", row)
                    } else {
                        formatter.format("%3d: %3d|%3d%n", row, entry.rowNumber, entry.value)
                    }
                    row++
                }
                formatter.toString()
            }
            // Kind 4 comes only from the (kind, first, second) constructor with two Insets.
            4 -> "Bounds{lower=" + (first as Insets) + " upper=" + (second as Insets) + "}"
            else -> super.toString()
        }
    }
}
