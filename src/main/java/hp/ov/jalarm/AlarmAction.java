package hp.ov.jalarm;

/**
 * An action of the alarm browser. EventBrowser loads the class by the name the
 * spec gives, creates it and hands it the arguments and itself as the callback.
 */
public interface AlarmAction {

    /**
     * @param args  args[0] the alarm server host, args[1] the thread id,
     *              args[2..] the action's field values of one selected alarm
     * @param callback the browser that started the action
     */
    public void init(String[] args, AlarmCallback callback);
}
