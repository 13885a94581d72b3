/*
 * Drives one streaming session over a PacketDispatcher, which is an ENetClient or a PeerSession
 * depending on the view's protocol. Surface callbacks, the connect thread and incoming control
 * packets post numbered messages to a main-looper Handler, and the package-level schedule methods
 * also post work there, so state changes run on the main thread in order. A session moves through
 * connect, a login command and its reply, then decoder and input start plus the stream config,
 * then optional control. Decoder start waits until both the login reply and a ready surface exist.
 * Media and input handlers attach to fixed channel numbers.
 */
package com.zenralix.pscplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.zenralix.pscplayer.packets.ControlCommand;
import com.zenralix.pscplayer.packets.ControlResponse;
import com.zenralix.pscplayer.packets.HwcCommand;
import com.zenralix.pscplayer.packets.IceCandidateCommand;
import com.zenralix.pscplayer.packets.LoginCommand;
import com.zenralix.pscplayer.packets.LoginResponse;
import com.zenralix.pscplayer.packets.LoginResponseRtc;
import com.zenralix.pscplayer.packets.Packet;
import com.zenralix.pscplayer.packets.SdpCommand;
import com.zenralix.pscplayer.packets.StartStreamCommand;
import com.zenralix.pscplayer.packets.StartStreamRtcCommand;
import com.zenralix.pscplayer.packets.UnsolError;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 流控制器
 */
class StreamController implements SurfaceHolder.Callback {

    /**
     * Handed to each PointerTouchListener in startInput; setting it later only reaches the next
     * startInput.
     */
    private TouchCallback sessionListener;
    /**
     * The usual path is DISCONNECTED, CONNECTING, CONNECTED, LOGIN, STREAMING, CONTROLLING. ZOMBIE
     * follows a refused login or a command-3 packet, and message 7 drops back to LOGIN.
     */
    private enum ConnectionState {
        DISCONNECTED,
        CONNECTING,
        CONNECTED,
        LOGIN,
        STREAMING,
        CONTROLLING,
        ZOMBIE
    }
    /**
     * 连接参数
     */
    private static class ConnectParams {
        String host;
        int port;
        String deviceId;
        String accessToken;
        String signalingUrl;
    }

