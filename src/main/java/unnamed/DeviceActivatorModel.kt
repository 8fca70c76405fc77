/*
 * Drives device pairing for the current home through the SDK's activators (gateway sub-device,
 * auto-config, router, EZ Wi-Fi, BLE) and a LAN gateway search, and reports each outcome through
 * resultSuccess or resultError with an integer code. Most network modes first go through
 * ensureActiveToken, which fetches an ActiveTokenBean into a companion-level field shared by all
 * instances. The activators then receive region, token and secret joined into one string. Each
 * started activator or searcher is kept in a nullable field so the stop methods and onDestroy can
 * reach it. When a token is cached, BLE pairing adds a handler-driven server poll (pollBindResult,
 * postRetry, cancelPolling) that can finish the bind itself through TimedBleConfigListener.
 */
package unnamed

import android.content.Context
import com.tuya.sdk.core.PluginManager
import com.tuya.smart.android.ble.api.ITuyaBleConfigListener
import com.tuya.smart.android.ble.api.ScanDeviceBean
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.android.hardware.bean.HgwBean
import com.tuya.smart.android.mvp.model.BaseModel
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.TuyaSmartNetWork
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.android.user.api.ICommonConfigCallback
import com.tuya.smart.android.user.api.IQurryDomainCallback
import com.tuya.smart.android.user.bean.CommonConfigBean
import com.tuya.smart.ble.api.BleConfigService
import com.tuya.smart.ble.api.OnScanListener
import com.tuya.smart.deviceconfig.base.bean.DeviceScanConfigBean
import com.tuya.smart.deviceconfig.base.bean.GwInfoBean
import com.tuya.smart.deviceconfig.base.bean.ProductInfoBean
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.api.IGwSearchListener
import com.tuya.smart.home.sdk.api.ITuyaGwSearcher
import com.tuya.smart.home.sdk.builder.ActivatorBuilder
import com.tuya.smart.home.sdk.builder.TuyaAutoConfigActivatorBuilder
import com.tuya.smart.home.sdk.builder.TuyaGwSubDevActivatorBuilder
import com.tuya.smart.interior.api.ITuyaDevicePlugin
import com.tuya.smart.interior.config.bean.ActiveTokenBean
import com.tuya.smart.interior.config.bean.ConfigDevResp
import com.tuya.smart.sdk.api.IResultCallback
import com.tuya.smart.sdk.api.ITuyaActivator
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener
import com.tuya.smart.sdk.bean.DeviceBean
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.CompositeDisposable

/**
 * 设备激活模型
 * 负责管理各种设备配网方式：子设备、蓝牙、WiFi、网关、一键配网等
 */
class DeviceActivatorModel(ctx: Context, handler: SafeHandler) : BaseModel(ctx, handler) {

    /**
     * Created lazily on first use; onDestroy calls mBusiness.onDestroy, which forces creation
     * there if no request was made before.
     */
    private val mBusiness: BusinessRequest by lazy { BusinessRequest() }
    /**
     * Read once, on first access, from the currently selected home, so later home switches are not
     * seen by this instance. A value of 0 means no home was selected, and listOnlineAutoDevIds,
     * listOnlineRouterDevIds and bindNewConfigDev then return early.
     */
    private val mHomeId: Long by lazy { FamilyIdProvider.instance() }

    // 配网激活器实例
    private var gwSubActivator: ITuyaActivator? = null
    /**
     * Each activator field holds only the latest started instance; starting the same mode again
     * overwrites it, so the stop methods reach only the most recent one.
     */
    private var autoConfigActivator: ITuyaActivator? = null
    private var wifiActivator: ITuyaActivator? = null
    private var routerActivator: ITuyaActivator? = null
    private var gwSearcher: ITuyaGwSearcher? = null
    /**
     * Set by startBleScan from the service locator; until that has run, stopBleScan does nothing.
     */
    private var bleConfigService: BleConfigService? = null

