package app.client;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import records.HeartRateSample;
import records.HeartRateRecord;
import records.HeartRateVariabilityRmssdRecord;
import records.HeightRecord;
import records.HydrationRecord;
import records.LeanBodyMassRecord;
import records.NutritionRecord;
import records.OxygenSaturationRecord;
import records.RawRecord;
import records.RespiratoryRateRecord;
import records.RestingHeartRateRecord;
import records.SleepStage;
import records.SleepSessionRecord;
import records.StepsRecord;
import records.TotalCaloriesBurnedRecord;
import records.Vo2MaxRecord;
import records.WeightRecord;

/**
 * Maps record classes to their wire-type names and serializes a record to JSON.
 */
public abstract class RecordJsonMapper {
    /**
     * Each pair maps the wire-type name to the record class it stands for. The permission set
     * below is built from this list, so adding a type here also adds its read permission.
     */
    public static final List recordTypes = arrays.ArrayLists.asList(new Pair[]{new Pair("Steps", Reflection.getOrCreateKotlinClass(StepsRecord.class)), new Pair("Distance", Reflection.getOrCreateKotlinClass(records.DistanceRecord.class)), new Pair("FloorsClimbed", Reflection.getOrCreateKotlinClass(records.FloorsClimbedRecord.class)), new Pair("ActiveCaloriesBurned", Reflection.getOrCreateKotlinClass(records.ActiveCaloriesBurnedRecord.class)), new Pair("TotalCaloriesBurned", Reflection.getOrCreateKotlinClass(TotalCaloriesBurnedRecord.class)), new Pair("BasalMetabolicRate", Reflection.getOrCreateKotlinClass(records.BasalMetabolicRateRecord.class)), new Pair("Weight", Reflection.getOrCreateKotlinClass(WeightRecord.class)), new Pair("Height", Reflection.getOrCreateKotlinClass(HeightRecord.class)), new Pair("BodyFat", Reflection.getOrCreateKotlinClass(records.BodyFatRecord.class)), new Pair("LeanBodyMass", Reflection.getOrCreateKotlinClass(LeanBodyMassRecord.class)), new Pair("HeartRate", Reflection.getOrCreateKotlinClass(HeartRateRecord.class)), new Pair("RestingHeartRate", Reflection.getOrCreateKotlinClass(RestingHeartRateRecord.class)), new Pair("HeartRateVariabilityRmssd", Reflection.getOrCreateKotlinClass(HeartRateVariabilityRmssdRecord.class)), new Pair("OxygenSaturation", Reflection.getOrCreateKotlinClass(OxygenSaturationRecord.class)), new Pair("RespiratoryRate", Reflection.getOrCreateKotlinClass(RespiratoryRateRecord.class)), new Pair("BloodPressure", Reflection.getOrCreateKotlinClass(records.BloodPressureRecord.class)), new Pair("BloodGlucose", Reflection.getOrCreateKotlinClass(records.BloodGlucoseRecord.class)), new Pair("BodyTemperature", Reflection.getOrCreateKotlinClass(records.BodyTemperatureRecord.class)), new Pair("Vo2Max", Reflection.getOrCreateKotlinClass(Vo2MaxRecord.class)), new Pair("SleepSession", Reflection.getOrCreateKotlinClass(SleepSessionRecord.class)), new Pair("ExerciseSession", Reflection.getOrCreateKotlinClass(records.ExerciseSessionRecord.class)), new Pair("Hydration", Reflection.getOrCreateKotlinClass(HydrationRecord.class)), new Pair("Nutrition", Reflection.getOrCreateKotlinClass(NutritionRecord.class))});
    public static final Set permissions;

