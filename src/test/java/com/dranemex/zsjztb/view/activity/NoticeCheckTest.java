/*
 * Checks the notice verification flow for bidding notices (TwoDmsCodeActivity) and inquiry notices
 * (NoBiddingNoticeActivity). A code comes from an album picture, from the camera, or typed on an
 * input screen. A valid code opens a check screen, and the texts below its title must equal the
 * expected fields. qr writes a QR picture, pick runs the photo picker on it, and the camera is fed
 * through the qrcode.camera.picture system property, which the teardown clears. The rejection
 * tests match toasts for no code, wrong codes and unaccepted typed codes, then assert that no
 * screen was started.
 */
package com.dranemex.zsjztb.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.dranemex.zsjztb.TestSupport;
import com.dranemex.zsjztb.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NoticeCheckTest {
    /**
     * The rejection tests derive their bad inputs from these codes. "ZBTZS2024000007" is ZB
     * without its last letter, and XJ.substring(1) drops XJ's first letter.
     */
    private static final String ZB = "ZBTZS2024000007A", XJ = "XJTZS202402100000000000000105";
    /**
     * These are the texts the check screen shows below its title, in order, starting with the code
     * itself.
     */
    private static final List<String> ZB_FIELDS = Arrays.asList(ZB, "BD-2024-007", "物流园区道路工程", "物资供应公司",
            "公开招标", "青山路桥有限公司", "3560000.00");
    private static final List<String> XJ_FIELDS = Arrays.asList(XJ, "XJ105-01", "施工机械租赁", "第二工程局",
            "竞争性谈判", "北辰机电有限公司", "240000.00");
    /**
     * These toasts are for a wrong album picture, a wrong camera scan, and a non-empty typed code
     * that is refused.
     */
    private static final String PICK_AGAIN = "二维码不正确,请选择正确的中标通知书二维码图片";
    private static final String SCAN_AGAIN = "二维码不正确,请扫描正确的中标通知书二维码";
    private static final String INVALID = "查验码无效,请输入正确的查验码";

    // A frame still being decoded would hand its code to this test's screen during the next test.
    @After
    public void cameraSeesNothing() throws InterruptedException {
        // Clears the picture first, then waits on each live thread named qrcode-decode. A thread
        // that starts after the getAllStackTraces snapshot is not waited on.
        System.clearProperty("qrcode.camera.picture");
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("qrcode-decode".equals(thread.getName())) thread.join();
        }
    }

    @Test
    public void biddingNoticeFromAnAlbumPicture() throws Exception {
        MainActivity main = TestSupport.start(MainActivity.class, null);
        // The Home notice tile opens the bidding scanner. pick then hands it an album picture of a
        // URL whose code parameter is ZB.
        TwoDmsCodeActivity scan = open(main, R.id.fragment_home_notice, TwoDmsCodeActivity.class);
        pick(scan, R.id.activity_twodmscode_know, qr("https://notice.example/check?code=" + ZB));
        assertEquals(ZB_FIELDS, shown(scan, NoticeCheckActivity.class));
    }

    @Test
    public void biddingNoticeByCamera() throws Exception {
        // The property is set before the scanner starts, so the scanner decodes this picture
        // without any tap.
        System.setProperty("qrcode.camera.picture", qr("https://notice.example/check?code=" + ZB).getPath());
        TwoDmsCodeActivity scan = TestSupport.start(TwoDmsCodeActivity.class, null);
        assertEquals(ZB_FIELDS, shown(scan, NoticeCheckActivity.class));
    }

    @Test
    public void biddingNoticeByTypedCode() {
        TwoDmsCodeActivity scan = TestSupport.start(TwoDmsCodeActivity.class, null);
        // The input screen is opened from the scanner, and the typed ZB leads to the same check
        // screen as a picture does.
        InputActivity input = open(scan, R.id.activity_twodmscode_input, InputActivity.class);
        type(input, R.id.activity_input_et_code, R.id.activity_input_btn_query, ZB);
        assertEquals(ZB_FIELDS, shown(input, NoticeCheckActivity.class));
    }

    @Test
    public void biddingCheckRejectsPicturesAndTypedCodesItCannotUse() throws Exception {
        TwoDmsCodeActivity scan = TestSupport.start(TwoDmsCodeActivity.class, null);
        int know = R.id.activity_twodmscode_know;
        // qr(null) writes a plain white picture, which gives the no-code toast.
        toast("未发现二维码", () -> pick(scan, know, qr(null)));
        // A bare short code, and a code= text carrying a different code, both get the
        // wrong-picture toast.
        toast(PICK_AGAIN, () -> pick(scan, know, qr("ZBTZS2024000007")));
        toast(PICK_AGAIN, () -> pick(scan, know, qr("code=ZBTZS2024009999Z")));
        // None of the refused pictures started a result screen.
        assertNull(shadowOf(scan).getNextStartedActivity());
        InputActivity input = open(scan, R.id.activity_twodmscode_input, InputActivity.class);
        toast("请输入查验码", () -> type(input, R.id.activity_input_et_code, R.id.activity_input_btn_query, ""));
        // A typed code that is not empty but unknown gets INVALID rather than the empty-field
        // prompt.
        toast(INVALID, () -> type(input, R.id.activity_input_et_code, R.id.activity_input_btn_query, "ZBTZS2024009999Z"));
        assertNull(shadowOf(input).getNextStartedActivity());
        // The camera sees a short code as soon as the new scanner starts, which gives the
        // scan-again toast.
        System.setProperty("qrcode.camera.picture", qr("ZBTZS2024000007").getPath());
        toast(SCAN_AGAIN, () -> TestSupport.start(TwoDmsCodeActivity.class, null));
    }

    @Test
    public void inquiryNoticeFromAnAlbumPictureAndByCamera() throws Exception {
        MainActivity main = TestSupport.start(MainActivity.class, null);
        // The Home inquiry tile opens the inquiry scanner, which then takes the same album path as
        // the bidding one.
        NoBiddingNoticeActivity scan = open(main, R.id.fragment_home_noBiddingNotice, NoBiddingNoticeActivity.class);
        pick(scan, R.id.activity_noBiddingNotice_know, qr("https://notice.example/xj?code=" + XJ));
        assertEquals(XJ_FIELDS, shown(scan, NoBiddingNoticeCheckActivity.class));

        System.setProperty("qrcode.camera.picture", qr("https://notice.example/xj?code=" + XJ).getPath());
        // A second scanner instance, started with the camera property set, reaches the same check
        // screen without a tap.
        NoBiddingNoticeActivity camera = TestSupport.start(NoBiddingNoticeActivity.class, null);
        assertEquals(XJ_FIELDS, shown(camera, NoBiddingNoticeCheckActivity.class));
    }

    @Test
    public void biddingScannerLooksAgainAfterAShortCodeAndAFailedCheck() throws Exception {
        System.setProperty("qrcode.camera.picture", qr("ZBTZS2024000007").getPath());
        TwoDmsCodeActivity scan = TestSupport.start(TwoDmsCodeActivity.class, null);
        // The short code is refused with a toast while the scanner stays open.
        TestSupport.waitUntil(() -> SCAN_AGAIN.equals(ShadowToast.getTextOfLatestToast()));
        File valid = qr("https://notice.example/check?code=" + ZB);
        TestSupport.offline(() -> {
            System.setProperty("qrcode.camera.picture", valid.getPath());
            // Still offline, the valid code's check fails with the connection toast.
            TestSupport.waitUntil(() -> "连接服务器失败".equals(ShadowToast.getTextOfLatestToast()));
            return null;
        });
        // Back online, the same scanner, still seeing the valid picture, opens the check screen.
        // This shows that it went on scanning after the failure.
        assertEquals(ZB_FIELDS, shown(scan, NoticeCheckActivity.class));
    }

    @Test
    public void inquiryNoticeByTypedCode() {
        NoBiddingNoticeActivity scan = TestSupport.start(NoBiddingNoticeActivity.class, null);
        NoBiddingInputActivity input = open(scan, R.id.activity_noBiddingNotice_input, NoBiddingInputActivity.class);
        type(input, R.id.activity_noBiddingInput_et_code, R.id.activity_noBiddingInput_btn_query, XJ);
        assertEquals(XJ_FIELDS, shown(input, NoBiddingNoticeCheckActivity.class));
    }

    @Test
    public void inquiryCheckRejectsPicturesAndTypedCodesItCannotUse() throws Exception {
        NoBiddingNoticeActivity scan = TestSupport.start(NoBiddingNoticeActivity.class, null);
        int know = R.id.activity_noBiddingNotice_know;
        toast("未发现二维码", () -> pick(scan, know, qr(null)));
        // XJ.substring(1) drops the leading letter, so the picture holds a code one character
        // short.
        toast(PICK_AGAIN, () -> pick(scan, know, qr(XJ.substring(1))));
        toast(PICK_AGAIN, () -> pick(scan, know, qr("code=XJTZS209901010000000000000999")));
        assertNull(shadowOf(scan).getNextStartedActivity());
        NoBiddingInputActivity input = open(scan, R.id.activity_noBiddingNotice_input, NoBiddingInputActivity.class);
        int et = R.id.activity_noBiddingInput_et_code, query = R.id.activity_noBiddingInput_btn_query;
        toast("请输入查验码", () -> type(input, et, query, ""));
        toast(INVALID, () -> type(input, et, query, "XJTZS209901010000000000000999"));
        assertNull(shadowOf(input).getNextStartedActivity());
        // The camera path gets the same short inquiry code and gives the scan-again toast.
        System.setProperty("qrcode.camera.picture", qr(XJ.substring(1)).getPath());
        toast(SCAN_AGAIN, () -> TestSupport.start(NoBiddingNoticeActivity.class, null));
    }

    @Test
    public void inquiryScannerLooksAgainAfterAShortCode() throws Exception {
        System.setProperty("qrcode.camera.picture", qr(XJ.substring(1)).getPath());
        NoBiddingNoticeActivity scan = TestSupport.start(NoBiddingNoticeActivity.class, null);
        TestSupport.waitUntil(() -> SCAN_AGAIN.equals(ShadowToast.getTextOfLatestToast()));
        // Swapping the property while the scanner runs lets it find the valid code after refusing
        // the short one.
        System.setProperty("qrcode.camera.picture", qr("https://notice.example/xj?code=" + XJ).getPath());
        assertEquals(XJ_FIELDS, shown(scan, NoBiddingNoticeCheckActivity.class));
    }

    /** A PNG in the pictures folder holding the QR code of text (none when text is null). */
    private static File qr(String text) throws Exception {
        // The canvas is 300x300 and white. With null text nothing is drawn, so the picture holds
        // no code.
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFFFFFF);
        if (text != null) {
            // The encoder returns a 300x300 matrix that includes the margin, and each set cell
            // becomes an opaque black pixel.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            for (int x = 0; x < 300; x++) {
                for (int y = 0; y < 300; y++) {
                    if (matrix.get(x, y)) {
                        bitmap.setPixel(x, y, 0xFF000000);
                    }
                }
            }
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // A nanoTime name keeps every picture distinct, because pick finds its picture by file
        // name in the picker.
        File file = new File(dir, "qr" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the decoder sees the pixels exactly as drawn; the quality
            // argument does not change a PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Opens the album from the screen, taps the picture in the picker and hands its answer back. */
    private static void pick(Activity screen, int albumId, File picture) {
        TestSupport.click(screen.findViewById(albumId));
        // The intent for the picker serves both to start it and as the request its result answers.
        Intent ask = shadowOf(screen).getNextStartedActivity();
        BGAPhotoPickerActivity picker = TestSupport.start(BGAPhotoPickerActivity.class, ask);
        ListView list = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        int position = 0;
        // Adapter items are compared with the file name, and qr's unique name makes this stop at
        // the one picture.
        while (!picture.getName().equals(list.getAdapter().getItem(position))) {
            position++;
        }
        shadowOf(list).performItemClick(position);
        // The picker's result code and intent are handed to the screen by hand, as if the picker
        // had returned to it.
        shadowOf(screen).receiveResult(ask, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static void type(Activity input, int codeId, int queryId, String code) {
        ((EditText) input.findViewById(codeId)).setText(code);
        TestSupport.click(input.findViewById(queryId));
    }

    private static void toast(String expected, ThrowingRunnable action) throws Exception {
        // Counting toasts before the action lets a repeat of the same message still be waited for.
        // The newest toast must then read expected.
        int before = ShadowToast.shownToastCount();
        action.run();
        TestSupport.waitUntil(() -> ShadowToast.shownToastCount() > before);
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    private static <T extends Activity> T open(Activity from, int viewId, Class<T> screen) {
        TestSupport.click(from.findViewById(viewId));
        // TestSupport.next takes the screen the tap started and starts it, so the caller can work
        // on it directly.
        return TestSupport.next(from, screen);
    }

    /** Waits for the result screen the reply opens, starts it and returns the texts it shows below its title. */
    private static List<String> shown(Activity from, Class<? extends Activity> screen) {
        // The one-element array lets the lambda keep the intent it polled. Intents without a
        // component are skipped until the explicit one arrives.
        Intent[] started = new Intent[1];
        TestSupport.waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null
                && started[0].getComponent() != null); // the home screen's permission request comes first
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        Activity check = TestSupport.start(screen, started[0]);
        List<String> texts = TestSupport.texts(check.findViewById(android.R.id.content));
        // Only the texts after the title are returned, so header texts stay out of the field list.
        return texts.subList(texts.indexOf("通知书查验") + 1, texts.size());
    }

    /**
     * This interface lets toast take actions that throw checked exceptions, such as the ones that
     * call qr.
     */
    private interface ThrowingRunnable {
        void run() throws Exception;
    }
}
