/*
 * WebRTC decoder factory that hands every H264 PscVideoDecoder it creates the same Surface and
 * FirstFrameListener given at construction. Whether H264 is advertised depends on a one-off
 * MediaCodec probe. Other codec names yield null.
 */
package com.zenralix.pscplayer.codec;

import android.media.MediaCodec;
import android.text.TextUtils;
import android.view.Surface;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.webrtc.VideoCodecInfo;
import org.webrtc.VideoDecoder;
import org.webrtc.VideoDecoderFactory;

public class PscVideoDecoderFactory implements VideoDecoderFactory {
    private Surface surface;
    private FirstFrameListener listener;

    public PscVideoDecoderFactory(Surface surface, FirstFrameListener listener) {
        this.surface = surface;
        this.listener = listener;
    }

    public VideoDecoder createDecoder(String codecName) {

        // TextUtils.equals accepts null, so a null name simply returns null, and matching is exact
        // and case-sensitive.
        if (TextUtils.equals("H264", codecName))
            return new PscVideoDecoder(surface, listener);
        else
            return null;
    }

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        try {
            // A "video/avc" decoder is created and released at once, only to confirm that one
            // exists. An IOException makes the factory advertise no codecs at all.
            MediaCodec.createDecoderByType("video/avc").release();
            Map<String, String> params = new HashMap<>();
            params.put("level-asymmetry-allowed", "1");
            params.put("packetization-mode", "1");
            params.put("profile-level-id", "42e01f");
            return new VideoCodecInfo[] { new VideoCodecInfo(0, "H264", params)} ;

        } catch (IOException e) {
            e.printStackTrace();
            return new VideoCodecInfo[0];
        }
    }


    @Override
    public VideoDecoder createDecoder(VideoCodecInfo videoCodecInfo) {
        // A null codec info yields no decoder instead of a NullPointerException on its name.
        if(videoCodecInfo == null)
            return null;

        if (TextUtils.equals("H264", videoCodecInfo.name))
            return new PscVideoDecoder(surface, listener);
        else
            return null;
    }
}
