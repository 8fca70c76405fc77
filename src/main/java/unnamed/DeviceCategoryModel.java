/*
 * Loads the device category tree for adding devices: level-one categories, level-two lists keyed
 * by level-one code, and wifi and cable gateway entries. A load first checks a cache file; when
 * AppCacheUtil reports state 1, the cached data is announced at once, and then the server is
 * asked, except for a level-two list already in memory. A server reply fills memory, announces
 * again only when the file state is 3, and rewrites the cache files. Results go out as codes
 * through resultSuccess and resultError. The getters rebuild lists from the cache files when
 * memory is empty, and currentLevel1Code, shared by loaders and getters, selects the level-two
 * list returned.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.deviceconfig.base.bean.CategoryLevelOneBean;
import com.tuya.smart.deviceconfig.base.bean.CategoryLevelThirdBean;
import com.tuya.smart.deviceconfig.base.bean.CategoryLevelTwoBean;
import com.tuya.smart.deviceconfig.base.bean.CategoryResultBean;
import com.tuya.smart.deviceconfig.base.model.interfaces.IDeviceTypeModel;
import com.tuya.smart.deviceconfig.guide.bean.DeviceConfigGuideBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DeviceCategoryModel extends BaseModel implements IDeviceTypeModel {


    @SuppressLint("TuyaBusinessDestroy")
    private BusinessRequest business;

    /**
     * The in-memory level-one list, filled from a server reply or lazily from the category_level_1
     * file in getLevel1List.
     */
    private List<CategoryLevelOneBean> level1List = new ArrayList<>();

    /**
     * Once a code has an entry here, loadLevel2Categories answers with 104 and sends no request.
     */
    private Map<String, List<CategoryLevelTwoBean>> level2Map = new HashMap<>();

    /**
     * Set to the first level-one code on a level-one load and to the requested code on a level-two
     * load. getLevel2List reads the list for it.
     */
    private String currentLevel1Code;

    /**
     * The last cache-file state read through AppCacheUtil, or -1 before any load. Only the values
     * 1 and 3 are acted on.
     */
    private int cacheStatus = -1;


    private CategoryLevelThirdBean wifiGatewayType;

    private CategoryLevelThirdBean cableGatewayType;

    public DeviceCategoryModel(Context context, SafeHandler handler) {
        super(context, handler);
        // The shared request object for category calls, released in onDestroy.
        business = new BusinessRequest();
    }

    @Override
    public void loadLevel1Categories() {
        // A cache file in state 1 makes the screen get 102 right away, and the request still
        // follows. The later reply repeats 102 only when the file state at that moment is 3.
        cacheStatus = AppCacheUtil.getFileState(AppCacheUtil.getCacheFilePath(mContext, "category_level_1"));
        if (cacheStatus == 1) {
            resultSuccess(102, null);
        }
        requestLevel1Categories();
    }

    @Override
    public void loadLevel2Categories(String level1Code, int categoryKey) {
        // On a memory hit the code is selected, 104 is reported and no request is made. On a miss,
        // a cache file in state 1 reports 104 first and the request still runs.
        if (level2Map.get(level1Code) != null) {
            currentLevel1Code = level1Code;
            resultSuccess(104, null);
            return;
        } else {
            String fileName = "level_2_default_" + level1Code;
            cacheStatus = AppCacheUtil.getFileState(AppCacheUtil.getCacheFilePath(mContext, fileName));
            if (cacheStatus == 1) {
                currentLevel1Code = level1Code;
                resultSuccess(104, null);
            }
        }
        requestLevel2Categories(level1Code, categoryKey);
    }

    @Override
    public List<CategoryLevelOneBean> getLevel1List() {
        // When memory is empty, the list is cleared and reparsed from category_level_1, and a
        // parse exception is swallowed with the list left empty. When parsing gives a non-empty
        // list, its first code becomes current.
        if (level1List == null || level1List.isEmpty()) {
            String json = FileUtil2.readFile(AppCacheUtil.getCacheFilePath(mContext, "category_level_1"));
            try {
                if (level1List != null) {
                    level1List.clear();
                    level1List = JSONObject.parseArray(json, CategoryLevelOneBean.class);
                }
            } catch (Exception e) {
            }

            if (level1List != null && !level1List.isEmpty() && level1List.get(0) != null) {
                currentLevel1Code = level1List.get(0).getLevel1Code();
            }
            return level1List;
        } else {
            return level1List;
        }
    }

    @Override
    public List<CategoryLevelTwoBean> getLevel2List() {
        // No level-two list is given until level-one data exists. On a map miss for
        // currentLevel1Code, the file level_2_default_ plus that code is parsed and stored in the
        // map; for code "a1" the file is level_2_default_a1.
        if (level1List == null || level1List.isEmpty()) {
            return null;
        }

        if (level2Map == null || level2Map.get(currentLevel1Code) == null) {
            String fileName = "level_2_default_" + currentLevel1Code;
            String json = FileUtil2.readFile(AppCacheUtil.getCacheFilePath(mContext, fileName));
            List<CategoryLevelTwoBean> list = new ArrayList<>();
            try {
                list = JSONObject.parseArray(json, CategoryLevelTwoBean.class);
            } catch (Exception e) {
            }
            if (level2Map != null) {
                level2Map.put(currentLevel1Code, list);
            }
            return list;
        } else {
            return level2Map.get(currentLevel1Code);
        }
    }

    @Override
    public CategoryLevelThirdBean getCableGatewayType() {
        // Read from the cable_gateway_type cache on first use and kept afterwards; a level-one
        // server reply can also set it.
        if (cableGatewayType == null) {
            cableGatewayType = AppCacheUtil.loadCache(mContext, "cable_gateway_type", CategoryLevelThirdBean.class);
        }
        return cableGatewayType;
    }

    @Override
    public CategoryLevelThirdBean getWifiGatewayType() {
        // Same lazy load as the cable entry, from the wifi_gateway_type cache.
        if (wifiGatewayType == null) {
            wifiGatewayType = AppCacheUtil.loadCache(mContext, "wifi_gateway_type", CategoryLevelThirdBean.class);
        }
        return wifiGatewayType;
    }

    @Override
    public void loadGuideList() {
        // Uses its own BusinessRequest rather than the shared business field.
        BusinessRequest request = new BusinessRequest();
        request.getLeadTip(new Business.ResultListener<Map>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Map o, String s) {
                resultError(105, businessResponse.getErrorCode(),
                        businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Map o, String s) {
                ArrayList<DeviceConfigGuideBean> result = new ArrayList<>();
                // Each map value is a JSON array parsed into guide beans, and entries that fail to
                // parse are skipped. 106 is sent only if some entry gave guides, so an empty reply
                // sends neither a result nor an error.
                if (o != null && o.size() > 0) {
                    Set<Map.Entry<String, JSONArray>> entries = o.entrySet();
                    Iterator<Map.Entry<String, JSONArray>> iterator = entries.iterator();
                    while (iterator.hasNext()) {
                        try {
                            Map.Entry<String, JSONArray> entry = iterator.next();
                            JSONArray jsonArray = entry.getValue();
                            List<DeviceConfigGuideBean> guides = JSONObject.parseArray(jsonArray.toJSONString(), DeviceConfigGuideBean.class);
                            // 保留最后一个非空的列表
                            if (guides != null && !guides.isEmpty()) {
                                result.clear();
                                result.addAll(guides);
                            }
                        } catch (Exception e) {
                        }
                    }
                    if (!result.isEmpty()) {
                        resultSuccess(106, result);
                    }
                }
            }
        });
    }

    @SuppressLint("JavaChineseString")
    private void requestLevel1Categories() {
        business.getLevelOneCategories(new Business.ResultListener<CategoryResultBean>() {

            @Override
            public void onFailure(BusinessResponse businessResponse, CategoryResultBean o, String s) {
                // A failed request is reported with 101 only when the cache file state is 3; with
                // any other state the failure is not reported.
                if (3 == AppCacheUtil.getFileState(AppCacheUtil.getCacheFilePath(mContext, "category_level_1"))) {
                    resultError(101, businessResponse.getErrorCode(),
                            businessResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, CategoryResultBean o, String s) {
                // A reply missing the level-one list or the default level-two list counts as an
                // error with code "data_empty".
                if (o == null || o.getLevel1List() == null || o.getDefaultLevel2List() == null) {
                    resultError(101, "data_empty", "data is null");
                } else {
                    level1List.clear();
                    level1List.addAll(o.getLevel1List());
                    // The default level-two list belongs to the first level-one category, so it is
                    // stored under that code.
                    currentLevel1Code = level1List.get(0).getLevel1Code();
                    level2Map.put(currentLevel1Code, o.getDefaultLevel2List());
                    if (o.getDefaultWglist() != null) {
                        List<CategoryLevelThirdBean> wglist = o.getDefaultWglist();
                        for (CategoryLevelThirdBean bean : wglist) {
                            // Each gateway bean is sorted by its first link mode: the WN type
                            // makes it the cable gateway, and any other type the wifi gateway.
                            // With several beans of one kind, the last one is kept.
                            if (bean.getLinkModes().get(0).getLinkMode() == ConfigType.WN.getType()) {
                                cableGatewayType = bean;
                            } else {
                                wifiGatewayType = bean;
                            }
                        }
                    }

                    // This check runs before saveCache below, so it sees the file state from
                    // before this reply is written.
                    if (3 == AppCacheUtil.getFileState(AppCacheUtil.getCacheFilePath(mContext, "category_level_1"))) {
                        resultSuccess(102, null);
                    }

                    // 更新一级、二级及网关缓存
                    AppCacheUtil.saveCache(mContext, level1List, "category_level_1");
                    // Every successful reply rewrites the level-one file, the default level-two
                    // file for the first code and both gateway caches.
                    AppCacheUtil.saveCache(mContext, o.getDefaultLevel2List(), "level_2_default_" +
                            level1List.get(0).getLevel1Code());
                    AppCacheUtil.saveCache(mContext, cableGatewayType, "cable_gateway_type");
                    AppCacheUtil.saveCache(mContext, wifiGatewayType, "wifi_gateway_type");
                }
            }
        });
    }

    @SuppressLint("JavaChineseString")
    private void requestLevel2Categories(String level1Code, int categoryKey) {
        business.getSubCategories(level1Code, categoryKey, new Business.ResultListener<ArrayList<CategoryLevelTwoBean>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<CategoryLevelTwoBean> o, String s) {
                if (3 == AppCacheUtil.getFileState(AppCacheUtil.getCacheFilePath(mContext,
                        "level_2_default_" + level1Code))) {
                    resultError(103, businessResponse.getErrorCode(),
                            businessResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<CategoryLevelTwoBean> o, String s) {
                // An empty list is treated as an error, and nothing is cached or selected.
                if (o == null || o.isEmpty()) {
                    resultError(103, "data_empty", "data is null");
                } else {
                    // The list is stored and its code selected before the state check, so
                    // getLevel2List returns this list once 104 arrives.
                    level2Map.put(level1Code, o);
                    currentLevel1Code = level1Code;
                    if (3 == AppCacheUtil.getFileState(AppCacheUtil.getCacheFilePath(mContext,
                            "level_2_default_" + level1Code))) {
                        resultSuccess(104, null);
                    }
                    // 更新二级缓存
                    AppCacheUtil.saveCache(mContext, o, "level_2_default_" + level1Code);
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        // Releases the shared request object.
        business.onDestroy();
    }
}
