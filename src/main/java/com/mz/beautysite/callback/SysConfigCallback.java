/*
 * Reads the body, prints it to standard output, renames the numeric keys 1 to 7, and then has Gson
 * bind the result to SysConfig.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.SysConfig;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class SysConfigCallback extends Callback<SysConfig> {
    @Override
    public SysConfig parseNetworkResponse(Response response) throws IOException {
        String string = response.body().string();
        System.out.println(string);
        // replaceAll renames every occurrence, nested ones included; for example {"2":"x"} becomes
        // {"k2":"x"}, while "12": is left unchanged because the quote must come right before the
        // digit.
        String newStr = string.replaceAll("\"1\":", "\"k1\":").replaceAll("\"2\":", "\"k2\":").replaceAll("\"3\":", "\"k3\":").replaceAll("\"4\":", "\"k4\":").replaceAll("\"5\":", "\"k5\":").replaceAll("\"6\":", "\"k6\":").replaceAll("\"7\":", "\"k7\":");
        return new Gson().fromJson(newStr, SysConfig.class);
    }
}
