/*
 * Keeps the signed-in session in the user-detail content provider and talks to the auth service
 * about it. signOut sends the stored auth token to the service asynchronously. When the reply's
 * status is 0 it deletes the stored rows, and it reports the outcome through AuthServiceCallBack.
 * getAuthToken hands out the stored token while its tokenexpiry millis lie ahead of the clock;
 * otherwise it runs TokenRefreshTask and blocks until the task ends. The task swaps the stored
 * refresh token for a new access token and writes it, its JSON and a new expiry back into the row
 * that later calls read, and getUserDetails parses that row's usermodel JSON.
 */
package com.misavex.connectnext_sdk.oauth;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.BaseColumns;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.misavex.connectnext_sdk.ConnectNextException;
import com.misavex.connectnext_sdk.localstorage.ConnectNextContract;
import com.misavex.connectnext_sdk.network.api.ApiClient;
import com.misavex.connectnext_sdk.api.ConnectNextApi;
import com.misavex.connectnext_sdk.oauth.model.AuthServiceResponseCode;
import com.misavex.connectnext_sdk.oauth.model.CNResponseModel;
import com.misavex.connectnext_sdk.oauth.model.CNTokenModel;
import com.misavex.connectnext_sdk.oauth.model.CNUserModel;
import com.misavex.connectnext_sdk.oauth.model.OAuthConstant;
import com.misavex.connectnext_sdk.tpa.AuthServiceCallBack;
import com.misavex.connectnext_sdk.utils.log.LogUtil;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.concurrent.ExecutionException;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Singleton for sign-out, auth-token lookup and reading the stored user. Every method reads only
 * the first row at ConnectNextContract.getUserDetailUri().
 */
public class OAuthManager {

    private static final String TAG = OAuthManager.class.getSimpleName();
    private static OAuthManager instance;

    private OAuthManager() { }

    public static OAuthManager getInstance() {
        if (instance == null)
            instance = new OAuthManager();
        return instance;
    }

    /**
     * Sign Out the user
     * @param cnUserModel
     */
    public boolean signOut(CNUserModel cnUserModel, final Context context,
                           final AuthServiceCallBack callBack) {
        LogUtil.d(TAG, "enter into method cnMobileSignOut");
        // result turns true once the row has been queried and, if a row was found, the request has
        // been queued. It says nothing about the server's answer, which arrives later through
        // callBack. A missing row still returns true, with FAILURE already sent. It stays false
        // when cnUserModel is null, in which case no callback is made at all, or when the query or
        // the call setup throws.
        boolean result = false;
        if (cnUserModel != null) {
            try {
                Cursor cursor = context.getContentResolver().query(ConnectNextContract.getUserDetailUri(),
                        new String[] { "authtoken" },
                        null, null, null);
                if (cursor != null && cursor.moveToNext()) {
                    // After a refresh this value already carries the "Bearer " prefix that
                    // TokenRefreshTask adds.
                    String token =
                            cursor.getString(cursor.getColumnIndex("authtoken"));
                    cursor.close();
                    retrofit2.Call<CNResponseModel> call = ApiClient.getClient(OAuthConstant.
                            APP_BASE_AUTH_SERVICE_URL).create(ConnectNextApi.class)
                            .signOut(token);
                    // enqueue returns at once, so signOut has returned before either callback
                    // runs; on Android, Retrofit delivers them on the main thread by default.
                    call.enqueue(new retrofit2.Callback<CNResponseModel>() {
                        @Override
                        public void onResponse(retrofit2.Call<CNResponseModel> call,
                                               Response<CNResponseModel> response) {
                            if (response != null) {
                               try {
                                   CNResponseModel cnTokenModel = response.body();
                                   // A non-2xx reply leaves body() null and so lands in the
                                   // FAILURE branch, just as a nonzero status does.
                                   if(cnTokenModel != null
                                           && cnTokenModel.getStatus() == 0) {
                                       LogUtil.i(TAG, "Response:"
                                               + response.message() + " : "
                                               + response.toString());
                                       // A null selection deletes every row at this URI, so
                                       // afterwards getAuthToken finds no row and getUserDetails
                                       // returns null.
                                       context.getContentResolver().delete(ConnectNextContract.getUserDetailUri(),
                                               null, null);
                                       if (callBack == null)
                                           return;
                                       else
                                           callBack.onSignOutResponse(
                                                   AuthServiceResponseCode.SUCCESS,
                                                   "Signed Out successfully");
                                       return;

                                   }
                                   else {
                                       if (callBack == null)
                                           return;
                                       else
                                           callBack.onSignOutResponse(
                                                   AuthServiceResponseCode.FAILURE,
                                                   "Signed Out failure");
                                   }
                               }
                               catch (Exception ex) {
                                   // Catches errors from the delete or from the callback; if
                                   // onSignOutResponse throws after SUCCESS, it is called a second
                                   // time here with FAILURE.
                                   ex.printStackTrace();
                                   if (callBack != null)
                                       callBack.onSignOutResponse(
                                               AuthServiceResponseCode.FAILURE,
                                               ex.getMessage());
                               }
                            }
                        }

                        @Override
                        public void onFailure(retrofit2.Call<CNResponseModel> call,
                                              Throwable t) {
                            // Reached for transport errors such as no network, or for a body that
                            // cannot be converted; the message may be null and is passed on
                            // unchanged.
                            LogUtil.i(TAG, "Response Failure:" + t.getMessage());
                            if (callBack != null)
                                callBack.onSignOutResponse(
                                        AuthServiceResponseCode.FAILURE,
                                        t.getMessage());
                        }
                    });
                }
                else {
                    // With no row or no cursor, nothing is sent and callBack hears FAILURE at
                    // once.
                    if (cursor != null)
                        cursor.close();
                    if (callBack != null)
                        callBack.onSignOutResponse(AuthServiceResponseCode.FAILURE,
                                "Signed Out failure");
                }
                result = true;
            }
            catch (Exception ex) {
                LogUtil.e(TAG, ex.getMessage());
                if (callBack != null)
                    callBack.onSignOutResponse(AuthServiceResponseCode.FAILURE,
                            ex.getMessage());
            }
        }
        LogUtil.d(TAG, "exit method updateUserDetails");
        return result;
    }

