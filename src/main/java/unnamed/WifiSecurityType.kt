package unnamed

/**
 * Wi-Fi 加密类型
 * 1. EAP：Extensible Authentication Protocol，可扩展身份验证协议；
 * 2. OPEN：开放网络；
 * 3. PSK：Pre Shared Key，需要密码 Wi-Fi；
 * 4. WEP：Wired Equivalent Privacy，有线等效加密；
 */
enum class WifiSecurityType {
    /** : 有线等效加密 **/
    WEP,
    /** : 预共享密钥 **/
    PSK,
    /** : 移动设备中基于 AAA（Authentication,Authorization,Accounting）服务器认证方案。**/
    EAP,
    /** ：开放网络**/
    OPEN
}
