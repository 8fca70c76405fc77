/*
 * Drives the add-face screen. It loads the home's unconfirmed faces into FacePhotoListModel, binds
 * them to a pager with a progress line, and sends accept or reject decisions for the current face.
 * Load results reach the view through onFaceListLoaded, showFailure and showEmpty, and each
 * decision ends in onFaceHandled or showFailure. bindViewPager reads the model's list and count at
 * the moment it runs.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.camera.uiview.view.ProgressLine;
import com.tuya.smart.ipc.recognition.bean.FacePhoto;
import com.tuya.smart.ipc.recognition.view.IFaceAddView;
import com.tuya.smart.ipc.recognition.widget.AddFaceItemViewPager;

import java.util.ArrayList;

public class FaceAddPresenter extends BasePresenter {

    private IFaceAddView view;
    private FacePhotoListModel model;
    private Context context;

    public FaceAddPresenter(Context context, IFaceAddView view) {
        super(context);
        this.context = context;
        this.view = view;
        this.model = new FacePhotoListModel(context, mHandler);
    }

    public void bindViewPager(AddFaceItemViewPager addFaceItemViewPager, ProgressLine progress) {
        FaceViewPagerAdapter pagerAdapter = new FaceViewPagerAdapter(context, model.getPhotos());
        addFaceItemViewPager.setCanScroll(false);
        addFaceItemViewPager.setAdapter(pagerAdapter);

        // Progress is shown 1-based. With five photos and the model at index 0, the view gets 5
        // and 1.
        view.updateProgress(model.getPhotoCount(), model.getCurIndex() + 1);

        addFaceItemViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int position) {
                L.i("onPageSelected", "" + (position + 1));
                // position is 0-based, so the third page sets target 3 and stores index 2 in the
                // model. That index later chooses the face id sent by handleAddRequest.
                progress.setTarget(position + 1);
                view.updateProgress(model.getPhotoCount(), position + 1);
                model.setCurIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // The sum is the list size at bind time; a later reload does not change it here.
        progress.setSum(model.getCount());
    }

    public void loadFaceList() {
        new FaceBusiness().getUnconfirmedFaces(FamilyManager.getInstance().getCurrentHomeId(), new Business.ResultListener<ArrayList<FacePhoto>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<FacePhoto> facePhotos, String s) {
                L.i("initNewFaceList", "failed");
                view.showFailure();
                // A failed load reports the failure and also switches the view to its empty state.
                showEmpty();
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<FacePhoto> facePhotos, String s) {
                L.i("initNewFaceList", "Success");
                // The model's records are replaced with converted FaceRecord items before the view
                // is told the list is loaded.
                model.setPhotos(facePhotos);
                view.onFaceListLoaded();
            }
        });
    }

    public void handleAddRequest(boolean isAdd) {
        // Accept sends action 1 and reject sends action 2.
        int action = isAdd ? 1 : 2;

        // When there is no current face id, for example because the index is past the end of the
        // list, the view is told the face was handled and no request is sent.
        if (TextUtils.isEmpty(model.getCurrentItemText())) {
            view.onFaceHandled();
            return;
        }
        new FaceBusiness().confirmFace(FamilyManager.getInstance().getCurrentHomeId(), model.getCurrentItemText(), action, "", "", new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                L.i("aggreeOrRefuseAdd", "Failed");
                view.showFailure();
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                L.i("aggreeOrRefuseAdd", "Success");
                view.onFaceHandled();
            }
        });
    }

    public void showEmpty() {
        view.showEmpty();
    }
}
