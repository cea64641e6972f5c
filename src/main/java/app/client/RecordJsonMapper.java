/*
 * Turns Health Connect records into flat JSON objects and lists the record classes read, along
 * with their read permissions. recordTypes pairs each wire name with a record class, and the
 * static block derives permissions from that list, so the two stay in step. toJson makes two
 * type-dispatch passes over one record. The first picks a start instant and an optional end
 * instant. The second picks a numeric value and unit and fills a payload object with extra fields.
 * Both passes reuse the one typeAndMeta variable, which is reassigned and read back between them.
 */
package app.client;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import androidx.health.connect.client.permission.HealthPermission;
import androidx.health.connect.client.records.ActiveCaloriesBurnedRecord;
import androidx.health.connect.client.records.BasalMetabolicRateRecord;
import androidx.health.connect.client.records.BloodGlucoseRecord;
import androidx.health.connect.client.records.BloodPressureRecord;
import androidx.health.connect.client.records.BodyFatRecord;
import androidx.health.connect.client.records.BodyTemperatureRecord;
import androidx.health.connect.client.records.DistanceRecord;
import androidx.health.connect.client.records.ExerciseSessionRecord;
import androidx.health.connect.client.records.FloorsClimbedRecord;
import androidx.health.connect.client.records.HeartRateRecord;
import androidx.health.connect.client.records.HeartRateVariabilityRmssdRecord;
import androidx.health.connect.client.records.HeightRecord;
import androidx.health.connect.client.records.HydrationRecord;
import androidx.health.connect.client.records.LeanBodyMassRecord;
import androidx.health.connect.client.records.NutritionRecord;
import androidx.health.connect.client.records.OxygenSaturationRecord;
import androidx.health.connect.client.records.Record;
import androidx.health.connect.client.records.RespiratoryRateRecord;
import androidx.health.connect.client.records.RestingHeartRateRecord;
import androidx.health.connect.client.records.SleepSessionRecord;
import androidx.health.connect.client.records.StepsRecord;
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord;
import androidx.health.connect.client.records.Vo2MaxRecord;
import androidx.health.connect.client.records.WeightRecord;
import androidx.health.connect.client.units.Energy;
import androidx.health.connect.client.units.Mass;
import androidx.health.connect.client.units.Power;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps record classes to their wire-type names and serializes a record to JSON.
 */
public abstract class RecordJsonMapper {
    /**
     * Ordered list of 23 pairs of wire name and record class. The names are what callers are
     * expected to pass as toJson's type argument, though toJson never checks them. ArraysKt.asList
     * gives a fixed-size view over the array: set works, but add or remove throws
     * UnsupportedOperationException.
     */
    public static final List<Pair<String, KClass<? extends Record>>> recordTypes = (List) ArraysKt.asList(new Pair[]{new Pair("Steps", Reflection.getOrCreateKotlinClass(StepsRecord.class)), new Pair("Distance", Reflection.getOrCreateKotlinClass(DistanceRecord.class)), new Pair("FloorsClimbed", Reflection.getOrCreateKotlinClass(FloorsClimbedRecord.class)), new Pair("ActiveCaloriesBurned", Reflection.getOrCreateKotlinClass(ActiveCaloriesBurnedRecord.class)), new Pair("TotalCaloriesBurned", Reflection.getOrCreateKotlinClass(TotalCaloriesBurnedRecord.class)), new Pair("BasalMetabolicRate", Reflection.getOrCreateKotlinClass(BasalMetabolicRateRecord.class)), new Pair("Weight", Reflection.getOrCreateKotlinClass(WeightRecord.class)), new Pair("Height", Reflection.getOrCreateKotlinClass(HeightRecord.class)), new Pair("BodyFat", Reflection.getOrCreateKotlinClass(BodyFatRecord.class)), new Pair("LeanBodyMass", Reflection.getOrCreateKotlinClass(LeanBodyMassRecord.class)), new Pair("HeartRate", Reflection.getOrCreateKotlinClass(HeartRateRecord.class)), new Pair("RestingHeartRate", Reflection.getOrCreateKotlinClass(RestingHeartRateRecord.class)), new Pair("HeartRateVariabilityRmssd", Reflection.getOrCreateKotlinClass(HeartRateVariabilityRmssdRecord.class)), new Pair("OxygenSaturation", Reflection.getOrCreateKotlinClass(OxygenSaturationRecord.class)), new Pair("RespiratoryRate", Reflection.getOrCreateKotlinClass(RespiratoryRateRecord.class)), new Pair("BloodPressure", Reflection.getOrCreateKotlinClass(BloodPressureRecord.class)), new Pair("BloodGlucose", Reflection.getOrCreateKotlinClass(BloodGlucoseRecord.class)), new Pair("BodyTemperature", Reflection.getOrCreateKotlinClass(BodyTemperatureRecord.class)), new Pair("Vo2Max", Reflection.getOrCreateKotlinClass(Vo2MaxRecord.class)), new Pair("SleepSession", Reflection.getOrCreateKotlinClass(SleepSessionRecord.class)), new Pair("ExerciseSession", Reflection.getOrCreateKotlinClass(ExerciseSessionRecord.class)), new Pair("Hydration", Reflection.getOrCreateKotlinClass(HydrationRecord.class)), new Pair("Nutrition", Reflection.getOrCreateKotlinClass(NutritionRecord.class))});
    /**
     * Read-permission strings for the classes in recordTypes, filled once by the static block
     * below during class initialisation, which the JVM finishes before any access.
     */
    public static final Set<String> permissions;

