/*
 * Turns a response into a UserList model: the body is read once as text and Gson maps the JSON
 * onto the class for subclasses.
 */
package com.mz.beautysite.callback;

import com.google.gson.Gson;
import com.mz.beautysite.model.UserList;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class UserListCallback extends Callback<UserList> {

    @Override
    public UserList parseNetworkResponse(Response response) throws IOException {
        String string = response.body().string();
        return new Gson().fromJson(string, UserList.class);
    }

}
