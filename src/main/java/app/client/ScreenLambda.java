package app.client;

public final class ScreenLambda implements i3.e_2 {
    public final int variant;
    public final N.d_2 content;

    /**
     * changed is ignored; the value is recomputed at invocation.
     */
    public ScreenLambda(N.d_2 content, int changed, int variant) {
        this.variant = variant;
        this.content = content;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        int variant = this.variant;
        F.o_2 composer = (F.o_2) obj;
        ((Integer) obj2).getClass();
        // Variant 0 wraps the content in SectionCard and any other value in AppTheme.
        switch (variant) {
            case 0:
                {
                    int updatedChanged = F.b_2.t(7);
                    SyncScreensKt.SectionCard(content, composer, updatedChanged);
                    break;
                }
            default:
                {
                    int updatedChanged = F.b_2.t(7);
                    AppTheme.Theme(content, composer, updatedChanged);
                    break;
                }
        }
        return V2.o_2.a;
    }
}
