/*
 * Finds the trusted certificate that issued and signed a given certificate by reflectively calling
 * a caller-supplied method on an X509TrustManager. The method's TrustAnchor result supplies the
 * certificate. Equality and hashing use only the trust manager and method, so two indexes built
 * over the same pair compare equal.
 */
package app.util

import app.tls.TrustRootIndex

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate

import javax.net.ssl.X509TrustManager

class CustomTrustRootIndex(
    private val trustManager: X509TrustManager,
    private val findByIssuerAndSignatureMethod: Method,
) : TrustRootIndex {
    override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? {
        // An exception thrown inside the invoked method counts as no match and gives null. An
        // access failure is raised as an AssertionError instead.
        return try {
            val trustAnchor =
                findByIssuerAndSignatureMethod.invoke(trustManager, cert) as TrustAnchor

            trustAnchor.trustedCert
        } catch (e: IllegalAccessException) {
            throw AssertionError("unable to get issues and signature", e)
        } catch (e: InvocationTargetException) {
            null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomTrustRootIndex) return false

        return trustManager == other.trustManager &&
                findByIssuerAndSignatureMethod == other.findByIssuerAndSignatureMethod
    }

    override fun hashCode(): Int {
        var result = trustManager.hashCode()
        result = 31 * result + findByIssuerAndSignatureMethod.hashCode()
        return result
    }

    override fun toString(): String {
        return "CustomTrustRootIndex(trustManager=$trustManager, findByIssuerAndSignatureMethod=$findByIssuerAndSignatureMethod)"
    }
}
