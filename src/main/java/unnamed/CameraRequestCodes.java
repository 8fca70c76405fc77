/*
 * Holds three public, non-final static int codes: 10001, 10002 and 10003.
 */
package unnamed;

public class CameraRequestCodes {

    public static int firstRequestCode = 10001;

    public static int secondRequestCode = 10002;

    public static int thirdRequestCode = 10003;


}
