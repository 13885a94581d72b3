/*
 * Turns touch and back-key input on the player view into ViewerTouchEvent packets sent through the
 * dispatcher. onTouch maps each Android pointer id to one of ten stable slots and scales its
 * position into 0..range of the view's measured size. It sends every contact still down in one
 * packet per event. A slot is freed when its pointer lifts or when the gesture ends or is
 * cancelled. attach must be called before onTouch receives events, and an optional TouchCallback
 * hears of the first touch down and the final lift.
 */
package com.zenralix.pscplayer;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.zenralix.pscplayer.packets.ViewerTouchEvent;

class PointerTouchListener implements View.OnTouchListener {
    private PacketDispatcher dispatcher;
    /**
     * Slot table: the index is the contact slot sent to the receiver and the value is the Android
     * pointer id holding it, or null when free.
     */
    private Integer[] pointerIds;
    private int range;
    private TouchCallback callback = null;

    public PointerTouchListener(PacketDispatcher dispatcher, int range) {
        this.dispatcher = dispatcher;
        this.range = range;
        pointerIds = new Integer[10];
    }

    public void attach(PSCPlayerView view){
        view.setOnTouchListener(this);
    }

    public void detach(PSCPlayerView view) {
        view.setOnTouchListener(null);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        // A cancelled gesture ends every contact, so all slots are cleared and an empty packet
        // tells the receiver everything was released.
        if (action == MotionEvent.ACTION_CANCEL) {
            releaseAllPointers();
            dispatcher.sendPacket(new ViewerTouchEvent(0, 0).toPacket());
            return true;
        }
        // For an up action the lifting pointer is still in the event, so it is left out of the
        // contact count and its slot is freed in the loop.
        int excludePointer = -1;
        if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP) {
            excludePointer = event.getActionIndex();
        }

        int n = event.getPointerCount();
        if (excludePointer >= 0) n--;
        // Capped at ten, the size of pointerIds.
        n = Math.min(n, 10);
        ViewerTouchEvent e = new ViewerTouchEvent(n, 0);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        int index = 0;
        for(int i = 0;i < event.getPointerCount(); i++){
            int id = event.getPointerId(i);
            int slot = findSlot(id);
            if(slot < 0) continue;
            if(excludePointer == i){
                pointerIds[slot] = null;
                continue;
            }
            float pressure = event.getAxisValue(MotionEvent.AXIS_PRESSURE, i);
            // Positions are scaled to the range: with range 4096, x 540 on a 1080-wide view gives
            // 2048.
            e.setContact(index++, slot, event.getX(i) * range / width, event.getY(i) * range / height, event.getPressure(i), pressure);
        }
        // The last finger has lifted, so every slot is cleared, including any whose pointer no
        // longer appears in the event.
        if(action == MotionEvent.ACTION_UP){
            releaseAllPointers();
        }
        dispatcher.sendPacket(e.toPacket());

        if(action == MotionEvent.ACTION_DOWN && callback != null){
            callback.onTouchDown();
        }
        else if(action == MotionEvent.ACTION_UP && callback != null){
            callback.onTouchUp();
        }

        return true;
    }

    // Returns the slot tracking this pointer id, claiming a free one for a new id; -1 when all slots are taken.
    private int findSlot(int id){
        int emptySlot = -1;
        for(int i = 0;i < pointerIds.length;i++){
            if (emptySlot == -1 && pointerIds[i] == null) {
                emptySlot = i;
            }
            if(pointerIds[i] != null && pointerIds[i] == id)
                return i;
        }
        if(emptySlot >= 0){
            pointerIds[emptySlot] = id;
        }
        return emptySlot;
    }

    private int releaseAllPointers(){
        int count = 0;
        for(int i = 0;i < pointerIds.length;i++){
            if(pointerIds[i] != null){
                count ++;
                pointerIds[i] = null;
            }
        }
        return count;
    }

    /**
     * Sends a single key entry with no contacts; any action other than ACTION_UP counts as
     * pressed.
     */
    public void sendTouchCode(int action, int value) {
        ViewerTouchEvent e = new ViewerTouchEvent(0, 1);
        e.setKey(0, value, action != KeyEvent.ACTION_UP);
        dispatcher.sendPacket(e.toPacket());
    }

    public boolean handleKeyEvent(KeyEvent event) {
        // Only the back key is forwarded, as key code 158; returning false tells the caller the
        // key was not consumed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            ViewerTouchEvent e = new ViewerTouchEvent(0, 1);
            e.setKey(0, 158, event.getAction() != KeyEvent.ACTION_UP);
            dispatcher.sendPacket(e.toPacket());
            return true;
        }
        return false;
    }


    public void setCallback(TouchCallback callback) {
        this.callback = callback;
    }
}
