package com.mirivik.aigame.analytics;

import android.os.SystemClock;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Date;

/**
 * Shifts local time by the last NTP result; currentTime applies it.
 */
public class NtpClock {
  /**
   * Tried in order; the first server that answers wins.
   */
  private static String[] ntpServers = new String[]{
      "ntp.aliyun.com",
      "time.asia.apple.com",
      "cn.pool.ntp.org"
  };

  /**
   * Volatile so the sync thread's write reaches other threads; stays 0 until a sync succeeds.
   */
  private static volatile long clockOffset = 0;

  public static Date currentTime() {
    Date currentDate = new Date();
    currentDate.setTime(currentDate.getTime() + clockOffset);
    return currentDate;
  }

  public static void syncClock() {
    new Thread() {
      public void run() {
        for (String ntpServer : ntpServers) {
          // The server's estimated current time in ms, or -1 on failure.
          long ntpTime = queryOffset(ntpServer);
          if (ntpTime > 0) {
            // E.g. server time 1,000,100 against local 1,000,020 gives 80.
            clockOffset = ntpTime - new Date().getTime();
            break;
          }
        }
      }
    }.start();
  }

  private static long queryOffset(String host) {
    NtpClient c = new NtpClient();
    if (c.requestOffset(host, 30000)) {
      return c.getOffset();
    }
    return -1;
  }

  public static class NtpClient {
    private long offset;

    public boolean requestOffset(String host, int timeout) {
      int NTP_PORT = 123;
      final int NTP_MODE_CLIENT = 3;
      final int NTP_VERSION = 3;

      // Send request
      DatagramSocket socket = null;
      try {
        socket = new DatagramSocket();
        socket.setSoTimeout(timeout);
        InetAddress address = InetAddress.getByName(host);
        byte[] buffer = new byte[48];
        DatagramPacket request = new DatagramPacket(buffer, buffer.length, address, NTP_PORT);

        // set mode = 3 (client) and version = 3
        // mode is in low 3 bits of first byte
        // version is in bits 3-5 of first byte
        buffer[0] = NTP_MODE_CLIENT | (NTP_VERSION << 3);

        // get current time and write it to the request packet
        long requestTime = System.currentTimeMillis();
        // Monotonic, so wall-clock changes mid-request do not skew responseTime.
        long requestTicks = SystemClock.elapsedRealtime();
        writeTimestamp(buffer, 40, requestTime);

        socket.send(request);

        // read the response
        DatagramPacket response = new DatagramPacket(buffer, buffer.length);
        // The reply overwrites buffer; the server echoes our transmit timestamp at byte 24.
        socket.receive(response);
        long responseTicks = SystemClock.elapsedRealtime();
        long responseTime = requestTime + (responseTicks - requestTicks);

        // extract the results
        long originate = readTimestamp(buffer, 24);
        long receive = readTimestamp(buffer, 32);
        // offset below is responseTime plus skew, an absolute time: differences 150 and 50 with
        // responseTime 1,000,000 give 1,000,100.
        long transmit = readTimestamp(buffer, 40);
        // receiveTime = originateTime + transit + skew
        // responseTime = transmitTime + transit - skew
        // clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTime))/2
        //             = ((originateTime + transit + skew - originateTime) +
        //                (transmitTime - (transmitTime + transit - skew)))/2
        //             = ((transit + skew) + (transmitTime - transmitTime - transit + skew))/2
        //             = (transit + skew - transit + skew)/2
        //             = (2 * skew)/2 = skew
        offset = responseTime + (((receive - originate) + (transmit - responseTime)) / 2);
      } catch (Exception e) {
        // Timeouts and lookup failures land here; offset keeps its previous value.
        return false;
      } finally {
        if (socket != null) {
          socket.close();
        }
      }
      return true;
    }

    public long getOffset() {
      return offset;
    }

    /**
     * Reads an unsigned 32 bit big endian number from the given offset in the buffer.
     */
    private long readUnsignedInt(byte[] buffer, int offset) {
      byte b0 = buffer[offset];
      byte b1 = buffer[offset + 1];
      byte b2 = buffer[offset + 2];
      byte b3 = buffer[offset + 3];

      // convert signed bytes to unsigned values
      int i0 = ((b0 & 0x80) == 0x80 ? (b0 & 0x7F) + 0x80 : b0);
      int i1 = ((b1 & 0x80) == 0x80 ? (b1 & 0x7F) + 0x80 : b1);
      int i2 = ((b2 & 0x80) == 0x80 ? (b2 & 0x7F) + 0x80 : b2);
      int i3 = ((b3 & 0x80) == 0x80 ? (b3 & 0x7F) + 0x80 : b3);

      // Casting before shifting keeps an i0 of 0x80 or above from going negative.
      return ((long) i0 << 24) + ((long) i1 << 16) + ((long) i2 << 8) + (long) i3;
    }

    /**
     * Reads the NTP time stamp from the given offset in the buffer and returns it
     * as a system time (milliseconds since January 1, 1970).
     */
    private long readTimestamp(byte[] buffer, int offset) {
      long seconds = readUnsignedInt(buffer, offset);
      long fraction = readUnsignedInt(buffer, offset + 4);
      // Fraction counts 1/2^32 s: 0x80000000 is 500 ms.
      return ((seconds - 0x83AA7E80L) * 1000) + ((fraction * 1000) / 0x100000000L);
    }

    /**
     * Writes system time (milliseconds since January 1, 1970) as an NTP time stamp
     * at the given offset in the buffer
     */
    private void writeTimestamp(byte[] buffer, int offset, long time) {
      long seconds = time / 1000;
      long milliseconds = time - seconds * 1000;
      seconds += 0x83AA7E80L;
      // E.g. time 1,500 gives seconds 1 and fraction 0x80000000.
      long fraction = milliseconds * 0x100000000L / 1000;

      buffer[offset++] = (byte) (seconds >> 24);
      buffer[offset++] = (byte) (seconds >> 16);
      buffer[offset++] = (byte) (seconds >> 8);
      buffer[offset++] = (byte) (seconds >> 0);

      buffer[offset++] = (byte) (fraction >> 24);
      buffer[offset++] = (byte) (fraction >> 16);
      // Only three fraction bytes carry time; the last one is noise.
      buffer[offset++] = (byte) (fraction >> 8);

      // lowest fraction byte is filled with random noise
      buffer[offset++] = (byte) (Math.random() * 0xFF);
    }
  }
}
