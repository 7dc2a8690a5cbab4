package com.hikvision.tachograph.constant;

/**
 * Message type codes, push event names, request paths and result codes for the Ambarella
 * connection, all kept as plain constants.
 */
public class AmbaConstant {

    /**
     * Connect and send failures each have a text form and a numeric form. The numeric forms share
     * the negative range with the result codes below.
     */
    public static final String AMBA_CONNECT_FAIL = "amba_connect_failed";
    /**
     * Shares -9 with JSON_SYNTAX_ERROR, so a result of -9 cannot be told apart by value alone, and
     * the two cannot both be case labels in one switch.
     */
    public static final int AMBA_CONNECT_FAILED = -9;
    public static final String AMBA_SEND_FAIL = "amba_send_failed";
    public static final int AMBA_SEND_FAILED = -10;

    public static final String AMBA_FORMAT_SUCCESS = "format_success";
    public static final String AMBA_FORMAT_ERROR = "format_error";

    /**
     * Push event names keep their exact spelling and case, as in "SD_err" next to "file_new". A
     * constant can be renamed freely, but editing a value changes the text itself.
     */
    public static final String AMBA_PUSH_FILE_NEW = "file_new";
    public static final String AMBA_PUSH_FILE_DEL_AUTO = "auto_file_delete";
    public static final String AMBA_PUSH_FILE_DEL = "file_del";
    public static final String AMBA_PUSH_SD_ERR = "SD_err";
    public static final String AMBA_PUSH_SD_INSERT = "SD_insert";
    public static final String AMBA_PUSH_SD_RM = "SD_rm";
    public static final String AMBA_PUSH_START_RECORD = "start_record";
    public static final String AMBA_PUSH_STOP_RECORD = "stop_record";
    public static final String AMBA_PUSH_START_VF = "start_vf";
    public static final String AMBA_PUSH_STOP_VF = "stop_vf";
    public static final String AMBA_PUSH_DISCONNECT_SHUTDOWN = "disconnect_shutdown";
    public static final String AMBA_PUSH_WIFI_SHUTDOWN = "wifi_shutdown";
    public static final String AMBA_PUSH_LOW_BATTERY_WARNING = "low_battery_warning";
    public static final String AMBA_PUSH_PHOTO_TAKEN = "photo_taken";

    //The following APIs should be used before any operations.
    public static final int AMBA_START_SESSION = 0x0101;
    /**
     * Command codes are grouped by high byte: 0x01xx session, 0x02xx recording, 0x03xx photo,
     * 0x05xx media files, 0x06xx wifi.
     */
    public static final int AMBA_STOP_SESSION = 0x0102;
    //AMBA_NOTIFICATION is Asynchronous notifications sent from Ambarella
    public static final int AMBA_NOTIFICATION = 0x7;
    //Get one/all API setting(s) and the max/min/current/supported values.
    public static final int AMBA_GET_SETTING = 0x01;
    //Get all special setting name and option.
    public static final int AMBA_GET_ALL_CURRENT_SETTINGS = 0x03;
    //Get the available options from HAL
    public static final int AMBA_GET_SINGLE_SETTING_OPTIONS = 0x09;
    //Set one API setting.
    public static final int AMBA_SET_SETTING = 0x02;
    /**
     * Same value as AMBA_SET_SETTING, so the two cannot be separate case labels in one switch.
     */
    public static final int AMBA_SET_SETTING_RESV = 0x02;
    //only one parameter in "param"
    public static final int AMBA_FORMAT = 0x04;
    //Set device to init state.  only one parameter in "param"
    public static final int AMBA_BOSS_RESET_DEFAULT = 0x0c;
    //  API for get device info. It returns device information, e.g. model/brand/serial number/manufacturer etc.
    public static final int AMBA_GET_DEVICE_INFO = 0x0b;
    //Start/stop movie recording.
    public static final int AMBA_RECORD_START = 0x0201;
    public static final int AMBA_RECORD_STOP = 0x0202;
    public static final int AMBA_EVENT_RECORD_START = 0x0205;
    //Get current MediaFile filepath and length of recorded video  when recording.
    public static final int AMBA_GET_MEDIA_FILE_PATH = 0x500;
    //Get filelist
    public static final int AMBA_GET_MEDIA_FILE_LIST_NORMAL = 0x508;
    public static final int AMBA_GET_MEDIA_FILE_LIST_EVENT = 0x509;
    public static final int AMBA_GET_MEDIA_FILE_LIST_IMG = 0x50A;
    //Get one/all file name(s)  response:/mnt/sdcard/path/name
    public static final int AMBA_LS = 0x0502;
    //Command for setting the type.   ap mode(0) or station mode(1)
    public static final int SET_STA_PARAM = 0x610;
    //Command for setting the AP param.  ssid ,encryption ,channel ,password
    public static final int SET_AP_PARAM = 0x612;
    //	Command for getting the AP param.     ssid ,encryption ,channel ,password
    public static final int GET_AP_PARAM = 0x613;
    // restart wifi process
    public static final int AMBA_WIFI_RESTART = 0x0601;
    // Get current storage card status (e.g. SD) : Insert, Remove, Formatted Full, formatted successs etc.
    public static final int GET_SD_INFO = 0x64;
    //   Get  SD status
    public static final int AMBA_GET_SD_STATUS = 0x65;
    // Get SD password
    public static final int AMBA_GET_SD_PASSWD = 0X67;
    //    Set sd_pwd_sync  str
    public static final int AMBA_SET_SD_STATUS = 0x66;
    //Get photo
    public static final int AMBA_TAKE_PHOTO = 0x0301;
    public static final int AMBA_BOSS_REBOOT_SYSTEN = 0X20;
    /**
     * This completes the 0x64–0x68 storage-card group, whose members are declared above out of
     * numeric order.
     */
    public static final int AMBA_SET_SD_PASSWD = 0x68;
    /**
     * These are request paths, not message codes.
     */
    public static final String REQUEST_LIVE = "/live";
    public static final String REQUEST_DOWNLOAD = "/SMCAR/DOWNLOAD";

    /**
     * Result codes are all negative and not in numeric order. -2, -6, -11, -12 and -15 are unused
     * here. A new code must be checked against every negative value in this class, including
     * AMBA_CONNECT_FAILED and AMBA_SEND_FAILED.
     */
    public static final int UNKNOWN_ERROR = -1;
    public static final int INVALID_TOKEN = -4;
    public static final int REACH_MAX_CLNT = -5;
    public static final int JSON_PACKAGE_ERROR = -7;
    public static final int JSON_PACKAGE_TIMEOUT = -8;
    public static final int JSON_SYNTAX_ERROR = -9;
    public static final int SESSION_START_FAIL = -3;
    public static final int INVALID_OPERATION = -14;


    public static final int HDMI_INSERTED = -16;
    public static final int NO_MORE_SPACE = -17;
    public static final int CARD_PROTECTED = -18;
    public static final int NO_MORE_MEMORY = -19;
    public static final int PIV_NOT_ALLOWED = -20;
    public static final int SYSTEM_BUSY = -21;
    public static final int APP_NOT_READY = -22;
    public static final int OPERATION_UNSUPPORTED = -23;
    public static final int INVALID_TYPE = -24;
    public static final int INVALID_PARAM = -25;
    public static final int INVALID_PATH = -26;
    public static final int INVALID_OPTION_VALUE = -13;


}
