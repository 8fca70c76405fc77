/*
 * Decides whether the home switcher should appear by comparing homes against the resource-defined
 * default home name.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.homepage.R;

import java.util.List;

public final class HomeListUtils {

    //有多个家庭，或单个非默认家庭时显示
    public static boolean shouldShowHomeList(Context context, List<HomeBean> homeBeans, HomeBean currentHome) {
        // Shown for two or more homes, or for exactly one home that has been customised. A single
        // untouched default home hides the list, and an empty list also hides it.
        return homeBeans.size() > 1  //有多个家庭，显示
                || (homeBeans.size() == 1 && isCustomHome(context, currentHome)); //1个家庭，但是不是默认的，显示
    }

    //判断是不是新创建的或者做了任何修该的默认home
    public static boolean isCustomHome(@NonNull Context context, @Nullable HomeBean currentHome) {
        // A home counts as custom if its name differs from the default-name resource, it has a geo
        // name, or it has any room. For example, the default name with no geo name and no rooms is
        // not custom, while adding one room makes it custom.
        return currentHome != null
                && (
                !context.getResources().getString(R.string.ty_home_default_home_name).equals(currentHome.getName())
                        || !TextUtils.isEmpty(currentHome.getGeoName())
                        || !currentHome.getRooms().isEmpty()

        );
    }

    //判断是不是默认家庭名称
    public static boolean isDefaultHomeName(@NonNull Context context, String name) {
        return context.getResources().getString(R.string.ty_home_default_home_name).equals(name);
    }

}
