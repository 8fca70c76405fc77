/*
 * Turns one SceneLog record into the LogStatusBean the logs list shows: ids, a clock string, month
 * and day, a localized weekday name, a reduced result code and the execution message. Dates are
 * formatted from the exec timestamp with SimpleDateFormat, and the weekday comes from
 * SceneTimeUtils2.dayOfWeek applied to the parsed year, month and day. A null log yields a bean
 * with only its defaults set.
 */
package unnamed;

import com.tuya.smart.scene.R;
import com.tuya.smart.scene.logs.interactor.bean.SceneLog;
import com.tuya.smart.scene.logs.presenter.bean.LogStatusBean;

public class LogStatusConverter {
    public static LogStatusBean toStatusBean(int type, SceneLog bean) {
        LogStatusBean statusBean = new LogStatusBean();
        if (bean != null) {
            statusBean.setSceneId(bean.getRuleId());
            statusBean.setExecuteMessage(bean.getRuleName());
            long time = bean.getExecTime();
            String hms = SceneTimeUtils2.formatClock(ServiceLocator.getAppContext(), time);
            statusBean.setDate(hms);

            String year = SceneTimeUtils2.formatTime(time, "yyyy");
            // Two-digit strings, so "03" parses to 3 below; the parsed values feed dayOfWeek,
            // which expects a month from 1 to 12.
            String month = SceneTimeUtils2.formatTime(time, "MM");
            String day = SceneTimeUtils2.formatTime(time, "dd");
            statusBean.setMonth(month);
            statusBean.setDay(day);

            int week = SceneTimeUtils2.dayOfWeek(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
            String weekName;
            // dayOfWeek returns only 1 to 7, so the empty default is reached only for a value
            // outside that range.
            switch (week) {
                case 1:
                    weekName = ServiceLocator.getAppContext().getResources().getString(R.string.single_week_one);
                    break;
                case 2:
                    weekName = ServiceLocator.getAppContext().getResources().getString(R.string.message_dnd_tue);
                    break;
                case 3:
                    weekName = ServiceLocator.getAppContext().getResources().getString(R.string.message_dnd_wed);
                    break;
                case 4:
                    weekName = ServiceLocator.getAppContext().getResources().getString(R.string.single_week_four);
                    break;
                case 5:
                    weekName = ServiceLocator.getAppContext().getResources().getString(R.string.single_week_five);
                    break;
                case 6:
                    weekName = ServiceLocator.getAppContext().getResources().getString(R.string.message_dnd_sat);
                    break;
                case 7:
                    weekName = ServiceLocator.getAppContext().getResources().getString(R.string.message_dnd_sun);
                    break;
                default:
                    weekName = "";
                    break;
            }
            statusBean.setWeekend(weekName);
            statusBean.setType(type);

            int status = bean.getExecResult();
            // Result codes 0 and 2 merge into 0, 1 stays 1, and every other value becomes 2; for
            // example an exec result of 5 is shown as 2.
            if (status == 0 || status == 2) {
                statusBean.setExecuteResult(0);
            } else if (status == 1) {
                statusBean.setExecuteResult(1);
            } else {
                statusBean.setExecuteResult(2);
            }

            statusBean.setType(type);
            // Replaces the rule name set earlier, so the bean ends up carrying the execution
            // message.
            statusBean.setExecuteMessage(bean.getExecMessage());
            statusBean.setExecTime(bean.getExecTime());
            statusBean.setEventId(bean.getEventId());
        }
        return statusBean;
    }

}
