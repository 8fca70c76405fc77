/*
 * Base screen for scene logs that inflates the logs layout, hides the title bar line, sets up a
 * toolbar with up navigation and keeps its FrameLayout container.
 */
package unnamed;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.tuya.smart.scene.R;

public abstract class SceneLogsBaseActivity extends BaseActivity {

    private FrameLayout containerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_logs);
        hideTitleBarLine();
        initToolbar();
        enableHomeAsUp();
        initContainer();
    }

    private void initContainer() {
        containerLayout = (FrameLayout)findViewById(R.id.fl_container);
    }

    private void enableHomeAsUp(){
        setDisplayHomeAsUpEnabled();
    }
}
