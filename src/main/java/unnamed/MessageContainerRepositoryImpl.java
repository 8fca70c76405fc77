/*
 * Produces the three message-center tabs, alarm, family and notification, each carrying a has-new
 * flag. loadContainers asks MessageApi whether new messages exist and stores the three flags in
 * AppPreferences. It then builds the list through buildContainers, which reads the flags back.
 * Calling buildContainers alone therefore gives the last stored state, with false for any flag
 * never stored.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.personal.R;
import com.tuya.smart.personal.base.bean.MessageContainerBean;
import com.tuya.smart.personal.base.bean.MessageHasNew;
import com.tuya.smart.personal.base.lifecycle.repository.MessageContainerRepository;

import java.util.ArrayList;
import java.util.List;

public class MessageContainerRepositoryImpl implements MessageContainerRepository {
    private MessageApi api = new MessageApi();

    @Override
    public void loadContainers(Context context, ResultCallback<List<MessageContainerBean>> resultCallback) {
        // resultCallback is invoked only on success with non-null data; a failure or an empty
        // response leaves it uncalled.
        api.queryHasNew(new Business.ResultListener<MessageHasNew>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, MessageHasNew bizData, String errMessage) {

            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, MessageHasNew bizData, String errorMessage) {
                if (bizData != null) {
                    // The flags must be written before buildContainers runs, because it reads
                    // these keys instead of bizData.
                    AppPreferences.set("message_alarm_has_new", bizData.isAlarm());
                    AppPreferences.set("message_family_has_new", bizData.isFamily());
                    AppPreferences.set("message_notification_has_new", bizData.isNotification());
                    List<MessageContainerBean> list = buildContainers(context);
                    resultCallback.setValue(list);
                }
            }
        });
    }

    @Override
    public List<MessageContainerBean> buildContainers(Context context) {
        List<MessageContainerBean> data = new ArrayList<>();
        // Each tab carries an int code, 1, 2 and 3 in list order, which matches the codes
        // loadMessagesByType maps to report, family and notify lists.
        MessageContainerBean clothes = new MessageContainerBean(context.getString(R.string.message_center_alarm),
                1, AppPreferences.getBoolean("message_alarm_has_new", false), context.getString(R.string.auto_test_message_tag_alarm),
                "4lPNGV7FJd0TytMWAIlYq", R.drawable.personal_message_icon_tab_alarm);
        MessageContainerBean food = new MessageContainerBean(context.getString(R.string.message_center_family),
                2, AppPreferences.getBoolean("message_family_has_new", false),
                context.getString(R.string.auto_test_message_tag_family),
                "44NhlNmZYtiAkePW4MFus", R.drawable.personal_message_icon_tab_family);
        MessageContainerBean housing = new MessageContainerBean(context.getString(R.string.message_center_notify),
                3, AppPreferences.getBoolean("message_notification_has_new", false),
                context.getString(R.string.auto_test_message_tag_notify),
                "4iaqCi29r7orQ4GCrnENN", R.drawable.personal_message_icon_tab_notification);
        data.add(clothes);
        data.add(food);
        data.add(housing);
        return data;
    }

    @Override
    public void destroy() {
        api.onDestroy();
    }
}
