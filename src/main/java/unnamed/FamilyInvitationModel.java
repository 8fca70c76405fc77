/*
 * Accepts or declines an invitation to a home through the AbsFamilyService looked up from
 * ServiceLocator2, and reports the outcome under a code that encodes both the choice and whether
 * it worked. An accepted invitation also posts an InvitationAcceptedEvent on the TuyaSmartSdk
 * event bus.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.family.model.IFamilyInvitationModel;
import com.tuya.smart.sdk.api.IResultCallback;

public class FamilyInvitationModel extends BaseModel implements IFamilyInvitationModel {
    public FamilyInvitationModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    private AbsFamilyService familyService;
    public static final String TAG = "cpf";

    {
        // The lookup runs in an instance initializer during construction, right after the
        // BaseModel constructor, so familyService is set once per instance and may be null.
        familyService = (AbsFamilyService) ServiceLocator2.getInstance().getService(AbsFamilyService.class.getName());
    }

    @Override
    public void processInvitation(final long homeId, final boolean action) {
        // With no service the call returns without reporting anything.
        if (familyService == null) {
            return;
        }
        familyService.processInvitation(homeId, action, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                L.e(TAG, "processInvitation failed errorCode=" + code + " errorMsg=" + error);
                // Both outcomes go through resultSuccess. With action true the code is 100 on
                // success and -100 on failure; with action false it is -102 on success and 102 on
                // failure, and a failure carries the error message as its payload.
                resultSuccess(action ? -100 : 102, error);
            }

            @Override
            public void onSuccess() {
                L.d(TAG, "processInvitation onSuccess homeId=" + homeId
                        + " action=" + action);
                resultSuccess(action ? 100 : -102, null);
                if (action) {
                    InvitationAcceptedEvent event = new InvitationAcceptedEvent();
                    TuyaSmartSdk.getEventBus().post(event);
                }
            }
        });
    }

    @Override
    public void onDestroy() {

    }


}
