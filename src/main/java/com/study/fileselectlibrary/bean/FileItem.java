/*
 * Holds one file or folder's name, path, size, modification time and two flags, and travels
 * between screens as a Parcelable. The parcel constructor must read fields in exactly the order
 * writeToParcel writes them. compareTo reads sortByTime only from the item it is called on, so
 * every item in one sorted list should carry the same setting.
 */
package com.study.fileselectlibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A file or folder shown by the picker and handed back to its caller under "file". Sorting puts
 * the newest first when sortByTime is set, else folders first and then names A-Z.
 */
public class FileItem implements Parcelable, Comparable<FileItem> {
    private String name;
    private String path;
    private long fileSize;
    private long lastModifyTime;
    /**
     * True for a file, false for a folder; it drives both the sort order and how the adapters draw
     * the row.
     */
    private boolean file;
    private boolean checked;
    /**
     * Read only by compareTo and with no getter, so it must be set on each item before sorting.
     */
    private boolean sortByTime;

    public FileItem() {
    }

    /**
     * Booleans travel as single bytes, written as 1 or 0, and any nonzero byte reads back as true.
     */
    protected FileItem(Parcel in) {
        name = in.readString();
        path = in.readString();
        fileSize = in.readLong();
        lastModifyTime = in.readLong();
        file = in.readByte() != 0;
        checked = in.readByte() != 0;
        sortByTime = in.readByte() != 0;
    }

    public static final Creator<FileItem> CREATOR = new Creator<FileItem>() {
        @Override
        public FileItem createFromParcel(Parcel in) {
            return new FileItem(in);
        }

        @Override
        public FileItem[] newArray(int size) {
            return new FileItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeLong(fileSize);
        dest.writeLong(lastModifyTime);
        dest.writeByte((byte) (file ? 1 : 0));
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeByte((byte) (sortByTime ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int compareTo(FileItem other) {
        if (sortByTime) {
            // The arguments are swapped to sort newest first. For times 200 on this item and 100
            // on the other, compare(100, 200) gives -1, so the item at 200 comes first.
            return Long.compare(other.lastModifyTime, lastModifyTime);
        }
        // Folders (file false) sort before files: a folder compared with a file returns -1.
        if (file != other.file) {
            return file ? 1 : -1;
        }
        // Within each group names compare ignoring case, so "apple" precedes "Banana"; a null name
        // on the item called throws NullPointerException.
        return name.compareToIgnoreCase(other.name);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public boolean isFile() {
        return file;
    }

    public void setFile(boolean file) {
        this.file = file;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setSortByTime(boolean sortByTime) {
        this.sortByTime = sortByTime;
    }
}