    static {
        // Collects one read permission per entry in recordTypes. Duplicates collapse when
        // converted to a set.
        List list = recordTypes;
        ArrayList arrayList = new ArrayList(collections.CollectionSizes.sizeOrDefault(list));
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Pair recordType = (Pair)iterator.next();
            Object permissionDefaults = healthconnect.HealthConnectDefaults.INSTANCE;
            arrayList.add(permission.Helpers.readPermission((KClass)recordType.getSecond()));
        }
        permissions = collections.CollectionConversions.toSet(arrayList);
        sets.SetFactory.setOf(new String[]{"android.permission.health.READ_HEALTH_DATA_IN_BACKGROUND", "android.permission.health.READ_HEALTH_DATA_HISTORY"});
    }

    /**
     * Writes id, type and data_origin first, then a time range, a numeric value with its unit, and
     * a type-specific payload. The first if-chain fills typeAndMeta with (start, end). The second
     * chain reuses the same variable for (value, unit).
     */
    public static final JSONObject toJson(RawRecord rawRecord, String type) throws JSONException {
        Pair typeAndMeta;
        JSONObject json = new JSONObject();
        json.put("id", rawRecord.metadata().id);
        json.put("type", type);
        json.put("data_origin", rawRecord.metadata().dataOrigin.packageName);
        // Interval records carry both startTime and endTime.
        if (rawRecord instanceof StepsRecord) {
            StepsRecord stepsRecord = (StepsRecord)rawRecord;
            typeAndMeta = new Pair(stepsRecord.startTime, stepsRecord.endTime);
        } else if (rawRecord instanceof records.DistanceRecord) {
            records.DistanceRecord distanceRecord = (records.DistanceRecord)rawRecord;
            typeAndMeta = new Pair(distanceRecord.startTime, distanceRecord.endTime);
        } else if (rawRecord instanceof records.FloorsClimbedRecord) {
            records.FloorsClimbedRecord floorsClimbedRecord = (records.FloorsClimbedRecord)rawRecord;
            typeAndMeta = new Pair(floorsClimbedRecord.startTime, floorsClimbedRecord.endTime);
        } else if (rawRecord instanceof records.ActiveCaloriesBurnedRecord) {
            records.ActiveCaloriesBurnedRecord activeCaloriesBurnedRecord = (records.ActiveCaloriesBurnedRecord)rawRecord;
            typeAndMeta = new Pair(activeCaloriesBurnedRecord.startTime, activeCaloriesBurnedRecord.endTime);
        } else if (rawRecord instanceof TotalCaloriesBurnedRecord) {
            TotalCaloriesBurnedRecord totalCaloriesBurnedRecord = (TotalCaloriesBurnedRecord)rawRecord;
            typeAndMeta = new Pair(totalCaloriesBurnedRecord.startTime, totalCaloriesBurnedRecord.endTime);
        } else if (rawRecord instanceof HeartRateRecord) {
            HeartRateRecord heartRateRecord = (HeartRateRecord)rawRecord;
            typeAndMeta = new Pair(heartRateRecord.startTime, heartRateRecord.endTime);
        } else if (rawRecord instanceof SleepSessionRecord) {
            SleepSessionRecord sleepSessionRecord = (SleepSessionRecord)rawRecord;
            typeAndMeta = new Pair(sleepSessionRecord.startTime, sleepSessionRecord.endTime);
        } else if (rawRecord instanceof records.ExerciseSessionRecord) {
            records.ExerciseSessionRecord exerciseSessionRecord = (records.ExerciseSessionRecord)rawRecord;
            typeAndMeta = new Pair(exerciseSessionRecord.startTime, exerciseSessionRecord.endTime);
        } else if (rawRecord instanceof HydrationRecord) {
            HydrationRecord hydrationRecord = (HydrationRecord)rawRecord;
            typeAndMeta = new Pair(hydrationRecord.startTime, hydrationRecord.endTime);
        } else if (rawRecord instanceof NutritionRecord) {
            NutritionRecord nutritionRecord = (NutritionRecord)rawRecord;
            typeAndMeta = new Pair(nutritionRecord.startTime, nutritionRecord.endTime);
        } else if (rawRecord instanceof records.BasalMetabolicRateRecord) {
            // Single-point records have only a time, so the end is left null and end_time is never
            // written for them.
            typeAndMeta = new Pair(((records.BasalMetabolicRateRecord)rawRecord).time, null);
        } else if (rawRecord instanceof WeightRecord) {
            typeAndMeta = new Pair(((WeightRecord)rawRecord).time, null);
        } else if (rawRecord instanceof HeightRecord) {
            typeAndMeta = new Pair(((HeightRecord)rawRecord).time, null);
        } else if (rawRecord instanceof records.BodyFatRecord) {
            typeAndMeta = new Pair(((records.BodyFatRecord)rawRecord).time, null);
        } else if (rawRecord instanceof LeanBodyMassRecord) {
            typeAndMeta = new Pair(((LeanBodyMassRecord)rawRecord).time, null);
        } else if (rawRecord instanceof RestingHeartRateRecord) {
            typeAndMeta = new Pair(((RestingHeartRateRecord)rawRecord).time, null);
        } else if (rawRecord instanceof HeartRateVariabilityRmssdRecord) {
            typeAndMeta = new Pair(((HeartRateVariabilityRmssdRecord)rawRecord).time, null);
        } else if (rawRecord instanceof OxygenSaturationRecord) {
            typeAndMeta = new Pair(((OxygenSaturationRecord)rawRecord).time, null);
        } else if (rawRecord instanceof RespiratoryRateRecord) {
            typeAndMeta = new Pair(((RespiratoryRateRecord)rawRecord).time, null);
        } else if (rawRecord instanceof records.BloodPressureRecord) {
            typeAndMeta = new Pair(((records.BloodPressureRecord)rawRecord).time, null);
        } else if (rawRecord instanceof records.BloodGlucoseRecord) {
            typeAndMeta = new Pair(((records.BloodGlucoseRecord)rawRecord).time, null);
        } else if (rawRecord instanceof records.BodyTemperatureRecord) {
            typeAndMeta = new Pair(((records.BodyTemperatureRecord)rawRecord).time, null);
        } else if (rawRecord instanceof Vo2MaxRecord) {
            typeAndMeta = new Pair(((Vo2MaxRecord)rawRecord).time, null);
        } else {
            // A record type not listed here still gets a start_time, taken from its metadata's
            // last-modified time.
            typeAndMeta = new Pair(rawRecord.metadata().lastModifiedTime, null);
        }
        Instant startTime = (Instant)typeAndMeta.getFirst();
        Instant endTime = (Instant)typeAndMeta.getSecond();
        // start_time is always present. end_time is only present for the interval types above.
        json.put("start_time", startTime.toString());
        if (endTime != null) {
            json.put("end_time", endTime.toString());
        }
        JSONObject payload = new JSONObject();
        // From here on, typeAndMeta holds (value, unit). A null value or unit leaves that key out
        // of the JSON.
        if (rawRecord instanceof StepsRecord) {
            typeAndMeta = new Pair(Double.valueOf((double)((StepsRecord)rawRecord).count), "count");
        } else if (rawRecord instanceof records.DistanceRecord) {
            typeAndMeta = new Pair(Double.valueOf(((records.DistanceRecord)rawRecord).distance.inMeters()), "m");
        } else if (rawRecord instanceof records.FloorsClimbedRecord) {
            typeAndMeta = new Pair(Double.valueOf(((records.FloorsClimbedRecord)rawRecord).floors), "floors");
        } else if (rawRecord instanceof records.ActiveCaloriesBurnedRecord) {
            typeAndMeta = new Pair(Double.valueOf(((records.ActiveCaloriesBurnedRecord)rawRecord).energy.inKilocalories()), "kcal");
        } else if (rawRecord instanceof TotalCaloriesBurnedRecord) {
            typeAndMeta = new Pair(Double.valueOf(((TotalCaloriesBurnedRecord)rawRecord).energy.inKilocalories()), "kcal");
        } else if (rawRecord instanceof records.BasalMetabolicRateRecord) {
            units.Power basalMetabolicRate = ((records.BasalMetabolicRateRecord)rawRecord).basalMetabolicRate;
            units.PowerUnit kilocaloriesPerDayUnit = units.PowerUnits.KILOCALORIES_PER_DAY;
            double kilocaloriesPerDay;
            // A rate already in kcal/day passes through unchanged. Any other unit is converted via
            // watts, because one kcal/day is 4184 J over 86400 s, about 0.04843 W. For example,
            // 100 W / 0.0484259259 ≈ 2065 kcal/day.
            if (basalMetabolicRate.unit == kilocaloriesPerDayUnit) {
                kilocaloriesPerDay = basalMetabolicRate.value;
            } else {
                // watts to kilocalories per day
                kilocaloriesPerDay = basalMetabolicRate.inWatts() / 0.0484259259;
            }
            typeAndMeta = new Pair(Double.valueOf(kilocaloriesPerDay), "kcal/day");
        } else if (rawRecord instanceof WeightRecord) {
            units.Mass weight = ((WeightRecord)rawRecord).weight;
            double kilograms;
            // Kilograms pass through exactly. Other units are converted via grams, e.g. 72500 g /
            // 1000 = 72.5 kg.
            if (weight.unit == units.MassUnits.KILOGRAMS) {
                kilograms = weight.value;
            } else {
                kilograms = weight.inGrams() / 1000.0d;
            }
            typeAndMeta = new Pair(Double.valueOf(kilograms), "kg");
        } else if (rawRecord instanceof HeightRecord) {
            typeAndMeta = new Pair(Double.valueOf(((HeightRecord)rawRecord).height.inMeters()), "m");
        } else if (rawRecord instanceof records.BodyFatRecord) {
            typeAndMeta = new Pair(Double.valueOf(((records.BodyFatRecord)rawRecord).percentage.value), "%");
        } else if (rawRecord instanceof LeanBodyMassRecord) {
            units.Mass mass = ((LeanBodyMassRecord)rawRecord).mass;
            double kilograms;
            // Same rule as weight: kilograms are taken as-is, anything else goes through grams /
            // 1000.
            if (mass.unit == units.MassUnits.KILOGRAMS) {
                kilograms = mass.value;
            } else {
                kilograms = mass.inGrams() / 1000.0d;
            }
            typeAndMeta = new Pair(Double.valueOf(kilograms), "kg");
        } else if (rawRecord instanceof HeartRateRecord) {
            // The samples are iterated twice, first for the per-sample payload list and then for
            // the average, so this must be re-iterable.
            Iterable samples = ((HeartRateRecord)rawRecord).samples;
            ArrayList sampleObjects = new ArrayList(collections.CollectionSizes.sizeOrDefault(samples));
            Iterator it = samples.iterator();
            while (it.hasNext()) {
                HeartRateSample heartRateSample = (HeartRateSample)it.next();
                sampleObjects.add(new JSONObject().put("t", heartRateSample.time.toString()).put("bpm", heartRateSample.beatsPerMinute));
            }
            payload.put("samples", new JSONArray(sampleObjects));
            ArrayList beatsPerMinuteValues = new ArrayList(collections.CollectionSizes.sizeOrDefault(samples));
            Iterator sampleIterator = samples.iterator();
            while (sampleIterator.hasNext()) {
                beatsPerMinuteValues.add(Long.valueOf(((HeartRateSample)sampleIterator.next()).beatsPerMinute));
            }
            // Averages beats per minute as a double. For example, samples 60, 70 and 80 give a sum
            // of 210, a count of 3 and 70.0 bpm.
            Iterator valueIterator = beatsPerMinuteValues.iterator();
            int count = 0;
            double sum = 0.0d;
            while (valueIterator.hasNext()) {
                sum += ((Number)valueIterator.next()).longValue();
                count++;
                // The int count wraps negative after Integer.MAX_VALUE elements. That wrap is
                // reported as an ArithmeticException instead of yielding a wrong average.
                if (count < 0) {
                    throw new ArithmeticException("Count overflow has happened.");
                }
            }
            // With no samples, count is 0 and the average is NaN. NaN becomes a null value, so
            // "value" is omitted while "samples" is still an empty array.
            double average = count == 0 ? Double.NaN : sum / count;
            Double averageBeatsPerMinute = Double.isNaN(average) ? null : Double.valueOf(average);
            typeAndMeta = new Pair(averageBeatsPerMinute, "bpm");
        } else if (rawRecord instanceof RestingHeartRateRecord) {
            typeAndMeta = new Pair(Double.valueOf((double)((RestingHeartRateRecord)rawRecord).beatsPerMinute), "bpm");
        } else if (rawRecord instanceof HeartRateVariabilityRmssdRecord) {
            typeAndMeta = new Pair(Double.valueOf(((HeartRateVariabilityRmssdRecord)rawRecord).heartRateVariabilityMillis), "ms");
        } else if (rawRecord instanceof OxygenSaturationRecord) {
            typeAndMeta = new Pair(Double.valueOf(((OxygenSaturationRecord)rawRecord).percentage.value), "%");
        } else if (rawRecord instanceof RespiratoryRateRecord) {
            typeAndMeta = new Pair(Double.valueOf(((RespiratoryRateRecord)rawRecord).rate), "breaths/min");
        } else if (rawRecord instanceof records.BloodPressureRecord) {
            // Systolic becomes the main value and diastolic goes into the payload. For example, a
            // reading of 120/80 gives value 120 and payload diastolic 80.
            records.BloodPressureRecord bloodPressureRecord = (records.BloodPressureRecord)rawRecord;
            payload.put("diastolic", bloodPressureRecord.diastolic.value);
            typeAndMeta = new Pair(Double.valueOf(bloodPressureRecord.systolic.value), "mmHg");
        } else if (rawRecord instanceof records.BloodGlucoseRecord) {
            typeAndMeta = new Pair(Double.valueOf(((records.BloodGlucoseRecord)rawRecord).level.inMillimolesPerLiter()), "mmol/L");
        } else if (rawRecord instanceof records.BodyTemperatureRecord) {
            typeAndMeta = new Pair(Double.valueOf(((records.BodyTemperatureRecord)rawRecord).temperature.value), "C");
        } else if (rawRecord instanceof Vo2MaxRecord) {
            typeAndMeta = new Pair(Double.valueOf(((Vo2MaxRecord)rawRecord).vo2MillilitersPerMinuteKilogram), "ml/min/kg");
        } else if (rawRecord instanceof SleepSessionRecord) {
            // Each stage keeps its own stage code and ISO-8601 start and end. title is written
            // only when non-null.
            SleepSessionRecord sleepSessionRecord = (SleepSessionRecord)rawRecord;
            Iterable stages = sleepSessionRecord.stages;
            ArrayList stageObjects = new ArrayList(collections.CollectionSizes.sizeOrDefault(stages));
            Iterator it = stages.iterator();
            while (it.hasNext()) {
                SleepStage sleepStage = (SleepStage)it.next();
                stageObjects.add(new JSONObject().put("stage", sleepStage.stage).put("start", sleepStage.startTime.toString()).put("end", sleepStage.endTime.toString()));
            }
            payload.put("stages", new JSONArray(stageObjects));
            String title = sleepSessionRecord.title;
            if (title != null) {
                payload.put("title", title);
            }
            // toMinutes truncates, so a session of 7 h 59 min 59 s reports 479 min.
            typeAndMeta = new Pair(Double.valueOf((double)Duration.between(sleepSessionRecord.startTime, sleepSessionRecord.endTime).toMinutes()), "min");
        } else if (rawRecord instanceof records.ExerciseSessionRecord) {
            records.ExerciseSessionRecord exerciseSessionRecord = (records.ExerciseSessionRecord)rawRecord;
            payload.put("exercise_type", exerciseSessionRecord.exerciseType);
            String title = exerciseSessionRecord.title;
            if (title != null) {
                payload.put("title", title);
            }
            // Duration in whole minutes, truncated as for sleep sessions.
            typeAndMeta = new Pair(Double.valueOf((double)Duration.between(exerciseSessionRecord.startTime, exerciseSessionRecord.endTime).toMinutes()), "min");
        } else if (rawRecord instanceof HydrationRecord) {
            typeAndMeta = new Pair(Double.valueOf(((HydrationRecord)rawRecord).volume.inLiters()), "L");
        } else if (rawRecord instanceof NutritionRecord) {
            // Name and macronutrients are each written only when present, with masses in grams. A
            // missing energy leaves the record with no "value" but still with the "kcal" unit.
            NutritionRecord nutritionRecord = (NutritionRecord)rawRecord;
            String name = nutritionRecord.name;
            if (name != null) {
                payload.put("name", name);
            }
            units.Mass protein = nutritionRecord.protein;
            if (protein != null) {
                payload.put("protein_g", protein.inGrams());
            }
            units.Mass totalFat = nutritionRecord.totalFat;
            if (totalFat != null) {
                payload.put("fat_g", totalFat.inGrams());
            }
            units.Mass totalCarbohydrate = nutritionRecord.totalCarbohydrate;
            if (totalCarbohydrate != null) {
                payload.put("carbs_g", totalCarbohydrate.inGrams());
            }
            units.Energy energy = nutritionRecord.energy;
            Double kilocalories = energy != null ? Double.valueOf(energy.inKilocalories()) : null;
            typeAndMeta = new Pair(kilocalories, "kcal");
        } else {
            // Record types without a mapping get neither value nor unit. They still get an empty
            // payload object.
            typeAndMeta = new Pair(null, null);
        }
        // Every branch above stores a Double or null here, so this cast holds for all listed
        // types.
        Number value = (Double)typeAndMeta.getFirst();
        String unit = (String)typeAndMeta.getSecond();
        if (value != null) {
            json.put("value", value.doubleValue());
        }
        if (unit != null) {
            json.put("unit", unit);
        }
        // payload is always included, even when empty.
        json.put("payload", payload);
        return json;
    }
}
