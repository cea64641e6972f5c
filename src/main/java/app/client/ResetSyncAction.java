package app.client;

import F.a0_2;

import android.content.Context;

import com.botontrack.app.SyncWorker;

public final class ResetSyncAction implements i3.a_2 {
    public final Context context;
    public final SyncPreferences preferences;
    public final a0_2 state;
    public final a0_2 detailState;
    public final a0_2 messageState;

    public ResetSyncAction(Context context, SyncPreferences preferences, a0_2 state, a0_2 detailState, a0_2 messageState) {
        this.context = context;
        this.preferences = preferences;
        this.state = state;
        this.detailState = detailState;
        this.messageState = messageState;
    }

    @Override
    public final Object c() {
        // Cancels the sync work, clears every stored preference, and resets the UI state.
        d2.d_2 companion = SyncWorker.Companion;
        Context context = this.context;
        j3.j_2.e(context, "context");
        e2.t_2 workManager = e2.t_2.j0(context);
        d2.k_2 tracer = workManager.e.m;
        String key = "CancelWorkByName_".concat("health-sync");
        S1.u_2 executor = (S1.u_2) workManager.g.a;
        j3.j_2.d(executor, "workManagerImpl.workTask\u2026ecutor.serialTaskExecutor");
        // Cancels the scheduled sync work by its unique name before the stored settings are cleared
        K3.l_2.A(tracer, key, executor, new B.a_2(26, workManager));
        // apply() writes asynchronously; clear() removes all keys, not only the sync ones.
        preferences.prefs.edit().clear().apply();
        Boolean disabled = Boolean.FALSE;
        state.setValue(disabled);
        this.detailState.setValue(null);
        String string = context.getString(2131427355);
        j3.j_2.d(string, "getString(...)");
        messageState.setValue(string);
        return V2.o_2.a;
    }
}
