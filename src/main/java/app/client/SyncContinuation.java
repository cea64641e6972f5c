package app.client;

import java.time.Instant;
import java.util.List;

/**
 * Continuation for a suspending sync function, keeping its locals across suspension points.
 */
public final class SyncContinuation extends b3.c_2 {
    public Object result;
    public int label;
    public p3.b_2 session;
    public final m.s_2 owner;
    public List records;
    public Instant startTime;
    public Instant endTime;

    public SyncContinuation(m.s_2 owner, b3.c_2 previous) {
        super(previous);
        this.owner = owner;
    }

    @Override
    public final Object n(Object result) {
        this.result = result;
        // The top bit marks a resumed call, so o reuses this frame instead of making a new one.
        label |= 0x80000000;
        return owner.o(null, null, null, this);
    }
}
