/*
 * Turns media JSON messages from the head unit into state on the shared Media model from
 * GenericModel. Most handlers deserialize a payload with Gson and store the resulting object
 * directly. A few read a single key with org.json and ignore the message when that key is absent.
 * Browse handling ties two inputs together: loadTabsData builds the filtered tab list, and a later
 * level-1 browse result fills each matching tab's index and numeric type through getBrowseType.
 * Some handlers mutate sub-objects, such as track state and now playing, that an earlier handler
 * must already have stored.
 */
package com.calsalor.harman.databuilders;

import com.google.gson.Gson;
import com.calsalor.common.enums.HUVariant;
import com.calsalor.managers.genericmodel.GenericModel;
import com.calsalor.models.harman.media.BrowseItemsList;
import com.calsalor.models.harman.media.NowPlaying;
import com.calsalor.models.harman.media.PlayState;
import com.calsalor.models.harman.media.PlayTime;
import com.calsalor.models.harman.media.PreviewItemsList;
import com.calsalor.models.harman.media.Random;
import com.calsalor.models.harman.media.RecentlyPlayedItemsList;
import com.calsalor.models.harman.media.Repeat;
import com.calsalor.models.harman.media.TrackSession;
import com.calsalor.models.tata.media.GoToAudiosResponse;
import com.calsalor.models.tata.media.Media;
import com.calsalor.models.tata.media.Tab;
import com.calsalor.models.tata.media.TabsList;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HarmanMediaDataBuilder  {
    private Gson gson;
    private Media media;

    public HarmanMediaDataBuilder() {
        gson = new Gson();
        media = GenericModel.getInstance().getMedia();
    }

    /**
     * Reads the key "state", while loadHMIBrowseState reads "status"; both set the same
     * browse-state flag.
     */
    public void loadGetHMIBrowseStateResponse(String dataSnapshot) {
        try {
            JSONObject jsonObject = new JSONObject(dataSnapshot);
            if (jsonObject.has("state")) {
                media.setHmiBrowseState(jsonObject.getBoolean("state"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void loadGoToAudiosResponse(String responseData) {
        GoToAudiosResponse goToAudiosResponse = gson.fromJson(responseData, GoToAudiosResponse.class);
        media.setGoToAudiosResponses(goToAudiosResponse);
    }


    public void loadRepeatStateUpdate(String responseData) {
        Repeat repeat = gson.fromJson(responseData, Repeat.class);
        media.setRepeat(repeat);
    }

    public void loadShuffleStateUpdate(String responseData) {
        Random shuffle = gson.fromJson(responseData, Random.class);
        media.setRandom(shuffle);


    }

    public void loadNowPlayingUpdate(String responseData) {
        NowPlaying nowPlaying = gson.fromJson(responseData, NowPlaying.class);
        media.setNowPlaying(nowPlaying);
    }

    public void loadPlayStateUpdate(String responseData) {

        PlayState playState = gson.fromJson(responseData, PlayState.class);
        media.setPlayState(playState);

    }

    public void loadPlayTimeUpdate(String responseData) {
        PlayTime playTime = gson.fromJson(responseData, PlayTime.class);
        media.setPlayTime(playTime);

    }

    public void loadTrackSessionUpdate(String responseData) {
        TrackSession trackSession = gson.fromJson(responseData, TrackSession.class);
        media.setTrackSession(trackSession);
    }

    /**
     * Recently played entries become the media item list; a null Gson result for an empty payload
     * makes getItems throw.
     */
    public void loadRecentlyPlayedListUpdate(String responseData) {
        RecentlyPlayedItemsList recentlyPlayedItemsList = gson.fromJson(responseData, RecentlyPlayedItemsList.class);
        media.setItems(recentlyPlayedItemsList.getItems());
    }

    public void loadBrowseItems(String responseData) {
        BrowseItemsList browseItemsList = gson.fromJson(responseData, BrowseItemsList.class);
        // Results deeper than level 1 are filtered against the current selection; results that are
        // null, empty or at level 1 go to the else branch and are always stored.
        if (browseItemsList.getItems() != null && browseItemsList.getItems().size() != 0 && browseItemsList.getItems().get(0).getBrowseLevel() > 1) {
            // Compares the first item's type with the selected category minus its last character,
            // so a selection "albums" accepts items of type "album". The category must have at
            // least one character, and a null item type throws.
            if (browseItemsList.getItems() != null && browseItemsList.getItems().get(0).getType().equalsIgnoreCase(GenericModel.getInstance().getSelectedBrowsecategory().substring(0, GenericModel.getInstance().getSelectedBrowsecategory().length() - 1))) {
                // Items are known to be non-null in this branch, so each ternary here stores the
                // items list.
                media.setBrowseItems(browseItemsList.getItems() == null ? browseItemsList.getImages() : browseItemsList.getItems());
            } else if ( browseItemsList.getItems().get(0).getBrowseLevel() >=3) {
                media.setBrowseItems(browseItemsList.getItems() == null ? browseItemsList.getImages() : browseItemsList.getItems());
            }
            else if ( browseItemsList.getItems() != null && GenericModel.getInstance().getSelectedBrowsecategory().equalsIgnoreCase("folders"))
            {
                media.setBrowseItems(browseItemsList.getItems() == null ? browseItemsList.getImages() : browseItemsList.getItems());
            }
        } else {
            // Items may be null here, in which case the images list is stored instead; an empty
            // items list is stored as is.
            media.setBrowseItems(browseItemsList.getItems() == null ? browseItemsList.getImages() : browseItemsList.getItems());
        }

        if (browseItemsList.getItems() != null && browseItemsList.getItems().size() != 0) {
            // Only top-level results update the tabs, and only when loadTabsData has already
            // produced a non-empty list.
            if (browseItemsList.getItems().get(0).getBrowseLevel() == 1 && media.getTabsList() != null && media.getTabsList().size() != 0) {
                for (int i = 0; i < media.getTabsList().size(); i++) {
                    for (int j = 0; j < browseItemsList.getItems().size(); j++) {
                        // Names match ignoring case; if several items share a tab's name, the last
                        // one's index and type remain.
                        if ( media.getTabsList().get(i).getName().equalsIgnoreCase(browseItemsList.getItems().get(j).getName())) {

                                media.getTabsList().get(i).setIndex(browseItemsList.getItems().get(j).getIndex());

                                media.getTabsList().get(i).setType(getBrowseType(browseItemsList.getItems().get(j).getType()));

                        }
                    }
                }
            }
        }
    }

    /**
     * Maps a browse type name to its numeric code with case-sensitive matching: "albums" gives 4,
     * "album" gives 10, any unlisted name, including "Albums", falls to the default 11, and
     * "videofile" and "videofiles" both give 18. A null argument makes the switch throw
     * NullPointerException.
     */
    public int getBrowseType(String Type) {
        // "playlist" keeps this initial value
        int browseType = 16;
        switch (Type) {
            case "artists":
                browseType = 3;
                break;
            case "albums":
                browseType = 4;
                break;
            case "songs":
                browseType = 5;
                break;
            case "genres":
                browseType = 6;
                break;
            case "audiobooks":
                browseType = 7;
                break;
            case "podcasts":
                browseType = 8;
                break;
            case "artist":
                browseType = 9;
                break;
            case "album":
                browseType = 10;
                break;
            case "genre":
                browseType = 12;
                break;
            case "file":
                browseType = 13;
                break;
            case "folder":
                browseType = 14;
                break;
            case "audiobook":
                browseType = 15;
                break;
            case "podcast":
                browseType = 17;
                break;
            case "videofiles":
                browseType = 18;
                break;
            case "videofile":
                browseType = 18;
                break;
            case "folders":
                browseType = 19;
                break;
            case "playlists":
                browseType = 20;
                break;
            case "playlist":
                break;
            case "episode":
                browseType = 21;
                break;
            case "play All":
                browseType = 101;
                break;
            case "song" :
                browseType = 11;
                break;
            default:
                browseType = 11;
        }
        return browseType;
    }


    public void loadPreviewListUpdate(String responseData) {
        PreviewItemsList previewItemsList = gson.fromJson(responseData, PreviewItemsList.class);

        media.setPreviewList(previewItemsList.getItems());
    }

    public void loadGoToVideosResponse(String responseData) {
    }

    public void loadGoToPrevResponse(String responseData) {
    }

    public void loadGoToRootResponse(String responseData) {
    }

    public void loadSelectItemResponse(String responseData) {
    }


    /**
     * Returns true and copies the playback fields only when the payload carries a play state;
     * otherwise the shared model is untouched and false is returned. The local variable shadows
     * the field, so writes to the shared model go through this.
     */
    public boolean loadMediaGetPropertiesResponse(String responseData) {
        Media media = gson.fromJson(responseData, Media.class);
        if (media.getPlayState() != null) {
            this.media.setMsid(media.getMsid());
            this.media.setPlayState(media.getPlayState());
            this.media.setNowPlaying(media.getNowPlaying());
            this.media.setPlayTime(media.getPlayTime());
            this.media.setRandom(media.getRandom());
            this.media.setRepeat(media.getRepeat());
            this.media.setTrackState(media.getTrackState());
            return true;
        } else {
            return false;
        }
    }

    public void loadGetAlbumArtResponse(String responseData) {
        try {
            JSONObject jsonObject = new JSONObject(responseData);
            if (jsonObject.has("path")) {
                String imagePath = jsonObject.getString("path");
                media.setImagePath(imagePath);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void loadGetImageCountResponse(String responseData) {
    }

    public void loadGetImageListResponse(String responseData) {
    }

    public void loadGetCurrentPreviewListResponse(String responseData) {
    }

    public void loadGetItemsResponse(String responseData) {
    }

    public void loadGetRecentlyPlayedListResponse(String responseData) {
    }


    public void loadHMIBrowseState(String responseData) {
        try {
            JSONObject jsonObject = new JSONObject(responseData);
            if (jsonObject.has("status")) {
                boolean status = jsonObject.getBoolean("status");
                media.setHmiBrowseState(status);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void loadOnSelectItemResponse(String responseData) {
        try {
            JSONObject jsonObject = new JSONObject(responseData);
            if (jsonObject.has("count")) {
                int count = jsonObject.getInt("count");
                // Requires a track state stored earlier, for example by
                // loadMediaGetPropertiesResponse; otherwise NullPointerException escapes the
                // JSONException catch.
                media.getTrackState().setTotalTracks(count);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void loadPlayingFromFloderUpdate(String responseData) {
        try {
            JSONObject jsonObject = new JSONObject(responseData);
            if (jsonObject.has("playingFromFolder")) {
                boolean state = jsonObject.getBoolean("playingFromFolder");
                // Requires a now-playing object already stored; without it NullPointerException is
                // thrown and not caught here.
                media.getNowPlaying().setPlayingFromFolder(state);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces the tab list with a new filtered list: iPod sources keep tabs flagged as
     * iPod-supported, other sources keep USB-supported tabs. A payload without browse items makes
     * the loop throw.
     */
    public void loadTabsData(String responseData, boolean iPod) {
        TabsList tabsList = gson.fromJson(responseData, TabsList.class);
        ArrayList<Tab> filteredTabItems = new ArrayList<>();

        if (iPod) {
            for (Tab item : tabsList.getBrowseItems()) {
                if (item.isIsiPodSupported()) {
                    filteredTabItems.add(item);
                }
            }
        } else {
            for (Tab item : tabsList.getBrowseItems()) {
                if (item.isUsbSupported()) {
                    // On the X0_7_HIGH variant the tab named exactly "Pictures" is dropped; a name
                    // in other letter case would pass the filter.
                    if (GenericModel.getInstance().getHuVariant() == HUVariant.X0_7_HIGH) {
                        if (!item.getName().equals("Pictures")) {
                            filteredTabItems.add(item);
                        }
                    } else {
                        filteredTabItems.add(item);
                    }

                }
            }
        }
        // The Tab objects stored here are the ones loadBrowseItems later updates with index and
        // type.
        media.setTabsList(filteredTabItems);
    }
}
