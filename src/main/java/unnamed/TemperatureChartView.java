/*
 * A LinearLayout that inflates a layout with a Y-axis view and a curve chart inside a horizontal
 * scroll view, and forwards styling setters to those children. The chart width is the per-item
 * width times the item count, recomputed whenever either changes. setIndex scrolls to index × item
 * width once index, width and count are all known, whatever order the setters arrive in. Colour
 * setters use Color.parseColor, which throws IllegalArgumentException on unparseable strings. The
 * temperature unit switches the Y labels between two fixed five-value arrays.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.tuya.smart.rnplugin.tyrctcurvechartview.R;
import com.tuya.smart.rnplugin.tyrctcurvechartview.curveLineChart.CurveLineChart;
import com.tuya.smart.rnplugin.tyrctcurvechartview.curveLineChart.YAxisView;

/**
 * 体温记录的曲线图View
 */
@SuppressLint("NewApi")
public class TemperatureChartView extends LinearLayout {

    private YAxisView yAxisView;//Y坐标的View
    private CurveLineChart chart;//X坐标的View
    private HorizontalScrollView scrollView;//X坐标的容器
    private int index;//表示由第几个模块显示过来的
    private int xAxisWidth;//每个X坐标占用的宽度
    private int xItemCount;//X坐标的数量
    /**
     * setIsCentigrade applies one of these two five-label arrays to both the chart and the Y axis.
     */
    private String[] centigradeTitles = {"42.2", "40.4", "38.6", "36.8", "35.0"};//摄氏度Y坐标的内容
    private String[] fahrenheitTitles = {"108.2", "104.9", "101.6", "98.3", "95.0"};//华氏度Y坐标的内容

    public TemperatureChartView(Context context) {
        super(context);
        initViews();
    }

    /**
     * 初始化View
     */
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root, so the layout root's own layout_ attributes are ignored and
        // addView gives it default parameters.
        View view = inflater.inflate(R.layout.panel_curve_linechart, null, false);

