// Stand-in for the payment SDK's transaction screen: a progress view x over the page view u.
package com.phonepe.intent.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class TransactionActivity extends Activity {
    public View x;
    public View u;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        u = new WebView(this);
        x = new ProgressBar(this);
        x.setVisibility(View.GONE);
        FrameLayout root = new FrameLayout(this);
        root.addView(u);
        root.addView(x);
        setContentView(root);
    }
}
