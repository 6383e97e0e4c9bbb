/*
 * Media-list record categories, each tied to a fixed integer code, with a static lookup that turns
 * a code back into its constant.
 */
package com.calsalor.common.enums;

public enum ListMediaCategory {
    UI_MC_RECORD_TYPE_FOLDERS (0),
    UI_MC_RECORD_TYPE_PLAYLISTS (1),
    UI_MC_RECORD_TYPE_ARTISTS (2),
    UI_MC_RECORD_TYPE_ALBUMS (3),
    UI_MC_RECORD_TYPE_GENRES (4),
    UI_MC_RECORD_TYPE_COMPOSERS (5),
    UI_MC_RECORD_TYPE_SONGS (6),
    UI_MC_RECORD_TYPE_VIDEOS (7),
    UI_MC_RECORD_TYPE_PODCASTS (8),
    UI_MC_RECORD_TYPE_FOLDERSNFILES (9),
    UI_MC_RECORD_TYPE_FOLDERSNFILESNPLAYLISTS (10),
    UI_MC_RECORD_TYPE_IMAGES (11),
    UI_MC_RECORD_TYPE_STATIONS   (12),
    UI_MC_RECORD_TYPE_AUDIOBOOKS (13),
    UI_MC_RECORD_TYPE_ROOT (14),
    UI_MC_RECORD_TYPE_PLAYALL (15),
    UI_MC_RECORD_TYPE_INVALID (255) ;

    private int value;

       ListMediaCategory(int  mode) {
        this.value = mode;
    }

    public int getValue() {
        return value;
    }



   /**
    * Scans values() in declaration order and returns the first constant whose code equals type. An
    * unknown code falls back to UI_MC_RECORD_TYPE_FOLDERS rather than INVALID: 200 yields FOLDERS,
    * while 255 yields UI_MC_RECORD_TYPE_INVALID.
    */
   public static ListMediaCategory getListMediaCategoryFromValue(int type)
   {
       ListMediaCategory obj;
       obj = UI_MC_RECORD_TYPE_FOLDERS;

       for(ListMediaCategory item : ListMediaCategory.values())
       {
           if(item.getValue() == type) {
               obj = item;
               break;
           }
       }
       return obj;
   }
}
