/*
 * Parses each packet it receives as a StringPayload and hands the text to every TextListener in
 * its list.
 */
package com.zenralix.pscplayer;

import com.zenralix.pscplayer.packets.Packet;
import com.zenralix.pscplayer.packets.StringPayload;

import java.util.ArrayList;
import java.util.List;

class StringEventDispatcher implements PacketDispatcher.PacketHandler {
    private final List<TextListener> listeners = new ArrayList<>();

    public interface TextListener {
        void onText(String text);
    }

    public StringEventDispatcher(PacketDispatcher connection) {
    }

    public void clearListeners() {
    }

    @Override
    public void handle(Packet packet) {
        // The list is copied under its lock, so the listeners run outside the lock. An exception
        // from parsing or from any listener is printed and skips the remaining listeners.
        List<TextListener> snapshot = null;
        synchronized (this.listeners) {
            snapshot = new java.util.ArrayList<>(this.listeners);
        }
        try {
            StringPayload payload = new StringPayload(packet);
            String text = payload.getText();
            for (TextListener listener : snapshot) {
                listener.onText(text);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
