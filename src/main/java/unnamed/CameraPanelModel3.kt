/*
 * Backs a grid panel that shows several cameras at once, four per row or page. On construction it
 * subscribes to the SDK event bus and, on an IO thread, builds the camera list either from the
 * given device ids or from the home's devices of category "sp". It then pads the list with
 * placeholder cameras to a multiple of four, swaps columns 1 and 2 of every row, marks one camera
 * focused and posts message 3104 on the main thread. Recording, mute, snapshot, talk, PTZ and
 * focus calls then act on focusedCamera alone, and their SDK callbacks report back through
 * mHandler as numbered messages.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration

import com.tuya.smart.android.base.TuyaSmartSdk
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.android.mvp.model.BaseModel
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import com.tuya.smart.camera.ipccamerasdk.IPCTuyaP2PCamera
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P
import com.tuya.smart.camera.utils.event.CameraNotifyEvent
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.bean.HomeBean
import com.tuya.smart.ipc.camera.multipanel.bean.MutilCamera
import com.tuya.smart.ipc.camera.multipanel.model.IMutliPanelModel
import com.tuya.smart.sdk.bean.DeviceBean

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.Collections

/**
 * A non-empty deviceIds selects the NVR path in buildCameraList; otherwise homeId, or the current
 * home when it is null or 0, supplies the cameras.
 */
