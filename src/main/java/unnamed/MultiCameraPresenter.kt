/*
 * Drives a multi-camera panel. It reads the home id, sub-device ids and one device id from the
 * launching intent, builds the camera model on this presenter's handler, and turns the model's
 * coded messages into view updates in handleMessage. The other public methods forward actions to
 * the model, some only after a permission check, and push focus, recording and preview state to
 * the view. Most of them read the model's focused camera and current index. resetState clears
 * pending messages and stops talk and recording, and onDestroy destroys the model after the base
 * presenter.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Message
import android.text.TextUtils
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P
import com.tuya.smart.ipc.camera.multipanel.R
import com.tuya.smart.ipc.camera.multipanel.bean.MutilCamera
import com.tuya.smart.ipc.camera.multipanel.view.ICameraMutliView
import com.tuyasmart.stencil.utils.CheckPermissionUtils

class MultiCameraPresenter(context: Context?, intent: Intent, mView: ICameraMutliView) : BasePresenter(context) {

    /**
     * A null context throws here, during construction, rather than later when resources or
     * permissions are needed.
     */
    private val context: Context = context ?: throw NullPointerException()

    private val cameraModel: CameraPanelModel3
    private val view: ICameraMutliView = mView


    init {
        val stringArrayList = intent.getStringArrayListExtra("subDeviceIds")
        val devId = intent.getStringExtra("extra_camera_uuid")
        // A missing homeId extra becomes 0, and missing string extras are passed on as null.
        val homeId = intent.getLongExtra("homeId", 0)
        this.cameraModel = CameraPanelModel3(this.context, homeId, stringArrayList, devId, mHandler)
    }

    fun getCameraList(): List<MutilCamera> {
        return cameraModel.getCameras()
    }


    fun getCameraListAt(index: Int): List<MutilCamera>? {
        return cameraModel.selectPage(index)
    }


    /**
     * The nested checks dispatch on msg.what in this order: 2017, 2024, the first request code,
     * the second request code, 3104, 2022 and 2021 (no action), 2023, 2020, 2019, 2018, then the
     * third request code. If a request code equals a literal tested earlier, the earlier branch
     * wins. A null message falls through every branch and reaches super as null.
     */
    override fun handleMessage(msg: Message?): Boolean {
        val what = msg?.what

        if (what == null || what != 2017) {
            if (what == null || what != 2024) {
                if (what == null || what != CameraRequestCodes.firstRequestCode) {
                    if (what == null || what != CameraRequestCodes.secondRequestCode) {
                        if (what == null || what != 3104) {
                            if ((what == null || what != 2022) && (what == null || what != 2021)) {
                                if (what == null || what != 2023) {
                                    if (what == null || what != 2020) {
                                        if (what == null || what != 2019) {
                                            if (what == null || what != 2018) {
                                                val code = CameraRequestCodes.thirdRequestCode
                                                if (what != null && what == code) {
                                                    focusCameraByDevId(msg!!)
                                                }
                                            } else {
                                                onConnectFailed()
                                            }
                                        } else {
                                            onConnectSuccess()
                                        }
                                    } else {
                                        onVideoSaved(msg!!)
                                    }
                                } else {
                                    view.onStreamStateChanged()
                                }
                            }
                        } else {
                            view.onCameraListChanged()
                        }
                    } else {
                        view.updateTalkState(false)
                    }
                } else {
                    if (msg!!.arg1 == 0) {
                        view.updateTalkState(true)
                    } else {
                        view.updateTalkState(false)
                    }
                }
            } else {
                if (msg!!.arg1 == 0) {
                    // On success obj must be an Int index; any other type throws
                    // ClassCastException.
                    val index = msg.obj as Int
                    view.updateSelectedCamera(index)
                } else {
                    view.showToast(R.string.fail)
                    view.onLoadFailed()
                }
            }
        } else {
            if (msg!!.arg1 == 0) {
                val path = msg.obj as String
                view.showSavedMedia(path, context.getString(R.string.ipc_screenshot_saved_tips_android))
            } else {
                view.showToast(R.string.fail)
            }
        }
        return super.handleMessage(msg)
    }


    /**
     * Calls focusCamera for every camera whose devId equals the message object, so duplicate ids
     * focus more than once and the last match is applied last. An empty list returns at once
     * because j is -1.
     */
    private fun focusCameraByDevId(msg: Message) {
        val devId = msg.obj
        val list = cameraModel.getCameras()
        val size = list.size

        var i = 0
        val j = size - 1
        if (j < 0) {
            return
        } else {
            while (true) {
                if (list[i].devId == devId) {
                    view.focusCamera(i)
                }
                if (i == j) {
                    return
                }
                i++
            }
        }
    }


    private fun onConnectFailed() {
        view.hideRecordingState()
        view.showToast(R.string.fail)
        view.setOperationEnabled(true)
    }

    private fun onConnectSuccess() {
        view.showRecordingState()
        view.setOperationEnabled(false)
    }

    private fun onVideoSaved(msg: Message) {
        view.hideRecordingState()
        view.setOperationEnabled(true)
        // arg1 0 means obj holds the saved path; the tip text stays null if resources are
        // unavailable.
        if (msg.arg1 == 0) {
            val resources = context.resources
            var tips: String? = null

            if (resources != null) {
                tips = resources.getString(R.string.ipc_video_saved_tips_android)
            }

            val path = msg.obj as String

            view.showSavedMedia(path, tips)
        } else {
            view.showToast(R.string.ipc_errmsg_record_failed)
        }
    }


    fun stopLive() {
        cameraModel.stopRecording(true)
    }


    /**
     * Does nothing unless requestPermission for storage write (request code 10) returns true. Then
     * it stops recording if the focused camera is recording, otherwise it starts recording with
     * the focused camera's thumbnail directory.
     */
    fun toggleRecord() {
        if (!Permissions.requestPermission(
                        context,
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        10,
                        R.string.pps_open_storage
                )
        ) {
            return
        }

        // A null recording state from the model throws here.
        if (cameraModel.isFocusedRecording() ?: throw NullPointerException()) {
            cameraModel.stopRecording(true)
        } else {
            val camera = cameraModel.getFocusedCamera()
            val thumbnail = StoragePaths.getThumbnailDir(camera?.getDevId())
            cameraModel.startRecording(thumbnail)
        }
    }


    fun isVideoRecording(): Boolean? {
        return cameraModel.isFocusedRecording()
    }

    fun refreshPreviewState() {
        if (cameraModel.getFocusedCamera() != null) {
            val camera = cameraModel.getFocusedCamera()
            val _isPreview = camera?.isPreview ?: throw NullPointerException()
            view.updatePreviewState(_isPreview)
        }
    }


    fun getCurrentIndex(): Int? {
        return cameraModel.getCurrentIndex()
    }

    fun getCurrentDevId(): String? {
        return cameraModel.getFocusedCamera()?.devId
    }

    fun stopStream() {
        cameraModel.setPlaceholderVisible(context.resources.configuration.orientation)
    }

    fun resumeStream() {
        cameraModel.toggleMute()
    }


    /**
     * Returns true only after switching to a different index. For example, current 2 and target 3
     * switch, show the name, call onCameraSwitched(previous, 3) and refresh the panel. Equal
     * indexes only refresh the preview state and return false. A null target still reaches
     * switchToIndex and the name update, then throws before the view is notified.
     */
    fun switchCamera(targetIndex: Int?): Boolean {
        val currentIndex = cameraModel.getCurrentIndex()
        if (targetIndex == null || currentIndex != targetIndex) {
            cameraModel.switchToIndex(targetIndex)

            val name = cameraModel.getFocusedCamera()?.deviceBean?.name
            if (name != null) {
                view.setCameraName(name)
            }
            val previousIndex = cameraModel.getPreviousIndex()
            if (targetIndex == null) {
                throw NullPointerException()
            } else {
                view.onCameraSwitched(previousIndex, targetIndex)
                view.refreshCameraPanel()
                val camera = cameraModel.getFocusedCamera()
                if (camera != null) {
                    val _isPreview = camera.isPreview
                    view.updatePreviewState(_isPreview)
                }
                return true
            }
        }
        val camera = cameraModel.getFocusedCamera()
        if (camera != null) {
            val _isPreview = camera.isPreview
            view.updatePreviewState(_isPreview)
        }
        return false

    }


    /**
     * zoomFlags 1 converts pageIndex by integer division, so 9 becomes 9 / 4 + 1 = 3. Flag 2 uses
     * pageIndex as is, and any other value does nothing. In both cases the page is selected before
     * its cameras are deinitialized.
     */
    fun adjustZoom(pageIndex: Int, zoomFlags: Int) {
        if (zoomFlags == 1) {
            val actualIndex = pageIndex / 4 + 1
            cameraModel.selectPage(actualIndex)
            cameraModel.deinitPageCameras(actualIndex)
            return
        }

        if (zoomFlags == 2) {
            cameraModel.selectPage(pageIndex)
            cameraModel.deinitPageCameras(pageIndex)
        }
    }

    fun isDevIdEmpty(pageIndex: Int): Boolean {
        return TextUtils.isEmpty(cameraModel.getDevIdAt(pageIndex))
    }


    /**
     * Runs the same storage permission check as toggleRecord, then asks the model for a snapshot.
     */
    fun toggleTalk() {
        if (!Permissions.requestPermission(
                        context,
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        10,
                        R.string.pps_open_storage
                )
        ) {
            return
        }
        cameraModel.takeSnapshot()
    }


    fun stopTalk() {
        // isTalking is nullable, so null counts as not talking.
        if (cameraModel.isTalking() == true) {
            cameraModel.stopTalk(true)
        }
    }

    /**
     * Stops talk if active. Otherwise talk starts only with record-audio permission, and a mute
     * value of 0 is then set to 1 for live mode; without permission, RECORD_AUDIO is requested
     * with code 11. Casting context to Activity throws for a non-Activity context.
     */
    fun startPreview() {
        if (cameraModel.isTalking() == true) {
            cameraModel.stopTalk(true)
        } else {
            if (CheckPermissionUtils(context as Activity).hasPermission("android.permission.RECORD_AUDIO")) {
                cameraModel.startTalk()

                val muteValue = cameraModel.getMuteValue()
                if (muteValue != null && muteValue == 0) {
                    cameraModel.setMute(ICameraP2P.PLAYMODE.LIVE, 1)
                }
            } else {
                Permissions.requestPermission(
                        context,
                        "android.permission.RECORD_AUDIO",
                        11,
                        R.string.pps_open_recording
                )
            }
        }
    }


    fun controlPtz(direction: CameraEventListener) {
        cameraModel.startPtz(direction)
    }

    fun setPtzValue(value: CloudPlatformConfig) {
        cameraModel.setFocus(value)
    }

    fun resetSession() {
        cameraModel.stopFocus()
    }


    fun isLivePlaying(): Boolean? {
        return cameraModel.isSupportPTZ()
    }

    fun isSoundEnabled(): Boolean? {
        return cameraModel.isSupportFocus()
    }

    fun pauseStreaming() {
        cameraModel.stopPtz()
    }

    fun resetState() {
        // Pending messages are dropped first so queued model results do not reach handleMessage
        // after the reset; talk and recording then stop and page 0 is selected.
        mHandler?.removeCallbacksAndMessages(null)
        cameraModel.stopTalk(true)
        cameraModel.stopRecording(true)
        cameraModel.selectPage(0)
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraModel.onDestroy()
    }


}
