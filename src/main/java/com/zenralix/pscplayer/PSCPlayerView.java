/*
 * A WebRTC SurfaceViewRenderer that owns a StreamController and forwards most public calls to it.
 * Protocol and hardware-decoder choice are copied from the static defaults when a view is built,
 * so later global setters affect only new views. Controller events pass through fixed callback
 * objects to whatever listener is set at that moment, and error and focus events also change the
 * view's focus. Attaching sets up the controller and, in software mode, an EGL renderer; detaching
 * releases both.
 */
package com.zenralix.pscplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.zenralix.pscplayer.packets.ControlResponse;
import com.zenralix.pscplayer.packets.LoginResponse;
import com.zenralix.pscplayer.packets.LoginResponseRtc;

import org.webrtc.EglBase;
import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;

public class PSCPlayerView extends SurfaceViewRenderer  {

    private static final String TAG = PSCPlayerView.class.getSimpleName();
    private static PSCPlayerProtocol globalProtocol = PSCPlayerProtocol.WEBRTC;
    private static boolean globalHardwareDecoder = true;
    private PSCPlayerProtocol protocol;
    private FpsListener fpsListener;
    private PlayerListener listener;
    private boolean captureBack;
    private boolean hardwareDecoder;
    private StreamController decoder;
    private EglBase eglBase;

    /**
     * A single object is handed to the controller, so setFPSListener can swap or clear the target
     * later; a null listener drops the value.
     */
    private FpsListener fpsCallback = new FpsListener() {
            @Override
            public void onFpsChanged(int fps) {
                if (fpsListener != null) {
                    fpsListener.onFpsChanged(fps);
                }
            }
        };

    /**
     * Forwards each event to the current listener and drops it when none is set.
     */
    private PlayerListener playerCallback = new PlayerListener() {

            @Override
            public void onCaptureChanged(boolean capture) {
                if (listener != null) {
                    listener.onCaptureChanged(capture);
                }
            }

            @Override
            public void onFocusLost(ControlResponse id) {
                if (listener != null) {
                    listener.onFocusLost(id);
                }
            }

            @Override
            public void onError(ControlResponse error) {
                // Makes the view unfocusable before forwarding, so it stops taking key focus after
                // an error.
                setFocusable(false);
                setFocusableInTouchMode(false);
                clearFocus();
                if (listener != null) {
                    listener.onError(error);
                }
            }

            @Override
            public void onWarning(ControlResponse warning) {
                if (listener != null) {
                    listener.onWarning(warning);
                }
            }

            @Override
            public void onFocusGained(ControlResponse id) {
                // Makes the view focusable and asks for focus before forwarding the event.
                setFocusable(true);
                setFocusableInTouchMode(true);
                requestFocus();
                if (listener != null) {
                    listener.onFocusGained(id);
                }
            }

            @Override
            public void onHeartbeat(LoginResponseRtc heartbeat) {
                if (listener != null) {
                    listener.onHeartbeat(heartbeat);
                }
            }

            @Override
            public void onClosed() {
                if (listener != null) {
                    listener.onClosed();
                }
            }

            @Override
            public void onNotify(LoginResponse response) {
                if (listener != null) {
                    listener.onNotify(response);
                }
            }

            @Override
            public void onStatus(ControlResponse status) {
                if (listener != null) {
                    listener.onStatus(status);
                }
            }

            @Override
            public void onLog(String text, boolean error) {
                if (listener != null) {
                    listener.onLog(text, error);
                }
            }
        };

    public PSCPlayerView(Context context) {
        super(context);
        initDefaults();
    }

