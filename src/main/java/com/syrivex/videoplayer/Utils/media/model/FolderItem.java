/*
 * Holds one folder's id, name, path and item count as plain mutable fields, with equality resting
 * on the id alone.
 */
package com.syrivex.videoplayer.Utils.media.model;

import android.text.TextUtils;

public class FolderItem
{
    private String id;

    private String name;

    private String path;

    private int count;

    public String getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getPath()
    {
        // A path never set, or set to null, reads back as an empty string; id and name have no
        // such guard and can return null.
        return path == null ? "" : path;
    }

    public int getCount()
    {
        return count;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Only the ids are compared, through TextUtils.equals, which counts two null ids as equal,
        // so two folders whose ids were never set match whatever their names or paths.
        if (obj != null && obj instanceof FolderItem)
            return TextUtils.equals(((FolderItem) obj).getId(), getId());

        return false;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setPath(String path)
    {
        this.path = path;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

}
