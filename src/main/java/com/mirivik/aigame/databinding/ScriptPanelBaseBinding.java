package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the script panel with its four included states.
 */
public abstract class ScriptPanelBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final GuideLoginBinding guideLogin;
    @NonNull
    public final ShowScriptBinding showScript;
    @NonNull
    public final LoadingOverlayBaseBinding loadingOverlay;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final LinearLayout scriptLayout;
    @NonNull
    public final ScriptWebviewBinding scriptWebview;

    protected ScriptPanelBaseBinding(Object bindingComponent, View root, int localFieldCount
        , FrameLayout contentFrame
        , GuideLoginBinding guideLogin
        , ShowScriptBinding showScript
        , LoadingOverlayBaseBinding loadingOverlay
        , FrameLayout rootLayout
        , LinearLayout scriptLayout
        , ScriptWebviewBinding scriptWebview) {
        super(bindingComponent, root, localFieldCount);
        this.contentFrame = contentFrame;
        this.guideLogin = guideLogin;
        setContainedBinding(this.guideLogin);
        this.showScript = showScript;
        setContainedBinding(this.showScript);
        this.loadingOverlay = loadingOverlay;
        setContainedBinding(this.loadingOverlay);
        this.rootLayout = rootLayout;
        this.scriptLayout = scriptLayout;
        this.scriptWebview = scriptWebview;
        setContainedBinding(this.scriptWebview);
    }
}
