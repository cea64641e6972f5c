package app.client;

import F.a0_2;
import F.g0_2;

import android.content.Context;

import java.util.Set;

/**
 * Callback that takes a Set and ignores its contents, using it only as a trigger for the result
 * task.
 */
public final class SelectionHandler implements i3.c_2 {
    public final s3.v_2 scope;
    public final int uid;
    public final Context context;
    public final h1.b_2 client;
    public final g0_2 resultState;
    public final a0_2 statusState;
    public final a0_2 messageState;
    public final g0_2 infoState;

    public SelectionHandler(s3.v_2 scope, int uid, Context context, h1.b_2 client, g0_2 resultState, a0_2 statusState, a0_2 messageState, g0_2 infoState) {
        this.scope = scope;
        this.uid = uid;
        this.context = context;
        this.client = client;
        this.resultState = resultState;
        this.statusState = statusState;
        this.messageState = messageState;
        this.infoState = infoState;
    }

    @Override
    public final Object j(Object obj) {
        j3.j_2.e((Set) obj, "it");
        SelectionResultTask task = new SelectionResultTask(uid, context, client, resultState, statusState, messageState, infoState, null);
        // Launched asynchronously; j returns before the task runs.
        s3.w_2.s(scope, null, 0, task, 3);
        return V2.o_2.a;
    }
}
