// Stand-in for the vendor SDK's API objects: each call reads or changes CloudState and answers on the main looper.
package com.tuya.smart.home.sdk;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.api.IPropertyCallback;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.user.api.IBooleanCallback;
import com.tuya.smart.android.user.api.ICommonConfigCallback;
import com.tuya.smart.android.user.api.IGetRegionCallback;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.api.IQurryDomainCallback;
import com.tuya.smart.android.user.api.IReNickNameCallback;
import com.tuya.smart.android.user.api.ITuyaUser;
import com.tuya.smart.android.user.bean.CommonConfigBean;
import com.tuya.smart.android.user.bean.Domain;
import com.tuya.smart.android.user.bean.Region;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.api.ITuyaHomeChangeListener;
import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;
import com.tuya.smart.home.sdk.api.ITuyaHomeDeviceShare;
import com.tuya.smart.home.sdk.api.ITuyaHomeManager;
import com.tuya.smart.home.sdk.api.ITuyaHomeMember;
import com.tuya.smart.home.sdk.api.ITuyaMessage;
import com.tuya.smart.home.sdk.api.ITuyaPush;
import com.tuya.smart.home.sdk.api.ITuyaRoom;
import com.tuya.smart.home.sdk.bean.DeviceAndGroupInRoomBean;
import com.tuya.smart.home.sdk.bean.DeviceShareBean;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.bean.MemberWrapperBean;
import com.tuya.smart.home.sdk.bean.RoomAuthBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.bean.ShareReceivedUserDetailBean;
import com.tuya.smart.home.sdk.bean.ShareSentUserDetailBean;
import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaGetMemberListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaGetRoomListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaRoomResultCallback;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.IGetTimerWithTaskCallback;
import com.tuya.smart.sdk.api.IGroupListener;
import com.tuya.smart.sdk.api.IOtaListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.IResultStatusCallback;
import com.tuya.smart.sdk.api.ISubDevListener;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaGateway;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.api.ITuyaOta;
import com.tuya.smart.sdk.api.ITuyaTimer;
import com.tuya.smart.sdk.api.ITuyaWifiGroup;
import com.tuya.smart.sdk.api.ITuyaZigbeeGroup;
import com.tuya.smart.sdk.api.WifiSignalListener;
import com.tuya.smart.sdk.bean.CloudZigbeeGroupCreateBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.GroupDeviceBean;
import com.tuya.smart.sdk.bean.ProductBean;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;
import com.tuya.smart.sdk.bean.ZigbeeGroupCreateResultBean;
import com.tuya.smart.sdk.bean.message.MessageBean;
import com.tuya.smart.sdk.bean.message.MessageListBean;
import com.tuya.smart.sdk.bean.message.MessageType;
import com.tuya.smart.sdk.bean.push.PushStatusBean;
import com.tuya.smart.sdk.bean.push.PushType;
import com.tuya.smart.sdk.enums.TYDevicePublishModeEnum;
import com.tuya.smart.sdk.enums.TempUnitEnum;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

final class CloudApi {
    private static final String TAG = CloudState.TAG;

    private CloudApi() {
    }

    static CloudState state() {
        return CloudState.get();
    }

    // ---------------------------------------------------------------- answering helpers

