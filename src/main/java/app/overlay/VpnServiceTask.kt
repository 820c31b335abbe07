/*
 * Bundles several small deferred actions into one Runnable: the kind field picks which call run()
 * makes, and target, arg and payload are the operands, cast to whatever that branch expects. Any
 * kind other than 0 to 7 runs the VPN start path. That path finds a profile from the start intent
 * or the saved preferences and checks VPN consent. It then schedules a periodic keep-alive job,
 * prepares the executable and binds a management socket. Last, it starts the management and
 * process threads and writes the profile's config into the process. The fields are vals set once
 * in a constructor, so a task can be handed to a thread or handler and run later.
 */
package app.overlay

import W.m_2
import f.n_2
import h.e_2
import tasks.DelayedTask
import workers.DelayedRunnable
import settings.SpeedFormatter
import profiles.VpnProfile
import core.ConnectionLevel
import core.ManagementConnection
import core.ManagementStatusCallback
import core.ProcessRunnable
import core.VpnLog
import core.VpnProfiles

import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import android.content.pm.ShortcutManager
import android.net.LocalServerSocket
import android.net.LocalSocket
import android.net.LocalSocketAddress
import android.net.VpnService
import android.os.Build
import android.os.PersistableBundle
import android.util.Log

import com.applovin.exoplayer2.d.g_2
import com.applovin.exoplayer2.l.p_2
import com.applovin.impl.sdk.utils.l
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdRewardListener
import com.applovin.sdk.AppLovinPostbackListener

import de.blinkt.openvpn.LaunchVPN
import de.blinkt.openvpn.core.NativeUtils
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.keepVPNAlive

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.Vector
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ExecutionException

/**
 * Each instance performs exactly one action chosen by kind; a kind paired with operands of the
 * wrong types fails with ClassCastException when run() casts them.
 */
class VpnServiceTask : Runnable {
    /**
     * Receiver of the action; on the start path it must be the OpenVPNService.
     */
    @JvmField val target: Any?
    @JvmField val arg: Int
    /**
     * Selects the branch in run(): 0 to 7 are fixed dispatches, and every other value runs the VPN
     * start path.
     */
    @JvmField val kind: Int
    /**
     * On the start path this is the start Intent, which may be null.
     */
    @JvmField val payload: Any?

    constructor(target: Any?, arg: Int, payload: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.arg = arg
        this.payload = payload
    }

    constructor(target: Any?, payload: Any?, arg: Int, kind: Int) {
        this.kind = kind
        this.target = target
        this.payload = payload
        this.arg = arg
    }

