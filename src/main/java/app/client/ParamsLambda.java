package app.client;

public final class ParamsLambda implements i3.e_2 {
    public final String title;
    public final String label;
    public final boolean visible;
    public final boolean active;
    public final R.p_2 modifier;

    /**
     * changed is dropped; invocation uses t(1).
     */
    public ParamsLambda(String title, String label, boolean visible, boolean active, R.p_2 modifier, int changed) {
        this.title = title;
        this.label = label;
        this.visible = visible;
        this.active = active;
        this.modifier = modifier;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        F.o_2 composer = (F.o_2) obj;
        ((Integer) obj2).getClass();
        int updatedChanged = F.b_2.t(1);
        // Forwards the captured parameters unchanged into StatusLine.
        SyncScreensKt.StatusLine(title, label, visible, active, modifier, composer, updatedChanged);
        return V2.o_2.a;
    }
}