    /**
     * initRenderer must run first, because the setters below forward to the controller it creates.
     */
    private void initDefaults() {
        this.protocol = globalProtocol;
        this.hardwareDecoder = globalHardwareDecoder;
        initRenderer();
        // ORs the level bits of every decoder that is both hardware accelerated and
        // secure-capable. For example, levels 1 and 4 give 5.
        int flags = 0;
        for (DecoderCapabilities.DecoderInfo info : DecoderCapabilities.getDecoders(getContext())) {
            if (info.hardwareAccelerated && info.secureSupported) {
                flags |= info.level;
            }
        }
        setSupportedVideoCodecs(flags);
        setAudioCodec(29);
        // The view handles back-key capture by default.
        this.captureBack = true;
    }

    /**
     * The connection is released and the controller dropped. The EGL context exists only in
     * software mode and is released after the renderer.
     */
    private void releaseDecoder() {
        if (decoder != null) {
            decoder.releaseConnection();
            decoder = null;
        }
        if (eglBase != null && !hardwareDecoder) {
            super.release();
            eglBase.release();
            eglBase = null;
        }
    }

    /**
     * Creates only what is missing, so the call from onAttachedToWindow after construction adds
     * nothing twice. In hardware mode no EGL context is set up.
     */
    private void initRenderer() {
        if (decoder == null) {
            decoder = new StreamController(this, playerCallback, fpsCallback);
        }
        if (eglBase == null && !hardwareDecoder) {
            eglBase = EglBase.create();
            this.init(eglBase.getEglBaseContext(), null);
            setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
            setEnableHardwareScaler(false);
        }
    }

    public static void setGlobalProtocol(PSCPlayerProtocol protocol) {
        globalProtocol = protocol;
    }

    /**
     * Requires decoder to be non-null, which holds from construction until detach.
     */
    public void setDisplaySize(int width, int height) {
        decoder.setQuality(width, height);
    }

    /**
     * Forwards to scheduleStreamStart when a controller exists.
     */
    public void pauseRendering() {
        if (decoder != null) {
            decoder.scheduleStreamStart();
        }
    }

    public void clearFrames() {
        // Forwards to scheduleLogin without a null check.
        decoder.scheduleLogin();
    }

    public void resetDecoder() {
        if (decoder != null) {
            decoder.scheduleControlStop();
        }
    }

    public boolean isHardwareDecoder() {
        return hardwareDecoder;
    }

    public PSCPlayerProtocol getProtocol() {
        return protocol;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initRenderer();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseDecoder();
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
    }

    /**
     * Forwards the value to the controller's setFrameRate.
     */
    public void setAudioCodec(int codec) {
        decoder.setFrameRate(codec);
    }

    public void setCaptureBack(boolean capture) {
        captureBack = capture;
    }

    public void setFPSListener(FpsListener l) {
        fpsListener = l;
    }

    public void setInputControllerListener(TouchCallback callback) {
        decoder.setSessionListener(callback);
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    public void setSupportedVideoCodecs(int codecs) {
        decoder.setCodecMask(codecs);
    }

    public static void setGlobalHardwareDecoder(boolean decoder) {
        globalHardwareDecoder = decoder;
    }

    public void startDecoder() {
        if (decoder != null) {
            decoder.scheduleStatsRequest();
        }
    }

    /**
     * Exceptions from sendHeartbeat are logged, not thrown.
     */
    public void stopDecoder() {
        if (decoder != null) {
            try {
                decoder.sendHeartbeat();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only stores the connection parameters; startPlayback is what calls the controller's connect.
     */
    public void connect(String host, int port, String desc, String name, String pass) {
        decoder.setConnectParams(host, port, desc, name, pass);
    }

    public void startPlayback() {
        if (decoder != null) {
            decoder.connect();
        }
    }

    public void sendInput(int x, int y) {
        if (decoder != null) {
            decoder.dispatchMotion(x, y);
        }
    }

    public PSCPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaults();
    }

    /**
     * When capture is off, returns false so the caller handles the key itself.
     */
    public boolean handleKeyEvent(KeyEvent keyEvent) {
        if (captureBack) {
            return decoder.dispatchKey(keyEvent);
        }
        return false;
    }
}
