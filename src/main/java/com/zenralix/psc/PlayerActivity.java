package com.zenralix.psc;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenralix.pscplayer.PSCPlayerView;
import com.zenralix.pscplayer.PlayerListener;
import com.zenralix.pscplayer.packets.ControlResponse;
import com.zenralix.pscplayer.packets.LoginResponse;
import com.zenralix.pscplayer.packets.LoginResponseRtc;

/**
 * Shows and controls a VM's screen with the access token and viewer settings VMActivity hands
 * over: connect, log in once the link is open, start the stream once the login is accepted.
 */
public class PlayerActivity extends AppCompatActivity implements PlayerListener {

    private PSCPlayerView player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        Intent intent = getIntent();
        String device = intent.getStringExtra("device");
        String host = intent.getStringExtra("host");
        int port = intent.getIntExtra("port", -1);
        setTitle(device);
        player = findViewById(R.id.player);
        player.setListener(this);
        player.setSupportedVideoCodecs(intent.getIntExtra("videoCodec", 1));
        player.setAudioCodec(intent.getIntExtra("audioCodec", 29));
        player.setDisplaySize(intent.getIntExtra("videoQuality", 11), intent.getIntExtra("audioBitrate", 64));
        player.setCaptureBack(intent.getBooleanExtra("captureBack", false));
        // WebRTC signalling runs over a WebSocket on the token's port; ENet uses host and port.
        player.connect(host, port, device, intent.getStringExtra("accessToken"), "ws://" + host + ":" + port);
        player.startPlayback();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return player.handleKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    private void fail(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onCaptureChanged(boolean opened) {
        if (opened) player.startDecoder();
        else fail("无法连接");
    }

    @Override
    public void onNotify(LoginResponse resp) {
        if (resp.status == 0) player.clearFrames();
        else fail(AuthErrorText.describe(resp.status));
    }

    @Override
    public void onHeartbeat(LoginResponseRtc packet) {
        if (packet.status == 0) player.clearFrames();
        else fail(AuthErrorText.describe(packet.status));
    }

    @Override
    public void onError(ControlResponse error) {
        fail(DeviceErrorText.describe(error.status));
    }

    @Override
    public void onWarning(ControlResponse warn) {
        Toast.makeText(this, ControlErrorText.describe(warn.status), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStatus(ControlResponse status) {
    }

    @Override
    public void onFocusGained(ControlResponse status) {
    }

    @Override
    public void onFocusLost(ControlResponse status) {
    }

    @Override
    public void onLog(String text, boolean warning) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClosed() {
        finish();
    }
}
