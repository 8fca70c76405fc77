/*
 * Turns a list of grid cells into one Path that outlines the area they cover. Each distinct cell
 * gives its four square edges, keyed by the edge midpoint in grid units. An edge produced a second
 * time is shared by two neighbouring cells and gets flagged. Only unflagged edges go into the
 * result, each as its own move/line segment.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;
import android.text.TextUtils;

import com.tuya.reactnativesweeper.bean.MapLineInfo;
import com.tuya.reactnativesweeper.bean.PointInfo;
import com.tuya.smart.android.common.utils.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HistoryPathParser {


    //相邻格子共用的边被标记并跳过，只保留轮廓边
    public static Path parsePath(List<PointInfo> list,float dia){
        // Returns null, not an empty path, when there are no cells or the cell size is not
        // positive.
        if(CollectionUtils.isEmpty(list) || dia <= 0){
            L.w("VisionHistoryPointParse","parsePoint dia or  list empty ");
            return null;
        }
        L.i("VisionHistoryPointParse","STEP1 parsePoint  before size="+list.size());
        // Removes repeats by PointInfo equality and keeps input order, so a listed-twice cell does
        // not flag its own edges as shared.
        Set<PointInfo> pointInfoHashSet = new LinkedHashSet<>(list.size());
        pointInfoHashSet.addAll(list);
        L.i("VisionHistoryPointParse","STEP2 parsePoint  after size="+pointInfoHashSet.size());

        Map<String,MapLineInfo> mapLineInfoMap = new HashMap<>();
        for(PointInfo info: pointInfoHashSet){
            List<MapLineInfo> lineInfos = getMapLineInfo(info,dia);
            for(MapLineInfo item :lineInfos){
                String key = item.getKey();
                if(TextUtils.isEmpty(key)){
                    L.w("VisionHistoryPointParse","MapLineInfo continue -- ");
                    continue;
                }
                MapLineInfo exist = mapLineInfoMap.get(key);
                if(exist == null){
                    mapLineInfoMap.put(key,item);
                }else{
                    // A third or later hit on a key only sets the flag again, and the first stored
                    // MapLineInfo keeps its coordinates.
                    mapLineInfoMap.get(key).setFlag(true);
                }
            }
        }

        L.i("VisionHistoryPointParse","STEP3 parsePoint  LINE MAP size="+mapLineInfoMap.size());

        int i = 0;
        Path path = new Path();
        // HashMap order is arbitrary, which does not matter here because every edge is drawn as a
        // separate moveTo/lineTo segment rather than as a joined contour.
        for(Map.Entry<String,MapLineInfo> entry : mapLineInfoMap.entrySet()){
            MapLineInfo info = entry.getValue();
            if(info.isFlag()){
                continue;
            }
            PointF start = info.getStart();
            PointF end = info.getEnd();
            path.moveTo(start.x,start.y);
            path.lineTo(end.x,end.y);
            i++;
        }

        L.i("VisionHistoryPointParse","STEP4 parsePoint final LINE MAP size="+i);

        return path;

    }


    /**
     * Cell (x, y) is a square of side dia centred at (x*dia, y*dia). With dia 4, cell (2, 3) has
     * corners (6,10), (10,10), (10,14) and (6,14), listed clockwise from the top left.
     */
    private static List<MapLineInfo> getMapLineInfo(PointInfo source,float dia){
        float xSingle = source.getX() * dia -  dia /2;
        float ySingle = source.getY() * dia -  dia /2;

        // 右上角
        float xRightDouble = source.getX() * dia +   dia /2;
        float yRight = source.getY() * dia -  dia /2;
        // 右下角
        float xRight2 = source.getX() * dia +   dia /2;
        float  yRightDouble   = source.getY() * dia +   dia /2;

        // 左下角
        float xDown =  source.getX() * dia -   dia /2;
        float  yDown =  source.getY() * dia +   dia /2;

        PointF topLeft = new PointF(xSingle,ySingle);
        PointF topRight = new PointF(xRightDouble,yRight);
        PointF rightBottom = new PointF(xRight2,yRightDouble);
        PointF downLeft = new PointF(xDown,yDown);

        // The top edge of (2, 3) and the bottom edge of (2, 2) both build their key from the
        // midpoint (2, 2.5), so the two edges collide in the map.
        String topLine = source.getX()+"_"+(source.getY() - 0.5f);
        String rightLine = (source.getX()+0.5f)+"_"+source.getY();
        String downLine = source.getX() +"_"+(source.getY()+0.5f);
        String leftLine = (source.getX()-0.5f)+"_"+source.getY();
        List<MapLineInfo> lineInfos = new ArrayList<>();
        lineInfos.add(create(topLeft,topRight,topLine));
        lineInfos.add(create(topRight,rightBottom,rightLine));
        lineInfos.add(create(rightBottom,downLeft,downLine));
        lineInfos.add(create(downLeft,topLeft,leftLine));
        return lineInfos;
    }


    private static MapLineInfo create(PointF start,PointF end,String key){
        MapLineInfo item = new MapLineInfo(start,end);
        item.setKey(key);
        return item;
    }


}
