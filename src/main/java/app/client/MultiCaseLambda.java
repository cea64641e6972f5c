package app.client;

import C.m0_2;
import C.n0_2;
import C.o0_2;

import F.R0_2;
import F.a0_2;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * One two-argument callback class serving several unrelated lambdas, selected by variant; each
 * case casts captured to its own type, so a variant must be paired with the matching captured
 * value.
 */
public final class MultiCaseLambda implements i3.e_2 {
    public final int variant;
    public final Object captured;

    public MultiCaseLambda(int variant, Object captured) {
        this.variant = variant;
        this.captured = captured;
    }

    /**
     * This constructor always selects variant 1, so captured must be the error text; flags is
     * ignored.
     */
    public MultiCaseLambda(String text, int flags) {
        variant = 1;
        this.captured = text;
    }

    @Override
    public final Object h(Object o1, Object o2) {
        switch (this.variant) {
            case 0:
                {
                    R0_2 state = (a0_2) this.captured;
                    F.o_2 composer = (F.o_2) o1;
                    int changed = (Integer) o2;
                    // Bit 0 and the masked bits of changed decide whether the content is emitted
                    // or skipped; when skipping, the else branch must call O.
                    if (composer.L(changed & 1, (changed & 3) != 2)) {
                        // Displays the current string from state with padding 16.
                        m0_2.b((String) state.getValue(), androidx.compose.foundation.layout.a_2.d(R.m_2.a, 16), 0L, 0L,
                                null, 0L, 0L, 0, false, 0, 0, ((n0_2) composer.k(o0_2.a)).k, composer, 48, 65532);
                    } else {
                        composer.O();
                    }
                    return V2.o_2.a;
                }
            case 1:
                {
                    String err = (String) this.captured;
                    F.o_2 composer = (F.o_2) o1;
                    ((Integer) o2).getClass();
                    // The incoming changed value is discarded and replaced by t(1).
                    SyncScreensKt.ErrorMessage(err, composer, F.b_2.t(1));
                    return V2.o_2.a;
                }
            case 2:
                {
                    // Finds the first delimiter occurring at or after the start index and yields (index, length)
                    List delimiters = (List) this.captured;
                    CharSequence text = (CharSequence) o1;
                    int startIndex = (Integer) o2;
                    j3.j_2.e(text, "$this$DelimitedRangesSequence");
                    int delimiterCount = delimiters.size();
                    V2.i_2 range = null;
                    V2.i_2 match;
                    search: {
                        // With exactly one delimiter, a single substring search is used in place
                        // of scanning every position.
                        if (delimiterCount == 1) {
                            int size = delimiters.size();
                            if (size == 0) {
                                throw new NoSuchElementException("List is empty.");
                            }
                            if (size != 1) {
                                throw new IllegalArgumentException("List has more than one element.");
                            }
                            String delimiter = (String) delimiters.get(0);
                            int index = r3.d_2.i0(text, delimiter, startIndex, 4);
                            if (index >= 0) {
                                Integer position = index;
                                match = new V2.i_2(position, delimiter);
                            } else {
                                match = null;
                            }
                        } else {
                            // A negative start index is clamped to 0 before the scan. The range
                            // runs up to text.length() inclusive, so a zero-length delimiter can
                            // still match at the end.
                            o3.b_2 indices = new o3.d_2(startIndex = startIndex < 0 ? 0 : startIndex, text.length(), 1);
                            boolean isString = text instanceof String;
                            int step = indices.f;
                            int last = indices.e;
                            // Plain String input takes the X comparison and any other CharSequence
                            // takes m0; both loops are otherwise identical.
                            if (isString) {
                                // An empty range, where the start lies beyond last, gives no match
                                // without entering the loop.
                                if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                                    while (true) {
                                        Iterator iterator = delimiters.iterator();
                                        Object candidate;
                                        String delimiter;
                                        // At each position delimiters are tried in list order, so
                                        // when two match at the same index the earlier one in the
                                        // list wins.
                                        do {
                                            if (!iterator.hasNext()) {
                                                candidate = null;
                                                break;
                                            }
                                            candidate = iterator.next();
                                            delimiter = (String) candidate;
                                        } while (!r3.k_2.X(delimiter, 0, (String) text, startIndex, delimiter.length(), false));
                                        String found = (String) candidate;
                                        if (found != null) {
                                            Integer position = startIndex;
                                            match = new V2.i_2(position, found);
                                            break search;
                                        }
                                        // Stopping on equality with last, before adding step,
                                        // keeps startIndex from running past the range.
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
                                    } while (!r3.d_2.m0(delimiter, 0, text, startIndex, delimiter.length(), false));
                                    String found = (String) candidate;
                                    if (found != null) {
                                        Integer position = startIndex;
                                        match = new V2.i_2(position, found);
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
                    // The matched delimiter is turned into its length, so for a match of "ab" at 5
                    // the result is (5, 2).
                    if (match != null) {
                        Object first = match.d;
                        Integer length = ((String) match.e).length();
                        range = new V2.i_2(first, length);
                    }
                    return range;
                }
            default:
                {
                    // Finds the first of the given characters at or after the start index; the match length is 1
                    char[] chars = (char[]) this.captured;
                    CharSequence text = (CharSequence) o1;
                    int startIndex = (Integer) o2;
                    j3.j_2.e(text, "$this$DelimitedRangesSequence");
                    // Returns null when j0 reports a negative index.
                    int index = r3.d_2.j0(text, chars, startIndex, false);
                    V2.i_2 range;
                    if (index < 0) {
                        range = null;
                    } else {
                        Integer position = index;
                        Integer length = 1;
                        range = new V2.i_2(position, length);
                    }
                    return range;
                }
        }
    }
}
