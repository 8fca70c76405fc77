package unnamed;

import android.app.Application;

import com.tuya.smart.api.service.SchemeService;
import com.tuya.smart.appshell.AppShellApp;
import com.tuya.smart.commonbiz.api.login.AbsLoginEventService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.login.base.LoginEventService;

/**
 * 应用入口：初始化 SDK，按名字注册服务，登记路由表
 */
public class SmartApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ServiceLocator.init(this);
        TuyaHomeSdk.init(this);

        SchemeServiceImpl schemeService = new SchemeServiceImpl();
        schemeService.register(new AppShellApp(), "home");
        // 面板：RN 面板与面板更多
        schemeService.register(new com.tuya.smart.panel.PanelApp(), "panel_rn", "panelAction", "dev_base_info", "tuyaweb");
        schemeService.register(new com.tuya.smart.personal.PersonalApp(), "setting", "netdiagnosis_home", "more_service");
        schemeService.register(new com.tuya.smart.personal.base.activity.message.MessageCenterApp(), "messageCenter");
        // 家庭、房间、成员
        schemeService.register(new com.tuya.smart.family.FamilyApp(), "family_manage", "familyAction", "room_manage");
        // 推送通道
        schemeService.register(new com.tuya.smart.push.UmengApp(), "umengAction");
        schemeService.register(new com.tuya.smart.push.oppo.OppoApp(), "oppoAction");
        schemeService.register(new com.tuya.smart.push.vivo.VivoApp(), "vivoAction");
        // 语音助手
        schemeService.register(new com.tuya.smart.speech.SpeechApp(), "speech");

        ServiceFactory services = ServiceLocator.getInstance();
        services.register(SchemeService.class.getName(), schemeService);
        services.register(AbsLoginEventService.class.getName(), new LoginEventService());
        // 首页：家庭、设备、首页刷新、家庭切换
        services.register(com.tuya.smart.commonbiz.api.family.AbsFamilyService.class.getName(), new FamilyServiceImpl());
        services.register(com.tuya.smart.commonbiz.api.AbsDeviceService.class.getName(), new DeviceServiceImpl());
        services.register(com.tuya.smart.homepage.api.AbsHomepageService.class.getName(), new com.tuya.smart.homepage.service.HomepageServiceImpl());
        services.register(com.tuya.smart.family.api.AbsFamilyBusinessService.class.getName(), new FamilyBusinessServiceImpl());
        services.register(com.tuya.smart.familylist.api.AbsFamilyListService.class.getName(), new FamilyListServiceImpl());
        services.register(com.tuya.smart.panelcaller.api.AbsPanelCallerService.class.getName(), new com.tuya.smart.panelcaller.PanelCallerServiceImpl());
        // 统计：事件写入本地加密库
        com.tuya.smart.statsdk.AnalysisManager.openStat(this, new AnalysisApiProvider());
        services.register(com.tuya.smart.statapi.StatService.class.getName(), new StatServiceImpl());
        services.register(com.tuya.loguploader.api.LogUploaderService.class.getName(), new LogUploaderServiceImpl());
        // 场景
        services.register(com.tuya.smart.scene.api.SceneMainService.class.getName(), new com.tuya.smart.scene.main.SceneMainServiceImpl());
        services.register(com.tuya.smart.scene.api.SceneDataService.class.getName(), new com.tuya.smart.scene.main.SceneDataServiceImpl());
        StatReporter.registerStatCallback();
        registerActivityLifecycleCallbacks(new ActivityPageTracker());
        // 推送：通道与点击通知后的解析
        services.register(com.tuya.smart.push.api.OppoService.class.getName(), new com.tuya.smart.push.oppo.OppoServiceImpl());
        services.register(com.tuya.smart.push.api.VivoService.class.getName(), new com.tuya.smart.push.vivo.VivoServiceImpl());
        services.register(com.tuya.smart.push.api.XGParsePushService.class.getName(), new com.tuya.push.xg.XGParsePushServiceImpl());
        services.register(com.tuya.smart.push.api.OppoParsePushService.class.getName(), new com.tuya.smart.push.oppo.OppoParsePushServiceImpl());
        services.register(com.tuya.smart.speech.AbsTuyaSpeechService.class.getName(), new com.tuya.smart.tuyaspeech.TuyaSpeechServiceImpl());
        NotificationChannelHelper.createChannels();
        if (TuyaHomeSdk.getUserInstance().isLogin()) {
            PushChannelSelector.getInstance().selectChannel();
        }
    }
}
