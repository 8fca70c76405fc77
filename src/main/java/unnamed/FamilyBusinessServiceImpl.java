package unnamed;

import com.tuya.smart.family.api.AbsFamilyBusinessService;
import com.tuya.smart.family.api.listener.OnFamilyCompleteListener;
import com.tuya.smart.family.api.listener.OnLeaveFamilyListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭业务：离开家庭的通知
 */
public class FamilyBusinessServiceImpl extends AbsFamilyBusinessService {

    private final List<OnFamilyCompleteListener> completeListeners = new ArrayList<>();
    private final List<OnLeaveFamilyListener> leaveListeners = new ArrayList<>();

    @Override
    public boolean isBusy() {
        return false;
    }

    @Override
    public void registerFamilyCompleteListener(OnFamilyCompleteListener listener) {
        if (listener != null && !completeListeners.contains(listener)) {
            completeListeners.add(listener);
        }
    }

    @Override
    public void unregisterFamilyCompleteListener(OnFamilyCompleteListener listener) {
        completeListeners.remove(listener);
    }

    @Override
    public void registerLeaveFamilyListener(OnLeaveFamilyListener listener) {
        if (listener != null && !leaveListeners.contains(listener)) {
            leaveListeners.add(listener);
        }
    }

    @Override
    public void unregisterLeaveFamilyListener(OnLeaveFamilyListener listener) {
        leaveListeners.remove(listener);
    }

    @Override
    public void onLeaveFamily(long homeId) {
        for (OnLeaveFamilyListener listener : new ArrayList<>(leaveListeners)) {
            listener.onLeaveFamily(homeId);
        }
    }
}
