package com.tuya.smart.login.base.event;

import unnamed.CountrySearchEvent;

public interface CountrySelectEvent {

    void onEvent(CountrySearchEvent event);
}
