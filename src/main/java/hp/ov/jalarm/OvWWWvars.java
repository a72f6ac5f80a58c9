package hp.ov.jalarm;

// ---------------------------------------------------------------------
//
// Class - OvWWWvars
//
// ---------------------------------------------------------------------

public class OvWWWvars {

	// defaults and sizes and such
	public final static int 
	SIZE_FIELD_ID			=  16;
	public final static int 
	SIZE_C_VAL			= 504;
	public final static int 
	DEFAULT_MAXLOAD			=  20;

	// special errorcodes we are aware of
	public final static int		
	ERROR_INVALID_LOGIN		=   1,
	ERROR_NO_DB			=   2;

	// field and/or value data types 
	public final static int 
	INT_T				=   1,
	STRING_T			=   2,
	FLOAT_T				=   3,
	DATE_T				=   4,
	ENUM_T				=   5;

	public static String TYPE_INT    = "int";
	public static String TYPE_STRING = "string";
	public static String TYPE_DATE   = "date";
	public static String TYPE_FLOAT  = "float";
	public static String TYPE_ENUM   = "enum";

	public static String[] types = { "unknown type", TYPE_INT, TYPE_STRING, TYPE_FLOAT, TYPE_DATE, TYPE_ENUM };

	public final static char 
	PAD				= '\u0007'; 

	// separator of the strings in a PSI data block (ASCII BEL)
	public final static char 
	PAD_CHAR			= 0x7;

	public final static String 
	PAD_CHAR_S			= "" + PAD_CHAR;

	public final static String 
	SpecSeparator			= "|"; 		// separates fields specified in the CellSpec of a table	

	public final static String 
	WidthSeparator			= " "; 		// separates column widths specified in the WidthSpec of a table

	// color square image data

	public final static int

		RED_DOT    	 	= 0,
		ORANGE_DOT 		= 1,
		YELLOW_DOT 		= 2,
		CYAN_DOT   		= 3,
		GREEN_DOT  		= 4,
		BLUE_DOT   		= 5,
		BLACK_DOT		= 6,
		WHITE_DOT  		= 7,
		TAN_DOT    		= 8,
		BURNT_DOT  		= 9,
		BROWN_DOT  		= 10,
		SALMON_DOT 		= 11,
		GREY_DOT   		= 12,
		NO_DOT     		= 13;

	public static String IMG_PATH     = "/OvDocs/images/";

	public static String IMG_CRITICAL = IMG_PATH + "critical.gif";
	public static String IMG_MAJOR    = IMG_PATH + "major.gif";
	public static String IMG_MINOR    = IMG_PATH + "minor.gif";
	public static String IMG_WARNING  = IMG_PATH + "warning.gif";
	public static String IMG_NORMAL   = IMG_PATH + "normal.gif";
	public static String IMG_UNKNOWN  = IMG_PATH + "unknown.gif";
	public static String IMG_DISABLED = IMG_PATH + "disabled.gif";
	public static String IMG_UNMANAGED= IMG_PATH + "unmanaged.gif";
	public static String IMG_TESTING  = IMG_PATH + "testing.gif";
	public static String IMG_RESTRICTED = IMG_PATH + "restricted.gif";
	public static String IMG_OWNME    = IMG_PATH + "ownme.gif";
	public static String IMG_OWNOTHER = IMG_PATH + "ownother.gif";
	public static String IMG_BLANK    = IMG_PATH + "blank.gif";

	// image paths in the order of the *_DOT indices above

	public static String[] color_dots = { IMG_CRITICAL,
		IMG_MAJOR,
		IMG_MINOR,
		IMG_WARNING,
		IMG_NORMAL,
		IMG_UNKNOWN,
		IMG_DISABLED,
		IMG_UNMANAGED,
		IMG_TESTING,
		IMG_RESTRICTED,
		IMG_OWNME,
		IMG_OWNOTHER,
		IMG_BLANK
	};

}
