package com.quavorio.smartlink.apptalk;

import android.content.Context;

public class SALConnectionController {

	private static SALConnectionController self;

	GenericApptalkListener m_appTalkLstnr = null;

	Context m_Context = null;

	CApptalk m_appTalk = null;

    CServiceConnInterface mSALSrvc = null;

	public SALConnectionController() {
    }

	/**
	 * Returns the one shared instance, creating it on the first call.
	 */
	public static SALConnectionController getInstance() {
		if (self == null) {
			self = new SALConnectionController();
		}
		return self;
	}

	/**
	 * Must run before close or the post methods: until it does, m_appTalk is null and the listener
	 * is null, so posts do nothing. Always returns 0.
	 */
	public int init(SALSrvc connInterface, Context ctx) {

		m_Context = ctx;

        mSALSrvc = connInterface;

		// The service passed in must also implement ISALSrvc, or this cast throws
		// ClassCastException.
		m_appTalkLstnr = new GenericApptalkListener((ISALSrvc) mSALSrvc);

		m_appTalk = CApptalk.getInstance(m_Context);

		// Registering the Service to apptalk
		m_appTalk.RegisterService(mSALSrvc, m_appTalkLstnr, 1);

		// Subscribe for send device availability
		m_appTalk.subscribeForDeviceAvailability(mSALSrvc);

		return 0;
	}

	public int close() {

		// Unregisters with the same id 1 used at registration, before cleanUp. Clearing the
		// listener below turns later posts into no-ops.
		m_appTalk.UnregisterService(mSALSrvc, 1);

		m_appTalk.cleanUp();

        mSALSrvc = null;

		m_appTalkLstnr = null;

		System.gc();

		return 0;
	}

    /**
     * Method to provide data from external service and make calls to post data.
     * @param iLength length of byte array
     * @param data data to be posted.
     */
    public void postData(short iLength, byte[] data) {

        if (m_appTalkLstnr != null) {
            m_appTalkLstnr.postData(iLength, data);
        }
    }


    /**
     * Method to provide bulk data from outside and call relevant method in listener to post bulk data
     * @param iLength length of byte array
     * @param data data to be posted
     */
    public void postBulkData(int iLength, byte[] data) {

        if (m_appTalkLstnr != null) {
            m_appTalkLstnr.postBulkData(iLength, data);
        }
    }
}
