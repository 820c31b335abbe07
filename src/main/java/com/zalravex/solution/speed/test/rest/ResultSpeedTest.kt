package com.zalravex.solution.speed.test.rest

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.speedtest.AppConfig
import app.speedtest.TestDirection
import com.zalravex.solution.speed.test.model.ServerTQC
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One speed-test result: a row of the Room table results_speed_test (columns in database.CancelListener),
 * the body that ApiService uploads, and the "result" extra handed between screens.
 */
@Keep
data class ResultSpeedTest(
    var id: Long = 0,
    var latency: Double = 0.0,
    var download: Double = 0.0,
    var upload: Double = 0.0,
    var bytesReceived: Long = 0,
    var bytesSent: Long = 0,
    var jitter: Double = 0.0,
    var ssid: String? = null,
    var ipPublic: String? = null,
    var ipLocal: String? = null,
    var ispConnect: String? = null,
    var isLte: Boolean = false,
    var timeSave: Long = 0,
    var drop: Float = 0f,
    var device: String? = null,
    var serverTest: String? = null,
    var idNetwork: String? = null,
) : Parcelable {

    /** Settings and server data of the test run; kept out of the table, the upload and the Parcel. */
    @Transient
    var config: AppConfig = AppConfig()

    /** The server the test ran against; kept out of the table, the upload and the Parcel. */
    @Transient
    var serverTQC: ServerTQC? = null

    /** Stores a speed sample, in bits per second, and the bytes moved so far in that direction. */
    fun update(direction: TestDirection, bitsPerSecond: Double, bytes: Long) {
        if (direction == TestDirection.Download) {
            download = bitsPerSecond
            bytesReceived = bytes
        } else {
            upload = bitsPerSecond
            bytesSent = bytes
        }
    }

    fun updateServer(server: ServerTQC) {
        serverTQC = server
        serverTest = server.sponsor + " - " + server.name
    }

    /**
     * Connection quality from 0 to 100: download, upload, latency, jitter and drop weighted
     * together. Callers read above 70 as good and above 40 as fair.
     */
    fun calculateStrengthScore(): Double {
        val downScore = Math.min(download / 1_000_000.0 / 50.0, 1.0)
        val upScore = Math.min(upload / 1_000_000.0 / 20.0, 1.0)
        val latencyScore = if (latency <= 0.0) 0.0 else Math.max(0.0, 1.0 - latency / 200.0)
        val jitterScore = if (jitter < 0.0) 0.0 else Math.max(0.0, 1.0 - jitter / 50.0)
        val dropScore = Math.max(0.0, 1.0 - drop / 100.0)
        return (downScore * 0.35 + upScore * 0.2 + latencyScore * 0.2 + jitterScore * 0.1 + dropScore * 0.15) * 100.0
    }

    /** timeSave as time and date, separated by one space. */
    fun formatTimeSaveNew(): String =
        SimpleDateFormat("HH:mm dd/MM/yyyy", Locale.getDefault()).format(Date(timeSave))

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeDouble(latency)
        dest.writeDouble(download)
        dest.writeDouble(upload)
        dest.writeLong(bytesReceived)
        dest.writeLong(bytesSent)
        dest.writeDouble(jitter)
        dest.writeString(ssid)
        dest.writeString(ipPublic)
        dest.writeString(ipLocal)
        dest.writeString(ispConnect)
        dest.writeInt(if (isLte) 1 else 0)
        dest.writeLong(timeSave)
        dest.writeFloat(drop)
        dest.writeString(device)
        dest.writeString(serverTest)
        dest.writeString(idNetwork)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ResultSpeedTest> {
            override fun createFromParcel(source: Parcel) = ResultSpeedTest(
                source.readLong(), source.readDouble(), source.readDouble(), source.readDouble(),
                source.readLong(), source.readLong(), source.readDouble(), source.readString(),
                source.readString(), source.readString(), source.readString(), source.readInt() != 0,
                source.readLong(), source.readFloat(), source.readString(), source.readString(),
                source.readString(),
            )

            override fun newArray(size: Int) = arrayOfNulls<ResultSpeedTest>(size)
        }
    }
}
