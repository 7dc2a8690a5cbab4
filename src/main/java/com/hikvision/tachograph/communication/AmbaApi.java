/*
 * Enumerates the message ids exchanged with the device, each constant carrying its numeric id. A
 * static table built once at class load maps an id back to its constant, which is how incoming
 * messages are matched to an API. Communicator subscribes listeners by getId() and resolves
 * replies with valueBy. Equalizer lets another type name the AmbaApi it is equivalent to.
 */
package com.hikvision.tachograph.communication;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseArray;

/**
 * amba api枚举
 * <p><b>Note:</b> 每个api对应对应的id不能重复
 *
 */
public enum AmbaApi {
    // 无效id
    INVALID_API(0),
    // 从系统中获取用户设置数据
    AMBA_GET_SETTING(1),
    // 向系统中设置用户设置数据
    AMBA_SET_SETTING(2),
    // 从系统中获取全部用户设置数据
    AMBA_GET_ALL_CURRENT_SETTINGS(3),
    // 获取单项设置的可选值
    AMBA_GET_SINGLE_SETTING_OPTIONS(9),
    // 格式化TF卡
    AMBA_FORMAT(4),

    // 通知消息，系统的某些变化发生时由amba向app发送通知
    AMBA_NOTIFICATION(7),
    // 当前电池电量
    AMBA_GET_BATTERY_LEVEL(13),
    // TF卡剩余空间和使用空间
    AMBA_GET_SD_INFO(100),
    // 获取sd卡状态
    AMBA_GET_SD_STATUS(101),
    // 设置sd卡状态
    AMBA_SET_SD_STATUS(102),
    // 获取sd卡密码
    AMBA_GET_SD_PASSWD(103),
    // 设置sd卡密码
    AMBA_SET_SD_PASSWD(104),
    // 获取设备信息
    AMBA_GET_DEVICE_INFO(11),
    // 整体恢复出厂设置
    AMBA_BOSS_RESET_DEFAULT(12),
    // 重启设备
    AMBA_BOSS_REBOOT_SYSTEN(32),

    // 启动当前session
    AMBA_START_SESSION(257),
    // 停止当前session
    AMBA_STOP_SESSION(258),

    // 开始录像
    AMBA_RECORD_START(513),
    // 停止录像
    AMBA_RECORD_STOP(514),
    // 开始事件录像
    AMBA_EVENT_RECORD_START(517),
    // 拍照
    AMBA_TAKE_PHOTO(769),

    // 获取媒体文件全路径
    AMBA_GET_MEDIA_FILE_PATH(1280),
    // 获取正常录像文件列表
    AMBA_GET_MEDIA_FILE_LIST_NORMAL(1288),
    // 获取事件录像文件列表
    AMBA_GET_MEDIA_FILE_LIST_EVENT(1289),
    // 获取拍照图片文件列表
    AMBA_GET_MEDIA_FILE_LIST_IMG(1290),

    // 重启wifi
    AMBA_WIFI_RESTART(1537),
    // 设置wifi station参数
    SET_STA_PARAM(1552),
    // 获取wifi station参数
    GET_STA_PARAM(1553),
    // 设置wifi AP参数
    SET_AP_PARAM(1554),
    // 获取wifi AP参数
    GET_AP_PARAM(1555),

    //设置平台连接信息
    SET_PLATFORM_CONN_INFO(2049),
    //获取平台连接信息
    GET_PLATFORM_CONN_INFO(2050);

    /**
     * Wire id of the message; lookups go by this value, not by ordinal, so declaration order does
     * not matter (9 is declared before 4).
     */
    private final int id;

    /**
     * Id-to-constant index filled once in the static block; SparseArray keys on int without
     * boxing.
     */
    private static final SparseArray<AmbaApi> ID_SPARSE_ARRAY;

    static {
        AmbaApi[] ambaApis = values();
        SparseArray<AmbaApi> idSparseArray = new SparseArray<>(ambaApis.length);
        for (AmbaApi api : ambaApis) {
            // put overwrites an existing key, so if two constants shared an id, the one declared
            // later would be returned by valueBy.
            idSparseArray.put(api.id, api);
        }
        ID_SPARSE_ARRAY = idSparseArray;
    }

    AmbaApi(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns null for any id without a constant, such as the -9 that Communicator subscribes to
     * in connect.
     */
    @Nullable
    public static AmbaApi valueBy(int id) {
        return ID_SPARSE_ARRAY.get(id);
    }

    /**
     * 等价api接口
     *
     */
    public static interface Equalizer {

        /**
         * Implementers return the AmbaApi they stand for, and the result must not be null.
         */
        @NonNull
        AmbaApi getEquivalentApi();
    }

}
