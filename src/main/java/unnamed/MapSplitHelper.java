/*
 * Turns a line drawn across the map view into split points. The line's ends are converted to map
 * grid cells, the cells along the line are read from the shared map data, and each step between a
 * 0xff5b5a69 cell and a cell of any other color except 0xffffff and 0 becomes a critical point.
 * updateSplit keeps the first two of these, converts them back to view space and projects them
 * onto the drawn line for getSplitPoints; buildSplitData hands the grid-cell list out for edit
 * mode 3. findCriticalPoints sets startPoint, endPoint, mapSize, sloped and slope, and the helpers
 * that follow read them, so they only work after that call. Separately, showIcon toggles one icon
 * per map color at a touched spot, with at most two showing at a time.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Pair;

import com.tuya.react_sweeper_common.R;
import com.tuya.reactnativesweeper.bean.IconInfoBean;
import com.tuya.reactnativesweeper.bean.MapColorInfo;
import com.tuya.reactnativesweeper.bean.MapSplitData;
import com.tuya.reactnativesweeper.manager.SweeperMapStateManager;
import com.tuya.reactnativesweeper.view.sweepercommon.map.IMapSplitView;
import com.tuya.smart.android.common.utils.L;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MapSplitHelper {

    /**
     * View coordinates of the last drawn line. updateSplit resets all four to zero when no split
     * is found, and lineY and computeInverseSlope read them.
     */
    float startX = 0;
    float startY = 0;
    float endX = 0;
    float endY = 0;

    private Context context;
    private IMapSplitView mapView;
    /**
     * View-space split points, rebuilt by each updateSplit; getSplitPoints hands out this same
     * list.
     */
    private List<PointF> splitPoints = new ArrayList<>();

    /**
     * False when both line ends fall in the same map column. That switches findCriticalPoints to
     * the column scan and makes projectOntoLine leave points unchanged.
     */
    private boolean sloped = true;//线增量

    /**
     * Map-space slope from computeSlope, meaningful only while sloped is true.
     */
    private float slope = 0;

    /**
     * Holds one entry per map color touched through showIcon, looked up by color. It is
     * copy-on-write, so removeFirstShowingIcon can remove entries while iterating.
     */
    private CopyOnWriteArrayList<IconInfoBean> icons;
    /**
     * Map grid cells from the last findCriticalPoints. It becomes null when there is no map or the
     * line is rejected, which clear() guards against.
     */
    private List<Point> criticalPoints;

    public MapSplitHelper(Context ctx, IMapSplitView mapSplitView) {
        mapView = mapSplitView;
        icons = new CopyOnWriteArrayList<>();
        context = ctx;
        splitPoints = new ArrayList<>();
        criticalPoints = new CopyOnWriteArrayList<>();
    }

    /**
     * 根据划线计算分割点
     */
    public void updateSplit(float startX, float startY, float endX, float endY) {
        // Previous split points are dropped first, so a failed search leaves the list empty.
        this.splitPoints.clear();
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        // Must follow the four assignments above, because findCriticalPoints converts these view
        // coordinates to map cells.
        criticalPoints = findCriticalPoints();
        if (criticalPoints != null && criticalPoints.size() >= 2) {
            // Only the first two critical points are used, even when more survive. Each one is a
            // map cell turned back into a view position and then snapped onto the drawn line.
            for (int i = 0; i < 2; i++) {
                Point point = criticalPoints.get(i);
                PointF showPoint = new PointF();
                showPoint.x = point.x;
                showPoint.y = point.y;
                PointF pointF = SweeperMapStateManager.getInstance().calculateInView(showPoint);
                splitPoints.add(projectOntoLine(pointF));
            }
            L.d("MapSplitView", "splitList " + splitPoints.toString());
        } else {//为空 清空划线
            // With no usable pair of points, the stored line is reset and the view is told to draw
            // a zero-length line.
            this.startX = 0;
            this.startY = 0;
            this.endX = 0;
            this.endY = 0;
            mapView.setSplitLine(0, 0, 0, 0);
        }
        // Runs on both branches, so the view redraws either the new split points or the cleared
        // line.
        mapView.invalidate();
    }


    /**
     * Map grid cells of the line's ends, truncated from the converted view points; isValidLine,
     * computeSlope and the point walkers read them.
     */
    private Point startPoint;
    private Point endPoint;

    /**
     * 找临界点
     */
    private List<Point> findCriticalPoints() {
        // Null map data means there is nothing to scan, so there are no critical points.
        int[][] map = SweeperMapStateManager.getInstance().getMapData();
        if (map == null) {
            return null;
        }
        // Map size must be refreshed here because isOutOfMap and the clipping helpers read it; the
        // log treats first as width and second as height.
        mapSize = SweeperMapStateManager.getInstance().getMapSize();
        L.d("MapSplitView", "map width:" + mapSize.first + "  height:" + mapSize.second);
        PointF startPointInView = new PointF(startX, startY);
        PointF endPointInView = new PointF(endX, endY);

        L.d("MapSplitView",
                "startPointInView:" + startPointInView.toString() + "" + "  endPointInView:" + endPointInView.toString());
        PointF startPointInMap = SweeperMapStateManager.getInstance().calculateXYInMap(startPointInView);
        PointF endPointInMap = SweeperMapStateManager.getInstance().calculateXYInMap(endPointInView);
        // Casting truncates toward zero, so a converted point of (-0.4, 3.7) lands on cell (0, 3),
        // which is inside the map.
        startPoint = new Point((int) startPointInMap.x, (int) startPointInMap.y);
        endPoint = new Point((int) endPointInMap.x, (int) endPointInMap.y);
        // Rejects the line when an in-map end sits on a cell whose color is neither 0xffffff nor
        // 0xff5b5a69.
        if (!isValidLine(map)) {
            L.e("MapSplitView", "point not on background");
            return null;
        } else {
            List<MapColorInfo> colorInfos;
            // Equal x means a vertical line in map cells, where a slope would divide by zero, so
            // the column scan is used instead.
            if (startPoint.x == endPoint.x) {//水平
                colorInfos = getVerticalLinePoints();
                sloped = false;
            } else {
                sloped = true;
                slope = computeSlope();
                colorInfos = getLinePoints(slope);
            }
            // Both scans return the shared linePoints buffer, which is consumed here before any
            // later scan clears it.
            List<Point> criticalPointList = extractCriticalPoints(colorInfos);
            L.d("MapSplitView", "criticalPointList " + criticalPointList.toString());
            return criticalPointList;
        }
    }

    /**
     * 校正点
     *
     * @param point
     * @return
     */
    private PointF projectOntoLine(PointF point) {
        // Keeps x and recomputes y on the drawn line in view space, using a slope taken from the
        // view coordinates rather than the map-space slope field. For example, the line
        // (0,0)-(10,20) has slope 2, so a point at x 3 gets y 6.
        if (sloped) {
            float inverseK = computeInverseSlope();
            point.y = lineY(inverseK, point.x);
            return point;
        }
        return point;
    }

    /**
     * 提取临界点
     *
     * @param colorInfos
     */
    private List<Point> extractCriticalPoints(List<MapColorInfo> colorInfos) {
        List<Integer> invalid = new ArrayList<>();
        // Starting from 0xffffff means the first cell never counts as a transition, because
        // isBoundaryColor needs 0xff5b5a69 on one side.
        int lastColor = 0xffffff;
        int criticalPointNum = 0;
        List<Point> criticalPointList = new ArrayList<>();
        for (int i = 0; i < colorInfos.size(); i++) {
            //找到了黑色的点
            if (colorInfos.get(i).color == 0) {
                // Color 0 cells are skipped without updating lastColor. A run of 0xff5b5a69, 0, X
                // is therefore compared as 0xff5b5a69 followed by X.
                invalid.add(i);
            } else {
                // A point is recorded where the scan steps between 0xff5b5a69 and a color that is
                // neither that nor 0xffffff, in either direction. The cell recorded is the one
                // after the step.
                if ((colorInfos.get(i).color != lastColor) && (isBoundaryColor(lastColor, colorInfos.get(i).color))) {
                    criticalPointNum++;
                    Point point = new Point();
                    point.x = colorInfos.get(i).x;
                    point.y = colorInfos.get(i).y;
                    criticalPointList.add(point);
                }
                lastColor = colorInfos.get(i).color;
            }

        }
        L.i("MapSplitView", "----criticalPointNum:" + criticalPointNum);
        L.d("MapSplitView", "-----invalide num:" + invalid.size());
        L.d("MapSplitView", " invalid :" + invalid.toString());
        // criticalPointNum is counted before this thinning, so the list can still drop below two
        // here; updateSplit checks the size again.
        removeNearbyPoints(criticalPointList);
        // Fewer than two transitions cannot bound a split, so the result is emptied.
        if (criticalPointNum < 2) {//分割点不够
            criticalPointList.clear();
        }
        return criticalPointList;
    }

    /**
     * 去掉邻近的点
     *
     * @param list
     */
    private void removeNearbyPoints(List<Point> list) {
        // Zero or one point has nothing to merge.
        if (list == null || list.size() < 2) {
            return;
        }
        Point[] points = new Point[list.size()];
        list.toArray(points);
        // Thins greedily in list order: each surviving point knocks out every later point closer
        // than minDistance, and knocked-out points take no part in further comparisons. With
        // minDistance 10, the points (0,0), (3,4) and (20,0) keep (0,0) and (20,0), since (3,4)
        // lies 5 away.
        for (int i = 0; i < points.length - 1; i++) {
            for (int j = i + 1; j < points.length; j++) {
                if (points[i] != null && points[j] != null) {
                    float distance = distance(points[i], points[j]);
                    L.d("MapSplitView", "i:" + i + " j:" + j + "  distance:" + distance);
                    if (distance < minDistance) {
                        points[j] = null;
                    }
                }
            }
        }
        // The list is rebuilt in place, so callers holding it see the thinned result.
        list.clear();
        for (int i = 0; i < points.length; i++) {
            if (points[i] != null) {
                list.add(points[i]);
            }
        }

    }

    /**
     * Distance in map cells below which a later critical point is dropped. It is public and
     * static, so a change affects every instance.
     */
    public static int minDistance = 10;

    private float distance(Point startPoint, Point endPoint) {
        return (float) Math.sqrt(Math.pow((startPoint.x - endPoint.x), 2) + Math.pow((startPoint.y - endPoint.y), 2));
    }

    /**
     * 重新检测colors
     *
     * @param color1
     * @param color2
     * @return
     */
    private boolean isBoundaryColor(int color1, int color2) {
        // True only when one color is exactly 0xff5b5a69 and the other is any color besides
        // 0xffffff and 0xff5b5a69, in either order.
        if (color1 == 0xff5b5a69 && isLineColor(color2)) {
            return true;
        }
        if (isLineColor(color1) && color2 == 0xff5b5a69) {
            return true;
        }
        return false;
    }

    /**
     * 判断点是否在背景上
     *
     * @param map
     * @return
     */
    private boolean isValidLine(int[][] map) {

        L.d("MapSplitView",
                "startPointInMap:" + startPoint.toString() + "" + "   endPointInMap:" + endPoint.toString());
        // A line with both ends outside the map is accepted, so a line drawn fully across the map
        // passes.
        if (isOutOfMap(startPoint) && isOutOfMap(endPoint)) {
            return true;
        }
        // Direct reads throw when an end lies outside the array; the catch block then checks only
        // the end that is inside.
        try {
            int startColor = map[startPoint.y][startPoint.x];
            int endColor = map[endPoint.y][endPoint.x];
            L.d("MapSplitView", "startColor:" + startColor + "" + "   endColor:" + endColor);
            if (!isLineColor(startColor) && !isLineColor(endColor)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Only the in-map end is read here, and its color must be 0xffffff or 0xff5b5a69 for
            // the line to pass.
            if (isOutOfMap(startPoint)) {
                int endColor = map[endPoint.y][endPoint.x];
                if (!isLineColor(endColor)) {
                    return true;
                }
            } else {
                int startColor = map[startPoint.y][startPoint.x];
                if (!isLineColor(startColor)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否是有效颜色
     *
     * @param color
     * @return
     */
    private boolean isLineColor(int color) {
        // Every color except 0xffffff and 0xff5b5a69 counts, including 0.
        if (color != 0xffffff && color != 0xff5b5a69) {
            return true;
        }
        return false;
    }

    // 检查点是否在地图数组中
    public boolean isOutOfMap(Point point) {
        // mapSize must already be set by findCriticalPoints or showIcon; first is the column count
        // and second the row count.
        return point.x < 0 || point.y < 0 || point.x >= mapSize.first || point.y >= mapSize.second;
    }

    /**
     * 计算线段与X轴平行线的y值
     *
     * @param k 直线斜率
     * @param x X轴值
     * @return
     */
    private float lineY(float k, float x) {
        // Point-slope form through the line's start in view coordinates. With start (0,0) and k 2,
        // x 3 gives 6.
        return (k * (x - startX) + startY);
    }

    /**
     * 计算斜率
     *
     * @return
     */
    private float computeSlope() {
        // Casts to float before dividing to avoid integer division. Start (2,3) and end (6,11)
        // give -8 / -4 = 2. This is called only when the x values differ.
        return ((float) (startPoint.y - endPoint.y)) / (startPoint.x - endPoint.x);
    }

    private float computeInverseSlope() {
        // The drawn line's slope, computed with the same formula as computeSlope but on the
        // unrounded view coordinates.
        return ((startY - endY)) / ((startX - endX));
    }

    /**
     * Map dimensions in cells as (width, height), refreshed by findCriticalPoints and showIcon.
     */
    private Pair<Integer, Integer> mapSize;
    /**
     * Reused buffer: each scan clears and refills it, then returns this same list.
     */
    private List<MapColorInfo> linePoints = new ArrayList<>();


    /**
     * 点是否在线上
     *
     * @param xx 点坐标
     * @param xy 点坐标
     * @return
     */
    private boolean isOnLine(float slope, Point startPointInMap, int xx, int xy) {
        // Steep lines are tested by column and shallow ones by row, so each row or column yields
        // at most one cell. With slope 2 from (2,3), row 7 matches column 2 + (int)(4 / 2) = 4.
        if (Math.abs(slope) > 1) {
            return (xx - startPointInMap.x == (int) ((xy - startPointInMap.y) / slope));
        }
        return (xy - startPointInMap.y == (int) (slope * (xx - startPointInMap.x)));
    }

    /**
     * 获取斜线经过的点
     *
     * @param slope
     * @return
     */
    private List<MapColorInfo> getLinePoints(float slope) {
        linePoints.clear();
        // Ends outside the map are first moved along the line to an x edge, or to a y edge when x
        // is in range; ends inside are returned as they are.
        Point firstPoint = clipPointToMap(slope, startPoint);
        Point secondPoint = clipPointToMap(slope, endPoint);
        L.d("MapSplitView",
                "first point:" + firstPoint.toString() + "  second point:" + secondPoint.toString());
        // If the x-edge result is still off the map, the end is moved to a y edge instead.
        if (isOutOfMap(firstPoint)) {
            firstPoint = clipPointAlongY(slope, startPoint);
        }
        if (isOutOfMap(secondPoint)) {
            secondPoint = clipPointAlongY(slope, endPoint);
        }
        // If both clips fail, the line misses the map, and the cleared buffer is returned empty.
        if (isOutOfMap(firstPoint) || isOutOfMap(secondPoint)) {
            L.e("MapSplitView", "getPointsOnLineWithoutSlope  " + "划线不在地图中");
            return linePoints;
        }
        int xf = 0;
        int yf = 0;
        int toX = 0;
        int toY = 0;
        // Sets xf and yf to the smaller, and toX and toY to the larger, coordinate of the two
        // clipped ends, giving the box the line crosses.
        if (firstPoint.x >= secondPoint.x) {
            xf = secondPoint.x;
            toX = xf == firstPoint.x ? secondPoint.x : firstPoint.x;
        } else {
            xf = firstPoint.x;
            toX = xf == firstPoint.x ? secondPoint.x : firstPoint.x;
        }
        if (firstPoint.y >= secondPoint.y) {
            yf = secondPoint.y;
            toY = yf == firstPoint.y ? secondPoint.y : firstPoint.y;
        } else {
            yf = firstPoint.y;
            toY = yf == firstPoint.y ? secondPoint.y : firstPoint.y;
        }

        // Rows include toY while columns stop before toX. Each cell in that range is tested with
        // isOnLine, and the map data is read again for each match.
        for (int i = yf; i <= toY; i++) {
            for (int j = xf; j < toX; j++) {
                if (isOnLine(slope, firstPoint, j, i)) {
                    MapColorInfo info = new MapColorInfo();
                    int[][] map = SweeperMapStateManager.getInstance().getMapData();
                    info.color = map[i][j];
                    info.x = j;
                    info.y = i;
                    linePoints.add(info);
                }
            }
        }
        return linePoints;
    }

    /*
     *水平，竖直划线
     * */
    private List<MapColorInfo> getVerticalLinePoints() {
        linePoints.clear();
        // A vertical line only needs its ends pulled into range; an out-of-range end has one
        // coordinate moved to the nearest edge.
        Point firstPoint = clampPointToMap(startPoint);
        Point secondPoint = clampPointToMap(endPoint);
        L.d("MapSplitView",
                "getPointsOnLineWithoutSlope  " + "first point:" + firstPoint.toString() + "  second point:" + secondPoint.toString());
        if (isOutOfMap(firstPoint) || isOutOfMap(secondPoint)) {
            L.e("MapSplitView", "getPointsOnLineWithoutSlope  " + "划线不在地图中");
            return linePoints;
        }
        int yf = 0;
        int toY = 0;
        if (firstPoint.y >= secondPoint.y) {
            yf = secondPoint.y;
            toY = yf == firstPoint.y ? secondPoint.y : firstPoint.y;
        } else {
            yf = firstPoint.y;
            toY = yf == firstPoint.y ? secondPoint.y : firstPoint.y;
        }

        // Reads the shared column from the smaller y up to, but not including, the larger one.
        for (int i = yf; i < toY; i++) {
            MapColorInfo info = new MapColorInfo();
            int[][] map = SweeperMapStateManager.getInstance().getMapData();
            info.color = map[i][firstPoint.x];
            info.x = firstPoint.x;
            info.y = i;
            linePoints.add(info);
        }

        return linePoints;
    }

    /**
     * 划线
     *
     * @param pointInMap
     */
    private Point clipPointToMap(float slope, Point pointInMap) {
        Point point = new Point();
        // Checks the edges in the order left, top, right, bottom and moves the point along the
        // line to the first one it crosses. With slope 0.5, (-4, 10) becomes (0, 12). Only one
        // edge is handled, so the result can still lie outside.
        if (pointInMap.x < 0) {//左为起点
            point.x = 0;
            point.y = pointInMap.y + (int) (slope * (point.x - pointInMap.x));
            return point;
        } else if (pointInMap.y < 0) {//上为起点
            point.y = 0;
            point.x = pointInMap.x + (int) ((point.y - pointInMap.y) / slope);
            return point;
        } else if (pointInMap.x >= mapSize.first) {//右为起点
            point.x = mapSize.first - 1;
            point.y = pointInMap.y + (int) (slope * (point.x - pointInMap.x));
            return point;
        } else if (pointInMap.y >= mapSize.second) {//下为起点
            point.y = mapSize.second - 1;
            point.x = pointInMap.x + (int) (((point.y - pointInMap.y) / slope));
            return point;
        } else if (isOutOfMap(pointInMap)) {//地图外
            return point;
        }
        return pointInMap;
    }

    /**
     * @param pointInMap
     * @Y优先
     */
    private Point clipPointAlongY(float slope, Point pointInMap) {
        // Works like clipPointToMap but tries the top and bottom edges first. With slope 1, (-5,
        // -20) first clips to (0, -15), then here to (15, 0).
        Point point = new Point();
        if (pointInMap.y < 0) {//上为起点
            point.y = 0;
            point.x = pointInMap.x + (int) ((point.y - pointInMap.y) / slope);
            return point;
        } else if (pointInMap.y >= mapSize.second) {//下为起点
            point.y = mapSize.second - 1;
            point.x = pointInMap.x + (int) (((point.y - pointInMap.y) / slope));
            return point;
        } else if (pointInMap.x < 0) {//左为起点
            point.x = 0;
            point.y = pointInMap.y + (int) (slope * (point.x - pointInMap.x));
            return point;
        } else if (pointInMap.x >= mapSize.first) {//右为起点
            point.x = mapSize.first - 1;
            point.y = pointInMap.y + (int) (slope * (point.x - pointInMap.x));
            return point;
        } else if (isOutOfMap(pointInMap)) {//地图外
            return point;
        }
        return pointInMap;
    }

    /**
     * @param pointInMap
     * @X优先
     */
    private Point clampPointToMap(Point pointInMap) {
        // Straight-line variant for vertical lines: the out-of-range coordinate is set to the
        // nearest edge and the other one is kept.
        Point point = new Point();
        if (pointInMap.x < 0) {//左为起点
            point.x = 0;
            point.y = pointInMap.y;
            return point;
        } else if (pointInMap.y < 0) {//上为起点
            point.y = 0;
            point.x = pointInMap.x;
            return point;
        } else if (pointInMap.x >= mapSize.first) {//右为起点
            point.x = mapSize.first - 1;
            point.y = pointInMap.y;
            return point;
        } else if (pointInMap.y >= mapSize.second) {//下为起点
            point.y = mapSize.second - 1;
            point.x = pointInMap.x;
            return point;
        } else if (isOutOfMap(pointInMap)) {//地图外
            return point;
        }
        return pointInMap;
    }

    /**
     * Returns the live list, which the next updateSplit or clear() empties.
     */
    public List<PointF> getSplitPoints() {
        return splitPoints;
    }


    /*
    * 记录坐标
    * */
    public void showIcon(PointF pointF) {
        // The state manager converts the touch to a map cell, and mapSize is refreshed before
        // isOutOfMap reads it.
        PointF point = SweeperMapStateManager.getInstance().calculateXYInMap(pointF);
        Point pointInMap = new Point((int) point.x, (int) point.y);


        int[][] map = SweeperMapStateManager.getInstance().getMapData();
        mapSize = SweeperMapStateManager.getInstance().getMapSize();
        if (isOutOfMap(pointInMap)) {
            L.d("MapSplitView", "out of index ");
            return;
        }
        int color = map[pointInMap.y][pointInMap.x];
        // Cells of 0xffffff get no icon.
        if (color == 0xffffff) {
            L.d("MapSplitView", "background color");
            return;
        }
        IconInfoBean iconInfoBean = null;
        // Icons are keyed by the touched cell's color, so touching anywhere in a same-colored area
        // reuses its icon.
        if ((iconInfoBean = findIconByColor(color)) == null) {
            iconInfoBean = new IconInfoBean(color, false, pointF);

            icons.add(iconInfoBean);

        }
        // The location is refreshed on every touch, using the inverse of the view's map matrix
        // rather than the state manager's conversion.
        iconInfoBean.setLocation(toMapCoordinates(pointF));
        // Each touch on the same color toggles its icon.
        if (iconInfoBean.isShowing()) {
            hideIcon(iconInfoBean);
        } else {
            placeIcon(iconInfoBean);
        }
        return;
    }

    private PointF toMapCoordinates(PointF touchPointInView) {
        // Inverting the view's map matrix turns a view position into coordinates in the
        // untransformed map drawing.
        Matrix matrix2 = new Matrix();
        Matrix mapMatrix = mapView.getMapMatrix();
        mapMatrix.invert(matrix2);

        float[] touchPointInMap = new float[2];
        matrix2.mapPoints(touchPointInMap, new float[]{touchPointInView.x, touchPointInView.y});
        return new PointF(touchPointInMap[0], touchPointInMap[1]);
    }

    private void placeIcon(IconInfoBean iconInfoBean) {
        // The cast requires the resource to be a bitmap drawable.
        Drawable drawable = context.getResources().getDrawable(R.drawable.sweeper_map_merge_icon);
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        iconInfoBean.setBitmap(bitmap);
        iconInfoBean.setShowing(true);
        // Keeps at most two icons showing: placing a third removes the earliest showing one.
        limitShowingIcons();
        mapView.invalidate();
    }

    private void hideIcon(IconInfoBean iconInfoBean) {
        iconInfoBean.setShowing(false);
        mapView.invalidate();
    }

    /**
     * 找到已经创建好的定位点
     *
     * @param color
     * @return
     */
    private IconInfoBean findIconByColor(int color) {
        for (IconInfoBean iconInfoBean1 : icons) {
            if (iconInfoBean1.getColor() == color) {
                return iconInfoBean1;
            }
        }
        return null;
    }

    private void limitShowingIcons() {
        int count = 0;
        for (IconInfoBean iconInfoBean : icons) {
            if (iconInfoBean.isShowing()) {
                count++;
            }
        }
        // Recurses, removing one icon per call, until no more than two are showing.
        if (count > 2) {
            removeFirstShowingIcon();
            limitShowingIcons();
        }
    }

    private void removeFirstShowingIcon() {
        for (IconInfoBean iconInfoBean : icons) {
            if (iconInfoBean.isShowing()) {
                // The icon is removed from the list entirely, not just hidden, so touching that
                // color again creates a fresh entry. Removing mid-loop works because the iterator
                // reads a snapshot, and the loop stops right after.
                icons.remove(iconInfoBean);
                break;
            }
        }
    }


    public CopyOnWriteArrayList<IconInfoBean> getIcons() {
        return icons;
    }

    /**
     * Leaves the stored line and the icons untouched; buildSplitData run afterwards sees no
     * points.
     */
    public void clear() {
        splitPoints.clear();
        if (criticalPoints != null) {
            criticalPoints.clear();
        }
    }

    /**
     * The edit mode sets the type. Only mode 3 adds an entry, carrying the critical points as map
     * cells; every other mode returns an empty data list.
     */
    public MapSplitData buildSplitData() {
        MapSplitData mapSplitData = new MapSplitData();
        mapSplitData.setType(SweeperMapStateManager.getInstance().getEditMode());
        List<MapSplitData.SplitData> dataList = new ArrayList<>();
        mapSplitData.setData(dataList);
        switch (SweeperMapStateManager.getInstance().getEditMode()) {
            case 1:
                break;
            case 2:
                break;
            case 3:
                // The entry refers to the criticalPoints list itself. A later clear() therefore
                // empties it, while updateSplit assigns a new list and leaves it as is.
                MapSplitData.SplitData data = new MapSplitData.SplitData();
                data.setPoints(criticalPoints);
                dataList.add(data);
                break;
        }

        return mapSplitData;
    }
}
