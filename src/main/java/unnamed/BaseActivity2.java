package unnamed;

import android.support.v7.app.AppCompatActivity;

/**
 * 带 support 标题栏的页面基类
 */
public class BaseActivity2 extends AppCompatActivity {
}
