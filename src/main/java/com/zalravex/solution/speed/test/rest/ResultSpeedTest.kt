package com.zalravex.solution.speed.test.rest

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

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
