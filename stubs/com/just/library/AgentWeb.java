// Stand-in for the AgentWeb library (not served by the registry): puts a WebView, with a thin progress bar on top, into the given parent and loads the URL.
package com.just.library;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {

    private ViewGroup parent;
    private ViewGroup.LayoutParams params;
    private boolean indicator;
    private WebView webView;

    // The page is built in the parent's context, so the activity or fragment only starts the chain.
    public static AgentWeb with(Activity activity) {
        return new AgentWeb();
    }

    public static AgentWeb with(Fragment fragment) {
        return new AgentWeb();
    }

    public AgentWeb setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
        this.parent = parent;
        this.params = params;
        return this;
    }

    public AgentWeb useDefaultIndicator() {
        indicator = true;
        return this;
    }

    // The bar keeps the platform's default color.
    public AgentWeb defaultProgressBarColor() {
        return this;
    }

    public AgentWeb createAgentWeb() {
        Context context = parent.getContext();
        FrameLayout frame = new FrameLayout(context);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        frame.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (indicator) {
            final ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            frame.addView(bar, ViewGroup.LayoutParams.MATCH_PARENT, (int) (3 * context.getResources().getDisplayMetrics().density));
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    bar.setProgress(progress);
                    bar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
                }
            });
        }
        parent.addView(frame, params);
        return this;
    }

    public AgentWeb ready() {
        return this;
    }

    // With no URL the page stays blank.
    public AgentWeb go(String url) {
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        return this;
    }
}
