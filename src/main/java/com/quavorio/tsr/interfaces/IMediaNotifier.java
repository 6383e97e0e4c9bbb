/*
 * Declares the listener that IMediaService.subscribeForMediaCallbacks takes: twenty-two methods,
 * each receiving one String. Eight are ...Update notifications, thirteen are ...Response replies
 * whose names mirror many IMediaService requests, and onHMIBrowseState has neither suffix.
 */
package com.quavorio.tsr.interfaces;

public interface IMediaNotifier {
	
	public void onPlayTimeUpdate( String response);

	public void onNowPlayingUpdate(String response);
	
	public void onTrackSessionUpdate(String response);	

	public void onPlayStateUpdate(String response);
	
	public void onPlayingFromFolderUpdate(String response);

	public void onRepeatStateUpdate(String response);
	
	public void onShuffleStateUpdate(String response);

	public void onGetAlbumArtResponse(String response);
	
	public void onGetItemsResponse(String response);

	public void onGetImageListResponse(String imageList);

	public void onGetImageCountResponse(String imageCount);

	public void onMediaGetPropertiesResponse(String imageList);
	
	public void onGetRecentlyPlayedListResponse(String response);

	public void onGetCurrentPreviewListResponse(String response);	

	public void onGoToPrevResponse(String response);

	public void onGoToRootResponse(String response);

	public void onGoToAudiosResponse(String response);
	
	public void onGoToVideosResponse(String response);

	public void onGetHMIBrowseStateResponse(String response);

	public void onSelectItemResponse(String response);
	
	public void onRecentlyPlayedListUpdate(String response);

	/**
	 * This is a separate method from onGetHMIBrowseStateResponse, so an implementer handles both.
	 */
	public void onHMIBrowseState(String response);	
	
}
