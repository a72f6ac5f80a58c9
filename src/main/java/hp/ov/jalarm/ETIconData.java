/*
 * Holds character-grid pictures for the outliner icons: each array is one image, each string one
 * row, and each character one pixel whose letter is interpreted by the code that turns these
 * arrays into images. The item and folder grids are 16 rows of 16 characters, and the two shortcut
 * grids are 9 by 9.
 */
package hp.ov.jalarm;

class ETIconData {
    static final String[] itemIconData = {
	"  ggggggggg     ", 
	" gwwwwwwwwbb    ",  
	" gwwwwwwwwbwb   ", 
	" gwwwwwwwwbbbb  ", 
	" gwwwwwwwwwwwb  ", 
	" gwbbbbbbbbbwb  ", 
	" gwwwwwwwwwwwb  ",
	" gwwwwwwwwwwwb  ", 
	" gwbbbbbbbbbwb  ", 
	" gwwwwwwwwwwwb  ", 
	" gwwwwwwwwwwwb  ",
	" gwbbbbbbbbbwb  ", 
	" gwwwwwwwwwwwb  ", 
	" gwwwwwwwwwwwb  ",
	" ggggggggggggb  ",  
	" bbbbbbbbbbbbb  ", 
    };
    /**
     * Refers to the very same array as itemIconData, so a selected item draws exactly like an
     * unselected one, and a change to an element of either shows in both.
     */
    static final String[] itemIconSelectedData = itemIconData;
    
    static final String[] folderClosedIconData = {
	"                ", 
	"     gggggg     ", 
	"    glylylyg    ", 
	"   glylylylygg  ", 
	"  glylylylylylgb", 
	"  gylylylylylygb", 
	"  gggggggggggggb",
	"  gwwwwwwwwwwwgb", 
	"  gwlylylylylygb", 
	"  gwylylylylylgb", 
	"  gwlylylylylygb",
	"  gwylylylylylgb", 
	"  gwlylylylylygb", 
	"   gggggggggggbb",
	"   bbbbbbbbbbbb ", 
	"                ", 
    };
    static final String[] folderOpenIconData = {
	"                ", 
	"     gggggg     ", 
	"    gwwwwwwg    ", 
	"  ggwlylylylgg  ", 
	" gwwlylylylylyg ", 
	" gwlylylylylylgb", 
	"gggggggggggylygb",
	"gwwwwwwwwwybylgb", 
	"gwlylylylylblygb", 
	" gwlylylylylbggb", 
  	" gwylylylylybggb", 
	"  gwylylylylgbgb", 
	"  gwlylylylygbgb", 
	"   gggggggggggbb", 
	"   bbbbbbbbbbbb ", 
	"                ", 
    };
    /**
     * Same 9 by 9 frame as shortcutCloseIconData, plus a vertical 'b' stroke in the middle column
     * of rows 2 to 6 that crosses the horizontal stroke in row 4 shared by both grids.
     */
    static final String[] shortcutOpenIconData = {
	" bbbbbbb ", 
	"bwwwwwwwb",  
	"bwwwbwwwb", 
	"bwwwbwwwb", 
	"bwbbbbbwb", 
	"bwwwbwwwb", 
	"bwwwbwwwb",
	"bwwwwwwwb",
	" bbbbbbb ",  
    };
    static final String[] shortcutCloseIconData = {
	" bbbbbbb ", 
	"bwwwwwwwb",  
	"bwwwwwwwb", 
	"bwwwwwwwb", 
	"bwbbbbbwb", 
	"bwwwwwwwb", 
	"bwwwwwwwb",
	"bwwwwwwwb",
	" bbbbbbb ",  
    };
}
