package unnamed;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PanelWebTest {

    /** A web link handed to the route service opens the web page (route tuyaweb) on that url. */
    @Test
    public void webLinkOpensTheWebPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeNavigator.openScheme(activity, "https://smartapp.example/faq");
        Intent next = PanelOpenTest.nextStarted(activity);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://smartapp.example/faq", next.getStringExtra("Uri"));

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        assertEquals("https://smartapp.example/faq",
                Shadows.shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
