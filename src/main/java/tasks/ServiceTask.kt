package tasks

import android.content.Intent
import com.zalravex.solution.speed.test.SpeedTestAppTQC
import de.blinkt.openvpn.core.OpenVPNService

/**
 * Work posted on the monitor service's handler. Kind 1 runs 500 ms after the data-limit notice
 * has asked OpenVPNService to disconnect: it then stops that service, so no VPN service stays
 * up past the limit.
 */
class ServiceTask(@JvmField val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) {
            val app = SpeedTestAppTQC.instance
            app.stopService(Intent(app, OpenVPNService::class.java))
        }
    }
}
