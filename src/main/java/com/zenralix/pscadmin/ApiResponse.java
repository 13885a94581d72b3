/*
 * Holds the reply to one request. onResponse turns the leading MessagePack int into an APIResult
 * and then opens the gate that waitResponse blocks on. A waiting thread receives the unpacker
 * positioned just after that int.
 */
package com.zenralix.pscadmin;

import android.os.ConditionVariable;

class ApiResponse {
    private int type;
    private APIResult result;
    private org.msgpack.core.MessageUnpacker response;
    private ConditionVariable ready = new ConditionVariable();

    public ApiResponse(int type) {
        this.type = type;
        // Stays ERROR_NO_SERVER until a reply is parsed, so a request that never gets an answer
        // reports that result.
        this.result = APIResult.ERROR_NO_SERVER;
    }

    public void onResponse(byte[] data) {
        response = org.msgpack.core.MessagePack.newDefaultUnpacker(data);
        try {
            result = APIResult.values()[response.unpackInt()];
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ready.open();
        }
    }

    public APIResult getResult() {
        return result;
    }

    public org.msgpack.core.MessageUnpacker waitResponse(long timeout) {
        // If the timeout passes before onResponse runs, the return value is still null.
        ready.block(timeout);
        return response;
    }

    public int getType() {
        return type;
    }
}
