package com.calsalor.common.enums;

/**
 * Icons carry explicit int codes 0 to 13, and UI_ICON_INVALID is 255. getValue() returns that
 * code, not ordinal().
 */
public enum ListIconIndex {
    UI_ICON_FOLDERS (0),  // Icon refers to Folders
    UI_ICON_ALL_TRACKS (1),  // Icon refers to all tracks
    UI_ICON_ALL_TRACKS_LIST (2), // Icon refers to all tracks list
    UI_ICON_ALBUM (3), // Icon refers to one Album
    UI_ICON_PLAYLIST (4), // Icon refers to one Playlist
    UI_ICON_ARTIST (5), // Icon refers to one Artist / Group
    UI_ICON_GENRE  (6), // Icon refers to one Genre
    UI_ICON_VIDEOS (7),
    UI_ICON_IMAGES (8),
    UI_ICON_COMPOSERS (9),
    UI_ICON_PODCASTS (10),
    UI_ICON_AUDIOBOOK (11),
    UI_ICON_ITUNES_RADIO (12),
    UI_ICON_PLAYALL (13),
    UI_ICON_INVALID (255);   ;
    private int value;

    ListIconIndex(int  mode) {
        this.value = mode;
    }

    public int getValue() {
        return value;
    }

   /**
    * Linear search over values(). An unmatched code, e.g. 200, returns UI_ICON_ALL_TRACKS, not
    * UI_ICON_INVALID.
    */
   public static ListIconIndex getListIconIndexFromValue(int type)
   {
       ListIconIndex obj;
       obj = UI_ICON_ALL_TRACKS;

       for(ListIconIndex item : ListIconIndex.values())
       {
           if(item.getValue() == type) {
               obj = item;
               break;
           }
       }
       return obj;
   }
}
