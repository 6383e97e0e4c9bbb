/*
 * Turns head-unit media notifications and responses into updates on one Media model, which is
 * fetched from GenericModel when the builder is constructed. Each public method is an entry point
 * for one kind of message. Some parse a raw JSON string, and others take an already-parsed
 * notification or list object. Missing sub-objects such as PlayState, PlayTime, Repeat or the
 * preview list are created on first use and then changed in place. The browse methods share state
 * through the model: loadTabsData sets the browse level to 2, and loadBrowseItems moves that level
 * by the pending browse operation and then resets the operation to 0, so the operation must be set
 * before the next item list arrives.
 */
package com.calsalor.visteon.databuilders;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.calsalor.common.enums.ListIconIndex;
import com.calsalor.managers.genericmodel.GenericModel;
import com.calsalor.models.harman.media.NowPlaying;
import com.calsalor.models.harman.media.PlayState;
import com.calsalor.models.harman.media.PlayTime;
import com.calsalor.models.harman.media.Random;
import com.calsalor.models.harman.media.Repeat;
import com.calsalor.models.harman.media.Song;
import com.calsalor.models.harman.media.TrackSession;
import com.calsalor.models.harman.media.TrackState;
import com.calsalor.models.tata.media.Item;
import com.calsalor.models.tata.media.Media;
import com.calsalor.models.tata.media.Tab;
import com.calsalor.models.visteon.response.initNotify.CurActvSrcFeatureAvailability;
import com.calsalor.models.visteon.response.initNotify.CurPictureviewerHmiState;
import com.calsalor.models.visteon.response.media.CurListInfo;
import com.calsalor.models.visteon.response.media.MediaOperationNotify;
import com.calsalor.models.visteon.response.media.NowPlayingList;
import com.calsalor.models.visteon.response.media.TrackList;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class VisteonMediaDataBuilder {
    /**
     * Fetched once in the constructor, and every method writes through this one reference.
     */
    private Media media;
    private Gson gson;

    public VisteonMediaDataBuilder() {
        gson = new Gson();
        media = GenericModel.getInstance().getMedia();
    }

    /**
     * The raw response is only checked for the key cur_actv_src_hmi_state, and every value is read
     * from the parsed notification object. The method returns true only when that key is present.
     * It returns false when the key is absent or the string is not valid JSON, because the
     * JSONException is caught here.
     */
    public boolean loadMediaGetPropertiesResponse(String response,MediaOperationNotify media_operation_notify) {
        boolean isReponseActive = false;
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("cur_actv_src_hmi_state")) {
                isReponseActive = true;
                // A newly created PlayState starts as "playing", so an unrecognised cur state
                // leaves it at "playing", while an existing PlayState keeps its previous state.
                if(media.getPlayState()==null) media.setPlayState(new PlayState("playing"));
                switch (media_operation_notify.getCurState()) {
                    case "playing": {
                        media.getPlayState().setState("playing");
                        break;
                    }
                    case "paused": {
                        media.getPlayState().setState("paused");
                        break;
                    }
                    // The head unit's state names are renamed to the model's names, and song,
                    // video and picture changes all count as playing.
                    case "fast_frwd_in_progress": {
                        media.getPlayState().setState("fastForward");
                        break;
                    }
                    case "fast_rewind_in_progress": {
                        media.getPlayState().setState("fastReverse");
                        break;
                    }
                    case "song_changed": {
                        media.getPlayState().setState("playing");
                        break;
                    }
                    case "video_changed": {
                        media.getPlayState().setState("playing");
                        break;
                    }
                    case "picture_changed": {
                        media.getPlayState().setState("playing");
                        break;
                    }
                    case "stopped": {
                        media.getPlayState().setState("stopped");
                        break;
                    }
                    default: {
                        break;
                    }
                }

                if(media.getNowPlaying()==null) media.setNowPlaying(new NowPlaying());
                // When a song name and a screen filename are both present, the filename is written
                // last, so the title ends up as the filename.
                if(media_operation_notify.getCurSongName()!=null)    media.getNowPlaying().setTitle(media_operation_notify.getCurSongName());
                if(media_operation_notify.getCurScreenFilename()!=null)    media.getNowPlaying().setTitle(media_operation_notify.getCurScreenFilename());
                if(media_operation_notify.getCurAlbumName()!=null)    media.getNowPlaying().setAlbum(media_operation_notify.getCurAlbumName());
                if(media_operation_notify.getCurAlbumArt()!=null)   media.getNowPlaying().setCurAlbumArt(media_operation_notify.getCurAlbumArt());
                if(media_operation_notify.getCurArtistName()!=null)    media.getNowPlaying().setArtist(media_operation_notify.getCurArtistName());
                if(media_operation_notify.getCurSongName()!=null)    media.getNowPlaying().setTitle(media_operation_notify.getCurSongName());
                if(media_operation_notify.getCurScreenFilename()!=null)    media.getNowPlaying().setTitle(media_operation_notify.getCurScreenFilename());
                // A folder icon value of 2 means playing from a folder. The previous icon is
                // checked after the next icon, so when both are present the previous icon decides.
                // For example, next 2 with previous 0 gives false.
                if(media_operation_notify.getNextFolderIcon()!=null)    media.getNowPlaying().setPlayingFromFolder(media_operation_notify.getNextFolderIcon()==2);
                if(media_operation_notify.getPreviousFolderIcon()!=null)    media.getNowPlaying().setPlayingFromFolder(media_operation_notify.getPreviousFolderIcon()==2);
                if(media_operation_notify.getNowPlayingTrackId()!=null)    media.getNowPlaying().setIndex(media_operation_notify.getNowPlayingTrackId());

                // Starting from 0,0 lets the duration and the elapsed time each be applied on
                // their own when only one of them is present.
                if(media.getPlayTime()==null) media.setPlayTime(new PlayTime(0,0));
                if(media_operation_notify.getTrackLength()!=null) media.getPlayTime().setDuration(media_operation_notify.getTrackLength());
                if(media_operation_notify.getElapsedTime()!=null) media.getPlayTime().setTime(media_operation_notify.getElapsedTime());

                // A shuffle state of 0 means shuffle over all tracks
                if(media_operation_notify.getShuffleState()!=null){
                    // Any value other than 0 gives "off", for example 1 gives "off".
                    if(media.getRandom()==null)
                        media.setRandom(new Random((media_operation_notify.getShuffleState()==0) ? "all" : "off"));
                    else
                        media.getRandom().setMode((media_operation_notify.getShuffleState()==0) ? "all" : "off");;
                }
                // The codes map as 0 to off, 1 to track and 2 to all. Any other code leaves the
                // mode unchanged, or "off" if the Repeat was just created.
                if(media_operation_notify.getRepeatState()!=null){
                    if(media.getRepeat()==null) media.setRepeat(new Repeat("off"));
                    switch (media_operation_notify.getRepeatState()){
                        case 0:{
                            media.getRepeat().setMode("off"); break;
                        }
                        case 2:{
                            media.getRepeat().setMode("all"); break;
                        }
                        case 1:{
                            media.getRepeat().setMode("track"); break;
                        }
                    }
                }
                // A total size of 0 keeps the previous TrackState instead of replacing it.
                if (media_operation_notify.getNowPlayingList() != null  && media_operation_notify.getNowPlayingList().getTotalListSize()!=0)
                    media.setTrackState(new TrackState(media_operation_notify.getNowPlayingList().getTotalListSize()));
                // The preview list is rebuilt from scratch whenever a now-playing list with an info
                // list is present.
                if (media_operation_notify.getNowPlayingList() != null && media_operation_notify.getNowPlayingList().getInfoArrayList() != null) {
                    if(media.getPreviewList()==null) media.setPreviewList(new ArrayList<Song>());
                    else media.getPreviewList().clear();
                    for(CurListInfo info : media_operation_notify.getNowPlayingList().getInfoArrayList()){
                        Song song = new Song();
                        // The type goes through getTypeFromListIconIndex, so icons without their
                        // own mapping become "song".
                        song.setType(getTypeFromListIconIndex(ListIconIndex.getListIconIndexFromValue(info.getUiListIconIdx())));
                        song.setName(info.getUiRecordName());
                        song.setIndex(info.getUiIndex());
                        song.setUiAbsoluteId(info.getUiAbsoluteId());
                        song.setUiDisplayId(info.getUiDisplayId());
                        media.getPreviewList().add(song);
                    }

                }

                // The gain names map as low to 1, mid to 2 and high to 3 on the Audio model. An
                // empty value or any other string leaves the current gain unchanged.
                if (!TextUtils.isEmpty(media_operation_notify.getAuxGainSetting())) {
                    switch (media_operation_notify.getAuxGainSetting()) {
                        case "low": {
                            GenericModel.getInstance().getAudio().setCurrentAuxGain(1);
                            break;
                        }
                        case "mid": {
                            GenericModel.getInstance().getAudio().setCurrentAuxGain(2);
                            break;
                        }
                        case "high": {
                            GenericModel.getInstance().getAudio().setCurrentAuxGain(3);
                            break;
                        }
                    }
                }

                // This is set on every response that carries the active-source key, whatever the
                // other fields hold.
                media.setUsbbrowseSupportOnAPP(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return isReponseActive;
    }
    /**
     * Returns the lowercase type name for browsable kinds. Play-all, all-tracks and every unlisted
     * icon map to "song".
     */
    private String getTypeFromListIconIndex(ListIconIndex indexFromValue) {
        String type="";
        switch (indexFromValue) {
            case UI_ICON_ALBUM: {
                type = "album";
                break;
            }
            case UI_ICON_GENRE: {
                type = "genre";
                break;
            }

            case UI_ICON_ARTIST: {
                type = "artist";
                break;
            }
            case UI_ICON_FOLDERS: {
                type = "folder";
                break;
            }
            case UI_ICON_PLAYLIST: {
                type = "playlist";
                break;
            }
            case UI_ICON_VIDEOS: {
                type = "videofile";
                break;
            }
            case UI_ICON_AUDIOBOOK: {
                type = "audiobook";
                break;
            }
            case UI_ICON_PODCASTS: {
                type = "podcast";
                break;
            }
            case UI_ICON_PLAYALL: {
                type = "song";
                break;
            }

            case UI_ICON_ALL_TRACKS: {
                type = "song";
                break;
            }
            default: {
                type = "song";
                break;
            }
        }
        return type;
    }

    /**
     * The track_list object is mapped by Gson into a NowPlayingList. The preview list is emptied
     * only after that object is found, so a response without track_list throws, is caught, and
     * leaves the old list in place. After a successful parse, the list stays empty when the size
     * is 0 or there are no entries.
     */
    public void loadGetCurrentPreviewListResponse(String res) {
        try {
            JSONObject jsonObject = new JSONObject(res);
            NowPlayingList nowPlayingList = gson.fromJson(jsonObject.getJSONObject("track_list").toString(), NowPlayingList.class);


            if(media.getPreviewList()==null) media.setPreviewList(new ArrayList<Song>());
            else media.getPreviewList().clear();

            if(nowPlayingList.getListSize()!=0 && nowPlayingList.getInfoArrayList()!=null){
                if(nowPlayingList.getInfoArrayList()!=null &&  (nowPlayingList.getInfoArrayList().get(0).getUiIndex() ==1 || nowPlayingList.getInfoArrayList().get(0).getUiIndex() ==0)){
                    media.getPreviewList().clear();
                }
                for(CurListInfo info : nowPlayingList.getInfoArrayList()){
                    Song song = new Song();
                    // The type stored here is the enum constant's string form, not the lowercase
                    // names that getTypeFromListIconIndex gives. Album and artist names are also
                    // copied here, which the properties response does not do.
                    song.setType(ListIconIndex.getListIconIndexFromValue(info.getUiListIconIdx()).toString());
                    song.setName(info.getUiRecordName());
                    song.setIndex(info.getUiIndex());
                    song.setUiAbsoluteId(info.getUiAbsoluteId());
                    song.setUiDisplayId(info.getUiDisplayId());
                    song.setUiAlbumName(info.getUiAlbumName());
                    song.setUiArtistName(info.getUiArtistName());
                    media.getPreviewList().add(song);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the same repeat code mapping as the properties response, and a null repeat state
     * changes nothing.
     */
    public void loadRepeatStateUpdate(String response,MediaOperationNotify media_operation_notify) {
        try {
            if (media_operation_notify.getRepeatState() != null) {

                if(media.getRepeat()==null) media.setRepeat(new Repeat("off"));
                switch (media_operation_notify.getRepeatState()){
                    case 0:{
                        media.getRepeat().setMode("off"); break;
                    }
                    case 2:{
                        media.getRepeat().setMode("all"); break;
                    }
                    case 1:{
                        media.getRepeat().setMode("track"); break;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Applies the same shuffle mapping as the properties response: 0 gives "all" and any other
     * value gives "off".
     */
    public void loadShuffleStateUpdate(String response,MediaOperationNotify media_operation_notify) {
        try {
            if (media_operation_notify.getShuffleState() != null) {
                if(media.getRandom()==null)
                    media.setRandom(new Random((media_operation_notify.getShuffleState()==0) ? "all" : "off"));
                else
                    media.getRandom().setMode((media_operation_notify.getShuffleState()==0) ? "all" : "off");;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Replaces the PlayState object on every call and stores the string exactly as given, without
     * the name mapping used for property responses.
     */
    public void loadPlayStateUpdate(String state) {
        media.setPlayState(new PlayState(state));
    }


    public void loadNowPlayingUpdate(String response) {
    }


    public void loadRecentlyPlayedListUpdate(String s) {
    }

    /**
     * The elapsed time is applied only when a PlayTime already exists. Until a properties response
     * has created one, these updates are dropped.
     */
    public void loadPlayTimeUpdate(String response,MediaOperationNotify media_operation_notify) {
        try {
            // Parsed only to reject malformed responses
            new JSONObject(response);
            if(media_operation_notify.getElapsedTime()!=null && media.getPlayTime()!=null){
                media.getPlayTime().setTime(media_operation_notify.getElapsedTime());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void loadTrackSessionUpdate(String response) {
        // Flags a change on the session, made on the first update.
        if(media.getTrackSession()==null) media.setTrackSession(new TrackSession());
        // The flag is set to true on every call, and nothing in this class clears it.
        media.getTrackSession().setSessionChange(true);
    }


    public void loadGetImageListResponse(String s) {
    }

    public void loadGetHMIBrowseStateResponse(String s) {

    }

    /**
     * The value of browse_hmi_state.cur_state is compared to hu_browse_started, ignoring case, and
     * any other value sets the flag to false. If the key is missing or the JSON is malformed, the
     * exception is caught and the previous flag stays.
     */
    public void loadHMIBrowseState(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            String browseHmiState = jsonObject.getJSONObject("browse_hmi_state").getString("cur_state");
            media.setHmiBrowseState(browseHmiState.equalsIgnoreCase("hu_browse_started"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * A null argument is ignored, so the previous availability is kept.
     */
    public void loadFeatureAvailabilityData(CurActvSrcFeatureAvailability curActvSrcFeatureAvailability) {
        try {
            if(curActvSrcFeatureAvailability!=null) {
                media.setCurActvSrcFeatureAvailability(curActvSrcFeatureAvailability);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one Tab per list entry and replaces the whole tab list. It then sets the browse level
     * to 2, which is the base that loadBrowseItems counts up and down from.
     */
    public void loadTabsData(TrackList trackList) {
        ArrayList<Tab> tabs = new ArrayList<>();
        for (CurListInfo curListInfo:trackList.getInfoArrayList()){
            Tab tab = new Tab();
            tab.setIndex(curListInfo.getUiIndex());
            tab.setType(curListInfo.getUiListIconIdx());
            tab.setName(curListInfo.getUiRecordName());
            tab.setUiAbsoluteId(curListInfo.getUiAbsoluteId());
            tab.setUiTrackValidity(curListInfo.getUiTrackValidity());
            tab.setUiDisplayId(curListInfo.getUiDisplayId());
            tabs.add(tab);
        }
        media.setTabsList(tabs);
        media.setBrowseLevel(2);
    }




    public void loadGetAlbumArtResponse(String s) {

    }
    public void loadSelectItemResponse(String s) {

    }

    public void loadGetImageCountResponse(String s) {

    }
    /**
     * The byte array is stored as passed, with no check on size or content.
     */
    public void loadAlbumArtData(byte[] bytes) {
        media.setAlbumArtData(bytes);
    }

    public void loadGetRecentlyPlayedListResponse(String s) {
    }

    /**
     * Every entry becomes an Item tagged with the browse level after the adjustment below. The
     * TrackState is replaced with the list's total size even when that size is 0. This differs
     * from the properties response, which skips a size of 0.
     */
    public void loadBrowseItems(TrackList trackList) {

        ArrayList<Item> items = new ArrayList<>();
        // 1 = browsing forward, 2 = browsing back
        switch (media.getBrowseOperation()){
            case 1:{
                media.setBrowseLevel(media.getBrowseLevel()+1);
                break;
            }
            case 2:{
                media.setBrowseLevel(media.getBrowseLevel()-1);
                break;
            }
            default:{
                break;
            }

        }
        for (CurListInfo curListInfo:trackList.getInfoArrayList()){
            Item item = new Item();
            item.setName(curListInfo.getUiRecordName());
            item.setIndex(curListInfo.getUiIndex());
            item.setAbsoluteId(curListInfo.getUiAbsoluteId());
            item.setBrowseLevel(media.getBrowseLevel());
            item.setListiconindex(curListInfo.getUiListIconIdx());
            item.setUiTrackValidity(curListInfo.getUiTrackValidity());
            item.setUiDisplayId(curListInfo.getUiDisplayId());
            // Album, genre, artist, folder, playlist, podcast and composer entries are marked
            // browsable, and videos, audiobooks, play-all, all-tracks lists and images are not.
            // Images get a null type, and unlisted icons keep the Item's default type and
            // browsable flag.
            switch (ListIconIndex.getListIconIndexFromValue(curListInfo.getUiListIconIdx())){
                case UI_ICON_ALBUM:{
                    item.setBrowsable(true);
                    item.setType("album");
                    break;
                }
                case UI_ICON_GENRE:{
                    item.setType("genre");
                    item.setBrowsable(true);
                    break;
                }

                case UI_ICON_ARTIST:{
                    item.setBrowsable(true);
                    item.setType("artist");
                    break;
                }
                case UI_ICON_FOLDERS:{
                    item.setBrowsable(true);
                    item.setType("folder");
                    break;
                }
                case UI_ICON_PLAYLIST:{
                    item.setBrowsable(true);
                    item.setType("playlist");
                    break;
                }
                case UI_ICON_VIDEOS:{
                    item.setBrowsable(false);
                    item.setType("videofile");
                    break;
                }
                case UI_ICON_AUDIOBOOK:{
                    item.setBrowsable(false);
                    item.setType("audiobook");
                    break;
                }
                case UI_ICON_PODCASTS:{
                    item.setBrowsable(true);
                    item.setType("podcast");
                    break;
                }
                case UI_ICON_PLAYALL:{
                    item.setBrowsable(false);
                    item.setType("Play All");
                    break;
                }

                case UI_ICON_ALL_TRACKS_LIST: {
                    item.setType("song");
                    item.setBrowsable(false);
                    break;
                }
                case UI_ICON_IMAGES:{
                    item.setBrowsable(false);
                    item.setType(null);
                    break;
                }
                case UI_ICON_COMPOSERS:{
                    item.setBrowsable(true);
                    item.setType("song");
                    break;
                }
                default:{
                    break;
                }
            }
            items.add(item);
        }
        media.setTrackState(new TrackState(trackList.getTotalListSize()));
        media.setBrowseItems(items);
        // The reset makes the next list keep this level unless a new operation is set first.
        media.setBrowseOperation(0);
    }

    public void loadPictureViewHmiState(CurPictureviewerHmiState pictureviewerHmiState) {
        // The state object is stored as given, including null.
        media.setCurPictureviewerHmiState(pictureviewerHmiState);
    }

    public void loadGoToVideosResponse(String s) {
    }

    public void loadGoToAudiosResponse(String s) {
    }

    public void loadGoToRootResponse(String s) {
    }

    public void loadGoToPrevResponse(String s) {
    }

    public void loadGetItemsResponse(String res) {
    }
}
