/*
 * Holds the face records shown on the add-face pager and the index of the page in view, converting
 * FacePhoto results into FaceRecord items. The presenter writes the index on page changes and
 * reads the current record's id when confirming.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.ipc.recognition.bean.FacePhoto;

import java.util.ArrayList;
import java.util.List;

public class FacePhotoListModel extends BaseModel {

    private int curIndex = 0;
    private List<FaceRecord> photos = new ArrayList<>();

    public FacePhotoListModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
    }

    public List<FaceRecord> getPhotos() {
        return photos;
    }

    /**
     * getCount and getPhotoCount return the same size, and 0 when the list is null.
     */
    public int getCount() {
        return photos != null ? photos.size() : 0;
    }

    public int getCurIndex() {
        return curIndex;
    }

    public int getPhotoCount() {
        return photos == null ? 0 : photos.size();
    }

    public void setCurIndex(int curIndex) {
        L.i("setCurIndex", "" + curIndex);
        this.curIndex = curIndex;
    }

    public String getCurrentItemText() {
        // An index at or past the end, or a null record, yields an empty string, which the
        // presenter treats as nothing to confirm.
        if (curIndex < getCount())
            return photos.get(curIndex) == null ? "" : photos.get(curIndex).getId();
        return "";
    }

    public void setPhotos(List<FacePhoto> photos) {
        // The list object is cleared and refilled rather than replaced, so references earlier
        // returned by getPhotos see the new records. curIndex is left unchanged.
        if (this.photos == null) {
            this.photos = new ArrayList<>();
        } else {
            this.photos.clear();
        }
        for (FacePhoto photo : photos) {
            this.photos.add(toItem(photo));
        }
    }

    private FaceRecord toItem(FacePhoto facePhoto) {
        return new FaceRecord(facePhoto.getScenePath(), facePhoto.getFacePath(), facePhoto.getCreateTime(), facePhoto.getDevName(), facePhoto.getId(), facePhoto.getEncryption());
    }

    @Override
    public void onDestroy() {

    }
}
