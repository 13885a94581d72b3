/*
 * Plays a remote WebRTC stream whose signalling travels over the inherited WebSocket packet
 * channel. connect builds the PeerConnectionFactory and PeerConnection. Before connect runs,
 * setRemoteOffer and addRemoteCandidate only queue their input, and connect replays that queue.
 * Once a remote offer is applied, an answer is created, and the answer and each local ICE
 * candidate are sent back as packets. When a stream arrives, a keep-alive thread sends HwcCommand
 * packets until the first decoded frame or stream removal; the first frame also switches audio to
 * communication mode and starts following headset plugs. release undoes all of this, but only
 * while started is set.
 */
package com.zenralix.pscplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.zenralix.pscplayer.codec.FirstFrameListener;
import com.zenralix.pscplayer.codec.H264EncoderFactory;
import com.zenralix.pscplayer.codec.PscVideoDecoderFactory;
import com.zenralix.pscplayer.packets.HwcCommand;
import com.zenralix.pscplayer.packets.IceCandidateCommand;
import com.zenralix.pscplayer.packets.SdpCommand;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnection.IceServer;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpReceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.VideoDecoderFactory;
import org.webrtc.VideoSink;
import org.webrtc.VideoTrack;
import org.webrtc.audio.AudioDeviceModule;
import org.webrtc.audio.JavaAudioDeviceModule;

/**
 * Passed as the FirstFrameListener to the decoder factory built in connect, so onFirstFrame runs
 * when that decoder produces its first frame.
 */
public class PeerSession extends WebSocketSession implements FirstFrameListener {
    private Context context;
    /**
     * Told onClosed when ICE disconnects or closes, and given error lines through onLog, always
     * posted to the main thread.
     */
    private PlayerListener listener2;
    private List<IceServer> iceServers;
    private PeerConnection peerConnection;
    private PeerConnectionFactory factory;

    /**
     * Set by connect and cleared by release; while it is false, offers and candidates are queued
     * instead of applied, and release does nothing.
     */
    private boolean started;
    /**
     * Holds only the latest offer received before connect; a second early offer replaces the
     * first.
     */
    private SdpCommand pendingOffer;
    private List<IceCandidateCommand> pendingCandidates;
    private BroadcastReceiver headsetReceiver;
    private AudioManager audioManager;

    /**
     * When non-null, video goes to this sink through the first remote video track, and the decoder
     * factory gets a null surface.
     */
    private VideoSink sink;

    private Handler mainHandler;

