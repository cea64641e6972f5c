package app.render;

import C.K_2;
import C.M_2;
import C.j0_2;

import F.A0_2;
import F.u0_2;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Choreographer;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;

import p.B0_2;
import p.E0_2;
import p.e1_2;

import q0.y0_2;

import r0.r0_2;

/**
 * One-argument callback whose behaviour is picked by kind; first and second are the two captured
 * values, and their types depend on kind.
 */
public final class BranchedContinuation extends j3.k_2 implements i3.c_2 {

    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final Object j(Object obj) {
        V2.o_2 unit = V2.o_2.a;
        switch (this.kind) {
            case 0: {
                q0.G_2 scope = (q0.G_2) obj;
                long labelSize = ((X.e_2) ((D.f) this.first).get()).a;
                float labelWidth = X.e_2.d(labelSize);
                if (labelWidth > 0.0f) {
                    float padding = scope.q(M_2.a);
                    a0.b_2 drawContext = scope.d;
                    // Start offset is the label's start padding less one padding unit, so it can
                    // be negative; later steps clamp it to zero.
                    float startOffset = scope.q(((s.F_2) this.second).a(scope.getLayoutDirection())) - padding;
                    // Right edge spans the label width plus padding on both sides, measured from
                    // the start offset.
                    float right = padding * 2 + (labelWidth + startOffset);
                    N0.m_2 layoutDirection = scope.getLayoutDirection();
                    int[] directionMap = K_2.$SwitchMap$N0$m_2;
                    float left;
                    // Ordinal 1 of the map means the mirrored direction, where the clipped span is
                    // measured from the far edge of the draw area.
                    switch (directionMap[layoutDirection.ordinal()]) {
                        case 1:
                            left = X.e_2.d(drawContext.c()) - right;
                            break;
                        default:
                            left = startOffset < 0.0f ? 0.0f : startOffset;
                            break;
                    }
                    switch (directionMap[scope.getLayoutDirection().ordinal()]) {
                        case 1:
                            // In the mirrored direction the right edge becomes the area width less
                            // the clamped start offset, so the gap stays next to the start side.
                            right = X.e_2.d(drawContext.c()) - (!(startOffset < 0.0f) ? startOffset : 0.0f);
                            break;
                        default:
                            break;
                    }
                    float height = X.e_2.b(labelSize);
                    // Top and bottom are centred on zero, so the clipped band straddles the
                    // vertical origin by half the label height each way.
                    float top = -height / 2;
                    float bottom = height / 2;
                    m2.m_2 canvasState = drawContext.e;
                    // Saves the canvas size before clipping so both the normal path and the
                    // exception path can restore it.
                    long savedSize = canvasState.r();
                    canvasState.p().l();
                    // Draws the content with the label's area clipped out
                    try {
                        ((m2.m_2) ((A.b0_2) canvasState.b).d).p().h(left, top, right, bottom, 0);
                        scope.a();
                        canvasState.p().k();
                        canvasState.F(savedSize);
                    } catch (Throwable th) {
                        // Restore and rethrow so a failure while drawing never leaves the clip or
                        // size changed for later drawing.
                        canvasState.p().k();
                        canvasState.F(savedSize);
                        throw th;
                    }
                } else {
                    // A zero or negative label width needs no clipping, so the content is drawn as
                    // is.
                    scope.a();
                }
                return unit;
            }
            case 1:
                Y.A_2.k((a0.d_2) obj, (Y.A_2) this.first, ((j0_2) this.second).a());
                return unit;
            case 2: {
                V.c_2 cacheScope = (V.c_2) obj;
                Y.A_2 outline = ((Y.E_2) this.first).b(cacheScope.d.c(), cacheScope.d.getLayoutDirection(), cacheScope);
                // Wraps the computed outline in a kind 1 callback so the cached draw reuses it
                // without recomputing the outline each frame.
                BranchedContinuation drawOutline = new BranchedContinuation(1, outline, (j0_2) this.second);
                return cacheScope.a(new A.o0_2(12, drawOutline));
            }
            case 3: {
                Throwable cause = (Throwable) obj;
                F.e_2 owner = (F.e_2) this.first;
                Object lock = owner.e;
                F.d_2 entry = (F.d_2) this.second;
                synchronized (lock) {
                    owner.g.remove(entry);
                    // When the last entry is removed, the counter is reset to 0 while still
                    // holding the lock, so a reader never sees an empty list with a stale count.
                    if (owner.g.isEmpty()) {
                        owner.i.set(0);
                    }
                }
                return unit;
            }
            case 4: {
                Throwable cause = (Throwable) obj;
                F.S_2 owner = (F.S_2) this.first;
                Object lock = owner.b;
                s3.g_2 entry = (s3.g_2) this.second;
                synchronized (lock) {
                    ((ArrayList) owner.c).remove(entry);
                }
                return unit;
            }
            case 5: {
                Throwable cause = (Throwable) obj;
                A0_2 recomposer = (A0_2) this.first;
                Object lock = recomposer.b;
                Throwable closeCause = (Throwable) this.second;
                synchronized (lock) {
                    if (closeCause != null) {
                        if (cause != null) {
                            // A cancellation cause is dropped so that only real failures get
                            // attached to the close cause.
                            if (cause instanceof CancellationException) {
                                cause = null;
                            }
                            if (cause != null) {
                                // The second failure is added to the close cause rather than
                                // replacing it, so the first error stays the primary one.
                                l3.a_2.e(closeCause, cause);
                            }
                        }
                    } else {
                        // With no close cause, the completion cause is ignored and the stored
                        // cause is cleared.
                        closeCause = null;
                    }
                    recomposer.d = closeCause;
                    v3.O_2 state = recomposer.t;
                    u0_2 shutDown = u0_2.ShutDown;
                    state.getClass();
                    // The state moves to ShutDown inside the lock, after the cause is stored, so
                    // anyone seeing ShutDown also sees the cause.
                    state.i(null, shutDown);
                }
                return unit;
            }
            case 6: {
                ((F.u_2) this.first).v(obj);
                j.F_2 listener = (j.F_2) this.second;
                // The listener is optional; a null listener is skipped after the first target has
                // been updated.
                if (listener != null) {
                    listener.a(obj);
                }
                return unit;
            }
            case 7: {
                i3.c_2 callback = (i3.c_2) obj;
                F0.e_2 resolver = (F0.e_2) this.first;
                F0.h_2 loader = resolver.d;
                F0.q_2 request = (F0.q_2) this.second;
                loader.getClass();
                F0.p_2 family = request.a;
                Object resolverState = resolver.e.d;
                int style = request.c;
                F0.k_2 weight = request.b;
                // A null family is treated the same as a default family.
                boolean isDefaultFamily = family == null ? true : family instanceof F0.b_2;
                F0.r_2 result = null;
                lookup: {
                    Typeface typeface;
                    if (isDefaultFamily) {
                        typeface = C0.m_2.j(null, weight, style);
                    } else {
                        if (!(family instanceof F0.m_2)) {
                            // A family that is neither default nor of the handled type leaves the
                            // result null, which ends in the exception below.
                            break lookup;
                        }
                        ((F0.m_2) family).getClass();
                        typeface = C0.m_2.j("sans-serif", weight, style);
                    }
                    result = new F0.r_2(typeface);
                }
                if (result == null) {
                    throw new IllegalStateException("Could not load font");
                }
                return result;
            }
            case 8: {
                F0.r_2 result = (F0.r_2) obj;
                m2.c_2 cache = (m2.c_2) this.first;
                C0.m_2 lock = (C0.m_2) cache.a_3;
                F0.q_2 request = (F0.q_2) this.second;
                synchronized (lock) {
                    // Only results flagged in e are stored in the cache; any other result evicts
                    // the request, so a later lookup tries again.
                    if (result.e) {
                        ((j.s_2) cache.b).b(request, result);
                    } else {
                        ((j.s_2) cache.b).c(request);
                    }
                }
                return unit;
            }
            case 9: {
                F.G_2 effectScope = (F.G_2) obj;
                Q0.u_2 popup = (Q0.u_2) this.first;
                popup.setPositionProvider((Q0.x_2) this.second);
                popup.l();
                return new Q0.e_2();
            }
            case 10:
                o0.E_2.h((o0.E_2) obj, (o0.F_2) this.first, ((Y.j_2) this.second).r);
                return unit;
            case 11:
                o0.E_2.h((o0.E_2) obj, (o0.F_2) this.first, ((Y.F_2) this.second).B);
                return unit;
            case 12: {
                Throwable cause = (Throwable) obj;
                if (cause instanceof e2.w_2) {
                    d2.v_2 target = (d2.v_2) this.first;
                    int reason = ((e2.w_2) cause).d;
                    // The reason is set only while the field still holds -256, so the first
                    // recorded reason wins over later ones.
                    target.c.compareAndSet(-256, reason);
                }
                ((s2.s_2) this.second).cancel(false);
                return unit;
            }
            case 13: {
                i2.c_2 value = (i2.c_2) obj;
                // Throws if value is null, before any state is touched.
                j3.j_2.e(value, "it");
                ((s3.l0_2) this.first).c(null);
                ((u3.q_2) (u3.r_2) this.second).q(value);
                return unit;
            }
            case 14: {
                F.G_2 effectScope = (F.G_2) obj;
                m.G_2 holder = (m.G_2) this.first;
                m.C_2 entry = (m.C_2) this.second;
                holder.a.c(entry);
                holder.b.setValue(Boolean.TRUE);
                return new N1.d_2(1, holder, entry);
            }
            case 15: {
                F.G_2 effectScope = (F.G_2) obj;
                s3.w_2.s((s3.v_2) this.first, null, 4, new m.c0_2((m.e0_2) this.second, null), 1);
                return new m.d0_2();
            }
            case 16: {
                F.G_2 effectScope = (F.G_2) obj;
                m.e0_2 holder = (m.e0_2) this.first;
                m.b0_2 entry = (m.b0_2) this.second;
                // The returned object receives holder and entry, so disposal can undo this add.
                holder.g.add(entry);
                return new N1.d_2(2, holder, entry);
            }
            case 17: {
                q0.G_2 scope = (q0.G_2) obj;
                scope.a();
                a0.d_2.i0(scope, ((Y.x_2) this.first).e, (Y.A_2) this.second, 0.0f, null, 60);
                return unit;
            }
            case 18: {
                q0.G_2 scope = (q0.G_2) obj;
                scope.a();
                a0.d_2.i0(scope, (Y.f) this.first, (Y.A_2) this.second, 0.0f, null, 60);
                return unit;
            }
            case 19: {
                Throwable cause = (Throwable) obj;
                ((q.j_2) this.first).b((q.i_2) this.second);
                return unit;
            }
            case 20: {
                long position = ((X.b_2) obj).a;
                ((i3.a_2) this.first).c();
                o.k_2 state = (o.k_2) this.second;
                o.i_2 event = new o.i_2(position);
                state.a.setValue(event);
                return unit;
            }
            case 21: {
                Throwable cause = (Throwable) obj;
                ((H.e_2) ((m.s_2) this.first).b).j((p.g_2) this.second);
                return unit;
            }
            case 22: {
                p.q_2 change = (p.q_2) obj;
                B0_2 dispatcher = (B0_2) this.first;
                E0_2 node = (E0_2) this.second;
                long delta = change.a;
                // Keeps only the component of the change along the node's orientation.
                dispatcher.a(1, node.d == p.b0_2.Horizontal ? X.b_2.a(delta, 0.0f, 1) : X.b_2.a(delta, 0.0f, 2));
                return unit;
            }
            case 23: {
                ((Number) obj).longValue();
                e1_2 accumulator = (e1_2) this.first;
                float pending = accumulator.e;
                // Pending is reset before the callback runs, so anything added during the callback
                // is kept for the next round and not lost.
                accumulator.e = 0.0f;
                ((i3.c_2) this.second).j(Float.valueOf(pending));
                return unit;
            }
            case 24: {
                F.G_2 effectScope = (F.G_2) obj;
                Context context = (Context) this.first;
                // Registers on the application context so the registration does not depend on the
                // lifetime of a shorter-lived context; the returned object gets the same context
                // and callbacks to undo it.
                context.getApplicationContext().registerComponentCallbacks((r0.K_2) this.second);
                return new N1.d_2(3, context, (r0.K_2) this.second);
            }
            case 25: {
                F.G_2 effectScope = (F.G_2) obj;
                Context context = (Context) this.first;
                context.getApplicationContext().registerComponentCallbacks((r0.L_2) this.second);
                return new N1.d_2(4, context, (r0.L_2) this.second);
            }
            case 26: {
                s3.v_2 coroutineScope = (s3.v_2) obj;
                return new r0_2((y.v_2) this.first, new q0.c0_2(1, (r0.P_2) this.second));
            }
            case 27: {
                Throwable cause = (Throwable) obj;
                r0_2 registry = (r0_2) this.first;
                synchronized (registry.c) {
                    // Sets the flag under the same lock as the entry list, so no new entry slips
                    // in after the drain.
                    registry.e = true;
                    H.e_2 entries = registry.d;
                    Object[] items = entries.d;
                    int size = entries.f;
                    for (int index = 0; index < size; index++) {
                        G0.l_2 entry = (G0.l_2) ((y0_2) items[index]).get();
                        // Entries are weakly held; ones already collected are skipped.
                        if (entry != null) {
                            y.w_2 pending = entry.b;
                            if (pending != null) {
                                entry.a(pending);
                                // Pending is cleared after it is applied so it is never delivered
                                // twice.
                                entry.b = null;
                            }
                        }
                    }
                    // The list is emptied once every live entry has been flushed.
                    registry.d.h();
                }
                G0.v_2 session = ((r0.P_2) this.second).e;
                // The session reference is cleared before f runs.
                session.b.set(null);
                session.a.f();
                return unit;
            }
            case 28: {
                Throwable cause = (Throwable) obj;
                r0.U_2 owner = (r0.U_2) this.first;
                r0.V_2 callback = (r0.V_2) this.second;
                synchronized (owner.h) {
                    // Removed under owner.h, the same lock used for owner.j.
                    owner.j.remove(callback);
                }
                return unit;
            }
            default: {
                Throwable cause = (Throwable) obj;
                ((Choreographer) ((F.m0_2) this.first).e).removeFrameCallback((r0.V_2) this.second);
                return unit;
            }
        }
    }

    public BranchedContinuation(int kind, Object first, Object second) {
        super(1);
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
