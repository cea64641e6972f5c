package app.client;

import C.m0_2;
import C.n0_2;

import F.S0_2;
import F.i0_2;
import F.o0_2;

public final class InfoCardLambda implements i3.f {
    public final String title;
    public final long color;
    public final String subtitle;

    public InfoCardLambda(String title, long color, String subtitle) {
        this.title = title;
        this.color = color;
        this.subtitle = subtitle;
    }

    /**
     * Card content: a column that holds a header row and a title.
     */
    @Override
    public final Object f(Object obj, Object obj2, Object obj3) {
        s.s_2 scope = (s.s_2) obj;
        F.o_2 composer = (F.o_2) obj2;
        int bits = (Integer) obj3;
        j3.j_2.e(scope, "$this$Card");
        if (composer.L(bits & 1, (bits & 0x11) != 16)) {
            R.m_2 base = R.m_2.a;
            R.p_2 padded = androidx.compose.foundation.layout.a_2.d(base, 16);
            s.b_2 arrangement = s.j_2.a;
            float space = 6;
            s.r_2 columnPolicy = s.q_2.a(new s.f(space), composer, 6);
            int columnKey = composer.O;
            o0_2 columnLocals = composer.m();
            R.p_2 columnModifier = R.a_2.c(composer, padded);
            q0.g_2.b.getClass();
            q0.x_2 factory = q0.f.b;
            // Each layout node follows the same sequence: V, then create or reuse, then the
            // setters, then q(true). The first q(true) closes the row and the second closes the
            // column.
            composer.V();
            if (composer.N_3) {
                composer.l(factory);
            } else {
                composer.f0();
            }
            q0.e_2 setPolicy = q0.f.e;
            F.b_2.r(composer, setPolicy, columnPolicy);
            q0.e_2 setLocals = q0.f.d;
            F.b_2.r(composer, setLocals, columnLocals);
            q0.e_2 setKey = q0.f.f;
            if (composer.N_3 || !j3.j_2.a(composer.I(), columnKey)) {
                i0_2.r(columnKey, composer, columnKey, setKey);
            }
            q0.e_2 setModifier = q0.f.c;
            F.b_2.r(composer, setModifier, columnModifier);
            // Header row: a colored dot followed by the subtitle
            R.g_2 alignment = R.c_2.n;
            s.K_2 rowPolicy = s.J_2.a(s.j_2.a, alignment, composer, 48);
            int rowKey = composer.O;
            o0_2 rowLocals = composer.m();
            R.p_2 rowModifier = R.a_2.c(composer, base);
            composer.V();
            if (composer.N_3) {
                composer.l(factory);
            } else {
                composer.f0();
            }
            F.b_2.r(composer, setPolicy, rowPolicy);
            F.b_2.r(composer, setLocals, rowLocals);
            if (composer.N_3 || !j3.j_2.a(composer.I(), rowKey)) {
                i0_2.r(rowKey, composer, rowKey, setKey);
            }
            F.b_2.r(composer, setModifier, rowModifier);
            // The dot is 8 units across, drawn in color, and separated from the subtitle by the
            // column spacing of 6.
            R.p_2 dot = a.a_2.r(androidx.compose.foundation.layout.b_2.e(8), v.e_2.a);
            C0.m_2 shape = Y.A_2.a;
            s.m_2.a(androidx.compose.foundation.a_2.b(dot, color, shape), composer, 0);
            s.c_2.a(composer, androidx.compose.foundation.layout.b_2.h(space));
            S0_2 typography = C.o0_2.a;
            B0.M_2 subtitleStyle = ((n0_2) composer.k(typography)).n;
            long subtitleColor = ((C.o_2) composer.k(C.q_2.a)).s;
            m0_2.b(subtitle, null, subtitleColor, 0L, null, 0L, 0L, 0, false, 0, 0, subtitleStyle, composer, 0, 65530);
            composer.q(true);
            B0.M_2 titleStyle = ((n0_2) composer.k(typography)).g;
            F0.k_2 weight = F0.k_2.i;
            // Bit 196608 marks the explicit weight argument, and 65502 is the default mask to
            // match; they must change together with the arguments.
            m0_2.b(title, null, 0L, 0L, weight, 0L, 0L, 0, false, 0, 0, titleStyle, composer, 196608, 65502);
            composer.q(true);
        } else {
            composer.O();
        }
        return V2.o_2.a;
    }
}