    // 重试逻辑相关
    private var retryTask: Function0<Unit>? = null
    /**
     * Non-null only while a poll is active: pollBindResult sets it and cancelPolling clears it.
     * Both server callbacks return at once when it is null, so responses arriving after a cancel
     * are ignored.
     */
    private var retryRunnable: Runnable? = null
    /**
     * Reset at each pollBindResult start; every server response measures elapsed time from here
     * against timeoutMs.
     */
    private var startTime: Long = 0
    /**
     * 100000 ms, so polling gives up once a response arrives more than 100 s after the poll
     * started.
     */
    private val timeoutMs: Long = 100000L
    /**
     * Delay before the next request, posted only from a finished callback, so requests never
     * overlap. With the 100 s timeout this allows at most about 50 rounds, fewer when requests are
     * slow.
     */
    private val retryIntervalMs: Long = 2000L

    /**
     * Holds the gateway search subscription; onDestroy disposes it, which is the only thing that
     * ends the searchGateways stream.
     */
    private val disposables = CompositeDisposable()

    /**
     * Looked up once at construction and may be null. In that case polling can never convert a
     * server device, so it keeps retrying until the timeout.
     */
    private val devicePlugin: ITuyaDevicePlugin? = PluginManager.service(ITuyaDevicePlugin::class.java)

    /**
     * Deduplicates gateways by gwId across search callbacks. It is never cleared, so a gateway
     * found once is not emitted again for this instance's life, even after a new searchGateways.
     */
    private val gatewayMap = HashMap<String, HgwBean>()
    /**
     * Collects every gateway info emitted by the search; getGwInfoList returns this same list
     * object, so callers see later additions.
     */
    private val gwInfoList = ArrayList<GwInfoBean>()

    /**
     * activeToken lives here, so one token is shared by all instances and survives any single
     * onDestroy; only clearActiveToken resets it.
     */
    companion object {
        // 全局缓存Token，所有实例共享
        private var activeToken: ActiveTokenBean? = null
    }

    /**
     * 更新配网Token
     */
    private fun updateToken(onTokenReady: (ActiveTokenBean) -> Unit) {
        // onTokenReady runs only on success with a non-null bean. On failure nothing is called, so
        // an action waiting in ensureActiveToken never runs and no result is reported.
        mBusiness.createActiveToken(object : Business.ResultListener<ActiveTokenBean> {
            override fun onFailure(response: BusinessResponse?, tokenBean: ActiveTokenBean?, s1: String?) {
                // Token更新失败，不调用回调
            }

            override fun onSuccess(response: BusinessResponse?, tokenBean: ActiveTokenBean?, s1: String?) {
                if (tokenBean != null) {
                    onTokenReady(tokenBean)
                }
            }
        })
    }

    // ==================== 网关子设备配网 ====================

    /**
     * 启动网关子设备配网
     */
    fun startGatewaySubDev(gatewayId: String) {
        // Targets the given gateway; only onActiveSuccess is overridden, so errors and steps fall
        // into the empty SimpleActivatorListener methods.
        val subDevActivatorBuilder = TuyaGwSubDevActivatorBuilder()
                .setDevId(gatewayId)
                .setTimeOut(240L)
                .setListener(object : SimpleActivatorListener() {
                    override fun onActiveSuccess(devResp: DeviceBean?) {
                        // buildScanConfig still returns an empty DeviceScanConfigBean for a null
                        // device, so a null devResp reports code 17 with an unfilled bean.
                        resultSuccess(17, buildScanConfig(devResp, 8, null))
                    }
                })
        // Kept so stopGatewaySubDev and stopAllActivators can stop it.
        gwSubActivator = TuyaHomeSdk.getActivatorInstance()
                .newTuyaGwActivator()
                .newSubDevActivator(subDevActivatorBuilder)
        gwSubActivator?.start()
    }

    /**
     * 停止网关子设备配网
     */
    fun stopGatewaySubDev() {
        gwSubActivator?.stop()
    }

    // ==================== 网关搜索 ====================

    /**
     * 搜索Wi-Fi网络下的网关
     */
    fun searchGateways() {
        // Each new gateway is enriched with product info and then appended and reported with code
        // 64. Both GwInfoResultListener callbacks emit, so every found gateway yields one report,
        // even when the info request fails.
        val d = createGwSearchObservable()
                .flatMap { fetchGwInfo(it) }
                .subscribe { gwInfo ->
                    gwInfoList.add(gwInfo)
                    resultSuccess(64, gwInfo)
                }
        // Added to disposables so onDestroy ends the subscription.
        disposables.add(d)
    }

