package com.calsalor.managers.interfaces;

import android.content.Context;

import com.calsalor.managers.callbacks.ITSRMediaReceiver;

/**
 * Unlike the tuner-free feature interfaces, subscribe here takes the receiver as an argument.
 */
public interface ITSRMedia {


    void subscribe(ITSRMediaReceiver mediaReceiver);

    void getMediaConfiguration() ;

    /**
     * To initiate a USB source with given path
     * @param sourcePath
     */
    void initialiseUSBConfig(String sourcePath);


    void closeVideo(String deviceId);

    void getHMIBrowseStatus();

    /**
     * Before launching image viewer, you should initialize the USB by using {@link #initialiseUSBConfig(String source)}
     * @param deviceId
     */
    void showImageOnHU(String deviceId, int fullScreen, int displayDuration, int startIndex, int slideShowMode, int slideShowType) ;

    /**
     * To navigate to next slide. To be used after to the image viewer has been launched using {@link #showImageOnHU(String deviceId, int fullScreen, int displayDuration, int startIndex, int slideShowMode, int slideShowType)}
     * @param deviceId
     */
    void onPictureViewerGotoNext(String deviceId);

    /**
     * To navigate to previous slide. To be used after the image viewer has been launched using {@link #showImageOnHU(String deviceId, int fullScreen, int displayDuration, int startIndex, int slideShowMode, int slideShowType)}
     * @param deviceId
     */
    void onPictureViewerGotoPrev(String deviceId);

    /**
     * To close the image viewer. To be used after the image viewer has been launched using {@link #showImageOnHU(String deviceId, int fullScreen, int displayDuration, int startIndex, int slideShowMode, int slideShowType)}
     * @param deviceId
     */
    void onPictureViewerClose(String deviceId);

    /**
     * To get image count of a given image viewer source
     * @param imageViewerSource
     */
    void getImageCount(int imageViewerSource);

    /**
     * To get list of images of any image viewer source. Images may be of any image viewer source including HDD
     * @param sourceType
     * @param startIndex
     * @param itemCount
     */
    void getImageList(int sourceType, int startIndex, int itemCount);

    /**
     * Takes an application context, an image-list flag and a browse category, rather than a device
     * id like the other browse calls.
     */
    void getTabsItem(Context applicationContext, boolean _imgTypeList, String _browsCategory);

    /**
     * To switch from the image viewer mode to the Video Player mode.
     * @param deviceId
     */
    void goToVideos(int deviceId);

    /**
     * To switch from the image viewer mode to the Audio Player mode.
     * @param deviceId
     */
    void goToAudios(int deviceId);

    /**
     * gets list of top level items. Please check {@link #getItems(String, int, int, int)}  for item level
     * @param deviceId
     * @param browseItem
     * @param itemCount
     * @param activateCategory
     */
    void browse(String deviceId, int browseItem, int itemCount, int activateCategory, int sortOrder, int deviceLocationType);

    /**
     * Called to select item at top level. After this call, the item associated with given index is moved one level up and its child items presented in browse are returned to the caller through {@link #getItems(String, int, int, int)}  call.
     * @param deviceId
     * @param file
     * @param deviceType
     * @param activateCategory
     * @param deviceLocation
     */
    void selectItem(String deviceId, int file, int deviceType, int activateCategory, int deviceLocation, int model);

    /**
     * gets list of child items. Please check {@link #browse(String, int, int, int, int, int)}  for top level
     * @param deviceId
     * @param browseItem
     * @param itemCount
     * @param itemLevelId
     */
    void getItems(String deviceId, int browseItem, int itemCount, int itemLevelId);

    /**
     * Works only from the device id, with no folder index passed, for this call and
     * previousFolder.
     */
    void nextFolder(String deviceId);

    void previousFolder(String deviceId);


    /**
     * To play/pause audio/video files from HDD/USB memory via Audio Player. To be called after the list of the items presented in the AudioPlayer is returned from {@link #getItems(String, int, int, int)} .
     * @param dataType
     * @param deviceId
     */
    void playPauseNowPlaying(String dataType, String deviceId);

    /**
     * Identifies the target by numeric media and device types instead of a device id.
     */
    void playAll(int mediaType, int deviceType);

    void nextTrack(String deviceId);

    void prevTrack(String deviceId);

    /**
     * Mode is passed as text here, and so are the repeat mode and shuffle state below.
     */
    void fastForward(String deviceId, String mode);

    void fastReverse(String deviceId, String mode);

    void repeat(String deviceId, String mode);

    void shuffle(String deviceId, String state);

    void goToPrev(String deviceId);

    /**
     * Sends a time value and a percentage together in one call.
     */
    void dragProgressBar(String deviceId, double time, int percentage);

    void endBrowsing(String deviceId);

    void playVideo(int selectedItem, String deviceId, int DeviceType, int userChoice);

    /**
     * The item is named by a string, with start index and offset passed as separate values.
     */
    void selectCurrentPreviewItem(String dataItem, int deviceType, int startIndex, int offset, int activateCommand);

    void getCurrentPreviewList(String targetDevID, int index, int offset);

    void selectRecentlyPlayedItem(String deviceId, int activateCategory);

    /**
     * Byte-array counterpart of onReceivedTPAData, for data that arrives as raw bytes rather than
     * a String.
     */
    void onReceivedTPABulkData(byte[] bytesData);

    /**
     * The device id is a string while the device type is numeric.
     */
    void getAlbumArt(String sDeviceId, int iDeviceType);

    void onReceivedTPAData(String result);
}
