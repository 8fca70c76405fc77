/*
 * Adapts the repository's group image upload to the interactor's callback: the group id and file
 * are passed through unchanged, and the resulting icon URL or failure is relayed.
 */
package unnamed;

import com.tuya.smart.panel.base.interactor.ModifyGroupInfoInteractor;
import com.tuya.smart.panel.base.interactor.repository.GroupInfoRepository;

import java.io.File;

public class ModifyGroupInfoInteractorImpl implements ModifyGroupInfoInteractor {

    private final GroupInfoRepository groupInfoRepository;

    public ModifyGroupInfoInteractorImpl(GroupInfoRepository groupInfoRepository) {
        this.groupInfoRepository = groupInfoRepository;
    }

    @Override
    public void modifyGroupImg(long id, File file, final ModifyGroupImgCallback callback) {
        // The upload runs even with a null callback, and its outcome is then discarded.
        groupInfoRepository.uploadGroupImg(id, file, new GroupInfoRepository.UploadGroupImgCallback() {
            @Override
            public void onSuccess(String iconUrl) {
                if (callback != null) {
                    callback.onSuccess(iconUrl);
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
