package standin.webrtc;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

/**
 * Stand-in for the native half of org.webrtc's PeerConnection (the WebRTC engine, which is not
 * rebuilt): it negotiates, answering the remote offer's m-lines as a receiver and gathering one
 * 127.0.0.1 host candidate, and carries no media.
 */
@Implements(PeerConnection.class)
public class ShadowPeerConnection {

    PeerConnection.Observer observer;
    private SessionDescription offer;
    private String firstMid;

    @Implementation
    protected void setRemoteDescription(SdpObserver sdpObserver, SessionDescription description) {
        offer = description;
        sdpObserver.onSetSuccess();
    }

    /** The same m-lines and mids as the offer, each sendonly one received. */
    @Implementation
    protected void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (offer == null) {
            sdpObserver.onCreateFailure("no remote offer");
            return;
        }
        StringBuilder answer = new StringBuilder();
        for (String line : offer.description.split("\r\n")) {
            if (line.startsWith("a=candidate:") || line.startsWith("a=ssrc") || line.startsWith("a=msid")) {
                continue;
            }
            if (line.startsWith("o=")) {
                line = "o=- " + System.nanoTime() + " 2 IN IP4 127.0.0.1";
            } else if (line.equals("a=sendonly")) {
                line = "a=recvonly";
            } else if (line.equals("a=setup:actpass")) {
                line = "a=setup:active";
            } else if (line.startsWith("a=mid:") && firstMid == null) {
                firstMid = line.substring(6);
            }
            answer.append(line).append("\r\n");
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, answer.toString()));
    }

    @Implementation
    protected void setLocalDescription(SdpObserver sdpObserver, SessionDescription description) {
        sdpObserver.onSetSuccess();
        observer.onIceCandidate(new IceCandidate(firstMid == null ? "0" : firstMid, 0,
                "candidate:1 1 udp 2122260223 127.0.0.1 50001 typ host"));
    }

    @Implementation
    protected boolean addIceCandidate(IceCandidate candidate) {
        return candidate.sdp != null && candidate.sdp.startsWith("candidate:");
    }

    @Implementation
    protected void dispose() {
    }
}
