/*
 * Builds the feedback text and a list of image codes from the user's checked options. It then
 * hands both to the repository and relays the repository's success or failure to the caller's
 * callback.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.tuya.smart.deviceconfig.result.interactors.FeedbackInteractor;
import com.tuya.smart.deviceconfig.result.interactors.FeedbackRepositiry;

import java.util.ArrayList;
import java.util.List;

public class FeedbackInteractorImpl implements FeedbackInteractor {
    @SuppressLint("TuyaBusinessDestroy")
    private final FeedbackRepositiry repository;

    public FeedbackInteractorImpl(FeedbackRepositiry repository) {
        this.repository = repository;
    }

    @Override
    public void submitFeedback(int configType, String failureMsg, String[] otherArray,
                  boolean[] otherCheckedArray, String errorMsg, FeedbackCallback callback) {
        // Codes for the checked options: index 0 adds 1, index 1 adds 2 for EZ (type 1) or 3 for
        // AP (type 0), and index 2 adds 4. A null or empty checked array adds only 0.
        List<Integer> images = new ArrayList<>();
        StringBuffer buffer = new StringBuffer();
        buffer = buffer.append(failureMsg + ": ");
        // The value sent is 1 only for AP (type 0); EZ and any other type send 0.
        int configTypeValue = 0;
        if (otherCheckedArray != null && otherCheckedArray.length > 0) {
            for (int i = 0; i < otherCheckedArray.length; i ++) {
                if (otherCheckedArray[i]) {
                    // otherArray must have an entry at every checked index of the checked array.
                    buffer = buffer.append(otherArray[i] + ", ");
                    if (i == 0) {
                        images.add(1);
                    } else if (i == 1) {
                        if (configType == 1) {
                            images.add(2);
                        } else if (configType == 0) {
                            images.add(3);
                        }
                    } else if (i == 2) {
                        images.add(4);
                    }
                }
            }
        } else {
            images.add(0);
        }
        // Example: failureMsg "Timeout", first option "Light" checked, errorMsg "E1" and type 0
        // give "Timeout: Light, E1 [AP]", images [1] and configTypeValue 1.
        buffer = buffer.append(errorMsg);
        if (configType == 1) {
            buffer = buffer.append(" [EZ]");
        } else if (configType == 0) {
            buffer = buffer.append(" [AP]");
            configTypeValue = 1;
        }
        String content = buffer.toString();
        repository.submitFeedback(configTypeValue, images, content, new FeedbackRepositiry.FeedbackCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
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
}
