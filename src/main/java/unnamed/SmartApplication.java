package unnamed;

import android.app.Application;
import android.graphics.Color;

import com.tuya.loguploader.api.LogUploaderService;
import com.tuya.push.xg.XGParsePushServiceImpl;
import com.tuya.smart.api.service.SchemeService;
import com.tuya.smart.appshell.AppShellApp;
import com.tuya.smart.appshell.R;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.login.AbsLoginEventService;
import com.tuya.smart.family.FamilyApp;
import com.tuya.smart.family.api.AbsFamilyBusinessService;
import com.tuya.smart.familylist.api.AbsFamilyListService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.homepage.api.AbsHomepageService;
import com.tuya.smart.homepage.service.HomepageServiceImpl;
import com.tuya.smart.login.base.LoginEventService;
import com.tuya.smart.panel.PanelApp;
import com.tuya.smart.panelcaller.PanelCallerServiceImpl;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.tuya.smart.personal.PersonalApp;
import com.tuya.smart.personal.base.activity.message.MessageCenterApp;
import com.tuya.smart.push.UmengApp;
import com.tuya.smart.push.api.OppoParsePushService;
import com.tuya.smart.push.api.OppoService;
import com.tuya.smart.push.api.VivoService;
import com.tuya.smart.push.api.XGParsePushService;
import com.tuya.smart.push.oppo.OppoApp;
import com.tuya.smart.push.oppo.OppoParsePushServiceImpl;
import com.tuya.smart.push.oppo.OppoServiceImpl;
import com.tuya.smart.push.vivo.VivoApp;
import com.tuya.smart.push.vivo.VivoServiceImpl;
import com.tuya.smart.scene.api.SceneDataService;
import com.tuya.smart.scene.api.SceneMainService;
import com.tuya.smart.scene.main.SceneDataServiceImpl;
import com.tuya.smart.scene.main.SceneMainServiceImpl;
import com.tuya.smart.speech.AbsTuyaSpeechService;
import com.tuya.smart.speech.SpeechApp;
import com.tuya.smart.statapi.StatService;
import com.tuya.smart.tuyaspeech.TuyaSpeechServiceImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用入口：初始化 SDK，按名字注册服务，登记路由表
 */
