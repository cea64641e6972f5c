package app.client;

public final class ActionLambda implements i3.e_2 {
    public final String label;
    public final boolean enabled;
    public final i3.a_2 onClick;
    public final int flags;

    /**
     * changed is unused; flags is passed through so ActionButton can apply its defaults.
     */
    public ActionLambda(String label, boolean enabled, i3.a_2 onClick, int changed, int flags) {
        this.label = label;
        this.enabled = enabled;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        F.o_2 composer = (F.o_2) obj;
        ((Integer) obj2).getClass();
        int updatedChanged = F.b_2.t(1);
        SyncScreensKt.ActionButton(label, enabled, onClick, composer, updatedChanged, flags);
        return V2.o_2.a;
    }
}