    /**
     * 停止网关搜索
     */
    private fun stopGwSearch() {
        // Only unregisters the listener; the Observable stays subscribed until disposables is
        // disposed.
        gwSearcher?.unRegisterGwSearchListener()
    }

    private fun createGwSearchObservable(): Observable<HgwBean> {
        // The searcher is created inside subscribe, so each subscription replaces gwSearcher. The
        // emitter never completes, so the stream stays open until disposed.
        return Observable.create(
                ObservableOnSubscribe<HgwBean> { emitter ->
                    gwSearcher = TuyaHomeSdk.getActivatorInstance()
                            .newTuyaGwActivator()
                            .newSearcher()
                    gwSearcher?.registerGwSearchListener(object : IGwSearchListener {
                        override fun onDevFind(gwBean: HgwBean?) {
                            if (gwBean != null) {
                                // Check if the device already exists in home
                                val deviceList = TuyaHomeSdk.getDataInstance().getHomeDeviceList(mHomeId)
                                // A gateway already bound to the current home is skipped; return
                                // leaves only this onDevFind call without emitting.
                                for (deviceBean in deviceList) {
                                    if (deviceBean.devId == gwBean.gwId) {
                                        return
                                    }
                                }
                                // Check if the gateway was already found
                                if (gatewayMap[gwBean.gwId] == null) {
                                    // Recording the gateway before onNext makes later discoveries
                                    // of the same gwId drop out.
                                    gatewayMap[gwBean.gwId] = gwBean
                                    emitter.onNext(gwBean)
                                }
                            }
                        }
                    })
                }
        )
    }

    private fun fetchGwInfo(hgwBean: HgwBean): Observable<GwInfoBean> {
        // The emitter gets a single onNext from GwInfoResultListener and never onComplete; flatMap
        // still forwards that one item downstream.
        return Observable.create(
                object : ObservableOnSubscribe<GwInfoBean> {
            override fun subscribe(emitter: ObservableEmitter<GwInfoBean>) {
                val gwInfo = GwInfoBean()
                gwInfo.setId(hgwBean.gwId)
                gwInfo.setHgwBean(hgwBean)
                // extra is passed as null for gateway lookups.
                mBusiness.getProductInfo(
                    hgwBean.productKey,
                    hgwBean.gwId,
                    null,
                    GwInfoResultListener(emitter, gwInfo)
                )
            }
        })

    }

    fun getGwInfoList(): ArrayList<GwInfoBean> {
        return gwInfoList
    }

    // ==================== 自动配网（一键配网） ====================

    /**
     * 启动自动配网
     */
    fun startAutoConfigOnline() {
        // Null when there is no home or the home has no devices. An empty list, where devices
        // exist but none qualify, still goes on to start an activator with no ids.
        val autoConfigAtOnlineDevs = listOnlineAutoDevIds()
        if (autoConfigAtOnlineDevs != null) {
            // If the token request fails, this block never runs and nothing is reported.
            ensureActiveToken {
                startAutoConfigDevs(autoConfigAtOnlineDevs)
            }
        }
    }

    /**
     * 停止自动配网
     */
    private fun stopAutoConfig() {
        autoConfigActivator?.stop()
    }

    private fun startAutoConfigDevs(devIds: List<String>) {
        // Reads the shared token again; if clearActiveToken ran after ensureActiveToken set it,
        // this returns silently.
        val activeTokenBean = activeToken ?: return
        // The token string is region, token and secret concatenated with no separator.
        val activator = TuyaHomeSdk.getActivatorInstance().newAutoConfigDevActivator(
                TuyaAutoConfigActivatorBuilder()
                        .setContext(mContext)
                        .setDevIds(devIds)
                        .setToken(TuyaSmartNetWork.getRegion() + activeTokenBean.token + activeTokenBean.secret)
                        .setListener(object : SimpleActivatorListener() {
                            override fun onActiveSuccess(devResp: DeviceBean?) {
                                // Unlike the other modes, a null devResp reports null rather than
                                // an empty bean. Otherwise the device gets type 1 and whatever
                                // token is shared at the moment of success.
                                resultSuccess(32,
                                        if (devResp != null) buildScanConfig(devResp, 1, activeToken) else null)
                            }
                        }))
        activator.start()
        autoConfigActivator = activator
    }