    static {
        List list = recordTypes;
        // Presized to the list length, so the list does not regrow while mapping;
        // collectionSizeOrDefault falls back to 10 only for an iterable that is not a collection.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Pair recordType = (Pair)iterator.next();
            // Each pair's second element is the KClass, which HealthPermission maps to that record
            // type's read-permission string.
            arrayList.add(HealthPermission.Companion.getReadPermission((KClass)recordType.getSecond()));
        }
        // toSet collapses any duplicate permission strings into one entry.
        permissions = CollectionsKt.toSet(arrayList);
    }

    /**
     * Builds one JSON object with id, type, data_origin, start_time, an optional end_time, an
     * optional value and unit, and a payload object that is always present but may be empty. The
     * type string is copied as given and is not compared with the record's class. JSONException
     * comes from org.json, whose put rejects NaN and infinite doubles.
     */
    public static final JSONObject toJson(Record rawRecord, String type) throws JSONException {
        Pair typeAndMeta;
        JSONObject json = new JSONObject();
        // The id and the source app package come from the record metadata, in the same way for
        // every record type.
        json.put("id", rawRecord.getMetadata().getId());
        json.put("type", type);
        json.put("data_origin", rawRecord.getMetadata().getDataOrigin().getPackageName());
        // First pass: interval records, from steps through nutrition here, give a start and an end
        // instant.
        if (rawRecord instanceof StepsRecord) {
            StepsRecord stepsRecord = (StepsRecord)rawRecord;
            typeAndMeta = new Pair(stepsRecord.getStartTime(), stepsRecord.getEndTime());
        } else if (rawRecord instanceof DistanceRecord) {
            DistanceRecord distanceRecord = (DistanceRecord)rawRecord;
            typeAndMeta = new Pair(distanceRecord.getStartTime(), distanceRecord.getEndTime());
        } else if (rawRecord instanceof FloorsClimbedRecord) {
            FloorsClimbedRecord floorsClimbedRecord = (FloorsClimbedRecord)rawRecord;
            typeAndMeta = new Pair(floorsClimbedRecord.getStartTime(), floorsClimbedRecord.getEndTime());
        } else if (rawRecord instanceof ActiveCaloriesBurnedRecord) {
            ActiveCaloriesBurnedRecord activeCaloriesBurnedRecord = (ActiveCaloriesBurnedRecord)rawRecord;
            typeAndMeta = new Pair(activeCaloriesBurnedRecord.getStartTime(), activeCaloriesBurnedRecord.getEndTime());
        } else if (rawRecord instanceof TotalCaloriesBurnedRecord) {
            TotalCaloriesBurnedRecord totalCaloriesBurnedRecord = (TotalCaloriesBurnedRecord)rawRecord;
            typeAndMeta = new Pair(totalCaloriesBurnedRecord.getStartTime(), totalCaloriesBurnedRecord.getEndTime());
        } else if (rawRecord instanceof HeartRateRecord) {
            HeartRateRecord heartRateRecord = (HeartRateRecord)rawRecord;
            typeAndMeta = new Pair(heartRateRecord.getStartTime(), heartRateRecord.getEndTime());
        } else if (rawRecord instanceof SleepSessionRecord) {
            SleepSessionRecord sleepSessionRecord = (SleepSessionRecord)rawRecord;
            typeAndMeta = new Pair(sleepSessionRecord.getStartTime(), sleepSessionRecord.getEndTime());
        } else if (rawRecord instanceof ExerciseSessionRecord) {
            ExerciseSessionRecord exerciseSessionRecord = (ExerciseSessionRecord)rawRecord;
            typeAndMeta = new Pair(exerciseSessionRecord.getStartTime(), exerciseSessionRecord.getEndTime());
        } else if (rawRecord instanceof HydrationRecord) {
            HydrationRecord hydrationRecord = (HydrationRecord)rawRecord;
            typeAndMeta = new Pair(hydrationRecord.getStartTime(), hydrationRecord.getEndTime());
        } else if (rawRecord instanceof NutritionRecord) {
            NutritionRecord nutritionRecord = (NutritionRecord)rawRecord;
            typeAndMeta = new Pair(nutritionRecord.getStartTime(), nutritionRecord.getEndTime());
        } else if (rawRecord instanceof BasalMetabolicRateRecord) {
            // Point-in-time records carry a single time, so the end is null and end_time is left
            // out later.
            typeAndMeta = new Pair(((BasalMetabolicRateRecord)rawRecord).getTime(), null);
        } else if (rawRecord instanceof WeightRecord) {
            typeAndMeta = new Pair(((WeightRecord)rawRecord).getTime(), null);
        } else if (rawRecord instanceof HeightRecord) {
            typeAndMeta = new Pair(((HeightRecord)rawRecord).getTime(), null);
        } else if (rawRecord instanceof BodyFatRecord) {
            typeAndMeta = new Pair(((BodyFatRecord)rawRecord).getTime(), null);
        } else if (rawRecord instanceof LeanBodyMassRecord) {
            typeAndMeta = new Pair(((LeanBodyMassRecord)rawRecord).getTime(), null);
        } else if (rawRecord instanceof RestingHeartRateRecord) {
            typeAndMeta = new Pair(((RestingHeartRateRecord)rawRecord).getTime(), null);
        } else if (rawRecord instanceof HeartRateVariabilityRmssdRecord) {
            typeAndMeta = new Pair(((HeartRateVariabilityRmssdRecord)rawRecord).getTime(), null);
        } else if (rawRecord instanceof OxygenSaturationRecord) {
            typeAndMeta = new Pair(((OxygenSaturationRecord)rawRecord).getTime(), null);
        } else if (rawRecord instanceof RespiratoryRateRecord) {
            typeAndMeta = new Pair(((RespiratoryRateRecord)rawRecord).getTime(), null);
        } else if (rawRecord instanceof BloodPressureRecord) {
            typeAndMeta = new Pair(((BloodPressureRecord)rawRecord).getTime(), null);
        } else if (rawRecord instanceof BloodGlucoseRecord) {
            typeAndMeta = new Pair(((BloodGlucoseRecord)rawRecord).getTime(), null);
        } else if (rawRecord instanceof BodyTemperatureRecord) {
            typeAndMeta = new Pair(((BodyTemperatureRecord)rawRecord).getTime(), null);
        } else if (rawRecord instanceof Vo2MaxRecord) {
            typeAndMeta = new Pair(((Vo2MaxRecord)rawRecord).getTime(), null);
        } else {
            // A record class not matched above falls back to its last-modified time as start_time,
            // with no end_time. It also gets no value or unit in the second pass.
            typeAndMeta = new Pair(rawRecord.getMetadata().getLastModifiedTime(), null);
        }
        // The casts hold because each branch above stores an Instant first and an Instant or null
        // second.
        Instant startTime = (Instant)typeAndMeta.getFirst();
        Instant endTime = (Instant)typeAndMeta.getSecond();
        // Instant.toString gives ISO-8601 in UTC with a trailing Z.
        json.put("start_time", startTime.toString());
        if (endTime != null) {
            json.put("end_time", endTime.toString());
        }
        // Second pass: typeAndMeta is reused as a (value, unit) pair, where value is a Double or
        // null and unit is a String or null. Some branches also write extra keys into payload.
        JSONObject payload = new JSONObject();
        if (rawRecord instanceof StepsRecord) {
            // The step count is a long widened to double, which is exact for counts up to 2^53.
            typeAndMeta = new Pair(Double.valueOf((double)((StepsRecord)rawRecord).getCount()), "count");
        } else if (rawRecord instanceof DistanceRecord) {
            typeAndMeta = new Pair(Double.valueOf(((DistanceRecord)rawRecord).getDistance().getMeters()), "m");
        } else if (rawRecord instanceof FloorsClimbedRecord) {
            typeAndMeta = new Pair(Double.valueOf(((FloorsClimbedRecord)rawRecord).getFloors()), "floors");
        } else if (rawRecord instanceof ActiveCaloriesBurnedRecord) {
            // Energy is normalised to kilocalories, so active and total burn share one unit.
            typeAndMeta = new Pair(Double.valueOf(((ActiveCaloriesBurnedRecord)rawRecord).getEnergy().getKilocalories()), "kcal");
        } else if (rawRecord instanceof TotalCaloriesBurnedRecord) {
            typeAndMeta = new Pair(Double.valueOf(((TotalCaloriesBurnedRecord)rawRecord).getEnergy().getKilocalories()), "kcal");
        } else if (rawRecord instanceof BasalMetabolicRateRecord) {
            Power basalMetabolicRate = ((BasalMetabolicRateRecord)rawRecord).getBasalMetabolicRate();
            double kilocaloriesPerDay;
            // A rate already in kcal/day passes through unchanged. Any other unit is converted via
            // watts, because one kcal/day is 4184 J over 86400 s, about 0.04843 W. For example,
            // 100 W / 0.0484259259 ≈ 2065 kcal/day. (Power keeps its unit and value private, so
            // its getKilocaloriesPerDay() makes that choice.)
            kilocaloriesPerDay = basalMetabolicRate.getKilocaloriesPerDay();
            typeAndMeta = new Pair(Double.valueOf(kilocaloriesPerDay), "kcal/day");
        } else if (rawRecord instanceof WeightRecord) {
            Mass weight = ((WeightRecord)rawRecord).getWeight();
            double kilograms;
            // Kilograms pass through exactly. Other units are converted via grams, e.g. 72500 g /
            // 1000 = 72.5 kg. (Mass keeps its unit and value private; getKilograms() does this.)
            kilograms = weight.getKilograms();
            typeAndMeta = new Pair(Double.valueOf(kilograms), "kg");
        } else if (rawRecord instanceof HeightRecord) {
            typeAndMeta = new Pair(Double.valueOf(((HeightRecord)rawRecord).getHeight().getMeters()), "m");
        } else if (rawRecord instanceof BodyFatRecord) {
            // getValue is the percentage number itself, so 21.5 means 21.5 %, not a fraction
            // between 0 and 1.
            typeAndMeta = new Pair(Double.valueOf(((BodyFatRecord)rawRecord).getPercentage().getValue()), "%");
        } else if (rawRecord instanceof LeanBodyMassRecord) {
            Mass mass = ((LeanBodyMassRecord)rawRecord).getMass();
            double kilograms;
            kilograms = mass.getKilograms();
            typeAndMeta = new Pair(Double.valueOf(kilograms), "kg");
        } else if (rawRecord instanceof HeartRateRecord) {
            // Every sample is written to payload.samples as {t, bpm}, and the mean bpm becomes the
            // value.
            Iterable samples = ((HeartRateRecord)rawRecord).getSamples();
            ArrayList sampleObjects = new ArrayList(CollectionsKt.collectionSizeOrDefault(samples, 10));
            Iterator it = samples.iterator();
            while (it.hasNext()) {
                HeartRateRecord.Sample heartRateSample = (HeartRateRecord.Sample)it.next();
                sampleObjects.add(new JSONObject().put("t", heartRateSample.getTime().toString()).put("bpm", heartRateSample.getBeatsPerMinute()));
            }
            payload.put("samples", new JSONArray(sampleObjects));
            // The samples are iterated a second time to collect their bpm values as Longs for the
            // average.
            ArrayList beatsPerMinuteValues = new ArrayList(CollectionsKt.collectionSizeOrDefault(samples, 10));
            Iterator sampleIterator = samples.iterator();
            while (sampleIterator.hasNext()) {
                beatsPerMinuteValues.add(Long.valueOf(((HeartRateRecord.Sample)sampleIterator.next()).getBeatsPerMinute()));
            }
            Iterator valueIterator = beatsPerMinuteValues.iterator();
            int count = 0;
            double sum = 0.0d;
            while (valueIterator.hasNext()) {
                sum += ((Number)valueIterator.next()).longValue();
                count++;
                // Throws once count wraps past Integer.MAX_VALUE, before a negative divisor can
                // reach the average.
                if (count < 0) {
                    throw new ArithmeticException("Count overflow has happened.");
                }
            }
            // For example, samples of 60, 70 and 80 bpm give sum 210, count 3 and average 70.0.
            // With no samples the average is NaN, which is turned into null, so the value key is
            // left out and put never sees NaN. The unit bpm is still written.
            double average = count == 0 ? Double.NaN : sum / count;
            Double averageBeatsPerMinute = Double.isNaN(average) ? null : Double.valueOf(average);
            typeAndMeta = new Pair(averageBeatsPerMinute, "bpm");
        } else if (rawRecord instanceof RestingHeartRateRecord) {
            typeAndMeta = new Pair(Double.valueOf((double)((RestingHeartRateRecord)rawRecord).getBeatsPerMinute()), "bpm");
        } else if (rawRecord instanceof HeartRateVariabilityRmssdRecord) {
            typeAndMeta = new Pair(Double.valueOf(((HeartRateVariabilityRmssdRecord)rawRecord).getHeartRateVariabilityMillis()), "ms");
        } else if (rawRecord instanceof OxygenSaturationRecord) {
            typeAndMeta = new Pair(Double.valueOf(((OxygenSaturationRecord)rawRecord).getPercentage().getValue()), "%");
        } else if (rawRecord instanceof RespiratoryRateRecord) {
            typeAndMeta = new Pair(Double.valueOf(((RespiratoryRateRecord)rawRecord).getRate()), "breaths/min");
        } else if (rawRecord instanceof BloodPressureRecord) {
            BloodPressureRecord bloodPressureRecord = (BloodPressureRecord)rawRecord;
            // Diastolic goes into payload, while systolic becomes the main value; both are in
            // mmHg.
            payload.put("diastolic", bloodPressureRecord.getDiastolic().getMillimetersOfMercury());
            typeAndMeta = new Pair(Double.valueOf(bloodPressureRecord.getSystolic().getMillimetersOfMercury()), "mmHg");
        } else if (rawRecord instanceof BloodGlucoseRecord) {
            typeAndMeta = new Pair(Double.valueOf(((BloodGlucoseRecord)rawRecord).getLevel().getMillimolesPerLiter()), "mmol/L");
        } else if (rawRecord instanceof BodyTemperatureRecord) {
            // The unit string is a plain C, without a degree sign.
            typeAndMeta = new Pair(Double.valueOf(((BodyTemperatureRecord)rawRecord).getTemperature().getCelsius()), "C");
        } else if (rawRecord instanceof Vo2MaxRecord) {
            typeAndMeta = new Pair(Double.valueOf(((Vo2MaxRecord)rawRecord).getVo2MillilitersPerMinuteKilogram()), "ml/min/kg");
        } else if (rawRecord instanceof SleepSessionRecord) {
            SleepSessionRecord sleepSessionRecord = (SleepSessionRecord)rawRecord;
            Iterable stages = sleepSessionRecord.getStages();
            ArrayList stageObjects = new ArrayList(CollectionsKt.collectionSizeOrDefault(stages, 10));
            Iterator it = stages.iterator();
            while (it.hasNext()) {
                SleepSessionRecord.Stage sleepStage = (SleepSessionRecord.Stage)it.next();
                // Each stage is written with the code getStage returns and with its own start and
                // end instants.
                stageObjects.add(new JSONObject().put("stage", sleepStage.getStage()).put("start", sleepStage.getStartTime().toString()).put("end", sleepStage.getEndTime().toString()));
            }
            payload.put("stages", new JSONArray(stageObjects));
            String title = sleepSessionRecord.getTitle();
            if (title != null) {
                payload.put("title", title);
            }
            // Duration in whole minutes. toMinutes truncates, so 7 h 59 min 59 s gives 479. The
            // title is written only when set.
            typeAndMeta = new Pair(Double.valueOf((double)Duration.between(sleepSessionRecord.getStartTime(), sleepSessionRecord.getEndTime()).toMinutes()), "min");
        } else if (rawRecord instanceof ExerciseSessionRecord) {
            ExerciseSessionRecord exerciseSessionRecord = (ExerciseSessionRecord)rawRecord;
            // exercise_type is the numeric code getExerciseType returns, not a name.
            payload.put("exercise_type", exerciseSessionRecord.getExerciseType());
            String title = exerciseSessionRecord.getTitle();
            if (title != null) {
                payload.put("title", title);
            }
            // Same truncating minute count as the sleep branch.
            typeAndMeta = new Pair(Double.valueOf((double)Duration.between(exerciseSessionRecord.getStartTime(), exerciseSessionRecord.getEndTime()).toMinutes()), "min");
        } else if (rawRecord instanceof HydrationRecord) {
            typeAndMeta = new Pair(Double.valueOf(((HydrationRecord)rawRecord).getVolume().getLiters()), "L");
        } else if (rawRecord instanceof NutritionRecord) {
            NutritionRecord nutritionRecord = (NutritionRecord)rawRecord;
            // Only the fields that are set are written: the name and the macronutrients, in grams,
            // go under payload, and energy in kcal becomes the value.
            String name = nutritionRecord.getName();
            if (name != null) {
                payload.put("name", name);
            }
            Mass protein = nutritionRecord.getProtein();
            if (protein != null) {
                payload.put("protein_g", protein.getGrams());
            }
            Mass totalFat = nutritionRecord.getTotalFat();
            if (totalFat != null) {
                payload.put("fat_g", totalFat.getGrams());
            }
            Mass totalCarbohydrate = nutritionRecord.getTotalCarbohydrate();
            if (totalCarbohydrate != null) {
                payload.put("carbs_g", totalCarbohydrate.getGrams());
            }
            Energy energy = nutritionRecord.getEnergy();
            // When energy is missing, value is null, so the JSON has unit kcal but no value key.
            Double kilocalories = energy != null ? Double.valueOf(energy.getKilocalories()) : null;
            typeAndMeta = new Pair(kilocalories, "kcal");
        } else {
            // Unknown record classes get neither a value nor a unit.
            typeAndMeta = new Pair(null, null);
        }
        // Each branch stores a Double or null first, so the cast holds. Value is skipped when
        // null, and unit likewise.
        Number value = (Double)typeAndMeta.getFirst();
        String unit = (String)typeAndMeta.getSecond();
        if (value != null) {
            json.put("value", value.doubleValue());
        }
        if (unit != null) {
            json.put("unit", unit);
        }
        // payload is attached even when no branch added keys, which gives an empty object.
        json.put("payload", payload);
        return json;
    }
}