    PeerSession(Context context, PlayerListener listener, VideoSink sink) {
        // Registered only in onFirstFrame and unregistered in release, so speaker routing follows
        // headset plugs only during playback.
        headsetReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A "state" of 1 means a headset is plugged in; any other value, including the
                // default 0 when the extra is absent, turns the speaker on.
                int state = intent.getIntExtra("state", 0);
                if (state == 1) // plugged
                    audioManager.setSpeakerphoneOn(false);
                else
                    audioManager.setSpeakerphoneOn(true);
            }
        };
        this.context = context;
        audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        iceServers = new ArrayList<>();
        // SDP and ICE observer callbacks can arrive off the main thread, so listener2.onLog calls
        // are posted through this handler.
        mainHandler = new Handler(Looper.getMainLooper());
        listener2 = listener;
        started = false;
        pendingCandidates = new ArrayList<>();
        this.sink = sink;

        // initialize PeerConnectionFactory
        PeerConnectionFactory.InitializationOptions.Builder builder = PeerConnectionFactory.InitializationOptions.builder(context.getApplicationContext());
        PeerConnectionFactory.InitializationOptions options = builder.createInitializationOptions();
        // PeerConnectionFactory.initialize must run before PeerConnectionFactory.builder() is used
        // in connect; here it runs once for each constructed session.
        PeerConnectionFactory.initialize(options);
        Logging.enableLogToDebugOutput(Logging.Severity.LS_WARNING);

        // Sets the static DEFAULT_USAGE of WebRtcAudioTrack through reflection so later audio
        // tracks in the process are tagged as media playback. If the class or field cannot be
        // found or written, the exception is printed and construction goes on with the library's
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Class clz = Class.forName("org.webrtc.audio.WebRtcAudioTrack");
                Field f = clz.getDeclaredField("DEFAULT_USAGE");
                f.setAccessible(true);
                f.setInt(null, AudioAttributes.USAGE_MEDIA);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private KeepAliveThread keepAlive;
    /**
     * Set by connect and read by the keep-alive thread to derive its send interval; it must be
     * above zero.
     */
    private int frameRate;
    private class KeepAliveThread extends Thread {
        @Override
        public void run() {
            while (!isInterrupted()) {
                // Waits 500 / frameRate milliseconds in integer math: at 30 fps that is 16 ms, and
                // above 500 fps it is 0. SystemClock.sleep does not throw on interrupt but
                // restores the flag, so the loop ends at most one interval after stopKeepAlive.
                SystemClock.sleep(500 / PeerSession.this.frameRate);
                HwcCommand pos = new HwcCommand((byte) 0);
                sendPacket(pos.toPacket());
            }
        }
    }

    /**
     * Interrupts the thread and joins it, so no keep-alive packet is sent after this returns. It
     * does nothing when no thread is running, which allows repeated calls.
     */
    private void stopKeepAlive() {
        if (keepAlive != null) {
            keepAlive.interrupt();
            try {
                keepAlive.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            keepAlive = null;
        }
    }

    private PeerConnection.Observer observer = new PeerConnection.Observer() {
        @Override
        public void onSignalingChange(PeerConnection.SignalingState signalingState) {

        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
            // Only DISCONNECTED and CLOSED reach the listener; every other state change is
            // ignored.
            if (iceConnectionState == PeerConnection.IceConnectionState.DISCONNECTED || iceConnectionState == PeerConnection.IceConnectionState.CLOSED) {
                if (listener2 != null)
                    listener2.onClosed();
            }
        }

        @Override
        public void onIceConnectionReceivingChange(boolean b) {

        }

        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {

        }

        @Override
        public void onIceCandidate(IceCandidate iceCandidate) {
            // Each local candidate is forwarded at once as a packet, in the argument order mline
            // index, mid, SDP.
            IceCandidateCommand cmd = new IceCandidateCommand(iceCandidate.sdpMLineIndex, iceCandidate.sdpMid, iceCandidate.sdp);
            sendPacket(cmd.toPacket());
        }

        @Override
        public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {

        }

        @Override
        public void onAddStream(MediaStream mediaStream) {
            // The null check keeps a second stream from starting a second thread; the thread runs
            // until onFirstFrame, onRemoveStream or release stops it.
            if (keepAlive == null) {
                keepAlive = new KeepAliveThread();
                keepAlive.start();
            }
            if (sink != null) {
                List<VideoTrack> tracks = mediaStream.videoTracks;
                // Only the first video track of the stream is attached to the sink.
                if (tracks != null && tracks.size() > 0)
                    tracks.get(0).addSink(sink);
            }
        }

        @Override
        public void onRemoveStream(MediaStream mediaStream) {
            stopKeepAlive();
        }

        @Override
        public void onDataChannel(DataChannel dataChannel) {

        }

        @Override
        public void onRenegotiationNeeded() {

        }

        @Override
        public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {

        }
    };

    @Override
    public void stop() {
        // release runs first, so the peer connection and factory are torn down before the socket
        // is closed in the background.
        release();
        super.stop();
    }

    /**
     * Teardown order matters: queues are cleared, the headset receiver is removed, audio mode is
     * reset and the keep-alive is joined. After that the peer connection is disposed, and the
     * factory last, because the connection depends on it. unregisterReceiver throws when no first
     * frame ever registered the receiver, and that exception is ignored.
     */
    void release() {
        if (started) {
            started = false;
            pendingCandidates.clear();
            pendingOffer = null;
            try {
                context.unregisterReceiver(headsetReceiver);
            } catch (Exception e) {

            }
            audioManager.setMode(AudioManager.MODE_NORMAL);
            stopKeepAlive();
            try {
                if (peerConnection != null) {
                    peerConnection.dispose();
                    peerConnection = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (factory != null) {
                factory.dispose();
                factory = null;
            }
        }
    }

    /**
     * Runs only once per started period; the comma-separated iceServers string goes to
     * parseIceServers, and frameRate paces the keep-alive.
     */
    void connect(Surface surface, String iceServers, int frameRate) {
        if (!started) {
            started = true;
            this.frameRate = frameRate;
            parseIceServers(iceServers);
            // The audio module is released right after factory creation because the factory holds
            // its own reference from then on.
            AudioDeviceModule audioModule = JavaAudioDeviceModule.builder(context).setUseStereoOutput(true).createAudioDeviceModule();
            H264EncoderFactory encoderFactory = new H264EncoderFactory();
            // The decoder factory gets a surface only when there is no sink, and it gets this
            // session to report the first frame.
            VideoDecoderFactory decoderFactory = new PscVideoDecoderFactory(sink != null ? null : surface, this);
            factory = PeerConnectionFactory.builder()
                    .setAudioDeviceModule(audioModule)
                    .setVideoDecoderFactory(decoderFactory)
                    .setVideoEncoderFactory(encoderFactory)
                    .createPeerConnectionFactory();
            audioModule.release();
            PeerConnection.RTCConfiguration configuration = new PeerConnection.RTCConfiguration(this.iceServers);
            peerConnection = factory.createPeerConnection(configuration, new MediaConstraints(), observer);
            // The offer is replayed first, then the queued candidates in arrival order.
            if (pendingOffer != null) {
                setRemoteOffer(pendingOffer);
                pendingOffer = null;
            }
            if (pendingCandidates.size() > 0) {
                for (IceCandidateCommand item : pendingCandidates)
                    addRemoteCandidate(item);
                pendingCandidates.clear();
            }
        }
    }

    void setRemoteOffer(SdpCommand offer) {
        if (!started) {
            pendingOffer = offer;
            return;
        }
        // offer.type is a canonical type string such as "offer", and offer.name carries the SDP
        // text.
        SessionDescription desc = new SessionDescription(SessionDescription.Type.fromCanonicalForm(offer.type), offer.name);
        peerConnection.setRemoteDescription(new SdpObserver() {
            @Override
            public void onCreateSuccess(SessionDescription sessionDescription) {

            }

            @Override
            public void onSetSuccess() {
                // The answer is created with mandatory constraints to receive both audio and
                // video.
                MediaConstraints constraints = new MediaConstraints();
                constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
                constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
                peerConnection.createAnswer(
                    new SdpObserver() {
                        @Override
                        public void onCreateSuccess(SessionDescription sessionDescription) {
                            SdpCommand answer = new SdpCommand(
                                    sessionDescription.type.canonicalForm(),
                                    sessionDescription.description);
                            // The answer is sent to the remote side before setLocalDescription
                            // runs, without waiting for it to succeed.
                            sendPacket(answer.toPacket());
                            peerConnection.setLocalDescription(new SdpObserver() {

                                @Override
                                public void onCreateSuccess(SessionDescription sessionDescription) {

                                }

                                @Override
                                public void onSetSuccess() {

                                }

                                @Override
                                public void onCreateFailure(String s) {

                                }

                                @Override
                                public void onSetFailure(String s) {
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener2.onLog("Failed to set local SDP", true);
                                        }
                                    });
                                }
                            }, sessionDescription);
                        }

                        @Override
                        public void onSetSuccess() {

                        }

                        @Override
                        public void onCreateFailure(String s) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener2.onLog("Failed to generate local SDP", true);
                                }
                            });
                        }

                        @Override
                        public void onSetFailure(String s) {

                        }
                    }, constraints);
            }

            @Override
            public void onCreateFailure(String s) {

            }

            @Override
            public void onSetFailure(String s) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener2.onLog("Failed to set remote remote SDP", true);
                    }
                });
            }
        }, desc);
    }

    void addRemoteCandidate(IceCandidateCommand candidate) {
        if (!started) {
            pendingCandidates.add(candidate);
            return;
        }
        // addIceCandidate returns false when it rejects the candidate at once; that case is only
        // logged, and the session goes on.
        if (!peerConnection.addIceCandidate(new IceCandidate(
            candidate.sdpMid, candidate.sdpMlineIndex, candidate.sdp))) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener2.onLog("Failed to set remote ICE candidate", true);
                }
            });
        }
    }

    /**
     * Splits on commas and turns each entry into an IceServer. An entry without '@' is used as the
     * URL unchanged. For "turn:user:pass@host:3478", j is 5, the URL becomes "turn:host:3478",
     * user is "user" and pass is "pass". For "stun:name@host", user is "name" and pass is empty.
     */
    private void parseIceServers(String iceServers) {
        this.iceServers.clear();
        String[] lines = iceServers.split(",");
        for (String line : lines) {
            int i = line.indexOf('@');
            if (i < 0) {
                IceServer srv = new IceServer(line);
                this.iceServers.add(srv);
            } else {
                // j is the index just after the first colon, so the scheme prefix stays in the URL
                // and the credentials start at j.
                int j = line.indexOf(":") + 1; // such as "stun:"
                String suffix = line.substring(i + 1);
                String url = line.substring(0, j) + suffix; // remove user name and password in url
                String auth = line.substring(j, i);
                i = auth.indexOf(':');
                String user = "";
                String pass = "";
                if (i < 0) {
                    user = auth;
                } else {
                    user = auth.substring(0, i);
                    pass = auth.substring(i + 1);
                }
                IceServer srv = new IceServer(url, user, pass);
                this.iceServers.add(srv);
            }
        }
    }

    /**
     * Stops the keep-alive and switches to in-communication mode, using the speaker unless a wired headset
     * is on. The receiver then follows plug changes.
     */
    @Override
    public void onFirstFrame() {
        stopKeepAlive();
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(!audioManager.isWiredHeadsetOn());
        // ACTION_HEADSET_PLUG is a sticky broadcast, so the receiver fires right away with the
        // current state as well as on later plug changes.
        context.registerReceiver(headsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
    }
}
