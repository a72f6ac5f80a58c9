/*
 * Tracks one page number and its load state, which moves from DIRTY to REQUESTED once a load is
 * asked for, then to LOADED once the data is in. isDirty still counts a requested page as dirty.
 * setDirty cannot move a requested page back to DIRTY, so only setValid ends a pending request.
 */
package hp.ov.jalarm;

class DataPage
{
  int page_number;

  static final int DIRTY     = 0;
  static final int REQUESTED = 1;
  static final int LOADED    = 2;

  int state;

  public DataPage(int i)
  {
    page_number = i;
    state = DIRTY;
  }

  public void setRequested()
  {
    state = REQUESTED;
  }

  public boolean isRequested()
  {
    return (state == REQUESTED);
  }

  public int getPageNumber()
  {
    return page_number;
  }

  public void setPageNumber(int i)
  {
    page_number = i;
  }

  public boolean isPageValid()
  {
    return (state == LOADED);
  }

  public void setValid()
  {
    state = LOADED;
  }

  public boolean isDirty()
  {
    return ((state == DIRTY) || (state == REQUESTED));
  }

  public void setDirty()
  {
    // a requested page stays requested until it has been reloaded
    if (state != REQUESTED)
      state = DIRTY;
  }

  public void printPage()
  {
    String state_string;
    switch (state)
    {
      case DIRTY:
        state_string = "DIRTY";
        break;
      case REQUESTED:
        state_string = "REQUESTED";
        break;
      // The only remaining state is LOADED, which prints as VALID.
      default:
        state_string = "VALID";
        break;
    }
    System.out.println("Page: [" + page_number + "] " + state_string);
  }
}
