/*
 * Adds a member to a home by account and, when the role is -1, also saves that member's room and
 * scene authorizations before reporting. The two saves run in parallel and meet on a
 * CountDownLatch of two, which a TuyaExecutor task waits on. The volatile authError field carries
 * any save failure from the SDK callbacks to that task. The class also resolves a home's name,
 * preferring the SDK's cached HomeBean, and shows LoadingDialog2 at the start of addMember,
 * dismissing it on the paths that end the call.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tuya.smart.android.common.task.TuyaExecutor;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.family.model.ILinkAccountModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomAuthBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class LinkAccountModel extends AbstractRightModel implements ILinkAccountModel {
    /**
     * Holds the code and message of the latest failed authorization save, or null. It is volatile
     * so the executor thread reading it sees writes made from the save callbacks, and it is reset
     * to null at the start of each role -1 flow.
     */
    private volatile String[] authError;

    public LinkAccountModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public void addMember(final Long sceneId, final long homeId, String account, final String countryCode, final int role, final List<RoomAuthBean> rooms, final List<String> scenes) {
        LoadingDialog2.show(mContext, "");
        TuyaHomeSdk.getMemberInstance().addMemberAccount(homeId, account, countryCode, role, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                LoadingDialog2.dismiss();
                // A failure to add the account reports code 0, the same code used when an
                // authorization save fails.
                resultError(0, code, error);
            }

            @Override
            public void onSuccess() {
                // For any other role, rooms and scenes are ignored, and success code 1 carries the
                // country code at once.
                if (role == -1) {
                    // one count for the room authorization save, one for the scene authorization save
                    final CountDownLatch downLatch = new CountDownLatch(2);
                    authError = null;
                    // Both saves start before the wait. Each counts the latch down exactly once,
                    // either in its callback or at once when its inputs are null, so the count
                    // reaches zero once both have finished or been skipped.
                    saveRoomAuthList(downLatch, sceneId, homeId, rooms);
                    saveSceneAuthList(downLatch, sceneId, homeId, scenes);
                    TuyaExecutor.getInstance().excutorDiscardPolicy(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                // The wait happens inside the executor task, so the SDK callback
                                // that started it returns without blocking.
                                downLatch.await();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } finally {
                                // The finally block reports even after an interrupt. Only the
                                // dismiss is posted to the main looper, since Android views must
                                // be touched on the main thread; the result call itself runs on
                                // the executor thread.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        LoadingDialog2.dismiss();
                                    }
                                });
                                // If both saves fail, whichever callback wrote authError last
                                // decides the reported code and message.
                                if (authError != null) {
                                    resultError(0, authError[0], authError[1]);
                                } else {
                                    resultSuccess(1, countryCode);
                                }
                            }
                        }
                    });
                } else {
                    LoadingDialog2.dismiss();
                    resultSuccess(1, countryCode);
                }
            }
        });
    }

    /**
     * A cached HomeBean gives the name synchronously under code 2. Otherwise the details are
     * fetched, reporting code 2 on success and code 3 on failure.
     */
    @Override
    public void loadHomeName(long homeId) {
        HomeBean homeBean = TuyaHomeSdk.newHomeInstance(homeId).getHomeBean();
        if (homeBean != null) {
            resultSuccess(2, homeBean.getName());
        } else {
            TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
                @Override
                public void onSuccess(HomeBean bean) {
                    resultSuccess(2, bean.getName());
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    resultError(3, errorCode, errorMsg);
                }
            });
        }

    }

    private void saveRoomAuthList(final CountDownLatch downLatch, Long sceneId, long homeId, List<RoomAuthBean> rooms) {
        // A null rooms list or null sceneId skips the request but still counts down, while an
        // empty list is still sent. For example, rooms with ids 4 and 9 give roomIds [4, 9].
        if (rooms != null && sceneId != null) {
            List<Long> roomIds = new ArrayList<>();
            for (RoomAuthBean room : rooms) {
                roomIds.add(room.getRoomId());
            }
            TuyaHomeSdk.getMemberInstance().saveAuthRoomList(homeId, sceneId, roomIds, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    // The dialog is dismissed here as soon as a save fails, and again after the
                    // latch opens.
                    LoadingDialog2.dismiss();
                    L.e("LinkAccountModel", "code : " + code + ", error : " + error);
                    authError = new String[]{code, error};
                    downLatch.countDown();
                }

                @Override
                public void onSuccess() {
                    downLatch.countDown();
                }
            });
        } else {
            downLatch.countDown();
        }
    }

    private void saveSceneAuthList(final CountDownLatch downLatch, Long sceneId, long homeId, List<String> scenes) {
        // Follows the same skip-and-count-down rule as saveRoomAuthList, and the scene ids are
        // sent as the given strings.
        if (scenes != null && sceneId != null) {
            TuyaHomeSdk.getMemberInstance().saveAuthSceneList(homeId, sceneId, scenes, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    LoadingDialog2.dismiss();
                    L.e("LinkAccountModel", "code : " + code + ", error : " + error);
                    authError = new String[]{code, error};
                    downLatch.countDown();
                }

                @Override
                public void onSuccess() {
                    downLatch.countDown();
                }
            });
        } else {
            downLatch.countDown();
        }

    }

    @Override
    public void onDestroy() {

    }
}
