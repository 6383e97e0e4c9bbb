/*
 * Streams the screen of an app-supplied Presentation to a remote display. create() builds an H.264
 * encoder, takes its input surface and renders a virtual display into it, and mirror() later shows
 * a Presentation subclass on that display. Each encoded buffer is copied out in the MediaCodec
 * callback, optionally prefixed with a 0x0A byte and a four-byte length, and written with
 * CConnection.writeBulk; a write result of -1 tears the session down. Touch points that come back
 * through eventReceived() are kept in a map and rebuilt into multi-pointer MotionEvents. The one
 * shared instance carries the session between calls, so create() must succeed before mirror() can
 * return true.
 */
package com.quavorio.smartlink.apptalk;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Presentation;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.view.Surface;
import android.view.WindowManager;

import com.quavorio.smartlink.ApptalkUtils;
import com.quavorio.smartlink.apptalk.mirroring.CHeadUnitMeta;
import com.quavorio.smartlink.apptalk.mirroring.CMirrorConfig;
import com.quavorio.smartlink.apptalk.mirroring.CMirroringClientMetaInf;
import com.quavorio.smartlink.apptalk.mirroring.exception.DeviceNotSupportedException;
import com.quavorio.smartlink.apptalk.mirroring.exception.InvalidObjectException;
import com.quavorio.smartlink.apptalk.mirroring.exception.VirtualDisplayNotCreatedException;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Holds at most one mirroring session: the encoder, its input surface, the virtual display that
 * draws into that surface, the presentation shown on it, and the connection that receives the
 * encoded bytes. create() replaces any earlier session by calling destroy() before it builds
 * anything new.
 */
public class CApptalkMirroring {

    private static final String TAG = "CApptalkMirroring";
    public static final String DISPLAY_NAME = "SmartlinkMirror";
    private static final String DEVICE_NOT_SUPPORTED_MESSAGE = "Android API level supported >19";
    static final String MIME_TYPE = "video/avc"; // H.264 Advanced Video
    static final int FPS = 20;
    static final int I_FRAME_INTERVAL = 1;
    /**
     * Passed as KEY_REPEAT_PREVIOUS_FRAME_AFTER, which makes the surface-fed encoder emit the
     * previous frame again when no new frame arrives in time, so the stream keeps flowing while
     * the screen is static.
     */
    static final int REPEAT_PREVIOUS_FRAME_AFTER_NANO_SEC = 100000;
    /**
     * DEFAULT_WIDTH, DEFAULT_HEIGHT and DEFAULT_DENSITY are used for each head-unit display value
     * that CHeadUnitMeta leaves null.
     */
    static final int DEFAULT_WIDTH = 800;
    static final int DEFAULT_HEIGHT = 480;
    static final int DEFAULT_DENSITY = 110;
    /**
     * Used when the mirror config reports a bit rate of zero or less.
     */
    static final int BIT_RATE = 1781760;
    /**
     * Lazily created by getInstance(); every session field below lives on this one object.
     */
    private static CApptalkMirroring mApptalkMirroring;
    private MediaCodec mEncoder;
    private VirtualDisplay mVirtualDisplay;
    private SmartlinkTransmittor mSmartlinkTransmittor;
    private CConnServer mConnServer;
    private CConnection mConnection;
    private Surface mSurface;
    /**
     * Holds one entry per touch key that is currently down, with the value being its last
     * coordinates; the map size is the pointer count of each built MotionEvent.
     */
    private HashMap<Integer, String> mTouchEvents;
    /**
     * Written from UI-thread runnables and read from the encoder callback and the touch path, so
     * it is volatile so that each thread sees a replaced or cleared presentation.
     */
    private volatile Presentation mPresentation;
    /**
     * Set only at the end of a successful mirror(); eventReceived() reads it to choose between
     * dispatching into the presentation and forwarding to the caller.
     */
    private CMirroringClientMetaInf mMetaInf;
    /**
     * When true, every packet written gets a five-byte header: the byte 0x0A followed by a
     * big-endian int holding the payload length.
     */
    private boolean packetSeparatorEnabled;
    /**
     * Codec-specific data taken from the latest output format; it is prepended to buffers flagged
     * as codec config.
     */
    private byte[] mH264CodecSpecificData = null;
    /**
     * Stays 20 until create() reaches the encoder setup, then holds the fps actually given to the
     * encoder.
     */
    private int decidedFPS = 20;

    public int getDecidedFPS() {
        return decidedFPS;
    }

