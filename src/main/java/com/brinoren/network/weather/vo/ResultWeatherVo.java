/*
 * Holds one hourly weather entry that Gson reads from JSON, keeping only the icon number, UV text,
 * relative humidity and a nested temperature. SerializedName on each field names its capitalized
 * JSON key, and the class is Serializable, so a whole entry can be passed on in serialized form.
 */
package com.brinoren.network.weather.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultWeatherVo implements Serializable {

    /**
     * Fixed serial version, so serialized entries stay readable while the field set is unchanged.
     */
    private static final long serialVersionUID = -3701719116419081613L;

    /**
     * Expose only takes effect when the Gson instance is configured to require it, while
     * SerializedName applies either way.
     */
    @Expose
    @SerializedName("WeatherIcon")
    private int mWeatherIcon;

    @Expose
    @SerializedName("UVIndexText")
    private String mUVIndexText;

    @Expose
    @SerializedName("RelativeHumidity")
    private int mRelativeHumidity;

    @Expose
    @SerializedName("Temperature")
    private Temperature mTemperature;

    public int getWeatherIcon() {
        return mWeatherIcon;
    }

    public void setWeatherIcon(int weatherIcon) {
        mWeatherIcon = weatherIcon;
    }

    public String getUVIndexText() {
        return mUVIndexText;
    }

    public void setUVIndexText(String UVIndexText) {
        mUVIndexText = UVIndexText;
    }

    public int getRelativeHumidity() {
        return mRelativeHumidity;
    }

    public void setRelativeHumidity(int relativeHumidity) {
        mRelativeHumidity = relativeHumidity;
    }

    public Temperature getTemperature() {
        return mTemperature;
    }

    public void setTemperature(Temperature temperature) {
        mTemperature = temperature;
    }

    /**
     * As a non-static inner class, each Temperature is bound to an enclosing ResultWeatherVo and
     * is filled from the nested object's Value key.
     */
    public class Temperature implements Serializable {

        private static final long serialVersionUID = -2200008395866878812L;
        @Expose
        @SerializedName("Value")
        private float mValue;

        public float getValue() {
            return mValue;
        }

        public void setValue(float value) {
            mValue = value;
        }
    }
}
