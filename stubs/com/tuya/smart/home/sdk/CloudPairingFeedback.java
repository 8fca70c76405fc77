// Stand-in cloud for the feedback on a failed pairing (Business API tuya.council.feedback.add): the logged-in user's
// feedback is kept in CloudState with its text, link mode and question codes; the answer is the new feedback's id.
// A refusal comes as a BusinessResponse.
package com.tuya.smart.home.sdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.user.bean.User;

public final class CloudPairingFeedback {

    private CloudPairingFeedback() {
    }

    // The answer of the API, a failed BusinessResponse, or null when this stand-in does not serve the API.
    public static Object answer(ApiParams params) {
        if (params == null || !"tuya.council.feedback.add".equals(params.getApiName())) {
            return null;
        }
        CloudState s = CloudState.get();
        synchronized (s) {
            User user = s.currentUser();
            if (user == null) {
                return CloudApi.refused(CloudApi.NOT_LOGIN, "Not logged in");
            }
            JSONObject feedback = new JSONObject();
            feedback.put("id", String.valueOf(s.newId()));
            feedback.put("uid", user.getUid());
            feedback.put("jsonInput", JSON.toJSON(params.getPostData("jsonInput")));
            feedback.put("netwrokMode", params.getPostData("netwrokMode"));
            feedback.put("questionCode", JSON.toJSON(params.getPostData("questionCode")));
            s.pairingFeedback.add(feedback);
            return feedback.getString("id");
        }
    }
}
