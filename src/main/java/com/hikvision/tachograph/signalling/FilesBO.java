package com.hikvision.tachograph.signalling;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * Reply to a file list request: one page of names, newest first.
 */
public class FilesBO extends BusinessSignalling {

    @NonNull
    private final List<String> mFileNameList;

    public FilesBO(int resultCode, @NonNull List<String> fileNameList) {
        super(resultCode);
        this.mFileNameList = fileNameList;
    }

    @NonNull
    public List<String> getFileNameList() {
        return mFileNameList;
    }
}