class CameraPanelModel3(
    context: Context?, homeId: Long?, deviceIds: List<String>?, defaultDevId: String?, handler: SafeHandler?) :
    BaseModel(context, handler), CameraNotifyEvent, IMutliPanelModel {

    /**
     * Only this camera is touched by the recording, mute, snapshot, talk and PTZ methods;
     * switchToIndex moves it and flips the focused flag on the old and new camera.
     */
    private var focusedCamera: MutilCamera? = null //选中或操作的camera
    /**
     * Both indices point into cameras in its current padded and swapped order, not into deviceIds
     * or the home device list.
     */
    private var previousIndex = 0
    private var currentIndex = 0
    private var isNvr = false

    /**
     * getCameras, buildCameraList and setPlaceholderVisible all return this same list object, so
     * callers see later changes to it.
     */
    private var cameras: MutableList<MutilCamera> = ArrayList()
    /**
     * Kept apart from cameras so setPlaceholderVisible can remove these blanks in landscape and
     * put them back in portrait.
     */
    private var placeholders: MutableList<MutilCamera> = ArrayList()
    /**
     * Reused by every selectPage call, so a list returned earlier is overwritten by the next call.
     */
    private var pageCameras: MutableList<MutilCamera> = ArrayList()
    private var homeId: Long? = 0
    private var homeBean: HomeBean? = null
    private var deviceIds: List<String>? = null
    private var defaultDevId: String? = null

    /**
     * Registration comes before initData, so bus events can arrive while the list is still being
     * built on the IO thread.
     */
    init {
        TuyaSmartSdk.getEventBus().register(this)
        this.deviceIds = deviceIds
        this.defaultDevId = defaultDevId
        this.homeId = homeId
        initData()

    }

    @SuppressLint("CheckResult")
    fun initData() {
        // If buildCameraList throws, the exception is swallowed, nothing is emitted and message
        // 3104 is never sent.
        Observable.create(ObservableOnSubscribe<String> { emitter: ObservableEmitter<String> ->
            try {
                buildCameraList()
                emitter.onNext("init data Success")
            } catch (e: Exception) {
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            mHandler!!.sendEmptyMessage(3104)
        })

    }

    fun getCameras(): List<MutilCamera> {
        return cameras
    }

    /**
     * Pages are 1-based with four cameras each: for 10 entries, page 1 holds indices 0 to 3 and
     * page 3 holds 8 and 9; a page past the end gives an empty list.
     */
    fun selectPage(index: Int): List<MutilCamera> {
        pageCameras.clear()
        for (i in 0 until cameras.size) {
            if (i / 4 + 1 == index) {
                pageCameras.add(cameras[i])
            }
        }
        return pageCameras
    }

    /**
     * Calls deinit on each camera of the page last returned by selectPage.
     */
    fun deinitPageCameras(current: Int) {
        for (i in 0 until pageCameras.size) {
            pageCameras[i].deinit()
        }
    }

    //使currentIndex索引对应的不是占位的摄像头
    fun alignIndex() {
        // Swaps column 1 and column 2 within a row of four: index 5 becomes 6 and 6 becomes 5,
        // while columns 0 and 3 stay put.
        when (currentIndex % 4) {
            1 -> currentIndex++   //目前占位在第2位置
            2 -> currentIndex--   //目前占位在第3位置
        }
    }

    /**
     * Appends to cameras and placeholders without clearing them, so each call adds to what earlier
     * calls built.
     */
    fun buildCameraList(): List<MutilCamera> {
        if (deviceIds != null && !deviceIds!!.isEmpty()) {
            isNvr = true
            var index = 0
            for (i in 0 until deviceIds!!.size) {
                val deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceIds!![i])
                val camera = MutilCamera()
                camera.setDeviceBean(deviceBean)
                camera.setChannelId(index)
                cameras.add(camera)
                index++
            }
            // An empty result returns before padding, swapping and focusing, leaving focusedCamera
            // null.
            if (cameras.size == 0) {
                return cameras
            }
        } else {
            isNvr = false
            if (homeId == null || homeId == 0L) {
                homeId = FamilyManager.getInstance().getCurrentHomeId()
            }
            homeBean = if (homeId != null) {
                TuyaHomeSdk.getDataInstance().getHomeBean(homeId!!)
            } else {
                null
            }
            val deviceBeans: MutableList<DeviceBean>? = homeBean?.getDeviceList()

            if (deviceBeans != null && deviceBeans.size > 0) {
                for (i in 0 until deviceBeans.size) {
                    val deviceBean = deviceBeans[i]
                    val category = deviceBean?.productBean?.getCategory()
                    if ("sp" == category) {
                        val camera = MutilCamera()
                        camera.setDeviceBean(deviceBean)
                        // The channel id is the position in the full home device list, so other
                        // devices leave gaps: devices [light, cam, cam] give channel ids 1 and 2.
                        camera.setChannelId(i)
                        cameras.add(camera)
                    }
                }
            }

            if (cameras.size == 0) {
                return cameras
            }
            // Only the home path is sorted; the NVR path keeps the order of deviceIds.
            Collections.sort(cameras)
        }
        //makeupBlanks
        val blankCount = 4 - cameras.size % 4

        //when the cameras fill whole rows of 4, blankCount==4, then we add no blanks
        if (blankCount != 4) {

            // For 6 cameras, blankCount is 4 - 6 % 4 = 2, giving 8 entries; for 8 cameras it is 4
            // and no blanks are added.
            for (k in 1..blankCount) {
                val camera = MutilCamera()
                // cameras.size does not change inside this loop, so every blank gets the same
                // display order, the real camera count.
                camera.setDesplayOrder(cameras.size)
                placeholders.add(camera)
            }
            cameras.addAll(placeholders)
        }

        // Swaps positions 4i-3 and 4i-2 of every row: [A,B,C,D,E,F,P,P] becomes [A,C,B,D,E,P,F,P].
        // It runs before the focus search, so currentIndex refers to the swapped order.
        swapRows(3, 2)

        //NVR默认cameras第一个被选择
        if (isNvr) {
            // On the NVR path the list is non-empty here, so index 0 always exists.
            focusedCamera = cameras[0]
            currentIndex = 0
        } else {
            if (cameras.size > 0) {
                for (i in 0 until cameras.size) {
                    // With no default id the first entry is focused and currentIndex keeps its
                    // value from the field initializer.
                    if (defaultDevId == null) {
                        focusedCamera = cameras[0]
                        break
                    }
                    // If no entry matches defaultDevId, focusedCamera stays null and no camera is
                    // marked focused.
                    if (defaultDevId.equals(cameras[i].devId)) {
                        focusedCamera = cameras[i]
                        currentIndex = i
                        break
                    }
                }
            }
        }

        focusedCamera?.setFocused(true)
        return cameras
    }

    /**
     * rowSize counts only full rows, so a trailing partial row is never swapped; the two arguments
     * give the same pair in either order.
     */
    private fun swapRows(index1: Int, index2: Int) {
        val rowSize = cameras.size / 4
        for (i in 1..rowSize) {
            Collections.swap(cameras, i * 4 - index1, i * 4 - index2)
        }
    }

    fun getDevIdAt(index: Int?): String? {
        // A null or out-of-range index gives an empty string, never null.
        return if (index != null && cameras.size > index && index >= 0) {
            cameras[index].devId
        } else {
            ""
        }
    }

    fun getFocusedCamera(): MutilCamera? {
        return focusedCamera
    }

    fun getPreviousIndex(): Int {
        return previousIndex
    }

    fun getCurrentIndex(): Int {
        return currentIndex
    }

    fun setPlaceholderVisible(orientation: Int): List<MutilCamera>? {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The swap is undone while the blanks are still present, so row boundaries match the
            // padded grid before they are removed.
            swapRows(2, 3)
            cameras.removeAll(placeholders)
        } else {
            // Blanks are re-added first so the swap sees full rows again, mirroring the landscape
            // branch in reverse order.
            cameras.addAll(placeholders)
            swapRows(3, 2)
        }
        return cameras
    }

    fun switchToIndex(index: Int?) {
        // A null index throws here, after previousIndex has already been overwritten.
        previousIndex = currentIndex
        currentIndex = index!!
        focusedCamera?.setFocused(false)
        // The camera losing focus is set to mute value 1 and has its operation reset before focus
        // moves.
        focusedCamera?.muteValue = 1

        focusedCamera?.resetOperation()

        // An index at or past the end still updates currentIndex but leaves focusedCamera on the
        // old, now unfocused camera.
        if (index < cameras.size) {
            focusedCamera = cameras[index]
            focusedCamera?.setFocused(true)
        }
    }

    fun isFocusedRecording() = focusedCamera?.isRecording

    fun stopRecording(hasPushMsg: Boolean) {
        // Nothing is sent when the focused camera is not recording.
        if (focusedCamera?.isRecording == true) {
            focusedCamera?.cameraP2P?.stopRecordLocalMp4(object : OperationDelegateCallBack {
                // These callbacks read focusedCamera when they run, so they update whichever
                // camera is focused at that moment.
                override fun onSuccess(i: Int, i1: Int, s: String?) {
                    focusedCamera?.isRecording = false
                    if (hasPushMsg) {
                        mHandler!!.sendMessage(
                            MessageFactory.obtainMessageWithArg1AndObj(
                                2020, 0, s
                            )
                        )
                    }
                }

                override fun onFailure(i: Int, i1: Int, i2: Int) {
                    focusedCamera?.isRecording = false
                    if (hasPushMsg) {
                        mHandler!!.sendMessage(MessageFactory.obtainMessageWithArg1(2020, 1))
                    }
                }
            })
        }
    }

    fun startRecording(videoPath: String) {
        // The recording file is named with the current epoch milliseconds.
        val fileName = System.currentTimeMillis()
        focusedCamera?.cameraP2P?.startRecordLocalMp4(videoPath, fileName.toString(), mContext, object : OperationDelegateCallBack {
            override fun onSuccess(i: Int, i1: Int, s: String?) {
                focusedCamera?.isRecording = true
                mHandler!!.sendEmptyMessage(2019)
            }

            override fun onFailure(i: Int, i1: Int, i2: Int) {
                focusedCamera?.isRecording = false
                mHandler!!.sendEmptyMessage(2018)
            }
        })
    }

    fun toggleMute() {
        // A mute value of 1 asks for 0; any other value, including null, asks for 1.
        val newMode = if (focusedCamera?.muteValue == 1) {
            0
        } else {
            1
        }

        focusedCamera?.cameraP2P?.setMute(ICameraP2P.PLAYMODE.LIVE, newMode, object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                // The SDK reply is parsed as the new mute value; non-numeric data makes toInt
                // throw NumberFormatException.
                val value = data.toInt()
                focusedCamera?.muteValue = value

                mHandler!!.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2024, 0, value))
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                mHandler!!.sendMessage(MessageFactory.obtainMessageWithArg1(2024, 1))
            }
        })
    }

    fun setMute(mode: ICameraP2P.PLAYMODE?, newValue: Int?) {
        // A null value sends no request and no message.
        if (newValue != null) {
            val value = newValue
            focusedCamera?.cameraP2P?.setMute(mode, value, object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                    val muteValue = data!!.toInt()
                    focusedCamera?.muteValue = muteValue
                    mHandler!!.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2024, 0, muteValue))
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    mHandler!!.sendMessage(MessageFactory.obtainMessageWithArg1(2024, 1))
                }
            })
        }
    }

    fun getMuteValue() = focusedCamera?.muteValue

    fun takeSnapshot() {
        val photoPath = StoragePaths.getCameraDir(focusedCamera?.devId)

        // Success passes the SDK's data string as the message object; failure sends arg1 1 with no
        // object.
        focusedCamera?.cameraP2P?.snapshot(photoPath, mContext, ICameraP2P.PLAYMODE.LIVE, object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                mHandler!!.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(2017, 0, data))
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                mHandler!!.sendMessage(MessageFactory.obtainMessageWithArg1(2017, 1))
            }
        })
    }

    fun startTalk() {
        focusedCamera?.cameraP2P?.startAudioTalk(object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                mHandler!!.sendEmptyMessage(2022)
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                // Start failure uses the same code, 2021, as stop failure below.
                mHandler!!.sendEmptyMessage(2021)
            }
        })
    }

    fun isTalking() = focusedCamera?.cameraP2P?.isTalking

    /**
     * With needPush false the result of stopping is not reported.
     */
    fun stopTalk(needPush: Boolean) {
        focusedCamera?.cameraP2P?.stopAudioTalk(object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                if (needPush) {
                    mHandler!!.sendEmptyMessage(2023)
                }
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                if (needPush) {
                    mHandler!!.sendEmptyMessage(2021)
                }
            }
        })
    }

    /**
     * Each PTZ and focus call forwards to the focused camera and does nothing when none is
     * focused.
     */
    fun startPtz(direction: CameraEventListener) {
        focusedCamera?.startPtz(direction)
    }

    fun stopPtz() {
        focusedCamera?.stopPtz()
    }

    fun setFocus(value: CloudPlatformConfig) {
        focusedCamera?.setFocus(value)
    }

    fun stopFocus() {
        focusedCamera?.stopFocus()
    }

    fun isSupportFocus() = focusedCamera?.isSupportFocus

    fun isSupportPTZ() = focusedCamera?.isSupportPTZ

    override fun onEventMainThread(cameraNotifyModel: CameraNotifyModel?) {
        // A null model or action ends handling before any message is sent.
        val cameraAction = cameraNotifyModel?.action ?: return
        cameraNotifyModel ?: return
        when (cameraAction) {
            CameraNotifyModel.CameraAction.CONNECT -> if (cameraNotifyModel.subAction == CameraNotifyModel.CameraSubAction.STOP) {
                mHandler!!.sendMessage(MessageFactory.obtainMessageWithObj(CameraRequestCodes.secondRequestCode, cameraNotifyModel.payload))
            }
            CameraNotifyModel.CameraAction.NVR_PREVIEW -> if (cameraNotifyModel.subAction == CameraNotifyModel.CameraSubAction.START) {
                // Status 1 maps to arg1 0 and any other status to arg1 1.
                if (cameraNotifyModel.status == 1) {
                    mHandler!!.sendMessage(MessageFactory.obtainMessageWithArg1(CameraRequestCodes.firstRequestCode, 0))
                } else {
                    mHandler!!.sendMessage(MessageFactory.obtainMessageWithArg1(CameraRequestCodes.firstRequestCode, 1))
                }
            }
            CameraNotifyModel.CameraAction.SLEEP -> mHandler!!.sendMessage(MessageFactory.obtainMessageWithObj(CameraRequestCodes.thirdRequestCode, cameraNotifyModel.devId))
            else -> {
            }
        }
    }

    //注意释放
    fun onCleared() {
        try {
            // The first camera that throws ends the loop, so later cameras skip teardown;
            // placeholders in the list are torn down too.
            for (camera in cameras) {
                camera.deinit()
                camera.disconnect(null)
                camera.destroyCamera()
                camera.removeOnP2PCameraListener()
            }
        } catch (e: Exception) {
            //nop
        }
        // The list is cleared even when teardown threw.
        cameras.clear()

    }

    override fun onDestroy() {
        // Unregistering first stops bus events from posting messages while the cameras are being
        // torn down.
        TuyaSmartSdk.getEventBus().unregister(this)
        onCleared()
        IPCTuyaP2PCamera.deAllModule()
    }
}
