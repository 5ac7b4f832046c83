package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the QQ open SDK (com.tencent.tauth, not served here). There is no QQ app to talk
 * to: sign-in completes with a fixed stand-in account, so the app's own login code runs against
 * its server; a share sends nothing and reports it was cancelled. Results arrive on the main
 * thread after the call returns, as the SDK delivers them.
 */
public class Tencent {
    /** The stand-in account's QQ open id. */
    public static final String STAND_IN_OPEN_ID = "qq-stand-in-openid";
    /** The stand-in account's access token. */
    public static final String STAND_IN_ACCESS_TOKEN = "qq-stand-in-token";

    private Tencent() {
    }

    /** Records that the user agreed to the privacy policy; the stand-in keeps nothing. */
    public static void setIsPermissionGranted(boolean granted) {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        JSONObject account = new JSONObject();
        try {
            account.put("ret", 0);
            account.put("openid", STAND_IN_OPEN_ID);
            account.put("access_token", STAND_IN_ACCESS_TOKEN);
            account.put("expires_in", 7776000);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        post(() -> listener.onComplete(account));
        return 0;
    }

    public void logout(Context context) {
    }

    /** QQ's answer to a sign-in; the stand-in's answers arrive by themselves, so there is none here. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    /** What the last share handed to QQ; there is no QQ app here to take it. */
    public static Bundle lastShare;

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        lastShare = params;
        post(listener::onCancel);
    }

    private static void post(Runnable result) {
        new Handler(Looper.getMainLooper()).post(result);
    }
}