    override fun run() {
        when (kind) {
            // Forwards arg and payload to the host's onEvent; target must be a ViewClickListener
            // whose listenerHost is a ProfileListenerHost.
            0 -> ((target as ViewClickListener).listenerHost as ProfileListenerHost).onEvent(arg, payload)
            // Kinds 1 to 5 only hand target, payload and arg to the static helper each branch
            // names; the argument order differs per helper, so arg is not always last.
            1 -> g_2.a_2.c(target as g_2.a_2, payload as g_2, arg)
            2 -> (target as CopyOnWriteArraySet<p_2.a_2>).let { p_2.b(it, arg, payload as p_2.a_2) }
            3 -> l.s(target as AppLovinAdRewardListener, payload as AppLovinAd, arg)
            4 -> l.A(target as AppLovinPostbackListener, payload as String, arg)
            5 -> MaxAdPlacer.a(target as MaxAdPlacer, arg, payload as Collection<*>)
            6 -> {
                val registry = target as n_2
                val result = (payload as m_2).a
                // The request code arg is mapped to a key through registry.a; an unknown code
                // drops the result without any further action.
                val key = registry.a[arg] as String?
                if (key != null) {
                    val callbackAndContract = registry.e[key] as e_2?
                    if (callbackAndContract == null || callbackAndContract.a == null) {
                        registry.g.remove(key)
                        registry.f.put(key, result)
                    } else {
                        val callback = callbackAndContract.a
                        // remove returns true only when the key was present in registry.d, so the
                        // callback receives a result at most once for each time the key is in that
                        // collection.
                        if (registry.d.remove(key)) {
                            callback.a(result)
                        }
                    }
                }
            }
            // Reports a failed intent-sender launch as a result for request code arg with result
            // code 0, putting the SendIntentException under the activity-result contract's extra
            // so the receiver sees the cause.
            7 -> (target as n_2).a(
                arg, 0, Intent()
                    .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra(
                        "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                        payload as IntentSender.SendIntentException
                    )
            )

            else -> {
                // Start path: target is the service, payload the start intent (null on always-on
                // start or restart after a crash, per the reasons logged below), and arg the start
                // id later given to stopSelf.
                val openVPNService = target as OpenVPNService
                val intent = payload as Intent?
                val startId = arg
                val profile: VpnProfile?
                // Stays null when no profile could be found at all; nothing is logged then
                val startReason: String?

                if (intent != null && intent.hasExtra("de.blinkt.openvpn.profileUUID")) {
                    // An explicit profile UUID in the intent takes precedence over any saved
                    // profile; the version defaults to 0 when the extra is missing.
                    val profileUUID = intent.getStringExtra("de.blinkt.openvpn.profileUUID")
                    val profileVersion = intent.getIntExtra("de.blinkt.openvpn.profileVersion", 0)

                    // A missing start reason becomes "(unknown)", so on this branch the fetch is
                    // always logged below, even if no profile was found.
                    startReason = intent.getStringExtra("de.blinkt.openvpn.startReason")?: "(unknown)"
                    profile = VpnProfiles.getProfileWithRetries(
                        openVPNService,
                        profileVersion,
                        profileUUID,
                        100
                    )
                    // Shortcut usage can only be reported from API 25, and only for a profile that
                    // was actually loaded.
                    if (Build.VERSION.SDK_INT >= 25 && profile != null) {
                        val shortcutManager: ShortcutManager? =
                            openVPNService.getSystemService(ShortcutManager::class.java)
                        if (shortcutManager != null) {
                            shortcutManager.reportShortcutUsed(profile.getUuidString())
                        }
                    }
                } else {
                    // Get the last connected profile
                    val savedProfileUUID = SpeedFormatter.getPreferences(openVPNService)
                        .getString("lastConnectedProfile", null)
                    // Without an explicit UUID the saved lastConnectedProfile, written further
                    // down on every successful start, is tried first.
                    val lastProfile = if (savedProfileUUID != null) {
                        VpnProfiles.getProfileByUuid(openVPNService, savedProfileUUID)
                    } else {
                        null
                    }
                    VpnLog.logInfoResource(2131952585)

                    // No remembered profile: the profile list is reloaded and the profile whose
                    // UUID is stored under alwaysOnVpn is used; if that also yields nothing,
                    // profile and startReason stay null and this start id is stopped below.
                    if (lastProfile == null) {
                        Log.d(
                            "OpenVPN", "Got no last connected profile on null intent. " +
                                    "Assuming always on."
                        )
                        VpnProfiles.loadProfiles(openVPNService)
                        profile = VpnProfiles.findProfile(
                            SpeedFormatter.getPreferences(openVPNService).getString("alwaysOnVpn", null)
                        )
                        startReason = if (profile == null) {
                            null
                        } else {
                            "could not get last connected profile, using default (started with null intent, always-on or restart after crash)"
                        }
                    } else {
                        profile = lastProfile
                        startReason =
                            "Using last connected profile (started with null intent, always-on or restart after crash)"
                    }
                    if (profile != null) {
                        val authenticationType = profile.authenticationType
                        // Only on the null-intent branch: a profile with authenticationType 2 or 7
                        // and no keystoreAlias gets a background DelayedRunnable started with the
                        // value 10.
                        if ((authenticationType == 2 || authenticationType == 7) && profile.keystoreAlias == null) {
                            Thread(
                                DelayedRunnable(
                                    profile, 10,
                                    openVPNService
                                )
                            ).start()
                        }
                    }
                }
                if (startReason != null) {
                    VpnLog.logInfo(
                        "Fetched VPN profile (" + (if (profile != null) profile.getName() else "(null)") +
                                ") triggered by " + startReason
                    )
                }
                // Three outcomes: no profile stops only this start id; missing VPN consent,
                // signalled by prepare returning an Intent, posts a notification instead of
                // connecting; otherwise the connection is started or kept.
                if (profile == null) {
                    openVPNService.stopSelf(startId)
                } else if (VpnService.prepare(openVPNService) != null) {
                    // Tell the user that we cannot start without permissions...
                    val nm: NotificationManager =
                        openVPNService.getSystemService("notification") as NotificationManager
                    val builder = Notification.Builder(openVPNService)
                    builder.setAutoCancel(true)
                    builder.setSmallIcon(android.R.drawable.ic_dialog_info)
                    val intentPendingLaunchMain =
                        Intent(openVPNService, LaunchVPN::class.java)
                    // The launch intent names the profile and the reason; FLAG_ACTIVITY_NEW_TASK
                    // is needed because the activity is started from a service context.
                    intentPendingLaunchMain.putExtra("de.blinkt.openvpn.shortcutProfileUUID", profile.getUuidString())
                    intentPendingLaunchMain.putExtra("de.blinkt.openvpn.startReason", "OpenService lacks permission")
                    intentPendingLaunchMain.putExtra("de.blinkt.openvpn.showNoLogWindow", true)
                    intentPendingLaunchMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intentPendingLaunchMain.setAction(Intent.ACTION_MAIN)

                    val userInputRequired = openVPNService.getString(2131952469)
                    openVPNService.showNotification(
                        userInputRequired, "",
                        "openvpn_userreq", 0L,
                        ConnectionLevel.LEVEL_WAITING_FOR_USER_INPUT, intentPendingLaunchMain
                    )
                    // The state is set to USER_INPUT with the same text resource and intent as the
                    // notification.
                    VpnLog.updateState(
                        "USER_INPUT", "waiting for user input", 2131952469,
                        ConnectionLevel.LEVEL_WAITING_FOR_USER_INPUT, intentPendingLaunchMain
                    )
                } else {
                    // stopOldVPN is true unless the intent sets DO_NOT_REPLACE_RUNNING_VPN; with a
                    // null intent it stays true.
                    var stopOldVPN = true
                    if ((intent != null)) {
                        stopOldVPN = !intent!!.getBooleanExtra("de.blinkt.openvpn" +
                                ".DO_NOT_REPLACE_RUNNING_VPN", false)
                    }

                    val oldVPN = openVPNService.currentProfile
                    // The running connection is kept only when it is the very same profile object
                    // and the start came with a null intent or asked not to replace it; e.g. a
                    // null-intent restart while profile P runs just logs and leaves P alone.
                    if (oldVPN != null && oldVPN === profile && ((intent == null)|| !stopOldVPN)) {
                        VpnLog.logInfoResource(2131952182, oldVPN.getName())
                    } else {
                        // From here the new profile is current; saving its UUID as
                        // lastConnectedProfile is what the null-intent branch above reads back
                        // after a restart.
                        openVPNService.currentProfile = (profile)

                        // Remember the profile for a later restart of the service
                        val prefs = SpeedFormatter.getPreferences(openVPNService)
                        val prefsedit = prefs.edit()
                        prefsedit.putString("lastConnectedProfile", profile.getUuidString())
                        prefsedit.apply()
                        VpnProfiles.connectedProfile = (profile)
                        VpnLog.setConnectedProfileUuid(profile.getUuidString())
                        val jobService = ComponentName(
                            openVPNService,
                            keepVPNAlive::class.java
                        )
                        // The job id is fixed, so each start replaces the previous keep-alive job
                        // rather than adding another one; the extras carry the profile UUID for
                        // the job.
                        val myJob = JobInfo.Builder(6231, jobService)
                        val serviceParams = PersistableBundle()
                        serviceParams.putString("de.blinkt.openvpn.shortcutProfileUUID", profile.getUuidString())
                        myJob.setExtras(serviceParams)
                        // The period is the platform minimum (15 minutes assumed before Android N)
                        // but never below 5 minutes; e.g. a 15-minute minimum stays 15 minutes,
                        // while a 1-minute minimum would be raised to 5.
                        val minMillis =
                            Build.VERSION_CODES.N.let {
                                if (Build.VERSION.SDK_INT >= it) JobInfo.getMinPeriodMillis()
                                else 15 * 60 * 1000L // 15 minutes
                            }.coerceAtLeast(5 * 60 * 1000L)

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // Flex is the platform minimum flex, raised to at least 2 minutes.
                            myJob.setPeriodic(minMillis, JobInfo.getMinFlexMillis().coerceAtLeast(2 * 60 * 1000L))
                        } else {
                            myJob.setPeriodic(minMillis)
                        }
                        // A persisted job survives a device reboot.
                        myJob.setPersisted(true)
                        val jobScheduler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            openVPNService.getSystemService(JobScheduler::class.java) as JobScheduler
                        } else {
                            openVPNService.getSystemService("jobscheduler") as JobScheduler
                        }
                        jobScheduler.schedule(myJob.build())
                        VpnLog.logInfo("Scheduling VPN keep alive for VPN " + profile.profileName)
                        val nativelibdir = openVPNService.applicationInfo.nativeLibraryDir
                        var tmpdir: String?
                        tmpdir = try {
                            openVPNService.application.cacheDir.canonicalPath
                        } catch (e: IOException) {
                            e.printStackTrace()
                            "/tmp"
                        }

                        val argv = Vector<String>()
                        val cpuinfo = NativeUtils.getNativeAbi()
                        // Before Android P the executable is copied out of the assets for a supported ABI
                        val binary: String
                        // Before Android P the executable is not taken from nativeLibraryDir but
                        // copied from the assets into the cache dir for a supported ABI.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                            var abis = Build.SUPPORTED_ABIS
                            // Only use the ABI the native code runs with when it differs from the first one
                            if (cpuinfo != abis[0]) {
                                VpnLog.logWarningResource(
                                    2131951662, abis.contentToString(),
                                    cpuinfo
                                )
                                abis = arrayOf(cpuinfo)
                            }
                            var executablePath: String? = null
                            for (abi in abis) {
                                val executableFile = File(
                                    openVPNService.getCacheDir(),
                                    "c_pie_openvpn." + abi
                                )
                                // A copy left from an earlier start is reused when it still exists
                                // and is executable, so the copy normally happens once per ABI.
                                if (executableFile.exists() && executableFile.canExecute()) {
                                    executablePath = executableFile.path
                                    break
                                }
                                // An ABI with no bundled asset is skipped with a debug log.
                                val ovpnExeStream = try {
                                    openVPNService.assets.open("pie_openvpn.$abi")
                                } catch (error: IOException) {
                                    VpnLog.logDebug("Failed getting assets for architecture $abi")
                                    continue
                                }
                                val mFileOutputStream: FileOutputStream
                                try {
                                    mFileOutputStream = FileOutputStream(executableFile)
                                    val buffer = ByteArray(4096)
                                    var byteRead = ovpnExeStream.read(buffer)

                                    // read returns -1 at end of stream, which ends the copy.
                                    while (byteRead > 0) {
                                        mFileOutputStream.write(buffer, 0, byteRead)
                                        byteRead = ovpnExeStream.read(buffer)
                                    }
                                    mFileOutputStream.close()
                                    val result = executableFile.setExecutable(true)
                                    // If the file cannot be made executable, the next ABI is
                                    // tried.
                                    if (result) {
                                        executablePath = executableFile.path
                                        break
                                    } else {
                                        VpnLog.logError("Failed to make OpenVPN executable")
                                        continue
                                    }
                                } catch (e: IOException) {
                                    // An IOException while copying is logged and the loop moves on
                                    // to the next ABI; the finally block closes the asset stream
                                    // on every path, including break and continue.
                                    VpnLog.logException(null, e)
                                } finally {
                                    try {
                                        ovpnExeStream.close()
                                    } catch (e: IOException) {
                                    }
                                }
                            }
                            // If no ABI produced an executable, the start aborts with a
                            // RuntimeException listing the ABIs tried.
                            binary = executablePath
                                ?: throw RuntimeException("Cannot find any executable for this device's ABIs ${abis.contentToString()}")
                        } else {
                            // From Android P on, the packaged native library in nativeLibraryDir
                            // is executed directly.
                            val fileName = "libovpnexec.so"
                            val libopenvpnfile = File(openVPNService.applicationInfo.nativeLibraryDir, fileName)
                            binary = libopenvpnfile.path
                        }
                        // The command line tells the process to read its configuration from stdin,
                        // which is filled after the process thread starts.
                        val cmd = argv.apply {
                            add(binary)
                            add("--config")
                            add("stdin")
                        }.toTypedArray()
                        val ovpnManThread: ManagementConnection
                        // replacingConnection is true only while the previous management
                        // connection is being stopped.
                        openVPNService.replacingConnection = true
                        openVPNService.stopOldConnection(openVPNService.management)
                        openVPNService.replacingConnection = false
                        SpeedFormatter.getPreferences(openVPNService).getBoolean("ovpn3", false)

                        ovpnManThread = ManagementConnection(
                            openVPNService.currentProfile, openVPNService
                        )
                        // The management socket lives as a file in the cache directory.
                        val mSocketManagerRunnable = openVPNService.cacheDir.absolutePath + "/mgmtsocket"
                        ovpnManThread.socket = LocalSocket()
                        // Binding is tried up to 8 times with a 300 ms sleep after each failure,
                        // so at most about 2.4 s is spent waiting.
                        var tries = 8
                        while (tries > 0 && !(ovpnManThread.socket.isBound)) {
                            try {
                                ovpnManThread.socket.bind(
                                    LocalSocketAddress(
                                        mSocketManagerRunnable, LocalSocketAddress.Namespace.FILESYSTEM
                                    )
                                )
                            } catch (e: IOException) {
                                // wait 300 ms before retrying
                                try {
                                    Thread.sleep(300)
                                } catch (e1: InterruptedException) {
                                }
                            }
                            tries--
                        }
                        // Any IOException creating the server socket from the socket's descriptor
                        // is logged and stops the VPN before any thread is started.
                        try {
                            ovpnManThread.serverSocket = (LocalServerSocket(ovpnManThread.socket.fileDescriptor))
                        } catch (e: IOException) {
                            VpnLog.logException(null, e)
                            openVPNService.stopVpn()
                            return
                        }
                        // The management thread is started and stored on the service before the
                        // process thread is created.
                        Thread(ovpnManThread, "OpenVPNManagementThread").start()
                        openVPNService.management = ovpnManThread
                        VpnLog.logDebug("started Socket Thread")
                        val processThread = ProcessRunnable(openVPNService, cmd, nativelibdir, tmpdir)
                        // The process thread is assigned to openVpnThread and started while
                        // holding processLock.
                        synchronized(openVPNService.processLock) {
                            val t = Thread(
                                processThread, "OpenVPNProcessThread"
                            )
                            openVPNService.openVpnThread = (t)
                            t.start()
                        }
                        try {
                            // outputStreamFuture.get() blocks until the process thread supplies
                            // its stdin stream; writing the config into it matches the "--config
                            // stdin" argument. An IOException, ExecutionException or
                            // InterruptedException here logs the error and stops the VPN.
                            openVPNService.currentProfile.writeConfig(
                                openVPNService, processThread.outputStreamFuture.get() as OutputStream
                            )
                        } catch (e: IOException) {
                            VpnLog.logException("Error generating config file", e)
                            openVPNService.stopVpn()
                            return
                        } catch (e: ExecutionException) {
                            VpnLog.logException("Error generating config file", e)
                            openVPNService.stopVpn()
                            return
                        } catch (e: InterruptedException) {
                            VpnLog.logException("Error generating config file", e)
                            openVPNService.stopVpn()
                            return
                        }
                        val handler = openVPNService.statusCallback
                        val callbackInstance = ManagementStatusCallback(openVPNService.management)
                        // A DelayedTask of kind 24 is posted to the main handler with the status
                        // callback and a ManagementStatusCallback wrapping the new management
                        // connection.
                        openVPNService.mainHandler.post(DelayedTask(openVPNService, handler, callbackInstance, 24))


                    }
                }
            }
        }
    }

}
