package com.tuya.smart.deviceconfig.wifi.data

interface ResetDataProvider
