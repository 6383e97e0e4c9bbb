/*
 * Declares media playback, browsing and image commands: one subscription taking an IMediaNotifier
 * and twenty-eight further methods. Every method returns an int, so list, count and browse
 * requests hand back no content directly. IMediaNotifier declares ...Response callbacks named
 * after many of them.
 */
package com.quavorio.tsr.interfaces;

public interface IMediaService {
	
	public int subscribeForMediaCallbacks(IMediaNotifier mListener);
	public int playPause();
	
	public int nextTrack();
	public int prevTrack();

	public int seekToTime(int seekTo_secs);
	
	/**
	 * Both fast-seek methods take their speed as a String, unlike the int arguments used
	 * elsewhere.
	 */
	public int fastForward(String speed);
	public int fastReverse(String speed);
	
	public int nextFolder();
	public int prevFolder();

	public int getItems(int selectedIndex, int startingItem, int numOfItems);
	public int selectItem(int selectedIndex, int itemIndex);

	public int getAlbumArt(int itemIndex);

	public int getImageList(int type, int startingLetter, int subType );
	public int getImageCount(int selectedIndex);

	public int getMediaProperties();

	public int showImageOnHU(int imageIndex);

	public int getRecentlyPlayedList();	
	/**
	 * Takes a start index and an offset, whereas getItems takes a starting item and an item count.
	 */
	public int getCurrentPreviewList(int startIndex, int offset);	
	
	public int selectRecentlyPlayedItem(int itemIndex);
	public int selectCurrentPreviewItem(int itemIndex);

	public int goToPrev();
	/**
	 * goToRoot, goToAudios and goToVideos each take a sourceIndex, while goToPrev takes none.
	 */
	public int goToRoot(int sourceIndex);
	public int goToAudios(int sourceIndex);	
	public int goToVideos(int sourceIndex);

	public int getHMIBrowseStatus();
	
	public int repeat();	
	public int shuffle();
	
	public int playVideo(int itemIndex);	
	public int playAll(int selectedIndex,int itemIndex);	

}
