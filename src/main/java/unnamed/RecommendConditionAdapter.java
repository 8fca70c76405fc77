/*
 * Shows the conditions of a recommended scene as rows that reuse RecommandTaskAdapter's layout and
 * view holder. setConditions replaces the backing list. Each bind first picks the icon and
 * add-device button from the condition's entity type, then fills title and description in a second
 * type switch. Device-backed types are looked up by entity id in TuyaHomeSdk's data instance. A
 * failed lookup sets deviceMissing and can show an add button that reports the product id to the
 * RecommandListener.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.main.adapter.RecommandTaskAdapter;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class RecommendConditionAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<SceneCondition> conditions;
    private RecommandTaskAdapter.RecommandListener listener;

    /**
     * Only onBindViewHolder assigns this, and only to true, so it is never cleared, not even by
     * setConditions.
     */
    private boolean deviceMissing=false;


    public RecommendConditionAdapter(Context context) {
        this.context=context;
        conditions=new ArrayList<>();
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list are not seen; null
     * or empty leaves it empty. No notify call is made here.
     */
    public void setConditions(List<SceneCondition> conditions) {
        this.conditions.clear();
        if(conditions==null || conditions.isEmpty()){
            return;
        }
        this.conditions.addAll(conditions);
    }

    @NonNull
    @Override
    public RecommandTaskAdapter.RecommandViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView= LayoutInflater.from(context).inflate(R.layout.scene_item_recommand, parent, false);
        return new RecommandTaskAdapter.RecommandViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each bind first hides the add button and shows title and description, because the holder
        // may be recycled from a row of another type.
        RecommandTaskAdapter.RecommandViewHolder viewHolder=(RecommandTaskAdapter.RecommandViewHolder)holder;
        SceneCondition condition=conditions.get(position);
        viewHolder.addView.setVisibility(View.GONE);
        viewHolder.titleView.setVisibility(View.VISIBLE);
        viewHolder.descView.setVisibility(View.VISIBLE);
        //首先判断是否是设备类型
        if(condition.getEntityType()==1||
                condition.getEntityType()==11||
                condition.getEntityType()==9||
                condition.getEntityType()==13||
                condition.getEntityType()==7){

            //检测条件对应的设备是否添加的APP中
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(condition.getEntityId());
            // Entity types 1, 11, 9, 13 and 7 are treated as devices; a null lookup marks the
            // adapter as missing a device.
            if (deviceBean==null){
                deviceMissing=true;
            }
            // The add button appears only when the device is absent and there is a product id to
            // report. listener is read at click time, so setRecommandListener may come after
            // binding.
            if(deviceBean==null && !TextUtils.isEmpty(condition.getProductId())){
                viewHolder.addView.setVisibility(View.VISIBLE);
                viewHolder.addView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener!=null){
                            listener.onAddDevice(condition.getProductId());
                        }
                    }
                });

            }else{
                viewHolder.addView.setVisibility(View.GONE);
            }

            // Icon fallback order: the local device's icon, then the condition's product picture,
            // then a bundled device drawable.
            if(deviceBean!=null){
                viewHolder.iconView.setImageURI(Uri.parse(deviceBean.getIconUrl()));
            }else if(!TextUtils.isEmpty(condition.getProductPic())){
                viewHolder.iconView.setImageURI(condition.getProductPic());
            }else{
                viewHolder.iconView.setImageResource(R.drawable.scene_control_device_big);
            }


        }else if(condition.getEntityType()==6){
            //定时器类型
            viewHolder.iconView.setImageResource(R.drawable.scene_timer_big);

        }else if(99==condition.getEntityType()){
            // Type 99 uses a fixed click-execute icon, and below a fixed description with no
            // title.
            viewHolder.iconView.setImageResource(R.drawable.scene_click_execute_big);
        }
        else
        {
            // Any other type, including 10, uses the condition's icon URL or a default drawable;
            // type 10 then replaces it with the geofence icon in the text pass.
            if(!TextUtils.isEmpty(condition.getIconUrl())){
                viewHolder.iconView.setImageURI(Uri.parse(condition.getIconUrl()));
            }else{
                viewHolder.iconView.setImageResource(R.drawable.scene_condition_default);
            }

        }
        // Type 6 builds its description from the first expr entry, read as a map with "time",
        // "loops" and "date" keys.
        if(condition.getEntityType()==6){
            List<Object> expr = condition.getExpr();
            // With a null or empty expr this block is skipped and no timer text is set.
            if (expr != null && expr.size() > 0) {
                Map<String,String> daymap = (Map) expr.get(0);
                String time =daymap.get("time");
                String loops=daymap.get("loops");
                String exprDisplay="";
                // An empty loops value leaves the label empty, which blanks the whole description
                // below.
                if(!TextUtils.isEmpty(loops)){
                    exprDisplay=SceneTextUtils.weekRepeatLabel(loops);
                }
                // When loops is exactly "0000000" and the label is non-empty, a yyyyMMdd date
                // entry replaces the label with a month/day string. Chinese uses the
                // scene_month_day pattern; other languages use MM/dd.
                if (!TextUtils.isEmpty(exprDisplay) && TextUtils.equals(loops, "0000000")) {

                    try {
                        String dateT = daymap.get("date");
                        if (!TextUtils.isEmpty(dateT)) {
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
                            Date date = dateFormat.parse(dateT);

                            //中文 x月x日  其他语言 MM/dd
                            exprDisplay = StatusBarUtil.isChineseLanguage() ? new SimpleDateFormat(context.getString(R.string.scene_month_day)).format(date) : new SimpleDateFormat("MM/dd").format(date);
                        }

                    } catch (ParseException e) {
                        // An unparsable date is only logged, so the repeat label stays in place.
                        e.printStackTrace();
                    }
                }
                viewHolder.titleView.setText(context.getString(R.string.timer));

                // With label L and time "18:30", 24-hour mode shows "L 18:30" and 12-hour mode
                // shows L, a space, then SceneTimeUtils.formatAmPm("18:30"). An empty label shows
                // an empty string.
                if(StatusBarUtil.is12HourFormat(context)){
                    viewHolder.descView.setText(!TextUtils.isEmpty(exprDisplay)?exprDisplay+" "+SceneTimeUtils.formatAmPm(time):"");
                }else{
                    viewHolder.descView.setText(!TextUtils.isEmpty(exprDisplay)? exprDisplay+" "+time : "");
                }
            }
        }
        else if (99==condition.getEntityType()) {
            // Click-execute rows hide the title and show only the fixed description.
            viewHolder.titleView.setVisibility(View.GONE);
            viewHolder.descView.setText(R.string.scene_click_execute);
        }
        else if(10==condition.getEntityType()){
            // Geofence rows read the third element of the first expr list: "enter" selects the
            // arrive text and any other value the leave text. The extra info's geotitle follows
            // after a space.
            viewHolder.iconView.setImageResource(R.drawable.scene_geofence_location_big);
            viewHolder.titleView.setVisibility(View.GONE);
            try{
                String enterDesc="";
                List<Object> exprs = condition.getExpr();
                if(exprs != null && exprs.size() > 0){
                    // These casts are unchecked; a malformed expr throws inside the try, is
                    // logged, and the row binds without the geofence description.
                    List<Object> expr  =(List<Object>)exprs.get(0);
                    if(expr != null && expr.size() > 2){
                        String param3 = (String) expr.get(2);
                        if(TextUtils.equals(param3,"enter")){
                            enterDesc = context.getString(R.string.ty_geofence_arrive_desc);
                        }else{
                            enterDesc = context.getString(R.string.ty_geofence_leave_desc);
                        }
                    }
                }
                ConditionExtraInfoBean extraInfo = condition.getExtraInfo();
                String tiltle = "";
                if(extraInfo != null && !TextUtils.isEmpty(extraInfo.getGeotitle())){
                    tiltle = extraInfo.getGeotitle();
                }
                // With an arrive text A and geotitle "Home" this shows "A Home"; with neither it
                // is a single space.
                viewHolder.descView.setText(enterDesc + " " + tiltle);
                viewHolder.descView.setVisibility(View.VISIBLE);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        else if(11==condition.getEntityType()){
            // Type 11 uses the extra info's members as title when non-empty; the description is
            // exprDisplay, hidden when empty.
            ConditionExtraInfoBean extra = condition.getExtraInfo();
            if(extra!=null){
                String members=extra.getMembers();
                if(!TextUtils.isEmpty(members)){
                    viewHolder.titleView.setText(members);
                }
            }
            if(TextUtils.isEmpty(condition.getExprDisplay())){
                viewHolder.descView.setVisibility(View.GONE);
            }else{
                viewHolder.descView.setVisibility(View.VISIBLE);
            }
            viewHolder.descView.setText(condition.getExprDisplay());

        }else if(9==condition.getEntityType()){
            // This entity-name description is overwritten by exprDisplay at the end of the branch.
            viewHolder.descView.setText(condition.getEntityName());
            ConditionExtraInfoBean extra = condition.getExtraInfo();
            if(extra!=null){
                String members=extra.getMembers();
                if(!TextUtils.isEmpty(members)){
                    viewHolder.titleView.setText(members);
                }
            }
            if(TextUtils.isEmpty(condition.getExprDisplay())){
                viewHolder.descView.setVisibility(View.GONE);
            }else{
                viewHolder.descView.setVisibility(View.VISIBLE);
            }
            viewHolder.descView.setText(condition.getExprDisplay());
        }
        else if(1==condition.getEntityType()){
            // Type 1 swaps the usual placement: entity name in the description, exprDisplay in the
            // title, which is hidden when empty.
            viewHolder.descView.setText(condition.getEntityName());
            if(TextUtils.isEmpty(condition.getExprDisplay())){
                viewHolder.titleView.setVisibility(View.GONE);
            }else{
                viewHolder.titleView.setVisibility(View.VISIBLE);
            }
            viewHolder.titleView.setText(condition.getExprDisplay());
        }
        else{
            // Remaining types, such as 7 and 13, put the entity name in the title and exprDisplay
            // in the description.
            viewHolder.titleView.setText(condition.getEntityName());
            if(TextUtils.isEmpty(condition.getExprDisplay())){
                viewHolder.descView.setVisibility(View.GONE);
            }else{
                viewHolder.descView.setVisibility(View.VISIBLE);
            }
            viewHolder.descView.setText(condition.getExprDisplay());
        }
    }

    public void setRecommandListener(RecommandTaskAdapter.RecommandListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return conditions.size();
    }

    /**
     * Reflects only rows bound so far, since the flag is set in onBindViewHolder.
     */
    public boolean isDeviceMissing() {
        return deviceMissing;
    }
}