    /**
     * 获取在线自动配网设备
     */
    private fun listOnlineAutoDevIds(): List<String>? {
        if (this.mHomeId == 0L) return null
        val devIds = ArrayList<String>()
        val deviceList = TuyaHomeSdk.getDataInstance().getHomeDeviceList(mHomeId)
        if (deviceList == null || deviceList.size <= 0) {
            return null
        }
        // Walks the list by index; the loop ends only through the return once every device is
        // checked.
        var index = 0
        while (true) {
            if (index >= deviceList.size) {
                return devIds
            }
            val device = deviceList[index]
            // A device qualifies when bit value 1 of devAttribute is set and it is online. For
            // example, devAttribute 3 while online passes, but 2 does not.
            if ((device.devAttribute and 1L) > 0) {
                val isOnline = device.isOnline
                if (isOnline) {
                    device.devId.let { devIds.add(it) }
                }
            }
            index++
        }
    }

    // ==================== 路由器配网 ====================

    /**
     * 在线启动路由器配网
     */
    fun startRouterConfigOnline() {
        // Same flow as startAutoConfigOnline, but selecting devices whose devAttribute has bit
        // value 8.
        val onlineDevIds = listOnlineRouterDevIds()
        if (onlineDevIds != null) {
            ensureActiveToken {
                startRouterConfig(onlineDevIds)
            }
        }
    }

    private fun startRouterConfig(devIds: List<String>) {
        val activeTokenBean = activeToken ?: return
        // Uses the gateway router activator with the same joined token format as auto-config.
        val activator = TuyaHomeSdk.getActivatorInstance().newGatewayRouterDevActivator(TuyaAutoConfigActivatorBuilder()
                .setContext(mContext)
                .setDevIds(devIds)
                .setToken(TuyaSmartNetWork.getRegion() + activeTokenBean.token + activeTokenBean.secret)
                .setListener(object : SimpleActivatorListener() {
                    override fun onActiveSuccess(devResp: DeviceBean?) {
                        // Both branches report code 48: Zigbee sub-devices get type 8 and all
                        // others type 1. A null devResp takes the type 1 branch and yields an
                        // empty bean.
                        if (devResp != null && devResp.isZigBeeSubDev) {
                            resultSuccess(48, buildScanConfig(devResp, 8, activeToken))
                        } else {
                            resultSuccess(48, buildScanConfig(devResp, 1, activeToken))
                        }
                    }
                }))
        activator.start()
        routerActivator = activator
    }

    /**
     * 停止路由器配网
     */
    private fun stopRouterConfig() {
        routerActivator?.stop()
    }

    /**
     * 获取在线路由器配网设备
     */
    private fun listOnlineRouterDevIds(): List<String>? {
        if (this.mHomeId == 0L) return null
        val devIds = ArrayList<String>()
        val deviceList = TuyaHomeSdk.getDataInstance().getHomeDeviceList(mHomeId)
        if (deviceList == null || deviceList.isEmpty()) return null
        for (deviceBean in deviceList) {
            // devAttribute 9 on an online device passes both this check and the bit value 1 check,
            // so one device can appear in both the router and auto-config lists.
            if ((deviceBean.devAttribute and 8L) > 0 && deviceBean.isOnline) {
                devIds.add(deviceBean.devId)
            }
        }
        return devIds
    }

    // ==================== WiFi配网 ====================

    /**
     * 启动EZ协议WiFi配网
     */
    fun startEzWifiConfig(ssid: String, password: String) {
        // ssid and password are captured by the lambda, so the activator starts only once the
        // token is available.
        ensureActiveToken {
            // Returns from the lambda only, when the shared token was cleared in the meantime.
            val activeTokenBean = activeToken ?: return@ensureActiveToken
            val activator = TuyaHomeSdk.getActivatorInstance().newEZWifiConfigDevActivator(ActivatorBuilder()
                    .setSsid(ssid)
                    .setContext(mContext)
                    .setPassword(password)
                    .setTimeOut(240L)
                    .setToken(TuyaSmartNetWork.getRegion() + activeTokenBean.token + activeTokenBean.secret)
                    .setListener(object : SimpleActivatorListener() {
                        override fun onActiveSuccess(devResp: DeviceBean?) {
                            resultSuccess(16, buildScanConfig(devResp, 1, activeToken))
                        }
                    }))
            activator.start()
            wifiActivator = activator
        }
    }

