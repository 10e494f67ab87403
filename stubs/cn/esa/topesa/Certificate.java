// Stand-in for the CA certificate SDK's certificate. Its text (as the CA platform stand-in issues
// it in CertSignBufP7) is the Base64 of java.util.Properties text with serial, subject, issuer,
// notBefore and notAfter (epoch ms), keyAlg, keyUsage (comma-separated) and publicKey (Base64 X.509).
// signP7 gives the UTF-8 text "algorithm\nBase64(signature)" plus "\nBase64(content)" when attached.
package cn.esa.topesa;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Properties;

public class Certificate {
    private final Properties p = new Properties();
    final PublicKey key;
    CertStore.Slot slot;

    public Certificate(String text) throws CertApiException {
        try {
            p.load(new StringReader(new String(Base64.getDecoder().decode(text.trim()), StandardCharsets.UTF_8)));
            key = KeyFactory.getInstance(p.getProperty("keyAlg"))
                    .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(p.getProperty("publicKey"))));
        } catch (Exception e) {
            throw new CertApiException("证书格式错误");
        }
    }

    public String subject() {
        return p.getProperty("subject");
    }

    public String issuer() {
        return p.getProperty("issuer");
    }

    public String serialNumber() {
        return p.getProperty("serial");
    }

    public Date notBefore() {
        return new Date(Long.parseLong(p.getProperty("notBefore")));
    }

    public Date notAfter() {
        return new Date(Long.parseLong(p.getProperty("notAfter")));
    }

    public String publicKeyAlg() {
        return key.getAlgorithm();
    }

    public int publicKeySize() {
        return key instanceof RSAPublicKey ? ((RSAPublicKey) key).getModulus().bitLength()
                : ((ECPublicKey) key).getParams().getCurve().getField().getFieldSize();
    }

    public List<String> keyUsage() {
        return Arrays.asList(p.getProperty("keyUsage").split(","));
    }

    /** Checks the PIN of this certificate's key; a right PIN unlocks the key for signP7. */
    public boolean verifyPin(String pin) throws CertApiException {
        if (slot == null) throw new CertApiException("证书未安装");
        try {
            return slot.unlocked = pin != null && slot.checkPin(pin);
        } catch (Exception e) {
            throw new CertApiException("PIN码验证失败");
        }
    }

    public byte[] signP7(byte[] data, boolean attached) throws CertApiException {
        if (slot == null || !slot.unlocked) throw new CertApiException("请先验证PIN码");
        try {
            String alg = key instanceof RSAPublicKey ? "SHA256withRSA" : "SHA256withECDSA";
            Signature s = Signature.getInstance(alg);
            s.initSign(slot.keys.getPrivate());
            s.update(data);
            Base64.Encoder b = Base64.getEncoder();
            return (alg + "\n" + b.encodeToString(s.sign()) + (attached ? "\n" + b.encodeToString(data) : ""))
                    .getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new CertApiException("签名失败");
        }
    }
}
