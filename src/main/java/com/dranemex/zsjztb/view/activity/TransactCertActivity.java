/*
 * Shows a how-to page for getting a digital certificate, loaded from an HTML file bundled in the
 * app's assets, under the shared header bar whose left area closes the screen.
 */
package com.dranemex.zsjztb.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranemex.zsjztb.R;

public class TransactCertActivity extends AppCompatActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById there searches it.
        setContentView(R.layout.activity_transactcert);

        initView();
    }

    private void initView() {
        // 顶部栏
        RelativeLayout header_title_left = findViewById(R.id.header_title_left);
        ImageView header_title_back = findViewById(R.id.header_title_back);
        TextView header_title_content = findViewById(R.id.header_title_content);
        ImageView header_title_next = findViewById(R.id.header_title_next);
        RelativeLayout header_title_right = findViewById(R.id.header_title_right);
        // 标题
        header_title_content.setText("如何办理数字证书");

        header_title_left.setOnClickListener(this);

        WebView webView = findViewById(R.id.activity_transactCert_webView);
        webView.loadUrl("file:///android_asset/transactcert.html");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_title_left:
                finish();
                break;
            default:
                break;
        }
    }
}
