/*
 * Robolectric tests that drive the certificate screens end to end. A certificate is downloaded
 * through DownLoadCertActivity, appears in LoginActivity's list, and a PIN login with it stores
 * the session in SpUtil, which MainActivity and SetActivity then read. The private helpers chain
 * together: download starts the download screen, lets lookUp fill in the ID and PIN and wait for
 * the order list, then picks the first order and waits for the screen to finish. pickAndLogin uses
 * lastRow to select the newest certificate before it opens the PIN dialog. After a download the
 * login screen is paused and resumed so that its list picks up the newly installed certificate.
 */
package com.dranemex.zsjztb.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dranemex.zsjztb.TestSupport;
import com.dranemex.zsjztb.R;
import com.dranemex.zsjztb.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import cn.esa.topesa.CertStore;
import cn.esa.topesa.Certificate;

@RunWith(RobolectricTestRunner.class)
public class CertLoginTest {
    /**
     * ID number used for the download lookup; the certificate row and the stored session both show
     * it back.
     */
    private static final String ID = "110101199001011234";
    /**
     * Texts of one certificate row in view order, as TestSupport.texts collects them; the download
     * list and the login list show the same texts for this certificate.
     */
    private static final List<String> ROW = Arrays.asList("个人证书", "张伟", ID, "东湖工程有限公司", "详情");

    @Test
    public void downloadedCertificateIsListedOnTheLoginScreen() throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        // The store may already hold certificates, so the checks are made relative to this count,
        // and the no-certificate panel is expected to be visible only when the count is zero.
        int before = CertStore.listAllCerts().size();
        assertEquals(before == 0 ? View.VISIBLE : View.GONE, login.findViewById(R.id.activity_login_rlNoCert).getVisibility());
        TestSupport.click(login.findViewById(R.id.activity_login_btnAddCert));
        Intent add = shadowOf(login).getNextStartedActivity();
        assertEquals(DownLoadCertActivity.class.getName(), add.getComponent().getClassName());

        // download is given the intent the login screen started, so the download runs as the
        // screen that login asked for.
        RecyclerView orders = download(add);
        assertEquals(1, orders.getChildCount());
        assertEquals(ROW, TestSupport.texts(orders.getChildAt(0)));

