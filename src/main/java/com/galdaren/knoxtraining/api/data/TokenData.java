/*
 * Holds the session auth token plus a device token with a platform tag. It serves as the request
 * body for device registration, view recording and favoriting, and as the token part of
 * LoginResponse.
 */
package com.galdaren.knoxtraining.api.data;

import android.os.Parcel;
import android.os.Parcelable;

public class TokenData implements Parcelable {

    public static final Creator<TokenData> CREATOR = new Creator<TokenData>() {
        @Override
        public TokenData createFromParcel(Parcel in) {
            return new TokenData(in);
        }

        @Override
        public TokenData[] newArray(int size) {
            return new TokenData[size];
        }
    };
    private String auth_token;
    private String token;

    /**
     * Every instance starts tagged as android, including instances rebuilt from a Parcel.
     */
    private String platform = "android";

    public TokenData() {
    }

    /**
     * Only auth_token crosses a Parcel. After a round trip, the device token is null and platform
     * is back to its default.
     */
    protected TokenData(Parcel in) {
        auth_token = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAuthToken() {
        return auth_token;
    }

    public void setAuthToken(String auth_token) {
        this.auth_token = auth_token;
    }

    public void setDeviceToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "TokenData{" +
                "auth_token='" + auth_token + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(auth_token);
    }
}
