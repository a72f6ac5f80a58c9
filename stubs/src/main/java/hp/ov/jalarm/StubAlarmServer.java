// Stand-in for the alarm server: its listener port (open sessions with pushed updates), its
// command port (one connection a request) and the spec's HTTP download, over an in-memory
// alarm store read from a data file. Server-side events are typed on standard input.
package hp.ov.jalarm;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class StubAlarmServer
{
    static final String BEL = "\007";

    ReadConfig rc;
    EventType et;
    Vector fields;
    String specText;
    int pageSize;
    String uuidFid, catFid, sevFid, ackFid, timeFid, dateFid;
    String ackYes = "Yes", ackNo = "No";
    String defSortFid;
    boolean defSortDesc;
    Hashtable enums = new Hashtable();		// enum id -> EnumType
    Hashtable enumNames = new Hashtable();	// enum id -> Vector of its value names, in spec order
    Hashtable filterItems = new Hashtable();	// filter id -> FilterItem
    String[] details = new String[14];		// alarm key of each detail line
    Vector categories = new Vector();
    Vector actions = new Vector();
    Vector alarms = new Vector();		// Hashtable per alarm: key -> value
    Hashtable byUuid = new Hashtable();
    String saveDir = "/tmp", spoolDir = "/tmp";
    Vector sessions = new Vector();
    ServerSocket[] sockets = new ServerSocket[3];
    int nextId = 1000, nextUuid = 1;
    boolean running;
    SimpleDateFormat dateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy");

    public StubAlarmServer(String specFile, String dataFile) throws IOException
    {
	specText = readFile(specFile);
	// the program's own parser reads the spec; the server acts on what it holds
	rc = new ReadConfig(new BufferedReader(new StringReader(specText)));
	et = (EventType) rc.getEventList().elementAt(0);
	fields = et.getFieldList();
	pageSize = et.getMaxLoadCount();
	for (int i = 0; i < fields.size(); i++) {
	    FieldItem fi = (FieldItem) fields.elementAt(i);
	    if (fi.isUUID()) uuidFid = fi.getFieldID();
	}
	Vector el = rc.getEnumList();
	for (int i = 0; i < el.size(); i++) {
	    EnumType e = (EnumType) el.elementAt(i);
	    Vector names = new Vector();
	    for (int j = 0; j < e.getEnumList().size(); j++)
		names.addElement(((EnumVal) e.getEnumList().elementAt(j)).getEnumName());
	    enums.put(e.getEnumID(), e);
	    enumNames.put(e.getEnumID(), names);
	}
	Vector fg = et.getFilterGroupList();
	for (int i = 0; i < fg.size(); i++) {
	    Vector items = ((FilterGroup) fg.elementAt(i)).getFilterItemList();
	    for (int j = 0; j < items.size(); j++)
		filterItems.put(((FilterItem) items.elementAt(j)).getFilterID(), items.elementAt(j));
	}
	Vector sg = et.getSortGroupList();
	if (sg.size() > 0 && ((SortGroup) sg.elementAt(0)).getSortItemList().size() > 0) {
	    SortItem si = (SortItem) ((SortGroup) sg.elementAt(0)).getSortItemList().elementAt(0);
	    defSortFid = si.getFieldID();
	    defSortDesc = si.getSortDirection().startsWith("desc");
	}
	readData(dataFile);
    }

    static String readFile(String name) throws IOException
    {
	BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(name), "UTF8"));
	StringBuffer sb = new StringBuffer();
	String line;
	while ((line = in.readLine()) != null) sb.append(line).append('\n');
	in.close();
	return sb.toString();
    }

    void readData(String file) throws IOException
    {
	StringTokenizer lines = new StringTokenizer(readFile(file), "\n");
	while (lines.hasMoreTokens()) {
	    String line = lines.nextToken().trim();
	    if (line.length() == 0 || line.startsWith("#")) continue;
	    int sp = line.indexOf(' ');
	    String key = (sp < 0) ? line : line.substring(0, sp);
	    String rest = (sp < 0) ? "" : line.substring(sp + 1).trim();
	    StringTokenizer st = new StringTokenizer(rest);
	    if (key.equals("field")) {
		String role = st.nextToken(), fid = st.nextToken();
		if (role.equals("category")) catFid = fid;
		else if (role.equals("severity")) sevFid = fid;
		else if (role.equals("time")) timeFid = fid;
		else if (role.equals("date")) dateFid = fid;
		else if (role.equals("ack")) {
		    ackFid = fid; ackYes = st.nextToken(); ackNo = st.nextToken();
		}
	    } else if (key.equals("details")) {
		for (int i = 0; i < 14 && st.hasMoreTokens(); i++) details[i] = st.nextToken();
	    } else if (key.equals("savedir")) saveDir = rest;
	    else if (key.equals("spooldir")) spoolDir = rest;
	    else if (key.equals("category")) categories.addElement(rest);
	    else if (key.equals("action")) actions.addElement(rest);
	    else if (key.equals("alarm")) addAlarm(parseAlarm(rest));
	}
    }

    // "key=value|key=value...": spec field ids plus detail keys and contrib; the rest is filled in
    Hashtable parseAlarm(String text)
    {
	Hashtable a = new Hashtable();
	StringTokenizer st = new StringTokenizer(text, "|");
	while (st.hasMoreTokens()) {
	    String kv = st.nextToken();
	    int eq = kv.indexOf('=');
	    if (eq > 0) a.put(kv.substring(0, eq).trim(), kv.substring(eq + 1).trim().replace('\007', ' '));
	}
	if (a.get(uuidFid) == null) a.put(uuidFid, "n" + (nextUuid++));
	if (ackFid != null && a.get(ackFid) == null) a.put(ackFid, ackNo);
	if (timeFid != null && a.get(timeFid) == null)
	    a.put(timeFid, "" + (System.currentTimeMillis() / 1000));
	if (dateFid != null && timeFid != null && a.get(dateFid) == null)
	    a.put(dateFid, dateFormat.format(new Date(Long.parseLong((String) a.get(timeFid)) * 1000)));
	for (int i = 0; i < fields.size(); i++) {
	    // an enum field must hold one of its values: the last one when none is given
	    Vector names = enumOf(((FieldItem) fields.elementAt(i)).getFieldID());
	    String fid = ((FieldItem) fields.elementAt(i)).getFieldID();
	    if (names != null && names.indexOf(a.get(fid)) < 0) a.put(fid, names.lastElement());
	}
	return a;
    }

    void addAlarm(Hashtable a)
    {
	alarms.addElement(a);
	byUuid.put(a.get(uuidFid), a);
	if (value(a, catFid).length() > 0 && !categories.contains(a.get(catFid)))
	    categories.addElement(a.get(catFid));
    }

    String enumIdOf(String fid)
    {
	for (int i = 0; i < fields.size(); i++) {
	    FieldItem fi = (FieldItem) fields.elementAt(i);
	    if (fi.getFieldID().equals(fid) && fi.getFieldType().startsWith("enum:"))
		return fi.getFieldType().substring(5);
	}
	return "";
    }

    Vector enumOf(String fid)
    {
	return (Vector) enumNames.get(enumIdOf(fid));
    }

    String value(Hashtable a, String key)
    {
	String v = (key == null) ? null : (String) a.get(key);
	return (v == null) ? "" : v;
    }

    // the field/value pairs of one row, in spec order
    String payload(String uuid)
    {
	Hashtable a = (Hashtable) byUuid.get(uuid);
	StringBuffer sb = new StringBuffer();
	for (int i = 0; i < fields.size(); i++) {
	    String fid = ((FieldItem) fields.elementAt(i)).getFieldID();
	    if (i > 0) sb.append(BEL);
	    sb.append(fid).append(BEL).append(value(a, fid));
	}
	return sb.toString();
    }

    //region Filters, status counts and sorting

    static boolean compare(String a, String b, int op)
    {
	int c;
	try {
	    long x = Long.parseLong(a.trim()), y = Long.parseLong(b.trim());
	    c = (x < y) ? -1 : ((x > y) ? 1 : 0);
	} catch (NumberFormatException e) {
	    c = a.compareTo(b);
	}
	switch (op) {
	    case FieldExpression.NE_OP: return c != 0;
	    case FieldExpression.LT_OP: return c < 0;
	    case FieldExpression.GT_OP: return c > 0;
	    case FieldExpression.LTE_OP: return c <= 0;
	    case FieldExpression.GTE_OP: return c >= 0;
	    default: return c == 0;
	}
    }

    static int opOf(String s)
    {
	if (s.equals("<")) return FieldExpression.LT_OP;
	if (s.equals("<=")) return FieldExpression.LTE_OP;
	if (s.equals(">")) return FieldExpression.GT_OP;
	if (s.equals(">=")) return FieldExpression.GTE_OP;
	if (s.equals("!=")) return FieldExpression.NE_OP;
	return FieldExpression.EQ_OP;
    }

    /**
     * Evaluates a spec expression on one alarm. Entry leaves take the user's value from the filter
     * message ("=text", "=choice", "=count" with list, "<op><time_t>"); with none they pass.
     */
    boolean eval(FieldExpression f, Hashtable a, String user, Vector list)
    {
	int op = f.get_optype();
	if (op == FieldExpression.AND_OP)
	    return eval(f.get_left(), a, user, list) && eval(f.get_right(), a, user, list);
	if (op == FieldExpression.OR_OP)
	    return eval(f.get_left(), a, user, list) || eval(f.get_right(), a, user, list);
	String v = value(a, f.getFieldID());
	if (f.entryType() == FieldExpression.NOTENTRY) return compare(v, f.get_value(), op);
	if (user == null) return true;
	String u = user.startsWith("=") ? user.substring(1) : user;
	switch (f.entryType()) {
	    case FieldExpression.ENTRYTEXT:	// the text is looked for in the field
		if (u.length() == 0) return true;
		boolean in = v.toLowerCase().indexOf(u.toLowerCase()) >= 0;
		return (op == FieldExpression.NE_OP) ? !in : in;
	    case FieldExpression.ENTRYDATE:	// the user's choice carries its own operator
		int n = 0;
		while (n < user.length() && "<>=!".indexOf(user.charAt(n)) >= 0) n++;
		return compare(v, user.substring(n), opOf(user.substring(0, n)));
	    case FieldExpression.ENTRYPULLDOWN:	// the spec's default choice restricts nothing
		return u.equals(f.get_value()) || compare(v, u, op);
	    case FieldExpression.ENTRYLIST:
		if (list == null || list.size() == 0) return true;
		return list.contains(v) != (op == FieldExpression.NE_OP);
	}
	return true;
    }

    /**
     * Groups are AND-ed. In a group an alarm is hidden by a cleared checkbox that matches it,
     * unless a checked one matches it too; every other widget must pass.
     */
    boolean passes(Session s, Hashtable a)
    {
	if (!s.category.equals(value(a, catFid))) return false;
	if (s.filter == null) return true;
	Vector fg = et.getFilterGroupList();
	for (int i = 0; i < fg.size(); i++) {
	    Vector items = ((FilterGroup) fg.elementAt(i)).getFilterItemList();
	    boolean cleared = false, checked = false;
	    for (int j = 0; j < items.size(); j++) {
		FilterItem fi = (FilterItem) items.elementAt(j);
		String v = (String) s.filter.get(fi.getFilterID());
		if (fi.getObjType() == FilterItem.SELECT_BOX) {
		    if (eval(fi.getFieldExpression(), a, null, null)) {
			if (v != null) checked = true; else cleared = true;
		    }
		} else if (v != null && !eval(fi.getFieldExpression(), a, v,
					       (Vector) s.lists.get(fi.getFilterID()))) {
		    return false;
		}
	    }
	    if (cleared && !checked) return false;
	}
	return true;
    }

    Object sortKey(Hashtable a, String fid)
    {
	if (fid.equals(dateFid) && timeFid != null) fid = timeFid;
	String v = value(a, fid);
	Vector names = enumOf(fid);
	if (names != null) return new Long(names.indexOf(v));
	try {
	    return new Long(Long.parseLong(v));
	} catch (NumberFormatException e) {
	    return v;
	}
    }

    int order(Hashtable a, Hashtable b, String fid, boolean desc)
    {
	int c = 0;
	if (fid != null) {
	    Object x = sortKey(a, fid), y = sortKey(b, fid);
	    c = (x.getClass() == y.getClass()) ? ((Comparable) x).compareTo(y)
					       : x.toString().compareTo(y.toString());
	}
	if (c == 0) c = value(a, uuidFid).compareTo(value(b, uuidFid));
	return desc ? -c : c;
    }

    // the uuids of a session's alarms, filtered and sorted
    Vector computeView(Session s)
    {
	Vector v = new Vector();
	for (int i = 0; i < alarms.size(); i++) {
	    Hashtable a = (Hashtable) alarms.elementAt(i);
	    if (!passes(s, a)) continue;
	    int k = v.size();
	    while (k > 0 && order((Hashtable) v.elementAt(k - 1), a, s.sortFid, s.sortDesc) > 0) k--;
	    v.insertElementAt(a, k);
	}
	for (int i = 0; i < v.size(); i++) v.setElementAt(value((Hashtable) v.elementAt(i), uuidFid), i);
	return v;
    }

    String statusCounts(Session s)
    {
	StringBuffer sb = new StringBuffer("4 ");
	Vector sg = et.getStatusGroupList();
	if (sg.size() == 0) return sb.toString();
	Vector items = ((StatusGroup) sg.elementAt(0)).getStatusItemList();
	Vector v = (s.view != null) ? s.view : computeView(s);
	for (int i = 0; i < items.size(); i++) {
	    FieldExpression fe = ((StatusItem) items.elementAt(i)).getFieldExpression();
	    int n = 0;
	    for (int j = 0; j < v.size(); j++)
		if (eval(fe, (Hashtable) byUuid.get(v.elementAt(j)), null, null)) n++;
	    if (i > 0) sb.append(BEL);
	    sb.append(n);
	}
	return sb.toString();
    }

    // each category with the colour of the worst severity among its alarms
    String categoryStatus()
    {
	Vector sev = enumOf(sevFid);
	EnumType st = (EnumType) enums.get(enumIdOf(sevFid));
	StringBuffer sb = new StringBuffer("27 " + categories.size() + " ");
	for (int i = 0; i < categories.size(); i++) {
	    String cat = (String) categories.elementAt(i);
	    int worst = -1;
	    for (int j = 0; j < alarms.size(); j++) {
		Hashtable a = (Hashtable) alarms.elementAt(j);
		int k = (sev == null) ? -1 : sev.indexOf(value(a, sevFid));
		if (cat.equals(value(a, catFid)) && k >= 0 && (worst < 0 || k < worst)) worst = k;
	    }
	    if (i > 0) sb.append(BEL);
	    sb.append(cat).append(BEL).append((worst < 0) ? "normal.gif"
		: ((EnumVal) st.getEnumList().elementAt(worst)).getColorID());
	}
	return sb.toString();
    }

    //endregion

    //region Changes pushed to the sessions

    /**
     * Brings every loaded browser up to date after the alarms in touched (uuids) changed, were
     * added or deleted: 29 for rows that leave (or move), 31 for rows that enter, 30 for rows that
     * stay; then its counts (4). Category sessions get the colours (27) when they change.
     */
    void changed(Vector touched)
    {
	for (int n = 0; n < sessions.size(); n++) {
	    Session s = (Session) sessions.elementAt(n);
	    if (!s.events) {
		s.sendCategories(false);
		continue;
	    }
	    if (s.view == null) continue;
	    Vector nv = computeView(s);
	    Vector kept = new Vector(), old = new Vector();
	    for (int i = 0; i < nv.size(); i++)
		if (s.view.contains(nv.elementAt(i))) kept.addElement(nv.elementAt(i));
	    for (int i = 0; i < s.view.size(); i++)
		if (nv.contains(s.view.elementAt(i))) old.addElement(s.view.elementAt(i));
	    boolean moved = !kept.equals(old);
	    for (int i = s.view.size() - 1; i >= 0; i--) {
		String u = (String) s.view.elementAt(i);
		if (!nv.contains(u) || (moved && touched.contains(u))) {
		    s.send("29 " + i + " " + u);
		    s.view.removeElementAt(i);
		    kept.removeElement(u);
		}
	    }
	    if (!kept.equals(s.view)) {		// the rest is out of order too: send it all again
		s.load();
		continue;
	    }
	    for (int i = 0; i < nv.size(); i++) {
		String u = (String) nv.elementAt(i);
		if (i >= s.view.size() || !s.view.elementAt(i).equals(u)) {
		    s.send("31 " + i + " " + payload(u));
		    s.view.insertElementAt(u, i);
		} else if (touched.contains(u)) {
		    s.send("30 " + i + " " + payload(u));
		}
	    }
	    s.sendStatus(false);
	}
    }

    // the alarms a command names: the given uuids, or the browser's whole list for "0"
    Vector chosen(String thId, Vector uuids)
    {
	if (uuids.size() == 1 && uuids.elementAt(0).equals("0")) {
	    Session s = session(thId);
	    return (s == null) ? new Vector() : (s.view != null ? (Vector) s.view.clone() : computeView(s));
	}
	Vector v = new Vector();
	for (int i = 0; i < uuids.size(); i++)
	    if (byUuid.get(uuids.elementAt(i)) != null) v.addElement(uuids.elementAt(i));
	return v;
    }

    Session session(String thId)
    {
	for (int i = 0; i < sessions.size(); i++)
	    if (((Session) sessions.elementAt(i)).thId.equals(thId)) return (Session) sessions.elementAt(i);
	return null;
    }

    void setField(Vector uuids, String fid, String v)
    {
	for (int i = 0; i < uuids.size(); i++) ((Hashtable) byUuid.get(uuids.elementAt(i))).put(fid, v);
	changed(uuids);
    }

    void toSessions(boolean events, String line)
    {
	for (int i = 0; i < sessions.size(); i++) {
	    Session s = (Session) sessions.elementAt(i);
	    if (s.events == events) s.send(line);
	}
    }

    //endregion

    //region Listener port: one session a connection

    class Session implements Runnable
    {
	Socket sock;
	Writer out;
	boolean events;
	String category, thId = "";
	Hashtable filter;		// filter id -> rest of its attribute ("" for a checked box)
	Hashtable lists = new Hashtable();	// entry-list filter id -> its values
	int pending;			// entry-list values still to come
	String sortFid = defSortFid;
	boolean sortDesc = defSortDesc;
	Vector view;			// the uuids as the client holds them; null before its first page
	String lastCategories, lastStatus;

	Session(Socket sock)
	{
	    this.sock = sock;
	}

	public void run()
	{
	    try {
		out = new OutputStreamWriter(sock.getOutputStream(), "UTF8");
		BufferedReader in = new BufferedReader(new InputStreamReader(sock.getInputStream(), "UTF8"));
		String line = in.readLine();
		if (line != null && register(line)) {
		    while ((line = in.readLine()) != null && handle(line.trim()))
			;
		}
	    } catch (IOException e) {
	    }
	    synchronized (StubAlarmServer.this) {
		sessions.removeElement(this);
	    }
	    close();
	}

	// the session id may hold colons: the keyword is looked for, the user is the last field
	boolean register(String line)
	{
	    int k = line.indexOf(":EVENTS:");
	    if (k >= 0) {
		events = true;
		String rest = line.substring(k + 8);
		category = (rest.lastIndexOf(':') < 0 ? rest : rest.substring(0, rest.lastIndexOf(':'))).trim();
	    } else if (line.indexOf(":CATEGORIES:") < 0) {
		System.out.println("stub: bad registration: " + line);
		return false;
	    }
	    synchronized (StubAlarmServer.this) {
		thId = "" + (nextId++);
		sessions.addElement(this);
		send("0:jalarmsrv:" + (events ? "EVENTS" : "CATEGORIES") + ":session:0:" + thId);
	    }
	    System.out.println("stub: session " + thId + (events ? " for " + category : " for the categories"));
	    return true;
	}

	boolean handle(String line)
	{
	    StringTokenizer st = new StringTokenizer(line);
	    if (!st.hasMoreTokens()) return true;
	    String code = st.nextToken();
	    synchronized (StubAlarmServer.this) {
		try {
		    if (code.equals("6")) {
			send("6");
			return false;
		    } else if (!events && code.equals("26")) {
			sendCategories(true);
		    } else if (events && code.equals("11")) {
			sendStatus(true);
		    } else if (events && code.equals("1")) {
			readFilter(st);
		    } else if (events && code.equals("39")) {
			Vector l = (Vector) lists.get(st.nextToken());
			if (l != null && st.hasMoreTokens()) l.addElement(st.nextToken("").trim());
			if (pending > 0 && --pending == 0) load();
		    } else if (events && code.equals("24")) {
			sendPage(Integer.parseInt(st.nextToken()));
		    } else if (events && code.equals("57")) {
			st.nextToken();
			sortDesc = st.nextToken().equals("1");
			sortFid = st.nextToken();
			load();
		    } else if (events && code.equals("37")) {
			String id = st.nextToken(), action = st.nextToken(), cmd = "";
			Vector al = et.getActionList();
			for (int i = 0; i < al.size(); i++)
			    if (((ActionItem) al.elementAt(i)).getActionID().equals(action))
				cmd = ((ActionItem) al.elementAt(i)).getActionString();
			System.out.println("stub: COMMAND action " + action + " (" + cmd + ") from " + id
					   + " for " + (st.hasMoreTokens() ? st.nextToken("").trim() : "no alarm"));
		    } else {
			System.out.println("stub: ignored on session " + thId + ": " + line);
		    }
		} catch (RuntimeException e) {
		    System.out.println("stub: bad message on session " + thId + ": " + line + " (" + e + ")");
		}
	    }
	    return true;
	}

	// "1 <page size> <count> <attr><BEL>...": entry-list values follow as "39 <id> <value>"
	void readFilter(StringTokenizer st)
	{
	    st.nextToken();
	    st.nextToken();
	    filter = new Hashtable();
	    lists.clear();
	    pending = 0;
	    StringTokenizer at = new StringTokenizer(st.hasMoreTokens() ? st.nextToken("") : "", BEL);
	    while (at.hasMoreTokens()) {
		String a = at.nextToken().trim(), id = null;
		for (java.util.Enumeration e = filterItems.keys(); e.hasMoreElements(); ) {
		    String f = (String) e.nextElement();
		    if (a.startsWith(f) && (a.length() == f.length() || "=<>!".indexOf(a.charAt(f.length())) >= 0)
			&& (id == null || f.length() > id.length())) id = f;
		}
		if (id == null) continue;
		filter.put(id, a.substring(id.length()));
		if (((FilterItem) filterItems.get(id)).getObjType() == FilterItem.ENTRY_LIST_BOX) {
		    lists.put(id, new Vector());
		    pending += Integer.parseInt(a.substring(id.length() + 1));
		}
	    }
	    if (pending == 0) load();
	}

	int pages()
	{
	    return Math.max(1, (view.size() + pageSize - 1) / pageSize);
	}

	// a (re)load: the grid is rebuilt from the last page
	void load()
	{
	    view = computeView(this);
	    send("32");
	    sendPage(pages());
	    sendStatus(false);
	}

	void sendPage(int p)
	{
	    if (view == null) view = computeView(this);
	    p = Math.max(1, Math.min(p, pages()));
	    int from = (p - 1) * pageSize, to = Math.min(view.size(), from + pageSize);
	    // widths in characters; the first pair is lost to the client's tokenizer
	    StringBuffer sb = new StringBuffer("2 " + (to - from) + " " + p + " " + pages() + " -" + BEL + "0");
	    for (int i = 0; i < fields.size(); i++) {
		FieldItem fi = (FieldItem) fields.elementAt(i);
		int w = fi.getFieldLabel().length();
		for (int j = 0; j < view.size(); j++)
		    w = Math.max(w, value((Hashtable) byUuid.get(view.elementAt(j)), fi.getFieldID()).length());
		sb.append(BEL + fi.getFieldID() + BEL + Math.max(4, Math.min(w, 40)));
	    }
	    send(sb.toString());
	    for (int i = from; i < to; i++) send("3 " + i + " " + payload((String) view.elementAt(i)));
	}

	void sendStatus(boolean always)
	{
	    String s = statusCounts(this);
	    if (always || !s.equals(lastStatus)) send(s);
	    lastStatus = s;
	}

	void sendCategories(boolean always)
	{
	    String s = categoryStatus();
	    if (always || !s.equals(lastCategories)) send(s);
	    lastCategories = s;
	}

	// lines end with a bare newline: the client's reader takes \r as a line of its own
	void send(String line)
	{
	    try {
		out.write(line + "\n");
		out.flush();
	    } catch (IOException e) {
		close();
	    }
	}

	void close()
	{
	    try {
		sock.close();
	    } catch (IOException e) {
	    }
	}
    }

    //endregion

    //region Command port: one request a connection

    // the uuids of the k "53 <uuid>" lines that follow a request
    static Vector selection(BufferedReader in, int k) throws IOException
    {
	Vector v = new Vector();
	for (int i = 0; i < k; i++) {
	    String line = in.readLine();
	    if (line == null) break;
	    StringTokenizer st = new StringTokenizer(line);
	    if (st.countTokens() >= 2 && st.nextToken().equals("53")) v.addElement(st.nextToken());
	}
	return v;
    }

    void serve(Socket sock) throws IOException
    {
	sock.setSoTimeout(10000);
	BufferedReader in = new BufferedReader(new InputStreamReader(sock.getInputStream(), "UTF8"));
	PrintWriter out = new PrintWriter(new OutputStreamWriter(sock.getOutputStream(), "UTF8"));
	String line;
	while ((line = in.readLine()) != null) {
	    StringTokenizer st = new StringTokenizer(line);
	    if (!st.hasMoreTokens()) continue;
	    String code = st.nextToken();
	    if (request(code, st, out)) break;		// answered: the client reads and closes
	    if (code.equals("46") || code.equals("47") || code.equals("25") || code.equals("45")) {
		String th = st.nextToken(), sel = code.endsWith("5") ? st.nextToken() : "1";
		int k = Integer.parseInt(st.nextToken());
		String arg = st.hasMoreTokens() ? st.nextToken("").trim() : "";
		Vector v = selection(in, k);
		synchronized (this) {
		    Vector uuids = chosen(th, sel.equals("0") ? session0() : v);
		    // an empty category or an unknown severity would break the client's lists and cells
		    if (code.equals("46") && arg.length() > 0) {
			if (!categories.contains(arg)) categories.addElement(arg);
			setField(uuids, catFid, arg);
			System.out.println("stub: category of " + uuids + " set to " + arg);
		    } else if (code.equals("47") && enumOf(sevFid).contains(arg)) {
			setField(uuids, sevFid, arg);
			System.out.println("stub: severity of " + uuids + " set to " + arg);
		    } else if (code.endsWith("5")) {
			write(code.equals("25"), arg, uuids);
		    }
		}
	    } else if (code.equals("54")) {
		String sel = st.nextToken();
		Vector v = selection(in, Integer.parseInt(st.nextToken()));
		System.out.println("stub: additional action '" + st.nextToken("").trim() + "' for "
				   + (sel.equals("0") ? "all alarms in the browser" : "" + v));
	    } else if (code.equals("39")) {
		String th = st.nextToken();
		System.out.println("stub: hilite" + st.nextToken("") + " (session " + th + ")");
	    } else if (code.equals("35") || code.equals("36") || code.equals("44")) {
		String th = st.nextToken();
		Vector v = new Vector();
		v.addElement(st.nextToken());
		synchronized (this) {
		    Vector uuids = chosen(th, v);
		    if (code.equals("35")) {
			for (int i = 0; i < uuids.size(); i++) {
			    alarms.removeElement(byUuid.remove(uuids.elementAt(i)));
			}
			changed(uuids);
		    } else {
			setField(uuids, ackFid, code.equals("36") ? ackYes : ackNo);
		    }
		    System.out.println("stub: " + (code.equals("35") ? "deleted " : (code.equals("36") ? "" : "un")
			+ "acknowledged ") + uuids + " (session " + th + ")");
		}
	    } else {
		System.out.println("stub: ignored on the command port: " + line);
	    }
	}
	out.flush();
	sock.close();
    }

    static Vector session0()
    {
	Vector v = new Vector();
	v.addElement("0");
	return v;
    }

    // the requests that get a reply; true when answered
    synchronized boolean request(String code, StringTokenizer st, PrintWriter out)
    {
	if (code.equals("41")) {
	    out.print(specText);
	} else if (code.equals("51")) {
	    out.print("52 " + categories.size() + "\n");
	    for (int i = 0; i < categories.size(); i++) out.print("59 " + categories.elementAt(i) + "\n");
	} else if (code.equals("55")) {
	    Vector sev = enumOf(sevFid);
	    out.print("56 " + sev.size() + "\n");
	    for (int i = 0; i < sev.size(); i++) out.print("58 " + sev.elementAt(i) + "\n");
	} else if (code.equals("48")) {
	    out.print("49 " + actions.size() + "\n");
	    for (int i = 0; i < actions.size(); i++) out.print("50 " + actions.elementAt(i) + "\n");
	} else if (code.equals("63")) {
	    out.print("64 " + saveDir + "\n");
	} else if (code.equals("33")) {
	    st.nextToken();
	    Hashtable a = (Hashtable) byUuid.get(st.nextToken());
	    for (int i = 0; i < 14; i++) {
		String v = (a == null) ? "" : value(a, details[i]);
		out.print("34 " + i + " " + (v.length() == 0 ? "-" : v) + "\n");
	    }
	} else if (code.equals("22")) {
	    st.nextToken();
	    String uuid = st.nextToken();
	    Vector rows = new Vector();
	    Hashtable a = (Hashtable) byUuid.get(uuid);
	    if (a != null) {
		rows.addElement("23 0 " + payload(uuid));
		StringTokenizer ct = new StringTokenizer(value(a, "contrib"), ",");
		while (ct.hasMoreTokens()) {
		    String c = ct.nextToken().trim();
		    int sl = c.indexOf('/');
		    String u = (sl < 0) ? c : c.substring(0, sl);
		    if (byUuid.get(u) != null)
			rows.addElement("23 " + ((sl < 0) ? "1" : c.substring(sl + 1)) + " " + payload(u));
		}
	    }
	    out.print("23 " + rows.size() + "\n");
	    for (int i = 0; i < rows.size(); i++) out.print(rows.elementAt(i) + "\n");
	} else {
	    return false;
	}
	return true;
    }

    // print (to a spool file named after the printer) or save (to the named file in the save dir)
    void write(boolean print, String name, Vector uuids)
    {
	File f;
	if (print) {
	    new File(spoolDir).mkdirs();
	    f = new File(spoolDir, (name.length() == 0 ? "default" : new File(name).getName()) + ".prn");
	} else {
	    new File(saveDir).mkdirs();
	    f = new File(saveDir, new File(name.length() == 0 ? "alarms.txt" : name).getName());
	}
	try {
	    PrintWriter w = new PrintWriter(new OutputStreamWriter(new FileOutputStream(f, print), "UTF8"));
	    for (int i = 0; i < fields.size(); i++)
		w.print((i > 0 ? "\t" : "") + ((FieldItem) fields.elementAt(i)).getFieldLabel());
	    w.println();
	    for (int j = 0; j < uuids.size(); j++) {
		Hashtable a = (Hashtable) byUuid.get(uuids.elementAt(j));
		for (int i = 0; i < fields.size(); i++)
		    w.print((i > 0 ? "\t" : "") + value(a, ((FieldItem) fields.elementAt(i)).getFieldID()));
		w.println();
	    }
	    w.close();
	    System.out.println("stub: " + (print ? "printed " : "saved ") + uuids.size() + " alarms to " + f);
	} catch (IOException e) {
	    System.out.println("stub: cannot write " + f + ": " + e);
	}
    }

    // the spec download of ReadConfig(): GET /cgi-bin/drive?specfiles=...
    void http(Socket sock) throws IOException
    {
	sock.setSoTimeout(10000);
	BufferedReader in = new BufferedReader(new InputStreamReader(sock.getInputStream(), "UTF8"));
	String req = in.readLine(), h;
	while ((h = in.readLine()) != null && h.length() > 0)
	    ;
	Writer out = new OutputStreamWriter(sock.getOutputStream(), "UTF8");
	// Any method, HEAD included, gets the spec as the body. An HTTP server sends no body in reply
	// to HEAD.
	if (req != null && req.indexOf(" /cgi-bin/drive?specfiles=") > 0)
	    out.write("HTTP/1.0 200 OK\r\nContent-Type: text/plain\r\n\r\n" + specText);
	else
	    out.write("HTTP/1.0 404 Not Found\r\n\r\n");
	out.flush();
	sock.close();
    }

    //endregion

    //region Start, typed commands, stop

    class Acceptor extends Thread
    {
	int kind;

	Acceptor(int kind)
	{
	    this.kind = kind;
	    setDaemon(true);
	}

	public void run()
	{
	    while (running) {
		try {
		    Socket s = sockets[kind].accept();
		    if (kind == 0) {
			Thread t = new Thread(new Session(s));
			t.setDaemon(true);
			t.start();
		    } else {
			try {
			    if (kind == 1) serve(s); else http(s);
			} catch (RuntimeException e) {
			    System.out.println("stub: bad request: " + e);
			    s.close();
			}
		    }
		} catch (IOException e) {
		    if (running) System.out.println("stub: " + e);
		}
	    }
	}
    }

    /**
     * Binds the listener, command and HTTP ports on loopback (0 = a free port, below 0 = none;
     * an HTTP port that cannot be bound is left out).
     */
    public void start(int listenerPort, int commandPort, int httpPort) throws IOException
    {
	int[] ports = { listenerPort, commandPort, httpPort };
	running = true;
	for (int i = 0; i < 3; i++) {
	    if (ports[i] < 0) continue;
	    try {
		sockets[i] = new ServerSocket(ports[i], 50, InetAddress.getLoopbackAddress());
	    } catch (IOException e) {
		if (i < 2) {
		    stop();
		    throw e;
		}
		System.out.println("stub: no HTTP spec download on port " + ports[i] + ": " + e);
		continue;
	    }
	    new Acceptor(i).start();
	}
    }

    public int getPort(int i)
    {
	return (sockets[i] == null) ? -1 : sockets[i].getLocalPort();
    }

    /**
     * new key=value|...   a new alarm (fields as in the data file)
     * popup line|line...  beep  loading  loaded   to every browser
     * open category[|type value|...]   asks the category window to open a browser
     * quit
     */
    public synchronized void command(String line)
    {
	line = line.trim();
	int sp = line.indexOf(' ');
	String cmd = (sp < 0) ? line : line.substring(0, sp);
	String rest = (sp < 0) ? "" : line.substring(sp + 1).trim();
	if (cmd.equals("new")) {
	    Hashtable a = parseAlarm(rest);
	    addAlarm(a);
	    Vector t = new Vector();
	    t.addElement(a.get(uuidFid));
	    changed(t);
	    System.out.println("stub: new alarm " + a.get(uuidFid));
	} else if (cmd.equals("popup") && rest.length() > 0) {
	    toSessions(true, "28 " + rest.replace('|', '\007'));
	} else if (cmd.equals("beep")) {
	    toSessions(true, "40");
	} else if (cmd.equals("loading")) {
	    toSessions(true, "42");
	} else if (cmd.equals("loaded")) {
	    toSessions(true, "43");
	} else if (cmd.equals("open") && rest.length() > 0 && rest.charAt(0) != '|') {
	    // each filter item is "<type> <value>": the category window reads exactly two tokens
	    StringTokenizer st = new StringTokenizer(rest, "|");
	    String cat = st.nextToken().trim();
	    Vector items = new Vector();
	    while (st.hasMoreTokens()) {
		StringTokenizer it = new StringTokenizer(st.nextToken());
		if (it.countTokens() != 2) {
		    System.out.println("stub: open <category>[|<type> <value>...]");
		    return;
		}
		items.addElement("39 " + it.nextToken() + " " + it.nextToken());
	    }
	    toSessions(false, "60 " + items.size() + " " + cat);
	    for (int i = 0; i < items.size(); i++) toSessions(false, (String) items.elementAt(i));
	} else if (cmd.equals("quit")) {
	    stop();
	} else if (cmd.length() > 0) {
	    System.out.println("stub: commands: new key=value|...  popup text|text...  beep  loading  loaded"
			       + "  open category[|type value...]  quit");
	}
    }

    // tells every session the server is closing (7) and closes everything
    public synchronized void stop()
    {
	running = false;
	for (int i = 0; i < sessions.size(); i++) {
	    Session s = (Session) sessions.elementAt(i);
	    s.send("7");
	    s.close();
	}
	sessions.removeAllElements();
	for (int i = 0; i < 3; i++) {
	    try {
		if (sockets[i] != null) sockets[i].close();
	    } catch (IOException e) {
	    }
	}
    }

    /**
     * StubAlarmServer <listener port> <command port> [<http port, 80> [<spec> [<alarm data>]]]
     * Reads commands from standard input; ends at its end or on quit.
     */
    public static void main(String[] args) throws IOException
    {
	if (args.length < 2) {
	    System.out.println("Usage: StubAlarmServer <listener port> <command port> [<http port> [<spec file> [<alarm data file>]]]");
	    System.exit(1);
	}
	StubAlarmServer s = new StubAlarmServer(args.length > 3 ? args[3] : "stubs/server/jalarm.spec",
						args.length > 4 ? args[4] : "stubs/server/alarms.dat");
	s.start(Integer.parseInt(args[0]), Integer.parseInt(args[1]),
		args.length > 2 ? Integer.parseInt(args[2]) : 80);
	System.out.println("stub: alarm server on ports " + s.getPort(0) + " (listener), " + s.getPort(1)
			   + " (command), " + s.getPort(2) + " (http); " + s.alarms.size() + " alarms");
	BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
	String line;
	while (s.running && (line = in.readLine()) != null) s.command(line);
	s.stop();
    }

    //endregion
}
