package unnamed;

import android.view.View;

import com.tuya.smart.jsbridge.R;
import com.tuya.smart.jsbridge.base.component.INativeComponent;

/**
 * 导航栏组件：标题、颜色、右侧按键
 */
public class NavigatorComponent implements INativeComponent {

    @Override
    public Object execute(HybridActivityContext context, int action, Object args) {
        WebPage page = context.getPage();
        if (page == null) {
            return null;
        }
        if (action == R.id.navigator_set_title_action) {
            page.setTitle2((String) args);
        } else if (action == R.id.navigator_set_toolbar_bg_color_action) {
            page.setToolbarColor((String) args);
        } else if (action == R.id.navigator_set_righturl_clickurl_action) {
            Object[] argArray = (Object[]) args;
            page.setRightText(true, (String) argArray[0], (View.OnClickListener) argArray[1]);
        }
        return null;
    }

    @Override
    public int getId() {
        return R.id.navigator_component;
    }
}
