/*
 * Routes incoming packets to per-channel handlers on the main thread. Subclasses call dispatch
 * from any thread, which posts the packet as a message whose what is its channel, and
 * MainThreadHandler looks up the handler for that channel when the message is delivered. Channels
 * run from 0 to 10; setChannelHandler and dispatch both drop anything outside that range.
 * Subclasses supply the transport through start2, sendPacket and stop.
 */
package com.zenralix.pscplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zenralix.pscplayer.packets.Packet;

public abstract class PacketDispatcher {
    protected PacketHandler[] channelHandlers = new PacketHandler[11];
    public void setChannelHandler(int channel, PacketHandler h){
        if(channel < 0 || channel >= 11) return;
        channelHandlers[channel] = h;
    }
    protected void dispatch(Packet p){
        if(p.channel < 0 || p.channel >= 11) return;
        handler.obtainMessage(p.channel, p).sendToTarget();
    }

    protected MainThreadHandler handler = new MainThreadHandler(this);

    public abstract void start2();
    public abstract void sendPacket(Packet packet);
    public abstract void stop();

    public interface PacketHandler{
        void handle(Packet p);
    }

    public interface Callback{
        void onComplete();
    }

    protected static class MainThreadHandler extends Handler{
        private PacketDispatcher owner;
        public MainThreadHandler(PacketDispatcher owner){
            super(Looper.getMainLooper());
            this.owner = owner;
        }

        @Override
        public void handleMessage(Message msg) {
            // The handler is read at delivery time, so one set or cleared after dispatch still
            // decides; a null handler drops the packet, and a throwing one is logged so the loop
            // keeps running.
            PacketHandler h = owner.channelHandlers[msg.what];
            if(h == null) return;
            try {
                h.handle((Packet)msg.obj);
            }
            catch(Exception x){
                x.printStackTrace();
            }
        }
    }
}
