package app.client;

import F.a0_2;
import F.g0_2;

import android.content.Context;

/**
 * No-argument action that launches a sync coroutine in scope. Variant 0 takes an h1.b_2 client and
 * a launcher, and variant 1 takes SyncPreferences and a state target; the constructor used fixes
 * the variant.
 */
public final class LaunchSyncAction implements i3.a_2 {
    public final int variant;
    public final s3.v_2 scope;
    public final Object client;
    public final a0_2 state;
    public final a0_2 permissionsState;
    public final a0_2 syncState;
    public final Object target;
    public final Context context;

    /**
     * The fields client and target hold different types per variant, and c() casts them back to
     * those types.
     */
    public LaunchSyncAction(a0_2 permissionsState, g0_2 state, g0_2 syncState, Context context, c.e_2 launcher, h1.b_2 client, s3.v_2 scope) {
        variant = 0;
        this.scope = scope;
        this.client = client;
        this.state = state;
        this.permissionsState = permissionsState;
        this.syncState = syncState;
        this.target = launcher;
        this.context = context;
    }

    public LaunchSyncAction(s3.v_2 scope, SyncPreferences preferences, a0_2 permissionsState, Context context, a0_2 state, a0_2 syncState, a0_2 target) {
        variant = 1;
        this.scope = scope;
        this.client = preferences;
        this.permissionsState = permissionsState;
        this.context = context;
        this.state = state;
        this.syncState = syncState;
        this.target = target;
    }

    @Override
    public final Object c() {
        switch (variant) {
            case 0:
                {
                    h1.b_2 client = (h1.b_2) this.client;
                    g0_2 state = (g0_2) this.state;
                    g0_2 syncState = (g0_2) this.syncState;
                    c.e_2 launcher = (c.e_2) this.target;
                    ClientSyncTask task = new ClientSyncTask(client, state, permissionsState, syncState, launcher, context, null);
                    // The task runs in scope rather than on the caller, so c() returns straight
                    // away.
                    s3.w_2.s(scope, null, 0, task, 3);
                    break;
                }
            default:
                {
                    SyncPreferences preferences = (SyncPreferences) this.client;
                    a0_2 target = (a0_2) this.target;
                    StoredSyncTask task = new StoredSyncTask(preferences, permissionsState, context, this.state, this.syncState, target, null);
                    s3.w_2.s(scope, null, 0, task, 3);
                    break;
                }
        }
        return V2.o_2.a;
    }
}
