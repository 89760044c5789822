package cynenia.missilewar.network

import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

class PEMCertificateTrustManager(private val certificate: X509Certificate) : X509TrustManager {

    override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf(certificate)

    override fun checkClientTrusted(certs: Array<X509Certificate>?, type: String?) {}

    /**
     * Accepts the chain as soon as any certificate in it equals the pinned one. A null or
     * non-matching chain throws.
     */
    override fun checkServerTrusted(certs: Array<X509Certificate>?, type: String?) {
        certs?.let {certs ->
            for (cert in certs) if (cert == certificate) return
        }
        throw IllegalArgumentException("Server certificate not trusted")
    }
}
