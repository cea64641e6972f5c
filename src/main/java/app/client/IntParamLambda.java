package app.client;

public final class IntParamLambda implements i3.e_2 {
    public final int value;
    public final String valueSuffix;

    /**
     * changed is unused; invocation uses t(7).
     */
    public IntParamLambda(int value, int changed, String valueSuffix) {
        this.value = value;
        this.valueSuffix = valueSuffix;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        F.o_2 composer = (F.o_2) obj;
        ((Integer) obj2).getClass();
        int updatedChanged = F.b_2.t(7);
        SyncScreensKt.ValueLabel(value, valueSuffix, composer, updatedChanged);
        return V2.o_2.a;
    }
}
