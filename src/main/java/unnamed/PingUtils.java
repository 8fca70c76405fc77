/*
 * Network probes that run the system ping binary and read either its exit code or its output, plus
 * helpers that read packet loss from ping's summary line and get a host from a URL. Both probes
 * block the calling thread until ping finishes.
 */
package unnamed;

import android.text.TextUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public final class PingUtils {

    /**
     * ping을 이용하여 IP가 연결되었는지 판별
     *
     * @param host IP정보
     * @return ping이 연결되었으면 true이다, 연결되여있지 않으면 false를 반환한다
     */
    public static boolean isHostReachable(String host) {
        int pingResult = 1;
        try {
            // Sends two echo requests with a 10-second deadline. The result is true only when ping
            // exits with status 0, and IO or interrupt failures return false.
            Process pingProcess = Runtime.getRuntime().exec(new String[]{"/system/bin/ping", "-c", "2", "-w", "10", host});
            pingResult = pingProcess.waitFor();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (InterruptedException e) {
            e.printStackTrace();
            return false;
        }
        return pingResult == 0 ? true : false;
    }


    /**
     * ping을 이용하여 IP에 평균 응답 시간 판별
     *
     * @param host IP정보
     * @return 평균 응답 시간을 반환한다. 패킷 손실이 있으면 -1을 반환한다.
     */
    public static int pingAverageLatency(String host) {
        int totalMs = 0;
        int avgMs = 0;
        int pings = 0;
        try {
            Process pingProcess = Runtime.getRuntime().exec(new String[]{"/system/bin/ping", "-c", "4", "-w", "5", host});
            DataInputStream ins = new DataInputStream(pingProcess.getInputStream());
            String s = null;
            // A line with "time=12.3 ms" splits to "12.3", which adds 12 after truncation to int.
            while ((s = ins.readLine()) != null) {
                if (s.contains("time=")) {
                    String sStr[] = s.split("time=");
                    String sStr1[] = sStr[1].split("\\s+");
                    totalMs += (int) Float.parseFloat(sStr1[0]);
                }
                if (s.contains("loss") && s.contains("%")) {
                    // Any nonzero loss returns -1 at once and discards the times read so far.
                    pings = parsePacketLoss(s);
                    if (pings > 0) {
                        return -1;
                    }
                }
            }
            avgMs = totalMs;
            if (avgMs != 0) {
                // The sum is divided by 4, the requested count. If ping cannot start, 0 is
                // returned, the same as when no time was read.
                avgMs = totalMs / 4;
            }
            return avgMs;
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }

    }

    /**
     * ping 통계 줄에서 패킷 손실률(%)을 읽는다
     */
    public static int parsePacketLoss(String statistics) {
        // The line "4 packets transmitted, 4 received, 0% packet loss" yields the segment "0%
        // packet loss" and returns 0. A line without such a segment also returns 0.
        String sStr[] = statistics.split(",");
        for (int i = 0; i < sStr.length; i++) {
            if (sStr[i].contains("loss") && sStr[i].contains("%")) {
                sStr[i] = sStr[i].trim();
                String arr[] = sStr[i].split("%");
                return Integer.parseInt(arr[0]);
            }
        }
        return 0;
    }

    public static String extractHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String host;
        if (url.contains("http")) {
            try {
                host = new URL(url).getHost();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            host = url;
        }
        return host;
    }
}
