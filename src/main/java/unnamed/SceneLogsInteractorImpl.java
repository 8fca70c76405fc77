/*
 * Fetches scene logs, log details and exception details from a SceneLogsRepository and forwards
 * the results to callbacks. Log queries cover a time window held in startTime and endTime:
 * getSceneLogs resets it to the seven days ending now, and the paging and detail calls reuse it,
 * so they stay within the window of the latest first load. A null callback means results are
 * discarded.
 */
package unnamed;

import com.tuya.smart.scene.logs.interactor.SceneLogsInteractor;
import com.tuya.smart.scene.logs.interactor.bean.ExecExceptionDetail;
import com.tuya.smart.scene.logs.interactor.bean.SceneLog;
import com.tuya.smart.scene.logs.interactor.bean.SceneLogDetail;
import com.tuya.smart.scene.logs.interactor.repository.SceneLogsRepository;

import java.util.List;

public class SceneLogsInteractorImpl implements SceneLogsInteractor {
    /**
     * Zero means no window yet; the paging and detail calls then build one themselves.
     */
    private long endTime=0 ;
    private long startTime=0;
    private SceneLogsRepository repository;

    public SceneLogsInteractorImpl(SceneLogsRepository repository) {
        this.repository = repository;
    }

    @Override
    public void getSceneLogs(long homeId, int pageSize,final GetSceneLogsCallback callback) {
        endTime=System.currentTimeMillis();
        // 7*24*3600*1000 is 604,800,000 milliseconds, seven days; it fits in an int before being
        // subtracted from the long end time.
        startTime=endTime-7*24*3600*1000;

        // The first page passes an empty event id and exec time 0 as its cursor; getMoreSceneLogs
        // passes the last shown log's values instead.
        repository.getSceneLogs(homeId,startTime,endTime,pageSize, "", 0, new SceneLogsRepository.GetSceneLogsCallback() {
            @Override
            public void onSuccess(List<SceneLog> list) {
                if (callback != null) {
                    callback.onSuccess(list);
                }
            }

            @Override
            public void onFailure() {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    @Override
    public void getMoreSceneLogs(long homeId, int pageSize, String eventId, long execTime,final GetSceneLogsCallback callback) {
        // Keeps the window set by getSceneLogs, so later pages use the same bounds as the first
        // page even after time has passed.
        if (endTime==0){
            endTime=System.currentTimeMillis();
        }
        if (startTime==0){
            startTime=endTime-7*24*3600*1000;
        }
        repository.getSceneLogs(homeId, startTime, endTime, pageSize, eventId, execTime, new SceneLogsRepository.GetSceneLogsCallback() {
            @Override
            public void onSuccess(List<SceneLog> list) {
                if (callback != null) {
                    callback.onSuccess(list);
                }
            }

            @Override
            public void onFailure() {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    @Override
    public void getSceneLogDetails(long homeId, String eventId, int pageSize, final GetSceneLogDetailCallback callback) {
        if (endTime==0){
            endTime=System.currentTimeMillis();
        }
        if (startTime==0){
            startTime=endTime-7*24*3600*1000;
        }

        repository.getSceneLogDetails(homeId, eventId,startTime,endTime, pageSize, new SceneLogsRepository.GetSceneLogDetailsCallback() {
            @Override
            public void onSuccess(List<SceneLogDetail> list) {
                if(callback!=null) {
                    // A null or empty detail list is reported as a failure, so onSuccess always
                    // gets at least one item.
                    if (list != null && list.size() > 0) {
                        callback.onSuccess(list);
                    } else {
                        callback.onFailure();
                    }
                }
            }

            @Override
            public void onFailure() {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    @Override
    public void getExceptionDetail(String actionId, final GetExceptionDetailCallback callback) {
        // Only a success result is forwarded to the caller here.
        repository.getSceneExceptionDetail(actionId, new SceneLogsRepository.GetSceneExceptionDetailCallback() {
            @Override
            public void onSuccess(List<ExecExceptionDetail> list) {
                if(callback != null) {
                    callback.onSuccess(list);
                }
            }
        });
    }
}
