package hp.ov.jalarm;

/**
* IpcInfo describes an IPC channel,
* it takes a String name and Integer value pair.
*/
class IpcInfo
{
    public String name;
    public Integer value;
    public String valueString;
    
    /**
     * Creates the object from a name and value pair.
     */
    public IpcInfo(String name, Integer value)
    {
        this.name = name;
        this.value = value;
        // A null value leaves valueString null.
        if (value != null)
            this.valueString = value.toString();
    }
}
