// Stand-in for the payment SDK's B2B payment screen: a web view whose results the project's ChannelDispatcher handles.
package com.phonepe.intent.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import app.b2b.B2BViewModel;
import app.channel.ChannelDispatcher;
import app.sdk.PhonePeSdk;

public class B2BPGActivity extends Activity {
    public WebView u;
    public B2BViewModel B;
    /** True once the intent URL's app was launched. */
    public boolean C;
    /** The SDK's object factory, or null when the SDK was not set up. */
    public Object v;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        u = new WebView(this);
        u.setVisibility(View.INVISIBLE);
        setContentView(u);
        v = PhonePeSdk.objectFactory;
        B = new B2BViewModel();
        B.status.observeForever(new ChannelDispatcher(this, 0));
    }

    public void m(String url) {
        u.loadUrl(url);
    }

    public void n(Intent data, int resultCode) {
        setResult(resultCode, data);
        finish();
    }

    /** Finishes cancelled, with the error code and its detail (may be null) in the result. */
    public void o(String code, String detail) {
        Intent data = new Intent();
        data.putExtra("key_error_code", code);
        data.putExtra("key_error_detail", detail);
        n(data, RESULT_CANCELED);
    }
}
