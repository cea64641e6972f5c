package app.client;

import F.a0_2;
import F.g0_2;

import android.content.Context;

/**
 * Launch-result callback that submits the value only when one was returned.
 */
public final class TokenLaunchHandler implements i3.c_2 {
    public final s3.v_2 scope;
    public final Context context;
    public final SyncPreferences preferences;
    public final a0_2 statusState;
    public final a0_2 detailState;
    public final a0_2 messageState;
    public final h1.b_2 client;
    public final g0_2 state;
    public final a0_2 resultState;
    public final g0_2 syncState;
    public final c.e_2 launcher;

    public TokenLaunchHandler(s3.v_2 scope, Context context, SyncPreferences preferences, a0_2 statusState, a0_2 detailState, a0_2 messageState, h1.b_2 client, g0_2 state, a0_2 resultState, g0_2 syncState, c.e_2 launcher) {
        this.scope = scope;
        this.context = context;
        this.preferences = preferences;
        this.statusState = statusState;
        this.detailState = detailState;
        this.messageState = messageState;
        this.client = client;
        this.state = state;
        this.resultState = resultState;
        this.syncState = syncState;
        this.launcher = launcher;
    }

    @Override
    public final Object j(Object obj) {
        String value = ((T2.u_2) obj).a;
        // A null value, such as a cancelled result, is ignored and no state is updated.
        if (value != null) {
            Context context = this.context;
            SyncPreferences preferences = this.preferences;
            a0_2 statusState = this.statusState;
            a0_2 detailState = this.detailState;
            a0_2 messageState = this.messageState;
            s3.v_2 scope = this.scope;
            h1.b_2 client = this.client;
            g0_2 state = this.state;
            a0_2 resultState = this.resultState;
            g0_2 syncState = this.syncState;
            c.e_2 launcher = this.launcher;
            // The same submission as LaunchDataAction, except the value comes from the result
            // rather than from valueState.
            s3.w_2.s(scope, null, 0, new SubmitValueTask(value, context, preferences, statusState, detailState, messageState, scope, client, state, resultState, syncState, launcher, null), 3);
        }
        return V2.o_2.a;
    }
}
