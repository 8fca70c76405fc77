// Stand-in for the vendor SDK's pairing entry: tokens come from the cloud state; a pairing binds the devices of the
// state's "pairable" list that answer its link mode to the token's home (see CloudActivator).
package com.tuya.sdk.config.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.home.sdk.CloudActivator;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaAutoConfigActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaCameraActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaGwActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaQRCodeActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaCameraDevActivator;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;

import java.util.ArrayList;
import java.util.List;

public class TuyaActivator {
    private static final TuyaActivator INSTANCE = new TuyaActivator();

    private TuyaActivator() {
    }

    public static TuyaActivator getInstance() {
        return INSTANCE;
    }

    public void getActivatorToken(long homeId, ITuyaActivatorGetToken callback) {
        CloudActivator.getActivatorToken(homeId, null, callback);
    }

    public void getActivatorToken(long homeId, String productId, ITuyaActivatorGetToken callback) {
        CloudActivator.getActivatorToken(homeId, productId, callback);
    }

    // Single-device Wi-Fi pairing in the builder's mode.
    public ITuyaActivator newActivator(ActivatorBuilder builder) {
        return wifi(builder, builder.getActivatorModel() == ActivatorModelEnum.TY_AP ? "AP" : "EZ", 1);
    }

    // Wi-Fi pairing that takes every device in pairing mode.
    public ITuyaActivator newMultiActivator(ActivatorBuilder builder) {
        return wifi(builder, builder.getActivatorModel() == ActivatorModelEnum.TY_AP ? "AP multi" : "EZ multi", Integer.MAX_VALUE);
    }

    public ITuyaActivator newEZWifiConfigDevActivator(ActivatorBuilder builder) {
        return wifi(builder, "EZ", Integer.MAX_VALUE);
    }

    // The home's online devices given (auto-config helpers) pass the token to the devices near them in EZ pairing
    // mode, which join the token's home.
    public ITuyaActivator newAutoConfigDevActivator(final TuyaAutoConfigActivatorBuilder builder) {
        return new SearchingActivator("auto pairing of " + builder.getDevIds(), builder.getTimeOut(),
                builder.getDevIds().isEmpty() ? "PARAM_ERROR:No device ids to pair" : tokenCheck(builder.getToken()),
                builder.getListener(), tokenFinder(builder.getToken(), CloudActivator.EZ, Integer.MAX_VALUE));
    }

    public ITuyaActivator newGatewayRouterDevActivator(TuyaAutoConfigActivatorBuilder builder) {
        return new SearchingActivator("router pairing of " + builder.getDevIds(), builder.getTimeOut(),
                builder.getDevIds().isEmpty() ? "PARAM_ERROR:No device ids to pair" : tokenCheck(builder.getToken()),
                builder.getListener());
    }

    // The cloud binds the device of the scanned uuid to the home once it comes online.
    public ITuyaActivator newQRCodeDevActivator(final TuyaQRCodeActivatorBuilder builder) {
        String refusal = TextUtils.isEmpty(builder.getUuid()) ? "PARAM_ERROR:No device uuid in the QR code"
                : CloudActivator.checkHome(builder.getHomeId());
        return new SearchingActivator("QR code pairing of " + builder.getUuid(), builder.getTimeOut(), refusal,
                builder.getListener(), new SearchingActivator.Finder() {
            @Override
            public List<DeviceBean> bindFound() {
                List<DeviceBean> list = new ArrayList<DeviceBean>();
                for (JSONObject p : CloudActivator.nearby(CloudActivator.QR)) {
                    if (builder.getUuid().equals(p.getString("uuid"))) {
                        add(list, CloudActivator.bind(p, builder.getHomeId(), null, null));
                    }
                }
                return list;
            }
        });
    }

    public ITuyaCameraDevActivator newCameraDevActivator(TuyaCameraActivatorBuilder builder) {
        return new CameraDevActivator(builder);
    }

    // A wired gateway found on the LAN gets the token.
    public ITuyaActivator newGwActivator(final TuyaGwActivatorBuilder builder) {
        String refusal = builder.getHgwBean() == null ? "PARAM_ERROR:No gateway to pair" : tokenCheck(builder.getToken());
        final String gwId = builder.getHgwBean() == null ? null : builder.getHgwBean().getGwId();
        return new SearchingActivator("pairing of gateway " + gwId, builder.getTimeOut(), refusal, builder.getListener(),
                new SearchingActivator.Finder() {
            @Override
            public List<DeviceBean> bindFound() {
                List<DeviceBean> list = new ArrayList<DeviceBean>();
                Long homeId = CloudActivator.homeOfToken(builder.getToken());
                for (JSONObject p : CloudActivator.nearby(CloudActivator.GW)) {
                    if (homeId != null && p.getString("uuid").equals(gwId)) {
                        add(list, CloudActivator.bind(p, homeId, null, null));
                    }
                }
                return list;
            }
        });
    }

    public TuyaGwActivator newTuyaGwActivator() {
        return new TuyaGwActivator();
    }

    // The devices in pairing mode of the builder's mode hear the Wi-Fi name, password and token and join the token's home.
    private ITuyaActivator wifi(ActivatorBuilder builder, String mode, int max) {
        String refusal = TextUtils.isEmpty(builder.getSsid()) ? "PARAM_ERROR:No Wi-Fi name" : tokenCheck(builder.getToken());
        String linkMode = builder.getActivatorModel() == ActivatorModelEnum.TY_AP ? CloudActivator.AP : CloudActivator.EZ;
        return new SearchingActivator(mode + " Wi-Fi pairing on " + builder.getSsid(), builder.getTimeOut(), refusal,
                builder.getListener(), tokenFinder(builder.getToken(), linkMode, max));
    }

    // Binds the devices of the link mode that join with this token (see CloudActivator.found).
    static SearchingActivator.Finder tokenFinder(final String token, final String linkMode, final int max) {
        return new SearchingActivator.Finder() {
            @Override
            public List<DeviceBean> bindFound() {
                List<DeviceBean> list = new ArrayList<DeviceBean>();
                Long homeId = CloudActivator.homeOfToken(token);
                for (JSONObject p : CloudActivator.found(token, linkMode, max)) {
                    add(list, CloudActivator.bind(p, homeId, null, null));
                }
                return list;
            }
        };
    }

    static void add(List<DeviceBean> list, DeviceBean device) {
        if (device != null) {
            list.add(device);
        }
    }

    private static String tokenCheck(String token) {
        return TextUtils.isEmpty(token) ? "TOKEN_EMPTY:No pairing token" : null;
    }
}
