/*
 * Runs the media browse screen as a chain of manager requests and MediaInfoEvent responses. Each
 * response reads the shared Media model and then either updates the BrowseFragmentView or sends
 * the next request: go-to-root leads to goToAudios or goToVideos, and those lead to selectItem or
 * getItems. selectCategory stores the tab's index, category type, browse type and uiAbsoluteId in
 * fields that later responses and loadMoreList reuse, so a tab must be selected before those run.
 * The VISTEON vendor follows a separate path in browse, in the audios response and in paging.
 */
package com.misavex.rca.presenters;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.misavex.rca.TSRApplication;
import com.misavex.rca.views.activities.TSRActivity;
import com.misavex.rca.views.interfaces.BrowseFragmentView;
import com.calsalor.common.enums.HUVendor;
import com.calsalor.managers.eventbus.MediaInfoEvent;
import com.calsalor.managers.genericmodel.GenericModel;
import com.calsalor.managers.interfaces.ITSRMedia;
import com.calsalor.models.tata.audio.Audio;
import com.calsalor.models.tata.media.Item;
import com.calsalor.models.tata.media.Media;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrowsePresenter extends Presenter {

    private BrowseFragmentView browseFragmentView;
    private ITSRMedia usbMediaAudioManager;
    private Audio audio;
    public Media media;
    private String headerName;
    /**
     * Set when the user picks or plays an item and cleared on go-to-prev; it decides whether the
     * next level stores a new header and whether now-playing closes the screen.
     */
    private boolean isSelected = false;
    private int index, browseType, categoryType, uiAbsoluteId, browseLevel;
    private boolean isIpodConnected;
    private Context context;

    /**
     * Header names keyed by browse level, so that going back to a level shows the name recorded
     * when that level was entered.
     */
    private HashMap<Integer, String> headerNamesMap = new HashMap<>();
    public int selectedPosition = 0;
    /**
     * Passed to showEmptyView; it starts at 3 and becomes 2 once a videos response arrives.
     */
    private int itemType = 3;


    public BrowsePresenter(
            BrowseFragmentView browseFragmentView,
            boolean isIpodConnected,
            Context context) {

        this.context = context;
        this.browseFragmentView = browseFragmentView;
        this.isIpodConnected = isIpodConnected;

        usbMediaAudioManager = TSRApplication.getInstance().getMediaManager();
        media = GenericModel.getInstance().getMedia();
        audio = GenericModel.getInstance().getAudio();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMediaInfoEvent(MediaInfoEvent event) {
        Log.d(getClass().getName(), "<<< onMediaInfoEvent >>> " + event.mediaCallback);
        switch (event.mediaCallback) {

            case ON_GO_TO_ROOT_RESPONSE:
                Log.d("AllTrackPresenter", "ON_GO_TO_ROOT_RESPONSE");
                // A browseType of 1 goes to audios; any other browse type goes to videos.
                if (browseType == 1)
                    usbMediaAudioManager.goToAudios(media.getMsid());
                else
                    usbMediaAudioManager.goToVideos(media.getMsid());
                break;
            case ON_GET_ITEMS_RESPONSE:
                ((TSRActivity) context).hideLoader();
                browseFragmentView.hideLoading();

                // An empty result shows the empty view for the current itemType and stops, leaving
                // browseLevel as it was.
                if (media == null || media.getBrowseItems().size() == 0) {
                    browseFragmentView.showEmptyView(itemType);
                    return;
                }

                // Example: if the first item is at level 3, isSelected is true and headerName is
                // "Rock", then map[3] becomes "Rock" and the tabs are hidden under that header. At
                // level 2 the tabs are shown with an empty header. At level 1 (browseType not 2)
                // the tab at selectedPosition is selected automatically. Any lower level shows the
                // empty view.
                browseLevel = media.getBrowseItems().get(0).getBrowseLevel();
                if (media != null && media.getBrowseItems().get(0).getBrowseLevel() >= 2) {
                    browseFragmentView.updateListView(media.getBrowseItems(), media.getTrackState().getTotalTracks());
                    if (browseLevel >= 3) {
                        // When this level was not reached by a selection, for example after going
                        // back, the header stored earlier for the level is reused.
                        if (isSelected)
                            headerNamesMap.put(browseLevel, headerName);
                        browseFragmentView.hideShowTabsAndHeader(false, headerNamesMap.get(browseLevel));
                    } else {
                        browseFragmentView.hideShowTabsAndHeader(true, "");
                    }
                } else if (browseType == 2) {
                    browseFragmentView.updateListView(media.getBrowseItems(), media.getTrackState().getTotalTracks());
                } else if (browseLevel == 1) {
                    usbMediaAudioManager.selectItem(audio.getCurActSrc(), media.getTabsList().get(selectedPosition).getIndex(), media.getTabsList().get(selectedPosition).getType(), uiAbsoluteId, 0, 0);
                    itemType = 3;
                } else {
                    browseFragmentView.showEmptyView(itemType);
                }

                break;
            case ON_GO_TO_AUDIOS_RESPONSE:
                // VISTEON selects the stored category straight away; other vendors ask for items
                // with the range arguments 1 and 11.
                if (TSRApplication.huVendor == HUVendor.VISTEON) {
                    usbMediaAudioManager.selectItem(audio.getCurActSrc(), index, categoryType, uiAbsoluteId, 0, 0);
                    itemType = 3;
                } else {
                    usbMediaAudioManager.getItems(audio.getCurActSrc(), 1, 11, media.getMsid());
                }
                break;

            case ON_TABS_UPDATED:
                browseFragmentView.updateTabsList(media.getTabsList(), selectedPosition);
                break;
            case ON_GET_IMAGE_LIST_RESPONSE:
                browseFragmentView.hideLoading();
                // An empty image list always uses empty-view type 1, whatever itemType holds.
                if (media.getBrowseItems().size() == 0) {
                    browseFragmentView.showEmptyView(1);
                    return;
                }
                browseFragmentView.updateListView(media.getBrowseItems(), media.getTrackState().getTotalTracks());
                break;

            case ON_GO_TO_VIDEOS_RESPONSE:
                // itemType is switched to 2 before the fetch, so a later empty result shows the
                // video empty view.
                itemType = 2;
                usbMediaAudioManager.getItems(audio.getCurActSrc(), 1, 10, media.getMsid());
                break;
            case ON_SELECT_ITEM_RESPONSE:
                ((TSRActivity) context).hideLoader();
                usbMediaAudioManager.getItems(audio.getCurActSrc(), 1, 10, media.getMsid());
                break;
            case ON_GET_IMAGE_COUNT_RESPONSE:
                usbMediaAudioManager.getImageList(1, 10, media.getMsid());
                break;

            case ON_NOW_PLAYING_RESPONSE:
                // Closes the screen only when the playback came from a selection made on this
                // screen.
                if (isSelected)
                    browseFragmentView.removeFragment();
                break;

            case ON_GO_TO_PREV_RESPONSE:
                // Clearing the flag makes the level reached by going back take its header from
                // headerNamesMap.
                isSelected = false;
                usbMediaAudioManager.getItems(audio.getCurActSrc(), 1, 10, media.getMsid());
                break;

            case ON_HMI_BROWSE_STATE_RESPONSE:
                if (media.isHmiBrowseState()) {
                    browseFragmentView.removeFragment();
                }
                break;
        }
    }

    public void endBrowsing() {
        usbMediaAudioManager.endBrowsing(audio.getCurActSrc());
    }

    /**
     * A tab change resets the list and sets the browse operation to 0. On VISTEON a forward change
     * only sends goToPrev and returns without calling selectCategory.
     */
    public void browse(int position, boolean back) {
        selectedPosition = position;
        browseFragmentView.clearList();
        media.setBrowseOperation(0);
        if (!back && TSRApplication.huVendor == HUVendor.VISTEON) {
            usbMediaAudioManager.goToPrev(audio.getCurActSrc());
            return;
        }
        selectCategory(position);
    }

    /**
     * Example: a tab with browseType 3 only asks for the image count. Any other tab is browsed
     * only when its uiTrackValidity is 0; otherwise the empty view is shown.
     */
    void selectCategory(int position) {
        index = media.getTabsList().get(position).getIndex();
        categoryType = media.getTabsList().get(position).getType();
        browseType = media.getTabsList().get(position).getBrowseType();
        uiAbsoluteId = media.getTabsList().get(position).getUiAbsoluteId();
        if (browseType == 3) {
            usbMediaAudioManager.getImageCount(media.getMsid());
        } else {
            if (media.getTabsList().get(position).getUiTrackValidity() == 0) {
                browseFragmentView.showLoading();
                usbMediaAudioManager.browse(audio.getCurActSrc(),
                        media.getMsid(),
                        media.getTabsList().get(position).getUiAbsoluteId(),
                        index,
                        categoryType,
                        media.getTabsList().get(position).getUiDisplayId()
                );
            } else {
                browseFragmentView.showEmptyView(itemType);
            }
        }
    }

    public void selectItem(
            int uiAbsoluteId,
            int uiTrackValidity,
            Item item,
            int browseLevel,
            int lastIndex,
            int itemType
    ) {
        // The uiAbsoluteId, browseLevel and itemType parameters hide the fields of the same name:
        // the parameters are passed to the manager, while the empty view uses the itemType field.
        isSelected = true;
        if (item.getUiTrackValidity() == 0) {
            usbMediaAudioManager.selectItem(audio.getCurActSrc(), uiAbsoluteId, uiTrackValidity, lastIndex, browseLevel, itemType);
        } else {
            browseFragmentView.showEmptyView(this.itemType);
        }
        // Stored so that the next ON_GET_ITEMS_RESPONSE can record it as the header of the new
        // level.
        headerName = item.getName();
        if (item.isBrowsable()) {
            browseFragmentView.clearList();
            media.setBrowseOperation(1);
            browseFragmentView.hideShowTabsAndHeader(!item.isBrowsable(), headerName);
            // Setting the level to 3 makes a back press go to the previous level instead of
            // closing the screen.
            this.browseLevel = 3;
        } else {
            browseFragmentView.clearList();
            // The loader is shown only when a selection request was actually sent.
            if (item.getUiTrackValidity() == 0)
                ((TSRActivity) context).showLoader();
        }
    }

    public void playVideo(
            int index,
            String Name,
            int lastIndex,
            int browseLevel
    ) {
        ((TSRActivity) context).showLoader();
        isSelected = true;
        usbMediaAudioManager.playVideo(index, Name, lastIndex, browseLevel);
    }

    public void playAll(int indexes, int type) {
        ((TSRActivity) context).showLoader();
        isSelected = true;
        usbMediaAudioManager.playAll(indexes, type);
    }

    public void loadMoreList(int startIndex, int endIndex) {
        media.setBrowseOperation(0);

        // A browseType of 3 pages through images; other types page through items.
        if (browseType == 3)
            usbMediaAudioManager.getImageList(startIndex, endIndex, media.getMsid());
        else {
            int startIndx = startIndex;
            if (TSRApplication.huVendor == HUVendor.VISTEON && media.getBrowseItems() != null && media.getBrowseItems().size() != 0) {
                // Example: if the last loaded item has uiDisplayId 19, paging on VISTEON starts at
                // 20, whatever startIndex was passed. An empty or null list keeps startIndex.
                startIndx = media.getBrowseItems().get(media.getBrowseItems().size() - 1).getUiDisplayId() + 1;
            }
            usbMediaAudioManager.getItems(audio.getCurActSrc(), startIndx, endIndex, media.getMsid());
        }
    }

    public void showImageOnHU(
            int uiAbsoluteId,
            int uiTrackValidity,
            Item item,
            int browseLevel,
            int lastIndex,
            int itemType
    ) {
        usbMediaAudioManager.showImageOnHU(audio.getCurActSrc(), uiAbsoluteId, uiTrackValidity, lastIndex, browseLevel, itemType);
        // The screen closes right after the request without waiting for a response.
        browseFragmentView.removeFragment();
    }

    public void goToPrevious() {
        usbMediaAudioManager.goToPrev(audio.getCurActSrc());
    }

    public void checkHMIBrowseState() {

        if (media.isHmiBrowseState()) {
            // Waits 1000 ms before closing; the Handler posts to the Looper of the thread that
            // calls this method.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    browseFragmentView.removeFragment();
                }
            }, 1000);
        }
    }

    public void checkBrowseLevelAndBackPressed() {
        // Order matters: a "usbvideo" source closes the video whatever the level. Otherwise, level
        // 3 or above goes to the previous level with browse operation 2, and any lower level
        // closes the screen.
        if (audio.getCurActSrc() != null && audio.getCurActSrc().equals("usbvideo")) {
            usbMediaAudioManager.closeVideo(audio.getCurActSrc());
        } else if (browseLevel >= 3) {
            browseFragmentView.clearList();
            media.setBrowseOperation(2);
            goToPrevious();
        } else {
            browseFragmentView.removeFragment();
        }
    }

    public void setIsIpodConnected(boolean isIpodConnected) {
        this.isIpodConnected = isIpodConnected;
    }

    public void getTabItems(Context mContext, boolean clear) {
        usbMediaAudioManager.getTabsItem(mContext, clear, audio.getCurActSrc());
    }

    private String getCurActvSrcFromCurrentSourceType(String type) {
        // "ipod" and "usbvideo" map to themselves; "usb" and any unknown type map to "usbaudio". A
        // null type would throw in the string switch.
        switch (type) {
            case "ipod":
                return "ipod";
            case "usb":
                return "usbaudio";
            case "usbvideo":
                return "usbvideo";
            default:
                return "usbaudio";
        }
    }
}
