// Stand-in for the CA certificate SDK's store on the phone (a device): named key containers and
// the installed certificates, kept in memory. Keys come from the JDK: "SM2", which the JDK lacks,
// gives an EC key on P-256, "RSA" an RSA 2048 key. Each key is guarded by the PIN given to genCsr.
package cn.esa.topesa;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CertStore {
    /** A key pair in a container, with its PIN (salted hash) and whether the PIN was verified. */
    static class Slot {
        KeyPair keys;
        byte[] salt = new byte[16], pinHash;
        boolean unlocked;

        boolean checkPin(String pin) throws Exception {
            return MessageDigest.isEqual(pinHash, hash(salt, pin));
        }
    }

    private static final Map<String, CertStore> CONTAINERS = new HashMap<>();
    private static final List<Certificate> CERTS = new ArrayList<>();
    private Slot slot;

    public static synchronized CertStore byName(String name) {
        return CONTAINERS.computeIfAbsent(name, n -> new CertStore());
    }

    public synchronized Csr genCsr(String alg, String pin) throws CertApiException {
        if (pin == null || pin.isEmpty()) throw new CertApiException("PIN码不能为空");
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("SM2".equals(alg) ? "EC" : alg);
            g.initialize("RSA".equals(alg) ? 2048 : 256);
            Slot s = new Slot();
            s.keys = g.generateKeyPair();
            new SecureRandom().nextBytes(s.salt);
            s.pinHash = hash(s.salt, pin);
            slot = s;
            return new Csr(s.keys.getPublic());
        } catch (Exception e) {
            throw new CertApiException("生成密钥失败: " + alg);
        }
    }

    /** Keeps the certificate, paired with the container key its public key belongs to. */
    public static synchronized void installCert(Certificate cert) throws CertApiException {
        for (CertStore c : CONTAINERS.values()) {
            if (c.slot != null && Arrays.equals(c.slot.keys.getPublic().getEncoded(), cert.key.getEncoded())) {
                cert.slot = c.slot;
                CERTS.removeIf(x -> x.serialNumber().equals(cert.serialNumber()));
                CERTS.add(cert);
                return;
            }
        }
        throw new CertApiException("证书与设备中的密钥不匹配");
    }

    public static synchronized CertSet listAllCerts() throws CertApiException {
        return new CertSet(new ArrayList<>(CERTS));
    }

    static byte[] hash(byte[] salt, String pin) throws Exception {
        MessageDigest d = MessageDigest.getInstance("SHA-256");
        d.update(salt);
        return d.digest(pin.getBytes(StandardCharsets.UTF_8));
    }
}
