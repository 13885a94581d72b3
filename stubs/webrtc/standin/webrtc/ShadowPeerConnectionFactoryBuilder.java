package standin.webrtc;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.webrtc.PeerConnectionFactory;

/** Stand-in for the native factory creation of org.webrtc's PeerConnectionFactory.Builder. */
@Implements(PeerConnectionFactory.Builder.class)
public class ShadowPeerConnectionFactoryBuilder {

    @Implementation
    protected PeerConnectionFactory createPeerConnectionFactory() {
        return ShadowPeerConnectionFactory.create();
    }
}
