package com.hikvision.tachograph.signalling;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.hikvision.tachograph.communication.AmbaApi;

/**
 * Commands of the device, each the equivalent of one AmbaApi. INVALID stands for a reply that
 * names no command (e.g. a failed send).
 */
public enum Command implements AmbaApi.Equalizer {
    INVALID(AmbaApi.INVALID_API),
    GET_ALL_SETTINGS(AmbaApi.AMBA_GET_ALL_CURRENT_SETTINGS),
    GET_SINGLE_SETTING_OPTIONS(AmbaApi.AMBA_GET_SINGLE_SETTING_OPTIONS),
    FORMAT(AmbaApi.AMBA_FORMAT),
    GET_BATTERY_LEVEL(AmbaApi.AMBA_GET_BATTERY_LEVEL),
    GET_SD_INFO(AmbaApi.AMBA_GET_SD_INFO),
    GET_DEVICE_INFO(AmbaApi.AMBA_GET_DEVICE_INFO),
    RESET_DEFAULT(AmbaApi.AMBA_BOSS_RESET_DEFAULT),
    REBOOT(AmbaApi.AMBA_BOSS_REBOOT_SYSTEN),
    START_SESSION(AmbaApi.AMBA_START_SESSION),
    STOP_SESSION(AmbaApi.AMBA_STOP_SESSION),
    START_RECORD(AmbaApi.AMBA_RECORD_START),
    STOP_RECORD(AmbaApi.AMBA_RECORD_STOP),
    START_EVENT_RECORD(AmbaApi.AMBA_EVENT_RECORD_START),
    TAKE_PHOTO(AmbaApi.AMBA_TAKE_PHOTO),
    GET_DIRECTORY_STRUCTURE(AmbaApi.AMBA_GET_MEDIA_FILE_PATH),
    RESTART_WIFI(AmbaApi.AMBA_WIFI_RESTART);

    @NonNull
    private final AmbaApi mApi;

    Command(@NonNull AmbaApi api) {
        this.mApi = api;
    }

    @NonNull
    @Override
    public AmbaApi getEquivalentApi() {
        return mApi;
    }

    /**
     * The command of api, or INVALID when none is its equivalent.
     */
    @NonNull
    public static Command valueBy(@Nullable AmbaApi api) {
        for (Command command : values()) {
            if (command.mApi == api) {
                return command;
            }
        }
        return INVALID;
    }
}
