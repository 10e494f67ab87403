// Stand-in for the CA certificate SDK's error type: what the certificate store's calls throw.
package cn.esa.topesa;

public class CertApiException extends Exception {
    public CertApiException(String message) {
        super(message);
    }
}
