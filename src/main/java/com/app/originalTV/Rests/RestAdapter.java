package com.app.originalTV.Rests;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestAdapter {

    public interface OnLoaded<T> {
        void onLoaded(T body);
    }

    /**
     * Callbacks are delivered on the main thread, where the screens update their views.
     */
    public static ApiInterface createAPI(String baseUrl) {
        // Each call builds a new Retrofit instance and handler.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
        return retrofit.create(ApiInterface.class);
    }

    /**
     * Runs a list request for a screen: progress shows until the answer comes, a successful body
     * goes to onLoaded, anything else ends in a toast naming what failed to load.
     */
    public static <T> void load(Context context, View progress, Call<T> call, String what, OnLoaded<T> onLoaded) {
        progress.setVisibility(View.VISIBLE);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // Progress is hidden on both paths, before the body is handled.
                progress.setVisibility(View.GONE);
                // A success code with an empty body still counts as a failure and shows the toast
                // with its code.
                if (response.isSuccessful() && response.body() != null) {
                    onLoaded.onLoaded(response.body());
                } else {
                    Toast.makeText(context, "Failed to load " + what + " (" + response.code() + ")", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                progress.setVisibility(View.GONE);
                // Network failures give only the exception message; the label in what is not
                // shown.
                Toast.makeText(context, "Network Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
