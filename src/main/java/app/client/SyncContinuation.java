package app.client;

import app.repository.HealthRepository;

import java.time.Instant;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.reflect.KClass;

/**
 * Continuation for a suspending sync function, keeping its locals across suspension points.
 */
public final class SyncContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public KClass session;
    public final HealthRepository owner;
    public List records;
    public Instant startTime;
    public Instant endTime;

    public SyncContinuation(HealthRepository owner, Continuation previous) {
        super(previous);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit marks a resumed call, so readRecords reuses this frame instead of making a new one.
        label |= 0x80000000;
        return owner.readRecords(null, null, null, this);
    }
}
