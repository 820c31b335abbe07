/*
 * Serves as one click handler for several adapters, with kind choosing how owner and payload are
 * read. Kind 0 refreshes an AppListAdapter row. Kinds 1 and 2 start a coroutine in a language
 * adapter's defaultScope that finds the current selection. Kind 3, set by the second constructor,
 * marks a ServerTQC selected, refreshes its row, records it in the app-wide speed test result and
 * launches ApplyServerCoroutine2 on an IO-dispatched scope.
 */
package app.filter;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.speedtest.dialog.ApplyServerCoroutine2;
import app.speedtest.dialog.LanguageDialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalravex.solution.speed.test.SpeedTestAppTQC;
import com.zalravex.solution.speed.test.model.AppInfoTQC;
import com.zalravex.solution.speed.test.model.LanguageModelTQC;
import com.zalravex.solution.speed.test.model.ServerTQC;

import refs.FragmentRef;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Only 0, 1 and 2 have their own branch; any other value, including 3, falls to default.
     */
    public final int kind;
    public final Object owner;
    public final int position;
    public final Object payload;

    /**
     * Pass kind 0, 1 or 2 here, because the default branch casts owner to ServerTQC and would fail
     * on an adapter.
     */
    public ItemClickListener(RecyclerView.Adapter owner, int position, Object payload,
            int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
        this.payload = payload;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int i = this.position;
        Object obj = this.payload;
        Object obj2 = this.owner;
        switch (this.kind) {
            case 0: {
                AppListAdapter appListAdapter = (AppListAdapter) obj2;
                Intrinsics.checkNotNullParameter(appListAdapter, "this$0");
                Intrinsics.checkNotNullParameter((AppInfoTQC) obj, "$appInfo");
                // Redraws the clicked row at its bind-time position; the getClass call that
                // follows throws if listener is null.
                appListAdapter.notifyItemChanged(i);
                appListAdapter.listener.getClass();
                return;
            }
            case 1: {
                LanguageAdapter languageAdapter = (LanguageAdapter) obj2;
                Intrinsics.checkNotNullParameter(languageAdapter, "this$0");
                LanguageModelTQC language = (LanguageModelTQC) obj;
                Intrinsics.checkNotNullParameter(language, "$location");
                FindSelectedLanguageCoroutine coroutine =
                        new FindSelectedLanguageCoroutine(languageAdapter, i, language, null);
                BuildersKt.launch(languageAdapter.defaultScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
                return;
            }
            case 2: {
                ServerLanguageAdapter serverLanguageAdapter = (ServerLanguageAdapter) obj2;
                Intrinsics.checkNotNullParameter(serverLanguageAdapter, "this$0");
                LanguageModelTQC language = (LanguageModelTQC) obj;
                Intrinsics.checkNotNullParameter(language, "$location");
                // Same flow as kind 1, but for ServerLanguageAdapter and with
                // FindSelectedLanguageContinuation.
                FindSelectedLanguageContinuation coroutine =
                        new FindSelectedLanguageContinuation(serverLanguageAdapter, i, language, null);
                BuildersKt.launch(serverLanguageAdapter.defaultScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
                return;
            }
            default: {
                // Roles are swapped for this kind: owner holds the server and payload holds the
                // adapter, matching the second constructor.
                ServerTQC server = (ServerTQC) obj2;
                Intrinsics.checkNotNullParameter(server, "$resultSpeedTest");
                ServerAdapter serverAdapter = (ServerAdapter) obj;
                Intrinsics.checkNotNullParameter(serverAdapter, "this$0");
                // The flag is set before the row is notified, so the redraw sees the server as
                // selected.
                server.setSelected(true);
                serverAdapter.notifyItemChanged(i);
                FragmentRef listener = serverAdapter.historyListener;
                listener.getClass();
                SpeedTestAppTQC app = SpeedTestAppTQC.instance;
                // Reads the static instance directly, so it must be initialised before any server
                // row can be clicked.
                SpeedTestAppTQC.instance.speedTestResult.updateServer(server);
                // The fragment behind historyListener is cast to LanguageDialog, so the adapter
                // must be wired to that dialog; the coroutine runs in a new scope on the IO
                // dispatcher, not one tied to the adapter.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ApplyServerCoroutine2((LanguageDialog) listener.fragment, server, null));
                return;
            }
        }
    }

    public ItemClickListener(ServerTQC owner, ServerAdapter payload, int position) {
        this.kind = 3;
        this.owner = owner;
        this.payload = payload;
        this.position = position;
    }
}
