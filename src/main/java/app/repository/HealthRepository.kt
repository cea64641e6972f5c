/*
 * Reads Health Connect records of one type within a time range, gathering every page into one list
 * held in memory.
 */
package app.repository

import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.time.TimeRangeFilter
import java.time.Instant
import kotlin.reflect.KClass

class HealthRepository(private val client: HealthConnectClient) {
    /**
     * Reads every record of one type between start and end, following the page tokens to the last
     * page.
     */
    suspend fun <T : Record> readRecords(type: KClass<T>, start: Instant, end: Instant): List<T> {
        val records = mutableListOf<T>()
        var pageToken: String? = null
        // The do-while sends the first request with a null token. Each later request passes the
        // previous response's token, and a null token ends the loop, so two pages take two
        // requests.
        do {
            val response = client.readRecords(
                ReadRecordsRequest(type, TimeRangeFilter.between(start, end), pageToken = pageToken)
            )
            records.addAll(response.records)
            pageToken = response.pageToken
        } while (pageToken != null)
        return records
    }
}
