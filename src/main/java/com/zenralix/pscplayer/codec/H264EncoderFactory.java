/*
 * Encoder factory for WebRTC that advertises a single H264 codec with fixed SDP format parameters.
 * Codec negotiation reads these from getSupportedCodecs.
 */
package com.zenralix.pscplayer.codec;

import java.util.HashMap;
import java.util.Map;

import org.webrtc.VideoCodecInfo;
import org.webrtc.VideoEncoder;
import org.webrtc.VideoEncoderFactory;

public class H264EncoderFactory implements VideoEncoderFactory{
    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        // These are the same three key/value pairs that PscVideoDecoderFactory advertises, so both
        // directions offer an identical H264 format.
        Map<String, String> params = new HashMap<>();
        params.put("level-asymmetry-allowed", "1");
        params.put("packetization-mode", "1");
        params.put("profile-level-id", "42e01f");
        return new VideoCodecInfo[] { new VideoCodecInfo(0, "H264", params)} ;
    }

    @Override
    public VideoEncoder createEncoder(VideoCodecInfo videoCodecInfo) {
        return null;
    }
}
