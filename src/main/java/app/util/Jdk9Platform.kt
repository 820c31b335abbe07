/*
 * Configures ALPN through SSLParameters.applicationProtocols and SSLSocket.applicationProtocol,
 * APIs that exist from JDK 9 on. The companion flag reports whether the running JVM has them.
 */
package app.util

import app.http.Protocol

import javax.net.ssl.SSLParameters
import javax.net.ssl.SSLSocket

/** JDK 9 implementation. */
class Jdk9Platform : Platform(0) {
    override fun configureTlsExtensions(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>,
    ) {
        val sslParameters: SSLParameters = socket.sslParameters

        // HTTP/1.0 is left out of the offer, and the remaining protocols are sent by their
        // identifier strings.
        sslParameters.applicationProtocols =
            protocols.filter { it !== Protocol.HTTP_1_0 }.map { it.protocol }.toTypedArray()

        socket.sslParameters = sslParameters
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? =
        try {
            val protocol = socket.applicationProtocol

            // Under the SSLSocket contract, null means not yet determined and an empty string
            // means nothing was negotiated; both become null here.
            if (protocol == null || protocol == "") {
                null
            } else {
                protocol
            }
        } catch (_: UnsupportedOperationException) {
            // The platform does not support ALPN.
            null
        }

    companion object {
        @JvmField
        val hasApplicationProtocol: Boolean =
            when (val majorVersion = System.getProperty("java.specification.version")?.toIntOrNull()) {
                null ->
                    try {
                        SSLSocket::class.java.getMethod("getApplicationProtocol")
                        true
                    } catch (_: NoSuchMethodException) {
                        false
                    }
                else -> majorVersion >= 9
            }
    }
}
