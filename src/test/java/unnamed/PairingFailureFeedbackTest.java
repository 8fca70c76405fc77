package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.bean.CategoryLevelThirdBean;
import com.tuya.smart.deviceconfig.base.bean.DeviceTypeConfigBean;
import com.tuya.smart.deviceconfig.result.activity.ConfigFailureActivity;
import com.tuya.smart.deviceconfig.result.interactors.FeedbackInteractor;
import com.tuya.smart.deviceconfig.result.interactors.FeedbackRepositiry;
import com.tuya.smart.uispecs.component.loadingButton.LoadingButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PairingFailureFeedbackTest {

    private static ConfigFailureActivity openFailurePage(int way, String ezUrl, String apUrl) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ConfigFailureActivity.start(from, way, ezUrl, apUrl);
        Intent open = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull(open);
        return Robolectric.buildActivity(ConfigFailureActivity.class, open).setup().get();
    }

    /** Without a help address in the intent the page shows the picked type's help for that link mode. */
    @Test
    public void withoutAnAddressThePickedTypesHelpLoads() {
        DeviceTypeConfigBean display = new DeviceTypeConfigBean();
        display.setEzHelpUrl("https://help.example/type-ez");
        display.setApHelpUrl("https://help.example/type-ap");
        CategoryLevelThirdBean type = new CategoryLevelThirdBean();
        type.setName("Smart Plug");
        type.setDisplay(display);
        DeviceConfigCache.setDeviceTypeConfig(type);

        ConfigFailureActivity ap = openFailurePage(1, null, null);
        assertEquals("https://help.example/type-ap", Shadows.shadowOf(ap.l_()).getLastLoadedUrl());
        ConfigFailureActivity ez = openFailurePage(0, null, null);
        assertEquals("https://help.example/type-ez", Shadows.shadowOf(ez.l_()).getLastLoadedUrl());
    }

    /** The commit button stays off until at least two characters are typed. */
    @Test
    public void commitNeedsTwoCharacters() {
        ConfigFailureActivity page = openFailurePage(0, "https://help.example/ez", null);
        page.findViewById(R.id.tv_config_feedback).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        LoadingButton commit = (LoadingButton) dialog.findViewById(R.id.congfig_commit_bt);
        EditText input = (EditText) dialog.findViewById(R.id.et_config_input_et);
        assertFalse(commit.isEnabled());
        input.setText("x");
        assertFalse(commit.isEnabled());
        input.setText("xy");
        assertTrue(commit.isEnabled());
    }

    /** The feedback text lists the ticked reasons and the link mode; the ticked reasons pick the question codes. */
    @Test
    public void feedbackContentListsTickedReasonsAndLinkMode() {
        final List<Object> sent = new ArrayList<>();
        FeedbackRepositiry repository = new FeedbackRepositiry() {
            @Override
            public void submitFeedback(int configTypeValue, List<Integer> images, String content, FeedbackCallback callback) {
                sent.add(configTypeValue);
                sent.add(images);
                sent.add(content);
                callback.onSuccess();
            }
        };
        final boolean[] done = new boolean[1];
        new FeedbackInteractorImpl(repository).submitFeedback(0, "Pairing failed", new String[]{"light", "wifi", "other"},
                new boolean[]{true, true, false}, "slow", new FeedbackInteractor.FeedbackCallback() {
                    @Override
                    public void onSuccess() {
                        done[0] = true;
                    }

                    @Override
                    public void onFailure() {
                    }
                });
        assertTrue(done[0]);
        assertEquals(1, sent.get(0));
        assertEquals(Arrays.asList(1, 3), sent.get(1));
        assertEquals("Pairing failed: light, wifi, slow [AP]", sent.get(2));

        sent.clear();
        new FeedbackInteractorImpl(repository).submitFeedback(1, "Pairing failed", new String[]{"light", "wifi", "other"},
                new boolean[]{false, true, false}, "slow", null);
        assertEquals(0, sent.get(0));
        assertEquals(Arrays.asList(2), sent.get(1));
        assertEquals("Pairing failed: wifi, slow [EZ]", sent.get(2));
    }
}
