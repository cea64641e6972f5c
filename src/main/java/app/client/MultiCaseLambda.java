/*
 * Serves four unrelated two-argument callbacks, selected by variant. Variant 0 draws the current
 * text of a string state with 16 padding in bodyMedium. Variant 1 forwards a captured message to
 * drawStatusCard. Variants 2 and higher are callbacks of the form (text, startIndex) used to find
 * the next delimiter: 2 searches for any of a list of strings, and any higher value searches for
 * any of an array of chars. Both report the hit as an (index, length) pair, or null when nothing
 * is found at or after the start.
 */
package app.client;

import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import app.render.Modifiers;
import app.render.Texts;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

/**
 * One two-argument callback class serving several unrelated lambdas, selected by variant; each
 * case casts captured to its own type, so a variant must be paired with the matching captured
 * value. The result is Unit for variants 0 and 1, an (index, length) Pair or null for 2 and 3.
 */
public final class MultiCaseLambda implements Function2<Object, Object, Object> {
    /**
     * Chooses the branch in invoke; nothing checks that it matches the type of captured.
     */
    public final int variant;
    public final Object captured;

    public MultiCaseLambda(int variant, Object captured) {
        this.variant = variant;
        this.captured = captured;
    }

    /**
     * flags is ignored and the variant is always 1, so the text becomes the message handed to
     * drawStatusCard.
     */
    public MultiCaseLambda(String text, int flags) {
        variant = 1;
        this.captured = text;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object o1, Object o2) {
        switch (this.variant) {
            case 0:
                {
                    // The state is read inside the composable body, so a change to its value
                    // recomposes this text.
                    State<String> state = (MutableState<String>) this.captured;
                    Composer composer = (Composer) o1;
                    // The changed flags arrive boxed as the second argument; null would throw when
                    // unboxed.
                    int changed = (Integer) o2;
                    // Bit 0 and the masked bits of changed decide whether the content is emitted
                    // or skipped; when skipping, the else branch must call skipToGroupEnd.
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        // Example: a state holding "Synced" draws that text, inset 16 on every
                        // side, in the theme's bodyMedium style.
                        Texts.text((String) state.getValue(), Modifiers.padding(Modifier.Companion, 16), 0L, 0L,
                                null, 0L, 0L, 0, false, 0, 0, composer.consume(TypographyKt.getLocalTypography()).getBodyMedium(), composer, 48, 65532);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    String err = (String) this.captured;
                    Composer composer = (Composer) o1;
                    ((Integer) o2).getClass();
                    // The incoming changed value is discarded and replaced by updateChangedFlags(1).
                    SyncScreensKt.drawStatusCard(err, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    // Finds the first delimiter occurring at or after the start index and yields (index, length)
                    List delimiters = (List) this.captured;
                    CharSequence text = (CharSequence) o1;
                    int startIndex = (Integer) o2;
                    Intrinsics.checkNotNullParameter(text, "$this$DelimitedRangesSequence");
                    // A single delimiter takes the indexOf path; zero or several delimiters take
                    // the scan below, and an empty list scans every position and finds nothing.
                    int delimiterCount = delimiters.size();
                    Pair range = null;
                    Pair match;
                    search: {
                        if (delimiterCount == 1) {
                            int size = delimiters.size();
                            if (size == 0) {
                                throw new NoSuchElementException("List is empty.");
                            }
                            if (size != 1) {
                                throw new IllegalArgumentException("List has more than one element.");
                            }
                            String delimiter = (String) delimiters.get(0);
                            // Case-sensitive search from startIndex. Example: text "x::y",
                            // delimiters ["::"], start 0 gives index 1, then Pair(1, "::") and
                            // finally the result (1, 2).
                            int index = StringsKt.indexOf(text, delimiter, startIndex, false);
                            if (index >= 0) {
                                Integer position = index;
                                match = new Pair(position, delimiter);
                            } else {
                                match = null;
                            }
                        } else {
                            // A negative start is clamped to 0. The range includes text.length()
                            // itself, so the end position is also tried. If the start is past the
                            // length, the range is empty and the result is null.
                            IntProgression indices = new IntRange(startIndex = startIndex < 0 ? 0 : startIndex, text.length());
                            boolean isString = text instanceof String;
                            // For an IntRange the step is 1 and last is text.length(), so the loop
                            // walks forward one character at a time.
                            int step = indices.getStep();
                            int last = indices.getLast();
                            // Plain String input takes the regionMatches comparison and any other CharSequence
                            // takes regionMatchesImpl; both loops are otherwise identical.
                            if (isString) {
                                if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                                    while (true) {
                                        // At each position the delimiters are tried in list order
                                        // and the first match wins, not the longest. Example:
                                        // delimiters [":", "::"] on "a::b" from 0 give (1, 1).
                                        Iterator iterator = delimiters.iterator();
                                        Object candidate;
                                        String delimiter;
                                        do {
                                            if (!iterator.hasNext()) {
                                                candidate = null;
                                                break;
                                            }
                                            candidate = iterator.next();
                                            delimiter = (String) candidate;
                                        } while (!StringsKt.regionMatches(delimiter, 0, (String) text, startIndex, delimiter.length(), false));
                                        String found = (String) candidate;
                                        if (found != null) {
                                            Integer position = startIndex;
                                            match = new Pair(position, found);
                                            break search;
                                        }
                                        // After the last position is tried without a match, the
                                        // loop exits and match stays null.
                                        if (startIndex == last) {
                                            break;
                                        }
                                        startIndex += step;
                                    }
                                    match = null;
                                } else {
                                    match = null;
                                }
                            } else if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                                while (true) {
                                    // Same scan as the String branch, using the CharSequence
                                    // comparison so non-String text such as a StringBuilder is
                                    // handled too.
                                    Iterator iterator = delimiters.iterator();
                                    Object candidate;
                                    String delimiter;
                                    do {
                                        if (!iterator.hasNext()) {
                                            candidate = null;
                                            break;
                                        }
                                        candidate = iterator.next();
                                        delimiter = (String) candidate;
                                    } while (!StringsKt.regionMatchesImpl(delimiter, 0, text, startIndex, delimiter.length(), false));
                                    String found = (String) candidate;
                                    if (found != null) {
                                        Integer position = startIndex;
                                        match = new Pair(position, found);
                                        break search;
                                    }
                                    if (startIndex == last) {
                                        break;
                                    }
                                    startIndex += step;
                                }
                                match = null;
                            } else {
                                match = null;
                            }
                        }
                    }
                    // Turns (index, matched delimiter) into (index, delimiter length), which is
                    // what the caller uses to step past the delimiter.
                    if (match != null) {
                        Object first = match.getFirst();
                        Integer length = ((String) match.getSecond()).length();
                        range = new Pair(first, length);
                    }
                    return range;
                }
            default:
                {
                    // Finds the first of the given characters at or after the start index; the match length is 1
                    char[] chars = (char[]) this.captured;
                    CharSequence text = (CharSequence) o1;
                    int startIndex = (Integer) o2;
                    Intrinsics.checkNotNullParameter(text, "$this$DelimitedRangesSequence");
                    // Returns null when indexOfAny reports a negative index.
                    int index = StringsKt.indexOfAny(text, chars, startIndex, false);
                    Pair range;
                    if (index < 0) {
                        range = null;
                    } else {
                        Integer position = index;
                        // Every match here is exactly one char, so the length is always 1.
                        Integer length = 1;
                        range = new Pair(position, length);
                    }
                    return range;
                }
        }
    }
}
