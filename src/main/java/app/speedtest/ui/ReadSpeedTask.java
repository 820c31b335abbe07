package app.speedtest.ui;

import app.util.AppUtils;
import servers.ServerDetail;
import servers.ServerEntry;

/**
 * Measures ping to the server's address and, on success, hands a text update to mainScope. The
 * speed result is carried along unchanged.
 */
public final class ReadSpeedTask extends x6.h_2 implements E6.p_2 {
    public final ServerDetail source;
    public final ConnectFragment owner;
    public final ServerEntry speedResult;

    public ReadSpeedTask(ServerDetail serverDetail, ConnectFragment connectFragment, ServerEntry serverEntry, v6.d_2 continuation) {
        super(2, continuation);
        this.source = serverDetail;
        this.owner = connectFragment;
        this.speedResult = serverEntry;
    }

    @Override
    public final v6.d_2 create(Object obj, v6.d_2 continuation) {
        ConnectFragment connectFragment = this.owner;
        ServerEntry serverEntry = this.speedResult;
        return new ReadSpeedTask(this.source, connectFragment, serverEntry, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReadSpeedTask) create((O6.y_2) obj, (v6.d_2) obj2)).invokeSuspend(r6.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        w6.a_2 coroutineSingletons = w6.a_2.COROUTINE_SUSPENDED;
        v4.b.w(obj);
        long ping = AppUtils.measurePing(this.source.address);
        // -1 means the measurement failed
        if (ping != -1) {
            // On failure nothing is started, so the speed text keeps its previous contents.
            ConnectFragment connectFragment = this.owner;
            UpdateSpeedTextTask updateSpeedTextTask = new UpdateSpeedTextTask(connectFragment, this.speedResult, ping, null);
            // The view update runs through mainScope rather than inside this task.
            O6.z_2.m(connectFragment.mainScope, null, updateSpeedTextTask, 3);
        }
        return r6.k_2.a;
    }
}
