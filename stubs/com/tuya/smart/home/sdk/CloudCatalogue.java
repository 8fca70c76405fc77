// Stand-in cloud for the add-device catalogue (Business APIs tuya.m.category.scheme.level.one.list, .sub.list,
// .third.list, tuya.m.product.info.get, tuya.m.product.nerwork.search.lang.support, tuya.m.common.lead.tip), built
// from the state file: level one is each "catalogue" category that a pairable device's product belongs to, with one
// level-two group of the same name; level three is each pairable device of the category, with its product's
// capability, its link modes as the catalogue numbers them and the guide texts and tip icon of those link modes. A
// refusal comes as a BusinessResponse. The pairing guide's lead tips are the catalogue's "leadTips" of the requested
// type, under it.
package com.tuya.smart.home.sdk;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.sdk.bean.ProductBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class CloudCatalogue {

    // Capability bits: Wi-Fi, and the sub-devices a gateway takes (Zigbee, 433).
    private static final int WIFI = 1;
    private static final int SUB_DEVICES = (1 << 12) | (1 << 14);

    private CloudCatalogue() {
    }

    // The answer of the API as clazz (a list of clazz for the lists), a failed BusinessResponse, or null when this
    // stand-in does not serve the API.
    public static Object answer(ApiParams params, Class<?> clazz) {
        String api = params == null ? null : params.getApiName();
        if ("tuya.m.product.nerwork.search.lang.support".equals(api)) {
            synchronized (CloudState.get()) {
                return Locale.getDefault().getLanguage().equals(CloudState.get().data.getJSONObject("catalogue").getString("language"));
            }
        }
        if ("tuya.m.common.lead.tip".equals(api)) {
            String type = String.valueOf(params.getPostData("type"));
            synchronized (CloudState.get()) {
                JSONObject tips = new JSONObject();
                tips.put(type, CloudState.get().data.getJSONObject("catalogue").getJSONObject("leadTips").getJSONArray(type));
                return tips.toJavaObject(clazz);
            }
        }
        if (!"tuya.m.category.scheme.level.one.list".equals(api) && !"tuya.m.category.scheme.sub.list".equals(api)
                && !"tuya.m.category.scheme.third.list".equals(api) && !"tuya.m.product.info.get".equals(api)) {
            return null;
        }
        CloudState s = CloudState.get();
        synchronized (s) {
            if ("tuya.m.product.info.get".equals(api)) {
                return productInfo(s, params, clazz);
            }
            JSONArray categories = s.data.getJSONObject("catalogue").getJSONArray("categories");
            List<JSONObject> levelOne = new ArrayList<JSONObject>();
            List<JSONObject> items = new ArrayList<JSONObject>();
            for (int i = 0; categories != null && i < categories.size(); i++) {
                List<JSONObject> ofCategory = items(s, categories.getJSONObject(i));
                if (!ofCategory.isEmpty()) {
                    levelOne.add(categories.getJSONObject(i));
                    items.addAll(ofCategory);
                }
            }
            if ("tuya.m.category.scheme.third.list".equals(api)) {
                // the sub-device types a gateway of this capability takes
                int capability = params.getPostData("capability") == null ? 0 : (Integer) params.getPostData("capability");
                Integer sub = s.data.getJSONObject("catalogue").getJSONObject("linkModes").getInteger(CloudActivator.SUB);
                List<Object> list = new ArrayList<Object>();
                for (JSONObject item : items) {
                    if ((item.getIntValue("capability") & capability) != 0 && linkModes(item).contains(sub)) {
                        list.add(item.toJavaObject(clazz));
                    }
                }
                return list;
            }
            if ("tuya.m.category.scheme.sub.list".equals(api)) {
                String code = String.valueOf(params.getPostData("levelOneCode"));
                List<Object> list = new ArrayList<Object>();
                for (JSONObject category : levelOne) {
                    if (code.equals(category.getString("code"))) {
                        list.add(levelTwo(s, category).toJavaObject(clazz));
                    }
                }
                return list;
            }
            JSONArray level1List = new JSONArray();
            for (JSONObject category : levelOne) {
                JSONObject bean = new JSONObject();
                bean.put("name", category.getString("name"));
                bean.put("level1Code", category.getString("code"));
                level1List.add(bean);
            }
            JSONArray gateways = new JSONArray();
            for (JSONObject item : items) {
                int capability = item.getIntValue("capability");
                if ((capability & WIFI) != 0 && (capability & SUB_DEVICES) != 0) {
                    gateways.add(item);
                }
            }
            JSONObject result = new JSONObject();
            result.put("level1List", level1List);
            JSONArray defaultLevel2List = new JSONArray();
            if (!levelOne.isEmpty()) {
                defaultLevel2List.add(levelTwo(s, levelOne.get(0)));
            }
            result.put("defaultLevel2List", defaultLevel2List);
            result.put("defaultWglist", gateways);
            return result.toJavaObject(clazz);
        }
    }

    // A product's name and icon: those of the pairable device of that uuid or mac, else of the product's first one.
    private static Object productInfo(CloudState s, ApiParams params, Class<?> clazz) {
        String productId = String.valueOf(params.getPostData("productId"));
        Object mac = params.getPostData("mac");
        JSONObject device = CloudActivator.pairable(String.valueOf(mac == null || "".equals(mac) ? params.getPostData("uuid") : mac));
        for (int i = 0; device == null && i < s.pairable.size(); i++) {
            if (productId.equals(s.pairable.get(i).getString("productId"))) {
                device = s.pairable.get(i);
            }
        }
        if (device == null || s.products.get(device.getString("productId")) == null) {
            return CloudApi.refused("PRODUCT_NOT_EXIST", "No product " + productId);
        }
        JSONObject info = new JSONObject();
        info.put("name", device.getString("name"));
        JSONArray categories = s.data.getJSONObject("catalogue").getJSONArray("categories");
        for (int i = 0; categories != null && i < categories.size(); i++) {
            if (categories.getJSONObject(i).getString("code").equals(s.products.get(device.getString("productId")).getCategory())) {
                info.put("icon", categories.getJSONObject(i).getString("icon"));
            }
        }
        return info.toJavaObject(clazz);
    }

    private static JSONObject levelTwo(CloudState s, JSONObject category) {
        JSONObject bean = new JSONObject();
        bean.put("name", category.getString("name"));
        bean.put("tagCode", category.getString("code"));
        bean.put("level3Items", items(s, category));
        return bean;
    }

    // The device types of a category: each pairable device whose product is in it.
    private static List<JSONObject> items(CloudState s, JSONObject category) {
        JSONObject modeTypes = s.data.getJSONObject("catalogue").getJSONObject("linkModes");
        JSONObject guides = s.data.getJSONObject("catalogue").getJSONObject("guides");
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject p : s.pairable) {
            ProductBean product = s.products.get(p.getString("productId"));
            if (product == null || !category.getString("code").equals(product.getCategory())) {
                continue;
            }
            JSONArray linkModes = new JSONArray();
            JSONObject display = new JSONObject();
            for (Object mode : p.getJSONArray("linkModes")) {
                Integer type = modeTypes.getInteger(String.valueOf(mode));
                if (type != null) {
                    JSONObject linkMode = new JSONObject();
                    linkMode.put("linkMode", type);
                    linkModes.add(linkMode);
                    if (guides.getJSONObject(String.valueOf(type)) != null) {
                        display.putAll(guides.getJSONObject(String.valueOf(type)));
                    }
                }
            }
            JSONObject item = new JSONObject();
            item.put("name", p.getString("name"));
            item.put("category", product.getCategory());
            item.put("pid", product.getId());
            item.put("icon", category.getString("icon"));
            item.put("capability", product.getCapability());
            item.put("linkModes", linkModes);
            item.put("display", display);
            list.add(item);
        }
        return list;
    }

    private static List<Integer> linkModes(JSONObject item) {
        List<Integer> types = new ArrayList<Integer>();
        for (int i = 0; i < item.getJSONArray("linkModes").size(); i++) {
            types.add(item.getJSONArray("linkModes").getJSONObject(i).getInteger("linkMode"));
        }
        return types;
    }
}
