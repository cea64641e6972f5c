/*
 * Checks RecordJsonMapper.toJson, which turns one Health Connect record and its type name into a
 * JSONObject with type, start_time, an optional end_time, value, unit and a payload object. Each
 * test builds records at one fixed instant with manual-entry metadata and reads the fields back,
 * covering the time fields, unit conversion, heart-rate averaging, whole-minute durations,
 * optional fields and the extra entries in each type's payload.
 */
package app.client

import androidx.health.connect.client.records.BasalMetabolicRateRecord
import androidx.health.connect.client.records.BloodPressureRecord
import androidx.health.connect.client.records.ExerciseSessionRecord
import androidx.health.connect.client.records.HeartRateRecord
import androidx.health.connect.client.records.NutritionRecord
import androidx.health.connect.client.records.SleepSessionRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.WeightRecord
import androidx.health.connect.client.records.metadata.Metadata
import androidx.health.connect.client.units.Energy
import androidx.health.connect.client.units.Mass
import androidx.health.connect.client.units.Power
import androidx.health.connect.client.units.Pressure
import java.time.Instant
import java.time.ZoneOffset.UTC
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecordJsonMapperTest {
    /**
     * A fixed instant keeps the expected ISO strings the same on every run.
     */
    private val t0 = Instant.parse("2026-03-01T22:00:00Z")
    private val meta = Metadata.manualEntry()

    @Test
    fun intervalRecordsCarryBothTimesAndPointRecordsOnlyTheStart() {
        // An interval record writes both instants in Instant.toString() form; steps carry nothing
        // extra, so the payload is empty.
        val steps = RecordJsonMapper.toJson(StepsRecord(t0, UTC, t0.plusSeconds(600), UTC, 1234, meta), "Steps")
        assertEquals("Steps", steps.getString("type"))
        assertEquals(t0.toString(), steps.getString("start_time"))
        assertEquals(t0.plusSeconds(600).toString(), steps.getString("end_time"))
        assertEquals(1234.0, steps.getDouble("value"), 0.0)
        assertEquals("count", steps.getString("unit"))
        assertEquals(0, steps.getJSONObject("payload").length())

        val weight = RecordJsonMapper.toJson(WeightRecord(t0, UTC, Mass.kilograms(72.5), meta), "Weight")
        assertEquals(t0.toString(), weight.getString("start_time"))
        // A point record such as weight has a single time, so end_time is left out entirely rather
        // than written as null.
        assertFalse(weight.has("end_time"))
        assertEquals(72.5, weight.getDouble("value"), 0.0)
    }

    @Test
    fun unitsAreConvertedToKilogramsAndKilocaloriesPerDay() {
        val pounds = RecordJsonMapper.toJson(WeightRecord(t0, UTC, Mass.pounds(100.0), meta), "Weight")
        // 100 lb × 0.45359237 = 45.359 kg.
        assertEquals(45.359, pounds.getDouble("value"), 0.001)
        assertEquals("kg", pounds.getString("unit"))

        val watts = RecordJsonMapper.toJson(BasalMetabolicRateRecord(t0, UTC, Power.watts(100.0), meta), "BasalMetabolicRate")
        // 100 W is 100 J/s × 86,400 s = 8,640,000 J a day, and dividing by 4,184 J per kcal gives
        // about 2,065 kcal/day.
        assertEquals(2065.0, watts.getDouble("value"), 1.0)
        assertEquals("kcal/day", watts.getString("unit"))
        val perDay = RecordJsonMapper.toJson(BasalMetabolicRateRecord(t0, UTC, Power.kilocaloriesPerDay(1800.0), meta), "BasalMetabolicRate")
        // A value already in kcal/day passes through unchanged.
        assertEquals(1800.0, perDay.getDouble("value"), 0.0)
    }

    @Test
    fun heartRateAveragesItsSamplesAndKeepsThem() {
        // Samples at t0, +10 s and +20 s with 60, 70 and 80 bpm average to 70.
        val samples = listOf(60L, 70L, 80L).mapIndexed { i, bpm -> HeartRateRecord.Sample(t0.plusSeconds(i * 10L), bpm) }
        val json = RecordJsonMapper.toJson(HeartRateRecord(t0, UTC, t0.plusSeconds(30), UTC, samples, meta), "HeartRate")
        assertEquals(70.0, json.getDouble("value"), 0.0)
        assertEquals("bpm", json.getString("unit"))
        val kept = json.getJSONObject("payload").getJSONArray("samples")
        assertEquals(3, kept.length())
        assertEquals(80, kept.getJSONObject(2).getInt("bpm"))
        // Each kept sample has its own time under t; the third one is at t0 + 20 s.
        assertEquals(t0.plusSeconds(20).toString(), kept.getJSONObject(2).getString("t"))

        val empty = RecordJsonMapper.toJson(HeartRateRecord(t0, UTC, t0.plusSeconds(30), UTC, emptyList(), meta), "HeartRate")
        // With no samples there is no average, so value is left out while an empty samples array
        // is still written.
        assertFalse(empty.has("value"))
        assertEquals(0, empty.getJSONObject("payload").getJSONArray("samples").length())
    }

    @Test
    fun sessionsReportWholeMinutesWithTheirStagesAndType() {
        // 8 h less one second is 28,799 s, and truncating to whole minutes gives 479, not 480.
        val end = t0.plusSeconds(8 * 3600 - 1)
        val stage = SleepSessionRecord.Stage(t0, t0.plusSeconds(3600), SleepSessionRecord.STAGE_TYPE_DEEP)
        val sleep = RecordJsonMapper.toJson(
            SleepSessionRecord(startTime = t0, startZoneOffset = UTC, endTime = end, endZoneOffset = UTC, metadata = meta, title = "Night", stages = listOf(stage)),
            "SleepSession",
        )
        assertEquals(479.0, sleep.getDouble("value"), 0.0)
        assertEquals("min", sleep.getString("unit"))
        val payload = sleep.getJSONObject("payload")
        assertEquals("Night", payload.getString("title"))
        assertEquals(SleepSessionRecord.STAGE_TYPE_DEEP, payload.getJSONArray("stages").getJSONObject(0).getInt("stage"))

        val run = RecordJsonMapper.toJson(
            ExerciseSessionRecord(startTime = t0, startZoneOffset = UTC, endTime = t0.plusSeconds(1830), endZoneOffset = UTC, metadata = meta,
                exerciseType = ExerciseSessionRecord.EXERCISE_TYPE_RUNNING),
            "ExerciseSession",
        )
        // 1,830 s is 30.5 min, which truncates to 30.
        assertEquals(30.0, run.getDouble("value"), 0.0)
        assertEquals(ExerciseSessionRecord.EXERCISE_TYPE_RUNNING, run.getJSONObject("payload").getInt("exercise_type"))
        // title is written only when the record has one.
        assertFalse(run.getJSONObject("payload").has("title"))
    }

    @Test
    fun nutritionWritesOnlyThePresentFieldsInGrams() {
        val meal = RecordJsonMapper.toJson(
            NutritionRecord(startTime = t0, startZoneOffset = UTC, endTime = t0.plusSeconds(900), endZoneOffset = UTC, metadata = meta,
                name = "Lunch", protein = Mass.grams(30.0), totalCarbohydrate = Mass.kilograms(0.05), energy = Energy.kilocalories(520.0)),
            "Nutrition",
        )
        val payload = meal.getJSONObject("payload")
        assertEquals("Lunch", payload.getString("name"))
        assertEquals(30.0, payload.getDouble("protein_g"), 1e-9)
        // 0.05 kg becomes 50 g.
        assertEquals(50.0, payload.getDouble("carbs_g"), 1e-9)
        // fat was never set, so fat_g is left out.
        assertFalse(payload.has("fat_g"))
        // Energy becomes the record's value, in kcal.
        assertEquals(520.0, meal.getDouble("value"), 1e-9)

        val noEnergy = RecordJsonMapper.toJson(
            NutritionRecord(startTime = t0, startZoneOffset = UTC, endTime = t0.plusSeconds(900), endZoneOffset = UTC, metadata = meta),
            "Nutrition",
        )
        // Without energy, value is left out but the unit stays kcal.
        assertFalse(noEnergy.has("value"))
        assertEquals("kcal", noEnergy.getString("unit"))
    }

    @Test
    fun bloodPressureSendsSystolicAsValueAndDiastolicInThePayload() {
        val json = RecordJsonMapper.toJson(
            BloodPressureRecord(time = t0, zoneOffset = UTC, metadata = meta,
                systolic = Pressure.millimetersOfMercury(120.0), diastolic = Pressure.millimetersOfMercury(80.0)),
            "BloodPressure",
        )
        // Systolic pressure is the value, in mmHg, while diastolic is carried in the payload.
        assertEquals(120.0, json.getDouble("value"), 0.0)
        assertEquals("mmHg", json.getString("unit"))
        assertEquals(80.0, json.getJSONObject("payload").getDouble("diastolic"), 0.0)
    }
}
