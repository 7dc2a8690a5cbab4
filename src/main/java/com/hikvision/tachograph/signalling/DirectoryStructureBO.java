/*
 * Keeps the directory list that Signalling parsed from a GET_DIRECTORY_STRUCTURE reply, with the
 * command fixed to GET_DIRECTORY_STRUCTURE.
 */
package com.hikvision.tachograph.signalling;

import android.support.annotation.NonNull;

import com.hikvision.tachograph.device.File;

import java.util.List;

/**
 * Reply to GET_DIRECTORY_STRUCTURE: the directory of each kind of file.
 */
public class DirectoryStructureBO extends CommandBO {

    @NonNull
    private final List<File> mDirectoryList;

    /**
     * The list is stored as passed; an entry's type is null when its key matches no File.Type.
     */
    public DirectoryStructureBO(int resultCode, @NonNull List<File> directoryList) {
        super(Command.GET_DIRECTORY_STRUCTURE, resultCode);
        this.mDirectoryList = directoryList;
    }

    @NonNull
    public List<File> getDirectoryList() {
        return mDirectoryList;
    }
}
