/*
 * Reads the response body, renames the numeric keys 1 to 7 to L1 to L7, and then has Gson bind the
 * edited JSON to TaskList.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.TaskList;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class TaskCallback extends Callback<TaskList> {
    @Override
    public TaskList parseNetworkResponse(Response response) throws IOException {
        String string = response.body().string();
        // replaceFirst changes only the first match of each key; for example, in
        // {"1":{},"x":{"1":0}} only the outer key becomes "L1".
        String newStr = string.replaceFirst("\"1\":", "\"L1\":").replaceFirst("\"2\":", "\"L2\":").replaceFirst("\"3\":", "\"L3\":").replaceFirst("\"4\":", "\"L4\":").replaceFirst("\"5\":", "\"L5\":").replaceFirst("\"6\":", "\"L6\":").replaceFirst("\"7\":", "\"L7\":");
        return new Gson().fromJson(newStr, TaskList.class);
    }
}