        // Pausing and resuming makes the login screen reread the store; the new certificate then
        // comes last, which lastRow relies on.
        controller.pause().resume();
        assertEquals(before + 1, CertStore.listAllCerts().size());
        assertEquals(View.GONE, login.findViewById(R.id.activity_login_rlNoCert).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.activity_login_btnLogin).getVisibility());
        assertEquals(ROW, TestSupport.texts(lastRow(login)));
    }

    @Test
    public void downloadChecksItsInputAndTheOrders() {
        DownLoadCertActivity download = TestSupport.start(DownLoadCertActivity.class, null);
        View next = download.findViewById(R.id.activity_downLoadCert_btnNext);
        TestSupport.click(next);
        // The checks run in order: an empty ID is refused before the PIN is looked at, and only
        // when both fields are filled does a lookup go out.
        assertEquals("请输入身份证号或企业代码", ShadowToast.getTextOfLatestToast());
        ((EditText) download.findViewById(R.id.activity_downLoadCert_etId)).setText("110101190001010000");
        TestSupport.click(next);
        assertEquals("请输入PIN码", ShadowToast.getTextOfLatestToast());
        ((EditText) download.findViewById(R.id.activity_downLoadCert_etPIN)).setText("123456");
        TestSupport.click(next);
        // This ID has no orders, so the lookup answers some time later with a toast instead of
        // rows; hence the wait.
        TestSupport.waitUntil(() -> "当前输入信息无证书，请重新输入".equals(ShadowToast.getTextOfLatestToast()));

        // A company code looks up an enterprise certificate order, whose row shows the code where
        // a personal row shows the ID number.
        RecyclerView orders = lookUp(download, "91110000MA00000011", "123456");
        assertEquals(Arrays.asList("企业证书", "东湖工程有限公司", "91110000MA00000011", "东湖工程有限公司", "详情"),
                TestSupport.texts(orders.getChildAt(0)));
        // Downloading with no row selected is refused with a toast, and the screen stays open.
        TestSupport.click(download.findViewById(R.id.activity_downLoadCert_btnDownLoadCert));
        assertEquals("请选择要下载的证书", ShadowToast.getTextOfLatestToast());
        assertFalse(download.isFinishing());
    }

    @Test
    public void certificateLoginStoresTheSessionAndMainAsksForTheUnreadCount() {
        MainActivity main = TestSupport.start(MainActivity.class, null);
        TestSupport.click(main.findViewById(R.id.activity_main_rbMe));
        // Tapping Me without a session starts the login screen for a result; building
        // LoginActivity from that same intent lets its result be handed back to MainActivity
        // later.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, asked.intent).setup();
        download(null);
        // The login screen was built before the download, so it is paused and resumed to load the
        // certificate just installed.
        LoginActivity login = controller.pause().resume().get();

        pickAndLogin(login, "123456");
        TestSupport.waitUntil(login::isFinishing);
        // A successful login finishes the screen with result code 1006, the code that is handed
        // back to MainActivity below.
        assertEquals(1006, shadowOf(login).getResultCode());
        assertFalse(((String) sp("token")).isEmpty());
        // The stored values have mixed types: isPermission is compared as the Integer 0, and all
        // the others as strings.
        assertEquals(Arrays.asList("400", ID, "U400A", "张伟", "东湖工程有限公司", ID, 0), Arrays.asList(sp("roleState"),
                sp("idCard"), sp("userGuid"), sp("userName"), sp("companyName"), sp("ID"), sp("isPermission")));
        // certDate is stored as yyyy-MM-dd text.
        assertTrue(((String) sp("certDate")).matches("\\d{4}-\\d\\d-\\d\\d"));

        // Handing the login result to MainActivity makes it ask for the unread count; the answer
        // is posted as a notification some time later, hence the wait.
        shadowOf(main).receiveResult(asked.intent, 1006, shadowOf(login).getResultIntent());
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        TestSupport.waitUntil(() -> !shadowOf(nm).getAllNotifications().isEmpty());
        assertEquals("您有5条未读消息", shadowOf(nm).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void loginChecksTheChoiceThePinAndTheServersAnswer() throws Exception {
        download(null);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        // With no row selected, login stops at the choice check before any PIN dialog is shown.
        TestSupport.click(login.findViewById(R.id.activity_login_btnLogin));
        assertEquals("请选择证书", ShadowToast.getTextOfLatestToast());

        // An empty PIN is refused by the dialog's own check; the same dialog is then used to enter
        // a wrong PIN.
        pickAndLogin(login, "");
        assertEquals("请输入PIN码", ShadowToast.getTextOfLatestToast());
        Dialog pin = ShadowDialog.getLatestDialog();
        ((EditText) pin.findViewById(R.id.login_dialogPIN_etPIN)).setText("000000");
        TestSupport.click(pin.findViewById(R.id.login_dialogPIN_btnOk));
        // A wrong PIN fails the certificate check: the screen stays open and no token is stored.
        assertEquals("证书PIN码验证失败", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertEquals(null, sp("token"));

        // A certificate of another issuer, unknown to the server.
        String cert = "serial=0FF1CE\nsubject=CN=110101190001010000,OU=个人,O=外地公司,E=a@b.example,C=CN,GN=外人\n"
                + "notBefore=1700000000000\nkeyAlg=EC\npublicKey=" + CertStore.byName("other").genCsr("SM2", "111111").toBase64();
        // The key=value text takes its public key from a CSR made in a separate store named other
        // with PIN 111111, so the PIN check passes and only the server refuses the certificate;
        // the text is Base64-encoded for the Certificate constructor.
        CertStore.installCert(new Certificate(Base64.getEncoder().encodeToString(cert.getBytes(StandardCharsets.UTF_8))));
        controller.pause().resume();
        pickAndLogin(login, "111111");
        TestSupport.waitUntil(() -> "证书未登记".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void logoutEndsTheSessionAndOpensTheLoginScreen() {
        // Logout needs a session, so the test first downloads a certificate, logs in with the
        // right PIN and waits for the login screen to close.
        download(null);
        LoginActivity login = TestSupport.start(LoginActivity.class, null);
        pickAndLogin(login, "123456");
        TestSupport.waitUntil(login::isFinishing);

        MainActivity main = TestSupport.start(MainActivity.class, null);
        TestSupport.click(main.findViewById(R.id.activity_main_rbMe));
        // The settings button is the right header title of the fragment shown in the main frame,
        // so it is looked up inside that container.
        TestSupport.click(main.findViewById(R.id.activity_main_framelayout).findViewById(R.id.header_title_right));
        Intent settings = shadowOf(main).getNextStartedActivity();
        SetActivity set = TestSupport.start(SetActivity.class, settings);
        TestSupport.click(set.findViewById(R.id.activity_set_btn_quit));
        TestSupport.waitUntil(set::isFinishing);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        // Logout sets the session keys to empty strings and roleState to "0" rather than removing
        // them, and then starts the login screen.
        assertEquals(Arrays.asList("", "0", "", ""), Arrays.asList(sp("token"), sp("roleState"), sp("userName"), sp("idCard")));
        assertEquals(LoginActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());

        // With the session cleared, a second quit is refused with a toast instead of logging out
        // again.
        SetActivity again = TestSupport.start(SetActivity.class, null);
        TestSupport.click(again.findViewById(R.id.activity_set_btn_quit));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Reads a session value through SpUtil with null as the default, so a key that was never set
     * reads as null.
     */
    private static Object sp(String key) {
        return SpUtil.get(RuntimeEnvironment.getApplication(), key, null);
    }

    /** Types an ID and PIN on the download screen, "next", and waits for the order list. */
    private static RecyclerView lookUp(DownLoadCertActivity download, String id, String pin) {
        ((EditText) download.findViewById(R.id.activity_downLoadCert_etId)).setText(id);
        ((EditText) download.findViewById(R.id.activity_downLoadCert_etPIN)).setText(pin);
        TestSupport.click(download.findViewById(R.id.activity_downLoadCert_btnNext));
        RecyclerView orders = download.findViewById(R.id.activity_downLoadCert_recyclerView);
        // The lookup answers asynchronously, so the helper waits until the list has at least one
        // row.
        TestSupport.waitUntil(() -> orders.getChildCount() > 0);
        return orders;
    }

    /** Downloads the certificate of order DD20240001 through the download screen; returns its order list. */
    private static RecyclerView download(Intent intent) {
        DownLoadCertActivity download = TestSupport.start(DownLoadCertActivity.class, intent);
        RecyclerView orders = lookUp(download, ID, "123456");
        // A row has to be selected before the download button accepts the request; the screen
        // finishes once the download is done.
        TestSupport.click(orders.getChildAt(0));
        TestSupport.click(download.findViewById(R.id.activity_downLoadCert_btnDownLoadCert));
        TestSupport.waitUntil(download::isFinishing);
        return orders;
    }

    /** The newest certificate's row (the store lists certificates in the order installed). */
    private static View lastRow(LoginActivity login) {
        RecyclerView certs = login.findViewById(R.id.activity_login_recyclerView);
        // The list may be longer than the screen, so it scrolls to the last adapter position and
        // idles the looper so that the view holder is bound before it is read.
        int last = certs.getAdapter().getItemCount() - 1;
        certs.scrollToPosition(last);
        TestSupport.idle();
        return certs.findViewHolderForAdapterPosition(last).itemView;
    }

    /** Picks the newest certificate, "login", types the PIN into the dialog and confirms. */
    private static void pickAndLogin(LoginActivity login, String pin) {
        // The row must be selected first, or the login button stops at the choice check.
        TestSupport.click(lastRow(login));
        TestSupport.click(login.findViewById(R.id.activity_login_btnLogin));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.login_dialogPIN_etPIN)).setText(pin);
        TestSupport.click(dialog.findViewById(R.id.login_dialogPIN_btnOk));
    }
}
