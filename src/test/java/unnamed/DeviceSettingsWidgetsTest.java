package unnamed;

import android.graphics.Color;
import android.widget.SeekBar;

import com.tuya.smart.rnplugin.tyrctcurvechartview.curveLineChart.CurveLineChart;
import com.tuya.smart.rnplugin.tyrctcurvechartview.curveLineChart.YAxisView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * 体温曲线图与数值滑条：取值按正常、低烧、高烧着色；滑条按步长换算取值
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsWidgetsTest {

    @Test
    public void temperaturePointsAreColouredByFeverLevel() {
        TemperatureChartView view = new TemperatureChartView(RuntimeEnvironment.getApplication());
        view.setIsCentigrade(true);
        view.setYAxisTitleArray(new String[]{"42.2", "40.4", "38.6", "36.8", "35.0"});
        view.setXAxisTitleArray(new String[]{"Mon", "Tue", "Wed", "Thu"});
        view.setPointArray(new String[]{"36.5", "37.8", "39.0", "-"});
        view.setmPointNormalTextColor("#00FF00");
        view.setmPointLowFeverTextColor("#FFFF00");
        view.setmPointHighFeverTextColor("#FF0000");
        view.setmPointOtherTextColor("#999999");
        CurveLineChart chart = view.findViewById(R.id.curveLineChart);
        assertEquals(Color.GREEN, chart.getPointTextColor(0));
        assertEquals(Color.YELLOW, chart.getPointTextColor(1));
        assertEquals(Color.RED, chart.getPointTextColor(2));
        assertEquals(Color.parseColor("#999999"), chart.getPointTextColor(3));

        // 华氏度时 99.5 是低烧
        view.setIsCentigrade(false);
        view.setPointArray(new String[]{"98.0", "99.5"});
        assertEquals(Color.GREEN, chart.getPointTextColor(0));
        assertEquals(Color.YELLOW, chart.getPointTextColor(1));

        view.setHighFeverTempAreaColor("#FF0000");
        view.setHighFeverColorOpacity(0.5f);
        YAxisView yAxis = view.findViewById(R.id.yAxisView);
        assertEquals(Color.argb(128, 255, 0, 0), yAxis.getAreaColor(2));
    }

    @Test
    public void valueSeekBarMapsProgressOntoSteps() {
        ValueSeekBar bar = new ValueSeekBar(RuntimeEnvironment.getApplication());
        bar.setMinValue(10);
        bar.setMaxValue(20);
        bar.setStep(0.5);
        bar.setValue(15);
        SeekBar seekBar = bar.findViewById(R.id.seekbar);
        assertEquals(20, seekBar.getMax());
        assertEquals(10, bar.getProgress());
        assertEquals(12.5, bar.progressToValue(5), 0.0001);
        assertEquals(20.0, bar.progressToValue(20), 0.0001);
    }
}