    /**
     * 停止WiFi配网
     */
    fun stopEzWifiConfig() {
        wifiActivator?.stop()
    }

    // ==================== 蓝牙配网 ====================

    /**
     * 启动蓝牙扫描
     */
    fun startBleScan(isStart: Boolean) {
        // Fetched and cast on every call; the non-null cast throws if the locator returns null or
        // another type. isStart is forwarded unchanged.
        bleConfigService = ServiceLocator2.getInstance().getService(BleConfigService::class.java.name) as BleConfigService
        bleConfigService?.startLeScan(isStart, object : SimpleScanListener() {
            override fun onNewDevice(device: ScanDeviceBean?) {
                // Every new device is reported with code 80 as the raw ScanDeviceBean.
                resultSuccess(80, device)
            }
        })
    }

    /**
     * 停止蓝牙配网扫描
     */
    fun stopBleScan() {
        bleConfigService?.stopLeScan()
    }

    // ==================== 蓝牙配网 ====================

    /**
     * 启动蓝牙网络配置 (带轮询重试逻辑)
     */
    fun startBleConfig2(uuid: String, ssid: String, pass: String, token: String, listener: ITuyaBleConfigListener) {
        // Shadows the companion field with just its token string; null means no token has been
        // fetched yet, so there is nothing to poll with.
        val activeToken = activeToken?.token
        val configParams = HashMap<String, Any>()
        configParams["ssid"] = ssid
        configParams["password"] = pass
        configParams["token"] = token

        if (activeToken == null) {
            // Without a token, the SDK flow runs alone with the caller's listener and no polling.
            TuyaHomeSdk.getBleManager().startBleConfig(mHomeId, uuid, configParams, listener)
            return
        }

        // 包装监听器用于处理重试
        val timedListener = TimedBleConfigListener(listener)
        // Polling starts before the SDK call, but its first request is only posted to the handler,
        // so it runs after this method returns.
        pollBindResult(uuid, activeToken, timedListener)
        // 启动原生的蓝牙配置
        TuyaHomeSdk.getBleManager().startBleConfig(mHomeId, uuid, configParams, timedListener)
    }

    /**
     * 轮询绑定结果
     */
    private fun pollBindResult(uuid: String, token: String, listener: TimedBleConfigListener) {
        // Reset on every start, so a second startBleConfig2 restarts the timeout for the single
        // shared poll state.
        startTime = System.currentTimeMillis()

        // Each callback reposts through postRetry until the timeout. A matching device hands over
        // to retryBind, which ends polling.
        retryTask = {
            mBusiness.getDeviceConfigByToken(token, object : Business.ResultListener<ConfigDevResp> {
                override fun onFailure(response: BusinessResponse?, configResp: ConfigDevResp?, s1: String?) {
                    // Null means cancelPolling ran while this request was in flight, so the
                    // response is dropped.
                    if (retryRunnable == null) return
                    // 检查是否超时
                    if (System.currentTimeMillis() - startTime > timeoutMs) {
                        // notifyFailure forwards the last values stored by onFail, which stay as
                        // empty strings and null if the SDK never failed.
                        listener.notifyFailure()
                    } else {
                        postRetry()
                    }
                }

                override fun onSuccess(response: BusinessResponse?, configResp: ConfigDevResp?, s1: String?) {
                    if (retryRunnable == null) return
                    // 检查是否超时
                    if (System.currentTimeMillis() - startTime > timeoutMs) {
                        listener.notifyFailure()
                    } else {
                        // 遍历查找匹配UUID的设备
                        var foundDeviceBean: DeviceBean? = null
                        val successDevices = configResp?.successDevices

                        if (!successDevices.isNullOrEmpty()) {
                            for (devResp in successDevices) {
                                // Only the entry whose uuid equals the BLE uuid counts.
                                if (devResp.uuid == uuid) {
                                    val deviceCacheManager = devicePlugin?.devListCacheManager
                                    if (deviceCacheManager != null) {
                                        // If conversion yields null, the loop keeps looking at
                                        // later entries instead of breaking.
                                        foundDeviceBean = deviceCacheManager.gwToDeviceBean(devResp)
                                        if (foundDeviceBean != null) {
                                            break
                                        }
                                    }
                                }
                            }
                            // 找到设备信息且缓存有效
                            if (foundDeviceBean != null) {
                                // retryBind cancels polling before binding, so no further requests
                                // are posted.
                                listener.retryBind(foundDeviceBean)
                                return
                            }
                        }
                        // 未找到设备或缓存无效，继续轮询
                        postRetry()
                    }
                }
            })
        }
        // 立即执行一次
        val task = retryTask
        task?.let {
            // Wrapping the lambda in one Runnable lets the same object be reposted by postRetry
            // and later removed by removeCallbacks.
            val runnable = Runnable(it)
            retryRunnable = runnable
            // post rather than a direct call, so even the first request starts on the handler's
            // thread.
            mHandler.post(runnable)
        }
    }

