package hp.ov.jalarm;

import java.util.Hashtable;

class FieldWidthInfo
{
    // widths are kept in a simple hash table keyed by field id

    class FieldData
    {
        public String id;
        public int width;

        public FieldData(String init_id, int init_width)
        {
            this.id = init_id;
            this.width = init_width;
        }
    }

    //region Private

    private Hashtable fields;

    private FieldData find(String fid)
    {
        return (FieldData) this.fields.get(fid);
    }

    //endregion Private

    //region Construction, etc.
    static final private int DefaultWidth = 10;

    public FieldWidthInfo()
    {
        this.fields = new Hashtable(10);
    }
    //endregion Construction, etc.

    //region Field Accessor Functions

    public void setWidth(String fid, int w)
    {
        FieldData fd = find(fid);
        if (fd == null) {
            fd = new FieldData(fid, w);
            this.fields.put(fid, fd);
        }
        if (fd.width != w) {
            fd.width = w;
        }
    }

    public int getWidth(String fid)
    {
        FieldData fd = find(fid);
        if (fd != null)
            return fd.width;
        // Ids never set get width 10.
        return DefaultWidth;
    }

    //endregion Field Accessor Functions
}
