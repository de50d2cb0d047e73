/*
 * Carries one video's metadata as mutable fields and lets it cross Parcel boundaries. CREATOR
 * hands each parcel to the package-private Parcel constructor, which reads back what writeToParcel
 * wrote. Equality uses only the numeric id. Fields that are not parceled, such as data, thumbnail,
 * durationText and resolution, must be filled in again on the receiving side.
 */
package com.syrivex.videoplayer.Utils.media.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoItem implements Parcelable
{
    /**
     * Android's parcel code looks up this public static field by name to rebuild items.
     * createFromParcel leaves all reading to the Parcel constructor, and newArray only allocates
     * an array of nulls of the requested size.
     */
    public static final Creator<VideoItem> CREATOR = new Creator<VideoItem>()
    {
        @Override
        public VideoItem createFromParcel(Parcel parcel)
        {
            return new VideoItem(parcel);
        }

        @Override
        public VideoItem[] newArray(int size)
        {
            return new VideoItem[size];
        }
    };
    private int width, height, orientation;
    private long id, createDate, modifiedDate, length, duration;
    /**
     * data is the only string here that starts as null rather than an empty string. The setters
     * accept null for any of them, so the empty defaults hold only until a setter overwrites them.
     */
    private String title = "", originalPath = "", mimeType = "", bucketId = "", bucketDisplayName = "", album = "", data, thumbnail = "";
    private double latitude, longitude;
    private int type;
    /**
     * The formatted duration shown in the lists, and the MediaStore resolution text.
     */
    private String durationText = "", resolution = "";

    public VideoItem()
    {
    }

    /**
     * Reads must match the order and types in writeToParcel exactly, or every later field is
     * misread. data, thumbnail, album, type, durationText and resolution are not parceled. After
     * a round trip they keep their defaults: null, "", "", 0, "" and "".
     */
    VideoItem(Parcel parcel)
    {
        id = parcel.readLong();
        title = parcel.readString();
        originalPath = parcel.readString();
        createDate = parcel.readLong();
        modifiedDate = parcel.readLong();
        mimeType = parcel.readString();
        bucketId = parcel.readString();
        bucketDisplayName = parcel.readString();
        width = parcel.readInt();
        height = parcel.readInt();
        latitude = parcel.readDouble();
        longitude = parcel.readDouble();
        orientation = parcel.readInt();
        length = parcel.readLong();
        duration = parcel.readLong();
    }

    public void setBucketId(String bucketId)
    {
        this.bucketId = bucketId;
    }

    public void setCreateDate(long create_date)
    {
        this.createDate = create_date;
    }

    public void setData(String data)
    {
        this.data = data;
    }

    public void setDuration(long duration)
    {
        this.duration = duration;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public void setLength(long length)
    {
        this.length = length;
    }

    public void setMimeType(String mime_type)
    {
        this.mimeType = mime_type;
    }

    public void setModifiedDate(long modified_date)
    {
        this.modifiedDate = modified_date;
    }

    public void setOriginalPath(String original_path)
    {
        this.originalPath = original_path;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public void setAlbum(String album)
    {
        this.album = album;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

    public void setDurationText(String durationText)
    {
        this.durationText = durationText;
    }

    public String getDurationText()
    {
        return durationText;
    }

    public void setResolution(String resolution)
    {
        this.resolution = resolution;
    }

    public String getResolution()
    {
        return resolution;
    }

    public String getTitle()
    {
        return title;
    }

    public long getCreateDate()
    {
        return createDate;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getBucketDisplayName()
    {
        return bucketDisplayName;
    }

    public String getData()
    {
        return data;
    }

    public long getDuration()
    {
        return duration;
    }

    /**
     * Returns 0 because only longs, ints, doubles and strings are written, with no file
     * descriptors.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Two items are equal when their ids match, even if the title, path or any other field
     * differs. A fresh item has id 0, so two items whose ids were never set compare equal.
     */
    @Override
    public boolean equals(Object obj)
    {
        return obj != null && obj instanceof VideoItem && ((VideoItem)obj).getId() == getId();
    }

    public int getHeight()
    {
        return height;
    }

    public long getId()
    {
        return id;
    }

    public long getLength()
    {
        return length;
    }

    public long getModifiedDate()
    {
        return modifiedDate;
    }

    public String getOriginalPath()
    {
        return originalPath;
    }

    public int getType()
    {
        return type;
    }

    public String getAlbum()
    {
        return album;
    }
    @Override
    public String toString()
    {
        // Leaves out album, data, thumbnail, type, durationText and resolution, so a logged item
        // can look the same as another that differs in those fields.
        return "Video{" + "id=" + id + ", title='" + title + '\'' + ", originalPath='" + originalPath + '\'' + ", createDate=" + createDate + ", modifiedDate=" + modifiedDate + ", mimeType='" + mimeType + '\'' + ", width=" + width + ", height=" + height + ", latitude=" + latitude + ", longitude=" + longitude + ", orientation=" + orientation + ", length=" + length + ", bucketId='" + bucketId + '\'' + ", bucketDisplayName='" + bucketDisplayName + '\'' + ", duration_'" + duration + '\''+ '}';
    }

    public int getWidth()
    {
        return width;
    }

    public void setThumbnail(String value) {
        thumbnail = value;
    }

    public void setBucketDisplayName(String value)
    {
        bucketDisplayName = value;
    }

    /**
     * Writes the fields in exactly the order the Parcel constructor reads them: id, title,
     * originalPath, both dates, mimeType, bucketId, bucketDisplayName, width, height, latitude,
     * longitude, orientation, length and duration. A new field needs its write here and its
     * matching read at the same position there, or every later field shifts. flags is ignored.
     * writeString also records null, so a null title comes back as null rather than as an empty
     * string.
     */
    @Override
    public void writeToParcel(Parcel parcel , int flags)
    {
        parcel.writeLong(id);
        parcel.writeString(title);
        parcel.writeString(originalPath);
        parcel.writeLong(createDate);
        parcel.writeLong(modifiedDate);
        parcel.writeString(mimeType);
        parcel.writeString(bucketId);
        parcel.writeString(bucketDisplayName);
        parcel.writeInt(width);
        parcel.writeInt(height);
        parcel.writeDouble(latitude);
        parcel.writeDouble(longitude);
        parcel.writeInt(orientation);
        parcel.writeLong(length);
        parcel.writeLong(duration);
    }
}
