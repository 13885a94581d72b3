/*
 * Abstract base that exposes a layout's WebView as mWebView. The protected constructor first
 * passes component, root and local field count to ViewDataBinding, then stores the view for
 * callers.
 */
package com.mirivik.aigame.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

abstract public class WebViewBinding extends ViewDataBinding {
    // views
    @NonNull
    public final WebView mWebView;

    protected WebViewBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout root1
        , TextView errorView
        , ProgressBar progressBar
        , WebView webView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mWebView = webView;
    }

}