        scrollView = (HorizontalScrollView) view.findViewById(R.id.scrollView);
        chart = (CurveLineChart) view.findViewById(R.id.curveLineChart);
        yAxisView = (YAxisView) view.findViewById(R.id.yAxisView);
        addView(view);
    }

    //表示由第几个模块显示过来的,方便进入时自动跳转到对应位置
    public void setIndex(int index) {
        this.index = index;
        scrollToIndex();
    }

    /**
     * 进入对应的模块
     */
    private void scrollToIndex() {
        // Needs a positive index, width and count. Index 0 is already the start position, and
        // because every relevant setter calls this, the scroll happens once the last of the three
        // values arrives.
        if (index > 0 && xAxisWidth > 0 && xItemCount > 0) {
            // Posted so the scroll runs after the calling setter returns, by which time
            // updateChartWidth has set the new chart width.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    // For example, an item width of 60 and index 3 give an offset of 180 px.
                    int offset = xAxisWidth * index;
                    scrollView.scrollTo(offset, 0);//滚动到对应的地方
                }
            });
        }
    }

    //设置Y坐标轴高度(即显示的高度)
    public void setYAxisHeight(float height) {
        // The height is truncated to int and applied to both views so the axis and the plot line
        // up.
        chart.setHeight((int) height);
        yAxisView.setHeight((int) height);
    }

    //设置Y坐标轴文字颜色
    public void setYTextColor(String yTextcolor) {
        yAxisView.setYAxisTextColor(Color.parseColor(yTextcolor));
    }

    //设置字体大小
    public void setYTextFontSize(float yTextFontSize) {
        chart.setYAxisFontSize(yTextFontSize);
        yAxisView.setYAxisFontSize(yTextFontSize);
    }

    //X坐标轴每个Item宽度
    public void setXAxisWidth(float width) {
        // Truncated to int, so 45.7 becomes 45.
        xAxisWidth = (int) width;
        scrollToIndex();
        updateChartWidth();
    }

    /**
     * 根据X坐标数量设置图表宽度
     */
    private void updateChartWidth() {
        if (xAxisWidth > 0 && xItemCount > 0) {
            // For example, 45 px × 24 items gives a 1080 px chart. The update waits until both
            // values are positive.
            chart.setWidth(xAxisWidth * xItemCount);
        }
    }

    //设置X坐标轴标题内容
    public void setXAxisTitleArray(String[] array) {
        chart.setXItem(array);
        // The item count comes from the array length, and this setter alone drives width and
        // scroll.
        xItemCount = array.length;
        scrollToIndex();
        updateChartWidth();
    }

    //Y坐标轴坐标标题内容
    public void setYAxisTitleArray(String[] array) {
        chart.setYItem(array);
        yAxisView.setYItem(array);
    }

    //设置X坐标轴坐标标签文字颜色
    public void setXTextColor(String textcolor) {
        chart.setXAxisTextColor(Color.parseColor(textcolor));
    }

    //设置X坐标轴的字体大小
    public void setXTextFontSize(float textSize) {
        chart.setXAxisFontSize(textSize);
    }

    //设置点的颜色
    public void setPointColor(String pointcolor) {
        chart.setPointColor(Color.parseColor(pointcolor));
    }

    //设置点的数值
    public void setPointArray(String[] array) {
        chart.setPoints(array);
    }

    //设置点的字体大小
    public void setPointTextFontSize(float pointFontSize) {
        chart.setPointFontSize(pointFontSize);
    }

    //设置X坐标轴坐标相差几个点显示坐标的数值
    public void setmXAxisIntervalNum(int intervalNum) {
        chart.setxIntervalNum(intervalNum);
    }

    //设置是否是摄氏度
    public void setIsCentigrade(boolean isCentigrade) {
        // Overrides any Y titles set earlier. A later setYAxisTitleArray call overrides these in
        // turn.
        chart.setIsentigrade(isCentigrade);
        yAxisView.setIsentigrade(isCentigrade);
        if (isCentigrade) {
            setYAxisTitleArray(centigradeTitles);
        } else {
            setYAxisTitleArray(fahrenheitTitles);
        }
    }

    /**
     * ------------------------------------------
     * 以下设置与体温范围相关
     * -------------------------------------
     */

    public void setNormalTempAreaColor(String color) {
        // The three area colours and opacities below go only to the Y-axis view and are passed on
        // unchanged, with no range check here.
        yAxisView.setNormalTempAreaColor(Color.parseColor(color));
    }

    public void setLowFeverTempAreaColor(String color) {
        yAxisView.setLowFeverTempAreaColor(Color.parseColor(color));
    }

    public void setHighFeverTempAreaColor(String color) {
        yAxisView.setHighFeverTempAreaColor(Color.parseColor(color));
    }

    public void setNormalTempColorOpacity(float normalTempColorOpacity) {
        yAxisView.setNormalTempColorOpacity(normalTempColorOpacity);
    }

    public void setLowFeverColorOpacity(float lowFeverColorOpacity) {
        yAxisView.setLowFeverColorOpacity(lowFeverColorOpacity);
    }

    public void setHighFeverColorOpacity(float highFeverColorOpacity) {
        yAxisView.setHighFeverColorOpacity(highFeverColorOpacity);
    }

    public void setmPointNormalTextColor(String pointColor) {
        // These four point text colours go only to the chart.
        chart.setmPointNormalTextColor(Color.parseColor(pointColor));
    }

    public void setmPointLowFeverTextColor(String pointColor) {
        chart.setmPointLowFeverTextColor(Color.parseColor(pointColor));
    }

    public void setmPointHighFeverTextColor(String pointColor) {
        chart.setmPointHighFeverTextColor(Color.parseColor(pointColor));
    }

    public void setmPointOtherTextColor(String pointColor) {
        chart.setmPointOtherTextColor(Color.parseColor(pointColor));
    }
}
