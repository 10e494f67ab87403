// Stand-in for the CA platform (certificate orders and issuing) and the bidding service's
// certificate login and logout. Certificates are issued in the text format that the CA SDK
// stand-in's cn.esa.topesa.Certificate reads; serials are remembered with their account.
package stubserver;

import static stubserver.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.StringWriter;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class CaPlatform {
    static class Issued {
        String account, code;
        PublicKey key;
        long notAfter;
    }

    static final Map<String, Issued> CERTS = new ConcurrentHashMap<>();
    static final SecureRandom RND = new SecureRandom();

    static void init() {
        route("/capt/caapi/api/cert/GetAppOrderList", CaPlatform::orders);
        route("/capt/caapi/api/cert/AppCertIssue", CaPlatform::issue);
        route("/m/api/ca/validateCaLogin", CaPlatform::login);
        route("/m/api/logout", CaPlatform::logout);
    }

    static JsonObject ca(boolean ok, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("Is_Success", String.valueOf(ok));
        r.addProperty("Message", message);
        return r;
    }

    /** The orders of UserCode whose Pin matches. */
    static JsonObject orders(Map<String, String> p) {
        JsonArray a = new JsonArray();
        boolean any = false;
        for (JsonObject o : list("orders")) {
            if (!s(o, "User_Code").equals(p.get("UserCode"))) continue;
            any = true;
            if (s(o, "Pin").equals(p.get("Pin"))) a.add(without(o, "Pin", "account"));
        }
        if (any && a.size() == 0) return ca(false, "PIN码错误");
        JsonObject r = ca(true, "查询成功");
        r.add("Order_List", a);
        return r;
    }

    static JsonObject issue(Map<String, String> p) throws Exception {
        JsonObject o = find("orders", "Out_Trade_No", p.getOrDefault("Out_Trade_No", ""));
        if (o == null || !s(o, "User_Code").equals(p.get("User_Code"))) return ca(false, "订单不存在");
        if (!s(o, "Pin").equals(p.get("Pin"))) return ca(false, "PIN码错误");
        Issued c = new Issued();
        c.key = requestKey(p.getOrDefault("CSR", ""));
        if (c.key == null) return ca(false, "证书请求无效");
        c.account = s(o, "account");
        c.code = s(o, "User_Code");
        boolean company = s(o, "QiYe_Name").isEmpty();
        String serial = new BigInteger(64, RND).toString(16).toUpperCase();
        long from = System.currentTimeMillis();
        c.notAfter = from + 365 * DAY;
        Properties cert = new Properties();
        cert.setProperty("serial", serial);
        cert.setProperty("subject", "CN=" + c.code + ",OU=" + (company ? c.code : "个人") + ",O="
                + (company ? s(o, "User_Name") : s(o, "QiYe_Name")) + ",E=" + s(o, "User_Email")
                + ",C=" + s(o, "User_Country") + ",GN=" + s(o, "User_Name"));
        cert.setProperty("issuer", "CN=CA platform stand-in,C=CN");
        cert.setProperty("notBefore", String.valueOf(from));
        cert.setProperty("notAfter", String.valueOf(c.notAfter));
        cert.setProperty("keyAlg", c.key.getAlgorithm());
        cert.setProperty("keyUsage", "digitalSignature,nonRepudiation");
        cert.setProperty("publicKey", Base64.getEncoder().encodeToString(c.key.getEncoded()));
        StringWriter w = new StringWriter();
        cert.store(w, null);
        CERTS.put(serial, c);
        JsonObject info = new JsonObject();
        info.addProperty("CertSignBufP7", Base64.getEncoder().encodeToString(w.toString().getBytes(StandardCharsets.UTF_8)));
        info.addProperty("CertSignDateTimestamp", from);
        JsonObject r = ca(true, "证书签发成功");
        r.add("Cert_Info", info);
        return r;
    }

    /** The public key a request (the Base64 of an X.509 SubjectPublicKeyInfo) carries, or null. */
    static PublicKey requestKey(String csr) {
        for (String alg : new String[]{"EC", "RSA"}) {
            try {
                return KeyFactory.getInstance(alg).generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(csr)));
            } catch (Exception ignored) {
                // not a key of this algorithm
            }
        }
        return null;
    }

    static JsonObject login(Map<String, String> p) {
        Issued c = CERTS.get(p.getOrDefault("certBh", ""));
        if (c == null) return fail(S, "证书未登记");
        if (!c.code.equals(p.get("certUserBh"))) return fail(S, "证书信息不符");
        if (c.notAfter < System.currentTimeMillis()) return fail(S, "证书已过期");
        if (!verify(c.key, p.getOrDefault("srcData", ""), p.getOrDefault("encData", ""))) return fail(S, "证书签名验证失败");
        JsonObject a = find("accounts", "userGuid", c.account);
        String authcode = UUID.randomUUID().toString().replace("-", "");
        SESSIONS.put(authcode, a);
        JsonObject r = copy(reply(S, 200, "登录成功"), a, "idCard", "userGuid", "xingMing", "qiYeDaiMa", "qiYeName", "isNotHaveFzcAuth");
        r.addProperty("authcode", authcode);
        return r;
    }

    /** encData: Base64 of "algorithm\nBase64(signature)[\nBase64(content)]", as CertStore's signP7 makes it. */
    static boolean verify(PublicKey key, String src, String enc) {
        try {
            String[] part = new String(Base64.getDecoder().decode(enc), StandardCharsets.UTF_8).split("\n");
            byte[] data = src.getBytes(StandardCharsets.UTF_8);
            if (part.length > 2 && !src.equals(new String(Base64.getDecoder().decode(part[2]), StandardCharsets.UTF_8))) return false;
            Signature sig = Signature.getInstance(part[0]);
            sig.initVerify(key);
            sig.update(data);
            return sig.verify(Base64.getDecoder().decode(part[1]));
        } catch (Exception e) {
            return false;
        }
    }

    static JsonObject logout(Map<String, String> p) {
        String code = p.get("authcode");
        return code == null || SESSIONS.remove(code) == null ? expired(I) : reply(I, 200, "退出成功");
    }
}
