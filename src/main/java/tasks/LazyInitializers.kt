package tasks

import android.os.Handler
import android.os.Looper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import model.ServerEntry

/** Initializers of the application's lazy values. */
object LazyInitializers {
    // The primary VPN server entry, listed first when isVpnDefault is set. Its shipped OpenVPN
    // config is not in this tree.
    @JvmField
    val handlerHolder: () -> ServerEntry = { fixedEntry("primary") }

    // The VPN server entry that always ends the list. Its shipped OpenVPN config is not in this
    // tree.
    @JvmField
    val cacheHolder: () -> ServerEntry = { fixedEntry("fallback") }

    @JvmField
    val mainHandler: () -> Handler = { Handler(Looper.getMainLooper()) }

    @JvmField
    val remoteConfig: () -> FirebaseRemoteConfig = { FirebaseRemoteConfig.getInstance() }

    private fun fixedEntry(name: String) =
        ServerEntry(name, "", 0, 0, 0L, "", "", 0, 0L, 0L, 0L, "", "", null, "").apply { builtIn = true }
}