    /**
     * 发送延迟重试任务
     */
    private fun postRetry() {
        // Does nothing once polling is cancelled, because retryRunnable is then null.
        retryRunnable?.let { mHandler.postDelayed(it, retryIntervalMs) }
    }

    private fun cancelPolling() {
        // Removing queued callbacks and nulling the field together stop both pending runs and
        // responses already in flight.
        retryRunnable?.let { mHandler.removeCallbacks(it) }
        retryRunnable = null
    }

    fun stopBleConfig2(uuid: String) {
        TuyaHomeSdk.getBleManager().stopBleConfig(uuid)
        // Cancels polling even when none was started; uuid is passed only to the SDK.
        cancelPolling()
    }

    // ==================== Token管理 ====================

    private fun ensureActiveToken(action: Function0<Unit>) {
        // When two calls race with no token, both fetch and both run their action. setActiveToken
        // keeps only the first token that arrives, so both actions read that one.
        if (activeToken == null) {
            updateToken {
                setActiveToken(it)
                action()
            }
        } else {
            action()
        }
    }

    private fun setActiveToken(token: ActiveTokenBean) {
        if (activeToken == null) {
            activeToken = token
        }
    }

    /**
     * 停止所有配网扫描
     */
    fun stopScanning() {
        // Stops the gateway search listener and the BLE scan; the search subscription itself stays
        // until onDestroy.
        stopGwSearch()
        stopBleScan()
    }

    /**
     * 停止所有配网业务
     */
    fun stopAllActivators() {
        // Calls stop on each mode's latest activator and skips null fields; the fields keep their
        // references afterwards.
        stopEzWifiConfig()
        stopAutoConfig()
        stopRouterConfig()
        stopGatewaySubDev()
    }

    // ==================== 工具方法 ====================

    /**
     * 获取产品信息
     */
    fun loadProductInfo(bean: DeviceScanConfigBean, productKey: String?, devId: String?, extra: String?) {
        // Both outcomes report the same bean. Success reports code 96, with name and icon filled
        // when info came back; failure reports code 97 with the bean unchanged.
        mBusiness.getProductInfo(productKey, devId, extra, object : Business.ResultListener<ProductInfoBean> {
            override fun onFailure(response: BusinessResponse?, productInfo: ProductInfoBean?, s1: String?) {
                resultSuccess(97, bean)
            }

            override fun onSuccess(response: BusinessResponse?, productInfo: ProductInfoBean?, s1: String?) {
                if (productInfo != null) {
                    bean.setDeviceConfigName(productInfo.name)
                    bean.setDeviceConfigIcon(productInfo.icon)
                }
                resultSuccess(96, bean)
            }
        })
    }

    /**
     * Affects every instance, since the token lives in the companion; the next ensureActiveToken
     * fetches a new one.
     */
    fun clearActiveToken() {
        activeToken = null
    }

