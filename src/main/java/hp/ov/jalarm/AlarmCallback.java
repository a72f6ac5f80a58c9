package hp.ov.jalarm;

/**
 * What an AlarmAction may ask of the browser that started it.
 */
public interface AlarmCallback {

    public String getCategoryString();

    // the uuids of the selected alarms
    public String[] getSelectionList();

    // the values of field fid of the selected alarms
    public String[] getSelectionListFields(String fid);

    public int getEventCount();

    public void openURL(String url, String target);

    public ReadConfig getReadConfig();
}
