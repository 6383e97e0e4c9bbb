/*
 * Reacts to two broadcasts about the remote service's link and points CRPCClient at the package
 * they name. On the connection action, a link_update event passes any hardware type to CApptalk
 * along with the client's lib lock. On link_up, it rebinds the client when the reporting package
 * differs from the one currently connected. The connection_established action does the same, using
 * a default hardware type when none is given and a fixed target package. Updates are skipped when
 * the CApptalk or CRPCClient singletons do not exist yet.
 */
package com.quavorio.smartlink;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.quavorio.smartlink.apptalk.CApptalk;

public class HtsBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = HtsBroadcastReceiver.class.getSimpleName();
    private final String MSG_TYPE_LINK_UPDATE = "link_update";
    private final String MSG_TYPE = "msg_type";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "onReceive: CALLED");
        if ("hts.events.connection".equals(intent.getAction())) {
            String msgType = intent.getStringExtra(MSG_TYPE);
            // Without a message type or a CApptalk instance, the event is dropped before the other
            // extras are read.
            if (TextUtils.isEmpty(msgType) || CApptalk.getInstance() == null) {
                return;
            }
            if (msgType.equals(MSG_TYPE_LINK_UPDATE)) {
                String packageName = intent.getStringExtra("package_name");
                String linkType = intent.getStringExtra("link_type");
                String linkState = intent.getStringExtra("link_state");
                String hw_type = intent.getStringExtra("hw_type");
                // The hardware type is applied only when the extra is non-empty.
                if (!TextUtils.isEmpty(hw_type)) {
                    if (CApptalk.getInstance() != null && CRPCClient.getInstance() != null) {
                        CApptalk.getInstance().setHwType(hw_type, ((CRPCClient)CRPCClient.getInstance()).getLibLock());
                        Log.d(TAG, "HW type updated : " + hw_type);
                    }
                }
                if (linkState != null && linkState.equals("link_up")) {
                    // getHtsPackage is null while no connection is live, so a link_up in that
                    // window always binds to the reporting package.
                    if (packageName != null && CRPCClient.getInstance() != null && !packageName.equals(CRPCClient.getInstance().getHtsPackage())) {
                        Log.d(TAG, "Different HTS connected : " + packageName);
                        CRPCClient.getInstance().bindToHTS(packageName);
                    } else {
                        Log.d(TAG, "Ignoring the message since right HTS already bound OR something was null");
                        Log.d(TAG, "packageName: " + packageName + " instance: " + CRPCClient.getInstance());
                    }
                } else if (linkState != null && linkState.equals("link_down")) {
                }
            }
        }
        else if ("com.quavorio.smartlink.connection_established".equals(intent.getAction())) {
            String hw_type = intent.getStringExtra("hw_type");
            Log.d(TAG, "HW type : " + hw_type);
            // A missing hardware type falls back to a fixed default.
            if (TextUtils.isEmpty(hw_type)) {
                hw_type = "TML-X104";
            }
            if (CApptalk.getInstance() != null && CRPCClient.getInstance() != null) {
                CApptalk.getInstance().setHwType(hw_type, ((CRPCClient)CRPCClient.getInstance()).getLibLock());
                Log.d(TAG, "HW type updated :: " + hw_type);
            }

            // Binds to the fixed package unless it is already the connected one. As with link_up,
            // a null current package counts as different.
            if (CRPCClient.getInstance() != null && !"com.misavex.connectnextappone".equals(CRPCClient.getInstance().getHtsPackage())) {
                Log.d(TAG, "Different HTS connected : " + "com.misavex.connectnextappone");
                (CRPCClient.getInstance()).bindToHTS("com.misavex.connectnextappone");
            } else {
                Log.d(TAG, "Ignoring the message since right HTS already bound OR something was null");
                Log.d(TAG, "packageName: " + "com.misavex.connectnextappone" + " instance: " + CRPCClient.getInstance());
            }
        }

    }
}
