/*
 * Robolectric test that the about, certificate application and terms screens show their content.
 * The about screen sets a header title and a text, while the other two load a bundled HTML asset
 * into a WebView. assertPage checks both that the WebView was given the asset's file URL and that
 * the asset can be opened and is not empty.
 */
package com.dranemex.zsjztb.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.dranemex.zsjztb.TestSupport;
import com.dranemex.zsjztb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {

    @Test
    public void aboutUsHowToApplyAndTermsOfServiceShowTheirPages() throws Exception {
        SetActivity set = TestSupport.start(SetActivity.class, null);
        TestSupport.click(set.findViewById(R.id.activity_set_rl_we));
        AboutUsActivity about = TestSupport.next(set, AboutUsActivity.class);
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.header_title_content)).getText().toString());
        assertTrue(((TextView) about.findViewById(R.id.activity_aboutus_tv)).getText().toString().contains("招标采购"));

        LoginActivity login = TestSupport.start(LoginActivity.class, null);
        // The application page is reached through the link on the login screen.
        TestSupport.click(login.findViewById(R.id.activity_login_tvTransactCert));
        TransactCertActivity apply = TestSupport.next(login, TransactCertActivity.class);
        assertPage(apply.findViewById(R.id.activity_transactCert_webView), "transactcert.html");

        ServiceActivity terms = TestSupport.start(ServiceActivity.class, null);
        assertPage(terms.findViewById(R.id.activity_service_webView), "service.html");
    }

    private static void assertPage(WebView web, String asset) throws Exception {
        assertEquals("file:///android_asset/" + asset, shadowOf(web).getLastLoadedUrl());
        // open throws if the asset is missing, and read gives -1 for an empty one, so either case
        // fails the test.
        assertTrue(web.getContext().getAssets().open(asset).read() > 0);
    }
}
