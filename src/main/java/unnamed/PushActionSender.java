/*
 * Asks push channel modules to register or unregister. Each method builds a SchemeRequest with a
 * channel-specific action name and an action parameter of register or unregister, then dispatches
 * it through SchemeNavigator. This class does not pick a receiver; the name in the request decides
 * where it goes. The methods come in register and unregister pairs, one pair per channel.
 */
package unnamed;

/**
 * 发送推送通道的注册/注销动作
 */
public class PushActionSender {

    /**
     * Register and unregister differ only in the value of the action parameter.
     */
    public static void registerMqttCompensation(){
        SchemeRequest request = new SchemeRequest(ServiceLocator.getApplication(), "mqttCompensationAction");
        request.addParam("action","register");
        SchemeNavigator.openScheme(request);
    }

    /**
     * Sends the same scheme name with the value unregister.
     */
    public static void unregisterMqttCompensation(){
        SchemeRequest request = new SchemeRequest(ServiceLocator.getApplication(), "mqttCompensationAction");
        request.addParam("action","unregister");
        SchemeNavigator.openScheme(request);
    }

    /**
     * Same pattern, with the vivoAction scheme name.
     */
    public static void registerVivo(){
        SchemeRequest request = new SchemeRequest(ServiceLocator.getApplication(), "vivoAction");
        request.addParam("action","register");
        SchemeNavigator.openScheme(request);
    }

    public static void unregisterVivo(){
        SchemeRequest request = new SchemeRequest(ServiceLocator.getApplication(), "vivoAction");
        request.addParam("action","unregister");
        SchemeNavigator.openScheme(request);
    }

    public static void registerUmeng(){
        SchemeRequest request = new SchemeRequest(ServiceLocator.getApplication(), "umengAction");
        request.addParam("action","register");
        SchemeNavigator.openScheme(request);
    }

    public static void unregisterUmeng(){
        SchemeRequest request = new SchemeRequest(ServiceLocator.getApplication(), "umengAction");
        request.addParam("action","unregister");
        SchemeNavigator.openScheme(request);
    }

    /**
     * Same pattern, with the fcmAction scheme name.
     */
    public static void registerFcm(){
        SchemeRequest request = new SchemeRequest(ServiceLocator.getApplication(), "fcmAction");
        request.addParam("action","register");
        SchemeNavigator.openScheme(request);
    }

    public static void unregisterFcm(){
        SchemeRequest request = new SchemeRequest(ServiceLocator.getApplication(), "fcmAction");
        request.addParam("action","unregister");
        SchemeNavigator.openScheme(request);
    }

    /**
     * The scheme name is passed exactly as written, with its own capitalization.
     */
    public static void registerXg(){
        SchemeRequest request = new SchemeRequest(ServiceLocator.getApplication(), "XGAction");
        request.addParam("action","register");
        SchemeNavigator.openScheme(request);
    }

    public static void unregisterXg(){
        SchemeRequest request = new SchemeRequest(ServiceLocator.getApplication(), "XGAction");
        request.addParam("action","unregister");
        SchemeNavigator.openScheme(request);
    }

    /**
     * Same pattern, with the oppoAction scheme name.
     */
    public static void registerOppo(){
        SchemeRequest request = new SchemeRequest(ServiceLocator.getApplication(), "oppoAction");
        request.addParam("action","register");
        SchemeNavigator.openScheme(request);
    }

    public static void unregisterOppo(){
        SchemeRequest request = new SchemeRequest(ServiceLocator.getApplication(), "oppoAction");
        request.addParam("action","unregister");
        SchemeNavigator.openScheme(request);
    }

}
