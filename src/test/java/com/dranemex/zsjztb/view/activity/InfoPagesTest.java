package com.dranemex.zsjztb.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dranemex.zsjztb.JobSupport;
import com.dranemex.zsjztb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {

    @Test
    public void aboutUsHowToApplyAndTermsOfServiceShowTheirPages() throws Exception {
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        JobSupport.click(set.findViewById(R.id.activity_set_rl_we));
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, next(set, AboutUsActivity.class)).setup().get();
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.header_title_content)).getText().toString());
        assertTrue(((TextView) about.findViewById(R.id.activity_aboutus_tv)).getText().toString().contains("招标采购"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        JobSupport.click(login.findViewById(R.id.activity_login_tvTransactCert));
        TransactCertActivity apply = Robolectric.buildActivity(TransactCertActivity.class,
                next(login, TransactCertActivity.class)).setup().get();
        assertPage(apply.findViewById(R.id.activity_transactCert_webView), "transactcert.html");

        ServiceActivity terms = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        assertPage(terms.findViewById(R.id.activity_service_webView), "service.html");
    }

    private static Intent next(android.app.Activity from, Class<?> screen) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    private static void assertPage(WebView web, String asset) throws Exception {
        assertEquals("file:///android_asset/" + asset, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getContext().getAssets().open(asset).read() > 0);
    }
}
