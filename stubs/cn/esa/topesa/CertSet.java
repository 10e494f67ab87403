// Stand-in for the CA certificate SDK's list of installed certificates (CertStore.listAllCerts).
package cn.esa.topesa;

import java.util.List;

public class CertSet {
    private final List<Certificate> certs;

    CertSet(List<Certificate> certs) {
        this.certs = certs;
    }

    public int size() {
        return certs.size();
    }

    public Certificate get(int i) throws CertApiException {
        if (i < 0 || i >= certs.size()) throw new CertApiException("证书不存在: " + i);
        return certs.get(i);
    }
}
