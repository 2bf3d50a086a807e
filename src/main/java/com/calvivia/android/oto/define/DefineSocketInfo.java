/*
 * Holds compile-time constants for the app's network endpoints and for the packet codes that
 * request builders and response handlers share.
 */
package com.calvivia.android.oto.define;

public class DefineSocketInfo {
    public static final String AUTH_URL = "http://service.callhub.example:59324/call";

    public static final String BILLING_URL = "http://pay.callhub.example:8888";
    public static final String AES128_ENCODE_KEY = "YOUR_AES128_KEY_";

    public static final String GLOBAL_QUALITY_URL = "http://quality.callhub.example:59308/quality";

    /**
     * The calling and update services each have two numbered endpoints, and each pair shares one
     * port.
     */
    public static final String CALLING_URL_1 = "http://service1.dialnet.example:59344/call";
    public static final String CALLING_URL_2 = "http://service2.dialnet.example:59344/call";
    public static final String UPDATE_URL_1 = "http://update1.dialnet.example:59342/update";
    public static final String UPDATE_URL_2 = "http://update2.dialnet.example:59342/update";
    public static final String FCC_CHECK_URL = "http://203.0.113.10:8091/pririra_log.php";


    /**
     * String forms of the packet codes; each value matches the number in a MakePacket builder's
     * name.
     */
    public static final class PacketNumber {
        public static final String PACKET_3050 = "3050";
        public static final String PACKET_3300 = "3300";
        public static final String PACKET_3320 = "3320";
        public static final String PACKET_3690 = "3690";
    }

    /**
     * Integer forms with the same values as PacketNumber, so a numeric code can be compared
     * without parsing strings.
     */
    public static final class PacketResultNumber {
        public static final int PACKET_3050 = 3050;
        public static final int PACKET_3300 = 3300;
        public static final int PACKET_3320 = 3320;
        public static final int PACKET_3690 = 3690;
    }


}