    /**
     * Synchronously fetch the authToken
     * @param context
     * @return authToken as String
     */
    public synchronized String getAuthToken(Context context) {
        // The stored token is returned while it is unexpired. The result is "" when no row exists,
        // when tokenexpiry is null or not a number, or when get() throws. It is null when the task
        // itself yields null, because that null is assigned before the exception below is thrown.
        String authToken = "";
        LogUtil.d(TAG, "Jordan IF getAuthToken ");
        Cursor cursor = null;
        try{
            cursor = context.getContentResolver().query(ConnectNextContract.getUserDetailUri(),
                    new String[]{"authtoken", "tokenexpiry"},
                    null, null, null);

            if(cursor != null && cursor.moveToNext()) {
                // tokenexpiry holds epoch milliseconds as text, as TokenRefreshTask writes it. For
                // example, an expiry of 50000 against a clock of 40000 keeps the stored token; at
                // 50000 or later the strict comparison fails and a refresh runs.
                if (Long.parseLong(cursor.getString(cursor.getColumnIndex("tokenexpiry")))
                        > System.currentTimeMillis()) {
                    authToken = cursor.getString(cursor.getColumnIndex("authtoken"));
                } else {
                    LogUtil.d(TAG, "Jordan token Expired ");
                    // A new task is built per refresh, since an AsyncTask instance can be executed
                    // only once.
                    TokenRefreshTask refreshToken = new TokenRefreshTask(context);
                    try {
                        // get() blocks the calling thread until doInBackground finishes. Because
                        // the method is synchronized, the lock is held across that network round
                        // trip, so concurrent callers wait for this refresh rather than starting
                        // their own.
                        authToken = refreshToken.execute().get();
                        if (authToken == null || authToken.isEmpty())
                            throw new ConnectNextException("TokenExpired", OAuthConstant.TokenConstants.TOKEN_EXPIRED);
                    } catch (InterruptedException e) {
                        // On interruption or task failure, authToken keeps the "" set above.
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }
                }
            }else{
                throw  new ConnectNextException("Token not found", OAuthConstant.TokenConstants.TOKEN_NOT_FOUND);
            }
        }catch (Exception ex){
            // missing or expired token: the current value is returned
        }finally {
            if(cursor != null){
                try {
                    cursor.close();
                }catch (Exception e){

                }
            }
        }

        return authToken;
    }