    /**
     * ownerAct and meta keep the last arguments to mirror(), so that the delayed black-screen
     * check can call mirror() again and cleanUp() can reach the UI thread.
     */
    private Activity ownerAct;
    private CMirroringClientMetaInf meta;
    /**
     * Becomes true once the black-screen check has restarted mirroring, which blocks a second
     * restart and stops the small-packet counting until create() resets it.
     */
    private boolean isRestartAttempted;
    /**
     * Counts written packets of 40 bytes or less; reset by useCallbackLogic(), cleanUp(), the
     * restart path and the transmitter thread.
     */
    private int smallDataOutputCount;

    private CApptalkMirroring() {
        mTouchEvents = new HashMap<>();
    }

    public static CApptalkMirroring getInstance() {
        if (mApptalkMirroring == null) {
            Log.d(TAG, "mApptalkMirroring instance created");
            mApptalkMirroring = new CApptalkMirroring();
        }
        return mApptalkMirroring;
    }

    /**
     * Returns 0 on success, -1 when configure() fails with a recoverable CodecException, -2 for
     * any other IllegalStateException from configure(), and -3 when the input surface cannot be
     * made. It throws DeviceNotSupportedException with code -11 for an unrecoverable codec error
     * and -12 below Lollipop, and VirtualDisplayNotCreatedException when the encoder cannot be
     * created. mirrorConfig must be non-null.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    int create(Context applicationContext, CHeadUnitMeta headUnitMeta,
               CMirrorConfig mirrorConfig, CConnServer connServer, CConnection connection) throws VirtualDisplayNotCreatedException,
            DeviceNotSupportedException {

        Log.d(TAG, "Create called with data applicationContext" + applicationContext + "headUnitMeta="
                + headUnitMeta + "connServer=" + connServer + "connection=" + connection);
        // Runs before any argument check, so even a call rejected for a null connection first
        // tears down the earlier session.
        destroy();

        // An empty meta lets the getters below run; each of its dimensions that is null falls back
        // to the defaults.
        if (headUnitMeta == null) {
            headUnitMeta = new CHeadUnitMeta();
        }

        // Both the connection and the server must be non-null. The NullPointerException is thrown
        // rather than returned as a code, and it leaves the session already destroyed.
        if (connection != null) {
            mConnection = connection;
        } else {
            throw new NullPointerException("Connection cannot be null");
        }

        if (connServer != null) {
            mConnServer = connServer;
        } else {
            throw new NullPointerException("CConnServer (Connection Server) cannot be null");
        }

        Log.d(TAG, "Build.VERSION.SDK_INT=" + Build.VERSION.SDK_INT);
        // The callback API, CodecException and getOutputBuffer(int) used below all need Lollipop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // For example, a meta with width 1280, a null height and a null density gives a
            // 1280x480 display at density 110.
            int headunitWidth = headUnitMeta.getDisplayWidth() != null ?
                    headUnitMeta.getDisplayWidth() : DEFAULT_WIDTH;
            int headunitHeight = headUnitMeta.getDisplayHeight() != null ?
                    headUnitMeta.getDisplayHeight() : DEFAULT_HEIGHT;
            int headunitDensity = headUnitMeta.getDisplayDenstiy() != null ?
                    headUnitMeta.getDisplayDenstiy() : DEFAULT_DENSITY;
            // A bit rate or fps of zero or below selects BIT_RATE or FPS. For example,
            // getMirrorFps() returning 0 sets both fps and decidedFPS to 20.
            int bitrate = mirrorConfig.getMirrorBitRate() > 0 ?
                    mirrorConfig.getMirrorBitRate() : BIT_RATE;
            int fps = mirrorConfig.getMirrorFps() > 0 ? mirrorConfig.getMirrorFps() : FPS;
            decidedFPS = fps;
            // Only the value -9 selects the default interval of 1 second; any other value,
            // including 0 or a negative one, is passed to the encoder unchanged.
            int iframe = mirrorConfig.getMirrorIframe() != -9 ?
                    mirrorConfig.getMirrorIframe() : I_FRAME_INTERVAL;
            boolean enableProfile = mirrorConfig.isProfileEnabled();
            boolean enableLevel = mirrorConfig.isLevelEnabled();
            // profile and level reach the format only when their enable flags are set; otherwise
            // the branches below use Baseline and Level 3.1.
            int profile = mirrorConfig.getMirrorProfile() > 0 ?
                    mirrorConfig.getMirrorProfile() : MediaCodecInfo.CodecProfileLevel.AVCProfileHigh;
            int level = mirrorConfig.getMirrorLevel() > 0 ?
                    mirrorConfig.getMirrorLevel() : MediaCodecInfo.CodecProfileLevel.AVCLevel31;
            packetSeparatorEnabled = mirrorConfig.isPacketSeparatorEnabled();
            Log.d(TAG, " bitrate=" + bitrate + " fps=" + fps + " iframe=" + iframe +
                    " enableProfile=" + enableProfile + " enableLevel=" + enableLevel +
                    " profile=" + profile + " level==" + level + " separator: " + packetSeparatorEnabled);
            MediaFormat mediaFormat;
            try {
                mediaFormat = MediaFormat.createVideoFormat(MIME_TYPE, headunitWidth,
                        headunitHeight);
                mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
                mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, fps);
                // The encoder is fed from the surface created below, not from byte buffers, so the
                // surface color format is required.
                mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                        MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
                mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iframe);
                mediaFormat.setLong(MediaFormat.KEY_REPEAT_PREVIOUS_FRAME_AFTER, REPEAT_PREVIOUS_FRAME_AFTER_NANO_SEC);

                // For example, with enableProfile false and a configured profile of High, the
                // encoder still gets AVCProfileBaseline.
                if (enableProfile) {
                    Log.d(TAG, "setting profile from config");
                    mediaFormat.setInteger(MediaFormat.KEY_PROFILE, profile);
                } else {
                    Log.d(TAG, "setting base profile");
                    mediaFormat.setInteger(MediaFormat.KEY_PROFILE, MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline);
                }
                if (enableLevel) {
                    Log.d(TAG, "setting level from config");
                    mediaFormat.setInteger(MediaFormat.KEY_LEVEL, level);
                } else {
                    Log.d(TAG, "setting default level");
                    mediaFormat.setInteger(MediaFormat.KEY_LEVEL, MediaCodecInfo.CodecProfileLevel.AVCLevel31);
                }
                // IOException from here lands in the outer catch and becomes
                // VirtualDisplayNotCreatedException.
                mEncoder = MediaCodec.createEncoderByType(MIME_TYPE);
                try {
                    // No output surface and no crypto; the flag makes this codec an encoder.
                    mEncoder.configure(mediaFormat, null, null,
                            MediaCodec.CONFIGURE_FLAG_ENCODE);

                } catch (IllegalStateException ise) {
                    // The encoder is released because configure() failed, and the method returns
                    // without building a surface or display.
                    ise.printStackTrace();
                    try {
                        mEncoder.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // CodecException extends IllegalStateException, so it is told apart here;
                    // isRecoverable() decides between throwing the device error and returning -1.
                    if (ise instanceof MediaCodec.CodecException) {
                        MediaCodec.CodecException exception = (MediaCodec.CodecException) ise;
                        Log.e(TAG, "MCE: isRecoverable: " + exception.isRecoverable() + " isTransient: " + exception.isTransient());
                        if (!exception.isRecoverable()) {
                            throw new DeviceNotSupportedException(DEVICE_NOT_SUPPORTED_MESSAGE).setErrorCode(-11);
                        } else {
                            return -1;
                        }
                    } else {
                        return -2;
                    }
                }
                try {
                    // MediaCodec requires the input surface to be created after configure() and
                    // before start().
                    mSurface = mEncoder.createInputSurface();
                } catch (IllegalStateException ise) {
                    ise.printStackTrace();
                    try {
                        mEncoder.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.e(TAG, "Failed to create surface.");
                    return -3;
                }
                DisplayManager displayManager = (DisplayManager) applicationContext.getSystemService(Context.DISPLAY_SERVICE);
                // The display renders into the encoder's input surface, so whatever is drawn on it
                // becomes encoder input. The presentation flag lets Presentation windows be placed
                // on this display.
                mVirtualDisplay = displayManager.createVirtualDisplay(DISPLAY_NAME,
                        headunitWidth, headunitHeight, headunitDensity,
                        mSurface, DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION);

            } catch (IOException exception) {
                Log.d(TAG, "Exception in creation of the display");
                exception.printStackTrace();
                throw new VirtualDisplayNotCreatedException(exception);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Registers the output callback before start() so the codec runs in callback mode
                // from its first output buffer.
                useCallbackLogic();
                mEncoder.start();
            } else {
                // In this branch a SmartlinkTransmittor thread drains the encoder by polling
                // instead of the callback.
                mEncoder.start();
                mSmartlinkTransmittor = new SmartlinkTransmittor();
                mSmartlinkTransmittor.setRunning(true);
                mSmartlinkTransmittor.start();
            }
            // A new session may again restart once after a black-screen suspicion.
            isRestartAttempted = false;
        } else {
            Log.d(TAG, "Device is not compatible");
            throw new DeviceNotSupportedException(DEVICE_NOT_SUPPORTED_MESSAGE).setErrorCode(-12);
        }
        return 0;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    void destroy() {
        Log.d(TAG, "Destroy started");
        // With a transmitter thread, only clears the running flag; the thread finishes and cleans
        // up by itself. Otherwise the session is torn down here.
        if (mSmartlinkTransmittor != null)
            mSmartlinkTransmittor.setRunning(false);
        else
            cleanUp();
        Log.d(TAG, "Destroy ended");
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    void eventReceived(CServiceConnInterface connInf, long timeStamp, int action, int changedPointerID, int x, int y) {
        MotionEvent motionEvent;
        // On Oreo and later the key goes into the pointer-index bits. For example, key 2 with
        // changedPointerID ACTION_DOWN (0) gives 2 << 8 = 512, plus ACTION_POINTER_1_DOWN (5) =
        // 517, a pointer-down for index 2; with ACTION_UP (1) it gives 512 + 6 = 518.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            switch (action) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_CANCEL:
                    if (changedPointerID == MotionEvent.ACTION_DOWN) {
                        changedPointerID = action << 8;
                        changedPointerID = changedPointerID + MotionEvent.ACTION_POINTER_1_DOWN;
                    } else if (changedPointerID == MotionEvent.ACTION_UP) {
                        changedPointerID = action << 8;
                        changedPointerID = changedPointerID + MotionEvent.ACTION_POINTER_1_UP;
                    }
                    break;
                default:
                    break;
            }
        } else {
            // Before Oreo, fixed constants are used: key 1 maps to the POINTER_1 codes (index 0),
            // key 2 to POINTER_2 (index 1) and key 3 to POINTER_3 (index 2). Key 0 and any other
            // key keep changedPointerID unchanged, so 0 with ACTION_DOWN stays a plain
            // ACTION_DOWN.
            switch (action) {
                case MotionEvent.ACTION_UP:
                    if (changedPointerID == MotionEvent.ACTION_DOWN) {
                        changedPointerID = MotionEvent.ACTION_POINTER_1_DOWN;
                    } else if (changedPointerID == MotionEvent.ACTION_UP) {
                        changedPointerID = MotionEvent.ACTION_POINTER_1_UP;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (changedPointerID == MotionEvent.ACTION_DOWN) { //new pointer down
                        changedPointerID = MotionEvent.ACTION_POINTER_2_DOWN;
                    } else if (changedPointerID == MotionEvent.ACTION_UP) { //new pointer up
                        changedPointerID = MotionEvent.ACTION_POINTER_2_UP;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (changedPointerID == MotionEvent.ACTION_DOWN) {
                        changedPointerID = MotionEvent.ACTION_POINTER_3_DOWN;
                    } else if (changedPointerID == MotionEvent.ACTION_UP) {
                        changedPointerID = MotionEvent.ACTION_POINTER_3_UP;
                    }
                    break;
                default:
                    break;
            }
        }
        // pointer key -> "x$y"
        mTouchEvents.put(action, x + "$" + y);

        // put() above overwrites the entry for a key that is already down, so each key appears
        // once with its newest position, and both arrays are sized to the map.
        PointerProperties[] pointerProperties = new PointerProperties[mTouchEvents.size()];
        PointerCoords[] pointerCoords = new PointerCoords[mTouchEvents.size()];
        PointerProperties property;
        PointerCoords coord;
        int count = 0;
        // Array positions follow the map's iteration order, so a pointer's index in the event is
        // its place in that order, while its id is the key.
        for (Map.Entry<Integer, String> entry : mTouchEvents.entrySet()) {
            property = new PointerProperties();
            property.id = entry.getKey();
            property.toolType = MotionEvent.TOOL_TYPE_FINGER;
            pointerProperties[count] = property;
            coord = new PointerCoords();
            // The "x$y" value is split back into two numbers. For example, x = 120 and y = 45 were
            // stored as "120$45" and give coordinates 120.0 and 45.0.
            StringTokenizer s = new StringTokenizer(entry.getValue(), "$");
            coord.x = Float.parseFloat(s.nextToken());
            coord.y = Float.parseFloat(s.nextToken());
            coord.pressure = 1;
            coord.size = 1;
            count++;
            pointerCoords[count - 1] = coord;
        }
        // Down time and event time are both the current uptime. The trailing arguments are
        // metaState 0, buttonState 0, x and y precision 1, deviceId 0, edgeFlags 0, source 0 and
        // flags 0.
        motionEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                changedPointerID, mTouchEvents.size(), pointerProperties, pointerCoords, 0, 0, 1, 1, 0, 0, 0, 0);
        // The list covers every up code the two mappings above can produce, up to 0x306 for key 3
        // on Oreo and later. The event just built still contains the lifted pointer, and only
        // later events drop it.
        if (changedPointerID == MotionEvent.ACTION_UP || changedPointerID == MotionEvent.ACTION_POINTER_1_UP ||
                changedPointerID == MotionEvent.ACTION_POINTER_2_UP || changedPointerID == MotionEvent.ACTION_POINTER_3_UP ||
                changedPointerID == MotionEvent.ACTION_POINTER_UP + (3 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)) {
            mTouchEvents.remove(action);
        }

        // With no presentation, the map is still updated but the event is not delivered anywhere.
        if (mPresentation != null) {
            try {
                // With emulation on, the event is dispatched into the presentation on its owner
                // activity's UI thread; otherwise connInf receives it.
                if (mMetaInf.isEmulateMotionEvent()) {
                    mPresentation.getOwnerActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Log.d(TAG, "Dispatched touch event ##");
                                mPresentation.dispatchTouchEvent(motionEvent);
                            } catch (Exception e) {
                                if (mMetaInf != null) {
                                    Log.d(TAG, "metainf=" + mMetaInf.getPresentationClass() + "emulate=" + mMetaInf.isEmulateMotionEvent());
                                }
                                e.printStackTrace();
                            }
                        }
                    });
                } else { // dispatch to the next layer
                    Log.d(TAG, "dispatching to the next layer");
                    connInf.notifySecondaryScreenMotionEvent(motionEvent);
                }
            } catch (NullPointerException e) {
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @SuppressWarnings("unused")
    public boolean mirror(final Activity ownerActivity,
                          final CMirroringClientMetaInf metaInf) throws
            InvalidObjectException {
        boolean isPresentationChanged;
        try {
            this.ownerAct = ownerActivity;
            this.meta = metaInf;
            // Runs before the null checks, so a null ownerActivity ends here in the caught
            // NullPointerException and returns false.
            ownerActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Log.d(TAG, "ownerActivity=" + ownerActivity);
            Log.d(TAG, "metaInf=" + metaInf);
            Log.d(TAG, "mConnServer=" + mConnServer);
            Log.d(TAG, "mVirtualDisplay=" + mVirtualDisplay);
            if (mConnServer != null && mConnServer.isMirroringStarted() && mVirtualDisplay != null) {
                Log.d(TAG, "mConnServer.isMirroringStarted()=" + mConnServer.isMirroringStarted());
                final Class newPresentationClass;
                if (ownerActivity != null) {
                    if (metaInf != null) {
                        if (metaInf.getPresentationClass() != null) {
                            newPresentationClass = metaInf.getPresentationClass();

                            // A presentation of a different class is cancelled and replaced. One
                            // of the same class is kept, and the call returns false without
                            // touching mMetaInf.
                            if (mPresentation != null) {
                                Log.d(TAG, "mirror newPresentationClass" + newPresentationClass);
                                Log.d(TAG, "mirror mPresentation.getClass()" + mPresentation.getClass());
                                Log.d(TAG, "mPresentation.getClass().equals(newPresentationClass)" + mPresentation.getClass().equals(newPresentationClass));
                                if (!mPresentation.getClass().equals(newPresentationClass)) { //check the class name of the existing and new presentation and cancel existing if both are different
                                    try {
                                        mPresentation.cancel();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    mPresentation = null;
                                    isPresentationChanged = true;
                                } else {
                                    Log.d(TAG, "mirror newPresentationClass" + newPresentationClass);
                                    return false;
                                }
                            } else {
                                isPresentationChanged = true;
                            }
                            if (isPresentationChanged) {
                                // Presentation windows must be built and shown on the UI thread.
                                // The method returns true before this runnable runs unless the
                                // caller is already on that thread, where runOnUiThread runs it at
                                // once.
                                ownerActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // getConstructor finds only public constructors, so
                                            // the class needs a public (Context, Display)
                                            // constructor.
                                            Constructor contructor = newPresentationClass.getConstructor(new Class[]{Context.class, Display.class});
                                            // The activity is the outer context and the display is
                                            // the virtual display that renders into the encoder
                                            // surface.
                                            Object object = contructor.newInstance(ownerActivity /*outerContext*/, mVirtualDisplay.getDisplay());
                                            if (object instanceof Presentation) {
                                                Log.d(TAG, "run: presentation :: " + mPresentation);
                                                // Another scheduled run may have installed a
                                                // presentation in the meantime, so it is cancelled
                                                // before being replaced.
                                                if (mPresentation != null) {
                                                    mPresentation.cancel();
                                                    mPresentation = null;
                                                }
                                                mPresentation = (Presentation) object;
                                                mPresentation.setOwnerActivity(ownerActivity);
                                                WindowManager.LayoutParams attributes = mPresentation.getWindow().getAttributes();
                                                // Apps cannot use TYPE_SYSTEM_ALERT from Android O
                                                // on, where TYPE_APPLICATION_OVERLAY replaces it.
                                                // Both need the overlay permission. From Android S
                                                // on, the presentation keeps its window context's type.
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                                                    attributes.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                                                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                                    attributes.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                                                }
                                                Log.d(TAG, "Window TYPE set to: " + attributes.type);
                                                mPresentation.getWindow().setAttributes(attributes);
                                                mPresentation.show();
                                                // The Handler is made on the UI thread, so the check
                                                // runs there 2 seconds after show(). For example, 25
                                                // small packets with no earlier restart cancel the
                                                // presentation and call mirror() again; because
                                                // mPresentation is then null, it schedules a fresh
                                                // presentation of the same class.
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Many small encoder outputs suggest a black screen; restart once
                                                        if ((smallDataOutputCount > 20) && !isRestartAttempted) {
                                                            Log.d(TAG, "Suspecting black screen. SDOC: " + smallDataOutputCount);
                                                            ApptalkUtils.writeToMirrorLogFile("Suspecting black screen. SDOC: " + smallDataOutputCount);
                                                            if (mPresentation != null && mPresentation.isShowing()) {
                                                                try {
                                                                    Log.d(TAG, "Restarting mirroring");
                                                                    mPresentation.cancel();
                                                                    mPresentation = null;
                                                                    smallDataOutputCount = 0;
                                                                    isRestartAttempted = true;
                                                                    mirror(ownerAct, meta);
                                                                } catch (InvalidObjectException e) {
                                                                    e.printStackTrace();
                                                                } catch (WindowManager.InvalidDisplayException e) {
                                                                    e.printStackTrace();
                                                                    Log.d(TAG, "Invalid Display");
                                                                }
                                                            }
                                                        } else {
                                                            Log.d(TAG, "Presentation is working fine: " + smallDataOutputCount);
                                                            ApptalkUtils.writeToMirrorLogFile("Presentation is working fine: SDOC: " + smallDataOutputCount);
                                                        }
                                                    }
                                                }, 2000l);
                                                Log.d(TAG, "mirroring started with presentation as=" + mPresentation.getClass());
                                            } else {
                                                // The class built but is not a Presentation; the
                                                // exception is thrown on the UI thread.
                                                throw new RuntimeException(new InvalidObjectException("Not a valid object. Double Check if the the object meta inf presentation class is a child/grandchild of android.app.Presentation"));
                                            }
                                        } catch (NoSuchMethodException | InstantiationException | IllegalAccessException
                                                | InvocationTargetException exception) {
                                            // Raised when no public (Context, Display) constructor
                                            // exists or when it fails; thrown on the UI thread.
                                            throw new RuntimeException(new InvalidObjectException("Not a valid object. " +
                                                    "Double Check if the the object meta inf presentation class is a child/grandchild of android.app.Presentation"));
                                        } catch (WindowManager.InvalidDisplayException ide) {
                                            ide.printStackTrace();
                                            Log.d(TAG, "Invalid Display");
                                        }
                                    }
                                });
                            }
                        } else {
                            Log.d(TAG, "Presentation class is null");
                            throw new NullPointerException("Presentation class cannot be null");
                        }
                    } else {
                        Log.d(TAG, "Mirroring Meta Inf is null");
                        throw new NullPointerException("Mirroring Meta Inf cannot be null");
                    }
                } else {
                    Log.d(TAG, "Owner activity is null");
                    throw new NullPointerException("Owner Activity cannot be null");
                }
                // Set only after a presentation has been scheduled, so eventReceived() delivers
                // nothing through the emulation path before then.
                mMetaInf = metaInf;
                return true;
            } else {
                Log.d(TAG, "returning false since either mConnServer is null or mirroring is"
                        + " not started or virtual display is null##");
                return false;
            }

        } catch (NullPointerException e) {
            Log.d(TAG, "mirroring could not start, caught exception##");
            e.printStackTrace();
            return false;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void useCallbackLogic() {
        // Starts each session's black-screen count at zero.
        smallDataOutputCount = 0;
        mEncoder.setCallback(new MediaCodec.Callback() {
            @Override
            public void onInputBufferAvailable(MediaCodec codec, int index) {

            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
                try {
                    ByteBuffer encodedData = codec.getOutputBuffer(index);
                    if (encodedData != null) {
                        // Empty buffers send nothing but are still released below.
                        if (info.size != 0) {
                            int offset = 0;
                            int myOffsetNew = 0;
                            byte[] data;

                            if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0
                                    && mH264CodecSpecificData != null) {
                                Log.d(TAG, "onOutputBufferAvailable: ADDED CSD");
                                if (packetSeparatorEnabled) {
                                    offset += 5; //this is for separator
                                }
                                myOffsetNew = mH264CodecSpecificData.length;
                                data = new byte[offset + myOffsetNew + info.size];
                                if (packetSeparatorEnabled) {
                                    ByteBuffer bb = ByteBuffer.wrap(data);
                                    bb.put((byte) 0x0A);
                                    bb.putInt((myOffsetNew + info.size));
                                    bb.put(mH264CodecSpecificData);
                                    // offset now points just past the header and CSD, which is
                                    // where the encoder payload is copied.
                                    offset = 5;
                                    offset += myOffsetNew;
                                } else {
                                    System.arraycopy(mH264CodecSpecificData, 0, data, 0, myOffsetNew);
                                    offset += myOffsetNew;
                                }
                            } else {
                                if (packetSeparatorEnabled) {
                                    offset += 5;
                                    data = new byte[info.size + offset];
                                    ByteBuffer bb = ByteBuffer.wrap(data);
                                    bb.put((byte) 0x0A);
                                    bb.putInt(info.size);
                                } else {
                                    data = new byte[info.size];
                                }
                            }
                            // Limits the buffer to the bytes the codec reported before copying
                            // them in at offset.
                            encodedData.position(info.offset);
                            encodedData.limit(info.offset + info.size);
                            encodedData.get(data, offset, info.size);
                            Log.d(TAG, "Sending at - " + new Timestamp(new Date().getTime()) + " --**##- " + data.length + "  bytes");
                            int bytesWritten = mConnection.writeBulk(data, data.length);
                            Log.d(TAG, "Write returned at " + new Timestamp(new Date().getTime()) + "--**#--" + bytesWritten + " bytes were sent");
                            // -1 from writeBulk ends the session through cleanUp().
                            if (-1 == bytesWritten) {
                                cleanUp();
                                mEncoder.signalEndOfInputStream();
                            } else {
                                // Only packets of 40 bytes or less count, and only until a restart
                                // has been tried. The count goes back to 0 at Integer.MAX_VALUE,
                                // so it never overflows to negative.
                                if (!isRestartAttempted && data.length <= 40) {
                                    if (smallDataOutputCount == Integer.MAX_VALUE) {
                                        smallDataOutputCount = 0;
                                    }
                                    smallDataOutputCount++;
                                }
                            }
                        }
                        // Gives the buffer back to the codec without rendering; the bytes were
                        // already copied into data.
                        codec.releaseOutputBuffer(index, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(MediaCodec codec, MediaCodec.CodecException e) {
                e.printStackTrace();
                Log.d(TAG, "onError: codec: " + codec + " exp: " + e.toString());
            }

            @Override
            public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
                // Refreshed on each format change, so later codec-config buffers carry the newest
                // codec-specific data.
                mH264CodecSpecificData = ApptalkUtils.getCodecSpecificData(format);
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    /*
     * Cleans up the resources
     */
    private void cleanUp() {
        smallDataOutputCount = 0;
        if (mPresentation != null) {
            Log.d(TAG, "*******#******Cancelling Presentation. IsShowing: " + mPresentation.isShowing());
            ownerAct.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again because the presentation may have been cleared between posting
                    // and running.
                    if (mPresentation != null) {
                        mPresentation.cancel();
                        mPresentation = null;
                    }
                    Log.d(TAG, "*************Released Presentation");
                }
            });
        }
        // The display that renders into the surface is released before the surface and the encoder
        // behind it.
        if (mVirtualDisplay != null) {
            mVirtualDisplay.release();
            mVirtualDisplay = null;
            Log.d(TAG, "*************Released VD");
        }
        if (mSurface != null) {
            mSurface.release();
            Log.d(TAG, "*************Released Surface");
        }
        if (mEncoder != null) {
            // stop() throws IllegalStateException when the encoder never started, for example
            // after a failed configure(); the encoder is released either way.
            try {
                mEncoder.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mEncoder.release();
            mEncoder = null;
            Log.d(TAG, "*************Released Encoder");
        }
        if (mConnection != null) {
            mConnection = null;
            Log.d(TAG, "*************Released connection");
        }
        if (mConnServer != null) {
            mConnServer = null;
            Log.d(TAG, "*************Released conn server");
        }
        if (mMetaInf != null) {
            mMetaInf = null;
            Log.d(TAG, "*************Released meta data");
        }
        if (mTouchEvents != null) {
            // A fresh empty map is put in so that eventReceived() can keep working after the
            // session ends.
            mTouchEvents = null;
            mTouchEvents = new HashMap<>();
            Log.d(TAG, "*************Cleared touch events map");
        }
        Log.d(TAG, "Completed SmartlinkTransmittor clean up");
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    class SmartlinkTransmittor extends Thread {
        /**
         * Volatile so that setRunning(false) from destroy() on another thread stops the loops.
         */
        volatile boolean mRunning;
        MediaCodec.BufferInfo mBufferInfo;
        /**
         * Timeout for each dequeueOutputBuffer call; MediaCodec takes it in microseconds, so each
         * poll waits up to 40 ms.
         */
        final long mTimeoutUsec = 40000l;

        public SmartlinkTransmittor() {
            mBufferInfo = new MediaCodec.BufferInfo();
        }

        public void setRunning(boolean mRunning) {
            this.mRunning = mRunning;
        }

        @Override
        public void run() {
            try {
                Log.d(TAG, "Starting SmartlinkTransmittor");
                smallDataOutputCount = 0; // Initial reset
                while (mRunning) {
                    if (mPresentation != null && mPresentation.isShowing()) {
                        encode();
                    }
                }
                cleanUp();
                Log.d(TAG, "Completed SmartlinkTransmittor");
            } catch (IllegalStateException | NullPointerException ise) {
                //Smartlink Transmittor was destroyed and it is being used
            }
        }

        /**
         * Drains output buffers in a loop and writes each non-empty one. The loop ends when the
         * stream ends, when a write fails, or when the flag is clear and no output is pending.
         */
        void encode() {
            if (!mRunning) {
                // When stopping, end-of-stream is signalled first so the codec can flag its last
                // buffer.
                mEncoder.signalEndOfInputStream();
            }
            ByteBuffer[] encoderOutputBuffers;
            // Uses the buffer-array API; the array is fetched again when the codec reports that
            // its output buffers changed.
            encoderOutputBuffers = mEncoder.getOutputBuffers();
            while (true) {
                int encoderStatus = mEncoder.dequeueOutputBuffer(mBufferInfo, mTimeoutUsec);
                if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    // no output available yet
                    if (!mRunning) {
                        break;      // out of while
                    }
                } else if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    // not expected for an encoder
                    encoderOutputBuffers = mEncoder.getOutputBuffers();
                } else if (encoderStatus < 0) {
                    //ignore
                } else if (encoderStatus >= 0) {
                    byte[] data = null;
                    ByteBuffer encodedData = encoderOutputBuffers[encoderStatus];
                    encodedData.position(mBufferInfo.offset);
                    encodedData.limit(mBufferInfo.offset + mBufferInfo.size);
                    // The end-of-stream buffer's bytes are not sent.
                    if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == 0) {
                        try {
                            int offset = 0;
                            byte[] temp = null;
                            if (packetSeparatorEnabled) {
                                offset += 5;
                                temp = new byte[encodedData.remaining() + offset];
                                ByteBuffer bb = ByteBuffer.wrap(temp);
                                bb.put((byte) 0x0A);
                                // The header holds the remaining payload length, read before get()
                                // moves the position.
                                bb.putInt(encodedData.remaining());
                                encodedData.get(temp, offset, encodedData.remaining());
                            } else {
                                temp = new byte[encodedData.remaining()];
                                encodedData.get(temp);
                            }
                            data = temp;
                        } catch (Exception ex) {
                            Log.d(TAG, "encode: EXCEPTION:: " + ex.toString());
                            ex.printStackTrace();
                        }
                    }
                    // Released before sending, since the bytes were already copied into data.
                    mEncoder.releaseOutputBuffer(encoderStatus, false);
                    // Send the data
                    if (data != null) {
                        // A failed write clears the running flag, so run() leaves its loop and
                        // calls cleanUp().
                        if (-1 == mConnection.writeBulk(data, data.length)) {
                            mRunning = false;
                            mEncoder.signalEndOfInputStream();
                            break;      // out of while
                        } else {
                            // Same small-packet counting as in the callback path, including the
                            // reset at Integer.MAX_VALUE.
                            if (!isRestartAttempted && data.length <= 40) {
                                if (smallDataOutputCount == Integer.MAX_VALUE) {
                                    smallDataOutputCount = 0;
                                }
                                smallDataOutputCount++;
                            }
                        }
                    }
                    // End of stream stops draining even while the running flag is still set.
                    if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;      // out of while
                    }
                }
            }
        }
    }

}
