package standin.webrtc;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;

/**
 * Stand-in for the native half of org.webrtc's PeerConnectionFactory (the WebRTC engine, which is
 * not rebuilt): nothing to load, and the peer connections it makes are ShadowPeerConnection's.
 */
@Implements(PeerConnectionFactory.class)
public class ShadowPeerConnectionFactory {

    @Implementation
    protected static void initialize(PeerConnectionFactory.InitializationOptions options) {
    }

    /** The native factory's handle is not checked: there is none. */
    @Implementation
    protected void __constructor__(long nativeFactory) {
    }

    @Implementation
    protected PeerConnection createPeerConnection(PeerConnection.RTCConfiguration configuration,
            MediaConstraints constraints, PeerConnection.Observer observer) {
        PeerConnection connection = ReflectionHelpers.callConstructor(PeerConnection.class,
                ClassParameter.from(long.class, 0L));
        ((ShadowPeerConnection) Shadow.extract(connection)).observer = observer;
        return connection;
    }

    @Implementation
    protected void dispose() {
    }

    static PeerConnectionFactory create() {
        return ReflectionHelpers.callConstructor(PeerConnectionFactory.class, ClassParameter.from(long.class, 0L));
    }
}
