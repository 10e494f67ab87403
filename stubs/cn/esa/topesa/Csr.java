// Stand-in for the CA certificate SDK's certificate request (what CertStore.genCsr returns): it
// carries the new public key, as the Base64 of its X.509 SubjectPublicKeyInfo.
package cn.esa.topesa;

import java.security.PublicKey;
import java.util.Base64;

public class Csr {
    private final PublicKey key;

    Csr(PublicKey key) {
        this.key = key;
    }

    public String toBase64() {
        return Base64.getEncoder().encodeToString(key.getEncoded());
    }
}
