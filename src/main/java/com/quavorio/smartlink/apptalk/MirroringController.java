/*
 * Keeps a single shared controller that registers a mirroring service with the CApptalk instance,
 * starts or clears mirroring of an activity, and later unregisters and cleans up. InitMirroring
 * must run before CloseMirroring, since it sets the CApptalk and service fields that
 * CloseMirroring uses. MirrorThis and pauseMirroring record the mirrored activity and presentation
 * class in MirroringActivityState.
 */
package com.quavorio.smartlink.apptalk;

import android.app.Activity;
import android.content.Context;

import com.quavorio.smartlink.apptalk.mirroring.CMirroringClientMetaInf;
import com.quavorio.smartlink.apptalk.mirroring.MirroringActivityState;
import com.quavorio.smartlink.apptalk.mirroring.exception.InvalidObjectException;

public class MirroringController {

    BasicMirroringSrvc m_mirroringSrvc = null;
    CApptalkListenerInterface   m_appTalkLstnr     = null;
    Context                     m_Context          = null;
    CApptalk                    m_appTalk          = null;

    /**
     * Created lazily by the first getInstance call and reused after that.
     */
    private static MirroringController self = null;

    public static MirroringController getInstance(){
        if(self == null){
            self = new MirroringController();
        }
        return self;
    }

    /**
     * Registers with a DummyApptalkListener and, unlike the other overload, does not subscribe for
     * device availability; both pass 1 to RegisterService, the same value CloseMirroring passes to
     * UnregisterService.
     */
    public int InitMirroring(BasicMirroringSrvc service, Context ctx){
        m_Context = ctx;
        m_mirroringSrvc = service;
        m_appTalkLstnr = new DummyApptalkListener();
        m_mirroringSrvc.setContext(m_Context);

        m_appTalk = CApptalk.getInstance(m_Context);
        m_appTalk.RegisterService(m_mirroringSrvc, m_appTalkLstnr, 1);
        return 0;
    }

    public int InitMirroring(BasicMirroringSrvc service, CApptalkListenerInterface lstnr,  Context ctx){
        m_Context = ctx;
        m_mirroringSrvc = service;
        m_appTalkLstnr = lstnr;
        m_mirroringSrvc.setContext(m_Context);

        m_appTalk = CApptalk.getInstance(m_Context);
        m_appTalk.subscribeForDeviceAvailability(m_mirroringSrvc);
        m_appTalk.RegisterService(m_mirroringSrvc, m_appTalkLstnr, 1);
        return 0;
    }



    /**
     * Passing false clears the recorded activity and class and returns 0; true mirrors through
     * MirrorThis with finishParentAct set.
     */
    public int pauseMirroring(boolean pause, Class presentationActivity, Activity forceNGoAct){
        if(!pause){
            MirroringActivityState.activity = null;
            MirroringActivityState.presentationClass = null;
            return 0;
        }else{
            return MirrorThis(presentationActivity, forceNGoAct, true);
        }
    }

    /**
     * Returns -1 for a null argument or when building the metadata or mirroring throws
     * InvalidObjectException; the activity state is recorded only after mirror() returns.
     */
    public int MirrorThis(Class presentationActivity, Activity forceNgoActivity,
                   boolean finishParentAct) {
        if ((forceNgoActivity == null) || (presentationActivity == null)) {
            return -1;
        }
        try {
            CMirroringClientMetaInf mmInf = new CMirroringClientMetaInf(presentationActivity, finishParentAct);
            CApptalkMirroring.getInstance().mirror(forceNgoActivity, mmInf);
        } catch (InvalidObjectException e) {
            e.printStackTrace();
            return -1;
        }
        MirroringActivityState.activity = forceNgoActivity;
        MirroringActivityState.presentationClass = presentationActivity;
        return 0;
    }



    public int CloseMirroring(){
        m_appTalk.UnregisterService(m_mirroringSrvc, 1);
        m_appTalk.cleanUp();
        // References are dropped so the service and listener can be collected; InitMirroring must
        // run again before the controller is reused.
        m_mirroringSrvc = null;
        m_appTalkLstnr = null;
        System.gc();
        return 0;
    }
}
