/*
 * Holds the message-type code strings for camera event messages as public static fields of the
 * nested MessageType2 class, so callers can refer to each code by name.
 */
package unnamed;

public class CameraMessageTypes {
    public static class MessageType2 {
        public static String motionType = "ipc_motion";
        public static String doorbellType = "ipc_doorbell";
        public static String passbyType = "ipc_passby";
        public static String lingerType = "ipc_linger";
        public static String leaveMsgType = "ipc_leave_msg";
        public static String connectedType = "ipc_connected";
        public static String unconnectedType = "ipc_unconnected";
        public static String refuseType = "ipc_refuse";
    }

}
