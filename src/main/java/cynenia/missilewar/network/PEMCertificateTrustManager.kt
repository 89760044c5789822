package cynenia.missilewar.network

import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

class PEMCertificateTrustManager(private val certificate: X509Certificate) : X509TrustManager {

    override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf(certificate)

    override fun checkClientTrusted(certs: Array<X509Certificate>?, type: String?) {}

    /**
     * Accepts the chain once it reaches the pinned certificate, each certificate before it signed
     * by the next. A null chain, a broken signature or a chain without the pinned one throws.
     */
    override fun checkServerTrusted(certs: Array<X509Certificate>?, type: String?) {
        certs?.let {certs ->
            for ((i, cert) in certs.withIndex()) {
                if (cert == certificate) return
                if (i + 1 < certs.size) cert.verify(certs[i + 1].publicKey)
            }
        }
        throw IllegalArgumentException("Server certificate not trusted")
    }
}