    static void ok(final IResultCallback cb) {
        if (cb != null) state().post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess();
            }
        });
    }

    static void fail(final IResultCallback cb, final String code, final String msg) {
        Log.w(TAG, code + ": " + msg);
        if (cb != null) state().post(new Runnable() {
            @Override
            public void run() {
                cb.onError(code, msg);
            }
        });
    }

    static void ok(final IResultStatusCallback cb) {
        if (cb != null) state().post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess();
            }
        });
    }

    static void fail(final IResultStatusCallback cb, final String code, final String msg) {
        Log.w(TAG, code + ": " + msg);
        if (cb != null) state().post(new Runnable() {
            @Override
            public void run() {
                cb.onError(code, msg);
            }
        });
    }

    static <T> void ok(final ITuyaResultCallback<T> cb, final T value) {
        if (cb != null) state().post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess(value);
            }
        });
    }

    static void fail(final ITuyaResultCallback<?> cb, final String code, final String msg) {
        Log.w(TAG, code + ": " + msg);
        if (cb != null) state().post(new Runnable() {
            @Override
            public void run() {
                cb.onError(code, msg);
            }
        });
    }

    static <T> void ok(final ITuyaDataCallback<T> cb, final T value) {
        if (cb != null) state().post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess(value);
            }
        });
    }

    static void fail(final ITuyaDataCallback<?> cb, final String code, final String msg) {
        Log.w(TAG, code + ": " + msg);
        if (cb != null) state().post(new Runnable() {
            @Override
            public void run() {
                cb.onError(code, msg);
            }
        });
    }

    static void later(Runnable r) {
        state().post(r);
    }

    // Splits "CODE:message" as applyDps returns it.
    static String[] split(String error) {
        int i = error.indexOf(':');
        return i < 0 ? new String[]{error, error} : new String[]{error.substring(0, i), error.substring(i + 1)};
    }

    static final String NOT_LOGIN = "USER_SESSION_INVALID";

    static boolean loggedIn() {
        return state().currentUser() != null;
    }

    static Map<String, Object> parseDps(String dps) {
        try {
            JSONObject obj = JSON.parseObject(dps);
            return obj == null ? null : new LinkedHashMap<String, Object>(obj);
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ================================================================ user

    static final class UserApi implements ITuyaUser {
        private static final String WRONG_PASSWORD = "USER_PASSWD_WRONG";

        @Override
        public boolean isLogin() {
            return state().currentUser() != null;
        }

        @Override
        public User getUser() {
            return state().currentUser();
        }

        @Override
        public void saveUser(User user) {
            CloudState s = state();
            synchronized (s) {
                User current = s.currentUser();
                if (current == null || user == null || user == current) {
                    return;
                }
                String uid = current.getUid();
                JSONObject fields = (JSONObject) JSON.toJSON(user);
                fields.put("uid", uid);
                User copy = fields.toJavaObject(User.class);
                s.users.set(s.users.indexOf(current), copy);
            }
        }

        @Override
        public void loginSuccess(User user) {
            CloudState s = state();
            if (user != null && user.getUid() != null && s.userByUid(user.getUid()) != null) {
                s.setLoginUid(user.getUid());
            } else {
                Log.w(TAG, "loginSuccess with an account the cloud does not know; staying logged out");
            }
        }

        private void login(final User user, final ILoginCallback cb) {
            state().setLoginUid(user.getUid());
            later(new Runnable() {
                @Override
                public void run() {
                    cb.onSuccess(user);
                }
            });
            HomeManagerApi.tellInvitations();
        }

        private void loginFail(final ILoginCallback cb, final String code, final String msg) {
            Log.w(TAG, code + ": " + msg);
            later(new Runnable() {
                @Override
                public void run() {
                    cb.onError(code, msg);
                }
            });
        }

        private User findByEmail(String email) {
            synchronized (state()) {
                for (User u : state().users) {
                    if (email != null && email.equalsIgnoreCase(u.getEmail())) return u;
                }
            }
            return null;
        }

        private User findByPhone(String countryCode, String phone) {
            synchronized (state()) {
                for (User u : state().users) {
                    if (phone != null && phone.equals(u.getMobile())
                            && (countryCode == null || countryCode.equals(u.getPhoneCode()))) return u;
                }
            }
            return null;
        }

        @Override
        public void loginWithEmail(String countryCode, String email, String passwd, ILoginCallback cb) {
            User user = findByEmail(email);
            if (user == null || passwd == null || !passwd.equals(state().passwords.get(user.getUid()))) {
                loginFail(cb, WRONG_PASSWORD, "Incorrect account or password");
                return;
            }
            login(user, cb);
        }

        @Override
        public void loginWithPhonePassword(String countryCode, String phone, String passwd, ILoginCallback cb) {
            User user = findByPhone(countryCode, phone);
            if (user == null || passwd == null || !passwd.equals(state().passwords.get(user.getUid()))) {
                loginFail(cb, WRONG_PASSWORD, "Incorrect account or password");
                return;
            }
            login(user, cb);
        }

        @Override
        public void loginWithPhone(String countryCode, String phone, String code, ILoginCallback cb) {
            User user = findByPhone(countryCode, phone);
            if (user == null) {
                loginFail(cb, "USER_NOT_EXISTS", "The account does not exist");
                return;
            }
            if (!checkCode(countryCode + "-" + phone, code)) {
                loginFail(cb, "VERIFY_CODE_WRONG", "Incorrect verification code");
                return;
            }
            login(user, cb);
        }

        @Override
        public void loginByFacebook(String countryCode, String token, ILoginCallback cb) {
            loginFail(cb, "USER_NOT_EXISTS", "No account is bound to this Facebook login");
        }

        @Override
        public void loginByTwitter(String countryCode, String key, String secret, ILoginCallback cb) {
            loginFail(cb, "USER_NOT_EXISTS", "No account is bound to this Twitter login");
        }

        @Override
        public void logout(final ILogoutCallback cb) {
            state().setLoginUid(null);
            if (cb != null) later(new Runnable() {
                @Override
                public void run() {
                    cb.onSuccess();
                }
            });
        }

        // The account, its password and its memberships leave the state.
        @Override
        public void cancelAccount(IResultCallback cb) {
            CloudState s = state();
            synchronized (s) {
                User user = s.currentUser();
                if (user == null) {
                    fail(cb, NOT_LOGIN, "Not logged in");
                    return;
                }
                s.users.remove(user);
                s.passwords.remove(user.getUid());
                for (Long homeId : s.members.keySet()) {
                    s.members.get(homeId).remove(s.memberOf(homeId, user.getUid()));
                }
                s.setLoginUid(null);
            }
            ok(cb);
        }

        // Verification codes have no mail/SMS channel here: the code is written to the log.
        private void sendCode(String key, IResultCallback cb) {
            String code = String.format(Locale.US, "%06d", new Random().nextInt(1000000));
            synchronized (state()) {
                state().codes.put(key, code);
            }
            Log.i(TAG, "verification code for " + key + ": " + code);
            ok(cb);
        }

        private boolean checkCode(String key, String code) {
            synchronized (state()) {
                String expected = state().codes.get(key);
                return expected != null && expected.equals(code);
            }
        }

        @Override
        public void sendVerifyCodeWithUserName(String userName, String region, String countryCode, int type, IResultCallback cb) {
            if (userName == null || userName.length() == 0) {
                fail(cb, "PARAM_ILLEGAL", "No account given");
                return;
            }
            sendCode(countryCode + "-" + userName, cb);
        }

        @Override
        public void checkCodeWithUserName(String userName, String region, String countryCode, String code, int type, IResultCallback cb) {
            if (checkCode(countryCode + "-" + userName, code)) {
                ok(cb);
            } else {
                fail(cb, "VERIFY_CODE_WRONG", "Incorrect verification code");
            }
        }

        @Override
        public void sendBindVerifyCode(String countryCode, String phone, IResultCallback cb) {
            if (!loggedIn()) {
                fail(cb, NOT_LOGIN, "Not logged in");
                return;
            }
            sendCode(countryCode + "-" + phone, cb);
        }

        @Override
        public void bindMobile(String countryCode, String phone, String code, IResultCallback cb) {
            User user = state().currentUser();
            if (user == null) {
                fail(cb, NOT_LOGIN, "Not logged in");
                return;
            }
            if (!checkCode(countryCode + "-" + phone, code)) {
                fail(cb, "VERIFY_CODE_WRONG", "Incorrect verification code");
                return;
            }
            synchronized (state()) {
                user.setMobile(phone);
                user.setPhoneCode(countryCode);
            }
            ok(cb);
        }

        @Override
        public void reRickName(String nickName, final IReNickNameCallback cb) {
            final User user = state().currentUser();
            if (user == null) {
                later(new Runnable() {
                    @Override
                    public void run() {
                        cb.onError(NOT_LOGIN, "Not logged in");
                    }
                });
                return;
            }
            synchronized (state()) {
                user.setNickName(nickName);
            }
            later(new Runnable() {
                @Override
                public void run() {
                    cb.onSuccess();
                }
            });
        }

        @Override
        public void updateTimeZone(String timezoneId, IResultCallback cb) {
            User user = state().currentUser();
            if (user == null) {
                fail(cb, NOT_LOGIN, "Not logged in");
                return;
            }
            synchronized (state()) {
                user.setTimezoneId(timezoneId);
            }
            ok(cb);
        }

        @Override
        public void setTempUnit(TempUnitEnum unit, IResultCallback cb) {
            User user = state().currentUser();
            if (user == null || unit == null) {
                fail(cb, NOT_LOGIN, "Not logged in");
                return;
            }
            synchronized (state()) {
                user.setTempUnit(unit.getType());
            }
            ok(cb);
        }

        @Override
        public void uploadUserAvatar(File file, final IBooleanCallback cb) {
            User user = state().currentUser();
            final String error = user == null ? "Not logged in"
                    : (file == null || !file.isFile() ? "Avatar file not found" : null);
            if (error == null) {
                synchronized (state()) {
                    user.setHeadPic("file://" + file.getAbsolutePath());
                }
            }
            later(new Runnable() {
                @Override
                public void run() {
                    if (error == null) cb.onSuccess();
                    else cb.onError("UPLOAD_FAILED", error);
                }
            });
        }

        @Override
        public void getCommonServices(final ICommonConfigCallback cb) {
            final CommonConfigBean bean;
            synchronized (state()) {
                CommonConfigBean c = state().commonConfig;
                bean = c == null ? new CommonConfigBean() : JSON.parseObject(JSON.toJSONString(c), CommonConfigBean.class);
            }
            later(new Runnable() {
                @Override
                public void run() {
                    cb.onSuccess(bean);
                }
            });
        }

        @Override
        public void queryDomainByBizCodeAndKey(String bizCode, String key, final IQurryDomainCallback cb) {
            final String url;
            synchronized (state()) {
                JSONObject biz = state().domains.getJSONObject(bizCode);
                String value = biz == null ? null : biz.getString(key);
                url = value == null ? "" : value;
            }
            later(new Runnable() {
                @Override
                public void run() {
                    cb.onSuccess(url);
                }
            });
        }

        @Override
        public void getRegionListWithCountryCode(String countryCode, final IGetRegionCallback cb) {
            final Region region = new Region();
            synchronized (state()) {
                JSONArray servers = state().regions.getJSONArray(countryCode);
                if (servers != null) {
                    for (int i = 0; i < servers.size(); i++) {
                        region.getServers().add(servers.getJSONObject(i).toJavaObject(Region.Server.class));
                    }
                }
            }
            later(new Runnable() {
                @Override
                public void run() {
                    cb.onSuccess(region);
                }
            });
        }

        @Override
        public void switchUserRegion(String countryCode, ILoginCallback cb) {
            User user = state().currentUser();
            if (user == null) {
                loginFail(cb, NOT_LOGIN, "Not logged in");
                return;
            }
            JSONArray servers;
            synchronized (state()) {
                servers = state().regions.getJSONArray(countryCode);
            }
            if (servers == null || servers.isEmpty()) {
                loginFail(cb, "REGION_NOT_EXIST", "No region for country code " + countryCode);
                return;
            }
            synchronized (state()) {
                Domain domain = user.getDomain() == null ? new Domain() : user.getDomain();
                domain.setRegionCode(servers.getJSONObject(0).getString("server"));
                user.setDomain(domain);
            }
            login(user, cb);
        }
    }

    // ================================================================ data cache

    // The cache holds the logged-in user's data only; logged out, it is empty.
    static final class DataApi implements ITuyaHomeDataManager {
        @Override
        public HomeBean getHomeBean(long homeId) {
            if (!loggedIn()) return null;
            synchronized (state()) {
                return state().homes.get(homeId);
            }
        }

        @Override
        public List<DeviceBean> getHomeDeviceList(long homeId) {
            HomeBean home = getHomeBean(homeId);
            List<DeviceBean> list = new ArrayList<DeviceBean>();
            if (home != null) {
                synchronized (state()) {
                    list.addAll(home.getDeviceList());
                    list.addAll(home.getSharedDeviceList());
                }
            }
            return list;
        }

        @Override
        public List<RoomBean> getHomeRoomList(long homeId) {
            HomeBean home = getHomeBean(homeId);
            return home == null ? new ArrayList<RoomBean>() : new ArrayList<RoomBean>(home.getRooms());
        }

        @Override
        public DeviceBean getDeviceBean(String devId) {
            if (!loggedIn()) return null;
            synchronized (state()) {
                return devId == null ? null : state().devices.get(devId);
            }
        }

        @Override
        public GroupBean getGroupBean(long groupId) {
            if (!loggedIn()) return null;
            synchronized (state()) {
                return state().groups.get(groupId);
            }
        }

        @Override
        public ProductBean getProductBean(String productId) {
            synchronized (state()) {
                return productId == null ? null : state().products.get(productId);
            }
        }

        @Override
        public RoomBean getDeviceRoomBean(String devId) {
            if (!loggedIn()) return null;
            synchronized (state()) {
                Long roomId = devId == null ? null : state().devRoom.get(devId);
                return roomId == null ? null : state().room(roomId);
            }
        }

        @Override
        public RoomBean getGroupRoomBean(long groupId) {
            if (!loggedIn()) return null;
            synchronized (state()) {
                Long roomId = state().groupRoom.get(groupId);
                return roomId == null ? null : state().room(roomId);
            }
        }

        @Override
        public List<DeviceBean> getGroupDeviceList(long groupId) {
            GroupBean group = getGroupBean(groupId);
            return group == null ? new ArrayList<DeviceBean>() : new ArrayList<DeviceBean>(group.getDeviceBeans());
        }

        @Override
        public List<DeviceBean> getSubDeviceBean(String gwId) {
            List<DeviceBean> list = new ArrayList<DeviceBean>();
            if (!loggedIn()) return list;
            synchronized (state()) {
                for (DeviceBean d : state().devices.values()) {
                    if (gwId != null && gwId.equals(d.getParentId())) list.add(d);
                }
            }
            return list;
        }

        @Override
        public DeviceBean getSubDeviceBeanByNodeId(String gwId, String nodeId) {
            for (DeviceBean d : getSubDeviceBean(gwId)) {
                if (nodeId != null && nodeId.equals(d.getNodeId())) return d;
            }
            return null;
        }

        @Override
        public List<DeviceBean> getMeshDeviceList(String meshId) {
            List<DeviceBean> list = new ArrayList<DeviceBean>();
            if (!loggedIn()) return list;
            synchronized (state()) {
                for (DeviceBean d : state().devices.values()) {
                    if (meshId != null && meshId.equals(d.getMeshId())) list.add(d);
                }
            }
            return list;
        }

        @Override
        public Map<String, SchemaBean> getSchema(String devId) {
            DeviceBean d = getDeviceBean(devId);
            return d == null ? null : d.getSchemaMap();
        }

        @Override
        public Object getDp(String devId, String dpId) {
            DeviceBean d = getDeviceBean(devId);
            synchronized (state()) {
                return d == null ? null : d.getDps().get(dpId);
            }
        }

        @Override
        public void queryDev(String devId, ITuyaDataCallback<DeviceBean> cb) {
            DeviceBean d = getDeviceBean(devId);
            if (d == null) fail(cb, "DEVICE_NOT_EXIST", "No device " + devId);
            else ok(cb, d);
        }
    }

    // ================================================================ homes

    static final class HomeManagerApi implements ITuyaHomeManager {
        private static final List<ITuyaHomeChangeListener> LISTENERS = new java.util.concurrent.CopyOnWriteArrayList<ITuyaHomeChangeListener>();

        @Override
        public void registerTuyaHomeChangeListener(ITuyaHomeChangeListener listener) {
            if (!LISTENERS.contains(listener)) LISTENERS.add(listener);
        }

        // The logged-in user's pending invitations (member status 1) go to the listeners.
        static void tellInvitations() {
            for (final HomeBean home : state().homeList()) {
                if (home.getHomeStatus() != 1) continue;
                for (final ITuyaHomeChangeListener listener : LISTENERS) {
                    later(new Runnable() {
                        @Override
                        public void run() {
                            listener.onHomeInvite(home.getHomeId(), home.getName());
                        }
                    });
                }
            }
        }

        @Override
        public void queryHomeList(final ITuyaGetHomeListCallback cb) {
            if (!loggedIn()) {
                later(new Runnable() {
                    @Override
                    public void run() {
                        cb.onError(NOT_LOGIN, "Not logged in");
                    }
                });
                return;
            }
            final List<HomeBean> list = state().homeList();
            later(new Runnable() {
                @Override
                public void run() {
                    cb.onSuccess(list);
                }
            });
        }

        @Override
        public void createHome(String name, double lon, double lat, String geoName, List<String> rooms, final ITuyaHomeResultCallback cb) {
            CloudState s = state();
            final User user = s.currentUser();
            if (user == null) {
                later(new Runnable() {
                    @Override
                    public void run() {
                        cb.onError(NOT_LOGIN, "Not logged in");
                    }
                });
                return;
            }
            final HomeBean home = new HomeBean();
            synchronized (s) {
                home.setHomeId(s.newId());
                home.setName(name);
                home.setLon(lon);
                home.setLat(lat);
                home.setGeoName(geoName);
                home.setAdmin(true);
                home.setRole(2);
                home.setHomeStatus(2);
                if (rooms != null) {
                    int order = 0;
                    for (String roomName : rooms) {
                        RoomBean room = new RoomBean();
                        room.setRoomId(s.newId());
                        room.setName(roomName);
                        room.setDisplayOrder(order++);
                        home.getRooms().add(room);
                    }
                }
                s.homes.put(home.getHomeId(), home);
                MemberBean owner = new MemberBean();
                owner.setMemberId(s.newId());
                owner.setHomeId(home.getHomeId());
                owner.setUid(user.getUid());
                owner.setAccount(user.getEmail() != null ? user.getEmail() : user.getMobile());
                owner.setNickName(user.getNickName());
                owner.setHeadPic(user.getHeadPic());
                owner.setAdmin(true);
                owner.setRole(2);
                List<MemberBean> list = new ArrayList<MemberBean>();
                list.add(owner);
                s.members.put(home.getHomeId(), list);
                s.rebuild();
            }
            later(new Runnable() {
                @Override
                public void run() {
                    cb.onSuccess(home);
                }
            });
        }
    }

    static final class HomeApi implements ITuyaHome {
        private final long homeId;

        HomeApi(long homeId) {
            this.homeId = homeId;
        }

        private HomeBean home() {
            synchronized (state()) {
                return state().homes.get(homeId);
            }
        }

        @Override
        public HomeBean getHomeBean() {
            return loggedIn() ? home() : null;
        }

        @Override
        public void getHomeDetail(final ITuyaHomeResultCallback cb) {
            final HomeBean home = home();
            final boolean member = home != null && state().homeList().contains(home);
            later(new Runnable() {
                @Override
                public void run() {
                    if (!loggedIn()) cb.onError(NOT_LOGIN, "Not logged in");
                    else if (!member) cb.onError("HOME_NOT_EXIST", "No home " + homeId);
                    else cb.onSuccess(home);
                }
            });
        }

        @Override
        public void updateHome(String name, double lon, double lat, String geoName, IResultCallback cb) {
            HomeBean home = home();
            if (home == null) {
                fail(cb, "HOME_NOT_EXIST", "No home " + homeId);
                return;
            }
            synchronized (state()) {
                home.setName(name);
                home.setLon(lon);
                home.setLat(lat);
                home.setGeoName(geoName);
            }
            ok(cb);
        }

        // The logged-in user's membership of this home, or null.
        private MemberBean me() {
            User user = state().currentUser();
            return user == null ? null : state().memberOf(homeId, user.getUid());
        }

        @Override
        public void dismissHome(IResultCallback cb) {
            CloudState s = state();
            synchronized (s) {
                MemberBean me = me();
                if (me == null || !me.isAdmin()) {
                    fail(cb, "PERMISSION_DENIED", "Only an administrator can remove home " + homeId);
                    return;
                }
                s.homes.remove(homeId);
                s.members.remove(homeId);
                s.devHome.values().removeAll(java.util.Collections.singleton(homeId));
                s.groupHome.values().removeAll(java.util.Collections.singleton(homeId));
                s.rebuild();
            }
            ok(cb);
        }

        @Override
        public void leaveHome(IResultCallback cb) {
            synchronized (state()) {
                MemberBean me = me();
                if (me == null) {
                    fail(cb, "MEMBER_NOT_EXIST", "Not a member of home " + homeId);
                    return;
                }
                state().members.get(homeId).remove(me);
            }
            ok(cb);
        }

        @Override
        public void addRoom(String name, final ITuyaRoomResultCallback cb) {
            final HomeBean home = home();
            if (home == null) {
                later(new Runnable() {
                    @Override
                    public void run() {
                        cb.onError("HOME_NOT_EXIST", "No home " + homeId);
                    }
                });
                return;
            }
            final RoomBean room = new RoomBean();
            synchronized (state()) {
                room.setRoomId(state().newId());
                room.setName(name);
                room.setDisplayOrder(home.getRooms().size());
                home.getRooms().add(room);
            }
            later(new Runnable() {
                @Override
                public void run() {
                    cb.onSuccess(room);
                }
            });
        }

        @Override
        public void removeRoom(long roomId, IResultCallback cb) {
            CloudState s = state();
            HomeBean home = home();
            synchronized (s) {
                RoomBean room = null;
                if (home != null) {
                    for (RoomBean r : home.getRooms()) {
                        if (r.getRoomId() == roomId) room = r;
                    }
                }
                if (room == null) {
                    fail(cb, "ROOM_NOT_EXIST", "No room " + roomId + " in home " + homeId);
                    return;
                }
                home.getRooms().remove(room);
                s.devRoom.values().removeAll(java.util.Collections.singleton(roomId));
                s.groupRoom.values().removeAll(java.util.Collections.singleton(roomId));
                s.rebuild();
            }
            ok(cb);
        }

        @Override
        public void sortRoom(List<Long> roomIds, IResultCallback cb) {
            HomeBean home = home();
            if (home == null || roomIds == null) {
                fail(cb, "HOME_NOT_EXIST", "No home " + homeId);
                return;
            }
            synchronized (state()) {
                List<RoomBean> sorted = new ArrayList<RoomBean>();
                for (Long id : roomIds) {
                    for (RoomBean r : home.getRooms()) {
                        if (r.getRoomId() == id && !sorted.contains(r)) sorted.add(r);
                    }
                }
                for (RoomBean r : home.getRooms()) {
                    if (!sorted.contains(r)) sorted.add(r);
                }
                for (int i = 0; i < sorted.size(); i++) {
                    sorted.get(i).setDisplayOrder(i);
                }
                home.getRooms().clear();
                home.getRooms().addAll(sorted);
            }
            ok(cb);
        }

        @Override
        public void sortHome(List<com.tuya.smart.home.sdk.bean.DeviceAndGroupInHomeBean> list, IResultCallback cb) {
            if (home() == null || list == null) {
                fail(cb, "HOME_NOT_EXIST", "No home " + homeId);
                return;
            }
            CloudState s = state();
            synchronized (s) {
                int order = 0;
                for (com.tuya.smart.home.sdk.bean.DeviceAndGroupInHomeBean item : list) {
                    if (item.getBizType() == DeviceAndGroupInRoomBean.TYPE_GROUP) {
                        try {
                            GroupBean g = s.groups.get(Long.parseLong(item.getBizId()));
                            if (g != null) g.setHomeDisplayOrder(order++);
                        } catch (NumberFormatException ignored) {
                        }
                    } else {
                        DeviceBean d = s.devices.get(item.getBizId());
                        if (d != null) d.setHomeDisplayOrder(order++);
                    }
                }
                s.rebuild();
            }
            ok(cb);
        }

        @Override
        public void queryRoomList(final ITuyaGetRoomListCallback cb) {
            final HomeBean home = home();
            later(new Runnable() {
                @Override
                public void run() {
                    if (home == null) cb.onError("HOME_NOT_EXIST", "No home " + homeId);
                    else cb.onSuccess(new ArrayList<RoomBean>(home.getRooms()));
                }
            });
        }

        // The rooms (of this home) the given devices are in, one per device that has a room.
        @Override
        public List<RoomBean> queryRoomInfoByDevice(List<DeviceBean> devs) {
            List<RoomBean> list = new ArrayList<RoomBean>();
            HomeBean home = home();
            if (home == null || devs == null) return list;
            synchronized (state()) {
                for (DeviceBean d : devs) {
                    Long roomId = d == null ? null : state().devRoom.get(d.getDevId());
                    for (RoomBean r : home.getRooms()) {
                        if (roomId != null && r.getRoomId() == roomId && !list.contains(r)) list.add(r);
                    }
                }
            }
            return list;
        }

        @Override
        public void bindNewConfigDevs(List<String> devIds, IResultCallback cb) {
            CloudState s = state();
            synchronized (s) {
                if (home() == null) {
                    fail(cb, "HOME_NOT_EXIST", "No home " + homeId);
                    return;
                }
                for (String devId : devIds) {
                    if (!s.devices.containsKey(devId)) {
                        fail(cb, "DEVICE_NOT_EXIST", "No device " + devId);
                        return;
                    }
                }
                for (String devId : devIds) {
                    s.devHome.put(devId, homeId);
                }
                s.rebuild();
            }
            ok(cb);
        }

        @Override
        public void createGroup(String productId, String name, List<String> devIds, ITuyaResultCallback<Long> cb) {
            GroupBean group = newGroup(homeId, productId, name, devIds, null, cb);
            if (group != null) ok(cb, group.getId());
        }

        @Override
        public void createZigbeeGroup(String productId, String meshId, String name, ITuyaResultCallback<CloudZigbeeGroupCreateBean> cb) {
            GroupBean group = newGroup(homeId, productId, name, new ArrayList<String>(), meshId, cb);
            if (group != null) {
                CloudZigbeeGroupCreateBean bean = new CloudZigbeeGroupCreateBean();
                bean.setGroupId(group.getId());
                bean.setLocalId(group.getLocalId());
                ok(cb, bean);
            }
        }

        @Override
        public void queryDeviceListToAddGroup(long groupId, String productId, ITuyaResultCallback<List<GroupDeviceBean>> cb) {
            ok(cb, candidates(homeId, groupId, productId, null));
        }

        @Override
        public void queryZigbeeDeviceListToAddGroup(long groupId, String productId, String meshId, ITuyaResultCallback<List<GroupDeviceBean>> cb) {
            ok(cb, candidates(homeId, groupId, productId, meshId));
        }

        @Override
        public void createBlueMesh(String meshName, ITuyaResultCallback<com.tuya.smart.sdk.bean.BlueMeshBean> cb) {
            CloudMesh.createBlueMesh(homeId, meshName, cb);
        }

        @Override
        public void createSigMesh(ITuyaResultCallback<com.tuya.smart.sdk.bean.SigMeshBean> cb) {
            CloudMesh.createSigMesh(homeId, cb);
        }
    }

    // A new group of a home: members must be devices of the home with the group's product.
    static GroupBean newGroup(long homeId, String productId, String name, List<String> devIds, String meshId, ITuyaResultCallback<?> cb) {
        CloudState s = state();
        synchronized (s) {
            if (!s.homes.containsKey(homeId)) {
                fail(cb, "HOME_NOT_EXIST", "No home " + homeId);
                return null;
            }
            for (String devId : devIds) {
                DeviceBean d = s.devices.get(devId);
                Long h = s.devHome.get(devId);
                if (d == null || h == null || h != homeId) {
                    fail(cb, "DEVICE_NOT_EXIST", "No device " + devId + " in home " + homeId);
                    return null;
                }
            }
            GroupBean group = new GroupBean();
            group.setId(s.newId());
            group.setName(name);
            group.setProductId(productId);
            group.setMeshId(meshId);
            group.setLocalId(meshId == null ? null : String.valueOf(0x8000 + group.getId() % 0x7fff));
            group.setTime(System.currentTimeMillis() / 1000);
            group.setDevIds(new ArrayList<String>(devIds));
            ProductBean product = s.products.get(productId);
            if (product != null) group.setCategory(product.getCategory());
            if (!devIds.isEmpty()) {
                DeviceBean first = s.devices.get(devIds.get(0));
                group.setIconUrl(first.getIconUrl());
                group.getDps().putAll(first.getDps());
            }
            s.groups.put(group.getId(), group);
            s.groupHome.put(group.getId(), homeId);
            s.rebuild();
            return group;
        }
    }

    static List<GroupDeviceBean> candidates(long homeId, long groupId, String productId, String meshId) {
        CloudState s = state();
        List<GroupDeviceBean> list = new ArrayList<GroupDeviceBean>();
        synchronized (s) {
            GroupBean group = s.groups.get(groupId);
            for (DeviceBean d : s.devices.values()) {
                Long h = s.devHome.get(d.getDevId());
                if (h == null || h != homeId || productId == null || !productId.equals(d.getProductId())) continue;
                if (meshId != null && !meshId.equals(d.getMeshId()) && !meshId.equals(d.getParentId())) continue;
                boolean checked = group != null && group.getDevIds() != null && group.getDevIds().contains(d.getDevId());
                list.add(new GroupDeviceBean(d, checked));
            }
        }
        return list;
    }

    static final class RoomApi implements ITuyaRoom {
        private final long roomId;

        RoomApi(long roomId) {
            this.roomId = roomId;
        }

        private boolean exists(IResultCallback cb) {
            if (state().room(roomId) == null) {
                fail(cb, "ROOM_NOT_EXIST", "No room " + roomId);
                return false;
            }
            return true;
        }

        @Override
        public void updateRoom(String name, IResultCallback cb) {
            if (!exists(cb)) return;
            synchronized (state()) {
                state().room(roomId).setName(name);
            }
            ok(cb);
        }

        @Override
        public void addDevice(String devId, IResultCallback cb) {
            if (!exists(cb)) return;
            CloudState s = state();
            synchronized (s) {
                if (!s.devices.containsKey(devId)) {
                    fail(cb, "DEVICE_NOT_EXIST", "No device " + devId);
                    return;
                }
                s.devRoom.put(devId, roomId);
                s.rebuild();
            }
            ok(cb);
        }

        @Override
        public void removeDevice(String devId, IResultCallback cb) {
            if (!exists(cb)) return;
            CloudState s = state();
            synchronized (s) {
                Long r = s.devRoom.get(devId);
                if (r == null || r != roomId) {
                    fail(cb, "DEVICE_NOT_EXIST", "No device " + devId + " in room " + roomId);
                    return;
                }
                s.devRoom.remove(devId);
                s.rebuild();
            }
            ok(cb);
        }

        @Override
        public void addGroup(long groupId, IResultCallback cb) {
            if (!exists(cb)) return;
            CloudState s = state();
            synchronized (s) {
                if (!s.groups.containsKey(groupId)) {
                    fail(cb, "GROUP_NOT_EXIST", "No group " + groupId);
                    return;
                }
                s.groupRoom.put(groupId, roomId);
                s.rebuild();
            }
            ok(cb);
        }

        @Override
        public void removeGroup(long groupId, IResultCallback cb) {
            if (!exists(cb)) return;
            CloudState s = state();
            synchronized (s) {
                Long r = s.groupRoom.get(groupId);
                if (r == null || r != roomId) {
                    fail(cb, "GROUP_NOT_EXIST", "No group " + groupId + " in room " + roomId);
                    return;
                }
                s.groupRoom.remove(groupId);
                s.rebuild();
            }
            ok(cb);
        }

        // The room then holds exactly the listed devices and groups, in the listed order.
        @Override
        public void moveDevGroupListFromRoom(List<DeviceAndGroupInRoomBean> list, IResultCallback cb) {
            if (!exists(cb)) return;
            CloudState s = state();
            synchronized (s) {
                s.devRoom.values().removeAll(java.util.Collections.singleton(roomId));
                s.groupRoom.values().removeAll(java.util.Collections.singleton(roomId));
                int order = 0;
                for (DeviceAndGroupInRoomBean item : list) {
                    if (item.getType() == DeviceAndGroupInRoomBean.TYPE_GROUP) {
                        try {
                            GroupBean g = s.groups.get(Long.parseLong(item.getId()));
                            if (g != null) {
                                s.groupRoom.put(g.getId(), roomId);
                                g.setDisplayOrder(order++);
                            }
                        } catch (NumberFormatException ignored) {
                        }
                    } else {
                        DeviceBean d = s.devices.get(item.getId());
                        if (d != null) {
                            s.devRoom.put(d.getDevId(), roomId);
                            d.setDisplayOrder(order++);
                        }
                    }
                }
                s.rebuild();
            }
            ok(cb);
        }
    }

    // ================================================================ devices

    static final class DeviceApi implements ITuyaDevice {
        private final String devId;
        private IDevListener listener;

        DeviceApi(String devId) {
            this.devId = devId;
        }

        private DeviceBean device() {
            synchronized (state()) {
                return state().devices.get(devId);
            }
        }

        @Override
        public void registerDevListener(IDevListener l) {
            unRegisterDevListener();
            listener = l;
            state().addListener(state().devListeners, devId, l);
        }

        @Override
        public void unRegisterDevListener() {
            if (listener != null) {
                state().removeListener(state().devListeners, devId, listener);
                listener = null;
            }
        }

        @Override
        public void publishDps(String dps, IResultCallback cb) {
            DeviceBean d = device();
            if (d == null) {
                fail(cb, "DEVICE_NOT_EXIST", "No device " + devId);
                return;
            }
            if (!d.getIsOnline()) {
                fail(cb, "DEVICE_OFFLINE", "Device " + devId + " is offline");
                return;
            }
            Map<String, Object> in = parseDps(dps);
            if (in == null) {
                fail(cb, "DP_FORMAT_ERROR", "Not a dp JSON object: " + dps);
                return;
            }
            Map<String, Object> applied = new LinkedHashMap<String, Object>();
            String error = state().applyDps(d, in, applied, false);
            if (error != null) {
                String[] e = split(error);
                fail(cb, e[0], e[1]);
                return;
            }
            ok(cb);
            state().reportDps(d, applied);
            CloudCamera.onPublished(d, applied);
        }

        @Override
        public void publishDps(String dps, TYDevicePublishModeEnum mode, IResultCallback cb) {
            publishDps(dps, cb);
        }

        @Override
        public void getDp(String dpId, IResultCallback cb) {
            List<Integer> ids = new ArrayList<Integer>();
            try {
                ids.add(Integer.parseInt(dpId));
            } catch (NumberFormatException e) {
                fail(cb, "DP_NOT_EXIST", "No dp " + dpId);
                return;
            }
            getInitiativeQueryDpsInfoWithDpsArray(ids, cb);
        }

        // The device answers a query by reporting the current values of the asked dps.
        @Override
        public void getInitiativeQueryDpsInfoWithDpsArray(List<Integer> dpIds, IResultCallback cb) {
            DeviceBean d = device();
            if (d == null) {
                fail(cb, "DEVICE_NOT_EXIST", "No device " + devId);
                return;
            }
            if (!d.getIsOnline()) {
                fail(cb, "DEVICE_OFFLINE", "Device " + devId + " is offline");
                return;
            }
            Map<String, Object> values = new LinkedHashMap<String, Object>();
            synchronized (state()) {
                for (Integer id : dpIds) {
                    String key = String.valueOf(id);
                    if (!d.getSchemaMap().containsKey(key)) {
                        fail(cb, "DP_NOT_EXIST", "No dp " + key + " on " + devId);
                        return;
                    }
                    if (d.getDps().containsKey(key)) values.put(key, d.getDps().get(key));
                }
            }
            ok(cb);
            state().reportDps(d, values);
        }

        @Override
        public void queryData(String data, IResultCallback cb) {
            DeviceBean d = device();
            if (d == null) fail(cb, "DEVICE_NOT_EXIST", "No device " + devId);
            else if (!d.getIsOnline()) fail(cb, "DEVICE_OFFLINE", "Device " + devId + " is offline");
            else ok(cb);
        }

        @Override
        public void renameDevice(String name, IResultCallback cb) {
            DeviceBean d = device();
            if (d == null) {
                fail(cb, "DEVICE_NOT_EXIST", "No device " + devId);
                return;
            }
            synchronized (state()) {
                d.setName(name);
            }
            ok(cb);
            state().reportDevInfo(devId);
        }

        @Override
        public void removeDevice(IResultCallback cb) {
            DeviceBean d = device();
            if (d == null) {
                fail(cb, "DEVICE_NOT_EXIST", "No device " + devId);
                return;
            }
            String parent = d.getParentId();
            List<String> subs = new ArrayList<String>();
            synchronized (state()) {
                for (DeviceBean sub : state().devices.values()) {
                    if (devId.equals(sub.getParentId())) subs.add(sub.getDevId());
                }
                state().removeDeviceState(devId);
                for (String sub : subs) {
                    state().removeDeviceState(sub);
                }
            }
            ok(cb);
            state().reportDevRemoved(devId, parent);
            for (String sub : subs) {
                state().reportDevRemoved(sub, devId);
            }
        }

        @Override
        public void requestWifiSignal(final WifiSignalListener l) {
            final String signal;
            synchronized (state()) {
                JSONObject extra = state().devExtra.get(devId);
                signal = extra == null ? null : extra.getString("wifiSignal");
            }
            later(new Runnable() {
                @Override
                public void run() {
                    if (signal == null) l.onError("NOT_SUPPORTED", "Device " + devId + " reports no Wi-Fi signal");
                    else l.onSignalValueFind(signal);
                }
            });
        }

        @Override
        public void getDeviceProperty(final IPropertyCallback<Map> cb) {
            final Map<String, Object> props;
            synchronized (state()) {
                Map<String, Object> stored = state().devProperties.get(devId);
                props = stored == null ? new LinkedHashMap<String, Object>() : new LinkedHashMap<String, Object>(stored);
            }
            final boolean exists = device() != null;
            later(new Runnable() {
                @Override
                public void run() {
                    if (exists) cb.onSuccess(props);
                    else cb.onError("DEVICE_NOT_EXIST", "No device " + devId);
                }
            });
        }

        @Override
        public void saveDeviceProperty(String key, String value, IResultCallback cb) {
            if (device() == null) {
                fail(cb, "DEVICE_NOT_EXIST", "No device " + devId);
                return;
            }
            synchronized (state()) {
                Map<String, Object> stored = state().devProperties.get(devId);
                if (stored == null) {
                    stored = new LinkedHashMap<String, Object>();
                    state().devProperties.put(devId, stored);
                }
                stored.put(key, value);
            }
            ok(cb);
        }

        @Override
        public void onDestroy() {
            unRegisterDevListener();
        }
    }

    static final class GatewayApi implements ITuyaGateway {
        private final String devId;
        private ISubDevListener listener;

        GatewayApi(String devId) {
            this.devId = devId;
        }

        @Override
        public void getSubDevList(ITuyaDataCallback<List<DeviceBean>> cb) {
            if (new DataApi().getDeviceBean(devId) == null) fail(cb, "DEVICE_NOT_EXIST", "No device " + devId);
            else ok(cb, new DataApi().getSubDeviceBean(devId));
        }

        @Override
        public void registerSubDevListener(ISubDevListener l) {
            unRegisterSubDevListener();
            listener = l;
            state().addListener(state().subDevListeners, devId, l);
        }

        @Override
        public void unRegisterSubDevListener() {
            if (listener != null) {
                state().removeListener(state().subDevListeners, devId, listener);
                listener = null;
            }
        }

    }

    // A device's firmware: its modules from the state, upgraded by the device as CloudOta runs it.
    static final class OtaApi implements ITuyaOta {
        private final String devId;
        private IOtaListener listener;

        OtaApi(String devId) {
            this.devId = devId;
        }

        @Override
        public void getOtaInfo(final IGetOtaInfoCallback cb) {
            final boolean exists = new DataApi().getDeviceBean(devId) != null;
            final List<UpgradeInfoBean> list = state().firmware(devId);
            later(new Runnable() {
                @Override
                public void run() {
                    if (exists) cb.onSuccess(list);
                    else cb.onFailure("DEVICE_NOT_EXIST", "No device " + devId);
                }
            });
        }

        @Override
        public void setOtaListener(IOtaListener l) {
            listener = l;
        }

        @Override
        public void startOta() {
            final IOtaListener l = listener;
            if (l == null) return;
            // the device runs the upgrade (see CloudOta)
            CloudOta.upgrade(devId, l);
        }

        @Override
        public void onDestroy() {
            listener = null;
        }
    }

    // ================================================================ groups

    static final class GroupApi implements ITuyaGroup {
        private final long groupId;
        private IGroupListener listener;

        GroupApi(long groupId) {
            this.groupId = groupId;
        }

        private GroupBean group() {
            synchronized (state()) {
                return state().groups.get(groupId);
            }
        }

        @Override
        public void registerGroupListener(IGroupListener l) {
            unRegisterGroupListener();
            listener = l;
            state().addListener(state().groupListeners, groupId, l);
        }

        @Override
        public void unRegisterGroupListener() {
            if (listener != null) {
                state().removeListener(state().groupListeners, groupId, listener);
                listener = null;
            }
        }

        // Sent to every online member; each takes the dps its schema has, and reports them.
        @Override
        public void publishDps(String dps, IResultCallback cb) {
            GroupBean g = group();
            if (g == null) {
                fail(cb, "GROUP_NOT_EXIST", "No group " + groupId);
                return;
            }
            Map<String, Object> in = parseDps(dps);
            if (in == null) {
                fail(cb, "DP_FORMAT_ERROR", "Not a dp JSON object: " + dps);
                return;
            }
            Map<DeviceBean, Map<String, Object>> reports = new LinkedHashMap<DeviceBean, Map<String, Object>>();
            Map<String, Object> groupDps = new LinkedHashMap<String, Object>();
            synchronized (state()) {
                for (DeviceBean d : new ArrayList<DeviceBean>(g.getDeviceBeans())) {
                    if (!d.getIsOnline()) continue;
                    Map<String, Object> applied = new LinkedHashMap<String, Object>();
                    state().applyDps(d, in, applied, true);
                    reports.put(d, applied);
                    groupDps.putAll(applied);
                }
                g.getDps().putAll(groupDps);
            }
            if (reports.isEmpty()) {
                fail(cb, "DEVICE_OFFLINE", "No online device in group " + groupId);
                return;
            }
            ok(cb);
            for (Map.Entry<DeviceBean, Map<String, Object>> e : reports.entrySet()) {
                state().reportDps(e.getKey(), e.getValue());
            }
            if (!groupDps.isEmpty()) state().reportGroup(groupId, groupDps, false, false);
        }

        @Override
        public void renameGroup(String name, IResultCallback cb) {
            GroupBean g = group();
            if (g == null) {
                fail(cb, "GROUP_NOT_EXIST", "No group " + groupId);
                return;
            }
            synchronized (state()) {
                g.setName(name);
            }
            ok(cb);
            state().reportGroup(groupId, null, true, false);
        }

        @Override
        public void updateDeviceList(List<String> devIds, IResultCallback cb) {
            GroupBean g = group();
            if (g == null) {
                fail(cb, "GROUP_NOT_EXIST", "No group " + groupId);
                return;
            }
            synchronized (state()) {
                for (String devId : devIds) {
                    if (!state().devices.containsKey(devId)) {
                        fail(cb, "DEVICE_NOT_EXIST", "No device " + devId);
                        return;
                    }
                }
                g.setDevIds(new ArrayList<String>(devIds));
                state().rebuild();
            }
            ok(cb);
            state().reportGroup(groupId, null, true, false);
        }

        @Override
        public void dismissGroup(IResultCallback cb) {
            if (group() == null) {
                fail(cb, "GROUP_NOT_EXIST", "No group " + groupId);
                return;
            }
            state().removeGroupState(groupId);
            ok(cb);
            state().reportGroup(groupId, null, false, true);
        }

        @Override
        public void onDestroy() {
            unRegisterGroupListener();
        }
    }

    static final class WifiGroupApi implements ITuyaWifiGroup {
        @Override
        public void createWifiGroup(long homeId, String name, List<String> devIds, ITuyaResultCallback<Long> cb) {
            String productId = null;
            if (devIds != null && !devIds.isEmpty()) {
                DeviceBean first = new DataApi().getDeviceBean(devIds.get(0));
                productId = first == null ? null : first.getProductId();
            }
            GroupBean group = newGroup(homeId, productId, name, devIds == null ? new ArrayList<String>() : devIds, null, cb);
            if (group != null) ok(cb, group.getId());
        }

        @Override
        public void queryWifiGroupDeviceList(long homeId, String productId, long groupId, ITuyaResultCallback<List<GroupDeviceBean>> cb) {
            GroupBean group = new DataApi().getGroupBean(groupId);
            String pid = productId;
            if (group != null && group.getProductId() != null) pid = group.getProductId();
            ok(cb, candidates(homeId, groupId, pid, null));
        }

        @Override
        public void saveDevicesToWifiGroup(long homeId, List<String> devIds, long groupId, final ITuyaResultCallback<Boolean> cb) {
            new GroupApi(groupId).updateDeviceList(devIds, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    cb.onError(code, error);
                }

                @Override
                public void onSuccess() {
                    cb.onSuccess(Boolean.TRUE);
                }
            });
        }
    }

    static final class ZigbeeGroupApi implements ITuyaZigbeeGroup {
        private final long groupId;

        ZigbeeGroupApi(long groupId) {
            this.groupId = groupId;
        }

        private GroupBean byLocalId(String meshId, String localId) {
            synchronized (state()) {
                for (GroupBean g : state().groups.values()) {
                    if (localId != null && localId.equals(g.getLocalId()) && (meshId == null || meshId.equals(g.getMeshId()))) {
                        return g;
                    }
                }
            }
            return null;
        }

        // Sub-devices of the gateway are taken; others are reported as failures.
        private void change(String meshId, List<String> devIds, String localId, boolean add, ITuyaResultCallback<ZigbeeGroupCreateResultBean> cb) {
            GroupBean g = byLocalId(meshId, localId);
            if (g == null) {
                fail(cb, "GROUP_NOT_EXIST", "No Zigbee group " + localId + " on " + meshId);
                return;
            }
            ZigbeeGroupCreateResultBean result = new ZigbeeGroupCreateResultBean();
            synchronized (state()) {
                for (String devId : devIds) {
                    DeviceBean d = state().devices.get(devId);
                    boolean sub = d != null && meshId != null && (meshId.equals(d.getParentId()) || meshId.equals(d.getMeshId()));
                    if (!sub) {
                        result.getFailure().add(devId);
                        continue;
                    }
                    if (add && !g.getDevIds().contains(devId)) g.getDevIds().add(devId);
                    if (!add) g.getDevIds().remove(devId);
                    result.getSuccess().add(devId);
                }
                state().rebuild();
            }
            ok(cb, result);
            state().reportGroup(g.getId(), null, true, false);
        }

        @Override
        public void addDeviceToGroup(String meshId, List<String> devIds, String localId, ITuyaResultCallback<ZigbeeGroupCreateResultBean> cb) {
            change(meshId, devIds, localId, true, cb);
        }

        @Override
        public void delDeviceToGroup(String meshId, List<String> devIds, String localId, ITuyaResultCallback<ZigbeeGroupCreateResultBean> cb) {
            change(meshId, devIds, localId, false, cb);
        }

        @Override
        public void updateGroupDeviceList(long homeId, List<String> devIds, IResultCallback cb) {
            new GroupApi(groupId).updateDeviceList(devIds, cb);
        }
    }

    // ================================================================ members

    static final class MemberApi implements ITuyaHomeMember {
        @Override
        public void queryMemberList(long homeId, final ITuyaGetMemberListCallback cb) {
            final List<MemberBean> list;
            synchronized (state()) {
                List<MemberBean> stored = state().members.get(homeId);
                list = stored == null ? null : new ArrayList<MemberBean>(stored);
            }
            later(new Runnable() {
                @Override
                public void run() {
                    if (list == null) cb.onError("HOME_NOT_EXIST", "No home");
                    else cb.onSuccess(list);
                }
            });
        }

        @Override
        public void updateMember(MemberWrapperBean bean, IResultCallback cb) {
            synchronized (state()) {
                MemberBean m = state().memberById(bean.getMemberId());
                if (m == null) {
                    fail(cb, "MEMBER_NOT_EXIST", "No member " + bean.getMemberId());
                    return;
                }
                if (bean.getNickName() != null) m.setNickName(bean.getNickName());
                if (bean.getHeadPic() != null) m.setHeadPic(bean.getHeadPic());
                if (bean.getAdmin() != null) m.setAdmin(bean.getAdmin());
                if (bean.getRole() != null) m.setRole(bean.getRole());
            }
            ok(cb);
        }

        @Override
        public void removeMember(long memberId, IResultCallback cb) {
            synchronized (state()) {
                MemberBean m = state().memberById(memberId);
                User user = state().currentUser();
                MemberBean me = m == null || user == null ? null : state().memberOf(m.getHomeId(), user.getUid());
                if (me == null || !me.isAdmin()) {
                    fail(cb, "PERMISSION_DENIED", "Only an administrator of its home can remove member " + memberId);
                    return;
                }
                state().members.get(m.getHomeId()).remove(m);
            }
            ok(cb);
        }

        // Joining makes the member a full one; declining takes the invitation away.
        @Override
        public void processInvitation(long homeId, boolean accept, IResultCallback cb) {
            CloudState s = state();
            synchronized (s) {
                User user = s.currentUser();
                MemberBean me = user == null ? null : s.memberOf(homeId, user.getUid());
                if (me == null || me.getMemberStatus() != 1) {
                    fail(cb, "INVITATION_NOT_EXIST", "No invitation to home " + homeId);
                    return;
                }
                if (accept) me.setMemberStatus(2);
                else s.members.get(homeId).remove(me);
            }
            ok(cb);
        }

        // Only accounts the cloud knows can join a home.
        @Override
        public void addMemberAccount(long homeId, String account, String countryCode, int role, IResultCallback cb) {
            CloudState s = state();
            synchronized (s) {
                if (!s.homes.containsKey(homeId)) {
                    fail(cb, "HOME_NOT_EXIST", "No home " + homeId);
                    return;
                }
                User found = null;
                for (User u : s.users) {
                    if (account != null && (account.equalsIgnoreCase(u.getEmail()) || account.equals(u.getMobile()))) found = u;
                }
                if (found == null) {
                    fail(cb, "USER_NOT_EXISTS", "No account " + account);
                    return;
                }
                if (s.memberOf(homeId, found.getUid()) != null) {
                    fail(cb, "MEMBER_EXISTS", account + " is already a member");
                    return;
                }
                MemberBean m = new MemberBean();
                m.setMemberId(s.newId());
                m.setHomeId(homeId);
                m.setUid(found.getUid());
                m.setAccount(account);
                m.setNickName(found.getNickName());
                m.setHeadPic(found.getHeadPic());
                m.setRole(role);
                m.setAdmin(role >= 1);
                m.setMemberStatus(1);
                s.members.get(homeId).add(m);
            }
            ok(cb);
        }

        // Devices of the home by member id: every member sees the home's devices.
        @Override
        public void getMemberDeviceList(long homeId, ITuyaDataCallback<Map<String, Object>> cb) {
            Map<String, Object> result = new LinkedHashMap<String, Object>();
            synchronized (state()) {
                List<MemberBean> list = state().members.get(homeId);
                HomeBean home = state().homes.get(homeId);
                if (list == null || home == null) {
                    fail(cb, "HOME_NOT_EXIST", "No home " + homeId);
                    return;
                }
                for (MemberBean m : list) {
                    JSONArray devices = new JSONArray();
                    for (DeviceBean d : home.getDeviceList()) {
                        JSONObject o = new JSONObject();
                        o.put("devId", d.getDevId());
                        o.put("name", d.getName());
                        o.put("iconUrl", d.getIconUrl());
                        devices.add(o);
                    }
                    result.put(String.valueOf(m.getMemberId()), devices);
                }
            }
            ok(cb, result);
        }

        @Override
        public void getAuthRoomList(long homeId, long memberId, ITuyaDataCallback<List<RoomAuthBean>> cb) {
            List<RoomAuthBean> list = new ArrayList<RoomAuthBean>();
            synchronized (state()) {
                HomeBean home = state().homes.get(homeId);
                if (home == null) {
                    fail(cb, "HOME_NOT_EXIST", "No home " + homeId);
                    return;
                }
                List<Long> allowed = state().memberRooms.get(memberId);
                for (RoomBean r : home.getRooms()) {
                    RoomAuthBean bean = new RoomAuthBean();
                    bean.setRoomId(r.getRoomId());
                    bean.setName(r.getName());
                    bean.setAuth(allowed == null || allowed.contains(r.getRoomId()));
                    list.add(bean);
                }
            }
            ok(cb, list);
        }

        @Override
        public void saveAuthRoomList(long homeId, long memberId, List<Long> roomIds, IResultCallback cb) {
            synchronized (state()) {
                state().memberRooms.put(memberId, new ArrayList<Long>(roomIds));
            }
            ok(cb);
        }

        @Override
        public void saveAuthSceneList(long homeId, long memberId, List<String> sceneIds, IResultCallback cb) {
            synchronized (state()) {
                state().memberScenes.put(memberId, new ArrayList<String>(sceneIds));
            }
            ok(cb);
        }

        // The home's scenes, each marked with whether the member may run it (all, until a list was saved).
        @Override
        public void getAuthSceneList(long homeId, long memberId,
                                     ITuyaDataCallback<List<com.tuya.smart.home.sdk.bean.scene.SceneAuthBean>> cb) {
            List<com.tuya.smart.home.sdk.bean.scene.SceneAuthBean> list = new ArrayList<com.tuya.smart.home.sdk.bean.scene.SceneAuthBean>();
            synchronized (state()) {
                if (state().homes.get(homeId) == null) {
                    fail(cb, "HOME_NOT_EXIST", "No home " + homeId);
                    return;
                }
                List<String> allowed = state().memberScenes.get(memberId);
                for (com.tuya.smart.home.sdk.bean.scene.SceneBean s : CloudState.homeScenes(state().scenes, homeId)) {
                    com.tuya.smart.home.sdk.bean.scene.SceneAuthBean bean = new com.tuya.smart.home.sdk.bean.scene.SceneAuthBean();
                    bean.setRuleId(s.getId());
                    bean.setName(s.getName());
                    bean.setRuleGenre(s.getConditions() == null || s.getConditions().isEmpty() ? 1 : 2);
                    bean.setAuth(allowed == null || allowed.contains(s.getId()));
                    list.add(bean);
                }
            }
            ok(cb, list);
        }
    }

    // ================================================================ device sharing

    // Share relations are kept as {relationId, memberId, userName, mobile, remarkName, received, devIds}.
    static final class ShareApi implements ITuyaHomeDeviceShare {
        private JSONObject relation(long relationId) {
            for (JSONObject r : state().shares) {
                if (r.getLongValue("relationId") == relationId) return r;
            }
            return null;
        }

        @Override
        public void addShareWithMemberId(long memberId, List<String> devIds, IResultCallback cb) {
            CloudState s = state();
            synchronized (s) {
                MemberBean m = s.memberById(memberId);
                JSONObject r = null;
                for (JSONObject x : s.shares) {
                    if (x.getLongValue("memberId") == memberId && !x.getBooleanValue("received")) r = x;
                }
                // an account shared with before (addShareWithHomeId) is known by its relation
                if (m == null && r == null) {
                    fail(cb, "USER_NOT_EXISTS", "No member " + memberId);
                    return;
                }
                if (r == null) {
                    r = new JSONObject();
                    r.put("relationId", s.newId());
                    r.put("memberId", memberId);
                    r.put("userName", m.getAccount());
                    r.put("remarkName", m.getNickName());
                    r.put("received", false);
                    r.put("devIds", new JSONArray());
                    s.shares.add(r);
                }
                JSONArray ids = r.getJSONArray("devIds");
                for (String devId : devIds) {
                    if (!ids.contains(devId)) ids.add(devId);
                }
            }
            ok(cb);
        }

        // Users who shared devices with the current user; the member id is the relation id.
        @Override
        public void queryShareReceivedUserList(ITuyaResultCallback<List<SharedUserInfoBean>> cb) {
            List<SharedUserInfoBean> list = new ArrayList<SharedUserInfoBean>();
            synchronized (state()) {
                for (JSONObject r : state().shares) {
                    if (r.getBooleanValue("received")) {
                        SharedUserInfoBean u = new SharedUserInfoBean();
                        u.setMemeberId(r.getLongValue("relationId"));
                        u.setUserName(r.getString("userName"));
                        u.setMobile(r.getString("mobile"));
                        u.setRemarkName(r.getString("remarkName"));
                        list.add(u);
                    }
                }
            }
            ok(cb, list);
        }

        @Override
        public void removeReceivedUserShare(long memberId, IResultCallback cb) {
            synchronized (state()) {
                JSONObject r = relation(memberId);
                if (r == null || !r.getBooleanValue("received")) {
                    fail(cb, "SHARE_NOT_EXIST", "No received share " + memberId);
                    return;
                }
                state().shares.remove(r);
            }
            ok(cb);
        }

        // Share devices with any account: one sent relation per account.
        @Override
        public void addShareWithHomeId(long homeId, String countryCode, String userAccount, List<String> devIds, ITuyaResultCallback<SharedUserInfoBean> cb) {
            CloudState s = state();
            SharedUserInfoBean u = new SharedUserInfoBean();
            synchronized (s) {
                if (userAccount == null || userAccount.trim().isEmpty()) {
                    fail(cb, "USER_NAME_IS_EMPTY", "Enter an account");
                    return;
                }
                if (s.currentUser() != null && userAccount.equals(s.currentUser().getEmail())) {
                    fail(cb, "CANNOT_SHARE_TO_SELF", "You cannot share with yourself");
                    return;
                }
                JSONObject r = sentShare(s, userAccount);
                JSONArray ids = r.getJSONArray("devIds");
                for (String devId : devIds) {
                    if (!ids.contains(devId)) ids.add(devId);
                }
                u.setMemeberId(r.getLongValue("memberId"));
                u.setUserName(userAccount);
                u.setRemarkName(r.getString("remarkName"));
            }
            ok(cb, u);
        }

        @Override
        public void queryDevShareUserList(String devId, ITuyaResultCallback<List<SharedUserInfoBean>> cb) {
            List<SharedUserInfoBean> list = new ArrayList<SharedUserInfoBean>();
            synchronized (state()) {
                for (JSONObject r : state().shares) {
                    if (!r.getBooleanValue("received") && r.getJSONArray("devIds").contains(devId)) {
                        SharedUserInfoBean u = new SharedUserInfoBean();
                        u.setMemeberId(r.getLongValue("memberId"));
                        u.setUserName(r.getString("userName"));
                        u.setMobile(r.getString("mobile"));
                        u.setRemarkName(r.getString("remarkName"));
                        list.add(u);
                    }
                }
            }
            ok(cb, list);
        }

        private List<DeviceShareBean> devices(JSONObject r) {
            List<DeviceShareBean> list = new ArrayList<DeviceShareBean>();
            JSONArray ids = r.getJSONArray("devIds");
            for (int i = 0; i < ids.size(); i++) {
                DeviceBean d = state().devices.get(ids.getString(i));
                if (d == null) continue;
                DeviceShareBean b = new DeviceShareBean();
                b.setDevId(d.getDevId());
                b.setDeviceName(d.getName());
                b.setIconUrl(d.getIconUrl());
                b.setShare(true);
                Long homeId = state().devHome.get(d.getDevId());
                HomeBean home = homeId == null ? null : state().homes.get(homeId);
                b.setHomeName(home == null ? null : home.getName());
                Long roomId = state().devRoom.get(d.getDevId());
                RoomBean room = roomId == null ? null : state().room(roomId);
                b.setRoom(room == null ? null : room.getName());
                list.add(b);
            }
            return list;
        }

        @Override
        public void getUserShareInfo(long relationId, ITuyaResultCallback<ShareSentUserDetailBean> cb) {
            synchronized (state()) {
                JSONObject r = relation(relationId);
                if (r == null || r.getBooleanValue("received")) {
                    fail(cb, "SHARE_NOT_EXIST", "No share relation " + relationId);
                    return;
                }
                ShareSentUserDetailBean bean = new ShareSentUserDetailBean();
                bean.setNameWithoutRemark(r.getString("userName"));
                bean.setRemarkName(r.getString("remarkName"));
                bean.setMobile(r.getString("mobile"));
                bean.setDevices(devices(r));
                ok(cb, bean);
            }
        }

        @Override
        public void getReceivedShareInfo(long relationId, ITuyaResultCallback<ShareReceivedUserDetailBean> cb) {
            synchronized (state()) {
                JSONObject r = relation(relationId);
                if (r == null || !r.getBooleanValue("received")) {
                    fail(cb, "SHARE_NOT_EXIST", "No share relation " + relationId);
                    return;
                }
                ShareReceivedUserDetailBean bean = new ShareReceivedUserDetailBean();
                bean.setNameWithoutRemark(r.getString("userName"));
                bean.setRemarkName(r.getString("remarkName"));
                bean.setMobile(r.getString("mobile"));
                bean.setDevices(devices(r));
                ok(cb, bean);
            }
        }

        private void rename(long relationId, String name, boolean received, IResultCallback cb) {
            synchronized (state()) {
                JSONObject r = relation(relationId);
                if (r == null || r.getBooleanValue("received") != received) {
                    fail(cb, "SHARE_NOT_EXIST", "No share relation " + relationId);
                    return;
                }
                r.put("remarkName", name);
            }
            ok(cb);
        }

        @Override
        public void renameShareNickname(long relationId, String name, IResultCallback cb) {
            rename(relationId, name, false, cb);
        }

        @Override
        public void renameReceivedShareNickname(long relationId, String name, IResultCallback cb) {
            rename(relationId, name, true, cb);
        }

        @Override
        public void disableDevShare(String devId, long memberId, IResultCallback cb) {
            boolean found = false;
            synchronized (state()) {
                for (JSONObject r : state().shares) {
                    if (!r.getBooleanValue("received") && r.getLongValue("memberId") == memberId) {
                        found |= r.getJSONArray("devIds").remove(devId);
                    }
                }
            }
            if (found) ok(cb);
            else fail(cb, "SHARE_NOT_EXIST", "Device " + devId + " is not shared with " + memberId);
        }

        @Override
        public void removeReceivedDevShare(String devId, IResultCallback cb) {
            CloudState s = state();
            synchronized (s) {
                DeviceBean d = s.devices.get(devId);
                if (d == null || !d.getIsShare()) {
                    fail(cb, "SHARE_NOT_EXIST", "Device " + devId + " was not shared with you");
                    return;
                }
                for (JSONObject r : s.shares) {
                    if (r.getBooleanValue("received")) r.getJSONArray("devIds").remove(devId);
                }
                s.removeDeviceState(devId);
            }
            ok(cb);
            s.reportDevRemoved(devId, null);
        }
    }

    // ================================================================ timers

    static final class TimerApi implements ITuyaTimer {
        private static String key(String taskName, String devId) {
            return taskName + "|" + devId;
        }

        private TimerTask task(String taskName, String devId, boolean create) {
            TimerTask task = state().timers.get(key(taskName, devId));
            if (task == null && create) {
                task = new TimerTask();
                task.setTaskName(taskName);
                state().timers.put(key(taskName, devId), task);
            }
            return task;
        }

        private Timer timer(String taskName, String devId, String timerId) {
            TimerTask task = task(taskName, devId, false);
            if (task != null) {
                for (Timer t : task.getTimerList()) {
                    if (t.getTimerId().equals(timerId)) return t;
                }
            }
            return null;
        }

        private boolean target(String devId) {
            if (state().devices.containsKey(devId)) return true;
            try {
                return state().groups.containsKey(Long.parseLong(devId));
            } catch (NumberFormatException e) {
                return false;
            }
        }

        @Override
        public void addTimerWithTask(String taskName, String devId, String loops, Map<String, Object> dps, String time, IResultStatusCallback cb) {
            addTimerWithTask(taskName, devId, loops, dps, time, false, null, cb);
        }

        @Override
        public void addTimerWithTask(String taskName, String devId, String loops, Map<String, Object> dps, String time, boolean isAppPush, String aliasName, IResultStatusCallback cb) {
            synchronized (state()) {
                if (!target(devId)) {
                    fail(cb, "DEVICE_NOT_EXIST", "No device or group " + devId);
                    return;
                }
                Timer t = new Timer();
                t.setTimerId(String.valueOf(state().newId()));
                t.setLoops(loops);
                t.setTime(time);
                t.setValue(JSON.toJSONString(dps));
                t.setStatus(1);
                t.setAppPush(isAppPush);
                t.setRemark(aliasName);
                task(taskName, devId, true).getTimerList().add(t);
            }
            ok(cb);
        }

        @Override
        public void updateTimerWithTask(String taskName, String loops, String devId, String timerId, String instruct, IResultStatusCallback cb) {
            update(taskName, loops, devId, timerId, instruct, null, null, cb);
        }

        @Override
        public void updateTimerWithTask(String taskName, String loops, String devId, String timerId, String instruct, boolean isAppPush, String aliasName, IResultStatusCallback cb) {
            update(taskName, loops, devId, timerId, instruct, isAppPush, aliasName, cb);
        }

        // instruct is [{"time": "HH:mm", "dps": {...}}].
        private void update(String taskName, String loops, String devId, String timerId, String instruct, Boolean isAppPush, String aliasName, IResultStatusCallback cb) {
            synchronized (state()) {
                Timer t = timer(taskName, devId, timerId);
                if (t == null) {
                    fail(cb, "TIMER_NOT_EXIST", "No timer " + timerId + " of " + devId);
                    return;
                }
                try {
                    JSONArray array = JSON.parseArray(instruct);
                    if (array != null && !array.isEmpty()) {
                        JSONObject first = array.getJSONObject(0);
                        if (first.containsKey("time")) t.setTime(first.getString("time"));
                        if (first.containsKey("dps")) t.setValue(first.getJSONObject("dps").toJSONString());
                    }
                } catch (RuntimeException e) {
                    fail(cb, "PARAM_ILLEGAL", "Not a timer instruction: " + instruct);
                    return;
                }
                t.setLoops(loops);
                if (isAppPush != null) t.setAppPush(isAppPush);
                if (aliasName != null) t.setRemark(aliasName);
            }
            ok(cb);
        }

        @Override
        public void updateTimerStatusWithTask(String taskName, String devId, String timerId, boolean isOpen, IResultStatusCallback cb) {
            synchronized (state()) {
                Timer t = timer(taskName, devId, timerId);
                if (t == null) {
                    fail(cb, "TIMER_NOT_EXIST", "No timer " + timerId + " of " + devId);
                    return;
                }
                t.setStatus(isOpen ? 1 : 0);
            }
            ok(cb);
        }

        @Override
        public void removeTimerWithTask(String taskName, String devId, String timerId, IResultStatusCallback cb) {
            synchronized (state()) {
                Timer t = timer(taskName, devId, timerId);
                if (t == null) {
                    fail(cb, "TIMER_NOT_EXIST", "No timer " + timerId + " of " + devId);
                    return;
                }
                task(taskName, devId, false).getTimerList().remove(t);
            }
            ok(cb);
        }

        @Override
        public void getTimerWithTask(String taskName, String devId, final IGetTimerWithTaskCallback cb) {
            final TimerTask copy = new TimerTask();
            copy.setTaskName(taskName);
            synchronized (state()) {
                TimerTask task = task(taskName, devId, false);
                if (task != null) copy.getTimerList().addAll(task.getTimerList());
            }
            later(new Runnable() {
                @Override
                public void run() {
                    cb.onSuccess(copy);
                }
            });
        }
    }

    // ================================================================ messages and push

    static final class MessageApi implements ITuyaMessage {
        private MessageListBean page(MessageType type, String srcId, int offset, int limit) {
            List<MessageBean> all = new ArrayList<MessageBean>();
            synchronized (state()) {
                for (MessageBean m : state().messages) {
                    if (type != null && m.getMsgType() != type.getType()) continue;
                    if (srcId != null && !srcId.equals(m.getMsgSrcId())) continue;
                    all.add(m);
                }
            }
            MessageListBean bean = new MessageListBean();
            bean.setTotalCount(all.size());
            int from = Math.max(0, offset);
            int to = limit <= 0 ? all.size() : Math.min(all.size(), from + limit);
            if (from < to) bean.getDatas().addAll(all.subList(from, to));
            return bean;
        }

        @Override
        public void getMessageListByMsgType(int offset, int limit, MessageType type, ITuyaDataCallback<MessageListBean> cb) {
            if (!loggedIn()) fail(cb, NOT_LOGIN, "Not logged in");
            else ok(cb, page(type, null, offset, limit));
        }

        @Override
        public void getMessageListByMsgSrcId(int offset, int limit, MessageType type, String msgSrcId, boolean unread, ITuyaDataCallback<MessageListBean> cb) {
            if (!loggedIn()) fail(cb, NOT_LOGIN, "Not logged in");
            else ok(cb, page(type, msgSrcId, offset, limit));
        }

        @Override
        public void deleteMessageWithType(int msgType, List<String> mIds, List<String> mSrcIds, final IBooleanCallback cb) {
            final boolean login = loggedIn();
            if (login) {
                synchronized (state()) {
                    for (java.util.Iterator<MessageBean> it = state().messages.iterator(); it.hasNext(); ) {
                        MessageBean m = it.next();
                        if (m.getMsgType() != msgType) continue;
                        if ((mIds != null && mIds.contains(m.getId())) || (mSrcIds != null && mSrcIds.contains(m.getMsgSrcId()))) it.remove();
                    }
                }
            }
            later(new Runnable() {
                @Override
                public void run() {
                    if (login) cb.onSuccess();
                    else cb.onError(NOT_LOGIN, "Not logged in");
                }
            });
        }

        @Override
        public void markMessageRead(int msgType, String msgSrcId, final IBooleanCallback cb) {
            final boolean login = loggedIn();
            if (login) {
                synchronized (state()) {
                    for (MessageBean m : state().messages) {
                        if (m.getMsgType() == msgType && (msgSrcId == null || msgSrcId.equals(m.getMsgSrcId()))) m.setHasNotRead(false);
                    }
                }
            }
            later(new Runnable() {
                @Override
                public void run() {
                    if (login) cb.onSuccess();
                    else cb.onError(NOT_LOGIN, "Not logged in");
                }
            });
        }
    }

    static final class PushApi implements ITuyaPush {
        @Override
        public void registerDevice(String token, String provider, IResultCallback cb) {
            if (token == null || token.length() == 0) {
                fail(cb, "PARAM_ILLEGAL", "No push token");
                return;
            }
            synchronized (state()) {
                state().pushTokens.put(provider, token);
            }
            ok(cb);
        }

        @Override
        public void getPushStatus(ITuyaResultCallback<PushStatusBean> cb) {
            PushStatusBean bean = new PushStatusBean();
            synchronized (state()) {
                bean.setIsPushEnable(state().pushEnabled ? "1" : "0");
            }
            ok(cb, bean);
        }

        @Override
        public void setPushStatus(boolean open, ITuyaDataCallback<Boolean> cb) {
            synchronized (state()) {
                state().pushEnabled = open;
            }
            ok(cb, Boolean.TRUE);
        }

        @Override
        public void getPushStatusByType(PushType type, ITuyaDataCallback<Boolean> cb) {
            synchronized (state()) {
                ok(cb, Boolean.TRUE.equals(state().pushTypes.get(type)));
            }
        }

        @Override
        public void setPushStatusByType(PushType type, boolean open, ITuyaDataCallback<Boolean> cb) {
            synchronized (state()) {
                state().pushTypes.put(type, open);
            }
            ok(cb, Boolean.TRUE);
        }

        @Override
        public void onDestroy() {
        }
    }

    // The relation of what the user shares with userAccount, made on the first share.
    static JSONObject sentShare(CloudState s, String userAccount) {
        JSONObject r = null;
        for (JSONObject x : s.shares) {
            if (userAccount.equals(x.getString("userName")) && !x.getBooleanValue("received")) r = x;
        }
        if (r == null) {
            r = new JSONObject();
            r.put("relationId", s.newId());
            r.put("memberId", r.getLongValue("relationId"));
            r.put("userName", userAccount);
            r.put("remarkName", userAccount);
            r.put("received", false);
            r.put("devIds", new JSONArray());
            s.shares.add(r);
        }
        return r;
    }

    // A Business answer that refuses the request with code and message.
    static com.tuya.smart.android.network.http.BusinessResponse refused(String code, String msg) {
        com.tuya.smart.android.network.http.BusinessResponse refused = new com.tuya.smart.android.network.http.BusinessResponse();
        refused.setSuccess(false);
        refused.setErrorCode(code);
        refused.setErrorMsg(msg);
        return refused;
    }
}
