package app.client;

import C.m0_2;
import C.n0_2;

import F.i0_2;
import F.o0_2;

/**
 * Three-argument composable lambda: variant 0 is a card body and any other value is a button
 * label.
 */
public final class ComponentLambda implements i3.f {
    public final int variant;
    public final Object captured;

    public ComponentLambda(int variant, Object captured) {
        this.variant = variant;
        this.captured = captured;
    }

    @Override
    public final Object f(Object o1, Object o2, Object o3) {
        int variant = this.variant;
        V2.o_2 unit = V2.o_2.a;
        boolean flag = false;
        Object captured = this.captured;
        switch (variant) {
            case 0:
                {
                    // Card body: the content laid out in a padded column
                    N.d_2 content = (N.d_2) captured;
                    s.s_2 scope = (s.s_2) o1;
                    F.o_2 composer = (F.o_2) o2;
                    int changed = (Integer) o3;
                    j3.j_2.e(scope, "$this$Card");
                    // The mask 0x11 compared with 16 decides whether recomposition can be skipped;
                    // the skip path must call O.
                    if (composer.L(changed & 1, (changed & 0x11) != 16 ? true : flag)) {
                        R.p_2 padded = androidx.compose.foundation.layout.a_2.d(R.m_2.a, 18);
                        s.b_2 arrangement = s.j_2.a;
                        s.r_2 columnPolicy = s.q_2.a(new s.f(12), composer, 6);
                        int groupKey = composer.O;
                        o0_2 locals = composer.m();
                        R.p_2 modifier = R.a_2.c(composer, padded);
                        q0.g_2.b.getClass();
                        q0.x_2 factory = q0.f.b;
                        // The node is created when inserting (N_3) and reused otherwise, and the
                        // setters below must follow in this order before the group is closed with
                        // q(true).
                        composer.V();
                        if (composer.N_3) {
                            composer.l(factory);
                        } else {
                            composer.f0();
                        }
                        F.b_2.r(composer, q0.f.e, columnPolicy);
                        F.b_2.r(composer, q0.f.d, locals);
                        q0.e_2 setGroupKey = q0.f.f;
                        // The group key is written only on insert or when the stored value
                        // differs.
                        if (composer.N_3 || !j3.j_2.a(composer.I(), groupKey)) {
                            i0_2.r(groupKey, composer, groupKey, setGroupKey);
                        }
                        F.b_2.r(composer, q0.f.c, modifier);
                        content.f(s.s_2.a, composer, 6);
                        composer.q(true);
                    } else {
                        composer.O();
                    }
                    return unit;
                }
            default:
                {
                    String label = (String) captured;
                    s.L_2 rowScope = (s.L_2) o1;
                    F.o_2 composer = (F.o_2) o2;
                    int changed = (Integer) o3;
                    j3.j_2.e(rowScope, "$this$Button");
                    if (composer.L(changed & 1, (changed & 0x11) != 16 ? true : flag)) {
                        m0_2.b(label, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, ((n0_2) composer.k(C.o0_2.a)).m, composer, 0, 65534);
                    } else {
                        composer.O();
                    }
                    return unit;
                }
        }
    }
}