    private PSCPlayerView playerView;
    private SurfaceHolder surfaceHolder;
    private PacketDispatcher connection;
    private PSCPlayerProtocol protocol;
    private ConnectionState state;
    private PlayerListener callbacks;
    private FpsListener statsCallbacks;
    /**
     * The codec bit chosen by highestCodecBit from the ENET login reply. It is sent as the first
     * StartStreamCommand byte and reset to 0 by message 5.
     */
    private int codecDepth = 0;
    /**
     * Filters the server's videoCodecs bits; the default 3 keeps only bits 0 and 1.
     */
    private int codecMask = 3;
    private int frameRate = 29;
    private int quality = 11;
    private int bitrate = 64;
    private ConnectParams connectParams;
    private LoginResponse enetInfo;
    private LoginResponseRtc webrtcInfo;
    private StartStreamCommand enetStreamConfig;
    private StartStreamRtcCommand webrtcStreamConfig;
    private boolean hasConnectParams;
    private boolean surfaceReady;
    /**
     * Set by scheduleLogin when the surface is not ready. Message 0 or message 4 then performs the
     * deferred start once both the login and the surface exist.
     */
    private boolean loginPending;
    /**
     * Set when the surface goes away during CONNECTING, so that message 2 calls notifyStateChanged
     * instead of onCaptureChanged after a successful open.
     */
    private boolean connectPending;
    private VideoStreamDecoder videoDecoder;
    private AudioDecoder audioDecoder;
    private PointerTouchListener inputHandler;
    private SensorForwarder sensorForwarder;
    private StringEventDispatcher textForwarder;
    /**
     * All state transitions run here on the main looper. Messages 0 and 1 are surface created and
     * destroyed, 2 is the connect result in arg1, 3 is transport closed, 4 is the login reply, and
     * 5 to 9 are control packets with command codes 3, 2, 5, 6 and 7.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0: {
                    surfaceReady = true;
                    surfaceHolder = playerView.getHolder();
                    // Completes a login that scheduleLogin deferred because the surface was
                    // missing; startDecoders needs the surfaceHolder set just above.
                    if (state == ConnectionState.LOGIN && loginPending) {
                        loginPending = false;
                        startDecoders();
                        startInput();
                        sendStreamConfig();
                    }
                    break;
                }
                case 1: {
                    surfaceReady = false;
                    surfaceHolder = null;
                    // What a lost surface means depends on how far the session got: nothing
                    // happens before connecting, it is remembered while connecting, and otherwise
                    // the session is wound down.
                    if (state == ConnectionState.DISCONNECTED) {
                        return;
                    }
                    else if (state == ConnectionState.CONNECTING) {
                        connectPending = true;
                    }
                    else if (state == ConnectionState.CONNECTED) {
                        notifyStateChanged();
                    }
                    else {
                        // From LOGIN onward, the session is asked to end with command 3.
                        scheduleDisconnect();
                    }
                    break;
                }
                case 2: {
                    if (message.arg1 != 0) {
                        state = ConnectionState.CONNECTED;
                    } else {
                        state = ConnectionState.DISCONNECTED;
                        // A failed open leaves no transport, so the send helpers later see null
                        // and skip.
                        connection = null;
                    }
                    boolean wasConnecting = connectPending;
                    connectPending = false;
                    // onCaptureChanged is skipped only when the surface vanished during connecting
                    // and the open succeeded; a failed open still reports false.
                    if (wasConnecting && state == ConnectionState.CONNECTED) {
                        notifyStateChanged();
                    } else {
                        callbacks.onCaptureChanged(message.arg1 != 0);
                    }
                    break;
                }
                case 3: {
                    state = ConnectionState.DISCONNECTED;
                    callbacks.onClosed();
                    break;
                }
                case 4: {
                    if (protocol == PSCPlayerProtocol.ENET) {
                        enetInfo = (LoginResponse) message.obj;
                        if (enetInfo.status == 0) {
                            // The codec bit is picked from the reply before any stream config is
                            // built.
                            codecDepth = highestCodecBit();
                            state = ConnectionState.LOGIN;
                            if (surfaceReady && loginPending) {
                                loginPending = false;
                                startDecoders();
                                startInput();
                                sendStreamConfig();
                            }
                        } else {
                            // A nonzero status means the login was refused; ZOMBIE then triggers
                            // notifyStateChanged below.
                            state = ConnectionState.ZOMBIE;
                        }
                        callbacks.onNotify(enetInfo);
                    } else if (protocol == PSCPlayerProtocol.WEBRTC) {
                        webrtcInfo = (LoginResponseRtc) message.obj;
                        if (webrtcInfo.status == 0) {
                            state = ConnectionState.LOGIN;
                            if (surfaceReady && loginPending) {
                                loginPending = false;
                                startDecoders();
                                startInput();
                                sendStreamConfig();
                            }
                        } else {
                            state = ConnectionState.ZOMBIE;
                        }
                        callbacks.onHeartbeat(webrtcInfo);
                    } else {
                        // Any other protocol value cannot complete a login.
                        state = ConnectionState.ZOMBIE;
                    }
                    if (state == ConnectionState.ZOMBIE) {
                        notifyStateChanged();
                    }
                    break;
                }
                case 5: {
                    // Drops the login data and codec bit, so nothing from this login carries into
                    // a later stream config.
                    enetInfo = null;
                    webrtcInfo = null;
                    codecDepth = 0;
                    state = ConnectionState.ZOMBIE;
                    ControlResponse errResponse = (ControlResponse) message.obj;
                    callbacks.onError(errResponse);
                    notifyStateChanged();
                    break;
                }
                case 6: {
                    ControlResponse startResponse = (ControlResponse) message.obj;
                    if (startResponse.status == 0) {
                        // On a nonzero status the state is left as it was; the listener still
                        // receives the response.
                        state = ConnectionState.STREAMING;
                    }
                    callbacks.onFocusGained(startResponse);
                    break;
                }
                case 7: {
                    enetStreamConfig = null;
                    webrtcStreamConfig = null;
                    state = ConnectionState.LOGIN;
                    // Exceptions while tearing down are printed so that onWarning is still
                    // delivered. Dropping the configs and returning to LOGIN lets a new stream
                    // config follow.
                    try {
                        stopDecoders();
                        clearControlListener();
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    ControlResponse warnResponse = (ControlResponse) message.obj;
                    callbacks.onWarning(warnResponse);
                    break;
                }
                case 8: {
                    ControlResponse focusResponse = (ControlResponse) message.obj;
                    if (focusResponse.status == 0) {
                        state = ConnectionState.CONTROLLING;
                    } else {
                        // A refused control request posts command 7. It is sent only if the state
                        // is CONTROLLING when the posted runnable runs.
                        scheduleControlStop();
                    }
                    callbacks.onFocusLost(focusResponse);
                    break;
                }
                case 9: {
                    // Ends control: the state goes back to STREAMING and the input handlers are
                    // detached.
                    state = ConnectionState.STREAMING;
                    stopInput();
                    ControlResponse stopResponse = (ControlResponse) message.obj;
                    callbacks.onStatus(stopResponse);
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Runs on a new thread started by connect(), which keeps the open call off the main looper.
     * The outcome returns to the handler as message 2, with arg1 set to 1 for success.
     */
    private Runnable connectRunnable = new Runnable() {
        public void run() {
            boolean opened;
            if (protocol == PSCPlayerProtocol.ENET) {
                connection = new ENetClient();
                opened = ((ENetClient) connection).connect(connectParams.host, connectParams.port,
                        closedListener);
            } else {
                // The view is passed as a render target only for software decoding; with hardware
                // decoding, null is passed.
                connection = new PeerSession(playerView.getContext(), callbacks,
                        playerView.isHardwareDecoder() ? null : playerView);
                opened = ((PeerSession) connection).open(connectParams.signalingUrl,
                        closedListener);
            }
            if (opened && connection != null) {
                // Control packets arrive on channel 0; this handler is attached only after a
                // successful open.
                connection.setChannelHandler(0, packetListener);
            }
            handler.obtainMessage(2, opened ? 1 : 0, 0).sendToTarget();
        }
    };
    /**
     * Runs on whichever thread the dispatcher delivers packets on. Replies that change state are
     * forwarded to the handler as messages. WEBRTC codes 8 (ICE candidate), 9 (SDP offer) and 10
     * (error) are applied to the PeerSession right here.
     */
    private PacketDispatcher.PacketHandler packetListener = new PacketDispatcher.PacketHandler() {
        public void handle(Packet packet) {
            ControlResponse response = new ControlResponse(packet);
            byte code = response.command;
            // Command 1 is the login reply; it is parsed per protocol into the type that message 4
            // casts to.
            if (code == 1) {
                if (protocol == PSCPlayerProtocol.ENET) {
                    LoginResponse loginInfo = new LoginResponse(packet);
                    handler.obtainMessage(4, loginInfo).sendToTarget();
                } else {
                    LoginResponseRtc rtcInfo = new LoginResponseRtc(packet);
                    handler.obtainMessage(4, rtcInfo).sendToTarget();
                }
            } else if (code == 3) {
                handler.obtainMessage(5, response).sendToTarget();
            } else if (code == 2) {
                handler.obtainMessage(6, response).sendToTarget();
            } else if (code == 5) {
                handler.obtainMessage(7, response).sendToTarget();
            } else if (code == 6) {
                handler.obtainMessage(8, response).sendToTarget();
            } else if (code == 7) {
                handler.obtainMessage(9, response).sendToTarget();
            } else if (protocol == PSCPlayerProtocol.WEBRTC) {
                PeerSession session = (PeerSession) connection;
                byte code2 = response.command;
                if (code2 == 8) {
                    IceCandidateCommand candidate = new IceCandidateCommand(packet);
                    session.addRemoteCandidate(candidate);
                } else if (code2 == 9) {
                    SdpCommand offer = new SdpCommand(packet);
                    session.setRemoteOffer(offer);
                } else if (code2 == 10) {
                    UnsolError warning = new UnsolError(packet);
                    callbacks.onLog(warning.message, warning.terminate);
                    // A terminating error asks the session to end through command 3.
                    if (warning.terminate) {
                        scheduleDisconnect();
                    }
                }
            }
        }
    };
    /**
     * Channel 8 carries a frame rate as a little-endian int in the first 4 bytes; for example, 3C
     * 00 00 00 gives 60. Shorter payloads are ignored.
     */
    private PacketDispatcher.PacketHandler statsListener = new PacketDispatcher.PacketHandler() {
        public void handle(Packet packet) {
            byte[] payload = packet.data;
            if (payload != null && payload.length >= 4) {
                ByteBuffer buffer = ByteBuffer.wrap(payload);
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                int fps = buffer.getInt();
                statsCallbacks.onFpsChanged(fps);
            }
        }
    };
    private PacketDispatcher.PacketHandler rotationListener = new PacketDispatcher.PacketHandler() {
        public void handle(Packet packet) {
            HwcCommand hwc = new HwcCommand(packet);
            if (hwc.command == 3) {
                String msg = "Rotation changed to " + hwc.value;
            }
        }
    };
    /**
     * Transport close goes through message 3, so setting DISCONNECTED and calling onClosed happen
     * on the main thread.
     */
    private PacketDispatcher.Callback closedListener = new PacketDispatcher.Callback() {
        public void onComplete() {
            handler.obtainMessage(3).sendToTarget();
        }
    };

