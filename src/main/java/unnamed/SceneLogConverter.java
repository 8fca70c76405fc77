/*
 * Maps scene-log response beans from the home SDK into the module's own SceneLog, SceneLogDetail
 * and ExecExceptionDetail beans. Each method builds a fresh list, which is empty on null or empty
 * input. convertSceneLogDetails calls convertExecExceptionDetails for each action's nested detail
 * list, and the repository reuses that method to rebuild cached details.
 */
package unnamed;

import com.tuya.smart.home.sdk.bean.scene.SceneLogDetailBean;
import com.tuya.smart.home.sdk.bean.scene.SceneLogResBean;
import com.tuya.smart.scene.logs.interactor.bean.ExecExceptionDetail;
import com.tuya.smart.scene.logs.interactor.bean.SceneLog;
import com.tuya.smart.scene.logs.interactor.bean.SceneLogDetail;

import java.util.ArrayList;
import java.util.List;

public class SceneLogConverter {

    /**
     * bean itself must be non-null; only its getDatas list may be null, which yields an empty
     * result.
     */
    public static List<SceneLog> convertSceneLogs(SceneLogResBean bean) {
        ArrayList<SceneLog> sceneLogList = new ArrayList<>();
        List<SceneLogResBean.SceneLog> logs = bean.getDatas();

        if (logs != null && logs.size() > 0) {
            for (SceneLogResBean.SceneLog log : logs) {
                SceneLog sceneLog = new SceneLog();
                sceneLog.setEventId(log.getEventId());
                sceneLog.setExecResult(log.getExecResult());
                // The rule name, not a separate message field, is stored as the exec message.
                sceneLog.setExecMessage(log.getRuleName());
                sceneLog.setFailureCause(log.getFailureCause());
                sceneLog.setRuleId(log.getRuleId());
                sceneLog.setExecTime(log.getExecTime());
                sceneLog.setUid(log.getUid());
                sceneLogList.add(sceneLog);
            }
        }
        return sceneLogList;
    }

    public static List<SceneLogDetail> convertSceneLogDetails(List<SceneLogDetailBean> sceneLogDetailBeans) {
        ArrayList<SceneLogDetail> sceneLogDetails = new ArrayList<>();
        if (sceneLogDetailBeans != null && sceneLogDetailBeans.size() > 0) {
            for (SceneLogDetailBean sceneLogDetailBean : sceneLogDetailBeans) {
                SceneLogDetail sceneLogDetail = new SceneLogDetail();
                sceneLogDetail.setActionId(sceneLogDetailBean.getActionId());
                sceneLogDetail.setActionEntityId(sceneLogDetailBean.getActionEntityId());
                sceneLogDetail.setActionEntityName(sceneLogDetailBean.getActionEntityName());
                sceneLogDetail.setExecuteTime(sceneLogDetailBean.getExecuteTime());
                sceneLogDetail.setExecStatus(sceneLogDetailBean.getExecStatus());
                sceneLogDetail.setErrorCode(sceneLogDetailBean.getErrorCode());
                sceneLogDetail.setErrorMsg(sceneLogDetailBean.getErrorMsg());
                // The entity URL maps onto actionUrl, the only setter in this loop whose name
                // differs from its source getter's.
                sceneLogDetail.setActionUrl(sceneLogDetailBean.getActionEntityUrl());
                sceneLogDetail.setActionExecutor(sceneLogDetailBean.getActionExecutor());
                // Nested details are converted eagerly, so every SceneLogDetail gets a non-null
                // list, which is empty when the bean had none.
                List<ExecExceptionDetail> exceptionDetails = convertExecExceptionDetails(sceneLogDetailBean.getDetail());
                sceneLogDetail.setExecExceptionDetailList(exceptionDetails);
                sceneLogDetails.add(sceneLogDetail);
            }
        }
        return sceneLogDetails;
    }

    /**
     * Elements of a non-null list must themselves be non-null; the result keeps the input order
     * and size.
     */
    public static List<ExecExceptionDetail> convertExecExceptionDetails(List<SceneLogDetailBean.Detail> details) {
        List<ExecExceptionDetail> exceptionDetails = new ArrayList<>();
        if (details != null && details.size() > 0) {
            for (SceneLogDetailBean.Detail detail : details) {
                ExecExceptionDetail execExceptionDetail = new ExecExceptionDetail();
                execExceptionDetail.setId(detail.getDetailId());
                // detailId and detailName become the plain id and name that ExecDetailListAdapter
                // hides when empty.
                execExceptionDetail.setName(detail.getDetailName());
                execExceptionDetail.setMsg(detail.getMsg());
                execExceptionDetail.setStatus(detail.getStatus());
                execExceptionDetail.setIcon(detail.getIcon());
                exceptionDetails.add(execExceptionDetail);
            }
        }
        return exceptionDetails;
    }
}
