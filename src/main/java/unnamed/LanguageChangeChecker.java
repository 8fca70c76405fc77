/*
 * Detects a system language change between launches by saving the current language and country as
 * "language$country" in StorageHelper. The saved value is replaced whenever a change is found.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.tuya.smart.android.base.database.StorageHelper;

import java.util.Locale;

public final class LanguageChangeChecker {
    private static boolean languageChanged;

    /**
     * 判断系统语言是否与上次保存的不同，不同时保存当前语言标准（语言代号+$+国家代码）并返回true
     * @return 语言是否被修改
     */
    public static boolean isLanguageChanged(Context context){
        String lastLanguageTip = StorageHelper.getStringValue("last_system_language", "");
        Locale currentLocale;
        // From API 24 the first locale of the configuration's list is used; older versions read
        // the single locale field.
        if (Build.VERSION.SDK_INT >= 24) {
            currentLocale = context.getApplicationContext().getResources()
                    .getConfiguration().getLocales().get(0);
        } else {
            currentLocale = context.getApplicationContext().getResources()
                    .getConfiguration().locale;
        }
        String languageTip = currentLocale.getLanguage() + "$" + currentLocale.getCountry();
        // The stored value defaults to "", so the first call after install always returns true and
        // saves, for example, "en$US". Calling twice in a row returns true, then false.
        if(lastLanguageTip.equals(languageTip)){
            return false;
        }else{
            StorageHelper.setStringValue("last_system_language", languageTip);
            return true;
        }
    }
}