    fun bindTokens(tokens: List<String>, devIds: List<String>) {
        // Passes the lists straight through; no result is reported.
        mBusiness.resetDevices(tokens, devIds)
    }

    fun removeDevice(devId: String) {
        // Only devices present in the local data cache are removed, and EmptyResultCallback
        // discards the removal result.
        val deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId)
        if (deviceBean != null) {
            val device = TuyaHomeSdk.newDeviceInstance(devId)
            device?.removeDevice(EmptyResultCallback())
        }
    }

    fun fetchCommonUrl(role: Int) {
        TuyaHomeSdk.getUserInstance().getCommonServices(object : ICommonConfigCallback {
            override fun onSuccess(bean: CommonConfigBean?) {
                if (bean != null) {
                    // Roles 160, 161 and 162 pick one of three URLs from the config; any other
                    // role reports an empty string.
                    val url = when (role) {
                        160 -> bean.getMethod_url()
                        161 -> bean.getWifi_device_url()
                        162 -> bean.getSearch_failure_url()
                        else -> ""
                    }
                    // Reported with code 112 only when the config bean is non-null; on error a
                    // toast is shown and nothing is reported.
                    resultSuccess(112, url)
                }
            }

            override fun onError(code: String, error: String) {
                ToastUtil2.showShortToast(mContext, error)
            }
        })
    }

    fun searchDomain(bizCode: String, key: String) {
        TuyaHomeSdk.getUserInstance().queryDomainByBizCodeAndKey(bizCode, key, object : IQurryDomainCallback {
            override fun onSuccess(url: String) {
                resultSuccess(128, url)
            }

            override fun onError(code: String, error: String) {
                // Success and failure are reported with codes 128 and 129.
                resultError(129, code, error)
            }
        })
    }

    /**
     * 获取能力值为4097的设备列表
     */
    fun getTypedDevices(): List<DeviceBean> {
        // Keeps only devices of the cached home whose product capability equals 4097.
        val devices = TuyaHomeSdk.getDataInstance().getHomeDeviceList(mHomeId)
        val filteredList = ArrayList<DeviceBean>()
        for (device in devices) {
            if (device.productBean.capability == 4097) {
                filteredList.add(device)
            }
        }
        return filteredList
    }

    fun bindDevice(bean: DeviceBean) {
        // Reports code 144 or 145; with no home selected, neither is reported.
        bindNewConfigDev(bean,
                { resultSuccess(144, bean) },
                { code, error -> resultError(145, code, error) }
        )
    }

    /**
     * 绑定新配置设备的通用逻辑
     */
    private fun bindNewConfigDev(
            device: DeviceBean,
            onSuccess: Function0<Unit>,
            onError: Function2<String, String, Unit>
    ) {
        // When mHomeId is 0, neither onSuccess nor onError runs, so callers waiting for a result,
        // including TimedBleConfigListener, get nothing.
        if (mHomeId == 0L) return

        // Binds a single device id to the current home.
        TuyaHomeSdk.newHomeInstance(mHomeId).bindNewConfigDevs(listOf(device.devId), object : IResultCallback {
            override fun onError(code: String, error: String) {
                onError.invoke(code, error)
            }

            override fun onSuccess() {
                onSuccess.invoke()
            }
        })
    }

    override fun onDestroy() {
        // Stops scans and activators before disposing the search stream, then releases mBusiness;
        // the shared token stays set.
        stopScanning()
        stopAllActivators()
        disposables.dispose()
        disposables.clear()
        mBusiness.onDestroy()
    }

    /**
     * 构建配网扫描配置对象
     */
    fun buildScanConfig(device: DeviceBean?, type: Int, token: ActiveTokenBean?): DeviceScanConfigBean {
        // A null device yields a bean with defaults only; type, ids, name, icon and token are set
        // only for a real device.
        val config = DeviceScanConfigBean()
        if (device != null) {
            config.setDeviceType(type)
            config.setUuid(device.uuid)
            config.setDeviceConfigId(device.devId)
            config.setDeviceConfigName(device.name)
            config.setDeviceConfigIcon(device.iconUrl)
            config.setActiveTokenBean(token)
            config.setDeviceBean(device)
        }
        return config
    }

    /**
     * 蓝牙配网监听器包装类，处理重试逻辑
     */
    inner class TimedBleConfigListener(private val originListener: ITuyaBleConfigListener) : ITuyaBleConfigListener {
        /**
         * Stops success from being reported twice when both the SDK flow and the poll's bind
         * succeed.
         */
        private var succeeded = false
        /**
         * Empty until onFail runs; notifyFailure forwards whatever was stored last.
         */
        private var failCode: String? = ""
        private var failMsg: String? = ""
        private var failData: Any? = null

        override fun onSuccess(device: DeviceBean?) {
            if (!succeeded) {
                succeeded = true
                // Success is delivered through mHandler.post; polling is cancelled on every call,
                // even a repeated one.
                mHandler.post {
                    originListener.onSuccess(device)
                }
            }
            cancelPolling()
        }

        /**
         * SDK failures are only stored, not forwarded; the caller hears of them only when polling
         * times out or the bind fails.
         */
        override fun onFail(code: String?, msg: String?, data: Any?) {
            failCode = code
            failMsg = msg
            failData = data
        }

        /**
         * 重试绑定
         */
        fun retryBind(device: DeviceBean) {
            cancelPolling()
            // The success path reuses onSuccess so the once-only guard applies; any bind error
            // ends in notifyFailure.
            bindNewConfigDev(device,
                    { onSuccess(device) },
                    { _, _ -> notifyFailure() }
            )
        }

        fun notifyFailure() {
            // Reports synchronously on the calling thread, unlike onSuccess, which posts to the
            // handler.
            originListener.onFail(failCode, failMsg, failData)
            cancelPolling()
        }
    }

    /**
     * 简单的激活监听器
     */
    open class SimpleActivatorListener : ITuyaSmartActivatorListener {
        /**
         * Every callback is empty, so subclasses override only the ones they need, here
         * onActiveSuccess.
         */
        override fun onError(errorCode: String, errorMsg: String) {}
        override fun onStep(step: String, data: Any) {}
        override fun onActiveSuccess(bean: DeviceBean?) {}
    }

    /**
     * 简单的扫描监听器
     */
    open class SimpleScanListener : OnScanListener {
        /**
         * Every callback is empty, so startBleScan overrides only onNewDevice.
         */
        override fun onNewDevice(device: ScanDeviceBean?) {}
        override fun onScanStart() {}
        override fun onScanOver() {}
        override fun onScanStop() {}
    }

    object FamilyIdProvider {
        /**
         * HomeProvider is created on first use and shared by every call to instance().
         */
        private val instance by lazy { HomeProvider() }

        /**
         * 获取当前选中的家庭ID
         * @return 家庭ID，如果未选择则返回0
         */
        fun instance(): Long {
            val selectedHomeBean = instance.getCurrentHomeBean()
            return selectedHomeBean?.homeId ?: 0L
        }
    }

    /**
     * Fills the gateway info from product data, or falls back to the gwId as name with an empty
     * icon, and emits exactly once either way.
     */
    internal class GwInfoResultListener(
        private val emitter: ObservableEmitter<GwInfoBean>,
        private val gwInfo: GwInfoBean
    ) : Business.ResultListener<ProductInfoBean> {
        override fun onSuccess(response: BusinessResponse?, result: ProductInfoBean?, s1: String?) {
            val productInfo = result
            if (productInfo != null) {
                gwInfo.setIcon(productInfo.icon)
                gwInfo.setName(productInfo.name)
            } else {
                gwInfo.setIcon("")
                gwInfo.setName(gwInfo.getHgwBean().gwId)
            }
            emitter.onNext(gwInfo)
        }

        override fun onFailure(response: BusinessResponse?, result: ProductInfoBean?, s1: String?) {
            gwInfo.setIcon("")
            gwInfo.setName(gwInfo.getHgwBean().gwId)
            emitter.onNext(gwInfo)
        }
    }

    /**
     * Ignores both outcomes; used by removeDevice, where the removal result is not needed.
     */
    internal class EmptyResultCallback : IResultCallback {
        override fun onSuccess() {
        }

        override fun onError(code: String, error: String) {
        }
    }

}