    /**
     * get the user details stored in the local db
     * @param context
     * @return CNUserModel, null if not found
     */
    public CNUserModel getUserDetails(Context context) {
        // Null comes back when there is no cursor or no row, or when any exception is thrown, such
        // as malformed JSON in usermodel.
        CNUserModel cnUserModel = null;
        try {
            Cursor cursor = context.getContentResolver().query(ConnectNextContract.getUserDetailUri(),
                    null, null, null, null);
            if (cursor != null && cursor.moveToNext()) {
                String strUserModel =
                        cursor.getString(cursor.getColumnIndex("usermodel"));
                String strTokenModel =
                        cursor.getString(cursor.getColumnIndex("tokenmodel"));
                cursor.close();
                Gson gson = new Gson();
                // usermodel holds CNUserModel as JSON keyed by the UserConstants names and is
                // parsed with a default Gson.
                cnUserModel = gson.fromJson(strUserModel, CNUserModel.class);
            } else if (cursor != null) {
                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return cnUserModel;
    }

    /**
     * Runs one refresh on a background thread, and getAuthToken receives the value doInBackground
     * returns through get(). The fields hold this run's reply and row id only.
     */
    private class TokenRefreshTask extends AsyncTask<String, Void, String> {
        CNTokenModel tokenModel = null;
        Response<CNTokenModel> lastResponse = null;
        Context context;
        String rowId = "";
        public TokenRefreshTask(Context context){
            this.context = context;
        }
        @Override
        protected String doInBackground(String... params) {
            String authToken = null;
            if (context != null ) {
                Cursor cursor = context.getContentResolver().query(ConnectNextContract.getUserDetailUri(),
                        null, null, null, null);
                if (cursor != null && cursor.moveToNext()) {
                    // Stays "" when tokenmodel is null, since Gson then returns null and
                    // getRefreshToken throws the caught NullPointerException. It also stays ""
                    // when the JSON is malformed, and the request is still sent in both cases.
                    String refresh_token = "";
                    String strTokenModel =
                            cursor.getString(cursor.getColumnIndex("tokenmodel"));
                    rowId = cursor.getString(cursor.getColumnIndex(BaseColumns._ID));
                    try{
                        CNTokenModel eTokenModel = new Gson().fromJson(strTokenModel, CNTokenModel.class );
                        refresh_token = eTokenModel.getRefreshToken();
                    }catch (NullPointerException ex){
                        ex.printStackTrace();
                    }catch (JsonSyntaxException e){
                        e.printStackTrace();
                    }
                    cursor.close();
                    retrofit2.Call<CNTokenModel> call = ApiClient.
                            getClient(OAuthConstant.APP_BASE_AUTH_SERVICE_URL)
                            .create(ConnectNextApi.class).signIn(refresh_token, "refresh_token");
                    try {

                        // The synchronous execute() is fine here because doInBackground runs off
                        // the main thread. On IOException, lastResponse stays null and the task
                        // returns null.
                        lastResponse = call.execute();

                    } catch (IOException e) {
                        e.printStackTrace();

                    }
                    if (lastResponse != null) {
                        // For an error status, Retrofit leaves body() null and keeps the payload
                        // in errorBody(); running it through the same converter still exposes
                        // error and error_description.
                        if (lastResponse.body() != null)
                            tokenModel = lastResponse.body();
                        else {
                            retrofit2.Converter<ResponseBody, CNTokenModel> converter =
                                    ApiClient.getClient(OAuthConstant.APP_BASE_AUTH_SERVICE_URL)
                                            .responseBodyConverter(CNTokenModel.class, new Annotation[0]);
                            try {
                                tokenModel = converter.convert(lastResponse.errorBody());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        LogUtil.i(TAG, "Response:"
                                + lastResponse.message() + " : "
                                + lastResponse.toString());
                        // Any error other than "0", or no parsed model at all, leaves the row as
                        // it was and returns null.
                        if (tokenModel != null
                                && tokenModel.getError().equals("0")) {
                            ContentValues contentValues = new ContentValues();
                            // For example, access_token "abc" becomes "Bearer abc", and that form
                            // goes into both the tokenmodel JSON and the authtoken column.
                            tokenModel.setAccessToken("Bearer " + tokenModel.getAccessToken());
                            authToken = tokenModel.getAccessToken();

                            contentValues.put("tokenmodel", new Gson().toJson(tokenModel));
                            contentValues.put("authtoken", authToken);
                            // expiry stored 15 seconds early so the token is refreshed before it lapses
                            contentValues.put("tokenexpiry",
                                    String.valueOf(System.currentTimeMillis() + (tokenModel.getExpiresIn() -
                                            15L) * 1000L));
                            // With expires_in 3600 the stored expiry is now plus 3,585,000 ms. A
                            // value of 15 or less gives an expiry at or before now, so the next
                            // getAuthToken refreshes again. Only the row whose _ID was read above
                            // is updated.
                            context.getContentResolver().update(
                                    ConnectNextContract.getUserDetailUri(), contentValues,
                                    BaseColumns._ID + "=?", new String[]{String.valueOf(rowId)});
                        }

                    }
                } else {
                    // With no stored row, no request is made and null is returned.
                    if (cursor != null)
                        cursor.close();
                    LogUtil.d(TAG, "Internet connection not available");
                }
            }
            return authToken;
        }
    }
}
