package com.zenralix.pscadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.msgpack.core.MessageBufferPacker;
import org.msgpack.core.MessagePack;
import org.robolectric.RobolectricTestRunner;

/** An admin RPC reply is one msgpack stream: the status index, then the call's result. */
@RunWith(RobolectricTestRunner.class)
public class RpcReplyTest {

    @Test
    public void statusThenResultAndUnknownStatusMeansNoServer() throws Exception {
        MessageBufferPacker packer = MessagePack.newDefaultBufferPacker();
        packer.packInt(0).packString("10.0.0.5").packInt(7000).packString("token").packInt(-1).packInt(8443);
        ApiResponse reply = new ApiResponse(2);
        reply.onResponse(packer.toByteArray());
        VmApi.AccessTokenFuture token = new VmApi.AccessTokenFuture(null, reply);
        AccessToken value = token.get();
        assertEquals(APIResult.SUCCESS, token.getResult());
        assertEquals("10.0.0.5", value.host);
        assertEquals(7000, value.port);
        assertEquals("token", value.accessToken);
        assertEquals(-1, value.wsPort);
        assertEquals(8443, value.webrtcPort);

        packer = MessagePack.newDefaultBufferPacker();
        packer.packInt(APIResult.values().length);
        reply = new ApiResponse(3);
        reply.onResponse(packer.toByteArray());
        VmApi.InstanceFuture missing = new VmApi.InstanceFuture(null, reply);
        assertNull(missing.get());
        assertEquals(APIResult.ERROR_NO_SERVER, missing.getResult());
    }
}
