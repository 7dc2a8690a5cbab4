/*
 * Turns raw device replies into business objects. valueBy picks the kind of reply from the
 * request's AmbaApi; resolve then decodes the UTF-8 JSON, and read builds the matching subclass.
 * Command replies go on to resolveCommand, which picks the Command from the reply's own msg_id.
 * Every failure path ends in read(null), so callers always get an object whose result code tells
 * success from failure.
 */
package com.hikvision.tachograph.signalling;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hikvision.tachograph.communication.AmbaApi;
import com.hikvision.tachograph.constant.AmbaConstant;
import com.hikvision.tachograph.device.File;
import com.hikvision.tachograph.device.OptionType;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * The kinds of replies, by msg_id, and how each is read into its business object.
 */
public enum Signalling {
    COMMAND,
    GET_OPTION,
    SET_OPTION,
    EVENT,
    GET_FILES;

    /**
     * The kind of replies to api; null for null.
     */
    @Nullable
    public static Signalling valueBy(@Nullable AmbaApi api) {
        if (api == null) {
            return null;
        }
        // The three file-list APIs share GET_FILES; any other API, unknown ones included, is read
        // as a command reply.
        switch (api) {
            case AMBA_NOTIFICATION:
                return EVENT;
            case AMBA_GET_SETTING:
                return GET_OPTION;
            case AMBA_SET_SETTING:
                return SET_OPTION;
            case AMBA_GET_MEDIA_FILE_LIST_NORMAL:
            case AMBA_GET_MEDIA_FILE_LIST_EVENT:
            case AMBA_GET_MEDIA_FILE_LIST_IMG:
                return GET_FILES;
            default:
                return COMMAND;
        }
    }

    /**
     * Reads a reply of this kind. Never throws: text that is no JSON object (e.g.
     * AmbaConstant.AMBA_SEND_FAIL) gives a failed object with result AMBA_SEND_FAILED.
     */
    @NonNull
    public BusinessSignalling resolve(@NonNull byte[] data) {
        JSONObject json;
        try {
            // If parsing throws, for example on text that is no JSON object, json is left null
            // instead of the error escaping.
            json = JSON.parseObject(new String(data, Charset.forName("UTF-8")));
        } catch (RuntimeException e) {
            json = null;
        }
        // A second call with null turns a shape error, such as a non-numeric rval, into the same
        // failed object that unreadable text gives.
        try {
            return read(json);
        } catch (RuntimeException e) {
            // A JSON object of another shape than expected.
            return read(null);
        }
    }

    @NonNull
    private BusinessSignalling read(@Nullable JSONObject json) {
        // fastjson's getIntValue gives 0 for a missing rval, so such a reply counts as success.
        int resultCode = json == null ? AmbaConstant.AMBA_SEND_FAILED : json.getIntValue("rval");
        switch (this) {
            case GET_OPTION:
            case SET_OPTION: {
                OptionType type = json == null ? null : OptionType.valueBy(json.getString("type"));
                String value = json == null ? null : json.getString("param");
                // The empty body makes an anonymous subclass because AbsOptionBO is abstract; get
                // and set replies share it.
                return new AbsOptionBO(resultCode, type, value) {
                };
            }
            case EVENT:
                return new NotificationEventBO(resultCode, json == null ? null : json.getString("type"));
            case GET_FILES:
                List<String> names = new ArrayList<>();
                // A missing listing gives an empty name list; for example, {"rval":0} resolves to
                // a FilesBO with code 0 and no names.
                JSONArray listing = json == null ? null : json.getJSONArray("listing");
                if (listing != null) {
                    for (int i = 0; i < listing.size(); i++) {
                        names.add(listing.getString(i));
                    }
                }
                return new FilesBO(resultCode, names);
            default:
                return resolveCommand(json, resultCode);
        }
    }

    @NonNull
    private static CommandBO resolveCommand(@Nullable JSONObject json, int resultCode) {
        // Reached only through read(null); this gives INVALID with the failed result code.
        if (json == null) {
            return new CommandBO(Command.INVALID, resultCode);
        }
        // The command comes from the reply's msg_id, not from this constant; an id that matches no
        // Command gives INVALID and a plain CommandBO.
        Command command = Command.valueBy(AmbaApi.valueBy(json.getIntValue("msg_id")));
        switch (command) {
            case START_SESSION:
                // A missing param reads as token 0.
                return new SessionBO(resultCode, json.getIntValue("param"));
            case GET_DIRECTORY_STRUCTURE:
                List<File> directories = new ArrayList<>();
                JSONArray listing = json.getJSONArray("listing");
                if (listing != null) {
                    for (int i = 0; i < listing.size(); i++) {
                        // A null entry makes the next line throw, and resolve then returns
                        // CommandBO(INVALID, AMBA_SEND_FAILED).
                        JSONObject directory = listing.getJSONObject(i);
                        directories.add(new File(File.Type.valueBy(directory.getString("type")),
                                directory.getString("path")));
                    }
                }
                return new DirectoryStructureBO(resultCode, directories);
            default:
                return new CommandBO(command, resultCode);
        }
    }
}
