/*
 * Shows the service terms page bundled in the app's assets, inside a plain WebView under the
 * shared header. The header's left area closes the screen. Unlike the other screens here, it does
 * not use BaseActivity or a presenter.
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

public class ServiceActivity extends AppCompatActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because the findViewById calls there search it.
        setContentView(R.layout.activity_service);
        initView();
    }

    private void initView() {
        RelativeLayout layoutLeft = (RelativeLayout) findViewById(R.id.header_title_left);
        ImageView back = (ImageView) findViewById(R.id.header_title_back);
        TextView txtTitle = (TextView) findViewById(R.id.header_title_content);
        ImageView next = (ImageView) findViewById(R.id.header_title_next);
        RelativeLayout layoutRight = (RelativeLayout) findViewById(R.id.header_title_right);
        txtTitle.setText("服务条款");
        layoutLeft.setOnClickListener(this);

        WebView webView = (WebView) findViewById(R.id.activity_service_webView);

        String url = "file:///android_asset/service.html";
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.header_title_left) {
            finish();
        }
    }
}
