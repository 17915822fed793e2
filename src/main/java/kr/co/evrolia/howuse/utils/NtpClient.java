package kr.co.evrolia.howuse.utils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * A simple SNTP client (RFC 4330) that asks a time server for the current time
 * (service.NtpService compares it with the device's clock).
 */
public final class NtpClient {

    private static final int NTP_PORT = 123;
    private static final int PACKET_SIZE = 48;
    /** seconds from 1900-01-01 (NTP's epoch) to 1970-01-01 */
    private static final long OFFSET_1900_TO_1970 = 2208988800L;

    private long ntpTime;

    /**
     * Asks the server for its time.
     * @param host time server
     * @param timeout receive timeout in milliseconds
     * @return true when the server answered
     */
    public boolean requestTime(String host, int timeout) {
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(timeout);
            final byte[] buffer = new byte[PACKET_SIZE];
            // leap indicator 0, version 3, mode 3 (client)
            buffer[0] = 0x1b;
            final long requestTime = System.currentTimeMillis();
            writeTimestamp(buffer, 40, requestTime);
            socket.send(new DatagramPacket(buffer, buffer.length, InetAddress.getByName(host), NTP_PORT));
            final DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            final long responseTime = System.currentTimeMillis();
            final int mode = buffer[0] & 0x7;
            if (response.getLength() < PACKET_SIZE || (mode != 4 && mode != 5) || (buffer[1] & 0xff) == 0) {
                return false;
            }
            final long receiveTime = readTimestamp(buffer, 32);
            final long transmitTime = readTimestamp(buffer, 40);
            // offset = ((T1 - T0) + (T2 - T3)) / 2
            final long clockOffset = ((receiveTime - requestTime) + (transmitTime - responseTime)) / 2;
            ntpTime = responseTime + clockOffset;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The server's time at the moment of the last answer, in epoch milliseconds. */
    public long getNtpTime() {
        return ntpTime;
    }

    private static long readTimestamp(byte[] buffer, int offset) {
        final long seconds = readUnsigned32(buffer, offset);
        final long fraction = readUnsigned32(buffer, offset + 4);
        return (seconds - OFFSET_1900_TO_1970) * 1000L + fraction * 1000L / 0x100000000L;
    }

    private static long readUnsigned32(byte[] buffer, int offset) {
        return ((buffer[offset] & 0xffL) << 24) | ((buffer[offset + 1] & 0xffL) << 16)
                | ((buffer[offset + 2] & 0xffL) << 8) | (buffer[offset + 3] & 0xffL);
    }

    private static void writeTimestamp(byte[] buffer, int offset, long millis) {
        final long seconds = millis / 1000L + OFFSET_1900_TO_1970;
        final long fraction = (millis % 1000L) * 0x100000000L / 1000L;
        for (int i = 0; i < 4; i++) {
            buffer[offset + i] = (byte) (seconds >> (24 - 8 * i));
            buffer[offset + 4 + i] = (byte) (fraction >> (24 - 8 * i));
        }
    }
}