    /**
     * 构造函数
     * @param playerView 播放器视图
     * @param listener 回调监听器
     * @param fpsListener 帧率监听器
     */
    StreamController(PSCPlayerView playerView, PlayerListener listener, FpsListener fpsListener) {
        // The protocol is read once here, so a later change on the view does not switch this
        // session. Registering as the surface callback routes surface creation and destruction
        // into messages 0 and 1.
        this.playerView = playerView;
        this.protocol = this.playerView.getProtocol();
        this.state = ConnectionState.DISCONNECTED;
        this.connectParams = null;
        this.enetStreamConfig = null;
        this.webrtcStreamConfig = null;
        this.hasConnectParams = false;
        this.surfaceReady = false;
        this.callbacks = listener;
        this.statsCallbacks = fpsListener;
        this.surfaceHolder = playerView.getHolder();
        this.surfaceHolder.addCallback(this);
    }
    /**
     * 当 Surface 创建时调用
     */
    public void surfaceCreated(SurfaceHolder holder) {
        // Surface events are queued rather than handled inline, so they are processed in order
        // with the network messages.
        this.handler.obtainMessage(0).sendToTarget();
    }
    /**
     * 当 Surface 销毁时调用
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.handler.obtainMessage(1).sendToTarget();
    }
    /**
     * 当 Surface 大小改变时调用
     */
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }
    /**
     * 获取最高编解码器标志
     * @return 编解码器标志
     */
    private int highestCodecBit() {
        // Returns the highest set bit among 0x10, 8, 4, 2 and 1 of videoCodecs filtered by
        // codecMask, or 0 if none is set. With videoCodecs 0x1F and codecMask 3, masked is 3 and
        // the result is 2.
        int masked = this.enetInfo.videoCodecs & this.codecMask;
        if ((masked & 0x10) != 0) {
            return 0x10;
        }
        else if ((masked & 8) != 0) {
            return 8;
        }
        else if ((masked & 4) != 0) {
            return 4;
        }
        else if ((masked & 2) != 0) {
            return 2;
        }
        return (masked & 1) != 0 ? 1 : 0;
    }
    /**
     * 发送登录命令
     */
    private void sendDisplaySize() {
        // Builds a LoginCommand from deviceId and accessToken and sends it; when there is no
        // transport, nothing is sent.
        LoginCommand login = new LoginCommand(this.connectParams.deviceId,
            this.connectParams.accessToken);
        PacketDispatcher transport = this.connection;
        if (transport != null) {
            Packet packet = login.toPacket();
            transport.sendPacket(packet);
        }
    }
    /**
     * 发送流配置命令
     */
    private void sendStreamConfig() {
        if (this.protocol == PSCPlayerProtocol.ENET) {
            // Each int is narrowed to a byte, so values above 127 wrap; for example, 200 is sent
            // as -56. With the defaults, the last three bytes are 11, 29 and 64.
            this.enetStreamConfig = new StartStreamCommand(
                (byte) this.codecDepth,
                (byte) this.quality,
                (byte) this.frameRate,
                (byte) this.bitrate);
            PacketDispatcher transport = this.connection;
            if (transport != null) {
                Packet packet = this.enetStreamConfig.toPacket();
                transport.sendPacket(packet);
            }
        } else {
            // The product is computed in long before dividing by 100, so it does not wrap when
            // width*height*fps*quality exceeds 2^31-1. With 1920x1080 at 60 fps and quality 11,
            // the product is 1,368,576,000 and the result is 13,685,760.
            int area = (int) ((long) this.webrtcInfo.width *
                this.webrtcInfo.height *
                this.webrtcInfo.fps *
                this.quality / 100);
            this.webrtcStreamConfig = new StartStreamRtcCommand(area);
            PacketDispatcher transport = this.connection;
            if (transport != null) {
                Packet packet = this.webrtcStreamConfig.toPacket();
                transport.sendPacket(packet);
            }
        }
    }
    /**
     * 启动解码器
     */
    private void startDecoders() {
        // Dereferences the login reply for the protocol and surfaceHolder, so it must run only
        // after a successful login and while the surface exists.
        if (this.protocol == PSCPlayerProtocol.ENET) {
            String mimeType = null;
            int masked = this.enetInfo.videoCodecs & this.codecMask;
            // HEVC is chosen only when bit 0x10 survives codecMask, and any of bits 8 to 1 selects
            // AVC. With no bit set, channel 1 is left without a handler.
            if ((masked & 0x10) != 0) {
                mimeType = "video/hevc";
            }
            else if ((masked & 8) != 0 || (masked & 4) != 0 ||
                (masked & 2) != 0 || (masked & 1) != 0) {
                mimeType = "video/avc";
            }
            if (mimeType != null) {
                this.videoDecoder = new VideoStreamDecoder(this.connection, mimeType,
                    this.enetInfo.width, this.enetInfo.height, this.enetInfo.fps,
                    this.playerView.isHardwareDecoder());
                this.videoDecoder.start(this.surfaceHolder.getSurface(), this.playerView);
                this.connection.setChannelHandler(1, this.videoDecoder);
            } else {
                this.connection.setChannelHandler(1, null);
            }
            String audioMime = null;
            byte audioCodec = this.enetInfo.audioCodec;
            // Bit 1 wins when both audio bits are set.
            if ((audioCodec & 1) != 0) {
                audioMime = "audio/mp4a-latm";
            }
            else if ((audioCodec & 2) != 0) {
                audioMime = "audio/opus";
            }
            if (audioMime != null) {
                this.audioDecoder = new AudioDecoder(this.connection, audioMime,
                    this.enetInfo.sampleRate, this.enetInfo.channelCount);
                this.audioDecoder.start();
                this.connection.setChannelHandler(2, this.audioDecoder);
            } else {
                this.connection.setChannelHandler(2, null);
            }
        } else if (this.protocol == PSCPlayerProtocol.WEBRTC) {
            PeerSession session = (PeerSession) this.connection;
            Surface surface = this.surfaceHolder.getSurface();
            // For WEBRTC the PeerSession is given the surface directly, so no channel 1 or 2
            // handlers are set.
            session.connect(surface, this.webrtcInfo.iceServer, this.webrtcInfo.fps);
        }
        // Channels 10 and 8 are attached for both protocols.
        this.connection.setChannelHandler(10, this.rotationListener);
        attachClockSync();
    }

    private void attachClockSync() {
        PacketDispatcher transport = this.connection;
        if (transport != null) {
            transport.setChannelHandler(8, this.statsListener);
        }
    }

    private void startInput() {
        // The touch resolution comes from the login reply that matches the protocol. Sensors go on
        // channel 4 and text on channel 9, the same channels that stopInput detaches.
        Context context = this.playerView.getContext();
        if (this.protocol == PSCPlayerProtocol.ENET) {
            this.inputHandler = new PointerTouchListener(this.connection, this.enetInfo.touchResolution);
        } else {
            this.inputHandler = new PointerTouchListener(this.connection, this.webrtcInfo.touchResolution);
        }
        this.inputHandler.setCallback(this.sessionListener);
        this.inputHandler.attach(this.playerView);
        // A new SensorForwarder starts with no mask, so its sensors stay off until a mask packet
        // arrives on channel 4.
        this.sensorForwarder = new SensorForwarder(context, this.connection);
        PacketDispatcher transport = this.connection;
        if (transport != null) {
            transport.setChannelHandler(4, this.sensorForwarder);
        }
        this.textForwarder = new StringEventDispatcher(this.connection);
        PacketDispatcher transport2 = this.connection;
        if (transport2 != null) {
            transport2.setChannelHandler(9, this.textForwarder);
        }
    }
    /**
     * 停止解码器
     */
    private void stopDecoders() {
        // Channel handlers are cleared before the decoders are stopped and dropped. For WEBRTC the
        // PeerSession itself is released.
        if (this.protocol == PSCPlayerProtocol.ENET) {
            PacketDispatcher transport = this.connection;
            if (transport != null) {
                transport.setChannelHandler(1, null);
            }
            VideoStreamDecoder video = this.videoDecoder;
            if (video != null) {
                video.stop();
                this.videoDecoder = null;
            }
            PacketDispatcher transportAudio = this.connection;
            if (transportAudio != null) {
                transportAudio.setChannelHandler(2, null);
            }
            AudioDecoder audio = this.audioDecoder;
            if (audio != null) {
                audio.release();
                this.audioDecoder = null;
            }
        } else if (this.protocol == PSCPlayerProtocol.WEBRTC) {
            PacketDispatcher transport = this.connection;
            if (transport != null) {
                ((PeerSession) transport).release();
            }
        }
        PacketDispatcher rotation = this.connection;
        if (rotation != null) {
            rotation.setChannelHandler(10, null);
        }
    }

    private void clearControlListener() {
        PacketDispatcher transport = this.connection;
        if (transport != null) {
            transport.setChannelHandler(8, null);
        }
    }

    private void stopInput() {
        // Every part is null-checked and nulled, so calling this when input was never started only
        // clears channels 4 and 9.
        PointerTouchListener input = this.inputHandler;
        if (input != null) {
            input.detach(this.playerView);
            this.inputHandler = null;
        }
        PacketDispatcher transport = this.connection;
        if (transport != null) {
            transport.setChannelHandler(4, null);
        }
        SensorForwarder sensors = this.sensorForwarder;
        if (sensors != null) {
            sensors.stopSensors();
            this.sensorForwarder = null;
        }
        PacketDispatcher texts = this.connection;
        if (texts != null) {
            texts.setChannelHandler(9, null);
        }
        StringEventDispatcher textDispatcher = this.textForwarder;
        if (textDispatcher != null) {
            textDispatcher.clearListeners();
            this.textForwarder = null;
        }
    }
    /**
     * 计划断开连接
     */
    void scheduleDisconnect() {
        // The state is checked when the runnable runs, not when it is posted. Command 3 is sent
        // only from LOGIN, STREAMING, CONTROLLING or ZOMBIE.
        this.handler.post(new Runnable() {
            public void run() {
                if (state != ConnectionState.DISCONNECTED &&
                    state != ConnectionState.CONNECTING &&
                    state != ConnectionState.CONNECTED) {
                    sendRequest((byte) 3);
                }
            }
        });
    }
    /**
     * 释放连接
     */
    void releaseConnection() {
        // Stops and forgets the transport; afterwards every send helper skips, because connection
        // is null.
        if (this.connection != null) {
            this.connection.stop();
            this.connection = null;
        }
    }

    public void sendHeartbeat() {
        // Sends an HwcCommand carrying byte 0 on the transport, if there is one.
        HwcCommand hwc = new HwcCommand((byte) 0);
        PacketDispatcher transport = this.connection;
        if (transport != null) {
            Packet packet = hwc.toPacket();
            transport.sendPacket(packet);
        }
    }
    /**
     * 计划开始流
     */
    void scheduleStreamStart() {
        this.handler.post(new Runnable() {
            public void run() {
                // Only from STREAMING: the input handlers are rebuilt fresh, then command 6 is
                // sent. A packet with code 6 comes back as message 8.
                if (state == ConnectionState.STREAMING) {
                    stopInput();
                    startInput();
                    sendRequest((byte) 6);
                }
            }
        });
    }
    /**
     * 计划登录
     */
    void scheduleLogin() {
        this.handler.post(new Runnable() {
            public void run() {
                // Does nothing outside LOGIN. Without a surface it sets loginPending, so that
                // message 0 completes the start later.
                if (state == ConnectionState.LOGIN) {
                    if (surfaceReady) {
                        startDecoders();
                        startInput();
                        sendStreamConfig();
                    }
                    else {
                        loginPending = true;
                    }
                }
            }
        });
    }
    /**
     * 计划停止控制
     */
    void scheduleControlStop() {
        this.handler.post(new Runnable() {
            public void run() {
                if (state == ConnectionState.CONTROLLING) {
                    sendRequest((byte) 7);
                }
            }
        });
    }
    /**
     * 通知状态改变
     */
    void notifyStateChanged() {
        // Calls start2 on the transport unless the state is DISCONNECTED or there is no transport.
        if (state == ConnectionState.DISCONNECTED) return;
        if (connection != null)
            connection.start2();
    }
    /**
     * 计划发送登录命令
     */
    void scheduleStatsRequest() {
        this.handler.post(new Runnable() {
            public void run() {
                // Sends the LoginCommand only in CONNECTED. Any exception is printed, so it does
                // not propagate out of the main-looper runnable.
                if (state == ConnectionState.CONNECTED) {
                    try {
                        sendDisplaySize();
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * These values are used only by the next sendStreamConfig; quality also scales the WEBRTC
     * value.
     */
    void setQuality(int quality, int bitrate) {
        this.quality = quality;
        this.bitrate = bitrate;
    }

    /**
     * Takes effect at the next ENET login reply, through highestCodecBit, and at the next
     * startDecoders.
     */
    void setCodecMask(int mask) {
        this.codecMask = mask;
    }

    void setConnectParams(String host, int port, String deviceId, String accessToken, String signalingUrl) {
        ConnectParams params = new ConnectParams();
        params.host = host;
        params.port = port;
        params.deviceId = deviceId;
        params.accessToken = accessToken;
        params.signalingUrl = signalingUrl;
        // Replaces any earlier parameters; the connect thread reads them when it runs.
        this.connectParams = params;
        this.hasConnectParams = true;
    }

    void connect() {
        this.handler.post(new Runnable() {
            public void run() {
                // Ignored until setConnectParams has been called, and while a session is active.
                // The state turns CONNECTING before the thread starts, so a second posted
                // connect() sees it and returns.
                if (!hasConnectParams) return;
                if (state != ConnectionState.DISCONNECTED) return;
                state = ConnectionState.CONNECTING;
                new Thread(connectRunnable).start();
            }
        });
    }

    void setFrameRate(int frameRate) {
        // Used only by the next ENET stream config.
        this.frameRate = frameRate;
    }
    /**
     * 分发按键事件
     * @param event 按键事件
     * @return 是否处理成功
     */
    boolean dispatchKey(KeyEvent event) {
        PointerTouchListener input = this.inputHandler;
        // Returns false while no input handler exists, that is, before startInput or after
        // stopInput.
        return input != null ? input.handleKeyEvent(event) : false;
    }

    private void sendRequest(byte command) {
        // The schedule methods send 3, 6 and 7 through here; with no transport, the command is not
        // sent.
        ControlCommand request = new ControlCommand(command);
        PacketDispatcher transport = this.connection;
        if (transport != null) {
            Packet packet = request.toPacket();
            transport.sendPacket(packet);
        }
    }

    public void setSessionListener(TouchCallback listener) {
        this.sessionListener = listener;
    }

    public void dispatchMotion(int x, int y) {
        // Touch codes are discarded while input is not started.
        PointerTouchListener input = this.inputHandler;
        if (input != null) {
            input.sendTouchCode(x, y);
        }
    }
}
