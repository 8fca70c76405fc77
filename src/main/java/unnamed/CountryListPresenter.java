/*
 * Backs the country picker. It loads countries from the server, falling back to the local list,
 * and filters them on search events received through the SDK event bus. A selection goes back to
 * the calling activity as PHONE_CODE, COUNTRY_NAME and flag_url extras, the keys
 * AccountInputPresenter and LoginPresenter read. The constructor registers on the bus and
 * onDestroy unregisters.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tuya.smart.android.base.bean.CountryBean;
import com.tuya.smart.android.common.utils.TuyaUtil;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.login.base.api.IGetCountryListCallback;
import com.tuya.smart.login.base.bean.CountryData;
import com.tuya.smart.login.base.event.CountrySelectEvent;
import com.tuya.smart.login.base.view.ICountryView;
import com.tuya.smart.sdk.TuyaSdk;

import java.util.ArrayList;
import java.util.List;

public class CountryListPresenter extends BasePresenter implements CountrySelectEvent {
    /**
     * The full list from the last load. Searches filter it but never change it, and every entry
     * built here has an empty flag URL.
     */
    final List<CountryData> countries = new ArrayList<>();
    private List<CountryData> filteredCountries = new ArrayList<>();
    private final Context context;
    private final ICountryView view;
    private String countryCode;

    public CountryListPresenter(Context context, ICountryView view, String countryCode) {
        this.context = context;
        this.view = view;
        TuyaSdk.getEventBus().register(this);
        this.countryCode = countryCode;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
    }

    public void loadCountries() {
        CountryListManager mManager = new CountryListManager();
        // Cleared before the request, so entries reappear only when a callback fills them. Both
        // paths map CountryBean the same way, taking the pinyin from getSpell.
        countries.clear();
        mManager.getCountryList(countryCode, new IGetCountryListCallback() {
            @Override
            public void onSuccess(ArrayList<CountryBean> countryBeans) {
                for (CountryBean bean : countryBeans) {
                    countries.add(new CountryData(bean.getChinese(), bean.getCode(), "", bean.getSpell()));
                }
                view.showCountries(countries);
            }

            @Override
            public void onError(String s, String s1) {
                // 云端取不到时用本地的国家列表（缓存或 assets）
                for (CountryBean bean : CountryUtils2.getCountryList(context)) {
                    countries.add(new CountryData(bean.getChinese(), bean.getCode(), "", bean.getSpell()));
                }
                view.showCountries(countries);
            }
        });
    }

    @Override
    public void onEvent(CountrySearchEvent event) {
        // Matching ignores case because both sides are upper-cased, and pinyin is checked only
        // when TuyaUtil.isZh holds for the context. An entry matches by name, pinyin or code; for
        // example, the keyword "86" keeps any entry whose code contains 86. Each entry is added at
        // most once because the else-if runs only when the first test fails. An empty keyword
        // keeps every entry.
        String keyWord = event.getKeyword().toUpperCase();
        boolean isZh = TuyaUtil.isZh(context);
        filteredCountries.clear();
        for (CountryData country : countries) {
            if (country.getCountryName().toUpperCase().contains(keyWord) ||
                    (isZh && country.getPinyin().toUpperCase().contains(keyWord))) {
                filteredCountries.add(country);
            } else if (country.getCountryCode().toUpperCase().contains(keyWord)) {
                filteredCountries.add(country);
            }
        }
        view.showCountries(filteredCountries);
    }

    /**
     * The context must be an Activity because it is cast here. A null country cancels instead of
     * returning a result.
     */
    public void onCountrySelected(CountryData country) {
        if (country != null) {
            Intent intent = new Intent();
            intent.putExtra("PHONE_CODE", country.getCountryCode());
            intent.putExtra("COUNTRY_NAME", country.getCountryName());
            intent.putExtra("flag_url", country.getCountryFlagUrl());
            ((Activity) context).setResult(Activity.RESULT_OK, intent);
        } else {
            ((Activity) context).setResult(Activity.RESULT_CANCELED);
        }
        view.finishActivity();
    }
}