public class SmartApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ServiceLocator.init(this);
        TuyaHomeSdk.init(this);

        // 路由表：target -> 模块
        SchemeServiceImpl schemeService = new SchemeServiceImpl();
        schemeService.register(new AppShellApp(), "home");
        schemeService.register(new PanelApp(), "panel_rn", "panelAction", "dev_base_info", "tuyaweb",
                "alarm", "newAlarm", "firmware_upgrade", "dev_share_edit", "group_share_edit", "friend",
                "group", "panel_h5");
        schemeService.register(new PersonalApp(), "setting", "netdiagnosis_home", "more_service", "personal_info",
                "about", "push_setting", "helpAndFeedBack", "add_feedback", "helpCenter",
                "account_and_safety", "bind_cellphone", "bind_cellphone_change", "bind_cellphonestyle1", "change_password");
        schemeService.register(new MessageCenterApp(), "messageCenter");
        schemeService.register(new FamilyApp(), "family_manage", "familyAction", "room_manage");
        schemeService.register(new UmengApp(), "umengAction");
        schemeService.register(new OppoApp(), "oppoAction");
        schemeService.register(new VivoApp(), "vivoAction");
        schemeService.register(new SpeechApp(), "speech");
        schemeService.register(new com.tuya.smart.logupload.LogUploadApp(), "upload_log_action");
        schemeService.register(new com.tuya.smart.dashboard.DashboardApp(), "DashboardAction");
        schemeService.register(new com.tuya.smart.map.MapApp(), "family_location_setting", "map_location_setting", "map_geofence");
        schemeService.register(new com.tuya.smart.scene.main.SceneApp(), "devManualAndSmart");
        schemeService.register(new com.tuya.smart.familydevices.FamilyDeviceApp(), "family_devices");
        schemeService.register(new com.tuya.smart.scan.ScanApp(), "scan");
        schemeService.register(new com.tuya.smart.deviceconfig.qrcode.ScanBindApp(), "device_scan_bind");
        schemeService.register(new com.tuya.smart.popup.PopupConfigApp(), "config_popup_windows");
        schemeService.register(new com.tuya.smart.deviceconfig.DeviceConfigApp(), "config_device");
        schemeService.register(new com.tuya.smart.deviceconfig.discover.DiscoverApp(), "discover_ble_scan");
        schemeService.register(new com.tuya.smart.bleconfig.BleConfigApp(), "bleScan", "single_ble_config", "ble_config_success", "wifi_ble_normal_config");
        schemeService.register(new com.tuya.smart.bluemesh.MeshConfigApp(), "meshConfig", "meshDialogConfig", "meshGwDialogConfig");
        schemeService.register(new com.tuya.smart.bluemesh.BlueMeshApp(), "meshAction", "meshGroupEdit");
        schemeService.register(new com.tuya.smart.camera.CameraApp(), "camera_panel", "rn_camera_panel", "video_or_pic", "ipc_camera_panel_3", "camera_panel_2", "doorbell_camera_panel", "ipc_doorbell", "camera_wifi_switch", "ipc_base_station", "camera_station_storage", "camera_preset_point", "camera_message_panel", "camera_mutli_panel", "camera_face_recognition", "camera_cloud_disk", "camera_cloud_panel");

        // 服务：按抽象类的类名注册
        ServiceFactory services = ServiceLocator.getInstance();
        services.register(SchemeService.class.getName(), schemeService);
        services.register(AbsLoginEventService.class.getName(), new LoginEventService());
        // 首页：家庭、设备、首页刷新、家庭切换、打开面板
        services.register(AbsFamilyService.class.getName(), new FamilyServiceImpl());
        // 家庭邀请：登录后云端告知待接受的邀请，弹框加入或拒绝
        TuyaHomeSdk.getHomeManagerInstance().registerTuyaHomeChangeListener(HomeInviteManager.getInstance().getInviteListener());
        services.register(AbsDeviceService.class.getName(), new DeviceServiceImpl());
        services.register(AbsHomepageService.class.getName(), new HomepageServiceImpl());
        services.register(com.tuya.smart.dashboard.api.AbsDashboardService.class.getName(), new com.tuya.smart.dashboard.service.DashboardServiceImpl());
        services.register(AbsFamilyBusinessService.class.getName(), new FamilyBusinessServiceImpl());
        services.register(AbsFamilyListService.class.getName(), new FamilyListServiceImpl());
        services.register(AbsPanelCallerService.class.getName(), new PanelCallerServiceImpl());
        // 面板：拆包加载服务，RN 面板的原生模块
        services.register(com.tuya.smart.panelsplitcaller.api.PanelSplitCallerService.class.getName(), new PanelSplitCallerServiceImpl());
        com.tuya.smart.xplatform.PlatformPluginManager.instance(this).registerRctPackage("panel", PanelRctPackage.class);
        // 附近蓝牙设备的配网弹窗
        services.register(com.tuya.smart.ble.api.BlePopupConfigService.class.getName(), new com.tuya.smart.popup.BlePopupConfigServiceImpl());
        // 首页的设备发现：附近的蓝牙设备
        services.register(com.tuya.smart.deviceconfig.api.DeviceConfigService.class.getName(), new com.tuya.smart.deviceconfig.DeviceConfigServiceImpl());
        // 单点蓝牙模块：配网扫描
        services.register(com.tuya.smart.ble.api.BleConfigService.class.getName(), new com.tuya.smart.bleconfig.BleConfigServiceImpl());
        // 蓝牙 Mesh：Mesh 设备/群组面板、更多页
        services.register(com.tuya.smart.mesh.BlueMeshService.class.getName(), new com.tuya.smart.bluemesh.BlueMeshServiceImpl());
        // 统计：事件写入本地加密库
        AnalysisHelper.openStat(this);
        services.register(StatService.class.getName(), new StatServiceImpl());
        services.register(LogUploaderService.class.getName(), new LogUploaderServiceImpl());
        StatReporter.registerStatCallback();
        registerActivityLifecycleCallbacks(new ActivityPageTracker());
        // Mesh：跟随当前家庭、应用前后台连接家庭的 Mesh
        MeshGlobalManager.getInstance().registerObservers();
        MeshGlobalManager.getInstance().registerLifecycleCallbacks();
        // 场景
        services.register(SceneMainService.class.getName(), new SceneMainServiceImpl());
        services.register(SceneDataService.class.getName(), new SceneDataServiceImpl());
        // 地图：高德（国内）、谷歌（海外）、地理围栏
        services.register(com.tuya.smart.map.AbsAmapService.class.getName(), new com.tuya.smart.map.amap.AmapServiceImpl());
        services.register(com.tuya.smart.map.AbsGoogleMapService.class.getName(), new com.tuya.smart.map.google.GoogleMapServiceImpl());
        services.register(com.tuya.smart.map.AbsGeoFenceService.class.getName(), new com.tuya.smart.map.google.GeoFenceServiceImpl());
        // 摄像头调试开关
        services.register(com.tuya.smart.ipc.debugtool.api.IPCDebugToolService.class.getName(), new com.tuya.smart.ipc.camera.debugtool.api.service.IPCDebugtoolServiceImpl());
        services.register(com.tuya.smart.ipc.debugtool.api.IPCP2PDebugToolService.class.getName(), new com.tuya.smart.ipc.camera.debugtool.api.service.IPCP2PDebugToolServiceImpl());
        // 语音助手
        services.register(AbsTuyaSpeechService.class.getName(), new TuyaSpeechServiceImpl());
        services.register(com.tuya.smart.speech.AbsGoogleSpeechService.class.getName(), new com.tuya.smart.googlespeech.GoogleSpeechServiceImpl());
        // 推送：通道与点击通知后的解析
        services.register(OppoService.class.getName(), new OppoServiceImpl());
        services.register(VivoService.class.getName(), new VivoServiceImpl());
        services.register(XGParsePushService.class.getName(), new XGParsePushServiceImpl());
        services.register(OppoParsePushService.class.getName(), new OppoParsePushServiceImpl());
        // 推送中心：云端推来的报警显示成通知
        services.register(com.tuya.smart.api.PushCenterService.class.getName(), new com.tuya.smart.pushcenter.PushCenterServiceImpl());
        new PushAlarmListener().registerCallback();
        NotificationChannelHelper.createChannels();
        if (TuyaHomeSdk.getUserInstance().isLogin()) {
            PushChannelSelector.getInstance().selectChannel();
            AppDiagnostics.reportLogin(this);
        }

        // tab 的标题与颜色
        Map<String, Integer> titles = new HashMap<>();
        titles.put("home", R.string.appshell_tab_home);
        titles.put("scene", R.string.appshell_tab_scene);
        titles.put("profile", R.string.appshell_tab_profile);
        TabConfig2.getInstance().setDefaultTitles(titles);
        TabConfig2.getInstance().setTabColors(Color.parseColor("#8A8E99"), Color.parseColor("#FF5A28"));
    }
}
