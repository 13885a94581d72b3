package com.zenralix.pscadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.mirivik.aigame.testing.StandIns;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.GetResponse;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.msgpack.core.MessageBufferPacker;
import org.msgpack.core.MessagePack;
import org.msgpack.core.MessageUnpacker;
import org.robolectric.RobolectricTestRunner;

/**
 * An admin RPC reply is one msgpack stream: the status index, then the call's result; each reply
 * reaches the request whose correlation id it carries.
 */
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

    @Test
    public void twoRequestsAnsweredOutOfOrderEachGetTheirOwnReply() throws Exception {
        StandIns.adminConnected();
        ConnectionFactory factory = new ConnectionFactory();
        factory.setUri("amqp://" + System.getProperty("psc.clusterUser") + ":" + System.getProperty("psc.clusterPassword")
                + "@127.0.0.1:" + System.getProperty("psc.clusterPort"));
        try (Connection connection = factory.newConnection()) {
            Channel channel = connection.createChannel();
            String queue = channel.queueDeclare().getQueue();
            channel.queueBind(queue, "psc.rpc", "psc.rpc.host.rpc-order");
            VmApi api = new VmApi(AdminConnection.getInstance(), "rpc-order");
            VmApi.InstanceFuture first = api.getInstance("first");
            VmApi.InstanceFuture second = api.getInstance("second");
            GetResponse a = take(channel, queue);
            GetResponse b = take(channel, queue);
            answer(channel, b);
            answer(channel, a);
            assertEquals("first", first.get().name);
            assertEquals("second", second.get().name);
        }
    }

    private static GetResponse take(Channel channel, String queue) throws Exception {
        for (int i = 0; i < 500; i++) {
            GetResponse request = channel.basicGet(queue, true);
            if (request != null) {
                return request;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no request");
    }

    /** Answers a getInstance request with an instance of the name asked for. */
    private static void answer(Channel channel, GetResponse request) throws Exception {
        MessageUnpacker in = MessagePack.newDefaultUnpacker(request.getBody());
        in.unpackInt();
        MessageBufferPacker out = MessagePack.newDefaultBufferPacker();
        out.packInt(0).packString(in.unpackString()).packInt(1).packInt(1024).packString("rpc-order").packString("img").packInt(0);
        channel.basicPublish("psc.rpc", request.getProps().getReplyTo(),
                new AMQP.BasicProperties.Builder().correlationId(request.getProps().getCorrelationId()).build(), out.toByteArray());
    }
}
