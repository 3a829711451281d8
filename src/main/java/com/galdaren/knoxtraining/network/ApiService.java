/*
 * Declares the backend's REST calls for Retrofit: login and logout, device registration, the video
 * catalogue with views and favorites, and training sessions with their sections' tasks and
 * activities. Each method returns a Call that the caller executes or enqueues. The auth token, as
 * LoginResponse.getToken returns it, travels as an auth_token query parameter on GET and DELETE
 * calls and inside the request body on POST calls.
 */
package com.galdaren.knoxtraining.network;

import com.galdaren.knoxtraining.api.data.Action;
import com.galdaren.knoxtraining.api.data.ActionRequest;
import com.galdaren.knoxtraining.api.data.LoginRequest;
import com.galdaren.knoxtraining.api.data.LoginResponse;
import com.galdaren.knoxtraining.api.data.MainData;
import com.galdaren.knoxtraining.api.data.Session;
import com.galdaren.knoxtraining.api.data.Task;
import com.galdaren.knoxtraining.api.data.TaskRequest;
import com.galdaren.knoxtraining.api.data.TokenData;
import com.galdaren.knoxtraining.api.data.ViewedResponse;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * Paths start with a slash, so Retrofit resolves them from the host root of the base URL and
     * ignores any path that the base URL has.
     */
    @POST("/api/v1/sessions")
    Call<LoginResponse> login(@Body LoginRequest request);

    @POST("/api/v1/devices")
    Call<ResponseBody> registerDevice(@Body TokenData request);

    @GET("/api/v1/videos")
    Call<MainData> getVideos(@Query("auth_token") String auth_token);

    @POST("/api/v1/training/completed_tasks")
    Call<ResponseBody> completeTask(@Body TaskRequest task);

    /**
     * task_id goes in the query string here, whereas completeTask sends it in the body.
     */
    @DELETE("/api/v1/training/completed_tasks")
    Call<ResponseBody> deleteCompletedTask(@Query("auth_token") String auth_token, @Query("task_id") Integer task_id);

    @GET("/api/v1/training/sessions")
    Call<List<Session>> getTrainingSessions(@Query("auth_token") String auth_token);

    @DELETE("/api/v1/sessions")
    Call<ResponseBody> logout(@Query("auth_token")String auth_token);

    @POST("/api/v1/videos/{video_id}/views")
    Call<ViewedResponse> recordView(@Path("video_id") int id, @Body TokenData token);

    @GET("/api/v1/training/sessions/sections/{id}/activities")
    Call<List<Action>> getSectionActivities(@Path("id") int id, @Query("auth_token") String auth_token);

    @POST("/api/v1/training/sessions/sections/{id}/activities")
    Call<ResponseBody> addSectionActivity(@Path("id") int id, @Body ActionRequest activity);

    /**
     * actionId is a boxed Integer, and Retrofit throws an exception when a path value is null.
     */
    @DELETE("/api/v1/training/sessions/sections/{id}/activities/{actionId}")
    Call<ResponseBody> deleteSectionActivity(@Path("id") int id, @Path("actionId") Integer actionId, @Query("auth_token") String auth_token);

    @GET("/api/v1/training/sessions/sections/{id}/tasks")
    Call<List<Task>> getSectionTasks(@Path("id") int id, @Query("auth_token") String auth_token);

    @POST("/api/v1/videos/{video_id}/favorites")
    Call<ResponseBody> favoriteVideo(@Path("video_id") int id, @Body TokenData body);

    @DELETE("/api/v1/videos/{video_id}/favorites/1")
    Call<ResponseBody> unfavoriteVideo(@Path("video_id") int id, @Query("auth_token") String token);
}
