package hp.ov.jalarm;

import java.util.Vector;

/**
 * The EventCache maintains references to DataPage pages used for efficient memory management.
 */
class EventCache {

    // Attributes
    public int page_size;
    /**
     * Holds DataPage objects; the page at index i is created with number i.
     */
    public Vector pages;
    private static final int NOT_FOUND = -1;
  
    /** uuid to find on the given page */
    private int uuidOnPage = NOT_FOUND;

    /** index of uuid on the page */
    private int uuidIndex = NOT_FOUND;

    /**
     * EventCache constructor
     * 
     * @param pc Number of pages in the cache.
     * @param ps Page size, or number of elements that fit into a page.
     */
    public EventCache(int pc, int ps) {
    	
		// ps must be nonzero, since every page computation divides by it.
		page_size = ps;

		pages = new Vector(pc);
		
		for (int i = 0; i < pc; i++) {
	    	pages.addElement(new DataPage(i));
		}
    }


    /**
     * Gets a page from the cache.  If the page number must expand the cache,
     * the cache is expanded up to the number.
     * 
     * @param page_number Number of the page to return.
     * @return  a DataPage object, or null if it could not be retrieved.
     */
    public DataPage getPage(int page_number) {
    	
		DataPage page = null;
		
		// If user is maxed out on page_number, increase the size of the cache.
		if (page_number >= getPageCount()) {
	    	// Passing (page_number + 1) * size events gives page_number + 2 pages, so the
	    	// requested index always exists. For example, page 3 with size 10 gives 40 events,
	    	// which is 5 pages.
	    	adjustCacheSize((page_number + 1) * getPageSize());
		}
	
		try {
	    	// A negative page_number ends up here and returns null.
	    	page = (DataPage)(pages.elementAt(page_number));
		} catch(Exception e) {
	    	System.out.println("Exception encountered while" + 
			      " attempting to retrieve page " + page_number + 
			      " from EventCache");
	    	System.out.println(e.toString());
	    	e.printStackTrace();
	    	page = null;
		}
    	return page;
    }
    
    /**
     * @return Number of elements that fit into a page.
     */
    public int getPageSize() {
		return page_size;
    }

    /**
     * @return Number of pages in the cache.
     */
    public int getPageCount() {
		return pages.size();
  }


    /**
     * Adjusts the size of the Cache based on the total number of 
     * events in the data set.<br>
     * 
     * If the number of events is larger than the cache can store, the cache 
     * is expanded with new pages.<br>
     * If it is smaller, then the Cache is shrunk to its minimum necessary size.
     * 
     * @param total_events Number of events in the data set.
     */
    protected void adjustCacheSize(int total_events) {
    	
		int pc = 0;
		// There is always one spare page: 20 events with size 10 gives 3 pages, and 0 events gives
		// 1.
		pc = (total_events / getPageSize()) + 1;
	
		if (pc >= getPageCount()) {
	    	while (pc > getPageCount()) {
				DataPage ep = new DataPage(getPageCount());
				pages.addElement(ep);
	    	}
		} else {
	    	// Shrinking drops the pages at the end, along with their contents.
	    	pages.setSize(pc);
	    	pages.trimToSize();
		}
	}
	
    /**
     * Updates the cache after a deletion.
     * 
     * @param index Index of deleted event.
     * @param new_total_events Total number of events after the deletion.
     */
    public void eventDeleted(int index, int new_total_events) {
    	
		adjustCacheSize(new_total_events);
	
		// Pages from the deleted index onward have shifted contents, so they are checked.
		int deletion_page = index / getPageSize();
		int page_count = getPageCount();
	
		// The count is read after the resize, so the loop never grows the cache.
		DataPage current_page = getPage(deletion_page);
	
		// Going from deletion_page to the end, a page is marked dirty
		// when the page after it is missing or not valid.
		for (int i = deletion_page; (i + 1) < page_count; i++) {
	    	DataPage next_page = getPage(i + 1);
		
	    	if (current_page != null && 
				(next_page == null || !next_page.isPageValid())) {
				current_page.setDirty();
			}
	
	    	current_page = next_page;
		}
    }

    /**
     * Updates the cache after an insertion.
     * 
     * @param index Index of inserted event.
     * @param new_total_events Total number of events after the insertion.
     */
    public void eventInserted(int index, int new_total_events) {
    	
		adjustCacheSize(new_total_events);

		int insertion_page = index / getPageSize();
		int page_count = getPageCount();
	
		// Walks backward from the last page because an insertion pushes events toward the end.
		DataPage current_page = getPage(page_count - 1);
	
		// Going from the end back to the insertion page, a page is marked
		// dirty when the page before it is missing or not valid.
		for (int i = page_count - 1; (i > insertion_page); i--) {
			DataPage before_page = getPage(i - 1);
		
			if (current_page != null && 
				(before_page == null || !before_page.isPageValid())) {
				current_page.setDirty();
			}
		
			current_page = before_page;
		}		
    }
  
    /**
     * For debugging, prints all pages in the cache.
     */
    public void printCache() {
    	
    	for (int i = 0; i < pages.size(); i++) 
    		((DataPage)pages.elementAt(i)).printPage();
    }
}
