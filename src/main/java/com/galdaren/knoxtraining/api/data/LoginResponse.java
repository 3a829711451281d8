/*
 * Carries a login result (success flag, server message and token data) and can be handed between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel form a pair: the
 * constructor reads back exactly the fields written, in the same order, and CREATOR is the entry
 * point the platform calls to rebuild an instance.
 */
package com.galdaren.knoxtraining.api.data;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginResponse implements Parcelable {

    public static final Creator<LoginResponse> CREATOR = new Creator<LoginResponse>() {
        @Override
        public LoginResponse createFromParcel(Parcel in) {
            return new LoginResponse(in);
        }

        @Override
        public LoginResponse[] newArray(int size) {
            return new LoginResponse[size];
        }
    };
    /**
     * Starts false, so an instance made with the no-arg constructor reports failure until the
     * field is filled.
     */
    private boolean success = false;
    private String message;
    private TokenData data;

    public LoginResponse() {}

    protected LoginResponse(Parcel in) {
        // The boolean travels as one byte, 1 for true, matching writeToParcel.
        success = in.readByte() != 0;
        message = in.readString();
        data = in.readParcelable(TokenData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public TokenData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Requires data to be non-null, otherwise this throws NullPointerException.
     */
    public String getToken() {
        return data.getAuthToken();
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(TokenData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "LoginResponse{" +
                "success=" + success +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (success ? 1 : 0));
        dest.writeString(message);
        dest.writeParcelable(data, 0);
    }
}
